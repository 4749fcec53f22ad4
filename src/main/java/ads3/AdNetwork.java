/*
 * String constants whose names mark ad networks, plus none and empty markers. Each value is
 * decoded once, when the class initializes, and shared as a public static final.
 */
package ads3;

import strings.StringDecoder;

public class AdNetwork {
	
    public static final String BIGO = StringDecoder.decode(new byte[]{}, "");
    
    public static final String BIGOADS = StringDecoder.decode(new byte[]{}, "");
    
    public static final String NEWBYEAR = StringDecoder.decode(new byte[]{}, "");
    
    public static final String TOPON = StringDecoder.decode(new byte[]{}, "");
    
    public static final String NONE = StringDecoder.decode(new byte[]{}, "");
    
    public static final String EMPTY = StringDecoder.decode(new byte[]{}, "");
    
    public static final String TRADPLUS = StringDecoder.decode(new byte[]{}, "");
    
}
