package qrcode

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

/**
 * Text to a square QR code bitmap, black on white.
 */
object QrCodeEncoder {
    /** A view not laid out yet gives size 0; the code is then drawn at this size. */
    private const val MIN_SIZE = 200

    /** Null when the text cannot be encoded (empty, or too long for a QR code). */
    fun encode(text: String, size: Int): Bitmap? {
        val side = maxOf(size, MIN_SIZE)
        val matrix = try {
            QRCodeWriter().encode(
                text, BarcodeFormat.QR_CODE, side, side,
                mapOf(EncodeHintType.CHARACTER_SET to "UTF-8", EncodeHintType.MARGIN to 1)
            )
        } catch (e: Exception) {
            return null
        }
        val pixels = IntArray(side * side) { if (matrix[it % side, it / side]) Color.BLACK else Color.WHITE }
        return Bitmap.createBitmap(pixels, side, side, Bitmap.Config.ARGB_8888)
    }
}
