/*
 * Reads and writes OfferBookmark as a JSON object whose only meaningful key is id, a required
 * string reached through the declared field by reflection. write leaves id out when it is null.
 * read accepts keys in any order, skips every key but id, and checks that id was filled only after
 * consuming the closing brace. Both failure paths, a value that isn't a string and a missing id,
 * throw JsonGracefulException with the reader already past the object.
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

public class OfferBookmark_StaticGsonTypeAdapter extends TypeAdapter<OfferBookmark> {
    private final ObjectConstructor<OfferBookmark> objectConstructor;

    public OfferBookmark_StaticGsonTypeAdapter(Gson gson, TypeToken<OfferBookmark> type, ObjectConstructor<OfferBookmark> objectConstructor) {
        this.objectConstructor = objectConstructor;
    }

    @Override
    public void write(JsonWriter jsonWriter, OfferBookmark object) throws IOException {
        if (object == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        try {
            Field field = object.getClass().getDeclaredField("id");
            field.setAccessible(true);
            String id = (String) field.get(object);
            // Omitting a null id means a bookmark without one cannot round-trip, because read
            // rejects the {} this writes.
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
    public OfferBookmark read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }

        OfferBookmark bean = objectConstructor.construct();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            switch (jsonReader.nextName()) {
                case "id":
                    // Consuming the null keeps the reader aligned for the next nextName call; the
                    // field itself is left as constructed.
                    if (jsonReader.peek() == JsonToken.NULL) {
                        jsonReader.nextNull();
                        break;
                    }
                    try {
                        Field field = bean.getClass().getDeclaredField("id");
                        field.setAccessible(true);
                        // A number token is accepted and stored as its text, so 7 becomes "7".
                        field.set(bean, jsonReader.nextString());
                    } catch (JsonUngracefulException e) {
                        // Rethrown ahead of the catch-all so it bypasses the recovery that drains
                        // this object.
                        throw e;
                    } catch (NoSuchFieldException e) {
                        // Ignore
                    } catch (IllegalAccessException e) {
                        // Ignore
                    } catch (Exception e) {
                        // Drains this object so the reader ends past its closing brace. For
                        // {"id":{"a":1},"x":2} it skips the nested object, then x and 2, and then
                        // closes the object.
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
                throw new JsonGracefulException("OfferBookmark.id must not be null");
            }
        } catch (NoSuchFieldException e) {
            // Ignore
        } catch (IllegalAccessException e) {
            // Ignore
        }
    
        return bean;
    }
}
