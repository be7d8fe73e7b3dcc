/*
 * Converts Client objects to and from JSON by reflecting on the private id and name fields. write
 * emits each member only when it is non-null. read fills a fresh instance, skips unknown members
 * and treats both id and name as required. A value nextString cannot read drains the rest of the
 * object and throws JsonGracefulException, and either field still null after the object closes
 * throws the same exception. A field the class lacks is silently ignored on both paths.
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

public class Client_StaticGsonTypeAdapter extends TypeAdapter<Client> {

  /**
   * Supplies the empty Client that read fills in; the Gson and type token are not kept.
   */
  private final ObjectConstructor<Client> objectConstructor;

  public Client_StaticGsonTypeAdapter(
      Gson gson,
      TypeToken<Client> $typeToken,
      ObjectConstructor<Client> objectConstructor) {
    this.objectConstructor = objectConstructor;
  }

  @Override
  public void write(JsonWriter out, Client value) throws IOException {
    // Matches read, which returns null when it meets a JSON null.
    if (value == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    try {
      Field idField = value.getClass().getDeclaredField("id");
      idField.setAccessible(true);
      String idValue = (String) idField.get(value);
      if (idValue != null) {
        out.name("id");
        out.value(idValue);
      }
    } catch (NoSuchFieldException | IllegalAccessException ignored) {
    }
    try {
      Field nameField = value.getClass().getDeclaredField("name");
      nameField.setAccessible(true);
      String nameValue = (String) nameField.get(value);
      if (nameValue != null) {
        out.name("name");
        out.value(nameValue);
      }
    } catch (NoSuchFieldException | IllegalAccessException ignored) {
    }
    out.endObject();
  }

  @Override
  public Client read(JsonReader in) throws IOException {
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    }
    // The instance is created before the opening brace is consumed, so a non-object token fails at
    // beginObject after construction.
    final Client value = objectConstructor.construct();
    in.beginObject();
    while (in.hasNext()) {
      String name = in.nextName();
      switch (name) {
        case "id":
          // continue restarts the while loop, leaving id unset for the required check after the
          // loop.
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            continue;
          }
          try {
            Field fieldTmp = value.getClass().getDeclaredField("id");
            fieldTmp.setAccessible(true);
            // A JSON number is accepted as text, so {"id":42,"name":"A"} stores id "42".
            String stringValueTmp = in.nextString();
            fieldTmp.set(value, stringValueTmp);
          } catch (JsonUngracefulException e) {
            throw e;
          } catch (NoSuchFieldException | IllegalAccessException ignored) {
          } catch (Exception e) {
            // The bad value is skipped, then every remaining member, and the object is closed, so
            // the reader ends past this Client before the exception is thrown.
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
            Field fieldTmp = value.getClass().getDeclaredField("name");
            fieldTmp.setAccessible(true);
            String stringValueTmp = in.nextString();
            fieldTmp.set(value, stringValueTmp);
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
        default:
          // Unknown members are skipped whole, nested values included.
          in.skipValue();
      }
    }
    in.endObject();
    // For {"name":"A"} the loop completes and this check throws "Client.id must not be null".
    try {
      Field idField = value.getClass().getDeclaredField("id");
      idField.setAccessible(true);
      if (idField.get(value) == null) {
        throw new JsonGracefulException("Client.id must not be null");
      }
    } catch (NoSuchFieldException | IllegalAccessException ignored) {
    }
    // Only reached once id is set, so input missing both fields reports the id error alone.
    try {
      Field nameField = value.getClass().getDeclaredField("name");
      nameField.setAccessible(true);
      if (nameField.get(value) == null) {
        throw new JsonGracefulException("Client.name must not be null");
      }
    } catch (NoSuchFieldException | IllegalAccessException ignored) {
    }
    return value;
  }
}
