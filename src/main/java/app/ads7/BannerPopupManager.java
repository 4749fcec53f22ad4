package app.ads7;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

import ads.BannerAd;
import app.runtime.AppState;
import strings.StringDecoder;

public class BannerPopupManager  {
    private ViewGroup container = null;
    private Activity activity = null;
    private PopupAdListener listener = null;
    private Activity currentActivity = null;
    private PopupWindow fallbackPopup = null;
    private String placement = "";
    private boolean loadFailed = false;
    private static BannerAd adView;
    private PopupWindow popupWindow;
    private int screenWidth;
    private int popupHeight;
    private  int  bottomOffset;
    private static String tag = "";
    private static final BannerPopupManager instance = new BannerPopupManager();
    private BannerPopupManager() {
        tag = StringDecoder.decode(new byte[]{}, "");
    }
    private boolean hasActivity() {
        return currentActivity != null;
    }

    private void removeAdFromParent() {
        if (adView != null && this.hasActivity()) {
            if (adView.getView().getParent() != null) {
                View parent = adView.getView();
                ((ViewGroup) adView.getView().getParent()).removeView(parent);
            }
        }
    }
    private void loadAd() {
        if (TextUtils.isEmpty(placement)) {
            Log.e(tag, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        if (TextUtils.equals(placement, StringDecoder.decode(new byte[]{}, ""))) {
            Log.e(tag, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        if (activity == null || activity.isFinishing()) {
            Log.e(tag, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        loadFailed = false;
        if (adView != null) {
            return;
        }
        adView = new BannerAd(placement, false, null, activity);
        adView.setAdListener(new MaxAdViewAdListener() {

            @Override
            public void onAdClicked(MaxAd ad) {
                if (listener != null) {
                    listener.onAdClicked("");
                }
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                StringDecoder.decode(new byte[]{}, "");
                StringDecoder.decode(new byte[]{}, "");
                if (listener != null) {
                    listener.onAdDisplayed("");
                }
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {

            }

            @Override
            public void onAdHidden(MaxAd ad) {
                if (listener != null) {
                    listener.onAdHidden("");
                }
            }

            @Override
            public void onAdLoaded(MaxAd ad) {

                if (listener != null) {
                    listener.onAdLoaded("");
                }
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                loadFailed = true;
                Log.e(StringDecoder.decode(new byte[]{}, ""),
                        StringDecoder.decode(new byte[]{}, "")
                                + error.getMessage());
                if (listener != null) {
                    listener.onAdLoadFailed("");
                }
            }

            @Override
            public void onAdExpanded(MaxAd ad) {

            }

            @Override
            public void onAdCollapsed(MaxAd ad) {

            }
        });
        adView.load();
    }
    public static BannerPopupManager getInstance() {
        return instance;
    }
    private int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier(
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""));
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelOffset(resourceId);
        }
        return result;
    }

    private void createPopup() {
        if (currentActivity == null||currentActivity.isFinishing()){
            return;
        }
        popupWindow = new PopupWindow(currentActivity);
        popupWindow.setWidth(screenWidth);
        popupWindow.setHeight(popupHeight);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setContentView(adView.getView());
    }

    public void destroy() {
        removeAdFromParent();
        if (adView != null) {
            adView.destroy();
        }
        if (this.hasActivity()) {
            this.loadAd();
        }
        if (fallbackPopup != null) {
            fallbackPopup.dismiss();
        }
    }

    public BannerPopupManager setPlacement(String placement) {
        if (TextUtils.isEmpty(placement)) {
            StringDecoder.decode(new byte[]{}, "");
            return this;
        }
        if (TextUtils.equals(placement, this.placement)) {
            StringDecoder.decode(new byte[]{}, "");
        } else {
            this.placement = placement;
            StringDecoder.decode(new byte[]{}, "");
            AppState.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    destroy();
                }
            });
        }
        return this;
    }

    public BannerPopupManager setCustomData(String placement) {
        this.placement = placement;
        return this;
    }

    public BannerPopupManager setListener(PopupAdListener listener) {
        this.listener = listener;
        return this;
    }

    public void show(Activity activity, int blurStatus) {
        if (this.loadFailed) {
            destroy();
            return;
        }
        if (activity == null || activity.isFinishing() || adView == null || !this.hasActivity() ||
                adView.getView() == null) {
            return;
        }
        removeAdFromParent();
        if (activity.hashCode() != currentActivity.hashCode() && popupWindow!=null) {
            createPopup();
        }
        if (popupWindow == null) {
            createPopup();
        }
        if (!popupWindow.isShowing()) {
            ViewGroup contentContainer = currentActivity.findViewById(android.R.id.content);
            int offset = blurStatus == 2 ? 0 : bottomOffset + getStatusBarHeight(activity);
            popupWindow.showAtLocation(contentContainer, Gravity.TOP, 0, offset);
        }
        this.currentActivity = activity;
        adView.resumeAutoRefresh();
    }
    public void attach(Activity activity,ViewGroup container){
        this.activity = activity;
        this.currentActivity = activity;
        this.container = container;
        loadAd();
        screenWidth=activity.getResources().getDisplayMetrics().widthPixels;
        popupHeight =(int)(screenWidth/6.4f);
        bottomOffset = activity.getResources().getDisplayMetrics().heightPixels-popupHeight;
    }
}
