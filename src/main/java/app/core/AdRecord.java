package app.core;

import java.io.Serializable;

import org.json.JSONObject;

import strings.StringDecoder;

public class AdRecord implements Serializable {

    private String first;
    private String second;
    private int count;

    public AdRecord() {
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, ""), first);
            json.put(StringDecoder.decode(new byte[]{}, ""), second);
            json.put(StringDecoder.decode(new byte[]{}, ""), count);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    public String getSecond() {
        return second;
    }

    public int getCount() {
        return count;
    }

    public void setSecond(String second) {
        this.second = second;
    }

    public String getFirst() {
        return first;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public AdRecord(String first, String second, int count) {
        this.first = first;
        this.second = second;
        this.count = count;
    }
}
