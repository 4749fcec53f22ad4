/*
 * Gathers device, display, network and app facts for the running app, mostly from Android Build
 * fields, Settings tables, system services and the application context held by AppState.
 * getDeviceInfo assembles several of the public getters into one JSON object, while getTrackingIds
 * pairs the Adjust device identifier with the Android ID. Keys, setting names, property names and
 * paths are all produced at run time by StringDecoder.decode. Most methods catch failures and
 * return a fallback instead of throwing, and each Settings.Global check treats only the value 1 as
 * on. Hex and digest helpers back getPersistentId, and a reflective property reader serves several
 * getters.
 */
package app.device;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.adjust.sdk.Adjust;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONObject;

import app.sdk.core.AppState;
import strings.StringDecoder;

public class DeviceInfo {
    /**
     * Lowercase digits indexed by nibble value; toHexString reads from it and isHexString uses it
     * as the allowed character set, so uppercase input never matches.
     */
    protected static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    public static String getBuildType() {
        return Build.TYPE;
    }

    public static JSONObject getDeviceInfo() {
        try {
            JSONObject deviceJson = new JSONObject();
            // getRawOffset is in milliseconds and ignores daylight saving; integer division by
            // 3600000 truncates toward zero, so UTC+5:30 (19800000 ms) gives 5 and UTC-3:30 gives
            // -3.
            deviceJson.put(StringDecoder.decode(new byte[]{}, ""), TimeZone.getDefault().getRawOffset() / 3600000);
            deviceJson.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            deviceJson.put(StringDecoder.decode(new byte[]{}, ""), AppInfo.getVersionName(AppState.getApplication()));
            deviceJson.put(StringDecoder.decode(new byte[]{}, ""), getModel());
            deviceJson.put(StringDecoder.decode(new byte[]{}, ""), getManufacturer());
            deviceJson.put(StringDecoder.decode(new byte[]{}, ""), AppInfo.getVersionCode(AppState.getApplication()));
            deviceJson.put(StringDecoder.decode(new byte[]{}, ""), Locale.getDefault().getCountry());
            deviceJson.put(StringDecoder.decode(new byte[]{}, ""), getAppInfo(AppState.getApplication()));
            deviceJson.put(StringDecoder.decode(new byte[]{}, ""), getScreenResolution(AppState.getApplication()));
            // This value comes straight from the JVM's system properties, not through
            // readSystemProperty.
            deviceJson.put(StringDecoder.decode(new byte[]{}, ""), System.getProperty(StringDecoder.decode(new byte[]{}, "")));
            deviceJson.put(StringDecoder.decode(new byte[]{}, ""), getScreenDiagonalInches(AppState.getApplication()));
            return deviceJson;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds a two-entry map of the Adjust device identifier and getAndroidId's value under
     * decoded keys; an exception from either call yields null rather than a partial map.
     */
    public static Map<String, String> getTrackingIds() {
        try {
            String adjustId = Adjust.getAdid();
            String androidId = getAndroidId();
            Map<String, String> identifiersMap = new HashMap<>();
            identifiersMap.put(StringDecoder.decode(new byte[]{}, ""), adjustId);
            identifiersMap.put(StringDecoder.decode(new byte[]{}, ""), androidId);
            return identifiersMap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getDeviceProperty() {
        return readSystemProperty(StringDecoder.decode(new byte[]{}, ""));
    }

    public static String getAndroidId() {
        try {
            String androidId = Settings.Secure.getString(AppState.getApplication().getContentResolver(), StringDecoder.decode(new byte[]{}, ""));
            // The same decoded fallback string is returned both when the secure setting is null or
            // empty and when the lookup throws.
            if (TextUtils.isEmpty(androidId)) {
                return StringDecoder.decode(new byte[]{}, "");
            }
            return androidId;
        } catch (Exception e) {
            return StringDecoder.decode(new byte[]{}, "");
        }
    }

    /**
     * Same lookup and fallbacks as getAndroidId, but against the supplied context instead of the
     * application held by AppState.
     */
    public static String getAndroidIdFromContext(Context context) {
        try {
            String androidId = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(new byte[]{}, ""));
            if (TextUtils.isEmpty(androidId)) {
                return StringDecoder.decode(new byte[]{}, "");
            }
            return androidId;
        } catch (Exception e) {
            return StringDecoder.decode(new byte[]{}, "");
        }
    }

    /**
     * Writes two characters per byte, high nibble first, so the output is always twice the input
     * length; for byte 0xAF (-81) the unsigned shift and the mask give 10 then 15, producing "af".
     */
    private static String toHexString(byte[] bytes) {
        char[] hexChars = HEX_DIGITS;
        char[] buffer = new char[bytes.length * 2];
        int offset = 0;
        int length = 0;
        for (byte b : bytes) {
            // length marks the low-nibble slot and offset then moves two past the pair's start, so
            // the first byte fills slots 0 and 1, the next 2 and 3.
            length = offset + 1;
            buffer[offset] = hexChars[(b >>> 4) & 15];
            offset = length + 1;
            buffer[length] = hexChars[b & 15];
        }
        return new String(buffer);
    }

    /**
     * Runs the command and collects its standard output line by line until end of stream; returns
     * null only when the process cannot be started, and an empty list when it prints nothing.
     */
    private static ArrayList<String> runCommand(String[] command) {
        ArrayList<String> result = new ArrayList<>();

        Process process;
        try {
            process = Runtime.getRuntime().exec(command);
        } catch (Exception e) {
            return null;
        }
        new BufferedWriter(new OutputStreamWriter(process.getOutputStream()));
        BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));

        try {
            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    break;
                }
                result.add(line);
            }
        } catch (Exception e) {
            // A read error ends collection but keeps the lines already read.
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Accepts null or empty as valid, rejects anything longer than two characters, and otherwise
     * requires every character to be a lowercase hex digit: "a3" passes, while "A3" and "abc"
     * fail.
     */
    public static boolean isHexString(String value) {
        if (TextUtils.isEmpty(value)) {
            return true;
        }
        if (value.length() > 2) {
            return false;
        }
        String hexChars = String.valueOf(HEX_DIGITS);
        for (int i = 0; i < value.length(); i++) {
            String ch = String.valueOf(value.charAt(i));
            if (!hexChars.contains(ch)) {
                return false;
            }
        }
        return true;
    }

    public static String getHardwareSerial() {
        return readSystemProperty(StringDecoder.decode(new byte[]{}, ""));
    }

    /**
     * Reports rooted at the first positive of three checks in order: a decoded marker in
     * Build.TAGS, the existence of any of ten decoded file paths, then a command that prints any
     * output.
     */
    public static boolean isDeviceRooted() {
        String tags = Build.TAGS;
        if (tags != null && tags.contains(StringDecoder.decode(new byte[]{}, ""))) {
            return true;
        }

        String[] rootPaths = {
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, ""),
            StringDecoder.decode(new byte[]{}, "")
        };

        for (String rootPath : rootPaths) {
            try {
                if (new File(rootPath).exists()) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A failing check stops the path scan
                break;
            }
        }

        // Any output line at all counts as a hit; if the command cannot start, runCommand returns
        // null and the method falls through to false.
        ArrayList<String> results = runCommand(new String[] {StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "")});
        if (results != null && results.size() > 0) {
            return true;
        }
        return false;
    }

    public static String getProduct() {
        return Build.PRODUCT;
    }

    public static String getModel() {
        return AppHelper.normalizeSpaces(Build.MODEL);
    }

    public static String getScreenResolution(Context context) {
        if (context == null) {
            return "";
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, ""));
        // getRealMetrics reports the full display size including system decoration areas, unlike
        // the getMetrics call in getScreenDiagonalInches, so the two methods can see different
        // pixel counts.
        windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        // Width precedes height; the metrics follow the current rotation, so a rotated device
        // reports them swapped.
        return width + StringDecoder.decode(new byte[]{}, "") + height;
    }

    // Reads a property through a reflectively loaded class
    private static String readSystemProperty(String propName) {
        try {
            // The class and its one-String-argument method are looked up by decoded names on every
            // call; any failure, from a missing class or method to an invocation error, yields the
            // decoded fallback, which getDeviceProperty, getHardwareSerial and getPlatformVersion
            // then pass on.
            Class systemPropertiesClass = Class.forName(StringDecoder.decode(new byte[]{}, ""));
            Method getMethod = systemPropertiesClass.getMethod(StringDecoder.decode(new byte[]{}, ""), String.class);
            return (String) getMethod.invoke(systemPropertiesClass, propName);
        } catch (Exception e) {
            return StringDecoder.decode(new byte[]{}, "");
        }
    }

    public static String getPlatformVersion() {
        return readSystemProperty(StringDecoder.decode(new byte[]{}, ""));
    }

    public static String getStoredString() {
        return AppHelper.getStoredString(AppState.getApplication(), StringDecoder.decode(new byte[]{}, ""), "");
    }

    /**
     * Returns true only when the global setting equals 1; any other value is false, and a missing
     * setting is logged and also gives false. The other Settings.Global checks below apply this
     * same rule to their own decoded setting names.
     */
    public static boolean isAdbEnabled() {
        try {
            int adbEnabled = Settings.Global.getInt(AppState.getApplication().getContentResolver(), StringDecoder.decode(new byte[]{}, ""));
            if (adbEnabled == 1) {
                return true;
            }
            return false;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isDevelopmentEnabled() {
        try {
            int devEnabled = Settings.Global.getInt(AppState.getApplication().getContentResolver(), StringDecoder.decode(new byte[]{}, ""));
            if (devEnabled == 1) {
                return true;
            }
            return false;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static String getManufacturer() {
        return AppHelper.normalizeSpaces(Build.MANUFACTURER);
    }

    /**
     * Unlike getAndroidIdFromContext, this returns the raw setting, which may be null, and returns
     * null rather than a fallback when the lookup throws.
     */
    public static String getSecureSetting(Context context) {
        try {
            return Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(new byte[]{}, ""));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Encodes the string with the platform default charset before hashing, so non-ASCII input
     * hashes according to that charset.
     */
    public static String hashToHex(String value) {
        return hashBytesToHex(value.getBytes());
    }

    /**
     * Produces lowercase hex of md5Digest's output, which is the input bytes themselves when the
     * digest algorithm is unavailable.
     */
    public static String hashBytesToHex(byte[] data) {
        return toHexString(md5Digest(data));
    }

    /**
     * Delegates to AppHelper.getNetworkType; getDeviceInfo stores this result under its own key.
     */
    public static String getAppInfo(Context context) {
        return AppHelper.getNetworkType(context);
    }

    public static boolean isUnknownSourcesEnabled() {
        try {
            int unknownSources = Settings.Global.getInt(AppState.getApplication().getContentResolver(), StringDecoder.decode(new byte[]{}, ""));
            if (unknownSources == 1) {
                return true;
            }
            return false;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isMockLocationEnabled() {
        try {
            int mockLocation = Settings.Global.getInt(AppState.getApplication().getContentResolver(), StringDecoder.decode(new byte[]{}, ""));
            if (mockLocation == 1) {
                return true;
            }
            return false;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Requires an active network that is available; then on API 21 and later any known network
     * that is connected and not of type 17 suffices, while before 21 any connected entry from
     * getAllNetworkInfo does. Exceptions are logged and give false.
     */
    public static boolean isNetworkConnected(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, ""));
            if (connectivityManager == null) return false;

            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            if (activeNetwork == null) return false;
            if (!activeNetwork.isAvailable()) return false;

            if (Build.VERSION.SDK_INT >= 21) {
                Network[] networks = connectivityManager.getAllNetworks();
                for (Network network : networks) {
                    NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
                    // The active network only gates the check; the loop may return true for a
                    // connected network other than the active one.
                    if (networkInfo != null && networkInfo.getType() != 17 && networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                        return true;
                    }
                }
            } else {
                NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();
                if (networkInfos == null) return false;

                for (NetworkInfo info : networkInfos) {
                    if (info.isConnected()) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String getStoredDeviceId() {
        return AppHelper.getStoredString(AppState.getApplication(), StringDecoder.decode(new byte[]{}, ""), "");
    }

    public static boolean isAutoTimeEnabled() {
        try {
            int autoTime = Settings.Global.getInt(AppState.getApplication().getContentResolver(), StringDecoder.decode(new byte[]{}, ""));
            if (autoTime == 1) {
                return true;
            }
            return false;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static String getOsProperty() {
        return System.getProperty(StringDecoder.decode(new byte[]{}, ""));
    }

    /**
     * Uses getMetrics, not getRealMetrics, and converts each axis with its own density before
     * applying Pythagoras: 1080 by 1920 pixels at 400 dpi on both axes gives 2.7 and 4.8 inches,
     * about 5.51 inches diagonally. A null context gives 0.
     */
    private static float getScreenDiagonalInches(Context context) {
        if (context == null) {
            return 0.0f;
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();

        WindowManager windowManager = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, ""));
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        float dpiX = displayMetrics.xdpi;
        float dpiY = displayMetrics.ydpi;
        float widthInches = displayMetrics.widthPixels / dpiX;
        float heightInches = displayMetrics.heightPixels / dpiY;

        return (float) Math.sqrt(Math.pow(widthInches, 2.0) + Math.pow(heightInches, 2.0));
    }

    // Last hex digit of the hashed Android ID, cached in storage
    public static String getPersistentId() {
        String storedId = AppHelper.getStoredString(AppState.getApplication(), StringDecoder.decode(new byte[]{}, ""), "");
        if (TextUtils.isEmpty(storedId)) {
            String androidId = getAndroidId();
            String hexId = hashToHex(androidId);
            // hexId is empty only when the hashed bytes are empty, since toHexString doubles the
            // byte count.
            if (TextUtils.isEmpty(hexId)) {
                return "";
            }
            // Only the final hex character is kept, so the stored ID has sixteen possible values;
            // toLowerCase leaves it unchanged because toHexString already emits lowercase.
            String shortId = hexId.substring(hexId.length() - 1);
            storedId = shortId.toLowerCase();
            AppHelper.putSecureString(AppState.getApplication(), StringDecoder.decode(new byte[]{}, ""), storedId);
        }
        return storedId;
    }

    private static byte[] md5Bytes(String input) {
        return md5Digest(input.getBytes());
    }

    /**
     * Digests with the algorithm named by the decoded string; if that algorithm is unavailable it
     * logs and returns the input array itself, so callers then hex-encode the raw bytes.
     */
    private static byte[] md5Digest(byte[] data) {
        byte[] result = data;
        try {
            MessageDigest md5 = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, ""));
            md5.update(data);
            return md5.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return result;
        }
    }

    public static String getMetaDataPlaceholder() {
        return "";
    }

    /**
     * Returns an empty string for debuggable builds or a null context; otherwise digests the
     * encoded first signing certificate and Base64-encodes the digest without line breaks.
     */
    public static String getSigningCertHash() {
        String emptyString = "";
        boolean isDebuggable = AppInfo.isDebuggable(AppState.getApplication());
        if (isDebuggable) {
            return emptyString;
        }
        try {
            Context context = AppState.getApplication();

            if (context == null) {
                return "";
            }

            PackageManager packageManager = context.getPackageManager();
            String packageName = context.getPackageName();
            String result = null;
            PackageInfo packageInfo = null;

            try {
                // If the package lookup fails, packageInfo stays null, the following dereference
                // throws and the outer catch returns an empty string; a missing certificate
                // factory or certificate ends the same way.
                packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            byte[] signatureBytes = packageInfo.signatures[0].toByteArray();
            ByteArrayInputStream certificateStream = new ByteArrayInputStream(signatureBytes);

            CertificateFactory certificateFactory = null;

            try {
                certificateFactory = CertificateFactory.getInstance(StringDecoder.decode(new byte[]{}, ""));
            } catch (CertificateException e) {
                e.printStackTrace();
            }

            X509Certificate x509Cert = null;
            try {
                x509Cert = (X509Certificate) certificateFactory.generateCertificate(certificateStream);
            } catch (CertificateException ce) {
                ce.printStackTrace();
            }

            try {
                MessageDigest md5Digest = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, ""));
                byte[] cert = x509Cert.getEncoded();
                byte[] hashBytes = md5Digest.digest(cert);
                result = Base64.encodeToString(hashBytes, Base64.NO_WRAP);
            } catch (NoSuchAlgorithmException nsae) {
                nsae.printStackTrace();
            } catch (CertificateEncodingException ce2) {
                ce2.printStackTrace();
            }
            // A missing digest algorithm or an encoding failure leaves result null, so that path
            // returns null rather than an empty string.
            return result;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns -1 when there is no ConnectivityManager or no active network, otherwise the
     * platform's type code for the active network.
     */
    public static int getActiveNetworkType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, ""));
        if (connectivityManager == null) {
            return -1;
        }
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if (activeNetwork == null) {
            return -1;
        }
        return activeNetwork.getType();
    }

    public static boolean isAdbWirelessEnabled() {
        try {
            int wirelessAdb = Settings.Global.getInt(AppState.getApplication().getContentResolver(), StringDecoder.decode(new byte[]{}, ""));
            if (wirelessAdb == 1) {
                return true;
            }
            return false;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns the SIM state code from the telephony service obtained under a decoded service name.
     */
    public static int getSimState() {
        Context context = AppState.getApplication();
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, ""));
        return telephonyManager.getSimState();
    }
}
