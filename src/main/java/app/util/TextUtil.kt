/*
 * Formats dates, durations and byte sizes for display, checks digit strings against a range, finds
 * the first http or https URL in text, and shows short toasts through the App instance. extractUrl
 * holds the URL pattern that containsUrl and trimmedUrl share. normalizeHttpUrl upgrades a plain
 * http URL to https only when the whole string matches its own stricter pattern.
 */
package app.util

import android.annotation.SuppressLint
import android.text.TextUtils
import android.widget.Toast
import com.galbenix.west.snap.App
import java.util.regex.Pattern

object TextUtil {
    fun formatDate(since: Long): String {
        return DateUtils.formatWithLocale(since, "M-d")
    }

    /**
     * Hours appear only from 3600 seconds up, unpadded: 3725 gives 1:02:05, while 125 gives 02:05.
     */
    fun formatDuration(duration: Int): String {
        val hl = if ((duration >= 3600)) (duration / 3600).toString() + ":" else ""
        val others = String.format("%02d:%02d",
            duration % 3600 / 60, duration % 60)
        return hl + others
    }

    @SuppressLint("DefaultLocale")
    fun formatFileSize(size: Long?, altSize: Long? = null): String {
        // altSize is used when size is null or zero; 1536 bytes is below 0x100000 and prints
        // 1.50KB, and a final zero returns an empty string.
        val length = if (size == null||size==0L) altSize?: 0L else size
        return if (length == 0L) ""
        else if (length < 0x100000) String.format("%.02fKB",
            length * 1f / 0x400)
        else if (length < 0x40000000) String.format("%.02fMB",
            length * 1f / 0x400 / 0x400)
        else String.format("%.02fGB", length * 1f / 0x400 / 0x400 / 0x400)
    }

    /**
     * Fewer than ten digits keeps toInt within Int range, since nine digits reach at most
     * 999999999.
     */
    fun String.isNumberInRange(min:Int,max:Int):Boolean{
       return  !isNullOrEmpty() &&
                TextUtils.isDigitsOnly(this)
                && length < 10
                && toInt() >= min
                && toInt() <= max
    }
    fun containsUrl(text: String): Boolean {
        return !extractUrl(text).isNullOrEmpty()
    }
    fun showToastResource(text: Int) {
        Toast.makeText(
            App.instance(),
            App.instance()?.getString(text) ?: "", Toast.LENGTH_SHORT
        ).show()
    }
    fun showToast(text: String) {
        Toast.makeText(App.instance(), text, Toast.LENGTH_SHORT).show()
    }
    fun trimmedUrl(text: String): String? {
        val url = extractUrl(text)
        return if (url.isEmpty()) null else url.trim()
    }
    /**
     * Returns only the first match, or an empty string when none is found.
     */
    private fun extractUrl(text: String): String {
        val builder = StringBuilder()
        val m = Pattern.compile("(http|https)://[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-.,@?^=%&:/~+#]*[\\w\\-@?^=%&/~+#])?")
            .matcher(text)
        if (m.find()) {
            builder.append(m.group())
        }
        return builder.toString()
    }
    fun normalizeHttpUrl(url: String?) =
        url.toString().takeIf { Regex("^http://([\\w-]+\\.)+[\\w-]+(/[\\w-./?%&=]*)?$").matches(it) }
            ?.replaceFirst("http", "https") ?: "$url"
}
