/*
 * Wraps every Gson type adapter. Each read runs the delegate adapter, then calls onDeserialized on
 * objects that implement DeserializeListener, then throws JsonParseException if any field marked
 * JsonRequired is still null. Writes pass straight to the delegate.
 */
package nz.qualario.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;

/**
 * Verifies that all fields annotated with {@link JsonRequired} are non-null.
 */
@SuppressWarnings("unchecked")
class RequiredValidationTypeAdapterFactory implements TypeAdapterFactory {

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // getDelegateAdapter skips this factory, so the wrapper never wraps itself and the lookup
        // does not recurse.
        TypeAdapter adapter = gson.getDelegateAdapter(this, type);
        return new TypeAdapterWrapper(adapter, gson);
    }

    class TypeAdapterWrapper<T> extends TypeAdapter<T> {

        TypeAdapter<T> mWrapped;
        private final Gson mGson;

        public TypeAdapterWrapper(TypeAdapter<T> adapter, Gson gson) {
            mWrapped = adapter;
            mGson = gson;
        }

        @Override
        public void write(JsonWriter out, T value) throws IOException {
            mWrapped.write(out, value);
        }

        @Override
        public T read(JsonReader in) throws IOException {
            // onDeserialized runs before the required-field check, so a listener that fills a
            // required field prevents the exception.
            T object = mWrapped.read(in);

            // Trigger post-deserialization initialization.
            if (object instanceof DeserializeListener)
                ((DeserializeListener)object).onDeserialized(mGson);

            // Check all required fields on the object.
            checkRequiredFields(object);

            return object;
        }

        /**
         * Checks only the fields declared on the object's own class, not inherited ones. A null
         * result, such as a JSON null, passes unchecked.
         */
        private void checkRequiredFields(Object object) {
            if (object == null)
                return;

            Field[] fields = object.getClass().getDeclaredFields();
            for (int i = 0; i < fields.length; i++) {
                Field field = fields[i];

                if (field.getAnnotation(JsonRequired.class) != null) {
                    try {
                        // setAccessible lets private required fields be read.
                        field.setAccessible(true);
                        if (field.get(object) == null)
                            throw new JsonParseException("Missing field in JSON: " + field.getName());
                    } catch (IllegalArgumentException e) {
                        // This exception can never be thrown.
                    } catch (IllegalAccessException e) {
                        // Inaccessible field; skip the check.
                    }
                }
            }
        }
    }
}
