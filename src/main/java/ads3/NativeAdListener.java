/*
 * Tells a caller that a native loader finished, or gives an error code and message.
 */
package ads3;

public interface NativeAdListener {

	void onNativeAdLoaded(NativeAdLoader adAdapter);

	void onNativeAdError(int code, String errorMessage);
}
