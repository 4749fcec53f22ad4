package codec3;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import codec.Base64Codec;

/**
 * Encodes a JSON message by its schema, as JsonSchemaEncoder does, and hands the protobuf bytes
 * back as Base64 text.
 */
public class StringSchemaCodec {
    private final JsonSchemaEncoder encoder;

    public StringSchemaCodec(JSONObject schema) {
        this.encoder = new JsonSchemaEncoder(schema);
    }

    public void update(JSONObject schema) {
        encoder.setSchema(schema);
    }

    public String encode(String messageType, byte[] messageJson) throws Exception {
        return Base64Codec.encode(encoder.encode(messageType, new String(messageJson, StandardCharsets.UTF_8)));
    }
}
