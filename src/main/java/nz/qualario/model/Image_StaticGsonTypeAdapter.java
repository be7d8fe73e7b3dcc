/*
 * Converts Image to and from a JSON object whose one key, id, is a string read and written through
 * the declared field by reflection. write emits the key only when id is non-null. read fills a
 * bean made by the supplied constructor, skips unknown keys, and rejects the result if id is still
 * null once the whole object is consumed. Every error is raised as JsonGracefulException only
 * after the reader has passed the object's closing brace, so an enclosing reader can carry on with
 * the next value.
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

public class Image_StaticGsonTypeAdapter extends TypeAdapter<Image> {
    private final ObjectConstructor<Image> objectConstructor;

    /**
     * No nested adapters are needed because id is written directly as a string, so only the
     * constructor is kept.
     */
    public Image_StaticGsonTypeAdapter(Gson gson, TypeToken<Image> type, ObjectConstructor<Image> objectConstructor) {
        this.objectConstructor = objectConstructor;
    }

    @Override
    public void write(JsonWriter jsonWriter, Image object) throws IOException {
        if (object == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        try {
            Field field = object.getClass().getDeclaredField("id");
            field.setAccessible(true);
            String id = (String) field.get(object);
            // A null id writes {} with no key, which read then rejects with "Image.id must not be
            // null".
            if (id != null) {
                jsonWriter.name("id");
                jsonWriter.value(id);
            }
        } catch (NoSuchFieldException e) {
            // Ignore
        } catch (IllegalAccessException e) {
            // Ignore
        }
        jsonWriter.endObject();
    }

    @Override
    public Image read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }

        Image bean = objectConstructor.construct();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            switch (jsonReader.nextName()) {
                case "id":
                    // A JSON null is consumed and leaves id as the constructor set it; the check
                    // after the loop decides whether that is an error.
                    if (jsonReader.peek() == JsonToken.NULL) {
                        jsonReader.nextNull();
                        break;
                    }
                    try {
                        Field field = bean.getClass().getDeclaredField("id");
                        field.setAccessible(true);
                        field.set(bean, jsonReader.nextString());
                    } catch (JsonUngracefulException e) {
                        throw e;
                    } catch (NoSuchFieldException e) {
                        // Ignore
                    } catch (IllegalAccessException e) {
                        // Ignore
                    } catch (Exception e) {
                        // nextString failed before consuming the bad value, for example an object
                        // {"x":1} under id. skipValue drops it, the loop drops every remaining
                        // name and value, and endObject closes the object before the graceful
                        // exception is thrown.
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
        try {
            Field field = bean.getClass().getDeclaredField("id");
            field.setAccessible(true);
            if (field.get(bean) == null) {
                throw new JsonGracefulException("Image.id must not be null");
            }
        } catch (NoSuchFieldException e) {
            // Ignore
        } catch (IllegalAccessException e) {
            // Ignore
        }
    
        return bean;
    }
}
