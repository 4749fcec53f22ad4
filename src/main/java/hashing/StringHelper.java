/*
 * Offers static forwarding methods that hand their arguments unchanged to HashCore or HashUtil and
 * return the result, giving callers one entry point for both.
 */
package hashing;

import annotations4.NonNull2;
import annotations4.Nullable2;

public final class StringHelper {

    public static final int getInt() {
        return HashCore.getInt();
    }

    public static final int resolveInt(@NonNull2 String value, int start, int end, int seed) {
        return HashUtil.resolveInt(value, start, end, seed);
    }

    public static final long resolveLong(@NonNull2 String value, long seed, long offset, long multiplier) {
        return HashUtil.resolveLong(value, seed, offset, multiplier);
    }

    /**
     * Marked Nullable2, so callers must handle a null result; the input is marked NonNull2 and
     * must not be null.
     */
    @Nullable2
    public static final String findString(@NonNull2 String input) {
        return HashCore.findString(input);
    }

    @NonNull2
    public static final String resolveString(@NonNull2 String left, @NonNull2 String right) {
        return HashUtil.resolveString(left, right);
    }

    public static final boolean resolveBoolean(@NonNull2 String input, boolean flag) {
        return HashUtil.resolveBoolean(input, flag);
    }

    /**
     * The two WithDefaults variants carry no NonNull2 marks and pass mask and marker through
     * untouched, leaving their handling to HashUtil.
     */
    public static int resolveIntWithDefaults(String value, int start, int end, int seed, int mask, Object marker) {
        return HashUtil.resolveIntWithDefaults(value, start, end, seed, mask, marker);
    }

    public static long resolveLongWithDefaults(String value, long seed, long offset, long multiplier, int mask, Object marker) {
        return HashUtil.resolveLongWithDefaults(value, seed, offset, multiplier, mask, marker);
    }
}
