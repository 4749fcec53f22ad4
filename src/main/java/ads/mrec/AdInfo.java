/*
 * A mutable record of one parsed ad, plus an optional list of name/amount rewards.
 * MrecManager.parseAds fills every field except badge and reassigns them in place each time the
 * feed is parsed again.
 */
package ads.mrec;

import java.util.List;

public class AdInfo {
  public List<Reward> rewards;
  public String adId;
  public String title;
  public String label;
  public String type;
  public String description;
  public String clickUrl = "";
  public String deepLink;
  public long ttl;
  public long delay;
  public int priority;
  public String extra;
  public String badge;

  public static class Reward {
    public String name;
    public int amount;

    public Reward(String name, int amount) {
      this.name = name;
      this.amount = amount;
    }
  }
}
