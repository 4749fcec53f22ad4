package layaair.game.browser;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the LayaAir engine's Java-to-JS bridge (the engine is a host, not rebuilt): it runs
 * no script; each call back to the game is written down, in order, in {@link #calls} as
 * "method=value".
 */
public class ExportJavaFunction {
    public static final List<String> calls = new ArrayList<>();

    public static void CallBackToJS(Object target, String method, Object value) {
        synchronized (calls) {
            calls.add(method + "=" + value);
        }
    }
}
