package app.config3;

import layaair.game.browser.ExportJavaFunction;

/** Tells the game, once it has started, the parameter it was launched with. */
public class GameLauncher {
    private static final GameLauncher instance = new GameLauncher();

    public static GameLauncher getInstance() {
        return instance;
    }

    public void onLaunch() {
        ExportJavaFunction.CallBackToJS(JsBridgeApi.class, "onLaunch", AdEventListener.getInstance().getLaunchParam());
    }
}
