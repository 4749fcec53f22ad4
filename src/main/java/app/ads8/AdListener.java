/*
 * Callbacks an ad host implements to hear of load failures, impressions, clicks, rewards,
 * dismissals and show errors.
 */
package app.ads8;

import app.model.AdReward;
import app.model.ErrorInfo;

public interface AdListener {

    void onAdLoadFailed(AdReward error);

    void onAdDismissed();

    void onAdFailedToShow(ErrorInfo error);

    void onAdClicked();

    void onAdImpression();

    void onAdRewarded();

    void onAdShowFailed(ErrorInfo error);

}
