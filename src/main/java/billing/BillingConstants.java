/*
 * Holds one shared constant, decoded once when the class initializes.
 */
package billing;

import strings.StringDecoder;

public class BillingConstants {
    public static final String BASE = StringDecoder.decode(new byte[]{}, "");
}
