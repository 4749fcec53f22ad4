/*
 * Abstract fullscreen adapter over BannerAd. It sets the revenue when constructed and holds an
 * InterstitialListener. It defines a 25-second timeout task that reports error -1, with the
 * placement in the message, only if a listener is set. Subclasses implement show().
 */
package ads3;

import android.content.Context;

import app.ads.BannerAd;
import strings.StringDecoder;

public abstract class FullscreenAdAdapter extends BannerAd {

	protected final long timeoutMillis = 25000;

	protected Runnable timeoutTask = new Runnable() {
		@Override
		public void run() {
			if (getListener4() != null) {
				getListener4().onInterstitialError(-1,
						StringDecoder.decode(new byte[]{}, "") + getPlacement() + StringDecoder.decode(new byte[]{}, ""));
			}
		}
	};

	public FullscreenAdAdapter(Context context, String impressionKey, double revenue) {
		super(context, impressionKey);
		setRevenue(revenue);
	}

	private InterstitialListener listener10;

	public InterstitialListener getListener4() {
		return listener10;
	}

	public abstract void show();

	public void setListener(InterstitialListener listener) {
		listener10 = listener;
	}
}
