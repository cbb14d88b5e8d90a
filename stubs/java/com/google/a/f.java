// Stand-in for the JSON library's main class: turns objects into JSON and back; hands on to Gson.
package com.google.a;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public final class f {
    private final Gson gson;

    public f() {
        this.gson = new Gson();
    }

    /**
     * The settings of a g. Its date settings and own factory lists are already entries of
     * factories, which is in priority order, first entry first.
     */
    public f(ExclusionStrategy exclusion, FieldNamingStrategy fieldNaming,
            Map<Type, InstanceCreator<?>> instanceCreators, boolean serializeNulls,
            boolean complexMapKeys, boolean nonExecutable, boolean htmlSafe, boolean prettyPrinting,
            boolean lenient, boolean specialFloatingPointValues, LongSerializationPolicy longPolicy,
            String datePattern, int dateStyle, int timeStyle, List<TypeAdapterFactory> builderFactories,
            List<TypeAdapterFactory> hierarchyFactories, List<TypeAdapterFactory> factories) {
        GsonBuilder builder = new GsonBuilder()
                .setFieldNamingStrategy(fieldNaming)
                .setLongSerializationPolicy(longPolicy);
        if (exclusion != null) {
            builder.setExclusionStrategies(exclusion);
        }
        for (Map.Entry<Type, InstanceCreator<?>> entry : instanceCreators.entrySet()) {
            builder.registerTypeAdapter(entry.getKey(), entry.getValue());
        }
        if (serializeNulls) {
            builder.serializeNulls();
        }
        if (complexMapKeys) {
            builder.enableComplexMapKeySerialization();
        }
        if (nonExecutable) {
            builder.generateNonExecutableJson();
        }
        if (!htmlSafe) {
            builder.disableHtmlEscaping();
        }
        if (prettyPrinting) {
            builder.setPrettyPrinting();
        }
        if (lenient) {
            builder.setLenient();
        }
        if (specialFloatingPointValues) {
            builder.serializeSpecialFloatingPointValues();
        }
        // GsonBuilder lets the factory registered last win, so register the list back to front.
        for (int index = factories.size() - 1; index >= 0; index--) {
            builder.registerTypeAdapterFactory(factories.get(index));
        }
        this.gson = builder.create();
    }

    /** The object as JSON text. */
    public String a(Object value) {
        return gson.toJson(value);
    }

    /** The JSON text as an object of the class; null for null text. */
    public <T> T a(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    /** A JSON reader over the text. */
    public com.google.a.d.a_2 a(Reader reader) {
        // The reader is not made lenient even when the lenient setting is on, unlike Gson's
        // newJsonReader.
        return new com.google.a.d.a_2(reader);
    }

    /** A JSON writer with this instance's null and HTML settings. */
    public com.google.a.d.c_2 a(Writer writer) {
        // No non-executable prefix is written and no indent set, which Gson's newJsonWriter does
        // when those settings are on.
        com.google.a.d.c_2 jsonWriter = new com.google.a.d.c_2(writer);
        jsonWriter.setSerializeNulls(gson.serializeNulls());
        jsonWriter.setHtmlSafe(gson.htmlSafe());
        return jsonWriter;
    }

    /** The adapter this instance uses for the type. */
    @SuppressWarnings("unchecked")
    public <T> t<T> a(com.google.a.c.a_2<T> token) {
        TypeAdapter<T> adapter = (TypeAdapter<T>) gson.getAdapter(TypeToken.get(token.b));
        return new t<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                adapter.write(out, value);
            }

            @Override
            public T read(JsonReader in) throws IOException {
                return adapter.read(in);
            }
        };
    }
}
