/*
 * Shows tasks as rows with an icon, a name, a description, a water reward and an action button,
 * optionally followed by one footer row. Once set, the footer adds a row after all tasks, so item
 * counts, view types and holder creation all check mFooterView. Binding a task picks the button's
 * text from the type array by the task's type code. For some codes a finished task shows a grey
 * done text in place of the button. Taps on the button go to an optional listener with the task.
 */
package com.ixrivex.forest.module.main.adapter;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrivex.forest.R;
import com.ixrivex.forest.service.beans.TaskBean;
import com.ixrivex.forest.util.ScreenUtils;

import com.bumptech.glide.Glide;

import java.util.List;

public class TaskAdapter extends RecyclerView.Adapter {

    public Context mContext;
    public List<TaskBean> mData;
    /**
     * View type codes: the footer row uses TYPE_FOOTER and every task row uses TYPE_NORMAL.
     */
    public static final int TYPE_FOOTER = 0;
    public static final int TYPE_NORMAL = 1;
    public View mFooterView;

    /**
     * Button labels are indexed by type code minus one, so TYPE_1 uses type[0] and TYPE_7 uses
     * type[6].
     */
    public String[] type = new String[]{"填写", "邀请", "语C", "发布", "去完成", "观看", "去发帖"};
    public static final String TYPE_1 = "1";
    public static final String TYPE_2 = "2";
    public static final String TYPE_3 = "3";
    public static final String TYPE_4 = "4";
    public static final String TYPE_5 = "5";
    public static final String TYPE_6 = "6";
    public static final String TYPE_7 = "7";

    public TaskAdapter(Context context, List<TaskBean> data) {
        mContext = context;
        mData = data;
    }

    /**
     * Compound drawables need explicit bounds, so the icon is sized to an 8dp square before it is
     * placed left of the text.
     */
    private void addIcon(TextView textView, int src) {
        Drawable searchDrawable = ContextCompat.getDrawable(mContext, src);
        searchDrawable.setBounds(0, 0, ScreenUtils.dp2px(mContext, 8.0F), ScreenUtils.dp2px(mContext, 8.0F));
        textView.setCompoundDrawables(searchDrawable, null, null, null);
    }

    /**
     * Done tasks get the finish3 string in text_gray with no background; open tasks get label s on
     * the shape_task_btn background in mainColor.
     */
    private void setAddText(TextView textView, boolean isDone, String s) {
        if (isDone) {
            textView.setText(R.string.finish3);
            textView.setBackground(null);
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.text_gray));
        } else {
            textView.setText(s);
            textView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_task_btn));
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.mainColor));
        }
    }

    /**
     * Null or empty text clears the view's current text.
     */
    private void setText(TextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            textView.setText("");
            return;
        }
        textView.setText(text);
    }

    @Override
    public int getItemCount() {
        // Example: with three tasks and a footer the count is 4, and position 3 is the footer.
        return mFooterView == null ? mData.size() : mData.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (mFooterView == null) {
            return TYPE_NORMAL;
        }
        // The footer is always the last position, which is index mData.size().
        if (position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer rows keep the view they were given and need no binding.
        if (getItemViewType(position) == TYPE_FOOTER) {
            return;
        }
        TaskViewHolder taskViewHolder = (TaskViewHolder) holder;
        final TaskBean taskBean = mData.get(position);
        setText(taskViewHolder.tvTask, taskBean.getName());
        setText(taskViewHolder.tvDesc, taskBean.getDesc());
        // The "+" prefix means this text is never empty; a water number of 5 shows "+5".
        setText(taskViewHolder.tvWater, "+" + taskBean.getWaterNum());
        addIcon(taskViewHolder.tvWater, R.mipmap.task_w);
        Glide.with(mContext).load(taskBean.getIcon()).into(taskViewHolder.ivIcon);
        // Types 1 and 2 always show their button whatever isDone is, while types 3 to 7 switch to
        // the done text when finished. A type outside "1" to "7" leaves tvAdd as the recycled
        // holder last showed it. A switch on a String needs a non-null type.
        switch (taskBean.getType()) {
            case TYPE_1:
                taskViewHolder.tvAdd.setText(type[0]);
                taskViewHolder.tvAdd.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_task_btn));
                taskViewHolder.tvAdd.setTextColor(ContextCompat.getColor(mContext, R.color.mainColor));
                break;
            case TYPE_2:
                taskViewHolder.tvAdd.setText(type[1]);
                taskViewHolder.tvAdd.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_task_btn));
                taskViewHolder.tvAdd.setTextColor(ContextCompat.getColor(mContext, R.color.mainColor));
                break;
            case TYPE_3:
                setAddText(taskViewHolder.tvAdd, taskBean.isDone(), type[2]);
                break;
            case TYPE_4:
                setAddText(taskViewHolder.tvAdd, taskBean.isDone(), type[3]);
                break;
            case TYPE_5:
                setAddText(taskViewHolder.tvAdd, taskBean.isDone(), type[4]);
                break;
            case TYPE_6:
                setAddText(taskViewHolder.tvAdd, taskBean.isDone(), type[5]);
                break;
            case TYPE_7:
                setAddText(taskViewHolder.tvAdd, taskBean.isDone(), type[6]);
                break;
        }
        // The listener is attached for every type, including rows that show the done text.
        taskViewHolder.tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onButtonClickListener != null) {
                    onButtonClickListener.onClick(taskBean);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only a set footer yields a footer holder; any other view type inflates a task row.
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new FooterViewHolder(mFooterView);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_task, parent, false);
        return new TaskViewHolder(view);
    }


    /**
     * Notifies an insertion at the new last position, where the footer now sits.
     */
    public void setFooterView(View footerView) {
        mFooterView = footerView;
        notifyItemInserted(getItemCount() - 1);
    }

    class TaskViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivIcon;
        public TextView tvTask, tvWater, tvDesc, tvAdd;

        public TaskViewHolder(View itemView) {
            super(itemView);
            // Skips the view lookups when given the footer view; onCreateViewHolder hands this
            // holder only freshly inflated rows.
            if (itemView == mFooterView) {
                return;
            }
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvTask = itemView.findViewById(R.id.tv_task);
            tvWater = itemView.findViewById(R.id.tv_water);
            tvDesc = itemView.findViewById(R.id.tv_desc);
            tvAdd = itemView.findViewById(R.id.tv_add);
        }
    }

    /**
     * Holds the footer view as it is, with no child lookups.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnButtonClickListener {
        void onClick(TaskBean taskBean);
    }

    public OnButtonClickListener onButtonClickListener;

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        onButtonClickListener = listener;
    }
}
