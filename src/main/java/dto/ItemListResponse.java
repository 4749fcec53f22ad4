package dto;

import java.util.List;

/** The realtime server's answer to an item list request: code 0 and the entries, or an error. */
public class ItemListResponse {
    public int code;
    public String message;
    public List<Entry> data;

    public static class Entry {
        public int id;
        public DetailResponse.Item detail;
        public float weight;
        public String description;
        public int type;
        public Extra extra;
    }

    public static class Extra {
        public String label;
    }
}
