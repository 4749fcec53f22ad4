/*
 * Field holders for a report reply, with Document as the root that ties the other types together.
 * Snapshot and Section each hold item lists and metrics, Group holds rules and metrics, and
 * Category holds options. String-keyed maps hold lists of items, slots and ranges, plus timings.
 * Each field's serialized name comes from its JsonKey annotation. Several key strings recur across
 * types, so the same wire key fills differently named fields in different classes.
 */
package response;

import annotations6.JsonKey;

import java.util.List;
import java.util.Map;

public class ReportModel {
    /**
     * Metric is the only type here with an explicit constructor; declaring it removes Java's
     * implicit no-argument constructor.
     */
    public static class Metric {
        @JsonKey("ac29c5dbacbb6aa0-1358692321")
        public String name;
        @JsonKey("5c84c79eeaeee7a4-1358692321")
        public double value;
        @JsonKey("338730890e75fa715632edab7a2d050c-1358692321")
        public String unit;

        public Metric(String name, double value, String unit) {
            this.name = name;
            this.value = value;
            this.unit = unit;
        }
    }

    /**
     * Declared without static, like several classes below, so each instance belongs to an
     * enclosing ReportModel. ratio shares its key with Metric.value, and title shares its key with
     * Metric.name.
     */
    public class Schedule {
        @JsonKey("e108392b055f63298f665b805655c754-1358692321")
        public int startHour;
        @JsonKey("d4421eefecef4ada70f82213e33b8685-1358692321")
        public int endHour;
        @JsonKey("a7f5249e59afc1b0c05d558ccfeb9b18-1358692321")
        public String code;
        @JsonKey("78073a1c09426c097e93e9544603fe4b-1358692321")
        public int priority;
        @JsonKey("5c84c79eeaeee7a4-1358692321")
        public double ratio;
        @JsonKey("9593a7514bad4f16e85f095727451819-1358692321")
        public int dayOfWeek;
        @JsonKey("ff7942613866dd5b-1358692321")
        public String note;
        @JsonKey("fac14c38f991f79cee361915222320aa-1358692321")
        public int minuteOffset;
        @JsonKey("9d7c1c2d64b11b73-1358692321")
        public String label;
        @JsonKey("ac29c5dbacbb6aa0-1358692321")
        public String title;
    }

    /**
     * Section and Snapshot use the same keys for primary items, secondary items and metrics;
     * Snapshot adds schedules.
     */
    public static class Section {
        @JsonKey("23eba0700ff6926c-1358692321")
        public List<Item> primaryItems;
        @JsonKey("e5479148500f052a-1358692321")
        public List<Item> secondaryItems;
        @JsonKey("ce9772ed0af0e5d5e61e8b3fd0b33df5-1358692321")
        public List<Metric> metrics;
    }

    public static class Snapshot {
        @JsonKey("23eba0700ff6926c-1358692321")
        public List<Item> primaryItems;
        @JsonKey("2d43be02f3a4cd77b8c5df00cb5a363bc94359a0a91fa53b-1358692321")
        public List<Schedule> schedules;
        @JsonKey("ce9772ed0af0e5d5e61e8b3fd0b33df5-1358692321")
        public List<Metric> metrics;
        @JsonKey("e5479148500f052a-1358692321")
        public List<Item> secondaryItems;
    }

    public static class Footer {
        @JsonKey("8f62b628c1ca637087412979203c0a47-1358692321")
        public String text;
    }

    /**
     * options holds Rule objects under the same key that Section and Snapshot use for primary
     * items.
     */
    public static class Group {
        @JsonKey("23eba0700ff6926c-1358692321")
        public List<Rule> options;
        @JsonKey("ce9772ed0af0e5d5e61e8b3fd0b33df5-1358692321")
        public List<Metric> metrics;
    }

    /**
     * Option and Category use the same keys for name and code. Category also nests a list of
     * options.
     */
    public class Option {
        @JsonKey("ac29c5dbacbb6aa0-1358692321")
        public String description;
        @JsonKey("d4421eefecef4ada70f82213e33b8685-1358692321")
        public int priority;
        @JsonKey("5632edab7a2d050c-1358692321")
        public String name;
        @JsonKey("e108392b055f63298f665b805655c754-1358692321")
        public int code;
    }

    public class Category {
        @JsonKey("ff83acf2960423547e93e9544603fe4b-1358692321")
        public List<Option> options;
        @JsonKey("5632edab7a2d050c-1358692321")
        public String name;
        @JsonKey("e108392b055f63298f665b805655c754-1358692321")
        public int code;
        @JsonKey("30d412aeeb4972f2c0f3bdfcc3275064-1358692321")
        public int order;
    }

    /**
     * min uses the same key as Schedule.endHour, Option.priority, Item.order and Rule.order.
     */
    public class Range {
        @JsonKey("82ec3cea64d028ae7e93e9544603fe4b-1358692321")
        public String unit;
        @JsonKey("d4421eefecef4ada70f82213e33b8685-1358692321")
        public int min;
        @JsonKey("f8366309d55bbc3c6ba72c8220ecf1c2-1358692321")
        public int max;
        @JsonKey("78073a1c09426c097e93e9544603fe4b-1358692321")
        public int step;
    }

