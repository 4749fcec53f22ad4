/*
 * Builds a revenue event whose JSON holds the name plus one key for each argument, each key named
 * after its parameter.
 */
package events;

/**
 * Revenue earned: an ad impression's or a purchase's amount, with where it came from.
 */
public class RevenueEvent extends Event {

    public RevenueEvent(String name, String adUnit, String network, String id, String itemId, double amount,
                        String currency, String region, String channel, String app) {
        // The shorter form passes null for storeId and segment.
        this(name, adUnit, network, id, itemId, amount, currency, region, channel, app, null, null);
    }

    public RevenueEvent(String name, String adUnit, String network, String id, String itemId, double amount,
                        String currency, String region, String channel, String app, String storeId, String segment) {
        super(name);
        put("adUnit", adUnit);
        put("network", network);
        put("id", id);
        put("itemId", itemId);
        put("amount", amount);
        put("currency", currency);
        put("region", region);
        put("channel", channel);
        put("app", app);
        // JSONObject.put with a null value removes the key instead of storing null, so the shorter
        // constructor leaves storeId and segment out. A NaN or infinite amount is rejected by
        // JSONObject, and Event.put only prints the error, so amount is then missing.
        put("storeId", storeId);
        put("segment", segment);
    }
}
