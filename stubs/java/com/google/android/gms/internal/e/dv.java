// Stand-in for remote config's value getter: looks a key up in the active or the default values
// and holds the patterns that read a value as true or false.
package com.google.android.gms.internal.e;

import java.util.logging.Logger;
import java.util.regex.Pattern;

public final class dv {
    public static final Pattern b = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    public static final Pattern c = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    private static final Logger LOG = Logger.getLogger(i.class.getName());

    public final ConfigStore d;
    public final ConfigStore e;

    public dv(ConfigStore active, ConfigStore defaults) {
        this.d = active;
        this.e = defaults;
    }

    /** The store's value for the key, or null when it has none; typeName is the wanted type. */
    public static String a(ConfigStore store, String key, String typeName) {
        dr values = store.a();
        String value = values == null ? null : values.b.get(key);
        if (value == null) {
            LOG.config("No value of type '" + typeName + "' for key '" + key + "' in this store.");
        }
        return value;
    }
}
