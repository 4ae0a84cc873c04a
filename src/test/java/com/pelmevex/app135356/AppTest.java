package com.pelmevex.app135356;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendStandIn;

/** Base of the app's tests: the app runs under Robolectric with the backend stand-in listening. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendStandIn.start();
    }

    /** Each test is a fresh install: the stand-in forgets earlier tests' calls and state. */
    @Before
    public void resetBackend() {
        backend.calls.clear();
        backend.state.clear();
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }
}
