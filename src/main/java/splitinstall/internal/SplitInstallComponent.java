package splitinstall.internal;

import android.content.Context;

import java.io.File;

/**
 * The split-install graph of one app: create(context) builds it, and its facade takes the requests.
 */
public interface SplitInstallComponent {
    SplitInstallFacade getSplitInstallFacade();

    File getLocalTestingDir();

    static SplitInstallComponent create(Context context) {
        return new ComponentBuilder(null).setComponent(new AppModule(context)).build();
    }
}
