/*
 * Converts Reward objects to and from JSON objects with the keys id, name and points. The string
 * members are written only when non-null. Points is an int and is written on every call, so a
 * Reward with default points writes "points":0. Reading fills a constructed instance by reflection
 * as keys arrive and skips unknown keys. An unreadable known value drains the object and throws
 * JsonGracefulException. All three members are required, and points is checked through a flag
 * because an int field cannot show that it is absent.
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

public class Reward_StaticGsonTypeAdapter extends TypeAdapter<Reward> {

    /**
     * Produces the blank Reward that read fills in; members missing from the JSON keep the values
     * it gave them.
     */
    private final ObjectConstructor<Reward> objectConstructor;

    public Reward_StaticGsonTypeAdapter(final Gson gson, final TypeToken<Reward> typeToken, final ObjectConstructor<Reward> objectConstructor) {
        this.objectConstructor = objectConstructor;
    }

    @Override
    public void write(final JsonWriter out, final Reward value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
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
        try {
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
            Field f = value.getClass().getDeclaredField("points");
            f.setAccessible(true);
            // Field.get returns the int boxed, and the cast unboxes it. There is no null check
            // here, because a primitive always has a value.
            int v = (int) f.get(value);
            out.name("points");
            out.value(v);
        } catch (NoSuchFieldException | IllegalAccessException ignored) {
        }
        out.endObject();
    }

    @Override
    public Reward read(final JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        Reward instance = objectConstructor.construct();
        in.beginObject();
        // Records whether points was read successfully. The field alone cannot tell, since a
        // missing points leaves the int at its default, which looks like a real 0.
        boolean isSet0 = false;
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "id":
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        continue;
                    }
                    try {
                        Field f = instance.getClass().getDeclaredField("id");
                        f.setAccessible(true);
                        // nextString also turns a number token into its text, so "id":7 stores
                        // "7".
                        f.set(instance, in.nextString());
                    } catch (JsonUngracefulException e) {
                        throw e;
                    } catch (NoSuchFieldException | IllegalAccessException ignored) {
                    } catch (Exception e) {
                        // skipValue first consumes the value nextString could not read. The loop
                        // and endObject then finish the object, so the reader stays aligned for
                        // whatever encloses it.
                        in.skipValue();
                        while (in.peek() != JsonToken.END_OBJECT) {
                            in.skipValue();
                        }
                        in.endObject();
                        throw new JsonGracefulException(e);
                    }
                    break;
                case "name":
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        continue;
                    }
                    try {
                        Field f = instance.getClass().getDeclaredField("name");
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
                        // "points":null ends up here and leaves isSet0 false, so the Reward is
                        // rejected after the loop even though the field holds 0.
                        in.nextNull();
                        continue;
                    }
                    try {
                        Field f = instance.getClass().getDeclaredField("points");
                        f.setAccessible(true);
                        // nextInt rejects fractions and values beyond the int range, e.g.
                        // 4294967297
                        f.set(instance, in.nextInt());
                        // Set only after the assignment succeeds, so a failed nextInt never counts
                        // as set.
                        isSet0 = true;
                    } catch (JsonUngracefulException e) {
                        throw e;
                    } catch (NoSuchFieldException | IllegalAccessException ignored) {
                    } catch (Exception e) {
                        // A value nextInt refused was left unread, so it is skipped before the
                        // remaining members are drained.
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
        // Closed before the required checks, so a failing check still leaves the reader just past
        // the object.
        in.endObject();
        try {
            Field f = instance.getClass().getDeclaredField("id");
            f.setAccessible(true);
            // Fails for an id that was absent or null in the JSON; the reflection-only catch lets
            // this exception through to the caller.
            if (f.get(instance) == null) {
                throw new JsonGracefulException("Reward.id must not be null");
            }
        } catch (NoSuchFieldException | IllegalAccessException ignored) {
        }
        try {
            Field f = instance.getClass().getDeclaredField("name");
            f.setAccessible(true);
            if (f.get(instance) == null) {
                throw new JsonGracefulException("Reward.name must not be null");
            }
        } catch (NoSuchFieldException | IllegalAccessException ignored) {
        }
        // For example, {"id":"a","name":"b"} passes both string checks but fails here, while the
        // same object with "points":0 succeeds with points 0.
        if (!isSet0) {
            throw new JsonGracefulException("Reward.points must be set");
        }
        return instance;
    }

}
