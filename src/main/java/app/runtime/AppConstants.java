package app.runtime;

import decoder.StringDecoder;

public class AppConstants {
	public static final String textValue = StringDecoder.decode(new byte[]{}, "");
}
