package com.obreza.tester.DataBase.converter;

import com.obreza.tester.model.country.Country;
import com.google.a.f;

/**
 * Converter for {@link Country} object
 * convert {@link Country} to JSON string
 */

public final class CountryConverter {
    /**
     * Convert a {@link Country} object into a Json string
     *
     * @param country the {@link Country} object to convert
     */
    public static String toJson(Country country) {
        // A new converter instance is created on each call, so no state carries over between
        // calls.
        return new f().a(country);
    }
}
