/*
 * Holds a two-level string map and answers, for a given collection of inner keys, which values
 * each outer key maps them to. LanguageMapBuilder supplies the map with unmodifiable inner maps.
 */
package splitinstall.internal;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class LanguageMap {
    private final Map languageMap;

    /**
     * Every outer key appears in the result, with an empty set when none of its inner keys is in
     * the collection; for example {"fr": {"m1": "s1", "m2": "s2"}} filtered by ["m1"] gives {"fr":
     * {"s1"}}.
     */
    public final Map filterLanguages(Collection collection) {
        HashMap hashMap = new HashMap();
        for (String str : (Set<String>) languageMap.keySet()) {
            Set<String> valueSet;
            if (!languageMap.containsKey(str)) {
                valueSet = Collections.emptySet();
            } else {
                HashSet hashSet = new HashSet();
                for (Map.Entry entry : (Set<Map.Entry>) ((Map) languageMap.get(str)).entrySet()) {
                    if (collection.contains(entry.getKey())) {
                        hashSet.add((String) entry.getValue());
                    }
                }
                valueSet = Collections.unmodifiableSet(hashSet);
            }
            hashMap.put(str, valueSet);
        }
        return hashMap;
    }

    LanguageMap(Map map, MapMarker mapMarker) {
        this.languageMap = map;
    }
}
