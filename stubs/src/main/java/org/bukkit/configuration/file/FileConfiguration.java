// Stand-in for the server API's configuration: top-level keys only.
package org.bukkit.configuration.file;

import java.util.*;

public class FileConfiguration {
    public final Map<String, Object> values;

    public FileConfiguration(Map<String, Object> values) {
        this.values = values == null ? new LinkedHashMap<>() : values;
    }

    public int getInt(String path, int def) {
        return values.get(path) instanceof Number n ? n.intValue() : def;
    }

    public boolean getBoolean(String path, boolean def) {
        return values.get(path) instanceof Boolean b ? b : def;
    }

    public void set(String path, Object value) {
        // Keys are flat here, whereas Bukkit splits dotted paths into nested sections.
        values.put(path, value);
    }
}
