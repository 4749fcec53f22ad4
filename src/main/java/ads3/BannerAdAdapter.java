/*
 * Abstract banner adapter over OfferwallAd. It holds a placement id, a BannerListener and an
 * AdEventListener loader, and sets the revenue value when constructed. It defines a timeout task
 * for a 25-second limit that reports error code -1, with a message containing the placement, to
 * the listener. Subclasses implement load() and decide when to post or cancel that task.
 */
package ads3;

import android.content.Context;
import android.view.ViewGroup;

import app.ads.AdEventListener;
import app.ads.OfferwallAd;
import strings.StringDecoder;

public abstract class BannerAdAdapter extends OfferwallAd {

	protected final long timeoutMillis = 25000;

	protected Runnable timeoutTask = new Runnable() {
		@Override
		public void run() {
			// If no listener is set, the check makes a late timeout do nothing instead of
			// throwing.
			if (getListener3() != null) {
				getListener3().onBannerError(-1,
						StringDecoder.decode(new byte[]{}, "") + getPlacement() + StringDecoder.decode(new byte[]{}, ""));
			}
		}
	};

	/**
	 * Makes the banner fill its parent in both width and height.
	 */
	protected ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
			ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.MATCH_PARENT);

	/** Event loader */
	private AdEventListener loader = null;

	protected String placementId = "";

	public BannerAdAdapter(Context context, String placementId, double revenue) {
		super(context, placementId);
		setRevenue(revenue);
		this.placementId = placementId;
	}

	private BannerListener listener9;

	public BannerListener getListener3() {
		return listener9;
	}

	public void setLoader(AdEventListener loader) {
		this.loader = loader;
	}

	public void setListener(BannerListener listener) {
		listener9 = listener;
	}

	public AdEventListener getLoader() {
		return loader;
	}

	public abstract void load();

	/**
	 * Returns the id given to the constructor, the same value the superclass received as its key.
	 */
	@Override
	public String getPlacement() {
		return placementId;
	}
}
