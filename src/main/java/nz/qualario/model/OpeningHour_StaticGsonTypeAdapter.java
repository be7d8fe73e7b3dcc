/*
 * Converts OpeningHour objects to and from JSON objects with the keys dayName, day, opening and
 * closing, and reaches each member by reflection on its declared field name. Day and time values
 * are handed to the Gson adapters fetched once in the constructor, so their JSON form is whatever
 * those adapters produce. Reading is strict about dayName and day. A bad value for either drains
 * the rest of the object and throws JsonGracefulException, and so does a missing or null one once
 * the object is closed. A bad opening or closing value is only logged.
 */
package nz.qualario.model;

import com.github.gfx.static_gson.JsonGracefulException;
import com.github.gfx.static_gson.JsonUngracefulException;
import com.github.gfx.static_gson.Logger;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;

public class OpeningHour_StaticGsonTypeAdapter extends TypeAdapter<OpeningHour> {

    /**
     * Fetched from the Gson instance at construction and reused by every read and write, so day
     * and both times are converted by these adapters rather than here.
     */
    private final TypeAdapter<OpeningHour.OpeningDay> openingDayAdapter;
    private final TypeAdapter<LocalTime> localTimeAdapter;

    /**
     * Supplies the blank instance that read fills in; any member absent from the JSON keeps
     * whatever value this construction gave it.
     */
    private final ObjectConstructor<OpeningHour> objectConstructor;

    public OpeningHour_StaticGsonTypeAdapter(final Gson gson, final TypeToken<OpeningHour> typeToken, final ObjectConstructor<OpeningHour> objectConstructor) {
        openingDayAdapter = gson.getAdapter(TypeToken.get(OpeningHour.OpeningDay.class));
        localTimeAdapter = gson.getAdapter(TypeToken.get(LocalTime.class));
        this.objectConstructor = objectConstructor;
    }

    @Override
    public void write(final JsonWriter out, final OpeningHour value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        // null fields are left out rather than written as JSON null
        out.beginObject();
        try {
            // Looks the field up on the runtime class only. If it is not declared there or cannot
            // be accessed, the catch below drops this key silently and writing carries on with the
            // next member.
            Field f = value.getClass().getDeclaredField("dayName");
            f.setAccessible(true);
            String v = (String) f.get(value);
            if (v != null) {
                out.name("dayName");
                out.value(v);
            }
        } catch (NoSuchFieldException | IllegalAccessException ignored) {
        }
        try {
            Field f = value.getClass().getDeclaredField("day");
            f.setAccessible(true);
            OpeningHour.OpeningDay v = (OpeningHour.OpeningDay) f.get(value);
            if (v != null) {
                out.name("day");
                openingDayAdapter.write(out, v);
            }
        } catch (NoSuchFieldException | IllegalAccessException ignored) {
        }
        try {
            Field f = value.getClass().getDeclaredField("opening");
            f.setAccessible(true);
            LocalTime v = (LocalTime) f.get(value);
            if (v != null) {
                out.name("opening");
                localTimeAdapter.write(out, v);
            }
        } catch (NoSuchFieldException | IllegalAccessException ignored) {
        }
        try {
            Field f = value.getClass().getDeclaredField("closing");
            f.setAccessible(true);
            LocalTime v = (LocalTime) f.get(value);
            if (v != null) {
                out.name("closing");
                localTimeAdapter.write(out, v);
            }
        } catch (NoSuchFieldException | IllegalAccessException ignored) {
        }
        out.endObject();
    }

