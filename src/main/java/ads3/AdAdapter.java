/*
 * Abstract ad adapter built on OfferwallAd. It passes the context and impression key to its
 * superclass and keeps an ad unit id and an AdListener callback. Subclasses fetch the ad in
 * load().
 */
package ads3;

import android.content.Context;

import app.ads.AdEventListener;
import app.ads.OfferwallAd;

public abstract class AdAdapter extends OfferwallAd {

	private String unitId2 = null;

	private AdEventListener loader = null;

	public AdAdapter(Context context, String impressionKey, String unitId) {
		super(context, impressionKey);
		this.unitId2 = unitId;
	}

	public String getUnitId() {
		return unitId2;
	}

	public void setCallback(AdListener callback) {
		this.callback = callback;
	}

	private AdListener callback;

	public AdListener getCallback() {
		return callback;
	}

	public abstract void load();
}
