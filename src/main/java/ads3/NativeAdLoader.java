/*
 * Abstract native-ad loader over InterstitialAd2. It sets the revenue when constructed and holds a
 * NativeAdListener. It defines a 25-second timeout task that reports error -1, with the placement
 * in the message, only when a listener is set. Subclasses implement load().
 */
package ads3;

import android.content.Context;

import app.ads.InterstitialAd2;
import strings.StringDecoder;

public abstract class NativeAdLoader extends InterstitialAd2 {

	protected final long timeoutMillis = 25000;

	protected Runnable timeoutTask = new Runnable() {
		@Override
		public void run() {
			if (getListener2() != null) {
				getListener2().onNativeAdError(-1,
						StringDecoder.decode(new byte[]{}, "") + getPlacement() + StringDecoder.decode(new byte[]{}, ""));
			}
		}
	};

	public NativeAdLoader(Context context, String impressionKey, double revenue) {
		super(context, impressionKey);
		setRevenue(revenue);
	}

	private NativeAdListener listener2;

	public NativeAdListener getListener2() {
		return listener2;
	}

	public void setListener(NativeAdListener listener) {
		listener2 = listener;
	}

	public abstract void load();
}
