package app.sdk.core;

import strings.StringDecoder;

public class PrefKeys {
    public static final String OLDPG_INVITE_CODE_KEY = StringDecoder.decode(/*S*/new byte[]{}, /*K*/ "");
    public static final String URLS_WEIGHT_KEY = StringDecoder.decode(/*S*/new byte[]{}, /*K*/ "");
    public static final String IDFA_KEY = StringDecoder.decode(/*S*/new byte[]{}, /*K*/ "");
    public static final String FILE_CONF_KEY = StringDecoder.decode(/*S*/new byte[]{}, /*K*/ "");
    public static final String FILE_MSG_IAP_VERIFY_TOKEN_KEY = StringDecoder.decode(/*S*/new byte[]{}, /*K*/ "");
    public static final String FILE_MSG_IAP_VERIFY_TOKEN_MM2_KEY = StringDecoder.decode(/*S*/new byte[]{}, /*K*/ "");
    public static final String USER_STUFF_TURN_KEY = StringDecoder.decode(/*S*/new byte[]{}, /*K*/ "");
    public static final String EMPTY_KEY = StringDecoder.decode(/*S*/new byte[]{}, /*K*/ "");
    public static final String IP_COUNTRY_KEY = StringDecoder.decode(/*S*/new byte[]{}, /*K*/ "");
    public static final String MM2_FILE_CONF_KEY = StringDecoder.decode(/*S*/new byte[]{}, /*K*/ "");
    public static final String FIRST_LAUNCHER_KEY = StringDecoder.decode(/*S*/new byte[]{}, /*K*/ "");
    public static final String APP_LAUNCH_TIME_KEY = StringDecoder.decode(/*S*/new byte[]{}, /*K*/ "");
    public static final String IAP_CONSUMED_ORDER_SET_KEY = StringDecoder.decode(/*S*/new byte[]{}, /*K*/ "");
    public static final String GAME_SETTINGS_KEY = StringDecoder.decode(/*S*/new byte[]{}, /*K*/ "");
    public static final String INSTALL_REFERRER_KEY = StringDecoder.decode(/*S*/new byte[]{}, /*K*/ "");
    public static final String INSTALL_REFERRER_SAMSUNG_KEY = StringDecoder.decode(/*S*/new byte[]{}, /*K*/ "");
    public static final String APP_SDK_CONFIG_KEY = StringDecoder.decode(/*S*/new byte[]{}, /*K*/ "");
    public static final String SPLASH_AD_TOGGLE_KEY = StringDecoder.decode(/*S*/new byte[]{}, /*K*/ "");
    public static final String SPLASH_AD_CUSTOM_TOGGLE_KEY = StringDecoder.decode(/*S*/new byte[]{}, /*K*/ "");
    public static final String APP_LIFECYCLE_GOOGLEPLAY_KEY = StringDecoder.decode(/*S*/new byte[]{}, /*K*/ "");
    public static final String APP_SESSION_TIMES_KEY = StringDecoder.decode(/*S*/new byte[]{}, /*K*/ "");

}
