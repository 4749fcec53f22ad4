package app.analytics2;

import strings.StringDecoder;

public class StringConstants {

    public static final String defaultString = StringDecoder.decode(new byte[]{}, "");
}
