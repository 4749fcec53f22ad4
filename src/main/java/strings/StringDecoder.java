package strings;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the decoder of the strings the code hides: it applies no key and decodes nothing,
 * it hands back the bytes as they are. The code calls it as decode, b and fix.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(byte[] data, String key) {
        return new String(data, StandardCharsets.UTF_8);
    }

    public static String b(byte[] data, String key) {
        return decode(data, key);
    }

    public static String fix(byte[] data, String key) {
        return decode(data, key);
    }
}
