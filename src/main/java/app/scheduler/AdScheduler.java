package app.scheduler;

import org.json.JSONObject;

import response.ReportModel;

/**
 * What the server decides for this install: its account and settings with the remote config
 * document (data, a Result), and the session result that sets the store/organic switch (Listener).
 */
public class AdScheduler {
    public Object data;

    public static class Result {
        public Object accountInfo;
        public long version;
        public String accountName;
        public Account account;
        public Source settings;
        public ReportModel.Document document;
    }

    public static class Account {
        public String id;
    }

    public static class Source {
    }

    public static class Listener {
        public String value;

        /** Takes the newer result's value where the newer message holds one. */
        public void merge(Listener newer, JSONObject json) {
            if (newer != null && json != null && json.has("value")) {
                value = newer.value;
            }
        }
    }
}
