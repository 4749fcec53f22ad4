/*
 * Shares one main-looper Handler, a PurchaseListener slot and a tag string as process-wide
 * statics.
 */
package billing;

import android.os.Handler;
import android.os.Looper;

public class MainHandler {
	public static String tag = "";

	private static final Handler handler = new Handler(Looper.getMainLooper());
	public static PurchaseListener listener;
	
	public static Handler getHandler() {
		return handler;
	}
}
