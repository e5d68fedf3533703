package com.calvatro.project.support.config.switcher;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * Stand-in for the vendor framework's switch service (not available here): the switches are
 * read once from {@code switches.csv} on the class path, one line a switch:
 * {@code key,type,on,name} (type 1 module, 2 function; on 1 or 0); # starts a comment line.
 */
@Component
public class Switcher {

    private static final Logger LOGGER = LoggerFactory.getLogger(Switcher.class);

    private final List<SwitchConfig> switches = load();

    public List<SwitchConfig> list() {
        return switches;
    }

    public List<SwitchConfig> listByType(int type) {
        return switches.stream().filter(s -> Objects.equals(s.getType(), type)).collect(Collectors.toList());
    }

    /** Whether the switch is on; the default when there is no such switch. */
    public boolean getBoolean(String key, boolean defaultValue) {
        for (SwitchConfig s : switches) {
            if (s.getKey().equals(key)) {
                return Objects.equals(s.getOn(), 1);
            }
        }
        return defaultValue;
    }

    private static List<SwitchConfig> load() {
        List<SwitchConfig> result = new ArrayList<>();
        try (InputStream in = Switcher.class.getClassLoader().getResourceAsStream("switches.csv")) {
            if (in == null) {
                LOGGER.warn("switches.csv is not on the class path: no switches");
                return Collections.emptyList();
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] f = line.split(",", 4);
                SwitchConfig s = new SwitchConfig();
                s.setKey(f[0].trim());
                s.setType(Integer.valueOf(f[1].trim()));
                s.setOn(Integer.valueOf(f[2].trim()));
                s.setName(f.length > 3 ? f[3].trim() : null);
                result.add(s);
            }
        } catch (IOException | RuntimeException e) {
            LOGGER.error("switches.csv can't be read", e);
        }
        return Collections.unmodifiableList(result);
    }
}
