package callbacks;

/**
 * Listener receiving text.
 */
public interface TextCallback {
    
    /**
     * Invoked with a text value.
     * @param text the text.
     */
    public void onText(String text);

}
