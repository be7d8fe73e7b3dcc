/*
 * Converts MemberOffer to and from a JSON object with two string keys, id and offerDefinitionId,
 * both reached by reflection and both required when reading. write omits either key when its field
 * is null. read ignores unknown keys, treats a JSON null as no value, and after the closing brace
 * checks id and then offerDefinitionId for null. A value that cannot be read as a string makes
 * read skip the rest of the object and throw JsonGracefulException, so an error never leaves the
 * reader mid-object.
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

public class MemberOffer_StaticGsonTypeAdapter extends TypeAdapter<MemberOffer> {
    private final ObjectConstructor<MemberOffer> objectConstructor;

    public MemberOffer_StaticGsonTypeAdapter(Gson gson, TypeToken<MemberOffer> type, ObjectConstructor<MemberOffer> objectConstructor) {
        this.objectConstructor = objectConstructor;
    }

    @Override
    public void write(JsonWriter jsonWriter, MemberOffer object) throws IOException {
        if (object == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        try {
            Field field = object.getClass().getDeclaredField("id");
            field.setAccessible(true);
            String id = (String) field.get(object);
            // Null fields are left out rather than written as null, so writing an offer with a
            // null id produces JSON that read will reject.
            if (id != null) {
                jsonWriter.name("id");
                jsonWriter.value(id);
            }
        } catch (NoSuchFieldException e) {
            // Ignore
        } catch (IllegalAccessException e) {
            // Ignore
        }
        try {
            Field field = object.getClass().getDeclaredField("offerDefinitionId");
            field.setAccessible(true);
            String offerDefinitionId = (String) field.get(object);
            if (offerDefinitionId != null) {
                jsonWriter.name("offerDefinitionId");
                jsonWriter.value(offerDefinitionId);
            }
        } catch (NoSuchFieldException e) {
            // Ignore
        } catch (IllegalAccessException e) {
            // Ignore
        }
        jsonWriter.endObject();
    }

    @Override
    public MemberOffer read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }

        MemberOffer bean = objectConstructor.construct();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            switch (jsonReader.nextName()) {
                case "id":
                    // The JSON null is consumed and nothing is stored; if the constructor left id
                    // null, the final check rejects the object.
                    if (jsonReader.peek() == JsonToken.NULL) {
                        jsonReader.nextNull();
                        break;
                    }
                    try {
                        Field field = bean.getClass().getDeclaredField("id");
                        field.setAccessible(true);
                        // nextString also accepts a number token and returns its text, so "id":42
                        // is stored as "42". Arrays, objects and booleans go to the catch-all.
                        field.set(bean, jsonReader.nextString());
                    } catch (JsonUngracefulException e) {
                        // Listed before the catch-all so it escapes untouched instead of
                        // triggering the skip-to-end recovery.
                        throw e;
                    } catch (NoSuchFieldException e) {
                        // Ignore
                    } catch (IllegalAccessException e) {
                        // Ignore
                    } catch (Exception e) {
                        // Example {"id":[1],"offerDefinitionId":"d"}: the array is still unread
                        // after the failure, so skipValue drops it. The loop drops the remaining
                        // name and value, and endObject leaves the reader just past this object.
                        jsonReader.skipValue();
                        while (jsonReader.peek() != JsonToken.END_OBJECT) {
                            jsonReader.skipValue();
                        }
                        jsonReader.endObject();
    
                        throw new JsonGracefulException(e);
                    }
                    break;
                case "offerDefinitionId":
                    if (jsonReader.peek() == JsonToken.NULL) {
                        jsonReader.nextNull();
                        break;
                    }
                    try {
                        Field field = bean.getClass().getDeclaredField("offerDefinitionId");
                        field.setAccessible(true);
                        // Duplicate keys simply overwrite, so the last non-null offerDefinitionId
                        // wins.
                        field.set(bean, jsonReader.nextString());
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
        // Runs after endObject, so a failure still leaves the stream past this object. If both
        // fields are null, only the id message is thrown.
        try {
            Field field = bean.getClass().getDeclaredField("id");
            field.setAccessible(true);
            if (field.get(bean) == null) {
                throw new JsonGracefulException("MemberOffer.id must not be null");
            }
        } catch (NoSuchFieldException e) {
            // Ignore
        } catch (IllegalAccessException e) {
            // Ignore
        }
        try {
            Field field = bean.getClass().getDeclaredField("offerDefinitionId");
            field.setAccessible(true);
            // Reached only when id is present, because the id check above throws first.
            if (field.get(bean) == null) {
                throw new JsonGracefulException("MemberOffer.offerDefinitionId must not be null");
            }
        } catch (NoSuchFieldException e) {
            // Ignore
        } catch (IllegalAccessException e) {
            // Ignore
        }
    
        return bean;
    }
}
