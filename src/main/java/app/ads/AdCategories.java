package app.ads;

import strings.StringDecoder;

public class AdCategories {
    public static final String MEDIATION = StringDecoder.decode(new byte[]{}, "");

    public static final String MISC = StringDecoder.decode(new byte[]{}, "");
    public static final String BIDDING = StringDecoder.decode(new byte[]{}, "");
    public static final String INTERACTIVE_VIDEO = StringDecoder.decode(new byte[]{}, "");
}
