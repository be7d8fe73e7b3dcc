// Stand-in for the app's REST backend, for local runs and tests: JSON helpers (object building,
// lenient date reading, ISO-8601 UTC date writing, JSON Patch lists) used by StubServer and Backend.
package stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class Json {
    private Json() {
    }

    /** Dates go out as ISO-8601 UTC without millis, e.g. 2024-02-28T02:15:00Z (api.md §2.0). */
    static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC);

    static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(Date.class, new TypeAdapter<Date>() {
                @Override
                public void write(JsonWriter out, Date value) throws IOException {
                    if (value == null) out.nullValue();
                    else out.value(iso(value));
                }

                @Override
                public Date read(JsonReader in) throws IOException {
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        return null;
                    }
                    return date(in.peek() == JsonToken.NUMBER ? new JsonPrimitive(in.nextLong()) : new JsonPrimitive(in.nextString()));
                }
            })
            .disableHtmlEscaping()
            .create();

    static String iso(Date d) {
        return d == null ? null : ISO.format(d.toInstant());
    }

    private static final String[] LEGACY = {
            "MMM d, yyyy h:mm:ss a", "MMM d, yyyy, h:mm:ss a", "yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd'T'HH:mm:ssZ",
            "EEE MMM dd HH:mm:ss zzz yyyy"};

    /**
     * Reads a date leniently: epoch millis, ISO-8601 with or without millis/offset, date only, and
     * Gson's default US formats (old and new, with a narrow no-break space before AM/PM).
     */
    static Date date(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (!e.isJsonPrimitive()) throw new StubServer.ApiError(400, "A date is required, got " + e);
        if (e.getAsJsonPrimitive().isNumber()) return new Date(e.getAsLong());
        String s = e.getAsString().trim().replace('\u202F', ' ').replace('\u00A0', ' ');
        if (s.matches("-?\\d{6,}")) return new Date(Long.parseLong(s));
        try {
            return Date.from(OffsetDateTime.parse(s).toInstant());
        } catch (DateTimeParseException ignored) {
        }
        try {
            return Date.from(LocalDateTime.parse(s).toInstant(ZoneOffset.UTC));
        } catch (DateTimeParseException ignored) {
        }
        try {
            return Date.from(LocalDate.parse(s).atStartOfDay(ZoneOffset.UTC).toInstant());
        } catch (DateTimeParseException ignored) {
        }
        for (String pattern : LEGACY) {
            SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
            f.setLenient(false);
            try {
                return f.parse(s);
            } catch (ParseException ignored) {
            }
        }
        throw new StubServer.ApiError(400, "Unreadable date: " + s);
    }

    /** Builds an object from key/value pairs, leaving out null values. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            JsonElement v = el(kv[i + 1]);
            if (!v.isJsonNull()) o.add((String) kv[i], v);
        }
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Date) return new JsonPrimitive(iso((Date) v));
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object x : (Collection<?>) v) a.add(el(x));
            return a;
        }
        throw new IllegalArgumentException("Cannot render " + v.getClass());
    }

    /** A string field of a request object; absent and null read alike. */
    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static Boolean bool(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isBoolean()) return e.getAsBoolean();
        String s = e.getAsString();
        if (s.equalsIgnoreCase("true") || s.equalsIgnoreCase("false")) return Boolean.valueOf(s);
        throw new StubServer.ApiError(400, "A boolean is required, got " + e);
    }

    /** One JSON Patch operation; only "replace" (and "add", treated alike) is accepted. */
    static final class Op {
        final String path;
        final JsonElement value;

        Op(String path, JsonElement value) {
            this.path = path;
            this.value = value;
        }

        String string() {
            return value == null || value.isJsonNull() ? null : value.getAsString();
        }
    }

    /** Parses a JSON Patch list; an empty body or an empty list is a no-op. */
    static List<Op> patch(StubServer.Req r) {
        JsonElement body = r.json();
        List<Op> ops = new ArrayList<>();
        if (body.isJsonNull()) return ops;
        if (!body.isJsonArray()) throw new StubServer.ApiError(400, "A JSON Patch list is required");
        for (JsonElement e : body.getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            String op = str(o, "op");
            String path = str(o, "path");
            if (op == null || path == null) throw new StubServer.ApiError(400, "Patch operations need op and path");
            if (!op.equals("replace") && !op.equals("add")) throw new StubServer.ApiError(400, "Unsupported patch op " + op);
            ops.add(new Op(path, o.get("value")));
        }
        return ops;
    }

    static JsonObject ok() {
        return new JsonObject();
    }
}
