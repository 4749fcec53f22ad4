/*
 * Puts two codecs behind one object: JSON-to-binary encoding goes to JsonSchemaEncoder, and text
 * or byte input goes to StringSchemaCodec. updateSchemas either creates each codec or pushes new
 * schemas into the existing one, so it works before first use and for later schema swaps.
 */
package codec3;

import org.json.JSONObject;

public class MessageCodec {

	private JsonSchemaEncoder encoder;
	private StringSchemaCodec stringCodec;

	public MessageCodec(){

	}

	public MessageCodec(JsonSchemaEncoder encoder, StringSchemaCodec stringCodec) {
		this.encoder = encoder;
		this.stringCodec = stringCodec;
	}

	public String encodeToString(String messageType, String messageJson) throws Exception {
		byte[] bytes = this.encoder.encode(messageType, messageJson);
		// new String turns the encoded bytes into text with the platform default charset.
		return new String(bytes);
	}

	public byte[] encodeToBytes(String messageTYpe, String Json) throws Exception {
		return this.encoder.encode(messageTYpe, Json);
	}

	public String encodeText(String messageType, String messageJson) throws Exception {
		// getBytes uses the platform default charset before the text reaches StringSchemaCodec.
		return this.stringCodec.encode(messageType, messageJson.getBytes());
	}

	public String encodeData(String messageType, byte[] messageJson) throws Exception {
		return this.stringCodec.encode(messageType,messageJson);
	}

	/**
	 * Codecs passed to the constructor are updated in place rather than replaced.
	 */
	public void updateSchemas(JSONObject schemaJsons,JSONObject schemaStrings){
		if (this.encoder==null) {
			this.encoder = new JsonSchemaEncoder(schemaJsons);
		}else{
			this.encoder.setSchema(schemaJsons);
		}

		if (this.stringCodec==null) {
			this.stringCodec = new StringSchemaCodec(schemaStrings);
		}else{
			this.stringCodec.update(schemaStrings);
		}
	}
}
