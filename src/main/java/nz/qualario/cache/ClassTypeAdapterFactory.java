/*
 * Hands Gson a ClassTypeAdapter when the requested type is Class, and leaves every other type to
 * the other factories.
 */
package nz.qualario.cache;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * Gson adapter factory for {@link Class}
 */
public class ClassTypeAdapterFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<?> rawType = type.getRawType();

        if (!Class.class.isAssignableFrom(rawType)) {
            // Returning null tells Gson this factory does not handle the type, so it moves on to
            // the next one.
            return null;
        }

        return (TypeAdapter<T>) new ClassTypeAdapter();
    }
}
