package app.core;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import com.google.crypto.tink.Aead;
import com.google.crypto.tink.aead.AeadConfig;
import com.google.crypto.tink.integration.android.AndroidKeysetManager;
import com.google.crypto.tink.subtle.Base64;

import strings.StringDecoder;

@RequiresApi(Build.VERSION_CODES.M)
public class StringCipher {

    private static StringCipher instance;
    private final Aead aead;
    private final String packageName;
    private static final String KEYSET_NAME;
    private static final String PREF_NAME;

    static {

        KEYSET_NAME = StringDecoder.decode(new byte[]{}, "");
        PREF_NAME = StringDecoder.decode(new byte[]{}, "");
    }

    private StringCipher(Context context) throws GeneralSecurityException, IOException {
        AeadConfig.register();

        this.packageName = context.getPackageName();

        String alias = KeyStoreHelper.ensureKey(KeyStoreHelper.DEFAULT_SPEC);

        AppInfo.KeysetConfig keysetConfig = AppInfo.KeysetConfig.DEFAULT;

        aead = new AndroidKeysetManager.Builder().withKeyTemplate(AppInfo.KeysetDefaults.DEFAULT.getKeyTemplate())
                .withSharedPref(context, StringDecoder.decode(new byte[]{}, "")
                        + context.getPackageName(), StringDecoder.decode(new byte[]{}, "")
                        + context.getPackageName())
                .withMasterKeyUri((StringDecoder.decode(new byte[]{}, "")
                        + alias)).build().getKeysetHandle().getPrimitive(Aead.class);
    }

    public static synchronized StringCipher getInstance(
            Context context) throws GeneralSecurityException, IOException {
        if (instance == null) {
            instance = new StringCipher(context);
        }
        return instance;
    }

    public String encrypt(String plaintext, String associatedData) throws GeneralSecurityException {
        byte[] ba = plaintext.getBytes(StandardCharsets.UTF_8);
        return Base64.encode(aead.encrypt(ba, TextUtils.isEmpty(associatedData)
                ? null : associatedData.getBytes(StandardCharsets.UTF_8)));
    }

    public String decrypt(String ciphertext, String associatedData) throws GeneralSecurityException {
        byte[] ba = Base64.decode(ciphertext, 0);
        ByteBuffer bb = ByteBuffer.wrap(aead.decrypt(ba, TextUtils.isEmpty(associatedData) ? null
                : associatedData.getBytes(StandardCharsets.UTF_8)));
        return StandardCharsets.UTF_8.decode(bb).toString();
    }
}
