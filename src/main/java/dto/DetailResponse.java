package dto;

import java.util.List;

/** The realtime server's answer to an item detail request. */
public class DetailResponse {
    public int code;
    public String message;
    public Body data;

    public static class Body {
        public List<Item> items;
    }

    public static class Item {
        public int id;
        public String content;
        public String title;
        public int status;
    }
}
