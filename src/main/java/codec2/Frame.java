/*
 * Encodes and parses a compact frame: a header byte, an optional base-128 tag, an optional text
 * field, then the payload to the buffer's end. Header bits 1-3 pick which fields exist through
 * hasLengthField and hasTextField; bit 0 makes the text a two-byte number instead of a
 * length-prefixed UTF-8 string. encodeFrame sizes the buffer and chains writeHeader, writeVarInt,
 * writeStringField and appendPayload, each returning the next write index; parseFrame reads the
 * sections back into FrameData.
 */
package codec2;

import org.json.JSONObject;

import strings.StringDecoder;

public class Frame {

	public static final int TNF_WELL_KNOWN_FLAG;

	public static final int TNF_MIME_FLAG;

	public static final int TNF_UNKNOWN;

	public static final int FLAG_MESSAGE_END;

	public static final int MAX_UNSIGNED_SHORT;

	public static final int FLAG_SHORT_RECORD;

	public static final int TNF_RESERVED;

	public static final int TNF_EMPTY;

	public static final int TNF_WELL_KNOWN;

	public static final int TNF_MIME_MEDIA;

	public static final int TNF_ABSOLUTE_URI;

	public static final String DECODED_TEXT;

	static {
		TNF_WELL_KNOWN_FLAG = 1;
		TNF_MIME_FLAG = 2;
		TNF_UNKNOWN = 5;
		FLAG_MESSAGE_END = 1;
		TNF_RESERVED = 7;
		MAX_UNSIGNED_SHORT = 65535;
		TNF_EMPTY = 0;
		TNF_WELL_KNOWN = 1;
		TNF_MIME_MEDIA = 2;
		TNF_ABSOLUTE_URI = 3;
		FLAG_SHORT_RECORD = 1;
		DECODED_TEXT = StringDecoder.decode(new byte[]{}, "");

	}

	/**
	 * Accepts layouts 0-3 only and throws otherwise, with the option appended to the message.
	 * Example option 2, tnf 5: 1 | 2<<1 = 5.
	 */
	public static int writeHeader(int option, int tnf, byte[] result, int i) throws java.lang.Exception {
		if((option == 0) || (option == 1) || (option == 2) || (option == 3)) {
			result[i] = (byte)(((tnf != 0 ? 1 : 0) | (option << 1)));
			return i + 1;
		}
		else {
			throw new java.lang.Exception(StringDecoder.decode(new byte[]{}, "") + option);
		}
	}

	/**
	 * Writes the low seven bits plus 128 while more remain, then recurses on the rest: 300 becomes
	 * 172, 2. Returns the index after the last byte.
	 */
	public static int writeVarInt(int i, byte[] result, int i2) {
		int i3 = i % 128;
		i = (int)java.lang.Math.floor(i / 128);
		i3 += i != 0 ? 128 : 0;
		result[i2] = (byte)i3;
		i2++;
		return i != 0 ? writeVarInt(i, result, i2) : i2;
	}

	/**
	 * Nonzero index: the four big-endian bytes encodeFrame made from numeric text become two
	 * bytes, throwing if above 65535 or not four long. Zero: a length byte then the bytes, or a
	 * lone 0 for null.
	 */
	public static int writeStringField(int index, byte[] text, byte[] result, int i) throws java.lang.Exception {
		if(index != 0) {
			if(text.length == 4) {
				int asciiCode = java.nio.ByteBuffer.wrap(text).getInt();
				if(asciiCode <= MAX_UNSIGNED_SHORT) {
					result[i] = (byte)((asciiCode >> 8));
					++i;
					result[i] = (byte)asciiCode;
					++i;
					return i;
				}
				else {
					throw new java.lang.Exception(StringDecoder.decode(new byte[]{}, ""));
				}
			}
			else {
				throw new java.lang.Exception(StringDecoder.decode(new byte[]{}, ""));
			}
		}
		else {
			if(text != null) {
				result[i] = (byte)text.length;
				++i;
				copyBytes(result, i, text, 0, text.length);
				i += text.length;
				return i;
			}
			else {
				result[i] = (byte)0;
				++i;
				return i;
			}
		}
	}

