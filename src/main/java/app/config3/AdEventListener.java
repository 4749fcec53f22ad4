package app.config3;

import android.app.Activity;

import app.crypto.ActivityHelper;

/** The game's launch: whether it has started and the parameter it was launched with; ads show on the activity in front. */
public class AdEventListener {
    private static final AdEventListener instance = new AdEventListener();
    public boolean launched = false;
    private String launchParam = "";

    public static AdEventListener getInstance() {
        return instance;
    }

    public Activity getActivity() {
        return ActivityHelper.getCurrentActivity();
    }

    public void setLaunchParam(String launchParam) {
        this.launchParam = launchParam;
    }

    public String getLaunchParam() {
        return launchParam;
    }
}
