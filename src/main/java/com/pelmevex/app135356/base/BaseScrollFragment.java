/*
 * Home module fragment that adds only the scroll-support interface.
 */
package com.pelmevex.app135356.base;

import support.core.app.scroll.ScrollSupport;

public abstract class BaseScrollFragment extends BaseHomeFragment implements ScrollSupport.Scrollable {
}