	public static int appendPayload(byte[] payload, byte[] result, int i) {
		copyBytes(result, i, payload, 0, payload.length);
		return i + payload.length;
	}

	public static FrameData parseFrame(byte[] buf) {
		byte[] thisBuf = java.util.Arrays.copyOf(buf, buf.length);
		int bufLen = thisBuf.length;
		int headerValue = thisBuf[0] & 255;
		int flags = headerValue & 1;
		int tnf = headerValue >> 1 & 7;
		int tag = 0;
		int lenBytes = 1;
		if(hasLengthField(tnf)) {
			int lenFlag = thisBuf[1] & 255;
			int lenValue = 0;
			byte lenShift = 0;

			// Little-endian base-128 length, 7 bits per byte
			int currLenFlag;
			// Bytes 172, 2 give 44 + 2*128 = 300; lenBytes ends just past the tag.
			do {
				currLenFlag = thisBuf[lenBytes] & 255;
				lenValue = (int)((double)lenValue + (double)(currLenFlag & 127) * java.lang.Math.pow(2.0D, (double)(lenShift * 7)));
				++lenBytes;
				++lenShift;
			} while(currLenFlag >= 128);

			tag = lenValue;
		}

		String text = (String)null;
		int typeBytes;
		if(hasTextField(tnf)) {
			text = "";
			int textLen;
			int b2;
			// Bit 0 set: two big-endian bytes become decimal text, so 0x01 0x2C reads as "300".
			if(flags != 0) {
				typeBytes = lenBytes + 1;
				b2 = thisBuf[lenBytes] & 255;
				text = text + (b2 << 8 | thisBuf[typeBytes] & 255);
				textLen = typeBytes + 1;
			}
			else {
				typeBytes = lenBytes + 1;
				int b1 = thisBuf[lenBytes] & 255;
				// A zero length byte leaves text as the empty string and copies nothing.
				if(b1 > 0) {
					b2 = 0;
					byte[] bytesBuffer = new byte[b1];
					copyBytes(bytesBuffer, b2, thisBuf, typeBytes, b1);
					String trimBuf = Codec.decodeUtf8(bytesBuffer);
					text = trimBuf;
				}

				textLen = typeBytes + b1;
			}

			// headerValue now holds the payload start; every remaining byte becomes the payload.
			headerValue = textLen;
		}
		else {
			headerValue = lenBytes;
		}

		int bytesLen = bufLen - headerValue;
		byte[] bytesBuf = new byte[bytesLen];
		copyBytes(bytesBuf, 0, thisBuf, headerValue, bytesLen);
		// The constructor takes flags before tnf, so FrameData.flags gets the layout bits and
		// FrameData.tnf the bit-0 value, matching encodeFrame's parameter names.
		return new FrameData(tag, tnf, flags, text, bytesBuf);
	}

	/**
	 * Copies forward one element at a time; indexes past either array throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public static void copyBytes(byte[] targetBytes, int target, byte[] sourceBytes, int source, int length) {
		int i = 0;

		while(i < length) {
			targetBytes[target] = sourceBytes[source];
			++i;
			++target;
			++source;
		}

	}

	public static void copyInts(int[] targetInts, int target, int[] sourceInts, int source, int length) {
		int i = 0;

		while(i < length) {
			targetInts[target] = sourceInts[source];
			++i;
			++target;
			++source;
		}

	}

	/**
	 * flags is the layout written to header bits 1-3 and decides the tag and text fields; tnf only
	 * sets bit 0. Example (5, 0, 0, "hi", {9}): size 1+1+1+2 plus data makes 6 bytes, 0, 5, 2,
	 * 'h', 'i', 9, which parseFrame reads back as tag 5, text "hi", payload {9}.
	 */
	public static byte[] encodeFrame(int tag, int flags, int tnf, String text, byte[] data) throws java.lang.Exception {
		byte[] textBytes = (byte[])null;
		int size = (hasLengthField(flags) ? varIntSize(tag) : 0) + 1;
		if(hasTextField(flags)) {
			if(tnf != 0) {
				textBytes = new byte[4];
				int ie = 0;

				try {
					// Non-numeric text makes parseInt throw, rewrapped with the cause kept; the
					// two text bytes are counted only on success.
					java.nio.ByteBuffer.wrap(textBytes).putInt(ie, Integer.parseInt(text));
					size += 2;
				}
				catch (java.lang.Exception e) {
					throw new java.lang.Exception(StringDecoder.decode(new byte[]{}, ""), e);
				}
			}
			else {
				++size;
				if(text != null) {
					textBytes = Codec.encodeUtf8(text);
					// Longer text is rejected because writeStringField stores its length in a
					// single byte.
					if(textBytes.length <= 255) {
						size += textBytes.length;
					}
					else {
						throw new java.lang.Exception(StringDecoder.decode(new byte[]{}, ""));
					}
				}
			}
		}

		byte[] result = new byte[data != null ? size + data.length : size];
		int index = writeHeader(flags, tnf, result, 0);
		if(hasLengthField(flags)) {
			index = writeVarInt(tag, result, index);
		}

		if(hasTextField(flags)) {
			index = writeStringField(tnf, textBytes, result, index);
		}

		if(data != null) index = appendPayload(data, result, index);

		return result;
	}

