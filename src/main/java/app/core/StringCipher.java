package app.core;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import strings.StringDecoder;

@RequiresApi(Build.VERSION_CODES.M)
public class StringCipher {

    private static StringCipher instance;
    private final td.a_2 aead;
    private final String packageName;
    private static final String KEYSET_NAME;
    private static final String PREF_NAME;

    static {

        KEYSET_NAME = StringDecoder.decode(new byte[]{}, "");
        PREF_NAME = StringDecoder.decode(new byte[]{}, "");
    }

    private StringCipher(Context context) throws GeneralSecurityException, IOException {
        xd.a_2.b();

        this.packageName = context.getPackageName();

        String alias = KeyStoreHelper.ensureKey(KeyStoreHelper.DEFAULT_SPEC);

        AppInfo.KeysetConfig keysetConfig = AppInfo.KeysetConfig.DEFAULT;

        aead = new be.a_2.b_2().j(AppInfo.KeysetDefaults.DEFAULT.getKeyTemplate())
                .m(context, StringDecoder.decode(new byte[]{}, "")
                        + context.getPackageName(), StringDecoder.decode(new byte[]{}, "")
                        + context.getPackageName())
                .l((StringDecoder.decode(new byte[]{}, "")
                        + alias)).d().k().m(td.a_2.class);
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
        return je.h_2.e(aead.a(ba, TextUtils.isEmpty(associatedData)
                ? null : associatedData.getBytes(StandardCharsets.UTF_8)));
    }

    public String decrypt(String ciphertext, String associatedData) throws GeneralSecurityException {
        byte[] ba = je.h_2.b(ciphertext, 0);
        ByteBuffer bb = ByteBuffer.wrap(aead.b(ba, TextUtils.isEmpty(associatedData) ? null
                : associatedData.getBytes(StandardCharsets.UTF_8)));
        return StandardCharsets.UTF_8.decode(bb).toString();
    }
}
