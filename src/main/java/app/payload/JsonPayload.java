package app.payload;

import org.json.JSONException;
import org.json.JSONObject;

import strings.StringDecoder;

public class JsonPayload {

    public String first;
    public String second;

    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, ""), first);
            json.put(StringDecoder.decode(new byte[]{}, ""), second);
        } catch (JSONException ignore) {
        }
        return json.toString();
    }
}
