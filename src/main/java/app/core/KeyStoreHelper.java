package app.core;

import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;

import javax.crypto.KeyGenerator;

import strings.StringDecoder;

@RequiresApi(Build.VERSION_CODES.M)
public final class KeyStoreHelper {

    private static String keystoreProvider = "";
    static String defaultAlias = "";
    private static final int KEY_SIZE = 256;
    final static String KEY_ALIAS_TAG;

    @NonNull
    public static final KeyGenParameterSpec DEFAULT_SPEC;

    static {

        keystoreProvider = StringDecoder.decode(new byte[]{}, "");
        KEY_ALIAS_TAG = StringDecoder.decode(new byte[]{}, "");
        defaultAlias = StringDecoder.decode(new byte[]{}, "");
        DEFAULT_SPEC = buildSpec(StringDecoder.decode(new byte[]{}, ""));
    }

    private static void validateSpec(@NonNull KeyGenParameterSpec spec) {
        if (spec.getKeySize() != KEY_SIZE)
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, "") + spec.getKeySize() + StringDecoder.decode(new byte[]{}, ""));
        if (!Arrays.equals(spec.getBlockModes(), new String[]{StringDecoder.decode(new byte[]{}, "")}))
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, "") + Arrays.toString(spec.getBlockModes()));
        if (spec.getPurposes() != (KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT))
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, "") + spec.getPurposes());
        if (!Arrays.equals(spec.getEncryptionPaddings(), new String[]{StringDecoder.decode(new byte[]{}, "")}))
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, "") + Arrays.toString(spec.getEncryptionPaddings()));
    }

    // Creates the keystore key on first use and returns its alias.
    @NonNull
    public static String ensureKey(@NonNull KeyGenParameterSpec spec) throws GeneralSecurityException, IOException {
        validateSpec(spec);

        if (!aliasExists(spec.getKeystoreAlias())) {
            generateKey(spec);
        }

        return spec.getKeystoreAlias();
    }

    private static boolean aliasExists(@NonNull String keystoreAlias) throws GeneralSecurityException, IOException {
        KeyStore keyStore = KeyStore.getInstance(keystoreProvider);
        keyStore.load(null);
        return keyStore.containsAlias(keystoreAlias);
    }

    @NonNull
    private static KeyGenParameterSpec defaultSpec() {
        return buildSpec(defaultAlias);
    }

    @NonNull
    private static KeyGenParameterSpec buildSpec(@NonNull String keyAlias) {
        return new KeyGenParameterSpec.Builder(keyAlias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(StringDecoder.decode(new byte[]{}, ""))
                .setEncryptionPaddings(StringDecoder.decode(new byte[]{}, ""))
                .setKeySize(KEY_SIZE)
                .build();
    }

    private static void generateKey(
            @NonNull KeyGenParameterSpec keyGenParameterSpec)
            throws GeneralSecurityException {

        KeyGenerator keyGen = KeyGenerator.getInstance(
                StringDecoder.decode(new byte[]{}, ""), keystoreProvider);
        keyGen.init(keyGenParameterSpec);
        keyGen.generateKey();
    }
}
