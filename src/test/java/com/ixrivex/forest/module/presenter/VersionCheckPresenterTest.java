/*
 * Drives VersionCheckPresenter against the test backend through a view that records which callback
 * ran. check creates the presenter, subscribes it before requesting the check, then waits until
 * one of the callbacks has fired. JUnit makes a new instance for each test, so answer and failed
 * start empty every time.
 */
package com.ixrivex.forest.module.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixrivex.forest.Backend;
import com.ixrivex.forest.module.contract.VersionCheckContract;
import com.ixrivex.forest.service.beans.VersionBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class VersionCheckPresenterTest {

    /**
     * Set only by the success callback; it stays null when the check fails.
     */
    private VersionBean answer;
    private boolean failed;
    private final VersionCheckContract.VersionCheckView view = new VersionCheckContract.VersionCheckView() {
        @Override
        public void onVersionCheckSuccess(VersionBean versionBean) {
            answer = versionBean;
        }

        @Override
        public void onVersionFailed() {
            failed = true;
        }
    };

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    private void check(Map<String, Object> map) {
        VersionCheckPresenter presenter = new VersionCheckPresenter(RuntimeEnvironment.getApplication(), view);
        presenter.subscribe();
        // The presenter is subscribed first and only then asked to check.
        presenter.doVersionCheck(map);
        // The wait ends on either outcome, so a test can then assert which one happened.
        Backend.waitFor(() -> answer != null || failed);
    }

    @Test
    public void olderVersionGetsTheServersUpdate() {
        Map<String, Object> map = new HashMap<>();
        map.put("channel", "official");
        map.put("client", 1);
        // Version "0.9.0" on the official channel for client 1 gets an update offer, and its
        // download link points at the test backend.
        map.put("version", "0.9.0");
        check(map);
        assertFalse(failed);
        assertTrue(answer.isUpdatable());
        assertTrue(answer.getDownloadLink().startsWith("http://127.0.0.1:18080/"));
    }

    @Test
    public void refusedCheckReportsFailure() {
        Map<String, Object> map = new HashMap<>();
        // Only the client is sent, with no channel or version; the backend refuses this, the
        // failure callback runs and no answer arrives.
        map.put("client", 1);
        check(map);
        assertTrue(failed);
        assertEquals(null, answer);
    }
}