    @Override
    public OpeningHour read(final JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // Fields are set one at a time as keys arrive, so key order does not matter, and a key
        // repeated later overwrites the earlier value.
        OpeningHour instance = objectConstructor.construct();
        in.beginObject();
        while (in.hasNext()) {
            String name = in.nextName();
            switch (name) {
                case "dayName":
                    // A JSON null leaves the field as constructed and continues with the next key;
                    // the required checks after the loop decide whether that is an error.
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        continue;
                    }
                    try {
                        Field f = instance.getClass().getDeclaredField("dayName");
                        f.setAccessible(true);
                        f.set(instance, in.nextString());
                    } catch (JsonUngracefulException e) {
                        // Passed on unwrapped and without draining, so the reader is left inside
                        // this object.
                        throw e;
                    } catch (NoSuchFieldException | IllegalAccessException ignored) {
                    } catch (Exception e) {
                        // nextString throws without consuming when the token is, for example, an
                        // object or array, so skipValue removes the bad value first. The loop then
                        // skips every remaining member and closes the object, which leaves the
                        // reader just past it when the JsonGracefulException reaches an enclosing
                        // reader.
                        in.skipValue();
                        while (in.peek() != JsonToken.END_OBJECT) {
                            in.skipValue();
                        }
                        in.endObject();
                        throw new JsonGracefulException(e);
                    }
                    break;
                case "day":
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        continue;
                    }
                    try {
                        Field f = instance.getClass().getDeclaredField("day");
                        f.setAccessible(true);
                        f.set(instance, openingDayAdapter.read(in));
                    } catch (JsonUngracefulException e) {
                        throw e;
                    } catch (NoSuchFieldException | IllegalAccessException ignored) {
                    } catch (Exception e) {
                        // A JsonGracefulException from the nested adapter is taken to mean the day
                        // value was already consumed; skipping again would swallow the next key
                        // instead.
                        if (!(e instanceof JsonGracefulException)) {
                            in.skipValue();
                        }
                        while (in.peek() != JsonToken.END_OBJECT) {
                            in.skipValue();
                        }
                        in.endObject();
                        throw new JsonGracefulException(e);
                    }
                    break;
                case "opening":
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        continue;
                    }
                    try {
                        Field f = instance.getClass().getDeclaredField("opening");
                        f.setAccessible(true);
                        f.set(instance, localTimeAdapter.read(in));
                    } catch (JsonUngracefulException e) {
                        throw e;
                    } catch (NoSuchFieldException | IllegalAccessException ignored) {
                    } catch (Exception e) {
                        // a bad time is logged and skipped, the rest of the object is still read
                        if (!(e instanceof JsonGracefulException)) {
                            // Same skip rule as for day, but the error is only logged, so opening
                            // keeps its constructed value and the loop moves on to the next key.
                            in.skipValue();
                        }
                        Logger.log(e);
                    }
                    break;
                case "closing":
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        continue;
                    }
                    try {
                        Field f = instance.getClass().getDeclaredField("closing");
                        f.setAccessible(true);
                        f.set(instance, localTimeAdapter.read(in));
                    } catch (JsonUngracefulException e) {
                        throw e;
                    } catch (NoSuchFieldException | IllegalAccessException ignored) {
                    } catch (Exception e) {
                        if (!(e instanceof JsonGracefulException)) {
                            in.skipValue();
                        }
                        Logger.log(e);
                    }
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }
        // Closed before the required checks, so a failing check still leaves the reader positioned
        // after this object.
        in.endObject();
        try {
            Field f = instance.getClass().getDeclaredField("dayName");
            f.setAccessible(true);
            // Absent, JSON null or unreadable all end with dayName unset. For example,
            // {"dayName":null,"day":...} passes the loop but fails here. Opening and closing have
            // no such check.
            if (f.get(instance) == null) {
                // Thrown inside the try but not caught there, since that catch covers only
                // reflection errors.
                throw new JsonGracefulException("OpeningHour.dayName must not be null");
            }
        } catch (NoSuchFieldException | IllegalAccessException ignored) {
        }
        try {
            Field f = instance.getClass().getDeclaredField("day");
            f.setAccessible(true);
            if (f.get(instance) == null) {
                throw new JsonGracefulException("OpeningHour.day must not be null");
            }
        } catch (NoSuchFieldException | IllegalAccessException ignored) {
        }
        return instance;
    }

}
