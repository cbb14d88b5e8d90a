// Stand-in for the JSON library's date adapter: writes dates as text in one format and reads them
// back as the date class it was made for (Date, Timestamp or java.sql.Date).
package com.google.a;

import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class a_2 extends t<Date> {
    private final Class<? extends Date> dateType;
    private final DateFormat format;

    /** Dates in a SimpleDateFormat pattern, e.g. "yyyy-MM-dd HH:mm:ss". */
    public a_2(Class<? extends Date> dateType, String pattern) {
        // Any Date subclass is accepted and read as a plain Date; Gson's date adapter rejects
        // other types when made.
        this.dateType = dateType;
        this.format = new SimpleDateFormat(pattern, Locale.US);
    }

    /** Dates in DateFormat styles (DateFormat.SHORT, MEDIUM, LONG, FULL). */
    public a_2(Class<? extends Date> dateType, int dateStyle, int timeStyle) {
        this.dateType = dateType;
        this.format = DateFormat.getDateTimeInstance(dateStyle, timeStyle, Locale.US);
    }

    @Override
    public void write(JsonWriter out, Date value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        synchronized (format) {
            out.value(format.format(value));
        }
    }

    @Override
    public Date read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        String text = in.nextString();
        Date date;
        synchronized (format) {
            try {
                // Only this format is tried; Gson's also tries the default locale and ISO 8601.
                date = format.parse(text);
            } catch (ParseException e) {
                throw new JsonSyntaxException("Not a date: " + text, e);
            }
        }
        if (dateType == Timestamp.class) {
            return new Timestamp(date.getTime());
        }
        if (dateType == java.sql.Date.class) {
            return new java.sql.Date(date.getTime());
        }
        return date;
    }
}
