package util.unsigned;

import java.util.Arrays;
import java.util.StringJoiner;
import java.util.function.IntFunction;

/**
 * Helpers for arrays that hold unsigned values (Kotlin's UByteArray, UShortArray, UIntArray and
 * ULongArray are such arrays of byte, short, int and long): equal when their bits are equal, and
 * printed as unsigned numbers.
 */
public class UnsignedArrays {
    UnsignedArrays() {
    }

    public static boolean contentEquals(short[] a, short[] b) {
        return Arrays.equals(a, b);
    }

    public static boolean contentEquals(int[] a, int[] b) {
        return Arrays.equals(a, b);
    }

    public static boolean contentEquals(byte[] a, byte[] b) {
        return Arrays.equals(a, b);
    }

    public static boolean contentEquals(long[] a, long[] b) {
        return Arrays.equals(a, b);
    }

    public static String contentToString(byte[] array) {
        return array == null ? "null" : join(array.length, i -> Integer.toString(Byte.toUnsignedInt(array[i])));
    }

    public static String contentToString(int[] array) {
        return array == null ? "null" : join(array.length, i -> Integer.toUnsignedString(array[i]));
    }

    public static String contentToString(short[] array) {
        return array == null ? "null" : join(array.length, i -> Integer.toString(Short.toUnsignedInt(array[i])));
    }

    public static String contentToString(long[] array) {
        return array == null ? "null" : join(array.length, i -> Long.toUnsignedString(array[i]));
    }

    private static String join(int length, IntFunction<String> item) {
        StringJoiner joiner = new StringJoiner(", ", "[", "]");
        for (int i = 0; i < length; i++) joiner.add(item.apply(i));
        return joiner.toString();
    }
}
