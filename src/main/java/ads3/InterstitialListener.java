/*
 * Tells a caller that a fullscreen adapter loaded, or gives an error code and message.
 */
package ads3;

public interface InterstitialListener {

	void onInterstitialLoaded(FullscreenAdAdapter adAdapter);

	void onInterstitialError(int code, String errorMessage);
}
