package app.ads;

import android.content.Context;
import app.device.AppHelper;
import strings.StringDecoder;

public abstract class BaseAd {
    protected final String unitId;
    private Context context;
    protected int sessionLimit;
    protected int timeoutSeconds;
    protected int sessionCount;
    protected long firstShownTime;
    protected String placement;
    protected String keySuffix;
    private String extra;
    private String label;
    protected String key;
    private int showCount;
    private int maxShows;
    private boolean dirty;

    public BaseAd(Context context, String placement) {
        this.unitId = StringDecoder.decode(new byte[]{}, "");
        this.sessionLimit = -1;
        this.timeoutSeconds = -1;
        this.sessionCount = 0;
        this.firstShownTime = 0L;
        this.placement = "";
        this.keySuffix = "";
        this.extra = "";
        this.label = "";
        this.key = "";
        this.showCount = 0;
        this.maxShows = -1;
        this.dirty = false;
        this.context = context;
        this.placement = placement;
    }

    public String getKey() {
        return this.key;
    }

    public void setShowCount(int value) {
        this.showCount = value;
    }

    public void setExtra(String value) {
        this.extra = value;
    }

    public boolean canShow() {
        boolean sessionLimitReached = this.sessionLimit > 0 && this.sessionCount >= this.sessionLimit - 1;
        boolean showLimitReached = this.isShowLimitReached();

        boolean result = sessionLimitReached || showLimitReached;
        if ((StringDecoder.decode(new byte[]{}, "")).equals(this.placement)) {
            StringDecoder.decode(new byte[]{}, "");
            StringDecoder.decode(new byte[]{}, "");
            StringDecoder.decode(new byte[]{}, "");
            StringDecoder.decode(new byte[]{}, "");
            StringDecoder.decode(new byte[]{}, "");
        } else {
            StringDecoder.decode(new byte[]{},
                    "");
            StringDecoder.decode(new byte[]{}, "");
            StringDecoder.decode(new byte[]{}, "");
        }

        return result;
    }

    public String getPlacement() {
        return this.placement;
    }

    public void setMaxShows(int value) {
        this.maxShows = value;
    }

    public void setLabel(String value) {
        this.label = value;
    }

    protected boolean isExpired() {
        if (this.firstShownTime == 0L) {
            return false;
        } else {
            long elapsedSeconds = (System.currentTimeMillis() - this.firstShownTime) / 1000L;
            return elapsedSeconds > (long) this.timeoutSeconds;
        }
    }

    public String getLabel() {
        return this.label;
    }

    public int getMaxShows() {
        return this.maxShows;
    }

    public void setPlacement(String value) {
        this.placement = value;
    }

    public int getShowCount() {
        return this.showCount;
    }

    public void setTimeoutSeconds(int seconds) {
        this.timeoutSeconds = seconds;
    }

    public void setKey(String value) {
        this.key = value;
    }

    public boolean isShowLimitReached() {
        return (StringDecoder.decode(new byte[]{}, "")).equals(this.placement) &&
                this.showCount >= this.maxShows && this.maxShows != -1;
    }

    public String getExtra() {
        return this.extra;
    }

    public void resetSession() {
        this.sessionCount = 0;
        this.firstShownTime = 0L;
    }

    public void clearSession() {
        this.sessionCount = 0;
        this.firstShownTime = 0L;
    }

    public String getCacheKey() {
        return StringDecoder.decode(new byte[]{}, "") + this.keySuffix;
    }

    public void recordShow() {
        ++this.sessionCount;
        if (this.firstShownTime == 0L) {
            this.firstShownTime = System.currentTimeMillis();
        }

        if ((StringDecoder.decode(new byte[]{}, "")).equals(this.placement)) {
            ++this.showCount;
            AppHelper.saveInt(this.context, this.getCacheKey(), this.showCount);
        }

    }

    public void setSessionLimit(int maxSessions) {
        this.sessionLimit = maxSessions;
    }

    public void setKeySuffix(String value) {
        this.keySuffix = value;
    }

    public boolean canShowNow() {
        boolean sessionLimitReached = this.sessionLimit > 0 && this.sessionCount >= this.sessionLimit;
        boolean expired = this.timeoutSeconds > 0 ? this.isExpired() : false;
        boolean showLimitReached = this.isShowLimitReached();

        boolean result = sessionLimitReached || expired || showLimitReached;
        if ((StringDecoder.decode(new byte[]{}, "")).equals(this.placement)) {
            StringDecoder.decode(new byte[]{}, "");
            StringDecoder.decode(new byte[]{}, "");
            StringDecoder.decode(new byte[]{}, "");
            StringDecoder.decode(new byte[]{}, "");
            StringDecoder.decode(new byte[]{}, "");
            StringDecoder.decode(new byte[]{}, "");
            StringDecoder.decode(new byte[]{}, "");
            StringDecoder.decode(new byte[]{}, "");
        } else {
            StringDecoder.decode(new byte[]{}, "");
            StringDecoder.decode(new byte[]{}, "");
            StringDecoder.decode(new byte[]{}, "");
            StringDecoder.decode(new byte[]{}, "");
            StringDecoder.decode(new byte[]{}, "");
            StringDecoder.decode(new byte[]{}, "");
        }

        return result;
    }
}
