package app.sdk.core;

import strings.StringDecoder;

public class EncodedConstants {
    public static final String primaryToken = StringDecoder.decode(/*S*/new byte[]{}, /*K*/"");
    public static final String secondaryToken = StringDecoder.decode(/*S*/new byte[]{}, /*K*/"");
    public static final String tertiaryToken = StringDecoder.decode(/*S*/new byte[]{}, /*K*/"");
    public static final String quaternaryToken = StringDecoder.decode(/*S*/new byte[0], /*K*/"");
    public static final String quinaryToken = StringDecoder.decode(/*S*/new byte[]{}, /*K*/"");
    public static final String senaryToken = StringDecoder.decode(/*S*/new byte[0], /*K*/"");
    public static final String septenaryToken = StringDecoder.decode(/*S*/new byte[]{}, /*K*/"");
    public static final String octonaryToken = StringDecoder.decode(/*S*/new byte[]{}, /*K*/"");
    public static final String nonaryToken = StringDecoder.decode(/*S*/new byte[]{}, /*K*/"");
    public static final String[] tokenList = {
        StringDecoder.decode(/*S*/new byte[]{}, /*K*/""),
        StringDecoder.decode(/*S*/new byte[]{}, /*K*/""),
        StringDecoder.decode(/*S*/new byte[]{}, /*K*/"")
    };

}
