/*
 * Wraps Android's Vibrator for one-shot, waveform and JSON- or int-array patterns. Every path
 * converges on vibrateOneShot or on one of the two waveform methods. Each of these chooses
 * VibrationEffect from API 26 and the older long-based calls below it. A single Vibrator is cached
 * in a static field by getVibrator and shared by all methods. Errors raised while vibrating are
 * caught and ignored, so failed calls are silent no-ops.
 */
package app.device;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import strings.StringDecoder;

/**
 *   手机震动方法
 */

public class VibrationHelper {

    /**
     * Filled lazily by getVibrator on first use and reused afterwards. It stays null only if the
     * service lookup returned null.
     */
    private static Vibrator vibrator;

    /**
     * short vibrate, as long as the scan's (200 ms)
     */
    public static void vibrate(Context context) {
        // Delegates with a fixed 200 ms duration.
        vibrate(context, 200);
    }

    /**
     * short vibrate
     */
    public static void vibrate(Context context, long ms) {
        // An amplitude of -1 asks vibrateOneShot for the device's default strength.
        vibrateOneShot(context, ms, -1);
    }

    /**
     * short vibrate
     */
    public static void vibrateOneShot(Context context, long milliseconds, int amplitude) {

        // Everything is inside the try, so an invalid duration or amplitude rejected by the
        // platform is swallowed rather than thrown.
        try {
            Vibrator vibrator = getVibrator(context);
            if (vibrator != null && vibrator.hasVibrator()) {
                // Below API 26 the deprecated vibrate(long) is used, and the amplitude is ignored.
                if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ) {
                    // -1 maps to DEFAULT_AMPLITUDE; any other value is passed through.
                    // createOneShot accepts only 1 to 255 and a positive duration.
                    vibrator.vibrate(VibrationEffect.createOneShot(milliseconds,(amplitude == -1 ? VibrationEffect.DEFAULT_AMPLITUDE : amplitude)));
                }else {
                    vibrator.vibrate(milliseconds);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * send the vibrate message
     */
    public static void vibrateFromJson(Context context, String jsonVibrationPattern, int repeat) {

        try {
            JSONObject obj = new JSONObject(jsonVibrationPattern);
            // The pattern array is read from a decoded key. A missing key or malformed JSON raises
            // JSONException, which is logged and nothing vibrates.
            JSONArray array = obj.getJSONArray(StringDecoder.decode(new byte[] {67,85,64,68,83,74,93}, ""));
            long pattern[] = new long[array.length()];
            for( int i = 0 ; i < array.length() ;i ++ ){
                // Each element is converted via toString and parseLong. A non-numeric entry throws
                // NumberFormatException, which the JSONException handler does not catch, so it
                // reaches the caller.
                pattern[i] = Long.parseLong(array.get(i).toString());
            }
            VibrationHelper.vibrateWaveform(context, pattern, repeat);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * send the vibrate message
     */
    public static void vibrateIntPattern(Context context, int[] intVibrationPattern, int repeat) {

        // A null or empty pattern does nothing.
        if( intVibrationPattern != null && intVibrationPattern.length > 0 ){
            long[] pattern = new long[intVibrationPattern.length];
            for( int i = 0 ; i < intVibrationPattern.length ; i++ ){
                // Each int widens to long unchanged.
                pattern[i] = intVibrationPattern[i];
            }

            VibrationHelper.vibrateWaveform(context, pattern, repeat);
        }
    }

    /**
     * 禁止重复
     */
    public static void vibrateWaveformNoRepeat(Context context, long[] pattern) {
        // A repeat index of -1 plays the pattern once.
        vibrateWaveform(context, pattern, -1);
    }

    /**
     * pattern 震动数组 repeat < 0 不重复
     */
    public static void vibrateWaveform(Context context, long[] pattern, int repeat) {

        try {
            Vibrator vibrator = getVibrator(context);
            if (vibrator != null && vibrator.hasVibrator()) {
                if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ){
                    // Pattern entries alternate off and on durations, starting with a wait. For
                    // example, {0,100,50,100} buzzes 100 ms, pauses 50 ms, then buzzes 100 ms. A
                    // non-negative repeat is the index the pattern loops back to.
                    vibrator.vibrate(VibrationEffect.createWaveform(pattern, repeat));
                }else {
                    vibrator.vibrate(pattern, repeat);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * pattern 震动数组 repeat < 0 不重复
     */
    public static void vibrateWaveformWithAmplitudes(Context context, long[] pattern, int[] amplitudes , int repeat ) {

        try {
            Vibrator vibrator = getVibrator(context);
            if (vibrator != null && vibrator.hasVibrator()) {
                if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ){
                    // Amplitudes pair one to one with pattern entries, and differing lengths are
                    // rejected by the platform and swallowed here.
                    vibrator.vibrate(VibrationEffect.createWaveform(pattern, amplitudes,(repeat == -1 ? VibrationEffect.DEFAULT_AMPLITUDE : repeat)));
                }else {
                    // Below API 26 the amplitudes array is ignored, and only timing and repeat are
                    // used.
                    vibrator.vibrate(pattern, repeat);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * cancel the vibrate message
     */
    public static void cancelVibration( Context context ) {

        try {
            Vibrator vibrator = getVibrator(context);
            // If the service lookup gave null, this call throws and the exception is swallowed.
            vibrator.cancel();
        } catch (Exception e) {
        }
    }

    /**
     * The first caller's context decides the cached instance. Later calls ignore their own context
     * once the field is set.
     */
    private static Vibrator getVibrator( Context context ) {

        if (VibrationHelper.vibrator == null) {
            VibrationHelper.vibrator = (Vibrator) context.getApplicationContext().getSystemService(StringDecoder.decode(new byte[] {}, ""));
        }

        return VibrationHelper.vibrator;
    }
}
