/*
 * Accumulates string triples into a two-level map and freezes the map into a LanguageMap.
 */
package splitinstall.internal;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class LanguageMapBuilder {
    private final Map map = new HashMap();

    /**
     * The inner key comes first and the outer key second; a repeated inner key under the same
     * outer key replaces the earlier value.
     */
    public final LanguageMapBuilder add(String innerKey, String outerKey, String value) {
        if (!map.containsKey(outerKey)) {
            map.put(outerKey, new HashMap());
        }
        ((Map) map.get(outerKey)).put(innerKey, value);
        return this;
    }

    public final LanguageMap build() {
        // Each inner map is copied, so adds made after build leave the built LanguageMap
        // unchanged.
        Map hashMap = new HashMap();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            hashMap.put((String) entry.getKey(),
                    Collections.unmodifiableMap(new HashMap((Map) entry.getValue())));
        }
        return new LanguageMap(Collections.unmodifiableMap(hashMap), null);
    }
}
