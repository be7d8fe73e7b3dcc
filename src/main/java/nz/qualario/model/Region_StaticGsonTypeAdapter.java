/*
 * Converts Region objects to and from JSON objects with the string keys name and id, reaching both
 * by reflection on their declared fields. Reading fills a constructed instance as keys arrive and
 * skips unknown keys. A known value that nextString cannot read drains the rest of the object and
 * throws JsonGracefulException. Both members are required, so a name or id that is missing or null
 * is rejected after the object is closed.
 */
package nz.qualario.model;

import com.github.gfx.static_gson.JsonGracefulException;
import com.github.gfx.static_gson.JsonUngracefulException;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;

public class Region_StaticGsonTypeAdapter extends TypeAdapter<Region> {

    private final ObjectConstructor<Region> objectConstructor;

    public Region_StaticGsonTypeAdapter(final Gson gson, final TypeToken<Region> typeToken, final ObjectConstructor<Region> objectConstructor) {
        // Supplies the blank Region that read fills; members absent from the JSON keep the values
        // this construction gave them.
        this.objectConstructor = objectConstructor;
    }

    @Override
    public void write(final JsonWriter out, final Region value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // null fields are omitted
        out.beginObject();
        try {
            // A field missing from the runtime class, or one that cannot be accessed, is skipped
            // silently, so such a Region can be written as a smaller object, down to {}.
            Field f = value.getClass().getDeclaredField("name");
            f.setAccessible(true);
            String v = (String) f.get(value);
            if (v != null) {
                out.name("name");
                out.value(v);
            }
        } catch (NoSuchFieldException | IllegalAccessException ignored) {
        }
        try {
            Field f = value.getClass().getDeclaredField("id");
            f.setAccessible(true);
            String v = (String) f.get(value);
            if (v != null) {
                out.name("id");
                out.value(v);
            }
        } catch (NoSuchFieldException | IllegalAccessException ignored) {
        }
        out.endObject();
    }

    @Override
    public Region read(final JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        Region instance = objectConstructor.construct();
        in.beginObject();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "name":
                    // A JSON null leaves name unset and continues with the next key; the check
                    // after the loop then rejects the Region.
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        continue;
                    }
                    try {
                        Field f = instance.getClass().getDeclaredField("name");
                        f.setAccessible(true);
                        // nextString also accepts a number token and stores its text, so 42
                        // becomes "42". An object, array or boolean throws instead.
                        f.set(instance, in.nextString());
                    } catch (JsonUngracefulException e) {
                        throw e;
                    } catch (NoSuchFieldException | IllegalAccessException ignored) {
                    } catch (Exception e) {
                        // Consumes the unread bad value, skips every remaining member and closes
                        // the object before throwing, so the reader sits just past this Region.
                        in.skipValue();
                        while (in.peek() != JsonToken.END_OBJECT) {
                            in.skipValue();
                        }
                        in.endObject();
                        throw new JsonGracefulException(e);
                    }
                    break;
                case "id":
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        continue;
                    }
                    try {
                        Field f = instance.getClass().getDeclaredField("id");
                        f.setAccessible(true);
                        f.set(instance, in.nextString());
                    } catch (JsonUngracefulException e) {
                        throw e;
                    } catch (NoSuchFieldException | IllegalAccessException ignored) {
                    } catch (Exception e) {
                        in.skipValue();
                        while (in.peek() != JsonToken.END_OBJECT) {
                            in.skipValue();
                        }
                        in.endObject();
                        throw new JsonGracefulException(e);
                    }
                    break;
                default:
                    // Skips an unknown key together with its whole value, nested objects and
                    // arrays included.
                    in.skipValue();
                    break;
            }
        }
        // Closed first, so a failing required check below still leaves the reader after the
        // object.
        in.endObject();
        try {
            Field f = instance.getClass().getDeclaredField("name");
            f.setAccessible(true);
            // Rejects a Region whose JSON omitted name or gave it as null. The catch covers only
            // reflection errors, so this exception reaches the caller.
            if (f.get(instance) == null) {
                throw new JsonGracefulException("Region.name must not be null");
            }
        } catch (NoSuchFieldException | IllegalAccessException ignored) {
        }
        try {
            Field f = instance.getClass().getDeclaredField("id");
            f.setAccessible(true);
            if (f.get(instance) == null) {
                throw new JsonGracefulException("Region.id must not be null");
            }
        } catch (NoSuchFieldException | IllegalAccessException ignored) {
        }
        return instance;
    }

}
