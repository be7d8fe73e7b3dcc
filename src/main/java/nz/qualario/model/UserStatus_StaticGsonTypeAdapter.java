/*
 * Converts UserStatus objects to and from JSON by reflection on the fields setupComplete and
 * setupStage. write always emits setupComplete, since it is a primitive boolean, and emits
 * setupStage only when it is non-null. read fills a fresh instance from the matching keys and then
 * insists that setupComplete was actually supplied, because a primitive field gives no null to
 * test afterwards.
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

public class UserStatus_StaticGsonTypeAdapter extends TypeAdapter<UserStatus> {
    private final ObjectConstructor<UserStatus> objectConstructor;

    public UserStatus_StaticGsonTypeAdapter(Gson _gson, TypeToken<UserStatus> _type, ObjectConstructor<UserStatus> objectConstructor) {
        this.objectConstructor = objectConstructor;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter out, UserStatus value) throws IOException {
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();

        try {
            Field _field_setupComplete = value.getClass().getDeclaredField("setupComplete");
            _field_setupComplete.setAccessible(true);
            // The reflected value is unboxed to boolean, and with no null check the key appears in
            // every written object, false included.
            boolean setupComplete = (boolean) _field_setupComplete.get(value);
            out.name("setupComplete");
            out.value(setupComplete);
        } catch (NoSuchFieldException | IllegalAccessException e) {}

        try {
            Field _field_setupStage = value.getClass().getDeclaredField("setupStage");
            _field_setupStage.setAccessible(true);
            String setupStage = (String) _field_setupStage.get(value);
            if(setupStage != null) {
                out.name("setupStage");
                out.value(setupStage);
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {}


        out.endObject();

    }

    @Override
    public UserStatus read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }

        UserStatus result = this.objectConstructor.construct();
        in.beginObject();

        // Records whether setupComplete came from the JSON; the primitive field holds a value
        // either way, so it cannot show whether the key was present.
        boolean _property_setupComplete = false;

        while (in.hasNext()) {
            switch(in.nextName()) {

                case "setupComplete" :

                    // A null setupComplete is skipped without setting the flag, so
                    // "setupComplete": null fails the same way as a missing key.
                    if(in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        continue;
                    }

                    try {
                        Field _field = result.getClass().getDeclaredField("setupComplete");
                        _field.setAccessible(true);
                        _field.set(result, in.nextBoolean());
                        // The flag is set only after Field.set succeeds.
                        _property_setupComplete = true;
                    } catch (JsonUngracefulException e) {
                        throw e;
                    } catch (NoSuchFieldException | IllegalAccessException e) {
                        // the json has unnecessary entries
                    } catch (Exception e) {
                        // maybe type mismatch
                        in.skipValue();

                        // drop remainings
                        while (in.peek() != JsonToken.END_OBJECT) {
                            in.skipValue();
                        }

                        in.endObject();
                        // A non-boolean such as "yes" makes nextBoolean throw, and the rest of the
                        // object is drained so the reader ends past it before the whole read
                        // fails.
                        throw new JsonGracefulException(e);
                    }
                    break;

                case "setupStage" :

                    if(in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        continue;
                    }

                    try {
                        Field _field = result.getClass().getDeclaredField("setupStage");
                        _field.setAccessible(true);
                        // setupStage is optional: a wrong-typed value is skipped and logged, and
                        // reading continues.
                        _field.set(result, in.nextString());
                    } catch (JsonUngracefulException e) {
                        throw e;
                    } catch (NoSuchFieldException | IllegalAccessException e) {
                        // the json has unnecessary entries
                    } catch (Exception e) {
                        // maybe type mismatch
                        in.skipValue();

                        // report the upcoming error
                        Logger.log(e);
                    }
                    break;
                default:
                    in.skipValue();
            }
        }

        in.endObject();

        // Checked after the closing brace is consumed; for example an object holding only
        // setupStage reaches here with the flag false and throws.
        if(!_property_setupComplete) {
            throw new JsonGracefulException("UserStatus.setupComplete must be set");
        }

        return result;
    }
}
