package link;

import android.net.Uri;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import validation.UrlValidator;

/**
 * The JSON results of link requests, and the two addresses of a link: the one the browser opens
 * and the one its opening is counted at (the link without its query and fragment).
 */
public class LinkResultFormatter {
    private static final LinkResultFormatter instance = new LinkResultFormatter();

    public static LinkResultFormatter getInstance() {
        return instance;
    }

    public String buildError(String key, int code, String message) {
        try {
            return new JSONObject().put("key", key).put("code", code).put("message", message).toString();
        } catch (Exception e) {
            return "";
        }
    }

    public String buildSuccess(String key, int viewId, List items) {
        try {
            return new JSONObject().put("key", key).put("code", 0).put("viewId", viewId)
                    .put("items", new JSONArray(items)).toString();
        } catch (Exception e) {
            return "";
        }
    }

    public String getBrowserUrl(String link) {
        return UrlValidator.isValid(link) ? link : "";
    }

    public String cutPostfix(String link) {
        if (!UrlValidator.isValid(link)) return "";
        return Uri.parse(link).buildUpon().clearQuery().fragment(null).build().toString();
    }
}
