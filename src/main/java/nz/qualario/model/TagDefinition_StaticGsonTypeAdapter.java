/*
 * Converts TagDefinition objects to and from JSON objects with the keys id, type and points. id
 * and type are written only when non-null. Points, a primitive int, is written on every call.
 * Reading sets fields by reflection in whatever order keys arrive and ignores unknown keys. A
 * known value that cannot be read drains the object and raises JsonGracefulException. After the
 * object closes, the adapter also throws JsonGracefulException unless id and type are non-null and
 * points was read.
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

public class TagDefinition_StaticGsonTypeAdapter extends TypeAdapter<TagDefinition> {

    /**
     * Creates the empty TagDefinition that read populates; anything the JSON leaves out keeps the
     * value from this construction.
     */
    private final ObjectConstructor<TagDefinition> objectConstructor;

    public TagDefinition_StaticGsonTypeAdapter(final Gson gson, final TypeToken<TagDefinition> typeToken, final ObjectConstructor<TagDefinition> objectConstructor) {
        this.objectConstructor = objectConstructor;
    }

    @Override
    public void write(final JsonWriter out, final TagDefinition value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        try {
            // Reflection finds only fields declared on the runtime class. A missing or
            // inaccessible field makes the catch drop this key without writing anything.
            Field f = value.getClass().getDeclaredField("id");
            f.setAccessible(true);
            String v = (String) f.get(value);
            if (v != null) {
                out.name("id");
                out.value(v);
            }
        } catch (NoSuchFieldException | IllegalAccessException ignored) {
        }
        try {
            Field f = value.getClass().getDeclaredField("type");
            f.setAccessible(true);
            String v = (String) f.get(value);
            if (v != null) {
                out.name("type");
                out.value(v);
            }
        } catch (NoSuchFieldException | IllegalAccessException ignored) {
        }
        try {
            Field f = value.getClass().getDeclaredField("points");
            f.setAccessible(true);
            // Unboxes the value from Field.get; with no null check, points always appears in the
            // output, 0 included.
            int v = (int) f.get(value);
            out.name("points");
            out.value(v);
        } catch (NoSuchFieldException | IllegalAccessException ignored) {
        }
        out.endObject();
    }

    @Override
    public TagDefinition read(final JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        TagDefinition instance = objectConstructor.construct();
        in.beginObject();
        // Tracks whether points was parsed, since an int left at 0 looks the same as one read as
        // 0.
        boolean isSet0 = false;
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "id":
                    // A JSON null keeps the constructed id and moves on to the next key; the
                    // post-loop check decides whether that is allowed.
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        continue;
                    }
                    try {
                        Field f = instance.getClass().getDeclaredField("id");
                        f.setAccessible(true);
                        // nextString also takes a number token as text, for example 12 becomes
                        // "12"; objects, arrays and booleans throw.
                        f.set(instance, in.nextString());
                    } catch (JsonUngracefulException e) {
                        throw e;
                    } catch (NoSuchFieldException | IllegalAccessException ignored) {
                    } catch (Exception e) {
                        // The failing value is still unread, so it is skipped first. The loop then
                        // skips the rest and closes the object, leaving the reader after this
                        // TagDefinition.
                        in.skipValue();
                        while (in.peek() != JsonToken.END_OBJECT) {
                            in.skipValue();
                        }
                        in.endObject();
                        throw new JsonGracefulException(e);
                    }
                    break;
                case "type":
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        continue;
                    }
                    try {
                        Field f = instance.getClass().getDeclaredField("type");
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
                case "points":
                    if (in.peek() == JsonToken.NULL) {
                        // A null points skips the flag, so the TagDefinition fails the "must be
                        // set" check later.
                        in.nextNull();
                        continue;
                    }
                    try {
                        // nextInt also accepts a quoted whole number, so "points":"5" stores 5.
                        Field f = instance.getClass().getDeclaredField("points");
                        f.setAccessible(true);
                        // nextInt rejects a value beyond the int range, such as 2147483648
                        f.set(instance, in.nextInt());
                        // Reached only after the field is set, so any exception from nextInt keeps
                        // the flag false.
                        isSet0 = true;
                    } catch (JsonUngracefulException e) {
                        // Rethrown as is, without skipping the rest of the object.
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
                    in.skipValue();
                    break;
            }
        }
        // Ends the object before validating, so a failed check still leaves the reader positioned
        // after it.
        in.endObject();
        try {
            Field f = instance.getClass().getDeclaredField("id");
            f.setAccessible(true);
            if (f.get(instance) == null) {
                throw new JsonGracefulException("TagDefinition.id must not be null");
            }
        } catch (NoSuchFieldException | IllegalAccessException ignored) {
        }
        try {
            Field f = instance.getClass().getDeclaredField("type");
            f.setAccessible(true);
            if (f.get(instance) == null) {
                // A missing or null type stops here. As with id, the surrounding catch handles
                // only reflection errors, so the exception reaches the caller.
                throw new JsonGracefulException("TagDefinition.type must not be null");
            }
        } catch (NoSuchFieldException | IllegalAccessException ignored) {
        }
        // For example, {"id":"x","type":"t"} fails here, while adding "points":0 makes it pass.
        if (!isSet0) {
            throw new JsonGracefulException("TagDefinition.points must be set");
        }
        return instance;
    }

}
