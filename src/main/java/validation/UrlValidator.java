package validation;

import android.util.Patterns;

/** Whether a text is a web address. */
public class UrlValidator {

    public static boolean isValid(String url) {
        return url != null && Patterns.WEB_URL.matcher(url).matches();
    }
}
