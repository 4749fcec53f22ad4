/*
 * Wires the split-install object graph from an AppModule. A context provider feeds factories for
 * the client, the intent sender, the uninstall store and the local-testing directory. These
 * combine into a coordinator, a local installer and finally a session provider. Each stage is a
 * ValueProvider, and most are wrapped with Memoizer.memoize. The public getters read from the last
 * stage and from the local-testing directory provider.
 */
package splitinstall.internal;

import java.io.File;

import internal.Memoizer;
import internal.ValueProvider;

import localtesting.LocalInstallerProvider;

public final class SplitInstallComponentImpl implements SplitInstallComponent {
    private final ValueProvider coordinatorProvider;
    private final ValueProvider fileProvider;
    private final ValueProvider installerProvider;
    private final ValueProvider intentSenderProvider;
    private final ValueProvider localTestingDirProvider;
    private final ValueProvider managerFactory;
    private final ValueProvider serviceProvider;
    private final ValueProvider sessionProvider;
    private final ValueProvider storeFactory;
    private final SplitInstallComponentImpl self;
    private final ValueProvider contextProvider;
    private final ValueProvider validatedSessionProvider;

    SplitInstallComponentImpl(AppModule appModule, ComponentMarker componentMarker) {
        this.self = this;
        // Fields are assigned in dependency order: each constructor receives providers already set
        // above it, so moving a line below its users would pass them null.
        this.contextProvider = new ContextProvider(appModule);
        this.managerFactory = Memoizer.memoize(new SplitInstallManagerFactory(contextProvider));
        this.serviceProvider = Memoizer.memoize(new SplitInstallServiceProvider(appModule));
        this.intentSenderProvider = Memoizer.memoize(new IntentSenderProvider(contextProvider));
        this.storeFactory = Memoizer.memoize(new UninstallModuleStoreFactory(contextProvider));
        this.coordinatorProvider = Memoizer.memoize(new SplitInstallCoordinatorProvider(managerFactory, serviceProvider, intentSenderProvider, storeFactory));
        this.localTestingDirProvider = Memoizer.memoize(new LocalTestingDirProvider(contextProvider));
        // Unlike the providers around it, this one is not passed to Memoizer.memoize.
        this.fileProvider = new NullableFileProvider(localTestingDirProvider);
        this.installerProvider = Memoizer.memoize(new LocalInstallerProvider(contextProvider, localTestingDirProvider, intentSenderProvider, fileProvider));
        this.sessionProvider = Memoizer.memoize(new SessionRequestProvider(coordinatorProvider, installerProvider, localTestingDirProvider));
        this.validatedSessionProvider = Memoizer.memoize(new ValidatedComponentProvider(appModule, sessionProvider));
    }

    @Override
    public final SplitInstallFacade getSplitInstallFacade() {
        // The value comes from ValidatedComponentProvider, which runs the session provider's
        // result through Checks.checkNotNull first.
        return (SplitInstallFacade) validatedSessionProvider.get();
    }

    @Override
    public final File getLocalTestingDir() {
        return (File) localTestingDirProvider.get();
    }
}
