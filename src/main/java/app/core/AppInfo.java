package app.core;

import com.google.crypto.tink.KeyTemplate;
import com.google.crypto.tink.KeyTemplates;

import java.security.GeneralSecurityException;

/**
 * The keyset choices of StringCipher.
 */
final class AppInfo {
    private AppInfo() {
    }

    enum KeysetConfig {
        DEFAULT
    }

    /**
     * The key template a new keyset is made from: AES-256 in GCM mode.
     */
    enum KeysetDefaults {
        DEFAULT("AES256_GCM");

        private final String templateName;

        KeysetDefaults(String templateName) {
            this.templateName = templateName;
        }

        KeyTemplate getKeyTemplate() throws GeneralSecurityException {
            return KeyTemplates.get(templateName);
        }
    }
}
