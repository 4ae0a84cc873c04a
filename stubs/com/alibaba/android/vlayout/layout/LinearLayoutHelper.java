/*
 * Stand-in for Alibaba vlayout (com.alibaba.android:vlayout, not on Maven Central): items one below the other.
 */
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

public class LinearLayoutHelper extends LayoutHelper {
}
