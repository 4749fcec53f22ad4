package listeners;

/** The end of an ad module's initialisation. */
public interface InitCallback {
    void onInitializationFinished(boolean success, String message);
}