    /**
     * Slot and Item hold the same three fields with the same label and count keys. They differ in
     * the order key: Slot shares it with Category.order, while Item shares it with Rule.order.
     */
    public class Slot {
        @JsonKey("30d412aeeb4972f2c0f3bdfcc3275064-1358692321")
        public int order;
        @JsonKey("ac29c5dbacbb6aa0-1358692321")
        public String label;
        @JsonKey("e108392b055f63298f665b805655c754-1358692321")
        public int count;
    }

    public class Item {
        @JsonKey("d4421eefecef4ada70f82213e33b8685-1358692321")
        public int order;
        @JsonKey("ac29c5dbacbb6aa0-1358692321")
        public String label;
        @JsonKey("e108392b055f63298f665b805655c754-1358692321")
        public int count;
    }

    /**
     * Rule carries Item's three fields under the same keys and adds a level.
     */
    public class Rule {
        @JsonKey("29b56d8e74a5c412bcf9ed4f681fdf26-1358692321")
        public int level;
        @JsonKey("d4421eefecef4ada70f82213e33b8685-1358692321")
        public int order;
        @JsonKey("ac29c5dbacbb6aa0-1358692321")
        public String label;
        @JsonKey("e108392b055f63298f665b805655c754-1358692321")
        public int count;
    }

    /**
     * id shares its key with WindowSize.padding.
     */
    public class Timing {
        @JsonKey("46b8cfa6460efe3a4645945368e85e92-1358692321")
        public long durationMs;
        @JsonKey("220ab88235b0f645-1358692321")
        public int id;
    }

    public class Scale {
        @JsonKey("1ab7220a35e7bdeba71f36e778513a0c3d08ecab6fc10726a6b39e66d4ec72b1-1358692321")
        public float factor = 0f;
    }

    /**
     * value uses the same key as ListEntry.key.
     */
    public static class Pair {
        @JsonKey("c37d89c2c26e70a15632edab7a2d050c-1358692321")
        public String key;
        @JsonKey("0bb4afe371dd519b-1358692321")
        public String value;
    }

    /**
     * secondary uses the same key as Document.meta.
     */
    public static class PairGroup {
        @JsonKey("b7607607bc897987-1358692321")
        public List<Pair> secondary;
        @JsonKey("0bbac7b2434b7833-1358692321")
        public List<Pair> primary;
    }

    public static class WindowSize {
        @JsonKey("5ec2f565d8f4cbbf7e93e9544603fe4b-1358692321")
        public int width;
        @JsonKey("2aed7cdef8a1a51b-1358692321")
        public int height;
        @JsonKey("220ab88235b0f645-1358692321")
        public int padding;
        @JsonKey("1ab7220a35e7bdeb4fc24ac3130b7e34-1358692321")
        public int density;
    }

    /**
     * Root of the report. Fields initialised to null start just as the uninitialised ones do. The
     * Object-valued maps leave their contents untyped, so code reading them has to cast each
     * value.
     */
    public class Document {
        @JsonKey("2aa53d35f80f1fc1f7c24848779638937781df13dff50504-1358692321")
        public List<Category> categories = null;

        @JsonKey("b7607607bc897987-1358692321")
        public PairGroup meta;

        @JsonKey("685121c759f09a98c94359a0a91fa53b-1358692321")
        public Snapshot snapshot;

        /**
         * String-keyed maps let one reply carry several named lists of items, and likewise of
         * slots.
         */
        @JsonKey("16c8dfd6320c20df-1358692321")
        public Map<String, List<Item>> items;
        @JsonKey("2aa53d35f80f1fc17e93e9544603fe4b-1358692321")
        public Map<String, List<Slot>> slots;

        @JsonKey("121856c3b08acc41bfba716dc85542af-1358692321")
        public Map<String, Object> groups = null;
        @JsonKey("b3c645fc258c1701-1358692321")
        public String title;

        @JsonKey("2cac52b7361e5750a3a60ca818a77a226ba72c8220ecf1c2-1358692321")
        public WindowSize hints;
        @JsonKey("5ffe9aea408ae862-1358692321")
        public Scale header;
        /**
         * Reuses Timing, the same type that ListPage uses for its range.
         */
        @JsonKey("45849e9b8a5144bd2ac47cfebad0c680-1358692321")
        public Map<String, Timing> timings;
        @JsonKey("b46bf10d37b1081fc22ac3269cad80d9-1358692321")
        public Footer footer = null;
        @JsonKey("23b41ed847e208c77d8581872a8e6c3e-1358692321")
        public Map<String, Object> window = null;
        @JsonKey("12141d71d036a5602240098368cc475a-1358692321")
        public Map<String, Object> ranges = null;
        @JsonKey("3a7094c3212b881d7e93e9544603fe4b-1358692321")
        public Group tags;
        @JsonKey("cfe4b8ed137d361ee144abe619283f84-1358692321")
        public Map<String, Object> extras;
        @JsonKey("10ccf278267b05fb1bc5eebce1fa95e3-1358692321")
        public Map<String, List<Range>> flags;
        @JsonKey("c07e66c41796f908d9d3e9eb564a7d49-1358692321")
        public Map<String, Map<String, String>> overrides = null;
        @JsonKey("8632a628a619b1d42a850dfea438e79d7e93e9544603fe4b-1358692321")
        public Section sections;
        @JsonKey("f5f5e6d38623cb51-1358692321")
        public Map<String, Object> notes = null;
    }
}
