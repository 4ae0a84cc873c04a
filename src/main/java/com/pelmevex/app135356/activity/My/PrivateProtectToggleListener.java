/*
 * Forwards each on/off change of a ToggleButton to the static
 * PrivateProtectActivity.onPrivacyToggleChanged, passing the new state unchanged; the int
 * constructor does nothing extra.
 */
package com.pelmevex.app135356.activity.My;

import com.pelmevex.app135356.wedgit.ToggleButton;

public final class PrivateProtectToggleListener implements ToggleButton.OnToggleChangedListener {
    public PrivateProtectToggleListener() {
    }

    @Override
    public final void onToggleChanged(boolean on) {
        PrivateProtectActivity.onPrivacyToggleChanged(on);
    }

    public PrivateProtectToggleListener(int i) {
    }
}
