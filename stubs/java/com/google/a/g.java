// Stand-in for the JSON library's builder settings: the defaults that ConfigModule.buildGson reads
// and hands to the f constructor.
package com.google.a;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.InstanceCreator;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.TypeAdapterFactory;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class g {
    /** A further rule for skipping fields and classes; none by default. */
    public ExclusionStrategy a;
    /** How long values are written. */
    public LongSerializationPolicy b = LongSerializationPolicy.DEFAULT;
    /** How field names become JSON names (where no @SerializedName says). */
    public FieldNamingStrategy c = FieldNamingPolicy.IDENTITY;
    /** Makers of instances for types without a no-argument constructor. */
    public final Map<Type, InstanceCreator<?>> d = new HashMap<>();
    /** Adapter factories for exact types, in the order added. */
    public final List<TypeAdapterFactory> e = new ArrayList<>();
    /** Adapter factories for types and their subtypes, in the order added. */
    public final List<TypeAdapterFactory> f = new ArrayList<>();
    /** Whether null fields are written. */
    public boolean g;
    /** A date pattern; unset (null) by default. */
    public String h;
    /** Date and time styles for dates; DateFormat.DEFAULT (2) means unset. */
    public int i = DateFormat.DEFAULT;
    public int j = DateFormat.DEFAULT;
    /** Whether maps with object keys are written as arrays of pairs. */
    public boolean k;
    /** Whether NaN and infinities may be written. */
    public boolean l;
    /** Whether HTML characters are escaped. */
    public boolean m = true;
    /** Whether output is indented. */
    public boolean n;
    /** Whether output starts with a prefix that stops it running as script. */
    public boolean o;
    /** Whether malformed JSON is read leniently. */
    public boolean p;
}
