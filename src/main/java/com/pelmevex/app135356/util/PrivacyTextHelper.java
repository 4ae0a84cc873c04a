/*
 * Fills the three views of the agreement line with fixed texts and the link colour. Each entry
 * point ends in AgreementTextStyler.setAgreementText: the two instance methods, the Companion
 * method, and the styler's own aliases apply and applyAgreementStyle. The entry points differ only
 * in the order in which they take the views.
 */
package com.pelmevex.app135356.util;

import android.graphics.Color;
import android.widget.TextView;

public class PrivacyTextHelper {

    public static final PrivacyTextHelper INSTANCE = new PrivacyTextHelper();
    public static final Companion Companion = new Companion();

    public void setAgreementText(TextView desc, TextView service, TextView privacy) {
        // This method takes the views as desc, service, privacy and passes them on in the styler's
        // desc, privacy, service order. The service view therefore still gets the user agreement
        // title.
        AgreementTextStyler.setAgreementText(desc, privacy, service);
    }

    public void initAgreementText(TextView desc, TextView privacy, TextView service) {
        AgreementTextStyler.setAgreementText(desc, privacy, service);
    }

    public static final class Companion {
        private Companion() {
        }

        public void setAgreementStyle(TextView desc, TextView privacy, TextView service) {
            AgreementTextStyler.setAgreementText(desc, privacy, service);
        }
    }

    public static class AgreementTextStyler {
        private static final int LINK_COLOR = Color.parseColor("#4C9EE8");

        /** Fills the "I have read and agree to" line: the two document names in link colour. */
        public static void setAgreementText(TextView desc, TextView privacy, TextView service) {
            desc.setText("我已阅读并同意");
            privacy.setText("《隐私政策》");
            privacy.setTextColor(LINK_COLOR);
            service.setText("《用户协议》");
            service.setTextColor(LINK_COLOR);
        }

        public static void apply(TextView desc, TextView privacy, TextView service) {
            setAgreementText(desc, privacy, service);
        }

        public static void applyAgreementStyle(TextView desc, TextView privacy, TextView service) {
            setAgreementText(desc, privacy, service);
        }
    }
}
