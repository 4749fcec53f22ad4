/*
 * Persists the set of module names marked for uninstall in a SharedPreferences file, under one
 * string-set key. Reads and writes lock on the class object, so all instances share one lock and
 * the read-modify-write steps in add and remove cannot interleave. Read failures give an empty
 * set.
 */
package splitinstall.internal;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public final class UninstallModuleStore {

    private final Context context;

    public UninstallModuleStore(@NonNull Context context) {
        this.context = context;
    }

    private SharedPreferences getPreferences() {
        // Mode 0 is Context.MODE_PRIVATE.
        return context.getSharedPreferences("playcore_split_install_internal", 0);
    }

    public final Set getModulesToUninstall() {
        Set set;
        synchronized (UninstallModuleStore.class) {
            try {
                // The set returned by getStringSet must not be modified; addModulesToUninstall
                // copies it before adding, and removeModulesToUninstall only reads it.
                set = getPreferences().getStringSet("modules_to_uninstall_if_emulated", new HashSet());
                if (set == null) {
                    set = new HashSet();
                }
            } catch (Exception unused) {
                set = new HashSet();
            }
        }
        return set;
    }

    public final void clearModulesToUninstall() {
        synchronized (UninstallModuleStore.class) {
            // Unlike add and remove, this write has no try block, so a failure reaches the caller.
            getPreferences().edit().putStringSet("modules_to_uninstall_if_emulated", new HashSet()).apply();
        }
    }

    /**
     * Writes only when at least one name is new: with {a, b} stored, adding [b, c] stores {a, b,
     * c}, while adding [a] writes nothing.
     */
    final void addModulesToUninstall(Collection collection) {
        synchronized (UninstallModuleStore.class) {
            Set modulesToUninstall = getModulesToUninstall();
            HashSet hashSet = new HashSet(modulesToUninstall);
            boolean changed = false;
            for (String str : (Collection<String>) collection) {
                changed |= hashSet.add(str);
            }
            if (changed) {
                try {
                    getPreferences().edit().putStringSet("modules_to_uninstall_if_emulated", hashSet).apply();
                } catch (Exception unused) {
                }
            }
        }
    }

    /**
     * Keeps the names not in the collection and writes only if something was dropped: from {a, b,
     * c}, removing [b, x] stores {a, c}.
     */
    final void removeModulesToUninstall(Collection collection) {
        synchronized (UninstallModuleStore.class) {
            Collection modulesToUninstall = getModulesToUninstall();
            HashSet hashSet = new HashSet();
            boolean removed = false;
            for (String str : (Collection<String>) modulesToUninstall) {
                if (collection.contains(str)) {
                    removed = true;
                } else {
                    hashSet.add(str);
                }
            }
            if (removed) {
                try {
                    // apply writes to disk asynchronously, but the in-memory preferences show the
                    // change at once.
                    getPreferences().edit().putStringSet("modules_to_uninstall_if_emulated", hashSet).apply();
                } catch (Exception unused) {
                }
            }
        }
    }
}
