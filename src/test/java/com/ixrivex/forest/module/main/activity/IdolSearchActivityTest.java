/*
 * Drives the idol search screen for a newly signed-in user. The test opens IdolChooseActivity,
 * taps its search field to reach IdolSearchActivity, types keywords into etSearch, and waits for
 * the activity's isSearch flag to drop before reading the result list. It covers the no-data
 * state, a single match, a blank field that keeps the old results, the IME search action, and a
 * keyword typed while an earlier search is still running.
 */
package com.ixrivex.forest.module.main.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.ixrivex.forest.Backend;
import com.ixrivex.forest.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IdolSearchActivityTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @Test
    public void searchesAsTypedAndOnTheImeAction() {
        SplashActivityTest.signInNewUser("search-user");
        IdolChooseActivity choose = (IdolChooseActivity) Screens.start(new Intent(RuntimeEnvironment.getApplication(), IdolChooseActivity.class));
        choose.tvSearch.performClick();
        IdolSearchActivity search = (IdolSearchActivity) Screens.next();

        search.etSearch.setText("无此人");
        // The test treats isSearch as the in-flight flag, so once it is false the request for the
        // typed text has returned.
        Backend.waitFor(() -> !search.isSearch);
        assertEquals(View.VISIBLE, search.mIdolInfoView.llNoData.getVisibility());
        assertEquals("[暂无数据]", Screens.texts(search.mIdolInfoView.llNoData).toString());
        search.etSearch.setText("苏");
        Backend.waitFor(() -> !search.isSearch);
        assertEquals("[苏晴]", IdolChooseActivityTest.names(search.mIdolInfoView));
        assertEquals(View.GONE, search.mIdolInfoView.llNoData.getVisibility());
        // Clearing the field starts no search: the last results stay.
        search.etSearch.setText(" ");
        // This condition is true at once because no search is expected to start. The next
        // assertion only shows the list left as it was.
        Backend.waitFor(() -> true);
        assertEquals("[苏晴]", IdolChooseActivityTest.names(search.mIdolInfoView));
        // The search key sends the empty keyword, which matches every idol.
        search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.waitFor(() -> !search.isSearch);
        assertEquals("[林星, 苏晴, 陈野, 白苒]", IdolChooseActivityTest.names(search.mIdolInfoView));
        // A word typed while a search runs is searched once that one ends.
        search.etSearch.setText("林");
        search.etSearch.setText("白");
        Backend.waitFor(() -> !search.isSearch);
        assertEquals("[白苒]", IdolChooseActivityTest.names(search.mIdolInfoView));
    }
}
