/*
 * Tells a caller that a banner adapter loaded, or gives an error code and message.
 */
package ads3;

public interface BannerListener {

	void onBannerLoaded(BannerAdAdapter adapter);

	void onBannerError(int code, String errorMessage);
}
