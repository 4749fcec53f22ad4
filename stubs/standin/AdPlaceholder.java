package standin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Not any SDK's own: what the stand-ins of the ad SDKs (AppLovin MAX, Bigo Ads) share. No network is
 * touched. An ad "loads" on the main thread after LOAD_DELAY_MS, or fails to when the setting
 * (system property) {@value #FAIL_SETTING} is "true"; every ad comes from the network NETWORK and
 * pays REVENUE (USD) per impression. A shown full-screen ad is a plain view over the activity's
 * content: a solid colour, the word "Ad" and a "Close" control, which closes it.
 */
public final class AdPlaceholder {
    public static final long LOAD_DELAY_MS = 300;
    public static final String FAIL_SETTING = "ads.standin.fail";
    public static final String NETWORK = "StandIn";
    public static final double REVENUE = 0.002;

    private static final Handler main = new Handler(Looper.getMainLooper());
    private static final Set<Application> watched = Collections.newSetFromMap(new WeakHashMap<>());
    private static WeakReference<Activity> resumed = new WeakReference<>(null);

    private AdPlaceholder() {
    }

    /** Follows the app's resumed activity, over which an ad shows that was given none. */
    public static void watch(Context context) {
        Application app = (Application) context.getApplicationContext();
        if (!watched.add(app)) return;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityResumed(Activity activity) { resumed = new WeakReference<>(activity); }
            @Override public void onActivityCreated(Activity activity, Bundle state) { }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
    }

    /** Runs onLoaded, or onFailed when the setting says so, after the load delay. */
    public static void load(Runnable onLoaded, Runnable onFailed) {
        main.postDelayed(Boolean.getBoolean(FAIL_SETTING) ? onFailed : onLoaded, LOAD_DELAY_MS);
    }

    public static void post(Runnable task) {
        main.post(task);
    }

    /**
     * Shows a full-screen placeholder over the resumed activity, else over the given one; onClosed
     * runs when its close control is tapped. False when there is no activity to show over.
     */
    public static boolean showFullscreen(Activity given, int colour, final Runnable onClosed) {
        Activity activity = resumed.get();
        if (activity == null || activity.isFinishing()) activity = given;
        if (activity == null || activity.isFinishing()) return false;
        final ViewGroup content = activity.findViewById(android.R.id.content);
        final FrameLayout ad = new FrameLayout(activity);
        ad.setBackgroundColor(colour);
        ad.setClickable(true);
        ad.setElevation(100f);
        ad.addView(label(activity, 48), new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                content.removeView(ad);
                onClosed.run();
            }
        });
        ad.addView(close, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        content.addView(ad, new FrameLayout.LayoutParams(-1, -1));
        return true;
    }

    /** The word "Ad" in white, for a placeholder of the given text size (sp). */
    public static TextView label(Context context, int size) {
        TextView label = new TextView(context);
        label.setText("Ad");
        label.setTextSize(size);
        label.setTextColor(Color.WHITE);
        return label;
    }
}
