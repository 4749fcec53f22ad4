/*
 * Callbacks for when an ad is shown and when it is clicked.
 */
package ads3;

public interface AdInteractionListener2 {

	void onAdShown();

	void onAdClicked();
}
