package app.analytics2;

import decoder.StringDecoder;

public class StringConstants {

    public static final String defaultString = StringDecoder.decode(new byte[]{}, "");
}
