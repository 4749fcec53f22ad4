/*
 * A process-wide, eagerly created singleton. It parses an ad JSON feed into AdSlot objects keyed
 * by ad id and shows a slot only while its frequency cap allows. For popup-type slots it creates
 * dialog holders. It reports clicks, rewards, finishes and failures both to Analytics and, when
 * one is set, to an MrecListener as JSON strings. parseAds must run before showPopup, showSlot,
 * hideSlot or destroySlot, since each of them looks up the id and does nothing for an unknown one.
 * Neither map is synchronized.
 */
package ads.mrec;

import android.app.Activity;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.analytics2.Analytics;
import callbacks.MrecListener;
import ads.AdRuntime;
import ads3.SimpleFrequencyCap;
import strings.StringDecoder;

public class MrecManager {
  private static final MrecManager instance = new MrecManager();
  /**
   * Entries are never removed. destroySlot only tears down views, so the slot keeps its info and
   * limiter, and a later showPopup for the same id rebuilds it.
   */
  private Map<String, AdSlot> slots;
  /**
   * Holds one dialog holder per ad id, only for popup-type slots. AdSlot.handleClick reads it
   * directly through getPopups.
   */
  private Map<String, MrecPopupHolder> popups;
  private MrecListener listener;

  private MrecManager() {
    this.slots = new HashMap<>();
    this.popups = new HashMap<>();
  }

  public static MrecManager getInstance() {
    return instance;
  }

  /**
   * slot.info is non-null here, because parseAds creates the info in the same iteration that adds
   * the slot to the map.
   */
  private void removePopup(String slotId) {
    AdSlot slot = findSlot(slotId);
    if (slot != null) {
      if (TextUtils.equals(slot.info.type, StringDecoder.decode(new byte[]{}, ""))) {
        popups.remove(slot.info.adId);
      }
    }
  }

