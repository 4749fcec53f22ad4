/*
 * Callback set that AdController forwards its ad module's load, show, click, close and reward
 * events to.
 */
package app.ads4;

import app.model.AdReward;
import app.model.ErrorInfo;

public interface AdListener {
    void onAdLoaded(AdReward ad);

    void onAdFailedToLoad(ErrorInfo error);

    void onAdFailedToShow(ErrorInfo error);

    void onAdClicked();

    void onAdClosed();

    void onAdImpression();

    void onAdRewarded();
}
