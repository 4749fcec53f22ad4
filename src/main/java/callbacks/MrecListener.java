package callbacks;

/**
 * Listener of the house ads (ads.mrec.MrecManager): each event comes with a JSON text of the ad.
 */
public interface MrecListener {

    void onClick(String event);

    void onFinished(String event);

    void onFailure(String event);

    void onReward(String event);
}
