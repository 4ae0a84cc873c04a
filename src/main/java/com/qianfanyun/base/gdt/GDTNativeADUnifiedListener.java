package com.qianfanyun.base.gdt;

/**
 * What becomes of a Tencent GDT native (video) ad put in a container.
 */
public interface GDTNativeADUnifiedListener {

    void onClose();

    void onClick();

    void loadFail();

    void loadSucess();
}
