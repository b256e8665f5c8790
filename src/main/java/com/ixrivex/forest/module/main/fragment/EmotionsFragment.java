/*
 * Shows one page of emoji as a five-column grid, picking its slice of names by a type value passed
 * in the fragment arguments. getInstance stores the type, onCreateView reads it back, and
 * doBusiness sets up the grid layout and then fills the adapter with that slice. When a cell is
 * tapped, the emoji name goes to whichever OnEmojiSelectListener is registered.
 */
package com.ixrivex.forest.module.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ixrivex.forest.R;
import com.ixrivex.forest.base.BaseFragment;
import com.ixrivex.forest.util.EmotionUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * function: 表情布局
 */

public class EmotionsFragment extends BaseFragment{
    /**
     * Page selector read from the arguments: 0, 1 and 2 pick fixed blocks of 25 names, and any
     * other value takes everything from index 75 onward.
     */
    public int type;
    public List<String> emotionNames;
    public List<String> emotionNameShow; //展示的emoji
    public EmojiAdapter emojiAdapter;
    public OnEmojiSelectListener onEmojiSelectListener;
    @BindView(R.id.rv_emoji)
    public RecyclerView rvEmoji;

    public static EmotionsFragment getInstance(int type) {
        EmotionsFragment fragment = new EmotionsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(isAdded()) {
            // The type is read here, before super.onCreateView, so it holds the value from
            // getInstance rather than the default 0.
            type = getArguments().getInt("type");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initData(Context context){
        emotionNames = new ArrayList<>();
        emotionNameShow = new ArrayList<>();
        //获取name
        Iterator<String> iterator = EmotionUtils.EMOTION_STATIC_MAP.keySet().iterator();
        while(iterator.hasNext()){
            emotionNames.add(iterator.next());
        }
        //按类别展示
        if(type == 0) {
            // Each fixed page reads 25 consecutive indices: type 0 reads 0 to 24, type 1 reads 25
            // to 49 and type 2 reads 50 to 74. The map must hold at least 25, 50 or 75 keys for
            // these pages, because get past the end throws.
            for (int i = 0; i < 25; i++) {
                emotionNameShow.add(emotionNames.get(i));
            }
        }else if(type == 1){
            for (int i = 25; i < 50; i++) {
                emotionNameShow.add(emotionNames.get(i));
            }
        }else if(type == 2){
            for (int i = 50; i < 75; i++) {
                emotionNameShow.add(emotionNames.get(i));
            }
        }else{
            // The last page takes whatever is left, so with 90 names it shows indices 75 to 89,
            // and with 75 or fewer it is empty.
            for (int i = 75; i < emotionNames.size(); i++) {
                emotionNameShow.add(emotionNames.get(i));
            }
        }
        emojiAdapter = new EmojiAdapter(context,emotionNameShow);
        rvEmoji.setAdapter(emojiAdapter);
        emojiAdapter.setOnItemClickListener(new EmojiAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String data) {
                // A tap with no listener registered is dropped.
                if(onEmojiSelectListener != null){
                    onEmojiSelectListener.onSelect(data);
                }
            }
        });
    }

    private void initR(Context context){
        // Five columns match EmojiAdapter's one-fifth-width cells, so each row fills the screen
        // exactly.
        GridLayoutManager manager = new GridLayoutManager(context,5);
        rvEmoji.setLayoutManager(manager);
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_im_emotions;
    }

    @Override
    public void doBusiness(Context context) {
        // The layout manager is set before initData attaches the adapter.
        initR(context);
        initData(context);
    }

    @Override
    public void fetchData() {

    }

    public interface OnEmojiSelectListener{
        void onSelect(String emojiName);
    }

    public void setOnEmojiSelectListener(OnEmojiSelectListener onEmojiSelectListener){
        this.onEmojiSelectListener = onEmojiSelectListener;
    }
}
