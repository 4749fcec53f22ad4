package com.applovin.sdk;

import android.content.Context;
import android.net.Uri;

/**
 * Stand-in for the AppLovin MAX SDK's settings. The stand-in logs nothing more when verbose and
 * shows no terms and privacy flow, so the settings are taken and left unused.
 */
public class AppLovinSdkSettings {
    private final TermsAndPrivacyPolicyFlowSettings termsAndPrivacyPolicyFlowSettings = new TermsAndPrivacyPolicyFlowSettings();

    public AppLovinSdkSettings(Context context) {
    }

    public void setVerboseLogging(boolean verboseLogging) {
    }

    public TermsAndPrivacyPolicyFlowSettings getTermsAndPrivacyPolicyFlowSettings() {
        return termsAndPrivacyPolicyFlowSettings;
    }

    public static class TermsAndPrivacyPolicyFlowSettings {
        public void setEnabled(boolean enabled) {
        }

        public void setPrivacyPolicyUri(Uri uri) {
        }
    }
}
