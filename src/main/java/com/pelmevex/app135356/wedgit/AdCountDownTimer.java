package com.pelmevex.app135356.wedgit;

import android.os.CountDownTimer;

/** The countdown of a start-screen or full-screen ad (skip button, automatic jump). */
public abstract class AdCountDownTimer extends CountDownTimer {

    public AdCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
