package app.ads7;

import android.app.Activity;
import android.content.Context;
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

public class BannerManager {
    private static String logTag = StringDecoder.decode(new byte[]{}, "");

    private PopupWindow popupWindow = null;
    private static BannerAd bannerAd;
    private Activity activity = null;
    private AdEventListener listener = null;

    private Activity attachedActivity = null;//当前所属activity

    private String adUnitId = "";

    private String customData = "";
    private boolean adaptive = false;

    private int screenWidth;
    private int adHeight;
    private int yOffset;

    private boolean adLoadFailed = false;

    private void removeBannerFromParent() {
        if (bannerAd == null
                || !isAttached()
                || bannerAd.getView().getParent() == null) {
            return;
        }

        final ViewGroup contentView = ((ViewGroup) bannerAd.getView().getParent());
        View banner = bannerAd.getView();

        contentView.removeView(banner);
    }

    private boolean isAttached() {
        return attachedActivity != null;
    }

    private void createAndLoadAd() {
        if (TextUtils.isEmpty(adUnitId)) {
            Log.e(logTag, StringDecoder.decode(new byte[]{}, ""));
            return;
        }

        if (TextUtils.equals(adUnitId, StringDecoder.decode(new byte[]{}, ""))) {
            Log.e(logTag, StringDecoder.decode(new byte[]{}, ""));
            return;
        }

        Activity act = activity;
        if (act == null || act.isFinishing()) {
            Log.e(logTag, StringDecoder.decode(new byte[]{}, ""));
            return;
        }

        adLoadFailed = false;
        if (bannerAd != null) {
            return;
        }

        bannerAd = new BannerAd(adUnitId, adaptive, customData, act);
        bannerAd.setAdListener(new MaxAdViewAdListener() {
            @Override
            public void onAdDisplayed(final MaxAd ad) {
                if (listener != null) {
                    listener.onAdDisplayed("");
                }
            }

            @Override
            public void onAdHidden(final MaxAd ad) {
                if (listener != null) {
                    listener.onAdHidden("");
                }
            }

            @Override
            public void onAdClicked(final MaxAd ad) {
                if (listener != null) {
                    listener.onAdClicked("");
                }
            }

            @Override
            public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                adLoadFailed = true;
                Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + error.getAdLoadFailureInfo());

                if (listener != null) {
                    listener.onAdLoadFailed("");
                }
            }

            @Override
            public void onAdLoaded(final MaxAd ad) {
                if (listener != null) {
                    listener.onAdLoaded("");
                }
            }

            @Override
            public void onAdDisplayFailed(final MaxAd ad, final MaxError error) {

            }

            @Override
            public void onAdCollapsed(final MaxAd ad) {

            }

            @Override
            public void onAdExpanded(final MaxAd ad) {

            }

        });

        bannerAd.load();
    }

    private static final BannerManager INSTANCE = new BannerManager();

    private BannerManager() {

    }

    public static BannerManager getInstance() {
        return INSTANCE;
    }

    private int getStatusBarHeight(final Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelOffset(resourceId);
        }
        return result;
    }

    private void createPopupWindow() {
        Activity act = attachedActivity;
        if (act == null || act.isFinishing()) {
            return;
        }

        popupWindow = new PopupWindow(attachedActivity);
        // 2、设置其宽高
        popupWindow.setWidth(screenWidth);
        popupWindow.setHeight(adHeight);
        // 3、设置其获取焦点
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));

        popupWindow.setContentView(bannerAd.getView());
    }

    public void destroy() {
        removeBannerFromParent();

        if (bannerAd != null) {
            bannerAd.destroy();
        }

        if (isAttached()) {
            createAndLoadAd();
        }

        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    //设置广告单元id 并 加载广告
    public BannerManager setAdUnitIdAndLoad(String adUnitId) {
        if (TextUtils.isEmpty(adUnitId)) {
            StringDecoder.decode(new byte[]{}, "");
            return this;
        }

        if (TextUtils.equals(adUnitId, this.adUnitId)) {
            StringDecoder.decode(new byte[]{}, "");
            return this;
        }

        this.adUnitId = adUnitId;

        StringDecoder.decode(new byte[]{}, "");

        AppState.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                destroy();
            }
        });

        return this;
    }

    //设置广告单元id
    public BannerManager setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
        return this;
    }

    //设置广告监听器
    public BannerManager setListener(AdEventListener listener) {
        this.listener = listener;
        return this;
    }

    //设置横幅广告额外数据
    public BannerManager setAdaptiveConfig(boolean adaptive, String customData) {
        this.adaptive = adaptive;
        this.customData = customData;
        return this;
    }

    public void show(Activity act, int gravity) {
        //广告加载失败时销毁横幅 不显示
        if (adLoadFailed) {
            destroy();
            return;
        }

        if (act == null || act.isFinishing() || bannerAd == null || !isAttached() || bannerAd.getView() == null) {
            return;
        }

        removeBannerFromParent();

        if (act.hashCode() != (attachedActivity.hashCode())) {
            if (popupWindow != null) {
                //activity变化时重新创建弹窗
                createPopupWindow();
            }
        }

        // 创建弹窗
        if (popupWindow == null) {
            createPopupWindow();
        }

        //显示
        if (!popupWindow.isShowing()) {
            final ViewGroup contentView = (ViewGroup) attachedActivity.findViewById(android.R.id.content);

            //参数为2时显示在顶部，y轴坐标为0
            int y = gravity == 2 ? 0 : (yOffset + getStatusBarHeight(act));

            popupWindow.showAtLocation(contentView, Gravity.TOP, 0, y);
        }

        attachedActivity = act;
        bannerAd.resumeAutoRefresh();
    }

    public void attachToActivity(Activity activity, ViewGroup adContainer) {
        this.activity = activity;
        attachedActivity = activity;
        createAndLoadAd();

        screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        adHeight = (int) (screenWidth / 6.4f);
        yOffset = activity.getResources().getDisplayMetrics().heightPixels - adHeight;
    }
}
