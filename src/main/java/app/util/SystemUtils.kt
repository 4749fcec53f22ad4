/*
 * A singleton of helpers that reads app and device facts through App.appContext, drives the
 * vibrator, opens system settings or another app, and wires click listeners. Most methods are
 * independent one-shot calls. The only shared state is the cached device id: the first getUniqueId
 * call fills it, and later calls return it unchanged. Every method that reads App.appContext
 * dereferences it with !!, so it must be set before any of them runs.
 */
package app.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.os.Vibrator
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.galbenix.west.snap.App
import java.util.Locale
import java.util.UUID
import app.runtime.PrefsUtils

object SystemUtils {

    /**
     * Lets later getUniqueId calls skip the settings and preferences lookups; it lasts only for
     * the process, so a new process resolves the id again.
     */
    private var cachedDeviceId: String? = null

    private var logTag = "GlobalUtil"

    /**
     * Resource entry name of the decor-view child that hasNavigationBar searches for.
     */
    private const val navBarBackgroundName = "navigationBarBackground"

    /**
     * Forwards the clicked view to the block, asserting it non-null because the listener is handed
     * the view that was clicked.
     */
    private fun dispatchClick(block: (View) -> Unit, view: View?) = block(view!!)

    /**
     * The fixed durations are 300 ms here, 200 ms for medium and 15 ms for short; vibrateDuration
     * takes the length in ms as i.
     */
    fun vibrateLong(activity: Activity){
        (activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(300)
    }

    fun vibrateMedium(activity: Activity){
        (activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(200)
    }

    fun vibrateShort(activity: Activity){
        (activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(15)
    }

    fun vibrateDuration(activity: Activity,i :Long){
        (activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(i)
    }

    /**
     *@param [pattern] first element: delay,
     * then alternating on and off durations in ms
     *
     *@param [num] index in the pattern to repeat from,
     * -1: no repeat
     */
    fun vibratePattern(activity: Activity,pattern: LongArray?,num: Int){
        (activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).vibrate(pattern, num)
    }

    /**
     * Stops any running vibration, including a repeating pattern started by vibratePattern.
     */
    fun cancelVibration(activity: Activity){
        (activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator).cancel()
    }




    /**
     * A failed package lookup throws NameNotFoundException, which is not caught here.
     */
    fun getAppIcon(): Drawable{
        val packageManager = App.appContext!!.packageManager
        val applicationInfo = packageManager.getApplicationInfo(getAppPackageName(),0)
        return packageManager.getApplicationIcon(applicationInfo)
    }
    fun getAppLabel(): String{
        // Resolves the label through labelRes, so the manifest label must be a string resource id.
        return App.appContext!!.resources.getString(App.appContext!!.applicationInfo.labelRes)
    }

    fun getAppPackageName(): String {
        return App.appContext!!.packageName
    }

    /**
     * From API 28 longVersionCode carries the full 64-bit code; older levels only expose the int
     * versionCode, which is widened to Long.
     */
    fun getVersionCode(): Long{
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            return App.appContext!!.packageManager.getPackageInfo(getAppPackageName(), 0).longVersionCode
        }else{
            return App.appContext!!.packageManager.getPackageInfo(getAppPackageName(), 0).versionCode.toLong()
        }
    }

    fun getVersionName(): String {
        return App.appContext!!.packageManager.getPackageInfo(getAppPackageName(), 0).versionName
    }

    /**
     * Returns "" when the package lookup fails but null when the key is absent from the metadata,
     * so callers can get two different empty results.
     */
    fun getMetaData(key:String): String? {
        var info: ApplicationInfo? = null
        try {
            info = App.appContext!!.packageManager.getApplicationInfo(getAppPackageName(), PackageManager.GET_META_DATA)
        } catch (e: PackageManager.NameNotFoundException) {
            LogUtils.e(logTag, e.message, e)
        }
        if (info == null) {
            return ""
        }
        return info.metaData.getString(key)
    }

    /**
     * An empty brand becomes "unknown", then the brand is lowercased with the default locale, e.g.
     * "ABC" gives "abc".
     */
    fun getDeviceBrand(): String{
        var deviceBrand:String = Build.BRAND
        if (TextUtils.isEmpty(deviceBrand)) {
            deviceBrand = "unknown"
        }
        deviceBrand = deviceBrand.lowercase(Locale.getDefault())
        return deviceBrand
    }

    /**
     * Unlike the brand, the model keeps its case; only an empty value is replaced.
     */
    fun getDeviceModel(): String{
        var deviceModel:String = Build.MODEL
        if (TextUtils.isEmpty(deviceModel)) {
            deviceModel = "unknown"
        }
        return deviceModel
    }

    /**
     * Resolution order: the cached value, then ANDROID_ID, then a uuid stored in preferences, and
     * last a fresh random UUID that is stored for later.
     */
    @SuppressLint("HardwareIds")
    fun getUniqueId(): String {
        var deviceId: String? = null
        if (cachedDeviceId == null) {
            val channel = getMetaData("APP_CHANNEL")
            val googleAndSamsungChannel = "google" == channel && "samsung" == channel
            if (!googleAndSamsungChannel) {
                try {
                    deviceId =
                        Settings.Secure.getString(App.appContext!!.contentResolver, Settings.Secure.ANDROID_ID)
                } catch (e: java.lang.Exception) {
                    LogUtils.e(logTag, "get android_id with error", e)
                }
                // ANDROID_ID is accepted only if it is non-empty and shorter than 255 chars; an
                // accepted value is cached and returned without touching preferences.
                if (!TextUtils.isEmpty(deviceId) && deviceId!!.length < 255) {
                    cachedDeviceId = deviceId
                    return cachedDeviceId as String
                }
            }

            // A previously generated id stored under "uuid" survives restarts and is reused
            // whenever ANDROID_ID was unavailable or rejected.
            val uuidKey = "uuid"
            deviceId =
                PrefsUtils.getString2(App.appContext!!, uuidKey, "")
            if (!TextUtils.isEmpty(deviceId)) {
                cachedDeviceId = deviceId
                return cachedDeviceId as String
            }
            deviceId = UUID.randomUUID().toString()
            // Removing hyphens and uppercasing turns the 36-char form into 32 hex chars, e.g.
            // 123e4567-e89b-12d3-a456-426614174000 gives 123E4567E89B12D3A456426614174000.
            deviceId = deviceId.replace("-", "").uppercase(Locale.getDefault())
            // It is written to preferences before being cached, so the next process reads back the
            // same id.
            PrefsUtils.putString2(App.appContext!!, uuidKey, deviceId)
            cachedDeviceId = deviceId
            return cachedDeviceId as String
        }
        return cachedDeviceId as String
    }

    /**
     * Converts the dimension to whole pixels by truncating the fraction, e.g. 10.7 px gives 10.
     */
    fun getDimenPixelOffset(id:Int): Int{
        return App.appContext!!.resources.getDimensionPixelOffset(id)
    }



    /**
     * Reading the device id needs phone-state permission; a SecurityException from the call is not
     * caught here.
     */
    fun getTelephonyDeviceId(context:Context): String{
        val telephonyMgr: TelephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        return telephonyMgr.getDeviceId()
    }

    /**
     * Looks the name up in this app's package and returns 0 when nothing matches, e.g.
     * getResourceId("app_name", "string").
     */
    fun getResourceId(name: String, type: String): Int {
        return App.appContext!!.resources.getIdentifier(name, type, getAppPackageName())
    }

    /**
     * @return screen off timeout from the system settings in ms, 0 on error.
     */
    fun getScreenOffTimeout(context: Context): Int {
        return  try{
            Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_OFF_TIMEOUT)
        }catch (s: Exception){
            s.printStackTrace()
            0
        }
    }

    fun getStringRes(resId:Int):String{
        return App.appContext!!.resources.getString(resId)
    }

    /**
     * Returns the uid as a decimal string, or "" if the lookup fails.
     */
    fun getAppUid(): String{
        try {
            val applicationInfo = App.appContext!!.packageManager.getApplicationInfo(getAppPackageName(), PackageManager.GET_META_DATA)
            return applicationInfo.uid.toString()
        }catch (propagate:PackageManager.NameNotFoundException){
            propagate.printStackTrace()
        }
        return ""
    }

     /**
      * Battery optimization exists only from API 23, so older versions return at once. An app that
      * is already exempt gets no prompt. Otherwise it asks the system dialog for an exemption, and
      * any failure to start that dialog is swallowed.
      */
     fun requestIgnoreBatteryOptimization(activity: Activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return
        }

        val powerManager = activity.getSystemService(Context.POWER_SERVICE) as PowerManager
        if (powerManager.isIgnoringBatteryOptimizations(activity.packageName)) {
            return
        }

        try {
            Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS).also {
                it.data = Uri.parse("package:${activity.packageName}")
                activity.startActivity(it)
            }
        } catch (ignored: Throwable) {
        }
    }