  /**
   * putOpt skips null values, so a null adId or type leaves that key out. A null info, or any
   * exception while building, returns the decoded fallback instead.
   */
  private String buildEventJson(AdInfo info, String type) {
    if (info != null) {
      try {
        String value = StringDecoder.decode(new byte[]{}, "");
        JSONObject object = new JSONObject();
        object.putOpt(StringDecoder.decode(new byte[]{}, ""), info.adId);
        object.putOpt(StringDecoder.decode(new byte[]{}, ""), value);
        object.putOpt(StringDecoder.decode(new byte[]{}, ""), info.type);
        object.putOpt(StringDecoder.decode(new byte[]{}, ""), type);
        return object.toString();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return StringDecoder.decode(new byte[]{}, "");
  }

  /**
   * возвращает слот только в том случае, если он уже был создан
   */
  private AdSlot findSlot(String adId) {
    if (slots.containsKey(adId))
      return slots.get(adId);
    return null;
  }

  /**
   * Creates a holder only once per ad id. A holder that already exists keeps the activity it was
   * first built with, even when the slot is later shown in another activity.
   */
  private void ensurePopup(Activity activity, String adId) {
    AdSlot slot = findSlot(adId);
    if (slot != null) {
      if (TextUtils.equals(slot.info.type, StringDecoder.decode(new byte[]{}, ""))) {
        if (!popups.containsKey(slot.info.adId)) {
          MrecPopupHolder ph = new MrecPopupHolder(activity, slot.info);
          popups.put(slot.info.adId, ph);
        }
      }
    }
  }

  /**
   * Puts every field in a nested data object, places it beside a fixed entry in an outer object,
   * and logs that through Analytics.logJson. JSONObject.put throws JSONException for a NaN or
   * infinite usdCpm; the catch swallows it, and the event is then not logged.
   */
  private void trackEvent(
      String eventName,
      String ecpm,
      double usdCpm,
      String network,
      String account,
      String adtype,
      String adunitId,
      String currency,
      String code,
      String label,
      String message) {
    try {
      JSONObject event = new JSONObject();
      JSONObject data = new JSONObject();
      data.put(StringDecoder.decode(new byte[]{}, ""), eventName);
      data.put(StringDecoder.decode(new byte[]{}, ""), ecpm);
      data.put(StringDecoder.decode(new byte[]{}, ""), network);
      data.put(StringDecoder.decode(new byte[]{}, ""), account);
      data.put(StringDecoder.decode(new byte[]{}, ""), adtype);
      data.put(StringDecoder.decode(new byte[]{}, ""), adunitId);
      data.put(StringDecoder.decode(new byte[]{}, ""), usdCpm);
      data.put(StringDecoder.decode(new byte[]{}, ""), currency);
      data.put(StringDecoder.decode(new byte[]{}, ""), code);
      data.put(StringDecoder.decode(new byte[]{}, ""), label);
      data.put(StringDecoder.decode(new byte[]{}, ""), message);
      event.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
      event.put(StringDecoder.decode(new byte[]{}, ""), data);
      Analytics.logJson(StringDecoder.decode(new byte[]{}, ""), event);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * A pass-through to Analytics.logRevenueDetailed, keeping the argument order unchanged.
   */
  private void reportStat(
      String networkKey,
      String networkPackage,
      String networkName,
      String shortName,
      String shortNameLong,
      double price,
      String format,
      String creativeId,
      String currency,
      String message) {
    Analytics.logRevenueDetailed(
        networkKey,
        networkPackage,
        networkName,
        shortName,
        shortNameLong,
        price,
        format,
        creativeId,
        currency,
        message);
  }

  /**
   * The values named as sha1 hold the decimal String.hashCode of each URL. For example, a URL
   * whose hashCode is -123 gives "-123". A null or empty URL yields no hash.
   */
  private void reportSlotEvent(AdSlot slot, String eventName) {
    String url = slot.getImageUrl();
    String image_url_sha1 = TextUtils.isEmpty(url) ? "" : Integer.toString(url.hashCode());
    String click_url = slot.info.clickUrl;
    String click_url_sha1 =
        TextUtils.isEmpty(click_url) ? "" : Integer.toString(click_url.hashCode());
    trackEvent(
        eventName,
        StringDecoder.decode(new byte[]{}, ""),
        0,
        "",
        "",
        StringDecoder.decode(new byte[]{}, ""),
        slot.info.adId,
        image_url_sha1,
        url,
        click_url_sha1,
        click_url);
  }

  /**
   * Shows the slot's popup dialog again. It does nothing for an unknown id or for a slot with no
   * holder yet.
   */
  public void showSlot(String adId) {
    AdSlot slot = findSlot(adId);
    if (slot != null) {
      slot.showPopup();
    }
  }

  /**
   * Reached from AdSlot.markShown after each show. Both analytics calls run even when no listener
   * is set.
   */
  public void handleClick(AdSlot slot) {
    if (slot != null && slot.info != null) {
      reportStat(
          StringDecoder.decode(new byte[]{}, ""),
          StringDecoder.decode(new byte[]{}, ""),
          slot.info.adId,
          StringDecoder.decode(new byte[]{}, ""),
          StringDecoder.decode(new byte[]{}, ""),
          0,
          "",
          "",
          StringDecoder.decode(new byte[]{}, ""),
          slot.info.adId);
      reportSlotEvent(slot, StringDecoder.decode(new byte[]{}, ""));

      if (listener != null)
        listener.onClick(buildEventJson(slot.info, StringDecoder.decode(new byte[]{}, "")));
    }
  }

  /**
   * Dismisses the slot's dialog but keeps the holder, so showSlot can show it again later.
   */
  public void hideSlot(String slotId) {
    AdSlot slot = findSlot(slotId);
    if (slot != null) {
      slot.hidePopup();
    }
  }

  /**
   * Reports only to the listener; unlike handleClick and handleReward, it logs nothing to
   * Analytics.
   */
  public void handleFinished(AdSlot slot) {
    if (listener != null && slot != null) {
      AdInfo info = slot.info;
      if (info != null) {
        listener.onFinished(buildEventJson(info, StringDecoder.decode(new byte[]{}, "")));
      }
    }
  }

  // по сути парсер
  public void parseAds(String source) {
    // Expects an outer object holding a nested object that holds an array of ads. If either is
    // missing, the method returns silently. An ad whose id matches an existing slot updates that
    // slot in place, keeping its views and limiter. Slots missing from a new feed stay in the map.
    if (AdRuntime.isDebuggable(AdRuntime.getContext())) {
      StringDecoder.decode(new byte[]{}, "");
    }
    try {
      JSONObject json = new JSONObject(source);
      JSONObject root = json.optJSONObject(StringDecoder.decode(new byte[]{}, ""));

      if (root == null)
        return;
      JSONArray ads = root.optJSONArray(StringDecoder.decode(new byte[]{}, ""));

      if (ads == null)
        return;
      for (int i = 0; i < ads.length(); i++) {
        JSONObject ad = ads.optJSONObject(i);

        if (ad == null)
          continue;
        String adId = ad.optString(StringDecoder.decode(new byte[]{}, ""));

        // Entries that are not objects, or that lack an id, are skipped without ending the loop.
        if (TextUtils.isEmpty(adId)) continue;
        AdSlot slot = findSlot(adId);
        if (slot == null) {
          slot = new AdSlot();
          slots.put(adId, slot);
        }
        String title = ad.optString(StringDecoder.decode(new byte[]{}, ""), "");
        String label = ad.optString(StringDecoder.decode(new byte[]{}, ""), "");
        String type = ad.optString(StringDecoder.decode(new byte[]{}, ""));
        String description = ad.optString(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        String clickUrl = ad.optString(StringDecoder.decode(new byte[]{}, ""), "");
        
        // Both placeholder replacements insert the same stored session id. An empty click URL is
        // left untouched.
        if (!TextUtils.isEmpty(clickUrl)){
          clickUrl = clickUrl.replace(StringDecoder.decode(new byte[]{}, ""), Analytics.getStoredSessionId())
              .replace(StringDecoder.decode(new byte[]{}, ""), Analytics.getStoredSessionId());
        }
        String deepLink = ad.optString(StringDecoder.decode(new byte[]{}, ""), "");
        // A missing ttl, delay or priority defaults to -1, and priority and delay then go straight
        // to the limiter. For example, an absent priority calls setImpressionLimit(-1).
        long ttl = ad.optLong(StringDecoder.decode(new byte[]{}, ""), -1);
        long delay = ad.optLong(StringDecoder.decode(new byte[]{}, ""), -1);
        int priority = ad.optInt(StringDecoder.decode(new byte[]{}, ""), -1);
        String extra = ad.optString(StringDecoder.decode(new byte[]{}, ""), "");
        if (slot.info == null) {
          slot.info = new AdInfo();
        }
        slot.info.adId = adId;
        slot.info.title = title;
        slot.info.label = label;
        slot.info.type = type;
        slot.info.description = description;
        slot.info.clickUrl = clickUrl;
        slot.info.deepLink = deepLink;
        slot.info.ttl = ttl;
        slot.info.delay = delay;
        slot.info.priority = priority;
        slot.info.extra = extra;

        List<AdInfo.Reward> rewards = null;
        JSONArray arr = ad.optJSONArray(StringDecoder.decode(new byte[]{}, ""));

        // A missing or empty rewards array leaves rewards null rather than an empty list. Any
        // previous list is replaced.
        if (arr != null && arr.length() > 0) {
          rewards = new ArrayList<>();
          for (int j = 0; j < arr.length(); j++) {
            JSONObject reward = arr.optJSONObject(j);
            String name = reward.optString(StringDecoder.decode(new byte[]{}, ""), "");
            int amount = reward.optInt(StringDecoder.decode(new byte[]{}, ""));
            rewards.add(new AdInfo.Reward(name, amount));
          }
        }
        slot.info.rewards = rewards;

        // Built once per slot and keyed by adId. It is reset on every parse while
        // AdRuntime.isResetEnabled returns true, and that reset happens before the new limit and
        // window are applied.
        if (slot.limiter == null) {
          slot.limiter = new SimpleFrequencyCap(AdRuntime.getContext(), adId);
        }
        if (AdRuntime.isResetEnabled())
        {
          slot.limiter.reset();
        }
        slot.limiter.setImpressionLimit(slot.info.priority);
        // The long-to-int cast keeps only the low 32 bits. A delay of 3000000000 becomes
        // -1294967296.
        slot.limiter.setWindowSeconds(((int) slot.info.delay));
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  public void destroySlot(String adId) {
    AdSlot slot = findSlot(adId);
    if (slot != null) {
      // Tears down the views first. removePopup then drops the holder from the map, which
      // dismissViews has already destroyed through releasePopup.
      slot.dismissViews();
      removePopup(adId);
    }
  }

  /**
   * Like handleFinished, this reports only to the listener and only when the slot has info.
   */
  public void reportFailure(AdSlot slot) {
    if (listener != null && slot != null) {
      AdInfo info = slot.info;
      if (info != null) {
        listener.onFailure(buildEventJson(info, StringDecoder.decode(new byte[]{}, "")));
      }
    }
  }

  /**
   * Returns the live map, not a copy.
   */
  public Map<String, MrecPopupHolder> getPopups() {
    return popups;
  }

  /**
   * Shows only parsed slots whose cap allows it; a slot with no limiter has not been parsed yet.
   * ensurePopup runs after show so that a popup-type slot gets its holder bound to this activity.
   */
  public void showPopup(Activity activity, String adId, int width, int height, int x, int y) {
    AdSlot slot = findSlot(adId);
    if (slot != null) {
      if (slot.limiter != null) {
        if (slot.limiter.canShow()) {
          slot.show(activity, width, height, x, y);
          ensurePopup(activity, adId);
        }
      }
    }
  }

  /**
   * Passing null stops all listener callbacks, while Analytics reporting continues.
   */
  public void setListener(MrecListener listener) {
    this.listener = listener;
  }

  /**
   * Called from AdSlot.handleClick after every click that passes its checks.
   */
  public void handleReward(AdSlot slot) {
    if (slot != null && slot.info != null) {
      reportStat(
          StringDecoder.decode(new byte[]{}, ""),
          StringDecoder.decode(new byte[]{}, ""),
          slot.info.adId,
          StringDecoder.decode(new byte[]{}, ""),
          StringDecoder.decode(new byte[]{}, ""),
          0,
          "",
          "",
          StringDecoder.decode(new byte[]{}, ""),
          slot.info.adId);
      reportSlotEvent(slot, StringDecoder.decode(new byte[]{}, ""));

      if (listener != null)
        listener.onReward(buildEventJson(slot.info, StringDecoder.decode(new byte[]{}, "")));
    }
  }
}
