/*
 * Converts Membership to and from a JSON object with four keys. balance is an object handled by
 * Gson's adapter for Balance, emailAllowedAt is handled by Gson's adapter for Date, and subscribed
 * and facebookLiked are booleans; every field is reached by reflection. Both nested adapters are
 * looked up once in the constructor and shared by write and read. The two nested fields are
 * forgiving: a failure there is logged, the field stays unset, and reading continues. The booleans
 * are strict: a bad value abandons the whole object with JsonGracefulException, and a missing or
 * null one fails after the object is closed.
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
import java.util.Date;

public class Membership_StaticGsonTypeAdapter extends TypeAdapter<Membership> {
    private final TypeAdapter<Balance> balanceAdapter;
    private final TypeAdapter<Date> dateAdapter;
    private final ObjectConstructor<Membership> objectConstructor;

    /**
     * Both adapters come from the given Gson, so they follow whatever Balance and Date handling
     * that Gson instance is configured with.
     */
    public Membership_StaticGsonTypeAdapter(Gson gson, TypeToken<Membership> type, ObjectConstructor<Membership> objectConstructor) {
        this.balanceAdapter = gson.getAdapter(TypeToken.get(Balance.class));
        this.dateAdapter = gson.getAdapter(TypeToken.get(Date.class));
        this.objectConstructor = objectConstructor;
    }

    @Override
    public void write(JsonWriter jsonWriter, Membership object) throws IOException {
        if (object == null) {
            jsonWriter.nullValue();
            return;
        }
        jsonWriter.beginObject();
        try {
            Field field = object.getClass().getDeclaredField("balance");
            field.setAccessible(true);
            Balance balance = (Balance) field.get(object);
            // Null nested values are left out of the JSON, and read allows balance and
            // emailAllowedAt to be absent.
            if (balance != null) {
                jsonWriter.name("balance");
                balanceAdapter.write(jsonWriter, balance);
            }
        } catch (NoSuchFieldException e) {
            // Ignore
        } catch (IllegalAccessException e) {
            // Ignore
        }
        try {
            Field field = object.getClass().getDeclaredField("subscribed");
            field.setAccessible(true);
            // The booleans are written without a null check, so subscribed and facebookLiked
            // appear whenever the fields exist, matching read's requirement for both.
            boolean subscribed = (boolean) field.get(object);
            jsonWriter.name("subscribed");
            jsonWriter.value(subscribed);
        } catch (NoSuchFieldException e) {
            // Ignore
        } catch (IllegalAccessException e) {
            // Ignore
        }
        try {
            Field field = object.getClass().getDeclaredField("emailAllowedAt");
            field.setAccessible(true);
            Date emailAllowedAt = (Date) field.get(object);
            if (emailAllowedAt != null) {
                jsonWriter.name("emailAllowedAt");
                dateAdapter.write(jsonWriter, emailAllowedAt);
            }
        } catch (NoSuchFieldException e) {
            // Ignore
        } catch (IllegalAccessException e) {
            // Ignore
        }
        try {
            Field field = object.getClass().getDeclaredField("facebookLiked");
            field.setAccessible(true);
            boolean facebookLiked = (boolean) field.get(object);
            jsonWriter.name("facebookLiked");
            jsonWriter.value(facebookLiked);
        } catch (NoSuchFieldException e) {
            // Ignore
        } catch (IllegalAccessException e) {
            // Ignore
        }
        jsonWriter.endObject();
    }

    @Override
    public Membership read(JsonReader jsonReader) throws IOException {
        if (jsonReader.peek() == JsonToken.NULL) {
            jsonReader.nextNull();
            return null;
        }

        Membership bean = objectConstructor.construct();
        jsonReader.beginObject();
        // balance and emailAllowedAt are optional and have no flags; these two record whether a
        // real boolean was stored.
        boolean hasSubscribed = false;
        boolean hasFacebookLiked = false;
        while (jsonReader.hasNext()) {
            switch (jsonReader.nextName()) {
                case "balance":
                    if (jsonReader.peek() == JsonToken.NULL) {
                        jsonReader.nextNull();
                        break;
                    }
                    try {
                        Field field = bean.getClass().getDeclaredField("balance");
                        field.setAccessible(true);
                        field.set(bean, balanceAdapter.read(jsonReader));
                    } catch (JsonUngracefulException e) {
                        throw e;
                    } catch (NoSuchFieldException e) {
                        // Ignore
                    } catch (IllegalAccessException e) {
                        // Ignore
                    } catch (Exception e) {
                        // A nested adapter that, like the other read methods in this package,
                        // skips to its object's closing brace before throwing
                        // JsonGracefulException has already consumed the value, and skipping again
                        // would eat the next key of this object. Any other failure leaves the
                        // value unread, so it is skipped here. Either way balance stays unset and
                        // the membership keeps parsing.
                        if (!(e instanceof JsonGracefulException)) {
                            jsonReader.skipValue();
                        }
                        // The error is logged instead of rethrown, so one malformed balance does
                        // not lose the rest of the membership.
                        Logger.log(e);
                    }
                    break;
                case "subscribed":
                    if (jsonReader.peek() == JsonToken.NULL) {
                        jsonReader.nextNull();
                        break;
                    }
                    try {
                        Field field = bean.getClass().getDeclaredField("subscribed");
                        field.setAccessible(true);
                        // nextBoolean accepts only a JSON true or false; a quoted "true" or the
                        // number 1 throws and sends the object to the recovery below.
                        field.set(bean, jsonReader.nextBoolean());
                        hasSubscribed = true;
                    } catch (JsonUngracefulException e) {
                        throw e;
                    } catch (NoSuchFieldException e) {
                        // Ignore
                    } catch (IllegalAccessException e) {
                        // Ignore
                    } catch (Exception e) {
                        // Example {"subscribed":"yes","facebookLiked":false}: "yes" is still
                        // pending after the failure, so skipValue drops it. The loop skips
                        // facebookLiked and false, endObject closes the object, and the exception
                        // carries the cause.
                        jsonReader.skipValue();
                        while (jsonReader.peek() != JsonToken.END_OBJECT) {
                            jsonReader.skipValue();
                        }
                        jsonReader.endObject();
    
                        throw new JsonGracefulException(e);
                    }
                    break;
                case "emailAllowedAt":
                    if (jsonReader.peek() == JsonToken.NULL) {
                        jsonReader.nextNull();
                        break;
                    }
                    try {
                        Field field = bean.getClass().getDeclaredField("emailAllowedAt");
                        field.setAccessible(true);
                        field.set(bean, dateAdapter.read(jsonReader));
                    } catch (JsonUngracefulException e) {
                        throw e;
                    } catch (NoSuchFieldException e) {
                        // Ignore
                    } catch (IllegalAccessException e) {
                        // Ignore
                    } catch (Exception e) {
                        // Same rule as for balance: only a failure that is not graceful leaves the
                        // date value unread, so only then is it skipped. In both cases
                        // emailAllowedAt stays as constructed.
                        if (!(e instanceof JsonGracefulException)) {
                            jsonReader.skipValue();
                        }
                        Logger.log(e);
                    }
                    break;
                case "facebookLiked":
                    if (jsonReader.peek() == JsonToken.NULL) {
                        jsonReader.nextNull();
                        break;
                    }
                    try {
                        Field field = bean.getClass().getDeclaredField("facebookLiked");
                        field.setAccessible(true);
                        field.set(bean, jsonReader.nextBoolean());
                        hasFacebookLiked = true;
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
        // Example {"subscribed":true} gets through the loop but fails here with
        // "Membership.facebookLiked must be set". A JSON null for either boolean ends the same
        // way.
        if (!hasSubscribed) {
            throw new JsonGracefulException("Membership.subscribed must be set");
        }
        if (!hasFacebookLiked) {
            throw new JsonGracefulException("Membership.facebookLiked must be set");
        }
    
        return bean;
    }
}
