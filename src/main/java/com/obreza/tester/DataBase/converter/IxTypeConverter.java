package com.obreza.tester.DataBase.converter;

import com.obreza.tester.model.ix.Type;
import com.google.a.f;

/**
 * Converter for {@link Type}
 * convert {@link Type} to JSON string
 */
public final class IxTypeConverter {
    /**
     * Convert a {@link Type} object into a Json string
     *
     * @param type the {@link Type} object to convert
     */
    public static String toJson(Type type) {
        // A new converter is built on every call, so calls share no state.
        return new f().a(type);
    }
}
