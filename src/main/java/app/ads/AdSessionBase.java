package app.ads;

import android.content.Context;
import app.device.AppHelper;
import strings.StringDecoder;

public abstract class AdSessionBase {
    protected final String unitId = StringDecoder.decode(new byte[]{}, "");
    private Context context;
    protected int sessionCap;
    protected int frequencyCap;
    protected int sessionShown;
    protected int totalCount;
    protected String placement;
    private String bidToken;
    private String tag;
    private String sourceName;
    private boolean pendingReset;

    abstract String getPrefsKey();

    public AdSessionBase(Context context, String placement) {
        this.sessionCap = -1;
        this.frequencyCap = -1;
        this.sessionShown = 0;
        this.totalCount = 0;
        this.placement = "";
        this.bidToken = "";
        this.tag = "";
        this.sourceName = "";
        this.pendingReset = false;
        this.context = context;
        this.placement = placement;
        this.totalCount = AppHelper.getInt2(context, this.getPrefsKey(), 0);
    }

    private void persistCount() {
        AppHelper.saveInt(this.context, this.getPrefsKey(), this.totalCount);
    }

    public void reset() {
        this.sessionShown = 0;
        this.totalCount = 0;
        this.persistCount();
    }

    public String getBidToken() {
        return this.bidToken;
    }

    public void setTag(String value) {
        this.tag = value;
    }

    public void setPendingReset(boolean pending) {
        this.pendingReset = pending;
    }

    public String getTag() {
        return this.tag;
    }

    public String getPlacement() {
        return this.placement;
    }

    public void resetSession() {
        this.sessionShown = 0;
    }

    public String getSourceName() {
        return this.sourceName;
    }

    public void setFrequencyCap(int cap) {
        this.frequencyCap = cap;
    }

    public void setBidToken(String value) {
        this.bidToken = value;
    }

    public boolean canShow(boolean shouldCheckCaps) {
        boolean limitReached = !shouldCheckCaps && this.frequencyCap > 0 && this.sessionShown >= this.frequencyCap;
        boolean totalLimitReached = this.sessionCap > 0 && this.totalCount >= this.sessionCap;

        StringDecoder.decode(new byte[]{}, "");
        StringDecoder.decode(new byte[]{}, "");
        StringDecoder.decode(new byte[]{}, "");
        StringDecoder.decode(new byte[]{}, "");
        StringDecoder.decode(new byte[]{}, "");
        StringDecoder.decode(new byte[]{}, "");
        StringDecoder.decode(new byte[]{}, "");
        return limitReached || totalLimitReached;
    }

    public boolean isCapped() {
        return this.sessionCap > 0 && this.totalCount >= this.sessionCap;
    }

    protected void recordImpression() {
        this.sessionShown++;
        this.totalCount++;
        if (this.pendingReset) {
            this.resetSession();
            this.pendingReset = false;
        }
        this.persistCount();
    }

    public void setSessionCap(int cap) {
        this.sessionCap = cap;
    }

    protected void setSourceName(String value) {
        this.sourceName = value;
    }

    public boolean canPreload(boolean forceLoad) {
        boolean nearFrequencyCap = !forceLoad && this.frequencyCap > 0 && this.sessionShown >= this.frequencyCap - 1;
        boolean nearSessionCap = this.sessionCap > 0 && this.totalCount >= this.sessionCap - 1;
        StringDecoder.decode(new byte[]{}, "");
        return nearFrequencyCap || nearSessionCap;
    }
}
