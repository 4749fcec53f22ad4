/*
 * Symmetric encryption helpers that turn a string into Base64 ciphertext and back again. Both
 * methods first force the key to exactly 16 characters, build a SecretKeySpec from its bytes and
 * obtain a Cipher for a named transformation and provider. Each then runs a single doFinal.
 * Neither method throws: failures are printed and returned as null.
 */
package crypto;

import android.text.TextUtils;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import codec.Base64Codec;
import strings.StringDecoder;

public class AesCipher {
    public static String encrypt(String str, String key) {
        try {
            // Only encrypt rejects a null or empty key up front; decrypt has no such check.
            if (TextUtils.isEmpty(key)) {
                System.out.print(StringDecoder.decode(new byte[]{}, ""));
                return null;
            }
            int sourceLen = key.length();
            int keyLength = 16;
            // Cut or pad the key to exactly 16 characters
            if (sourceLen != keyLength) {
                if (sourceLen > keyLength) {
                    key = key.substring(0, keyLength);
                } else if (sourceLen < keyLength) {
                    // The padding piece is appended once per missing character, so a 10-character
                    // key gets 6 appends, while a 20-character key is cut to its first 16.
                    int paddingLen = keyLength - sourceLen;
                    String filled = key;
                    for (int i = 0; i < paddingLen; i++) {
                        filled = filled + StringDecoder.decode(new byte[]{}, "");
                    }
                    key = filled;
                }
            }
            // Sixteen characters become sixteen key bytes only if the charset encodes each as one
            // byte. If the cipher rejects the resulting key, init throws and the catch returns
            // null.
            byte[] bytes = key.getBytes(StringDecoder.decode(new byte[]{}, ""));
            SecretKeySpec skeySpec = new SecretKeySpec(bytes, StringDecoder.decode(new byte[]{}, ""));
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            // 1 is Cipher.ENCRYPT_MODE.
            cipher.init(1, skeySpec);
            // A null str throws here as well and ends in the catch, returning null.
            byte[] encrypted = cipher.doFinal(str.getBytes(StringDecoder.decode(new byte[]{}, "")));
            return Base64Codec.encode(encrypted);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String decrypt(String str, String key) {
        try {
            // A null key throws here and is caught at the end, returning null. An empty key is
            // padded to 16 characters like any short key.
            int sourceLen = key.length();
            int keyLength = 16;
            // Cut or pad the key to exactly 16 characters
            if (sourceLen != keyLength) {
                if (sourceLen > keyLength) {
                    key = key.substring(0, keyLength);
                } else if (sourceLen < keyLength) {
                    int paddingLen = keyLength - sourceLen;
                    String filled = key;
                    for (int i = 0; i < paddingLen; i++) {
                        filled = filled + StringDecoder.decode(new byte[]{}, "");
                    }
                    key = filled;
                }
            }
            byte[] key2 = key.getBytes(StringDecoder.decode(new byte[]{}, ""));
            SecretKeySpec skeySpec = new SecretKeySpec(key2, StringDecoder.decode(new byte[]{}, ""));
            Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            // 2 is Cipher.DECRYPT_MODE.
            cipher.init(2, skeySpec);
            byte[] encrypted1 = Base64Codec.decode(str);
            // The inner catch covers doFinal and string building, for example a wrong key or
            // corrupt ciphertext. If Base64Codec.decode throws above, the outer catch handles it
            // instead. Both paths return null.
            try {
                byte[] original = cipher.doFinal(encrypted1);
                String originalString = new String(original, StringDecoder.decode(new byte[]{}, ""));
                return originalString;
            } catch (Exception e) {
                System.out.println(e.toString());
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
