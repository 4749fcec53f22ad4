/*
 * Abstract adapter over InterstitialAd2. It stores an ad unit id, an app.ads InterstitialListener
 * loader and an AdListener callback, each set and read through plain accessors. Subclasses
 * implement load().
 */
package ads3;

import android.content.Context;

import app.ads.InterstitialAd2;
import app.ads.InterstitialListener;

public abstract class NativeAdAdapter extends InterstitialAd2 {

	private String unitId3 = null;

	/**
	 * This is the InterstitialListener imported from app.ads, not the ads3 interface of the same
	 * name.
	 */
	private InterstitialListener loader = null;

	public NativeAdAdapter(Context context, String impressionKey, String unitId) {
		super(context, impressionKey);
		unitId3 = unitId;
	}

	public InterstitialListener getLoader() {
		return loader;
	}

	public void setLoader(InterstitialListener loader) {
		this.loader = loader;
	}

	public abstract void load();

	private AdListener listener11;

	public AdListener getListener5() {
		return listener11;
	}

	public void setListener(AdListener callback) {
		listener11 = callback;
	}

	public String getUnitId() {
		return unitId3;
	}
}
