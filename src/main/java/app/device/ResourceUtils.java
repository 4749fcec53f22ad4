/*
 * Finds the status bar height by looking up a resource identifier from three decoded names and
 * converting that dimension to whole pixels.
 */
package app.device;

import android.content.Context;
import android.content.res.Resources;

import strings.StringDecoder;

public class ResourceUtils {
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        int statusBarHeight = 0;
        // getIdentifier returns 0 when nothing matches, so the height then stays 0.
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelOffset(resourceId);
        }
        return statusBarHeight;
    }
}
