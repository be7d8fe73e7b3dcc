/*
 * Converts LocalTime to and from a JSON object with three integer keys, hour, minute and second,
 * reaching the fields by reflection. write emits each key with no null check. read sets each field
 * from its key and keeps one flag per key recording that a real number was stored; after the
 * object is closed, all three flags must be set. A bad value for any key abandons the whole
 * object: the rest is skipped to its closing brace and a JsonGracefulException is thrown, with the
 * reader left past the object.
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

public class LocalTime_StaticGsonTypeAdapter extends TypeAdapter<LocalTime> {
    private final ObjectConstructor<LocalTime> objectConstructor;

    public LocalTime_StaticGsonTypeAdapter(Gson gson, TypeToken<LocalTime> type, ObjectConstructor<LocalTime> objectConstructor) {
        this.objectConstructor = objectConstructor;
    }

    @Override
    public void write(JsonWriter jsonWriter, LocalTime object) throws IOException {
        if (object == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        try {
            Field field = object.getClass().getDeclaredField("hour");
            field.setAccessible(true);
            int hour = (int) field.get(object);
            jsonWriter.name("hour");
            jsonWriter.value(hour);
        } catch (NoSuchFieldException e) {
            // Ignore
        } catch (IllegalAccessException e) {
            // Ignore
        }
        try {
            Field field = object.getClass().getDeclaredField("minute");
            field.setAccessible(true);
            int minute = (int) field.get(object);
            jsonWriter.name("minute");
            jsonWriter.value(minute);
        } catch (NoSuchFieldException e) {
            // Ignore
        } catch (IllegalAccessException e) {
            // Ignore
        }
        try {
            Field field = object.getClass().getDeclaredField("second");
            field.setAccessible(true);
            int second = (int) field.get(object);
            jsonWriter.name("second");
            jsonWriter.value(second);
        } catch (NoSuchFieldException e) {
            // Ignore
        } catch (IllegalAccessException e) {
            // Ignore
        }
        jsonWriter.endObject();
    }

    @Override
    public LocalTime read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }

        LocalTime bean = objectConstructor.construct();
        jsonReader.beginObject();
        // A flag is set only after a value was stored, so a JSON null or an absent key leaves it
        // false. Example: {"hour":9,"minute":30} ends with hasSecond false and fails with
        // "LocalTime.second must be set".
        boolean hasHour = false;
        boolean hasMinute = false;
        boolean hasSecond = false;
        while (jsonReader.hasNext()) {
            switch (jsonReader.nextName()) {
                case "hour":
                    if (jsonReader.peek() == JsonToken.NULL) {
                        jsonReader.nextNull();
                        break;
                    }
                    try {
                        Field field = bean.getClass().getDeclaredField("hour");
                        field.setAccessible(true);
                        // nextInt has no hour range check, so 99 is accepted as an hour. A value
                        // outside the int range or a fractional value such as 1.5 makes nextInt
                        // throw and takes the recovery path.
                        field.set(bean, jsonReader.nextInt());
                        // Set after field.set, so a value that fails to parse never marks hour as
                        // present. A repeated hour key overwrites the earlier value, while a later
                        // null leaves the earlier value and its flag in place.
                        hasHour = true;
                    } catch (JsonUngracefulException e) {
                        // Caught ahead of the catch-all so it propagates without the skip-to-end
                        // recovery below.
                        throw e;
                    } catch (NoSuchFieldException e) {
                        // Ignore
                    } catch (IllegalAccessException e) {
                        // Ignore
                    } catch (Exception e) {
                        // Trace for {"hour":"x","minute":5,"second":0}: nextInt throws and "x" is
                        // still the pending value, so skipValue drops it. The loop then skips
                        // minute, 5, second and 0 (skipValue also skips names), and endObject
                        // consumes the brace.
                        jsonReader.skipValue();
                        while (jsonReader.peek() != JsonToken.END_OBJECT) {
                            jsonReader.skipValue();
                        }
                        jsonReader.endObject();
    
                        // Thrown only after endObject, so the caller's reader sits at the token
                        // after this LocalTime and an enclosing adapter can recover and continue.
                        throw new JsonGracefulException(e);
                    }
                    break;
                case "minute":
                    if (jsonReader.peek() == JsonToken.NULL) {
                        jsonReader.nextNull();
                        break;
                    }
                    try {
                        Field field = bean.getClass().getDeclaredField("minute");
                        field.setAccessible(true);
                        // Handled the same way as hour: a quoted number such as "30" is parsed by
                        // nextInt, and no 0 to 59 range check is made.
                        field.set(bean, jsonReader.nextInt());
                        hasMinute = true;
                    } catch (JsonUngracefulException e) {
                        throw e;
                    } catch (NoSuchFieldException e) {
                        // Ignore
                    } catch (IllegalAccessException e) {
                        // Ignore
                    } catch (Exception e) {
                        jsonReader.skipValue();
                        while (jsonReader.peek() != JsonToken.END_OBJECT) {
                            jsonReader.skipValue();
                        }
                        jsonReader.endObject();
    
                        throw new JsonGracefulException(e);
                    }
                    break;
                case "second":
                    if (jsonReader.peek() == JsonToken.NULL) {
                        jsonReader.nextNull();
                        break;
                    }
                    try {
                        Field field = bean.getClass().getDeclaredField("second");
                        field.setAccessible(true);
                        // As with minute, any int is stored, so 75 seconds is accepted.
                        field.set(bean, jsonReader.nextInt());
                        hasSecond = true;
                    } catch (JsonUngracefulException e) {
                        throw e;
                    } catch (NoSuchFieldException e) {
                        // Ignore
                    } catch (IllegalAccessException e) {
                        // Ignore
                    } catch (Exception e) {
                        jsonReader.skipValue();
                        while (jsonReader.peek() != JsonToken.END_OBJECT) {
                            jsonReader.skipValue();
                        }
                        jsonReader.endObject();
    
                        throw new JsonGracefulException(e);
                    }
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        // The keys are checked in the order hour, minute, second, so only the first missing one is
        // named; {} reports hour.
        if (!hasHour) {
            throw new JsonGracefulException("LocalTime.hour must be set");
        }
        if (!hasMinute) {
            throw new JsonGracefulException("LocalTime.minute must be set");
        }
        if (!hasSecond) {
            throw new JsonGracefulException("LocalTime.second must be set");
        }
    
        return bean;
    }
}
