/*
 * Finds the app's local-testing directory from its manifest meta-data and returns null when none
 * is configured. The result is a File named by the "local_testing_dir" entry, placed inside the
 * app's external files directory.
 */
package splitinstall.internal;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.Nullable;

import java.io.File;

import internal.ValueProvider;

public final class LocalTestingDirProvider implements ValueProvider {
    private final ValueProvider contextProvider;

    public LocalTestingDirProvider(ValueProvider context) {
        this.contextProvider = context;
    }

    @Nullable
    @Override
    public final Object get() {
        Context context = ((ContextProvider) contextProvider).getContext();
        try {
            Bundle bundle = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), 128)
                    .metaData;
            if (bundle == null) {
                return null;
            }
            String string = bundle.getString("local_testing_dir");
            if (string != null) {
                return new File(context.getExternalFilesDir(null), string);
            }
            return null;
        } catch (PackageManager.NameNotFoundException unused) {
            return null;
        }
    }
}
