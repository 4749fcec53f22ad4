/*
 * Mutable value object for one loaded ad. Both constructors set price and currency; revenue and
 * adId come only from the four-argument constructor or the setters, and otherwise stay 0.0 and
 * null. quantity has no setter, so getQuantity always returns 1. InterstitialLoader keeps getPrice
 * from this object as the value it reports.
 */
package app.model;

public class AdReward {

    private double price;
    private String currency;
    private double revenue;
    private String adId;
    // one reward per rewarded view: no ad network here reports a count
    private int quantity = 1;

    public AdReward(double price, String currency) {
        this.price = price;
        this.currency = currency;
    }

    public AdReward(double price, String currency, double revenue, String adId) {
        this.price = price;
        this.currency = currency;
        this.revenue = revenue;
        this.adId = adId;
    }

    public double getRevenue() {
        return revenue;
    }

    public int getQuantity() {
        return quantity;
    }

    public double getPrice() {
        return price;
    }

    public String getAdId() {
        return adId;
    }

    public void setRevenue(double revenue) {
        this.revenue = revenue;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getCurrency() {
        return currency;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
