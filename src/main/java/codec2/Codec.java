/*
 * Converts between strings and UTF-8 bytes by hand and frames a payload as a record: one type
 * byte, a three-byte big-endian length, then the payload. buildRecord and parseRecord are
 * inverses, and Packet is the holder parseRecord returns.
 */
package codec2;

import java.util.LinkedList;
import java.util.List;

public class Codec {

	public static final int HEADER_SIZE;

	public static final int KIND_STRING;

	public static final int KIND_BYTES;

	public static final int KIND_NUMBER;

	public static final int KIND_OBJECT;

	public static final int KIND_LIST;

	static {
		HEADER_SIZE = 4;
		KIND_STRING = 1;
		KIND_BYTES = 2;
		KIND_NUMBER = 3;
		KIND_OBJECT = 4;
		KIND_LIST = 5;

	}

	private static void noop(byte[] bytes) {
	}

	public static String decodeUtf8(byte[] bytes) {
		int len = bytes.length;
		List<Integer> chars = new LinkedList();

		int i;
		int b1;
		int b2;
		// The lead byte picks the width: below 128 one byte, below 224 two, otherwise three; the
		// update clause stores each code point. Example C3 A9: (195&63)<<6 = 192 plus 169&63 = 41
		// gives 233, é. A cut-off sequence throws ArrayIndexOutOfBoundsException.
		for(i = 0; i < len; chars.add(b1)) {
			b1 = bytes[i] & 255;
			if(b1 < 128) {
				++i;
			}
			else if(b1 < 224) {
				b2 = bytes[i + 1] & 255;
				b1 = ((b1 & 63) << 6) + (b2 & 63);
				i += 2;
			}
			else {
				b2 = bytes[i + 1] & 255;
				int b3 = bytes[i + 2] & 255;
				b1 = ((b1 & 15) << 12) + ((b2 & 63) << 6) + (b3 & 63);
				i += 3;
			}
		}

		int[] codePoints = new int[chars.size()];

		for(i = 0; i < chars.size(); ++i) {
			Object value = chars.get(i);
			codePoints[i] = ((Number)value).intValue();
		}

		return new String(codePoints, 0, chars.size());
	}

	public static Codec.Packet parseRecord(byte[] data) {
		byte[] thisData = java.util.Arrays.copyOf(data, data.length);
		// Signed, so types above 127 read back negative: a record built with 200 parses as -56.
		byte type = thisData[0];
		// 24-bit big-endian payload length
		int length = ((thisData[1] & 255) << 16) + ((thisData[2] & 255) << 8) + (thisData[3] & 255);
		if(length > thisData.length - HEADER_SIZE) {
			throw new IllegalArgumentException("Record length " + length + " exceeds available data " + (thisData.length - HEADER_SIZE));
		}
		byte[] payload;
		if(length > 0) {
			payload = new byte[length];
		}
		else {
			payload = new byte[0];
		}

		int index = 0;

		// Bytes past the stated length are ignored: {5,0,0,2,'a','b','c'} gives type 5 and payload
		// "ab".
		for(int count = payload.length; index < count; ++index) {
			byte value = thisData[index + 4];
			payload[index] = value;
		}

		return new Codec.Packet(type, payload);
	}

	public static byte[] buildRecord(int type, byte[] data) {
		int len;
		if(data != null) {
			len = data.length;
		}
		else {
			len = 0;
		}

		// Null data yields a bare header with length 0; 300 bytes gives length bytes 0, 1, 44, and
		// length bits past 24 are lost.
		byte[] fullData = new byte[len + 4];
		fullData[0] = (byte)type;
		fullData[1] = (byte)(len >> 16);
		fullData[2] = (byte)(len >> 8);
		fullData[3] = (byte)(len << 24 >> 24);
		int index = 0;
		if(data != null) {
			for(int count = data.length; index < count; ++index) {
				byte value = data[index];
				fullData[index + 4] = value;
			}

			return fullData;
		}
		else {
			return fullData;
		}
	}

	public static byte[] encodeUtf8(String str) {
		// No char takes more than three bytes here, so the buffer cannot overflow and is trimmed
		// to pos at the end; é (233) becomes 195, 169.
		byte[] bytes = new byte[str.length() * 3];
		int pos = 0;
		int i = 0;
		int count = str.length();


		for(; i < count; ++i) {
			int charCode = str.codePointAt(i);
			int[] pointList = (int[])null;
			if(charCode <= 127) {
				pointList = new int[]{charCode};
			}
			else if(charCode <= 2047) {
				pointList = new int[]{charCode >> 6 | 192, charCode & 63 | 128};
			}
			else {
				pointList = new int[]{charCode >> 12 | 224, (charCode & 4032) >> 6 | 128, charCode & 63 | 128};
			}

			int j = 0;

			for(int n = pointList.length; j < n; ++j) {
				int it = pointList[j];
				bytes[pos] = (byte)it;
				++pos;
			}
		}

		bytes = java.util.Arrays.copyOfRange(bytes, 0, pos);
		return bytes;
	}

		public static class Packet {
		int type;

		byte[] payload;

		public int getType() {
			return this.type;
		}

		public void setType(int type) {
			this.type = type;
		}

		public void setPayload(byte[] payload) {
			this.payload = payload;
		}

		public byte[] getPayload() {
			return this.payload;
		}

		public Packet(int type, byte[] payload) {
			this.type = type;
			this.payload = payload;
		}

	}

}
