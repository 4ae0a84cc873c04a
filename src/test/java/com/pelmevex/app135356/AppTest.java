package com.pelmevex.app135356;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import backend.BackendStandIn;
import butterknife.internal.DebouncingOnClickListener;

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

    /**
     * ButterKnife's click debouncer turns itself back on with a post to the main looper. A test that ends right after
     * a click loses that post when Robolectric resets the looper, and every later ButterKnife click in this JVM would
     * be ignored.
     */
    @Before
    public void enableButterKnifeClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * The app's double-tap guard keeps the last tap's time in a static field, and each test's clock starts over: a tap
     * of an earlier test would make this test's first tap a double tap. A fresh install has no last tap.
     */
    @Before
    public void forgetLastTap() throws Exception {
        Field last = com.wangjing.utilslibrary.FastClickUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, Long.MIN_VALUE / 2);
    }

    /** The app's event bus is static: a new app starts with a new bus, so no earlier test's screen still listens. */
    @After
    public void dropEventBus() {
        MyApplication.bus = null;
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }
}
