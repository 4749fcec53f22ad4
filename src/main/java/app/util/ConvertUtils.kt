/*
 * Converts raw values into display or platform forms: byte counts into size text, streams into
 * text, arbitrary objects into numbers, byte arrays into an Int, arrays into joined text, and
 * encoded images into bitmaps and drawables. Every function is stateless on a singleton object.
 * The only chain is decodeDrawable, which decodes through decodeBitmap and wraps the result with
 * toDrawable, so a null bitmap becomes a null drawable. Failures are caught and turned into
 * fallbacks: -1, null, or the text read so far.
 */
package app.util

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.text.DecimalFormat

object ConvertUtils {

    const val KILOBYTE = 1024L
    const val MEGABYTE = KILOBYTE * 1024L
    const val GIGABYTE = MEGABYTE * 1024L

    /**
     * Picks the largest unit the size reaches and prints two decimals using the default locale's
     * separator. For example, 1536 becomes 1536 / 1024 = 1.5, giving "1.50K", while 500 stays
     * "500B" and negative sizes fall into the byte branch.
     */
    fun formatFileSize(size: Long): String {
        val format = DecimalFormat("0.00")
        return when {
            size < KILOBYTE -> "${size}B"
            size < MEGABYTE -> "${format.format(size / KILOBYTE.toDouble())}K"
            size < GIGABYTE -> "${format.format(size / MEGABYTE.toDouble())}M"
            else -> "${format.format(size / GIGABYTE.toDouble())}G"
        }
    }

    @JvmOverloads
    fun readStream(stream: InputStream, charset: String = "utf-8"): String {
        val builder = StringBuilder()
        try {
            val reader = BufferedReader(InputStreamReader(stream, charset))
            // readLine drops line terminators, so each line, the last one included, is rejoined
            // with "\n" and "\r\n" endings become "\n". On an IOException the text read so far is
            // returned.
            while (true) {
                val text: String = reader.readLine() ?: break
                builder.append(text)
                builder.append("\n")
            }
            reader.close()
            stream.close()
        } catch (ignored: IOException) {
        }
        return builder.toString()
    }

    fun toIntSafe(obj: Any): Int {
        return try {
            // Parses the object's toString text, so "42" and the Int 42 both give 42, while "1.5"
            // or "" give -1.
            obj.toString().toInt()
        } catch (ignored: NumberFormatException) {
            -1
        }
    }

    fun toFloatSafe(obj: Any): Float {
        return try {
            obj.toString().toFloat()
        } catch (ignored: NumberFormatException) {
            -1f
        }
    }

    // Little-endian: byte i fills bits 8 * i and up
    fun bytesToInt(bytes: ByteArray): Int {
        var result = 0
        for (i in bytes.indices) {
            // Masking with 0xff keeps a negative byte from setting the high bits. For example,
            // [0x01, 0x02] gives 1 + (2 shl 8) = 513, and an empty array gives 0.
            result += bytes[i].toInt() and 0xff shl 8 * i
        }
        return result
    }

    // Appends the tag after every element, the last one included
    fun joinWithTag(objects: Array<Any?>, tag: String): String {
        val builder = StringBuilder()
        for (item in objects) {
            // A null element is appended as "null". For example, ["a", "b"] with "," gives "a,b,",
            // and an empty array gives "".
            builder.append(item)
            builder.append(tag)
        }
        return builder.toString()
    }

    fun decodeDrawable(bytes: ByteArray): Drawable? {
        return toDrawable(decodeBitmap(bytes))
    }

    private fun toDrawable(bitmap: Bitmap?): Drawable? {
        val drawable: Drawable?
        if (null == bitmap) {
            drawable = null
        } else {
            drawable = BitmapDrawable(Resources.getSystem(), bitmap)
        }
        return drawable
    }

    @JvmOverloads
    fun decodeBitmap(bytes: ByteArray, outWidth: Int = -1, outHeight: Int = -1): Bitmap? {
        try {
            var bitmap: Bitmap? = null
            if (bytes.isNotEmpty()) {
                val optBitmap = BitmapFactory.Options()
                // A null inPreferredConfig lets the decoder choose the pixel config.
                optBitmap.inPreferredConfig = null
                if (outWidth > 0 && outHeight > 0) {
                    optBitmap.outWidth = outWidth
                    optBitmap.outHeight = outHeight
                }
                // A null result from BitmapFactory throws at !! and is caught below, so
                // undecodable bytes return null, just as an empty array does.
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, optBitmap)!!
                bitmap.density = 96
            }
            return bitmap
        } catch (ignored: Exception) {
        }
        return null
    }
}
