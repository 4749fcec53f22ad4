/*
 * Converts int and long values to and from bytes through ByteBuffer, whose default order is
 * big-endian, so fromInt(1) gives 0, 0, 0, 1 and toInt of those four bytes gives 1 back.
 */
package util;

import java.nio.ByteBuffer;

/**
 * Big-endian conversions between numbers and their bytes.
 */
public final class ByteConverter {
    private ByteConverter() {
    }

    /**
     * Reads only the first four bytes and ignores any after them; an array shorter than four
     * throws BufferUnderflowException.
     */
    public static int toInt(byte[] bytes) {
        return ByteBuffer.wrap(bytes).getInt();
    }

    public static long toLong(byte[] bytes) {
        return ByteBuffer.wrap(bytes).getLong();
    }

    public static byte[] fromInt(int value) {
        return ByteBuffer.allocate(4).putInt(value).array();
    }

    public static byte[] fromLong(long value) {
        return ByteBuffer.allocate(8).putLong(value).array();
    }
}
