/*
 * Exposes one shared string constant, decoded once when the class initializes.
 */
package app.runtime;

import strings.StringDecoder;

public class AppConstants {
	public static final String textValue = StringDecoder.decode(new byte[]{}, "");
}
