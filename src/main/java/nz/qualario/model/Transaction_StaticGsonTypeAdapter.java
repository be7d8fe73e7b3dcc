/*
 * Converts Transaction objects to and from JSON objects, reaching every field by reflection on its
 * declared name rather than through accessors. write emits each non-null field under a key equal
 * to the field name, with created passed to the Gson Date adapter captured at construction. read
 * builds an empty instance through the supplied ObjectConstructor, fills fields as matching keys
 * arrive, and then rejects the result if id, type, source or created is still null. A bad value
 * for id, type, source or created aborts the whole object with a JsonGracefulException after
 * draining the reader to the end of the object. A bad value for any other field is skipped and
 * logged, and reading goes on.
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

public class Transaction_StaticGsonTypeAdapter extends TypeAdapter<Transaction> {
    private final ObjectConstructor<Transaction> objectConstructor;
    /**
     * Gson's own adapter for Date, looked up once so that created is written and read in whatever
     * date format the Gson instance passed to the constructor is configured for.
     */
    private final TypeAdapter<Date> dateAdapter;

    public Transaction_StaticGsonTypeAdapter(Gson _gson, TypeToken<Transaction> _type, ObjectConstructor<Transaction> objectConstructor) {
        this.dateAdapter = _gson.getAdapter(
                TypeToken.get(Date.class)
        );
        // read relies on this to obtain the empty instance whose fields are then filled one key at
        // a time; a field with no matching key keeps whatever value that instance starts with.
        this.objectConstructor = objectConstructor;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(JsonWriter out, Transaction value) throws IOException {
        // A null Transaction is written as the JSON null literal rather than an empty object,
        // which is the case the NULL check at the start of read turns back into null.
        if (value == null) {
            out.nullValue();
            return;
        }
        out.beginObject();

        try {
            // Each field is looked up on the runtime class of value; if no field of that name is
            // declared there, the catch swallows the NoSuchFieldException and that key is simply
            // left out of the output.
            Field _field_id = value.getClass().getDeclaredField("id");
            _field_id.setAccessible(true);
            String id = (String) _field_id.get(value);
            // Null fields are omitted instead of written as null, so a Transaction whose only
            // non-null field is id produces an object with the single key id; read treats an
            // absent key and a null value the same way.
            if(id != null) {
                out.name("id");
                out.value(id);
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {}

        try {
            Field _field_clientId = value.getClass().getDeclaredField("clientId");
            _field_clientId.setAccessible(true);
            String clientId = (String) _field_clientId.get(value);
            if(clientId != null) {
                out.name("clientId");
                out.value(clientId);
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {}

        try {
            Field _field_clientName = value.getClass().getDeclaredField("clientName");
            _field_clientName.setAccessible(true);
            String clientName = (String) _field_clientName.get(value);
            if(clientName != null) {
                out.name("clientName");
                out.value(clientName);
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {}

        try {
            Field _field_userId = value.getClass().getDeclaredField("userId");
            _field_userId.setAccessible(true);
            String userId = (String) _field_userId.get(value);
            if(userId != null) {
                out.name("userId");
                out.value(userId);
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {}

        try {
            Field _field_merchantId = value.getClass().getDeclaredField("merchantId");
            _field_merchantId.setAccessible(true);
            String merchantId = (String) _field_merchantId.get(value);
            if(merchantId != null) {
                out.name("merchantId");
                out.value(merchantId);
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {}

        try {
            Field _field_merchantName = value.getClass().getDeclaredField("merchantName");
            _field_merchantName.setAccessible(true);
            String merchantName = (String) _field_merchantName.get(value);
            if(merchantName != null) {
                out.name("merchantName");
                out.value(merchantName);
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {}

        try {
            Field _field_type = value.getClass().getDeclaredField("type");
            _field_type.setAccessible(true);
            String type = (String) _field_type.get(value);
            if(type != null) {
                out.name("type");
                out.value(type);
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {}

        try {
            Field _field_points = value.getClass().getDeclaredField("points");
            _field_points.setAccessible(true);
            // points is a boxed Integer, so it can be null and is then left out like the strings;
            // when present it is written as a JSON number, for example 250 rather than the string
            // "250".
            Integer points = (Integer) _field_points.get(value);
            if(points != null) {
                out.name("points");
                out.value(points);
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {}

        try {
            Field _field_name = value.getClass().getDeclaredField("name");
            _field_name.setAccessible(true);
            String name = (String) _field_name.get(value);
            if(name != null) {
                out.name("name");
                out.value(name);
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {}

        try {
            Field _field_source = value.getClass().getDeclaredField("source");
            _field_source.setAccessible(true);
            String source = (String) _field_source.get(value);
            if(source != null) {
                out.name("source");
                out.value(source);
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {}

        try {
            Field _field_created = value.getClass().getDeclaredField("created");
            _field_created.setAccessible(true);
            Date created = (Date) _field_created.get(value);
            if(created != null) {
                out.name("created");
                // The name is emitted first and the date adapter then writes only the value, so
                // the textual form of created is decided entirely by that adapter.
                dateAdapter.write(out, created);
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {}


        out.endObject();

    }

    @Override
    public Transaction read(JsonReader in) throws IOException {
        // A JSON null is consumed and mapped to a null Transaction, so no instance is constructed
        // for it.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }

        // The instance is created before the object is opened. If a key appears twice, the later
        // value overwrites the earlier one, because each case sets the field again.
        Transaction result = this.objectConstructor.construct();
        in.beginObject();

        while (in.hasNext()) {
            switch(in.nextName()) {

                case "id" :

                    // An explicit null is consumed and the field left untouched, so "id": null
                    // behaves like a missing id and fails the required check after the loop; the
                    // continue resumes the while loop, not the switch.
                    if(in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        continue;
                    }

                    try {
                        Field _field = result.getClass().getDeclaredField("id");
                        _field.setAccessible(true);
                        // nextString also accepts a JSON number and returns its text, so "id": 123
                        // stores the string 123; an object, array or boolean makes it throw
                        // IllegalStateException without consuming the token, which the last catch
                        // then skips.
                        _field.set(result, in.nextString());
                    } catch (JsonUngracefulException e) {
                        // Rethrown as it is, ahead of the general Exception handler, so this
                        // exception never triggers the skip-and-drain recovery below.
                        throw e;
                    } catch (NoSuchFieldException | IllegalAccessException e) {
                        // the json has unnecessary entries
                    } catch (Exception e) {
                        // maybe type mismatch
                        in.skipValue();

                        // drop remainings
                        while (in.peek() != JsonToken.END_OBJECT) {
                            // Draining every remaining member up to END_OBJECT and then consuming
                            // it leaves the reader just past this Transaction, so a caller reading
                            // an enclosing array or object can carry on after catching the
                            // JsonGracefulException.
                            in.skipValue();
                        }

                        in.endObject();
                        // A wrong type for id fails the whole Transaction, the same policy used
                        // for type, source and created, which are the fields the checks after the
                        // loop also require.
                        throw new JsonGracefulException(e);
                    }
                    break;

                case "clientId" :

                    if(in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        continue;
                    }

                    // Optional fields use the lenient policy: a value of the wrong type is
                    // skipped, the error is passed to Logger, and reading goes on with the next
                    // key, leaving clientId at its constructed value.
                    try {
                        Field _field = result.getClass().getDeclaredField("clientId");
                        _field.setAccessible(true);
                        _field.set(result, in.nextString());
                    } catch (JsonUngracefulException e) {
                        throw e;
                    } catch (NoSuchFieldException | IllegalAccessException e) {
                        // the json has unnecessary entries
                    } catch (Exception e) {
                        // maybe type mismatch
                        in.skipValue();

                        // report the upcoming error
                        Logger.log(e);
                    }
                    break;

                case "clientName" :

                    if(in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        continue;
                    }

                    try {
                        Field _field = result.getClass().getDeclaredField("clientName");
                        _field.setAccessible(true);
                        _field.set(result, in.nextString());
                    } catch (JsonUngracefulException e) {
                        throw e;
                    } catch (NoSuchFieldException | IllegalAccessException e) {
                        // the json has unnecessary entries
                    } catch (Exception e) {
                        // maybe type mismatch
                        in.skipValue();

                        // report the upcoming error
                        Logger.log(e);
                    }
                    break;

                // userId, merchantId and merchantName below follow the same skip-and-log handling
                // as clientId and clientName, so a bad value in any of them never fails the read.
                case "userId" :

                    if(in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        continue;
                    }

                    try {
                        Field _field = result.getClass().getDeclaredField("userId");
                        _field.setAccessible(true);
                        _field.set(result, in.nextString());
                    } catch (JsonUngracefulException e) {
                        throw e;
                    } catch (NoSuchFieldException | IllegalAccessException e) {
                        // the json has unnecessary entries
                    } catch (Exception e) {
                        // maybe type mismatch
                        in.skipValue();

                        // report the upcoming error
                        Logger.log(e);
                    }
                    break;

                case "merchantId" :

                    if(in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        continue;
                    }

                    try {
                        Field _field = result.getClass().getDeclaredField("merchantId");
                        _field.setAccessible(true);
                        _field.set(result, in.nextString());
                    } catch (JsonUngracefulException e) {
                        throw e;
                    } catch (NoSuchFieldException | IllegalAccessException e) {
                        // the json has unnecessary entries
                    } catch (Exception e) {
                        // maybe type mismatch
                        in.skipValue();

                        // report the upcoming error
                        Logger.log(e);
                    }
                    break;

                case "merchantName" :

                    if(in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        continue;
                    }

                    try {
                        Field _field = result.getClass().getDeclaredField("merchantName");
                        _field.setAccessible(true);
                        _field.set(result, in.nextString());
                    } catch (JsonUngracefulException e) {
                        throw e;
                    } catch (NoSuchFieldException | IllegalAccessException e) {
                        // the json has unnecessary entries
                    } catch (Exception e) {
                        // maybe type mismatch
                        in.skipValue();

                        // report the upcoming error
                        Logger.log(e);
                    }
                    break;

                case "type" :

                    if(in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        continue;
                    }

                    try {
                        Field _field = result.getClass().getDeclaredField("type");
                        _field.setAccessible(true);
                        // type is required, so a mismatched value drains the object and throws
                        // here, while a missing or null type is caught by the check after the
                        // loop.
                        _field.set(result, in.nextString());
                    } catch (JsonUngracefulException e) {
                        throw e;
                    } catch (NoSuchFieldException | IllegalAccessException e) {
                        // the json has unnecessary entries
                    } catch (Exception e) {
                        // maybe type mismatch
                        in.skipValue();

                        // drop remainings
                        while (in.peek() != JsonToken.END_OBJECT) {
                            in.skipValue();
                        }

                        in.endObject();
                        throw new JsonGracefulException(e);
                    }
                    break;

                case "points" :

                    if(in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        continue;
                    }

                    // points is read with nextInt, so a value outside the int range or a fractional
                    // number such as 1.5 makes it throw and is logged like any other mismatch.
                    try {
                        Field _field = result.getClass().getDeclaredField("points");
                        _field.setAccessible(true);
                        // nextInt also parses a quoted integer, so "points": "250" stores 250; the
                        // int is boxed to Integer when passed to Field.set.
                        _field.set(result, in.nextInt());
                    } catch (JsonUngracefulException e) {
                        throw e;
                    } catch (NoSuchFieldException | IllegalAccessException e) {
                        // the json has unnecessary entries
                    } catch (Exception e) {
                        // maybe type mismatch
                        in.skipValue();

                        // report the upcoming error
                        Logger.log(e);
                    }
                    break;

                case "name" :

                    if(in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        continue;
                    }

                    try {
                        Field _field = result.getClass().getDeclaredField("name");
                        _field.setAccessible(true);
                        // name is optional and follows the skip-and-log policy, unlike source
                        // below.
                        _field.set(result, in.nextString());
                    } catch (JsonUngracefulException e) {
                        throw e;
                    } catch (NoSuchFieldException | IllegalAccessException e) {
                        // the json has unnecessary entries
                    } catch (Exception e) {
                        // maybe type mismatch
                        in.skipValue();

                        // report the upcoming error
                        Logger.log(e);
                    }
                    break;

                case "source" :

                    if(in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        continue;
                    }

                    try {
                        Field _field = result.getClass().getDeclaredField("source");
                        _field.setAccessible(true);
                        // source shares the fail-fast policy of id and type: a wrong-typed value
                        // such as an object ends the whole Transaction.
                        _field.set(result, in.nextString());
                    } catch (JsonUngracefulException e) {
                        throw e;
                    } catch (NoSuchFieldException | IllegalAccessException e) {
                        // the json has unnecessary entries
                    } catch (Exception e) {
                        // maybe type mismatch
                        in.skipValue();

                        // drop remainings
                        while (in.peek() != JsonToken.END_OBJECT) {
                            in.skipValue();
                        }

                        in.endObject();
                        throw new JsonGracefulException(e);
                    }
                    break;

                case "created" :

                    if(in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        continue;
                    }

                    try {
                        Field _field = result.getClass().getDeclaredField("created");
                        _field.setAccessible(true);
                        // The value is read through Gson's Date adapter, so that adapter decides
                        // what counts as a valid date; any failure other than
                        // JsonUngracefulException ends the whole Transaction.
                        _field.set(result, dateAdapter.read(in));
                    } catch (JsonUngracefulException e) {
                        throw e;
                    } catch (NoSuchFieldException | IllegalAccessException e) {
                        // the json has unnecessary entries
                    } catch (Exception e) {
                        // maybe type mismatch
                        if (!(e instanceof JsonGracefulException)) {
                            // The pending value is skipped only when the failure is not a
                            // JsonGracefulException; for that exception type the reader is left
                            // where the date adapter left it before the rest of the object is
                            // drained.
                            in.skipValue();
                        }

                        // drop remainings
                        while (in.peek() != JsonToken.END_OBJECT) {
                            in.skipValue();
                        }

                        in.endObject();
                        throw new JsonGracefulException(e);
                    }
                    break;
                default:
                    // Unknown keys are skipped whole, nested objects and arrays included, so extra
                    // JSON properties never fail the read.
                    in.skipValue();
            }
        }

        // Consumes the closing brace before the required-field checks run, so a failure there
        // still leaves the reader past this object.
        in.endObject();


        try {
            Field _field_id = result.getClass().getDeclaredField("id");
            _field_id.setAccessible(true);
            // Required fields are checked in the order id, type, source, created, and only the
            // first null one is reported; for example an object with id and type set but no source
            // key fails with the source message.
            if(_field_id.get(result) == null) {
                // JsonGracefulException is not one of the reflection exceptions caught here, so it
                // propagates out of read.
                throw new JsonGracefulException("Transaction.id must not be null");
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {}

        try {
            Field _field_type = result.getClass().getDeclaredField("type");
            _field_type.setAccessible(true);
            if(_field_type.get(result) == null) {
                throw new JsonGracefulException("Transaction.type must not be null");
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {}

        try {
            Field _field_source = result.getClass().getDeclaredField("source");
            _field_source.setAccessible(true);
            if(_field_source.get(result) == null) {
                throw new JsonGracefulException("Transaction.source must not be null");
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {}

        try {
            Field _field_created = result.getClass().getDeclaredField("created");
            _field_created.setAccessible(true);
            if(_field_created.get(result) == null) {
                throw new JsonGracefulException("Transaction.created must not be null");
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {}

        // Reached only when id, type, source and created are all non-null; the optional fields may
        // still be null.
        return result;
    }
}
