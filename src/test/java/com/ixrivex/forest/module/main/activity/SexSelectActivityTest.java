/*
 * Checks that a newly signed-in user with no idol can tap the male option on SexSelectActivity,
 * see the male mark shown and the female one hidden, and then be taken on to IdolChooseActivity,
 * whose list holds three idols. The backend is started before each test.
 */
package com.ixrivex.forest.module.main.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.ixrivex.forest.Backend;
import com.ixrivex.forest.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SexSelectActivityTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @Test
    public void pickingASexMarksItAndGoesOnToIdolChoice() {
        SplashActivityTest.signInNewUser("sex-user");
        // The intent LoginActivity starts for a new user (SexSelectActivity.start).
        SexSelectActivity sex = (SexSelectActivity) Screens.start(new Intent(RuntimeEnvironment.getApplication(), SexSelectActivity.class));
        sex.rlMale.performClick();
        assertEquals(View.VISIBLE, sex.ivMale.getVisibility());
        assertEquals(View.GONE, sex.ivFemale.getVisibility());
        IdolChooseActivity choose = (IdolChooseActivity) Screens.next();
        // Waits until mAdapter is set before calling getCount, which would throw on a null
        // adapter.
        Backend.waitFor(() -> choose.mAdapter != null);
        assertEquals(3, choose.mAdapter.getCount());
    }
}
