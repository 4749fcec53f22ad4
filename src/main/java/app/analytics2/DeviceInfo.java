/*
 * Gathers what event uploads report about the device: whether it is online, a hashed key per
 * device and app, an object with model, OS, language and package, and an identity object pairing
 * the Android id with the installation id. Both JSON builders catch JSONException and return
 * whatever fields were put before it.
 */
package app.analytics2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the event uploads tell of the device, and whether it is online.
 */
public class DeviceInfo {

    public static boolean isNetworkConnected(Context context) {
        try {
            // Any exception, such as a missing permission or a null service, counts as offline.
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Exception e) {
            return false;
        }
    }

    /** An id for this device and app key: the MD5 of the Android id (a random one where there is none) and the key, in hex. */
    public static String getHashedKey(Context context, String appKey) {
        String androidId = getAndroidId(context);
        // Without an Android id the random UUID changes the key on every call. The key is stable
        // only when the id exists.
        String seed = (androidId != null ? androidId : UUID.randomUUID().toString()) + appKey;
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(seed.getBytes(StandardCharsets.UTF_8))) {
                // Each digest byte becomes two lowercase hex digits, so the key is 32 characters
                // long: byte 0x0a gives "0a", and a negative byte gives its unsigned value, so -1
                // gives "ff".
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // If hashing fails, the unhashed seed (Android id or UUID, followed by the key) is
            // returned instead.
            return seed;
        }
    }

    public static JSONObject buildDeviceInfoJson(Context context) {
        JSONObject info = new JSONObject();
        try {
            info.put("model", Build.MODEL);
            info.put("manufacturer", Build.MANUFACTURER);
            info.put("os", PackageHelper.getReleaseVersion());
            info.put("sdk", Build.VERSION.SDK_INT);
            info.put("language", PackageHelper.getSystemLanguage());
            info.put("package", PackageHelper.getPackageName(context));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info;
    }

    public static JSONObject getDeviceIdentityJson(Context context) {
        JSONObject identity = new JSONObject();
        try {
            // Putting a null Android id removes the key, so androidId may be missing from the
            // object.
            identity.put("androidId", getAndroidId(context));
            identity.put("installId", SdkInfo.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return identity;
    }

    private static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