	/**
	 * Layouts 0, 1 and 3 carry a text field.
	 */
	public static boolean hasTextField(int tnf) {
		return (tnf == 0) || (tnf == 1) || (tnf == 3);
	}

	/**
	 * Only layouts 0 and 2 carry a tag.
	 */
	public static boolean hasLengthField(int tnf) {
		return (tnf == 0) || (tnf == 2);
	}

	/**
	 * Counts seven-bit groups with a minimum of one, so 0 gives 1 and 300 gives 2, matching
	 * writeVarInt for non-negative values.
	 */
	public static int varIntSize(int value) {
		byte size = 0;
		int val = value;

		do {
			++size;
			val >>= 7;
		} while(val > 0);

		return size;
	}


	/**
	 * json is never set by parseFrame, so it stays null until setJson; describe and toString then
	 * print nothing for it.
	 */
	public static class FrameData {

		int tag;

		int flags;

		int tnf;

		String text;

		byte[] payload;

		JSONObject json;

		public FrameData(int tag, int flags, int tnf, String text, byte[] payload) {
			this.tag = tag;
			this.flags = flags;
			this.tnf = tnf;
			this.text = text;
			this.payload = payload;
		}

		public int getTag() {
			return this.tag;
		}

		/**
		 * Joins StringDecoder labels with tnf and text, adding the JSON text only when json is
		 * set.
		 */
		public String describe() {
			String prefix = StringDecoder.decode(new byte[]{}, "") + this.tnf + StringDecoder.decode(new byte[]{}, "") + this.text + StringDecoder.decode(new byte[]{}, "");
			JSONObject json = this.json;
			return prefix + (json != null ? json.toString() : "");
		}

		public int getTnf() {
			return this.tnf;
		}

		public void setFlags(int flags) {
			this.flags = flags;
		}

		public int getFlags() {
			return this.flags;
		}

		public String getText() {
			return this.text;
		}

		public JSONObject getJson() {
			return this.json;
		}

		public void setTag(int tag) {
			this.tag = tag;
		}

		public String summarize() {
			return StringDecoder.decode(new byte[]{}, "") + this.tnf + StringDecoder.decode(new byte[]{}, "") + this.text;
		}

		public void setTnf(int tnf) {
			this.tnf = tnf;
		}

		public void setText(String text) {
			this.text = text;
		}

		public void setJson(JSONObject json) {
			this.json = json;
		}

		public void setPayload(byte[] payload) {
			this.payload = payload;
		}

		public byte[] getPayload() {
			return this.payload;
		}

		@Override
		public String toString() {
			JSONObject json = this.json;
			return StringDecoder.decode(new byte[]{}, "") + this.tag + StringDecoder.decode(new byte[]{}, "") + this.flags + StringDecoder.decode(new byte[]{}, "") + this.tnf + StringDecoder.decode(new byte[]{}, "") + this.text + StringDecoder.decode(new byte[]{}, "") + java.util.Arrays.toString(this.payload) + StringDecoder.decode(new byte[]{}, "") + (json != null ? json.toString() : "") + StringDecoder.decode(new byte[]{}, "");
		}

	}

}
