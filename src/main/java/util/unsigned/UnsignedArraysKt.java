/*
 * Static helpers for comparing and printing short, int, byte and long arrays. Each method forwards
 * unchanged to the method of the same name and parameter type in its superclass UnsignedArrays.
 * The private constructor keeps the class from being instantiated, and each method is marked
 * @SinceKotlin with version 1.4.
 */
package util.unsigned;

import meta.InlineOnly;
import kotlin.SinceKotlin;

import annotations4.NonNull2;
import annotations4.Nullable2;

public final class UnsignedArraysKt extends UnsignedArrays {
    private UnsignedArraysKt() {
    }

    @InlineOnly
    @SinceKotlin(version = "1.4")
    public static boolean contentEquals(@Nullable2 short[] uShortArray, @Nullable2 short[] uShortArray2) {
        // The explicit UnsignedArrays qualifier calls the superclass's static method with the same
        // signature; an unqualified call would resolve to this method and recurse.
        return UnsignedArrays.contentEquals(uShortArray, uShortArray2);
    }

    @InlineOnly
    @SinceKotlin(version = "1.4")
    public static boolean contentEquals(@Nullable2 int[] uIntArray, @Nullable2 int[] uIntArray2) {
        return UnsignedArrays.contentEquals(uIntArray, uIntArray2);
    }

    @InlineOnly
    @SinceKotlin(version = "1.4")
    public static boolean contentEquals(@Nullable2 byte[] uByteArray, @Nullable2 byte[] uByteArray2) {
        return UnsignedArrays.contentEquals(uByteArray, uByteArray2);
    }

    @InlineOnly
    @SinceKotlin(version = "1.4")
    public static boolean contentEquals(@Nullable2 long[] uLongArray, @Nullable2 long[] uLongArray2) {
        return UnsignedArrays.contentEquals(uLongArray, uLongArray2);
    }

    @InlineOnly
    @NonNull2
    @SinceKotlin(version = "1.4")
    public static String contentToString(@Nullable2 byte[] uByteArray) {
        // The result string and any null handling come from UnsignedArrays.contentToString; this
        // method adds nothing of its own.
        return UnsignedArrays.contentToString(uByteArray);
    }

    @InlineOnly
    @NonNull2
    @SinceKotlin(version = "1.4")
    public static String contentToString(@Nullable2 int[] uIntArray) {
        return UnsignedArrays.contentToString(uIntArray);
    }

    @InlineOnly
    @NonNull2
    @SinceKotlin(version = "1.4")
    public static String contentToString(@Nullable2 short[] uShortArray) {
        return UnsignedArrays.contentToString(uShortArray);
    }

    @InlineOnly
    @NonNull2
    @SinceKotlin(version = "1.4")
    public static String contentToString(@Nullable2 long[] uLongArray) {
        return UnsignedArrays.contentToString(uLongArray);
    }
}
