package store;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

import annotations6.JsonKey;

/**
 * The JSON mapper of the realtime messages and the remote config, on Gson: a field marked JsonKey
 * is read and written under its key (and read under its alternates), any other under its name.
 * configure (with the app's channel) sets whether nulls are written.
 */
public class SharedStore {
    private static boolean serializeNulls = false;

    private static final FieldNamingStrategy KEYS = new FieldNamingStrategy() {
        @Override
        public String translateName(Field field) {
            JsonKey key = field.getAnnotation(JsonKey.class);
            return key != null ? key.value() : field.getName();
        }

        @Override
        public List<String> alternateNames(Field field) {
            JsonKey key = field.getAnnotation(JsonKey.class);
            return key != null ? Arrays.asList(key.alternate()) : Collections.<String>emptyList();
        }
    };

    public static void configure(String channel, boolean serializeNulls) {
        SharedStore.serializeNulls = serializeNulls;
    }

    private Gson gson() {
        GsonBuilder builder = new GsonBuilder().setFieldNamingStrategy(KEYS);
        if (serializeNulls) builder.serializeNulls();
        return builder.create();
    }

    public <T> T fromJson(String json, Class<T> type) {
        return gson().fromJson(json, type);
    }

    public String toJson(Object value) {
        return gson().toJson(value);
    }

    /** A message body: the object's fields as a JSON object (empty for none). */
    public JSONObject serialize(Object value) {
        try {
            return value == null ? new JSONObject() : new JSONObject(toJson(value));
        } catch (Exception e) {
            return new JSONObject();
        }
    }
}
