/*
 * Callbacks a splash ad reports: shown, countdown tick, click, close, dismissal, or none.
 */
package com.qianfanyun.base.gdt;

public interface GDTSplashADListener {

    void onADDismissed();

    void onADPresent();

    void onADTick(long millisUntilFinished);

    void onClick();

    void onClose();

    void onNoAD();
}
