package app.crypto

import android.content.pm.Signature
import android.util.Base64
import java.security.MessageDigest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MixCryptoTest {

    @Test
    fun sealedTextOpensWithItsKeyAndIv() {
        // The ë is not ASCII, so the round trip also checks that non-ASCII characters survive
        // sealing.
        val data = "level=3;coins=120;name=Zoë"
        val sealed = MixCrypto.seal(data)
        assertNotEquals(data, sealed)
        // the layout seal writes: 32 key chars, the AES ciphertext, 32 IV hex chars, Base64, noise
        val layout = String(Base64.decode(MixCrypto.deobfuscate(sealed), Base64.NO_WRAP))
        val key = layout.take(32)
        val iv = layout.takeLast(32)
        assertEquals(data, MixCrypto.decryptAes(layout.substring(32, layout.length - 32), key, iv))
    }

    @Test
    fun signatureHashKeepsAllFortyDigits() {
        val app = RuntimeEnvironment.getApplication()
        val cert = byteArrayOf(1, 2, 3)
        // Replaces the package's signatures with one certificate of known bytes, so the expected
        // digest can be worked out here.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures = arrayOf(Signature(cert))
        // %02X writes two uppercase digits per byte, keeping leading zeros, so the 20-byte digest
        // becomes exactly 40 characters.
        val expected = MessageDigest.getInstance("SHA1").digest(cert).joinToString("") { "%02X".format(it) }
        assertEquals(expected, MixCrypto.signatureSha1(app))
    }
}
