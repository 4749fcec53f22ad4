package listeners;

/** What an ad module tells of a splash ad: a full-screen ad's events, and its skip or end. */
public interface SplashCallback extends AdEventListener2 {
    void onAdSkipped();

    void onAdFinished();
}
