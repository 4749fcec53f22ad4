package sg.bigo.ads.api;

/**
 * Stand-in for the Bigo Ads SDK's listener of a shown rewarded video: the reward is earned before it closes.
 */
public interface RewardAdInteractionListener extends AdInteractionListener {
    void onAdRewarded();
}
