/*
 * Decides whether an ad unit may be shown, using a persisted show count and an in-memory time
 * window. The constructor reads the count from app storage under a prefix plus the ad unit id, and
 * recordShow and reset write it back. lastShownTime is not stored, so after a restart only the
 * count cap applies until the next show.
 */
package ads3;

import android.content.Context;

import app.device.AppHelper;
import strings.StringDecoder;

public class SimpleFrequencyCap {

	private final String defaultKey = StringDecoder.decode(new byte[]{}, "");

	private static String storagePrefix = "";

	/**
	 * Zero or below turns off the time-window cap.
	 */
	private int windowSeconds = -1;

	private int impressionLimit = -1;

	private long lastShownTime = 0;

	private int count = 0;

	private String adUnitId = "";

	private Context context;

	static {
		storagePrefix = StringDecoder.decode(new byte[]{}, "");
	}

	public SimpleFrequencyCap(Context context, String adUnitId) {
		this.context = context;
		this.adUnitId = adUnitId;
		count = AppHelper.getInt2(context, getStorageKey(), 0);
	}

	private boolean isCapped() {
		long currentTime = System.currentTimeMillis();

		// Example: with windowSeconds 30 and the last show 10 seconds ago, 10000 <= 30000, so the
		// unit is capped. The long cast keeps large windows from overflowing int multiplication.
		boolean timeWindowCapped = windowSeconds > 0
				&& (currentTime - lastShownTime) <= (long) windowSeconds * 1000;
		boolean impressionCapped = impressionLimit > 0 && count >= impressionLimit;
		boolean capped = timeWindowCapped || impressionCapped;

		// decoded strings are not used
		StringDecoder.decode(new byte[]{}, "");
		StringDecoder.decode(new byte[]{}, "");
		StringDecoder.decode(new byte[]{}, "");
		StringDecoder.decode(new byte[]{}, "");
		StringDecoder.decode(new byte[]{}, "");
		StringDecoder.decode(new byte[]{}, "");

		return capped;
	}

	private String getStorageKey() {
		return storagePrefix + adUnitId;
	}

	private void persist() {
		AppHelper.saveInt(context, getStorageKey(), count);
	}

	/**
	 * Clears only the count; lastShownTime stays, so a running time window still blocks shows.
	 */
	public void reset() {
		count = 0;
		persist();
	}

	public void setWindowSeconds(int windowSeconds) {
		this.windowSeconds = windowSeconds;
	}

	public boolean canShow() {
		return !isCapped();
	}

	/**
	 * The count goes to storage, but the timestamp stays in memory only.
	 */
	public void recordShow() {
		count++;
		lastShownTime = System.currentTimeMillis();
		persist();
	}

	public void setImpressionLimit(int impressionLimit) {
		this.impressionLimit = impressionLimit;
	}
}
