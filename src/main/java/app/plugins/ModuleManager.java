package app.plugins;

import java.util.HashMap;
import java.util.Map;

/** The app's ad modules (its mediation plugins), each under its adapter's name. */
public class ModuleManager {
    private static final ModuleManager instance = new ModuleManager();
    private final Map<String, BaseModule> modules = new HashMap<>();

    public static ModuleManager getInstance() {
        return instance;
    }

    public synchronized void register(BaseModule module) {
        modules.put(module.getAdapterName(), module);
    }

    /** The module registered under the name, as the type the caller takes it as; null when there is none. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T getModule(String name) {
        return (T) modules.get(name);
    }
}
