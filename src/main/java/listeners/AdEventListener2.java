package listeners;

import app.model.AdReward;
import app.model.ErrorInfo;

/** What an ad module tells of a full-screen ad it loads and shows. */
public interface AdEventListener2 {
    void onAdLoaded(AdReward ad);

    void onAdLoadFailed(ErrorInfo error);

    void onAdShown();

    void onAdShowFailed(ErrorInfo error);

    void onAdClicked();

    void onAdClosed();
}
