package app.ads;

import android.app.Activity;
import android.content.Context;
import app.device.AppHelper;
import app.sdk.core.AppState;
import strings.StringDecoder;

public abstract class RewardedAd extends InterstitialAd2 {
    private static String cachePrefix;
    static {
        cachePrefix = StringDecoder.decode(new byte[]{}, "");
    }
    private int loadCount;
    private int maxLoads;
    private String lastError;
    private int count;
    private int limit;
    private String placementId;
    private String sessionId;

    public RewardedAd(Context context, String placement) {
        super(context, placement);
        this.loadCount = 0;
        this.maxLoads = 1;
        this.lastError = null;
        this.count = 0;
        this.limit = -1;
        this.setSourceName(StringDecoder.decode(new byte[]{}, ""));
        this.count = AppHelper.getInt2(context, this.getLoadKey(), 0);

    }

    @Override
    public abstract void show(Activity activity, String source);

    @Override
    public abstract boolean isLoaded();

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public boolean canDisplay() {
        return this.isLoaded() && !this.checkLimit();
    }

    public int getMaxLoads() {
        return this.maxLoads;
    }

    public void setLoadCount(int loadCount) {
        this.loadCount = loadCount;
    }

    public void setLastError(String errorMsg) {
        this.lastError = errorMsg;
    }

    public void setMaxLoads(int maxLoads) {
        this.maxLoads = maxLoads;
    }

    public void setDisplayName(String altName) {
        this.placementId = altName;
    }

    public String getDisplayName() {
        return this.placementId;
    }

    public int getLimit() {
        return this.limit;
    }

    public String getLoadKey() {
        return StringDecoder.decode(new byte[]{}, "") +
                this.placement;
    }

    public String getSessionId() {
        return this.sessionId;
    }

    public boolean isLimitReached() {
        return this.count >= this.limit && this.limit != -1;
    }

    public String getLastError() {
        return this.lastError;
    }

    public boolean checkLimit() {
        boolean limitReached = this.count >= this.limit && this.limit != -1;
        StringDecoder.decode(new byte[]{}, "");
        StringDecoder.decode(new byte[]{}, "");
        this.getSourceName();
        StringDecoder.decode(new byte[]{}, "");
        StringDecoder.decode(new byte[]{}, "");
        StringDecoder.decode(new byte[]{}, "");
        StringDecoder.decode(new byte[]{}, "");
        return limitReached;
    }

    public int getLoadCount() {
        return this.loadCount;
    }

    public boolean hasReachedCount() {
        boolean limitReached = this.count >= this.limit;
        StringDecoder.decode(new byte[]{}, "");
        StringDecoder.decode(new byte[]{},
                "");
        return limitReached;
    }

    @Override
    String getPrefsKey() {
        return cachePrefix + this.placement;
    }

    @Override
    protected void recordImpression() {
        super.recordImpression();
        this.count++;
        AppHelper.saveInt(AppState.getApplication(), this.getLoadKey(), this.count);
    }
}
