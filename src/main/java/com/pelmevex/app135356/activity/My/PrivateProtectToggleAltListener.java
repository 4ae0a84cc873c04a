/*
 * Forwards each on/off change of a ToggleButton to the static
 * PrivateProtectActivity.onPrivacyAltToggleChanged, passing the new state unchanged; the int
 * constructor does nothing extra.
 */
package com.pelmevex.app135356.activity.My;

import com.pelmevex.app135356.wedgit.ToggleButton;

public final class PrivateProtectToggleAltListener implements ToggleButton.OnToggleChangedListener {
    public PrivateProtectToggleAltListener() {
    }

    @Override
    public final void onToggleChanged(boolean on) {
        PrivateProtectActivity.onPrivacyAltToggleChanged(on);
    }

    public PrivateProtectToggleAltListener(int i) {
    }
}
