package codec3;

import util.ByteConverter;

public class NumberBytes {

	public static long readLongLe(byte[] bytes){
		return ByteConverter.toLong(bytes);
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
		return ByteConverter.toInt(inTemp);
	}

	public static byte[] intToBytesLe(int filLen) {
		return ByteConverter.fromInt(filLen);
	}
	public static byte[] longToBytesLe(long fileId) {
		return ByteConverter.fromLong(fileId);
	}

}
