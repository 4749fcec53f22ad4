/*
 * Holds the event-name constants for app lifecycle stages, frame startup, launcher steps and
 * connection quality, connection states and the store referrer. Each is a static final String
 * produced by StringDecoder when the class initializes.
 */
package app.core2;

import strings.StringDecoder;

/**
 * Event names for launcher stages and connection states.
 */
public class LauncherEvents {

    // App Lifecycle Events
    public static final String appStart = StringDecoder.decode(new byte[]{}, "");
    /**
     * All fields are assigned in declaration order during class initialization, so the first read
     * of any one of them decodes every constant in the class.
     */
    public static final String activityCreate = StringDecoder.decode(new byte[]{}, "");
    public static final String activityCreateEnd = StringDecoder.decode(new byte[]{}, "");
    public static final String activityResume = StringDecoder.decode(new byte[]{}, "");

    // Frame Startup Events
    public static final String socketStart = StringDecoder.decode(new byte[]{}, "");
    public static final String loginStart = StringDecoder.decode(new byte[]{}, "");
    public static final String socketConnected = StringDecoder.decode(new byte[]{}, "");
    public static final String loginSucceed = StringDecoder.decode(new byte[]{}, "");
    public static final String engineInitialized = StringDecoder.decode(new byte[]{}, "");

    // Launcher Step and Connection Quality
    public static final String empty = StringDecoder.decode(new byte[]{}, "");
    /**
     * Values like step and wssQuality are fixed for the life of the process once decoded, so
     * callers can hold onto them freely.
     */
    public static final String step = StringDecoder.decode(new byte[]{}, "");
    public static final String wssQuality = StringDecoder.decode(new byte[]{}, "");

    // Connection States
    public static final String connect = StringDecoder.decode(new byte[]{}, "");
    /**
     * The connection-state names form their own group, separate from the frame startup names
     * above, even where the wording is similar, such as loginSuccess here and loginSucceed there.
     */
    public static final String open = StringDecoder.decode(new byte[]{}, "");
    public static final String handshake = StringDecoder.decode(new byte[]{}, "");
    public static final String handshakeSuccess = StringDecoder.decode(new byte[]{}, "");
    public static final String login = StringDecoder.decode(new byte[]{}, "");
    public static final String loginSuccess = StringDecoder.decode(new byte[]{}, "");
    public static final String loginFailed = StringDecoder.decode(new byte[]{}, "");
    public static final String closed = StringDecoder.decode(new byte[]{}, "");
    public static final String failure = StringDecoder.decode(new byte[]{}, "");

    // Store Referrer
    public static final String storeReferrer = StringDecoder.decode(new byte[]{}, "");
}
