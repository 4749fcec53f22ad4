/*
 * Abstract rewarded adapter over BannerAd. It keeps an ad unit id, an AdLoadListener2 loader and
 * an AdListener callback alongside the superclass impression key. Subclasses implement load();
 * callers fetch the loader and listener through getters.
 */
package ads3;

import android.content.Context;

import app.ads.AdLoadListener2;
import app.ads.BannerAd;

public abstract class RewardedAdAdapter extends BannerAd {

	private String unitId4 = null;

	private AdLoadListener2 loader = null;

	public RewardedAdAdapter(Context context, String impressionKey, String unitId) {
		super(context, impressionKey);
		unitId4 = unitId;
	}

	public void setLoader(AdLoadListener2 callback) {
		this.loader = callback;
	}

	public abstract void load();

	public AdLoadListener2 getLoader() {
		return loader;
	}

	private AdListener listener12;

	public void setListener(AdListener callback) {
		listener12 = callback;
	}

	public AdListener getListener6() {
		return listener12;
	}

	public String getUnitId() {
		return unitId4;
	}
}
