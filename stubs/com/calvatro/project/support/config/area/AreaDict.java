package com.calvatro.project.support.config.area;

import com.calvatro.project.component.dict.ArrayKey;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * Stand-in for the vendor framework's area name dictionary (not available here): the names of
 * {@link AreaFile}'s areas, in Chinese, keyed by (code, parent code, locale), where the codes may
 * be given as numbers or as text.
 */
@Component
public class AreaDict {

    private volatile Map<ArrayKey, String> dictMap;

    public Map<ArrayKey, String> getDictMap() {
        Map<ArrayKey, String> map = dictMap;
        if (map == null) {
            map = new HashMap<>();
            String locale = Locale.SIMPLIFIED_CHINESE.toString();
            for (Area a : AreaFile.all()) {
                Object[] codes = {a.getCode(), String.valueOf(a.getCode())};
                Object[] parents = {a.getParentCode(), String.valueOf(a.getParentCode())};
                for (Object code : codes) {
                    for (Object parent : parents) {
                        map.put(new ArrayKey(code, parent, locale), a.getName());
                    }
                }
            }
            map = Collections.unmodifiableMap(map);
            dictMap = map;
        }
        return map;
    }
}
