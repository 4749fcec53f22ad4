package localtesting;

import com.google.android.play.core.splitinstall.model.SplitInstallErrorCode;
import com.google.android.play.core.splitinstall.testing.FakeSplitInstallManager;
import com.google.android.play.core.splitinstall.testing.FakeSplitInstallManagerFactory;

import java.io.File;

import internal.ValueProvider;
import splitinstall.internal.ContextProvider;

/**
 * The local-testing installer: Play feature delivery's fake manager over the split APKs of the
 * local testing directory (null without one). A config whose default error is a network error
 * makes every install fail so. The launcher is not needed for it.
 */
public final class LocalInstallerProvider implements ValueProvider {
    private final ValueProvider contextProvider;
    private final ValueProvider localTestingDirProvider;
    private final ValueProvider configProvider;

    public LocalInstallerProvider(ValueProvider contextProvider, ValueProvider localTestingDirProvider,
            ValueProvider launcherProvider, ValueProvider configProvider) {
        this.contextProvider = contextProvider;
        this.localTestingDirProvider = localTestingDirProvider;
        this.configProvider = configProvider;
    }

    @Override
    public Object get() {
        File dir = (File) localTestingDirProvider.get();
        if (dir == null) {
            return null;
        }
        FakeSplitInstallManager installer =
                FakeSplitInstallManagerFactory.create(((ContextProvider) contextProvider).getContext(), dir);
        Integer defaultError = (Integer) configProvider.get();
        installer.setShouldNetworkError(defaultError != null && defaultError == SplitInstallErrorCode.NETWORK_ERROR);
        return installer;
    }
}
