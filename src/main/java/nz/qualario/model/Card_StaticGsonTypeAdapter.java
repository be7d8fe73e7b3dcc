/*
 * Converts Card objects to and from JSON by reflecting on the private fields cardNumber, id,
 * cardType, cardName and cardFormat, and hands cardFormat to Gson's own CardFormat adapter. write
 * emits each member only when its value is non-null. read treats cardNumber and id as required: a
 * value that fails to parse drains the object and throws JsonGracefulException, and after the loop
 * either one still being null also throws. Failures in cardType, cardName and cardFormat are
 * logged and that member is dropped, so the card is still returned.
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

public class Card_StaticGsonTypeAdapter extends TypeAdapter<Card> {

  /**
   * Nested adapter for the cardFormat member, used for both writing and reading; it is looked up
   * once from the Gson passed to the constructor.
   */
  private final TypeAdapter<CardFormat> cardFormatAdapter;

  private final ObjectConstructor<Card> objectConstructor;

  public Card_StaticGsonTypeAdapter(
      Gson gson,
      TypeToken<Card> $typeToken,
      ObjectConstructor<Card> objectConstructor) {
    this.cardFormatAdapter = gson.getAdapter(TypeToken.get(CardFormat.class));
    this.objectConstructor = objectConstructor;
  }

  @Override
  public void write(JsonWriter out, Card value) throws IOException {
    if (value == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    try {
      Field cardNumberField = value.getClass().getDeclaredField("cardNumber");
      cardNumberField.setAccessible(true);
      String cardNumberValue = (String) cardNumberField.get(value);
      if (cardNumberValue != null) {
        out.name("cardNumber");
        out.value(cardNumberValue);
      }
    } catch (NoSuchFieldException | IllegalAccessException ignored) {
    }
    try {
      // Written under the JSON name "id", the same name the read switch matches.
      Field clientIdField = value.getClass().getDeclaredField("id");
      clientIdField.setAccessible(true);
      String clientIdValue = (String) clientIdField.get(value);
      if (clientIdValue != null) {
        out.name("id");
        out.value(clientIdValue);
      }
    } catch (NoSuchFieldException | IllegalAccessException ignored) {
    }
    try {
      Field cardTypeField = value.getClass().getDeclaredField("cardType");
      cardTypeField.setAccessible(true);
      String cardTypeValue = (String) cardTypeField.get(value);
      if (cardTypeValue != null) {
        out.name("cardType");
        out.value(cardTypeValue);
      }
    } catch (NoSuchFieldException | IllegalAccessException ignored) {
    }
    try {
      Field cardNameField = value.getClass().getDeclaredField("cardName");
      cardNameField.setAccessible(true);
      String cardNameValue = (String) cardNameField.get(value);
      if (cardNameValue != null) {
        out.name("cardName");
        out.value(cardNameValue);
      }
    } catch (NoSuchFieldException | IllegalAccessException ignored) {
    }
    try {
      Field cardFormatField = value.getClass().getDeclaredField("cardFormat");
      cardFormatField.setAccessible(true);
      CardFormat cardFormatValue = (CardFormat) cardFormatField.get(value);
      if (cardFormatValue != null) {
        out.name("cardFormat");
        // The nested adapter writes the value right after the name emitted on the line above.
        cardFormatAdapter.write(out, cardFormatValue);
      }
    } catch (NoSuchFieldException | IllegalAccessException ignored) {
    }
    out.endObject();
  }

  @Override
  public Card read(JsonReader in) throws IOException {
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    }
    // Members absent from the input leave their fields exactly as the object constructor produced
    // them.
    final Card value = objectConstructor.construct();
    in.beginObject();
    while (in.hasNext()) {
      String name = in.nextName();
      switch (name) {
        case "cardNumber":
          // A JSON null is skipped without touching the field, but the check after the loop still
          // rejects a null cardNumber.
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            continue;
          }
          try {
            Field fieldTmp = value.getClass().getDeclaredField("cardNumber");
            fieldTmp.setAccessible(true);
            // nextString also accepts a JSON number and returns its text, so {"cardNumber":1234}
            // stores "1234"; an object, array or boolean makes it throw.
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
            // The reader has already been moved past this Card's closing brace, so the caller
            // receives a fully consumed object along with the wrapped cause.
            throw new JsonGracefulException(e);
          }
          break;
        case "id":
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            continue;
          }
          try {
            Field fieldTmp = value.getClass().getDeclaredField("id");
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
        case "cardType":
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            continue;
          }
          try {
            Field fieldTmp = value.getClass().getDeclaredField("cardType");
            fieldTmp.setAccessible(true);
            String stringValueTmp = in.nextString();
            fieldTmp.set(value, stringValueTmp);
          } catch (JsonUngracefulException e) {
            throw e;
          } catch (NoSuchFieldException | IllegalAccessException ignored) {
          } catch (Exception e) {
            // cardType is optional: the unreadable value is skipped and logged through Logger, and
            // the loop goes on with the field unset.
            in.skipValue();
            Logger.log(e);
          }
          break;
        case "cardName":
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            continue;
          }
          try {
            Field fieldTmp = value.getClass().getDeclaredField("cardName");
            fieldTmp.setAccessible(true);
            String stringValueTmp = in.nextString();
            fieldTmp.set(value, stringValueTmp);
          } catch (JsonUngracefulException e) {
            throw e;
          } catch (NoSuchFieldException | IllegalAccessException ignored) {
          } catch (Exception e) {
            in.skipValue();
            Logger.log(e);
          }
          break;
        case "cardFormat":
          if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            continue;
          }
          try {
            Field fieldTmp = value.getClass().getDeclaredField("cardFormat");
            fieldTmp.setAccessible(true);
            // Reads the nested value in place; on success the reader stands just after it.
            CardFormat objValueTmp = cardFormatAdapter.read(in);
            fieldTmp.set(value, objValueTmp);
          } catch (JsonUngracefulException e) {
            throw e;
          } catch (NoSuchFieldException | IllegalAccessException ignored) {
          } catch (Exception e) {
            // A JsonGracefulException from the nested adapter is taken to mean that adapter
            // already consumed its whole object, as the adapters here do before throwing one, so
            // skipping again would swallow the next member of this Card.
            if (!(e instanceof JsonGracefulException)) {
              in.skipValue();
            }
            Logger.log(e);
          }
          break;
        default:
          in.skipValue();
      }
    }
    in.endObject();
    // Checks run on the finished object, so a cardNumber sent as JSON null, which the loop skips,
    // fails here: {"id":"7","cardNumber":null} throws "Card.cardNumber must not be null".
    try {
      Field cardNumberField = value.getClass().getDeclaredField("cardNumber");
      cardNumberField.setAccessible(true);
      if (cardNumberField.get(value) == null) {
        throw new JsonGracefulException("Card.cardNumber must not be null");
      }
    } catch (NoSuchFieldException | IllegalAccessException ignored) {
    }
    // Checked after cardNumber, so input missing both fields reports only the cardNumber error.
    try {
      Field idField = value.getClass().getDeclaredField("id");
      idField.setAccessible(true);
      if (idField.get(value) == null) {
        throw new JsonGracefulException("Card.id must not be null");
      }
    } catch (NoSuchFieldException | IllegalAccessException ignored) {
    }
    return value;
  }
}
