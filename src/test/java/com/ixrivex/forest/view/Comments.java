package com.ixrivex.forest.view;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrivex.forest.Backend;
import com.ixrivex.forest.Screens;
import com.ixrivex.forest.module.main.activity.MainActivity;
import com.ixrivex.forest.service.ServiceManager;
import com.ixrivex.forest.service.beans.CommentBean;
import com.ixrivex.forest.service.beans.MyMoodBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/** Test helpers for the comment screens: seed user 1's moods, other users' comments, list rows. */
public final class Comments {

    private Comments() {
    }

    /** Seed user 1 (signed in) on MainActivity's home tab, started as SplashActivity starts it. */
    public static FragmentActivity home() {
        Backend.signIn("seed-token-1");
        return (FragmentActivity) Screens.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    /** The home list's row for the mood with this text, once it is shown. */
    public static MoodView moodView(Activity main, String text) {
        MoodView[] found = new MoodView[1];
        Backend.waitFor(() -> (found[0] = find(main.getWindow().getDecorView(), text)) != null);
        return found[0];
    }

    private static MoodView find(View view, String text) {
        if (view instanceof MoodView && text.equals(((MoodView) view).myMoodBean.getRichText())) {
            return (MoodView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                MoodView mood = find(((ViewGroup) view).getChildAt(i), text);
                if (mood != null) {
                    return mood;
                }
            }
        }
        return null;
    }

    /** Seed user 1's mood with this text, through the app's own call. */
    public static MyMoodBean mood(String text) {
        Backend.signIn("seed-token-1");
        Map<String, Object> map = new HashMap<>();
        map.put("pageNumber", 1);
        map.put("pageSize", 20);
        for (MyMoodBean bean : service().getMyMoods(map).blockingFirst().getData().getContent()) {
            if (text.equals(bean.getRichText())) {
                return bean;
            }
        }
        throw new AssertionError(text);
    }

    /** Seed user 2 comments "评论0", "评论1", ... through the app's own call; user 1 is signed in again. */
    public static void commentAsOther(String relationId, String replyType, int n) {
        Backend.signIn("seed-token-2");
        for (int i = 0; i < n; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("content", "评论" + i);
            map.put("relationId", relationId);
            map.put("replyType", replyType);
            service().ycCreateReply(map).blockingFirst();
        }
        Backend.signIn("seed-token-1");
    }

    /** Seed user 2 reacts to the role-play through the app's own call; user 1 is signed in again. */
    public static void reactAsOther(String relationId, String type) {
        Backend.signIn("seed-token-2");
        Map<String, Object> map = new HashMap<>();
        map.put("relationId", relationId);
        map.put("type", type);
        service().ycQuickReply(map).blockingFirst();
        Backend.signIn("seed-token-1");
    }

    /** The comments the server holds on the relation, newest first. */
    public static List<CommentBean> stored(String relationId) {
        Map<String, Object> map = new HashMap<>();
        map.put("relationId", relationId);
        map.put("pageNumber", 1);
        map.put("pageSize", "50");
        return service().ycGetReply(map).blockingFirst().getData().getContent();
    }

    private static ServiceManager service() {
        return new ServiceManager(RuntimeEnvironment.getApplication());
    }

    /** The comment dialog a screen holds, once it shows. */
    public static AddCommentDialogFragment writer(Supplier<AddCommentDialogFragment> dialog) {
        Backend.waitFor(() -> dialog.get() != null && dialog.get().getView() != null);
        return dialog.get();
    }

    /** Types the text into the comment dialog and sends it. */
    public static void send(AddCommentDialogFragment dialog, String text) {
        dialog.etContent.append(text);
        dialog.ivRelease.performClick();
    }

    /** The row at the adapter position, scrolled into view (again, after a reload scrolled to the top). */
    public static View row(RecyclerView list, int position) {
        Backend.waitFor(() -> {
            list.scrollToPosition(position);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scrolls the list to its end and drags it further up, as a finger asks for the next page. */
    public static void pullUp(SmartRefreshLayout layout, RecyclerView list) {
        Backend.waitFor(() -> {
            list.scrollBy(0, 10000);
            return !list.canScrollVertically(1) && layout.getState() == RefreshState.None;
        });
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() - 10;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 20, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y - 200, 0));
    }
}
