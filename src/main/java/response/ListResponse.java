/*
 * Field holders for a paged list reply. A page carries its page number, a timing range typed as
 * ReportModel.Timing and a list of entries, each with a title, summary and key. Every field gets
 * its wire name from JsonKey.
 */
package response;

import annotations6.JsonKey;

import java.util.List;

public class ListResponse {
    public static class ListEntry {
        @JsonKey("6987dc18a1892fb1-1358692321")
        public String title;
        @JsonKey("8c0965ad48fa1224-1358692321")
        public String summary;
        @JsonKey("0bb4afe371dd519b-1358692321")
        public String key;
    }

    public static class ListPage {
        @JsonKey("a4301c4ca20533f0e218d444837f0be1-1358692321")
        public ReportModel.Timing range;
        @JsonKey("5632edab7a2d050c-1358692321")
        public int page;
        @JsonKey("3951b93e200e69d1-1358692321")
        public List<ListEntry> entries;
    }
}
