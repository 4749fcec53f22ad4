package codec3;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import strings.StringDecoder;

public final class ProtoWriter {
	public static final int FIXED64_SIZE = 8;
	public static final int FIXED32_SIZE = 4;
	private ByteArrayOutputStream buffer = new ByteArrayOutputStream();

	public ProtoWriter() {

	}

	public void writeRaw(byte[] b, int pos, int length) {
		buffer.write(b, pos, length);
	}

	public byte[] toByteArray() {
		return buffer.toByteArray();
	}

	public void writeFixed32(int value) throws IOException {
		writeRawLittleEndian32(value);
	}

	public void writeVarint64(long value) {
		writeRawVarint64(value);
	}

	public void writeVarint32(int value) throws IOException {
		writeRawVarint32(value);
	}

	public void writeRawVarint32(int value) {
		while (true) {
			if ((value & ~0x7F) == 0) {
				writeRawByte(value);
				return;
			} else {
				writeRawByte((value & 0x7F) | 0x80);
				value >>>= 7;
			}
		}
	}

	public void writeSInt64(long value) throws IOException {
		writeRawVarint64(encodeZigZag64(value));
	}

	public void writeInt32(int value) throws IOException {
		writeInt32NoTag(value);
	}

	public void writeFixed64(long value) throws IOException {
		writeRawLittleEndian64(value);
	}

	public void writeRawByte(int value) {
		writeRawByte((byte) value);
	}

	public void writeRawVarint64(long value) {
		while (true) {
			if ((value & ~0x7FL) == 0) {
				writeRawByte((int) value);
				return;
			} else {
				writeRawByte(((int) value & 0x7F) | 0x80);
				value >>>= 7;
			}
		}
	}

	public void writeInt32NoTag(int value) {
		if (value >= 0) {
			writeRawVarint32(value);
		} else {
			// Must sign-extend.
			writeRawVarint64(value);
		}
	}

	public void writeRawLittleEndian64(final long value) {
		writeRawByte(((int) (value)) & 0xFF);
		writeRawByte(((int) (value >> 8)) & 0xFF);
		writeRawByte(((int) (value >> 16)) & 0xFF);
		writeRawByte(((int) (value >> 24)) & 0xFF);
		writeRawByte(((int) (value >> 32)) & 0xFF);
		writeRawByte(((int) (value >> 40)) & 0xFF);
		writeRawByte(((int) (value >> 48)) & 0xFF);
		writeRawByte(((int) (value >> 56)) & 0xFF);
	}

	public void writeSFixed32(int value) throws IOException {
		writeRawLittleEndian32(value);
	}

	public void writeUInt64NoTag(long valueNoTag) throws IOException {
		writeRawVarint64(valueNoTag);
	}

	public void writeRawLittleEndian32(final int value) {
		writeRawByte((value) & 0xFF);
		writeRawByte((value >> 8) & 0xFF);
		writeRawByte((value >> 16) & 0xFF);
		writeRawByte((value >> 24) & 0xFF);
	}

	public void writeSFixed64(long value) throws IOException {
		writeRawLittleEndian64(value);
	}

	public void writeSInt32(int value) {
		writeRawVarint32(encodeZigZag32(value));
	}

	public void writeRawByte(final byte value) {
		buffer.write(value);
	}

	public void writeDouble(double value) {
		writeRawLittleEndian64(Double.doubleToRawLongBits(value));
	}

	public void writeFloat(float value) {
		writeRawLittleEndian32(Float.floatToRawIntBits(value));
	}

	public void writeString(String value) throws IOException {
		final byte[] bytes = value.getBytes(StringDecoder.decode(new byte[]{}, ""));
		writeRawVarint32(bytes.length);
		writeByteArray(bytes);
	}

	public void writeBool(boolean value) throws IOException {
		writeRawByte(value ? 1 : 0);
	}

	public void writeByteArray(byte[] value) {
		writeRaw(value, 0, value.length);
	}

	/**
	 * Encode a ZigZag-encoded 32-bit value. ZigZag encodes signed integers into
	 * values that can be efficiently encoded with varint. (Otherwise, negative
	 * values must be sign-extended to 64 bits to be varint encoded, thus always
	 * taking 10 bytes on the wire.)
	 *
	 * @param n
	 *            A signed 32-bit integer.
	 * @return An unsigned 32-bit integer, stored in a signed int because Java
	 *         has no explicit unsigned support.
	 */
	public static int encodeZigZag32(final int n) {
		// Note: the right-shift must be arithmetic
		return (n << 1) ^ (n >> 31);
	}

	/**
	 * Encode a ZigZag-encoded 64-bit value. ZigZag encodes signed integers into
	 * values that can be efficiently encoded with varint. (Otherwise, negative
	 * values must be sign-extended to 64 bits to be varint encoded, thus always
	 * taking 10 bytes on the wire.)
	 *
	 * @param n
	 *            A signed 64-bit integer.
	 * @return An unsigned 64-bit integer, stored in a signed int because Java
	 *         has no explicit unsigned support.
	 */
	public static long encodeZigZag64(final long n) {
		// Note: the right-shift must be arithmetic
		return (n << 1) ^ (n >> 63);
	}

	/**
	 * Compute the number of bytes that would be needed to encode a varint.
	 * {@code value} is treated as an unsigned integer, so it won't be
	 * sign-extended if negative.
	 */
	public static int computeRawVarint32Size(final int value) {
		if ((value & (0xffffffff << 7)) == 0)
			return 1;
		if ((value & (0xffffffff << 14)) == 0)
			return 2;
		if ((value & (0xffffffff << 21)) == 0)
			return 3;
		if ((value & (0xffffffff << 28)) == 0)
			return 4;
		return 5;
	}

	/**
	 * Compute the number of bytes that would be needed to encode a varint.
	 */
	public static int computeRawVarint64Size(final long value) {
		if ((value & (0xffffffffffffffffL << 7)) == 0)
			return 1;
		if ((value & (0xffffffffffffffffL << 14)) == 0)
			return 2;
		if ((value & (0xffffffffffffffffL << 21)) == 0)
			return 3;
		if ((value & (0xffffffffffffffffL << 28)) == 0)
			return 4;
		if ((value & (0xffffffffffffffffL << 35)) == 0)
			return 5;
		if ((value & (0xffffffffffffffffL << 42)) == 0)
			return 6;
		if ((value & (0xffffffffffffffffL << 49)) == 0)
			return 7;
		if ((value & (0xffffffffffffffffL << 56)) == 0)
			return 8;
		if ((value & (0xffffffffffffffffL << 63)) == 0)
			return 9;
		return 10;
	}
}
