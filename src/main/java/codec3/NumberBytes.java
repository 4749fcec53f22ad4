/*
 * Converts between ints or longs and byte arrays: the Le methods use ByteBuffer in little-endian
 * order, and the others delegate to ByteConverter.
 */
package codec3;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import util.ByteConverter;

public class NumberBytes {

	public static long readLongLe(byte[] bytes){
		// Reads the first eight bytes; a shorter array throws BufferUnderflowException, and any
		// extra bytes are ignored.
		return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getLong();
	}

	public static int readInt(byte[] inTemp) {
		return ByteConverter.toInt(inTemp);
	}

	public static long readLong(byte[] inTemp){
		return ByteConverter.toLong(inTemp);
	}

    public static byte[] intToBytes(int filLen) {
		return ByteConverter.fromInt(filLen);
	}

	public static byte[] longToBytes(long fileId) {
		return ByteConverter.fromLong(fileId);
	}

	public static int readIntLe(byte[] inTemp){
		// Reads the first four bytes; a shorter array throws BufferUnderflowException.
		return ByteBuffer.wrap(inTemp).order(ByteOrder.LITTLE_ENDIAN).getInt();
	}

	public static byte[] intToBytesLe(int filLen) {
		// Example: 1 becomes {1, 0, 0, 0}, least significant byte first.
		return ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(filLen).array();
	}
	public static byte[] longToBytesLe(long fileId) {
		return ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(fileId).array();
	}

}
