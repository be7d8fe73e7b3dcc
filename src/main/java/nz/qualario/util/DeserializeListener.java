package nz.qualario.util;

import com.google.gson.Gson;

/** Optional interface for initialization of GSON objects after deserialization. */
public interface DeserializeListener {
    /**
     * Called when the object is deserialized.
     */
    void onDeserialized(Gson gson);
}
