/*
 * Runs the app's one-time SDK startup. initSdk sets a static flag and then configures analytics,
 * AppController, Adjust attribution, event logging, GameCenter, the core singletons, a startup
 * analytics event and billing, in that order. start is an entry point that reads its arguments
 * from ConfigManager. Both billing steps run only when AppFlags.isModeDisabled is true. A single
 * SharedStore is created at class load and returned by getSharedStore.
 */
package app.sdk.core;

import android.app.Application;
import android.util.Log;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnAttributionChangedListener;
import com.appodeal.services.sdk.regulator.request.ctrl.N_BillingCtrl;

import java.util.HashMap;
import java.util.Map;

import analytics.events.EventTracker;
import app.analytics.AnalyticsTracker;
import app.analytics2.Analytics;
import app.ads7.AdCompletionCallback;
import app.config.ConfigManager;
import app.config3.ConfigDelegate;
import app.core2.AppController;
import app.device.AppHelper;
import app.device.DebugFlags;
import app.events2.EventDispatcher;
import app.service.ConfigLoader;
import app.service.ItemRepository;
import app.service.MessageRouter;
import app.service.SessionTimer;
import app.session2.SessionManager;
import app.session2.SessionMonitor;
import app.session2.WebSocketClient;
import app.startup.FuncSwitch;
import app.tracking.AdjustTracker;
import billing.BillingFacade;
import game.GameCenter;
import logging.EventLogger;
import store.SharedStore;
import strings.StringDecoder;

public class SdkBootstrap {
    private static String logTag = "";
    private static final SharedStore sharedStore = new SharedStore();
    private static boolean initialized = false;

    static {
        logTag = StringDecoder.decode(new byte[]{}, "");
    }

    /**
     * The order matters because N_BillingCtrl.init, gated by isModeDisabled, runs after
     * MessageRouter registers and before ItemRepository resets and ConfigLoader registers.
     */
    private static void initCoreModules() {
        EventDispatcher.getInstance().clear();
        SessionTimer.getInstance().start();
        WebSocketClient.getInstance().disconnect();
        SessionManager.getInstance().start2();
        SessionMonitor.getInstance().init();
        MessageRouter.getInstance().register();

        if (AppFlags.isModeDisabled()) {
            N_BillingCtrl.getInstance().init();
        }

        ItemRepository.getInstance().reset();
        ConfigLoader.getInstance().register();
    }

    private static void initTrackingSession() {
        SharedStore.configure(ConfigManager.getInstance().getChannel(), false);
    }

    /**
     * The map gets two entries, but if both keys decode to the same string, HashMap keeps only the
     * second value.
     */
    private static void sendStartupEvent() {
        Map<String, Object> props = new HashMap<>();
        props.put(
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, "")
        );
        props.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        Analytics.logMapEvent(StringDecoder.decode(new byte[]{}, ""), props);
    }

    public static SharedStore getSharedStore() { return sharedStore; }

    /**
     * Runs last in initSdk, after initCoreModules has already called N_BillingCtrl.init under the
     * same condition. The billing SDK is initialized before the listener is set up and attached to
     * ConfigDelegate.
     */
    private static void initBilling(Application app) {
        if (AppFlags.isModeDisabled()) {
            BillingFacade.initSdk(app);
            N_BillingCtrl.getInstance().initBillingListener();
            N_BillingCtrl.getInstance().setListener(ConfigDelegate.getInstance());
        }
    }

    /**
     * Only disables analytics when FuncSwitch reports the feature on; otherwise it leaves the
     * earlier setTracking choice as is.
     */
    private static void initRevenueCheck() {
        if (FuncSwitch.getInstance().isFeatureEnabled()) {
            Analytics.setEnabled(false);
        }
    }

    private static void initCrashReporting(Application app) {
        AppController.getInstance().initSdk(app);
    }

    private static void initAttribution(Application app, String appToken) {
        // The listener is registered before initialize is called, and each attribution change
        // resets AppController's config.
        AdjustTracker.setAttributionListener(new OnAttributionChangedListener() {
            @Override
            public void onAttributionChanged(AdjustAttribution attribution) {
                AppController.getInstance().resetConfig();
            }
        });

        // The third argument is the value of isTrackingEnabled at this moment; GameCenter's
        // callback checks it again later.
        AdjustTracker.initialize(app, appToken, AppFlags.isTrackingEnabled());
    }

    public static void start(Application app, boolean enableTracking) {
        // ConfigManager's region is passed as clientId, which goes to EventLogger, and its client
        // id as clientSecret, which initAttribution uses as the Adjust app token.
        initSdk(app, enableTracking, ConfigManager.getInstance().getRegion(), ConfigManager.getInstance().getClientId());
    }

    public static void initSdk(Application app, boolean enableTracking, String clientId, String clientSecret) {
        // The flag is set before any step runs, so if a later step throws, a second call still
        // returns here and does nothing.
        if (initialized) return;
        initialized = true;

        Analytics.setTracking(enableTracking);

        Log.i(logTag, StringDecoder.decode(new byte[]{}, "")
                + ConfigManager.getInstance().getChannel()
                + StringDecoder.decode(new byte[]{}, "")
                + StringDecoder.decode(new byte[]{}, "")
        );

        initTrackingSession();

        initCrashReporting(app);

        initAttribution(app, clientSecret);

        initRevenueCheck();

        EventLogger.init(app, clientId, AppFlags.hasMode(), ConfigManager.getInstance().getSessionId());

        // The callback checks isTrackingEnabled again when GameCenter completes, so Adjust's
        // startSdk only runs if tracking is still enabled at that time.
        GameCenter.getInstance().init(app, new AdCompletionCallback() {
            @Override
            public void onComplete() {
                if (AppFlags.isTrackingEnabled()) {
                    AdjustTracker.startSdk(ConfigManager.getInstance().getClientId(), true);
                }
            }
        });

        EventTracker.getInstance().refreshDebugState();
        // AnalyticsTracker starts only when mode is non-empty, the same flag passed to EventLogger
        // above.
        if (AppFlags.hasMode()) {
            AnalyticsTracker.getInstance().init();
        }

        AppController.getInstance().trackBackground();

        initCoreModules();

        DebugFlags.logDebug(logTag,
                StringDecoder.decode(new byte[]{}, "") +
                        AppHelper.getMetaDataString(app, StringDecoder.decode(new byte[]{}, ""))
        );

        // The startup event and billing come last, after every module above has been initialized.
        sendStartupEvent();
        initBilling(app);
    }

}