    /**
     * Opens this app's details page in system settings; any failure to start it is swallowed,
     * making the call a no-op.
     */
    fun openAppSettings(activity: Activity) {
        try {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).also {
                it.data = Uri.parse("package:${activity.packageName}")
                activity.startActivity(it)
            }
        } catch (ignored: Throwable) {
        }
    }

    /**
     * Only NameNotFoundException yields false; a found package of any state yields true.
     */
    fun isPackageInstalled(packageName: String): Boolean {
        val packageInfo = try {
            App.appContext!!.packageManager.getPackageInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }

        return packageInfo != null
    }

    /**
     * Scans only the direct children of the decor view. It returns false for a null activity, or
     * when no child has the entry name navigationBarBackground.
     */
    fun hasNavigationBar(activity: Activity?): Boolean {
        if (activity != null) {
            (activity.window.decorView as? ViewGroup)?.let { viewGroup->
                for (index in 0 until viewGroup.childCount) {
                    viewGroup.getChildAt(index).context.packageName
                    // Views without an id are skipped, since getResourceEntryName cannot resolve
                    // NO_ID.
                    if (viewGroup.getChildAt(index).id != View.NO_ID) {
                        if (navBarBackgroundName == activity.resources.getResourceEntryName(viewGroup.getChildAt(index).id)) {
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * appName is used as a package name. If the package has a launcher activity, the first match
     * is started directly. Otherwise it opens the Play Store page for that package, and does
     * nothing if no app handles the link.
     */
    fun openAppOrStore(activity: Activity,appName:String) {
        // 构建打开目标应用的 Intent
        val launchIntent = Intent(Intent.ACTION_MAIN).apply {
            addCategory(Intent.CATEGORY_LAUNCHER)
            setPackage(appName)
        }
        // 检查目标应用是否已安装
        val resolveInfoList: List<ResolveInfo> = activity.packageManager.queryIntentActivities(launchIntent, 0)
        if (resolveInfoList.isNotEmpty()) {
            val activityInfo = resolveInfoList[0]
            // Setting the component from the first resolved entry makes the intent explicit, so
            // exactly that activity starts.
            launchIntent.component = ComponentName(activityInfo.activityInfo.packageName, activityInfo.activityInfo.name)
            activity.startActivity(launchIntent)
        } else {
            val webIntent =
                Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appName"))
            // NEW_TASK makes the store or browser page open in its own task.
            webIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // 检查是否有能处理该 Intent 的活动
            if (webIntent.resolveActivity(App.appContext!!.packageManager) != null) {
                activity.startActivity(webIntent)
            }
        }
    }

    /**
     * One listener is shared by all the given views, and nulls are skipped. For example,
     * setClickListeners(a, null, b) { } wires a and b only. The block gets the tapped view so it
     * can branch on it.
     */
    fun setClickListeners(vararg v: View?, block: (View) -> Unit) {
        val listener = View.OnClickListener {
            dispatchClick(block, it)
        }

        for (view in v) {
            view?.setOnClickListener(listener)
        }
    }



}
