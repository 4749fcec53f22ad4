/*
 * Collects the AppModule needed to assemble the split-install component and builds the component
 * from it; setComponent must be called before build.
 */
package splitinstall.internal;

import internal.Checks;

public final class ComponentBuilder {
    private AppModule component;

    private ComponentBuilder() {
    }

    ComponentBuilder(BuilderMarker builderMarker) {
    }

    public final ComponentBuilder setComponent(AppModule appModule) {
        this.component = appModule;
        return this;
    }

    public final SplitInstallComponent build() {
        Checks.checkBuilderRequirement(this.component, AppModule.class);
        // Each call to build creates a new component around the same module.
        return new SplitInstallComponentImpl(this.component, null);
    }
}
