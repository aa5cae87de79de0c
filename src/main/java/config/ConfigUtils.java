package config;

import java.util.Map;

/**
 * Reads an int from nested config maps; a missing or invalid value throws a RuntimeException.
 */
public final class ConfigUtils {

    public static int getInt(Map data, String[] keys) {
        Object value = data;
        for (String key : keys) {
            value = ((Map) value).get(key);
        }
        if (value instanceof String) {
            return Integer.parseInt((String) value);
        }
        return ((Number) value).intValue();
    }
}
