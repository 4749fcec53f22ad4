package listeners;

/** What an ad module tells of a rewarded ad: a full-screen ad's events and the reward. */
public interface AdEventListener extends AdEventListener2 {
    void onUserRewarded();
}
