package app.crypto

import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object MixCrypto {
  @JvmStatic
  fun init() {}

  @JvmStatic
  fun obfuscate(str: String): String = insertNoise(str, 0xb)

  // Inserts one random character after every `len` characters.
  @JvmStatic
  fun insertNoise(str: String, len: Int): String {
    // Strings no longer than one group get no noise and come back unchanged.
    if (str.length < len + 1) {
      return str
    }
    val stringBuilder = StringBuilder()
    var i = 0
    // The loop runs once less than the number of groups, so the last group gets no noise. For
    // "abcdefg" with len 3, ceil(7/3 - 1) is 2, giving "abc"+x, "def"+y, then "g".
    while (i < Math.ceil(str.length.toDouble() / len - 1)) {
      stringBuilder.append(str.substring(i * len, i * len + len))
          .append(randomAlphanumeric(1))
      i++
    }
    stringBuilder.append(str.substring(i * len))
    return stringBuilder.toString()
  }

  @JvmStatic
  fun deobfuscate(str: String): String = removeNoise(str, 0xb)

  // Reverses insertNoise: drops every (i + 1)-th character.
  @JvmStatic
  fun removeNoise(str: String, i: Int): String {
    val stringBuilder = StringBuilder()
    var j = 0
    // Each step keeps i characters and skips the next one. For "abcxdefyg" with i 3, ceil(9/4) - 1
    // is 2, so it keeps "abc" and "def", and the tail from index 8 adds "g".
    while (j < Math.ceil(str.length / (i + 1.toDouble())) - 1) {
      stringBuilder.append(str.substring((j) * (i + 1), (j) * (i + 1) + i))
      j++
    }
    stringBuilder.append(str.substring((i + 1) * j))
    return stringBuilder.toString()
  }

  //  AES/CBC/PKCS5PADDING
  @JvmStatic
  fun decryptAes(text: String, key: String, iv: String): String? {
    return try {
      val c =
          Cipher.getInstance("AES/CBC/PKCS5PADDING").also {
            it.init(
                Cipher.DECRYPT_MODE,
                SecretKeySpec(key.toByteArray(), "AES"),
                IvParameterSpec(hexToBytes(iv)))
          }
      // The text must be NO_WRAP Base64 as encryptAes writes it, and any failure returns null.
      String(c.doFinal(Base64.decode(text, Base64.NO_WRAP)))
    } catch (e: Exception) {
      e.printStackTrace()
      null
    }
  }

  @JvmStatic
  fun seal(data: String): String {
    try {
      // 32 ASCII characters give a 32-byte key, and 16 random bytes give 32 hex characters for the
      // IV. The packed string is therefore a 32-character key, then the ciphertext, then a
      // 32-character IV.
      val key = randomAlphanumeric(32)
      val iv = randomHex(16)
      val encryptedData = encryptAes(data, key, iv)
      val c = (key + encryptedData + iv).toByteArray()
      val text = Base64.encodeToString(c, Base64.NO_WRAP)

      return obfuscate(text)
    } catch (e: Exception) {}
    return ""
  }

  // AES/CBC/PKCS5PADDING
  @JvmStatic
  fun encryptAes(text: String, key: String, iv: String): String? {
    try {
      val c =
          Cipher.getInstance("AES/CBC/PKCS5PADDING").also {
            it.init(
                Cipher.ENCRYPT_MODE,
                SecretKeySpec(key.toByteArray(), "AES"),
                IvParameterSpec(hexToBytes(iv)))
          }
      return Base64.encodeToString(c.doFinal(text.toByteArray()), Base64.NO_WRAP)
    } catch (e: Exception) {
      e.printStackTrace()
    }
    return null
  }

  @JvmStatic
  fun randomHex(size: Int): String {
    val random = SecureRandom()
    val bytes = ByteArray(size)
    random.nextBytes(bytes)
    // Each byte becomes two lowercase hex digits, so the length is twice size.
    return bytes.joinToString(separator = "") { "%02x".format(it) }
  }

  @JvmStatic
  fun randomAlphanumeric(length: Int): String {
    val random = SecureRandom()
    var string = ""
    for (i in 0 until length) {
      // Each step picks a class with equal odds, then a character: rounding 0 to 25 and adding 65
      // or 97 lands in A to Z or a to z.
      when (random.nextInt(3)) {
        0 -> {
          string += (Math.round(random.nextDouble() * 25 + 65)).toInt().toChar()
        }
        1 -> {
          string += (Math.round(random.nextDouble() * 25 + 97)).toInt().toChar()
        }
        2 -> {
          string += (random.nextInt(10).toString())
        }
      }
    }
    return string
  }

  fun assetChecksum(): String {
    val buf = ByteArray(1024)
    var len: Int
    try {
      val digest = MessageDigest.getInstance("MD5")
      val inputStream = ActivityHelper.getActivity().resources.assets.open("src/project.jsc")
      while ((inputStream.read(buf, 0, buf.size).also { len = it }) != -1) {
        digest.update(buf, 0, len)
      }
      inputStream.close()
      // BigInteger with signum 1 keeps the value positive. The padding restores the leading zeros
      // that toString drops, so the result has 32 characters.
      return BigInteger(1, digest.digest()).toString(16).padStart(32, '0')
    } catch (e: Exception) {
      e.printStackTrace()
    }
    return ""
  }

  @JvmStatic
  @Throws(NoSuchAlgorithmException::class)
  fun md5Hex(input: String): String {
    val digest = MessageDigest.getInstance("MD5").digest(input.toByteArray())
    return BigInteger(1, digest).toString(16).padStart(32, '0')
  }

  @JvmStatic
  fun hexToBytes(hex: String): ByteArray {
    // An even number of hex digits is expected, and each pair makes one byte, so "0a1f" gives 10
    // and 31.
    val bytes = ByteArray(hex.length / 2)
    for (i in hex.indices step 2) {
      val first = Character.digit(hex[i], 16)
      val second = Character.digit(hex[i + 1], 16)
      bytes[i / 2] = ((first shl 4) + second).toByte()
    }
    return bytes
  }

  fun signatureSha1(context: Context): String {
    try {
      val info =
          context.packageManager.getPackageInfo(
              context.packageName, PackageManager.GET_SIGNATURES)
      if (info != null && info.signatures != null && info.signatures.size > 0) {
        val digest = MessageDigest.getInstance("SHA1").digest(info.signatures[0].toByteArray())
        return buildString {
          for (b in digest) {
            // Masking with 0xFF avoids sign extension, and the zero prefix keeps each byte at two
            // digits.
            var temp = Integer.toHexString(b.toInt() and 0xFF).uppercase(Locale.ROOT)
            if (temp.length == 1) {
              append("0")
            }
            append(temp)
          }
        }
      }
    } catch (e: PackageManager.NameNotFoundException) {
      e.printStackTrace()
    } catch (e: NoSuchAlgorithmException) {
      e.printStackTrace()
    }
    return ""
  }
}
