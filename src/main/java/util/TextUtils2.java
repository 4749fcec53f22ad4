/*
 * Treats a null string and a zero-length string alike as empty.
 */
package util;

public final class TextUtils2 {
    private TextUtils2() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
