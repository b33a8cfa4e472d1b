/*
 * JSON helpers around one shared Gson built in the static block. That Gson drops final, transient
 * and static fields, writes nulls, is lenient, and uses custom adapters for Long, long and Date.
 * The deserialize methods and serialize catch every exception, print it and return null.
 * deserializeNullable is the one method that uses a fresh default Gson, so the custom adapters
 * have no effect there. getGsonBuilder returns a separate shared builder that no helper here uses.
 */
package zalroria.ikara.nativelib.livestream.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.TypeAdapter;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class GsonUtils {
    private static GsonBuilder gsonBuilder;
    private static Gson gson;
    private static final Type listType;
    private static final Type mapType;
    private static final JsonParser jsonParser;

    static {
        final GsonBuilder builder = new GsonBuilder();
        // These are the java.lang.reflect.Modifier values FINAL (16), TRANSIENT (128) and STATIC
        // (8).
        builder.excludeFieldsWithModifiers(16, 128, 8);
        builder.serializeNulls();
        builder.disableHtmlEscaping();
        builder.registerTypeAdapter(Long.class, new LongTypeAdapter());
        final Class<Long> type = long.class;
        // The primitive type is registered as well, so long fields also go through
        // LongTypeAdapter.
        builder.registerTypeAdapter(type, new LongTypeAdapter());
        builder.registerTypeAdapter(Date.class, new GsonUTCDateAdapter());
        builder.setLenient();
        GsonUtils.gson = builder.create();
        jsonParser = new JsonParser();
        mapType = new TypeToken<Map<String, ?>>() {
        }.getType();
        listType = new TypeToken<List<JsonObject>>() {
        }.getType();
    }

    /**
     * The static block has already set gson, so this normally returns that instance. The rebuild
     * runs only when gson is null, and it omits disableHtmlEscaping and the primitive long
     * adapter.
     */
    public static Gson getGson() {
        if (GsonUtils.gson == null) {
            final GsonBuilder builder = new GsonBuilder();
            builder.excludeFieldsWithModifiers(16, 128, 8);
            builder.serializeNulls();
            builder.registerTypeAdapter(Long.class, new LongTypeAdapter());
            builder.registerTypeAdapter(Date.class, new GsonUTCDateAdapter());
            builder.setLenient();
            GsonUtils.gson = builder.create();
        }
        return GsonUtils.gson;
    }

    /**
     * The same builder is shared by every caller, so options one caller adds carry over to later
     * create() calls. Here 512 is Modifier.INTERFACE.
     */
    public static GsonBuilder getGsonBuilder() {
        if (GsonUtils.gsonBuilder == null) {
            (GsonUtils.gsonBuilder = new GsonBuilder()).serializeSpecialFloatingPointValues();
            GsonUtils.gsonBuilder.excludeFieldsWithModifiers(16, 512, 8);
        }
        return GsonUtils.gsonBuilder;
    }

    public static <T> T deserialize(final String s, final Class<T> clazz) {
        try {
            return (T) GsonUtils.gson.fromJson(s, clazz);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public static <T> T deserialize(final String s, final Type type) {
        try {
            return GsonUtils.gson.fromJson(s, type);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * The text is read as a list of JsonObject, and each element is written back to a string and
     * read as clazz. An element that fails to parse becomes a null entry, while a failure of the
     * whole array returns null.
     */
    public static <T> ArrayList<T> deserializeArrayList(final String s, final Class<T> clazz) {
        try {
            final List<JsonObject> list = GsonUtils.gson.fromJson(s, GsonUtils.listType);
            final ArrayList<T> list2 = new ArrayList<T>();
            final Iterator<JsonObject> iterator = list.iterator();
            while (iterator.hasNext()) {
                list2.add(deserialize(iterator.next().toString(), clazz));
            }
            return list2;
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Null or empty text, or a null class, returns null without parsing.
     */
    public static <T> T deserializeNullable(final String s, final Class<T> clazz) {
        if (!TextUtils.isEmpty((CharSequence)s)) {
            if (clazz != null) {
                try {
                    return (T) new Gson().fromJson(s, clazz);
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Because of serializeNulls, null fields appear in the output as null instead of being left
     * out.
     */
    public static String serialize(final Object o) {
        try {
            return GsonUtils.gson.toJson(o);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    // Reads numbers and numeric strings as Long; empty or unparsable strings read as null.
    public static final class LongTypeAdapter extends TypeAdapter<Long>
    {
        @Override
        public void write(final JsonWriter writer, final Long value) throws IOException {
            if (value == null) {
                writer.nullValue();
                return;
            }
            writer.value(value);
        }
        
        @Override
        public Long read(final JsonReader reader) throws IOException {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }
            try {
                final JsonToken token = reader.peek();
                if (token == JsonToken.NUMBER) {
                    // Parsing through BigDecimal accepts decimals and exponents, and longValue
                    // drops the fraction, so 12.9 reads as 12.
                    return new BigDecimal(reader.nextString()).longValue();
                }
                if (token == JsonToken.STRING) {
                    final String text = reader.nextString();
                    if (text.isEmpty()) {
                        return null;
                    }
                    return new BigDecimal(text).longValue();
                }
            }
            catch (NumberFormatException ex) {
                return null;
            }
            // Booleans, objects and arrays are skipped so the reader stays positioned correctly,
            // and they read as null.
            reader.skipValue();
            return null;
        }
    }
    
    /**
     * Converts between Date and a UTC text form of seconds precision with no zone suffix. Both
     * methods share one SimpleDateFormat.
     */
    public static class GsonUTCDateAdapter implements JsonSerializer<Date>, JsonDeserializer<Date>
    {
        private final DateFormat dateFormat;
        
        public GsonUTCDateAdapter() {
            (this.dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)).setTimeZone(TimeZone.getTimeZone("UTC"));
        }
        
        /**
         * Synchronized because SimpleDateFormat keeps internal state and can't be used by several
         * threads at once.
         */
        @Override
        public synchronized Date deserialize(final JsonElement json, final Type type, final JsonDeserializationContext context) {
            try {
                // Text that doesn't match the pattern is printed and read as null rather than
                // failing the whole parse.
                return this.dateFormat.parse(json.getAsString());
            }
            catch (ParseException ex) {
                ex.printStackTrace();
                return null;
            }
        }
        
        @Override
        public synchronized JsonElement serialize(final Date date, final Type type, final JsonSerializationContext context) {
            // The pattern has no milliseconds, so they are lost when a Date is serialized.
            return new JsonPrimitive(this.dateFormat.format(date));
        }
    }
}
