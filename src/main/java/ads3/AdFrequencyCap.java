/*
 * Decides whether an ad unit may be shown by checking impression and click counts against optional
 * limits. The constructor restores the impression count from app storage, under a key made of a
 * static prefix plus the ad unit id. recordEvent and resetCounts write it back; the click (event)
 * count lives only in memory. Subclasses supply isReady, isAvailable and the activity, and canShow
 * combines readiness with the caps. The last-shown time is stored under a separate key built from
 * the placement, so setPlacement should run before saveLastShown or recordShow.
 */
package ads3;

import android.app.Activity;
import android.content.Context;

import app.analytics2.Analytics;
import app.device.AppHelper;
import app.sdk.core.AppState;
import strings.StringDecoder;

public abstract class AdFrequencyCap {

	private static String storagePrefix = "";

	public static String eventPrefix = "";

	/**
	 * A limit of zero or below turns that cap off, so the default of -1 means no limit.
	 */
	private int impressionLimit = -1;
	private int clickLimit = -1;

	private int impressionCount = 0;
	private int eventCount = 0;
	
	private long lastShownTime = 0;

	private boolean pendingReset = false;

	private String adUnitId = "";
	private String placement = "";

	private Context context;

	private static final String keyPrefix = StringDecoder.decode(new byte[]{}, "");

	static {
		storagePrefix = StringDecoder.decode(new byte[]{}, "");
		eventPrefix = StringDecoder.decode(new byte[]{}, "");
	}

	public abstract Activity getActivity();

	protected void reportEvent(String eventType, String impressionKey, String placement, String unitId,
			String baseUrl, double revenue, String appKey, String prefix, String tail, String extraTail) {
		// Forwards every argument unchanged to Analytics.logRevenueDetailed, so subclasses can
		// report revenue events without touching the analytics API directly.
		Analytics.logRevenueDetailed(eventType, impressionKey, placement, unitId,
				baseUrl, revenue, appKey, prefix, tail, extraTail);
	}
	
	public abstract boolean isReady();
	
	public abstract boolean isAvailable();

	public AdFrequencyCap(Context context, String adUnitId) {
		this.context = context;
		this.adUnitId = adUnitId;
		// Falls back to 0 when nothing has been stored yet for this ad unit.
		impressionCount = AppHelper.getInt2(context, getStorageKey(), 0);
	}

	private void persist() {
		AppHelper.saveInt(context, getStorageKey(), impressionCount);
	}

	private String getStorageKey() {
		return storagePrefix + adUnitId;
	}

	public boolean isCapped() {
		long currentTime = System.currentTimeMillis();

		// Example: with impressionLimit 3, an impressionCount of 3 caps the unit; with the default
		// limit of -1, no count ever caps it.
		boolean impressionCapReached = impressionLimit > 0 && impressionCount >= impressionLimit;
		boolean clickCapReached = clickLimit > 0 && eventCount >= clickLimit;
		boolean capped = impressionCapReached || clickCapReached;

		// decoded strings are not used
		StringDecoder.decode(new byte[]{}, "");
		StringDecoder.decode(new byte[]{}, "");
		StringDecoder.decode(new byte[]{}, "");
		StringDecoder.decode(new byte[]{}, "");
		StringDecoder.decode(new byte[]{}, "");
		StringDecoder.decode(new byte[]{}, "");
		StringDecoder.decode(new byte[]{}, "");

		return capped;
	}

	public void saveLastShown() {
		// Uses the application context from AppState rather than the context given to the
		// constructor.
		AppHelper.saveLong(AppState.getApplication(), getEventKey(), System.currentTimeMillis());
	}

	public int getImpressionCount() {
		return impressionCount;
	}

	public String getPlacement() {
		return placement;
	}

	public void setClickLimit(int maxEvents) {
		this.clickLimit = maxEvents;
	}

	public boolean canShow() {
		return isReady() && !isCapped();
	}

	public String getEventKey() {
		return eventPrefix + placement;
	}

	public void resetCounts() {
		eventCount = 0;
		impressionCount = 0;
		persist();
	}

	public void resetEventCount() {
		eventCount = 0;
	}

	public boolean isNearLimit() {
		// Counts as near one step before the cap: with clickLimit 5, an eventCount of 4 is near;
		// with a limit of 1, it is near even at 0.
		boolean eventNear = clickLimit > 0 && eventCount >= clickLimit - 1;
		boolean impressionNear = impressionLimit > 0 && impressionCount >= impressionLimit - 1;
		boolean near = eventNear || impressionNear;

		// decoded string is not used
		StringDecoder.decode(new byte[]{}, "");

		return near;
	}

	public void recordEvent() {
		eventCount++;
		impressionCount++;
		lastShownTime = System.currentTimeMillis();

		// A pending reset clears the event count right after it was incremented, while the
		// impression count keeps this event; the flag is used once and then cleared.
		if (pendingReset) {
			resetEventCount();
			pendingReset = false;
		}

		// Only the impression count is persisted; the event count and lastShownTime are lost when
		// the object goes away.
		persist();
	}

	public void setImpressionLimit(int maxImpressions) {
		this.impressionLimit = maxImpressions;
	}

	public void recordShow(Activity activity, int width, int height, int format, int showCount) {
		// The activity, size, format and show count are ignored; like saveLastShown, it only
		// stores the current time under the placement key.
		AppHelper.saveLong(AppState.getApplication(), getEventKey(), System.currentTimeMillis());
	}

	public void setPlacement(String placement) {
		this.placement = placement;
	}

	public void setPendingReset(boolean pendingReset) {
		this.pendingReset = pendingReset;
	}

}
