/*
 * Converts Balance objects to and from JSON by reflecting on the private fields pointsAvailable,
 * visits and redeems. write emits pointsAvailable only when it is non-null, and emits visits and
 * redeems whenever those fields exist. read fills a fresh instance from the object constructor,
 * skips unknown members and tracks whether visits and redeems were stored. A bad pointsAvailable
 * is logged and skipped, while a bad or missing visits or redeems ends the read with
 * JsonGracefulException. A field the class lacks is silently ignored on both paths.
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

public class Balance_StaticGsonTypeAdapter extends TypeAdapter<Balance> {

  /**
   * Supplies the empty Balance that read fills in; the Gson and type token passed to the
   * constructor are not kept.
   */
  private final ObjectConstructor<Balance> objectConstructor;

  public Balance_StaticGsonTypeAdapter(
      Gson gson,
      TypeToken<Balance> $typeToken,
      ObjectConstructor<Balance> objectConstructor) {
    this.objectConstructor = objectConstructor;
  }

  @Override
  public void write(JsonWriter out, Balance value) throws IOException {
    // Matches read, which returns null when it meets a JSON null.
    if (value == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    try {
      Field pointsAvailableField = value.getClass().getDeclaredField("pointsAvailable");
      pointsAvailableField.setAccessible(true);
      // The field is boxed, so a null value leaves the member out of the output entirely.
      Integer pointsAvailableValue = (Integer) pointsAvailableField.get(value);
      if (pointsAvailableValue != null) {
        out.name("pointsAvailable");
        out.value(pointsAvailableValue);
      }
    } catch (NoSuchFieldException | IllegalAccessException ignored) {
    }
    try {
      Field visitsField = value.getClass().getDeclaredField("visits");
      visitsField.setAccessible(true);
      // The reflected value is unboxed to int, so the member is written even when it is 0.
      int visitsValue = (int) visitsField.get(value);
      out.name("visits");
      out.value(visitsValue);
    } catch (NoSuchFieldException | IllegalAccessException ignored) {
    }
    try {
      Field redeemsField = value.getClass().getDeclaredField("redeems");
      redeemsField.setAccessible(true);
      int redeemsValue = (int) redeemsField.get(value);
      out.name("redeems");
      out.value(redeemsValue);
    } catch (NoSuchFieldException | IllegalAccessException ignored) {
    }
    out.endObject();
  }

  @Override
  public Balance read(JsonReader in) throws IOException {
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    }
    final Balance value = objectConstructor.construct();
    in.beginObject();
    // Each flag is set only after a non-null value is stored, so {"visits":null,"redeems":1} still
    // fails the visits check after the loop.
    boolean visits_found = false;
    boolean redeems_found = false;
    while (in.hasNext()) {
      String name = in.nextName();
      switch (name) {
        case "pointsAvailable":
          // A JSON null leaves the field as constructed, and continue restarts the while loop
          // rather than leaving only the switch.
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            continue;
          }
          try {
            Field fieldTmp = value.getClass().getDeclaredField("pointsAvailable");
            fieldTmp.setAccessible(true);
            // An out-of-range number such as 2147483648 makes nextInt throw.
            Integer integerValueTmp = in.nextInt();
            fieldTmp.set(value, integerValueTmp);
          } catch (JsonUngracefulException e) {
            throw e;
          } catch (NoSuchFieldException | IllegalAccessException ignored) {
          } catch (Exception e) {
            // nextInt does not consume a value it fails to parse, so skipValue drops it and the
            // loop resumes at the next member after logging.
            in.skipValue();
            Logger.log(e);
          }
          break;
        case "visits":
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            continue;
          }
          try {
            Field fieldTmp = value.getClass().getDeclaredField("visits");
            fieldTmp.setAccessible(true);
            Integer integerValueTmp = in.nextInt();
            fieldTmp.set(value, integerValueTmp);
            visits_found = true;
          } catch (JsonUngracefulException e) {
            throw e;
          } catch (NoSuchFieldException | IllegalAccessException ignored) {
          } catch (Exception e) {
            // For a required member the rest of the object is drained and closed before throwing,
            // which leaves the reader just past this Balance for any enclosing adapter.
            in.skipValue();
            while (in.peek() != JsonToken.END_OBJECT) {
              in.skipValue();
            }
            in.endObject();
            throw new JsonGracefulException(e);
          }
          break;
        case "redeems":
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            continue;
          }
          try {
            Field fieldTmp = value.getClass().getDeclaredField("redeems");
            fieldTmp.setAccessible(true);
            Integer integerValueTmp = in.nextInt();
            fieldTmp.set(value, integerValueTmp);
            redeems_found = true;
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
          in.skipValue();
      }
    }
    in.endObject();
    // Missing required members surface only here, once the object has been fully consumed.
    if (!visits_found) {
      throw new JsonGracefulException("Balance.visits must be set");
    }
    // For input {"visits":3} the loop ends normally, the visits check passes and this check
    // throws.
    if (!redeems_found) {
      throw new JsonGracefulException("Balance.redeems must be set");
    }
    return value;
  }
}
