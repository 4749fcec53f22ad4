package billing;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.util.Currency;

/**
 * The app facts BillingFacade asks for. isDebuggable is app.device.AppInfo's, which cannot compile
 * before app.sdk.core.AppFlags and app.config.ConfigManager do; both members belong there once it does.
 */
class AppInfo {

    static boolean isDebuggable(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    // a price in the currency's smallest unit (cents for 4.99 USD: 499)
    static double convertValue(String currency, double price) {
        try {
            return price * Math.pow(10, Math.max(0, Currency.getInstance(currency).getDefaultFractionDigits()));
        } catch (Exception e) {
            return price;
        }
    }
}
