/*
 * Converts User objects to and from JSON by reading and writing their fields through reflection,
 * one named property at a time. The constructor asks the supplied Gson for the nested adapters
 * once (Balance, Date, SubscriptionLevel and List of Membership), and write and read both delegate
 * those properties to them. On output, null references are left out and primitives are always
 * written. On input, a bad value either drops just that property or aborts the whole object,
 * depending on the property. Once the object is consumed, read checks that id was filled and that
 * all four primitive properties were seen.
 */
package nz.qualario.model;

import com.github.gfx.static_gson.JsonGracefulException;
import com.github.gfx.static_gson.JsonUngracefulException;
import com.github.gfx.static_gson.Logger;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Date;
import java.util.List;

/**
 * The nested adapters and the constructor are fixed at construction, so one instance can serve
 * both write and read.
 */
public class User_StaticGsonTypeAdapter extends TypeAdapter<User> {
    
    /**
     * Obtained from the same Gson, so Balance values use whatever adapter that Gson has registered
     * for them.
     */
    private final TypeAdapter<Balance> balanceAdapter;
    
    /**
     * Whatever Gson has configured for Date decides how birthday is formatted and parsed.
     */
    private final TypeAdapter<Date> dateAdapter;
    
    private final TypeAdapter<SubscriptionLevel> subscriptionLevelAdapter;
    
    /**
     * Holds the adapter for the whole list, so element handling and array brackets are done there
     * rather than here.
     */
    private final TypeAdapter<List<Membership>> membershipListAdapter;
    
    /**
     * Supplies the empty User that read fills; properties missing from the input keep whatever
     * value this constructor leaves in them.
     */
    private final ObjectConstructor<User> objectConstructor;
    public User_StaticGsonTypeAdapter(Gson gson, TypeToken<User> type, ObjectConstructor<User> objectConstructor) {
        this.balanceAdapter = gson.getAdapter(TypeToken.get(Balance.class));
        this.dateAdapter = gson.getAdapter(TypeToken.get(Date.class));
        this.subscriptionLevelAdapter = gson.getAdapter(TypeToken.get(SubscriptionLevel.class));
        // The parameterized type is built at runtime with no owner type, so Gson resolves an
        // adapter for a List with Membership elements rather than a raw List; the cast to the
        // generic TypeToken is unchecked.
        this.membershipListAdapter = gson.getAdapter((TypeToken<List<Membership>>) TypeToken.get($Gson$Types.newParameterizedTypeWithOwner(null, List.class, Membership.class)));
        this.objectConstructor = objectConstructor;
    }
    
    /**
     * Each property follows the same pattern: look up the declared field on the runtime class,
     * open it, read it, and emit name and value. getDeclaredField sees only fields declared
     * directly on that class, and a lookup or access failure leaves that one property out without
     * stopping the rest.
     */
    @Override
    public void write(JsonWriter out, User value) throws IOException {
        // A null User becomes a JSON null literal rather than an empty object.
        if (value == null) {
            out.nullValue();
            return;
        }
        // Properties come out in the order of the blocks below, which is also the order a reader
        // of this output will meet them.
        out.beginObject();
        
        try {
            Field field = value.getClass().getDeclaredField("id");
            field.setAccessible(true);
            String fieldValue = (String) field.get(value);
            // Null strings are left out entirely rather than written as null, so read later leaves
            // such a field at the constructor's default.
            if (fieldValue != null) {
                out.name("id");
                out.value(fieldValue);
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // field unavailable: skipped
        }
        
        try {
            Field field = value.getClass().getDeclaredField("email");
            field.setAccessible(true);
            String fieldValue = (String) field.get(value);
            if (fieldValue != null) {
                out.name("email");
                out.value(fieldValue);
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // field unavailable: skipped
        }
        
        try {
            Field field = value.getClass().getDeclaredField("firstName");
            field.setAccessible(true);
            String fieldValue = (String) field.get(value);
            if (fieldValue != null) {
                out.name("firstName");
                out.value(fieldValue);
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // field unavailable: skipped
        }
        
        try {
            Field field = value.getClass().getDeclaredField("lastName");
            field.setAccessible(true);
            String fieldValue = (String) field.get(value);
            if (fieldValue != null) {
                out.name("lastName");
                out.value(fieldValue);
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // field unavailable: skipped
        }
        
        try {
            Field field = value.getClass().getDeclaredField("phone");
            field.setAccessible(true);
            String fieldValue = (String) field.get(value);
            if (fieldValue != null) {
                out.name("phone");
                out.value(fieldValue);
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // field unavailable: skipped
        }
        
        try {
            Field field = value.getClass().getDeclaredField("birthday");
            field.setAccessible(true);
            // The nested adapter writes the date value only after the name has been emitted; if
            // the field is null, neither is written.
            Date fieldValue = (Date) field.get(value);
            if (fieldValue != null) {
                out.name("birthday");
                this.dateAdapter.write(out, fieldValue);
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // field unavailable: skipped
        }
        
        try {
            Field field = value.getClass().getDeclaredField("gender");
            field.setAccessible(true);
            String fieldValue = (String) field.get(value);
            if (fieldValue != null) {
                out.name("gender");
                out.value(fieldValue);
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // field unavailable: skipped
        }
        
        try {
            Field field = value.getClass().getDeclaredField("isEmailVerified");
            field.setAccessible(true);
            // Field.get boxes the primitive as a Boolean, and the cast unboxes it; there is no
            // null check because a primitive can't be null, so this property is always written.
            boolean fieldValue = (boolean) field.get(value);
            out.name("isEmailVerified");
            out.value(fieldValue);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // field unavailable: skipped
        }
        
        try {
            Field field = value.getClass().getDeclaredField("balance");
            field.setAccessible(true);
            // Delegating to the Balance adapter lets it write a nested object in place as the
            // value of "balance".
            Balance fieldValue = (Balance) field.get(value);
            if (fieldValue != null) {
                out.name("balance");
                this.balanceAdapter.write(out, fieldValue);
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // field unavailable: skipped
        }
        
        try {
            Field field = value.getClass().getDeclaredField("setupComplete");
            field.setAccessible(true);
            boolean fieldValue = (boolean) field.get(value);
            out.name("setupComplete");
            out.value(fieldValue);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // field unavailable: skipped
        }
        
        try {
            Field field = value.getClass().getDeclaredField("subscribed");
            field.setAccessible(true);
            boolean fieldValue = (boolean) field.get(value);
            out.name("subscribed");
            out.value(fieldValue);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // field unavailable: skipped
        }
        
        try {
            Field field = value.getClass().getDeclaredField("estimatedSavings");
            field.setAccessible(true);
            // JsonWriter refuses NaN and infinite doubles unless it is lenient, and that exception
            // is not caught here, so it ends the whole write.
            double fieldValue = (double) field.get(value);
            out.name("estimatedSavings");
            out.value(fieldValue);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // field unavailable: skipped
        }
        
        try {
            Field field = value.getClass().getDeclaredField("subscriptionLevel");
            field.setAccessible(true);
            SubscriptionLevel fieldValue = (SubscriptionLevel) field.get(value);
            if (fieldValue != null) {
                out.name("subscriptionLevel");
                this.subscriptionLevelAdapter.write(out, fieldValue);
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // field unavailable: skipped
        }
        
        try {
            Field field = value.getClass().getDeclaredField("memberships");
            field.setAccessible(true);
            // The cast is unchecked; the list adapter writes the array and each Membership inside
            // it.
            List<Membership> fieldValue = (List<Membership>) field.get(value);
            if (fieldValue != null) {
                out.name("memberships");
                this.membershipListAdapter.write(out, fieldValue);
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // field unavailable: skipped
        }
        
        // Closes the object even if every property was skipped, so a User whose fields were all
        // unavailable still produces {}.
        out.endObject();
    }
    
    /**
     * Reads one JSON object and sets fields by name. Unknown names are skipped, an explicit null
     * leaves the field untouched, and a badly typed value is handled in one of two ways. For id
     * and the four primitives, the rest of the object is drained and a JsonGracefulException is
     * thrown. For the other properties, the value is skipped, logged, and parsing carries on.
     */
    @Override
    public User read(JsonReader in) throws IOException {
        // A JSON null yields a null User, and the null token must be consumed so the caller's
        // reader is past it.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        
        User value = this.objectConstructor.construct();
        
        // Primitive fields can't be told apart from their defaults after parsing, so these flags
        // record whether a valid value was actually read; the checks after the loop rely on them.
        boolean isEmailVerifiedFound = false;
        boolean setupCompleteFound = false;
        boolean subscribedFound = false;
        boolean estimatedSavingsFound = false;
        
        in.beginObject();
        while (in.hasNext()) {
            String fieldName = in.nextName();
            
            switch (fieldName) {
                case "id":
                    // continue jumps to the next name of the while loop, skipping the try block,
                    // so an explicit null leaves id unset and the check after the loop then
                    // rejects it.
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        continue;
                    }
                    try {
                        Field field = value.getClass().getDeclaredField("id");
                        field.setAccessible(true);
                        // nextString also accepts a bare number, so {"id": 42} stores "42"; an
                        // object or array here makes nextString throw, which lands in the generic
                        // catch below.
                        field.set(value, in.nextString());
                    } catch (JsonUngracefulException e) {
                        throw e;
                    } catch (NoSuchFieldException | IllegalAccessException e) {
                        // field unavailable: skipped
                    } catch (Exception ex) {
                        // First skip the offending value, which the failed call left unconsumed.
                        // Then skip every remaining name and value and consume the closing brace,
                        // so the exception leaves the reader just past this object and an
                        // enclosing parser can continue. For example, {"id":{},"email":"a@b"}
                        // skips {}, then "email" and "a@b", then throws; email is never set.
                        in.skipValue();
                        while (in.peek() != JsonToken.END_OBJECT) {
                            in.skipValue();
                        }
                        in.endObject();
                        throw new JsonGracefulException(ex);
                    }
                    break;
                case "email":
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        continue;
                    }
                    try {
                        Field field = value.getClass().getDeclaredField("email");
                        field.setAccessible(true);
                        field.set(value, in.nextString());
                    } catch (JsonUngracefulException e) {
                        throw e;
                    } catch (NoSuchFieldException | IllegalAccessException e) {
                        // field unavailable: skipped
                    } catch (Exception ex) {
                        // Strings other than id are optional: a bad value such as an array is
                        // skipped and logged, the field keeps its default, and the loop moves on
                        // to the next name.
                        in.skipValue();
                        Logger.log(ex);
                    }
                    break;
                case "firstName":
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        continue;
                    }
                    try {
                        Field field = value.getClass().getDeclaredField("firstName");
                        field.setAccessible(true);
                        field.set(value, in.nextString());
                    } catch (JsonUngracefulException e) {
                        throw e;
                    } catch (NoSuchFieldException | IllegalAccessException e) {
                        // field unavailable: skipped
                    } catch (Exception ex) {
                        in.skipValue();
                        Logger.log(ex);
                    }
                    break;
                case "lastName":
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        continue;
                    }
                    try {
                        Field field = value.getClass().getDeclaredField("lastName");
                        field.setAccessible(true);
                        field.set(value, in.nextString());
                    } catch (JsonUngracefulException e) {
                        throw e;
                    } catch (NoSuchFieldException | IllegalAccessException e) {
                        // field unavailable: skipped
                    } catch (Exception ex) {
                        in.skipValue();
                        Logger.log(ex);
                    }
                    break;
                case "phone":
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        continue;
                    }
                    try {
                        Field field = value.getClass().getDeclaredField("phone");
                        field.setAccessible(true);
                        field.set(value, in.nextString());
                    } catch (JsonUngracefulException e) {
                        throw e;
                    } catch (NoSuchFieldException | IllegalAccessException e) {
                        // field unavailable: skipped
                    } catch (Exception ex) {
                        in.skipValue();
                        Logger.log(ex);
                    }
                    break;
                case "birthday":
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        continue;
                    }
                    try {
                        Field field = value.getClass().getDeclaredField("birthday");
                        field.setAccessible(true);
                        // The Date adapter consumes the value itself; if it fails, what happens
                        // next depends on which kind of exception it threw.
                        field.set(value, this.dateAdapter.read(in));
                    } catch (JsonUngracefulException e) {
                        throw e;
                    } catch (NoSuchFieldException | IllegalAccessException e) {
                        // field unavailable: skipped
                    } catch (Exception ex) {
                        // A JsonGracefulException from a nested adapter means that adapter has
                        // already consumed its value, as this class does in its own aborting
                        // branches; skipping again would swallow the next property name. Any other
                        // exception leaves the value unread, so it is skipped here.
                        if (!(ex instanceof JsonGracefulException)) {
                            in.skipValue();
                        }
                        Logger.log(ex);
                    }
                    break;
                case "gender":
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        continue;
                    }
                    try {
                        Field field = value.getClass().getDeclaredField("gender");
                        field.setAccessible(true);
                        field.set(value, in.nextString());
                    } catch (JsonUngracefulException e) {
                        throw e;
                    } catch (NoSuchFieldException | IllegalAccessException e) {
                        // field unavailable: skipped
                    } catch (Exception ex) {
                        in.skipValue();
                        Logger.log(ex);
                    }
                    break;
                case "isEmailVerified":
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        continue;
                    }
                    try {
                        Field field = value.getClass().getDeclaredField("isEmailVerified");
                        field.setAccessible(true);
                        // nextBoolean accepts only true or false literals, so a quoted "true"
                        // makes it throw and aborts the object through the branch below.
                        field.set(value, in.nextBoolean());
                        // Set only after a successful assignment, so a missing field, a null and a
                        // failed read all leave the flag false.
                        isEmailVerifiedFound = true;
                    } catch (JsonUngracefulException e) {
                        throw e;
                    } catch (NoSuchFieldException | IllegalAccessException e) {
                        // field unavailable: skipped
                    } catch (Exception ex) {
                        in.skipValue();
                        while (in.peek() != JsonToken.END_OBJECT) {
                            in.skipValue();
                        }
                        in.endObject();
                        throw new JsonGracefulException(ex);
                    }
                    break;
                case "balance":
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        continue;
                    }
                    try {
                        Field field = value.getClass().getDeclaredField("balance");
                        field.setAccessible(true);
                        // A Balance that fails gracefully is logged and left unset, but the rest
                        // of the User still parses.
                        field.set(value, this.balanceAdapter.read(in));
                    } catch (JsonUngracefulException e) {
                        throw e;
                    } catch (NoSuchFieldException | IllegalAccessException e) {
                        // field unavailable: skipped
                    } catch (Exception ex) {
                        if (!(ex instanceof JsonGracefulException)) {
                            in.skipValue();
                        }
                        Logger.log(ex);
                    }
                    break;
                case "setupComplete":
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        continue;
                    }
                    try {
                        Field field = value.getClass().getDeclaredField("setupComplete");
                        field.setAccessible(true);
                        field.set(value, in.nextBoolean());
                        setupCompleteFound = true;
                    } catch (JsonUngracefulException e) {
                        throw e;
                    } catch (NoSuchFieldException | IllegalAccessException e) {
                        // field unavailable: skipped
                    } catch (Exception ex) {
                        in.skipValue();
                        while (in.peek() != JsonToken.END_OBJECT) {
                            in.skipValue();
                        }
                        in.endObject();
                        throw new JsonGracefulException(ex);
                    }
                    break;
                case "subscribed":
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        continue;
                    }
                    try {
                        Field field = value.getClass().getDeclaredField("subscribed");
                        field.setAccessible(true);
                        field.set(value, in.nextBoolean());
                        subscribedFound = true;
                    } catch (JsonUngracefulException e) {
                        throw e;
                    } catch (NoSuchFieldException | IllegalAccessException e) {
                        // field unavailable: skipped
                    } catch (Exception ex) {
                        in.skipValue();
                        while (in.peek() != JsonToken.END_OBJECT) {
                            in.skipValue();
                        }
                        in.endObject();
                        throw new JsonGracefulException(ex);
                    }
                    break;
                case "estimatedSavings":
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        continue;
                    }
                    try {
                        Field field = value.getClass().getDeclaredField("estimatedSavings");
                        field.setAccessible(true);
                        // nextDouble also parses a quoted number, so "12.5" stores 12.5, while a
                        // non-numeric string throws and aborts the object below.
                        field.set(value, in.nextDouble());
                        estimatedSavingsFound = true;
                    } catch (JsonUngracefulException e) {
                        throw e;
                    } catch (NoSuchFieldException | IllegalAccessException e) {
                        // field unavailable: skipped
                    } catch (Exception ex) {
                        // Same abort as for id: estimatedSavings is required, so a value that
                        // can't be read discards the whole User rather than leaving the default.
                        in.skipValue();
                        while (in.peek() != JsonToken.END_OBJECT) {
                            in.skipValue();
                        }
                        in.endObject();
                        throw new JsonGracefulException(ex);
                    }
                    break;
                case "subscriptionLevel":
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        continue;
                    }
                    try {
                        Field field = value.getClass().getDeclaredField("subscriptionLevel");
                        field.setAccessible(true);
                        // A SubscriptionLevel that the nested adapter can't read is logged and the
                        // field stays at its default.
                        field.set(value, this.subscriptionLevelAdapter.read(in));
                    } catch (JsonUngracefulException e) {
                        throw e;
                    } catch (NoSuchFieldException | IllegalAccessException e) {
                        // field unavailable: skipped
                    } catch (Exception ex) {
                        if (!(ex instanceof JsonGracefulException)) {
                            in.skipValue();
                        }
                        Logger.log(ex);
                    }
                    break;
                case "memberships":
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        continue;
                    }
                    try {
                        Field field = value.getClass().getDeclaredField("memberships");
                        field.setAccessible(true);
                        field.set(value, this.membershipListAdapter.read(in));
                    } catch (JsonUngracefulException e) {
                        throw e;
                    } catch (NoSuchFieldException | IllegalAccessException e) {
                        // field unavailable: skipped
                    } catch (Exception ex) {
                        // Errors that are not graceful leave the array unread, so skipValue skips
                        // it whole. A graceful error comes from the list adapter, and the reader
                        // is handed to Merchant_StaticGsonTypeAdapter.skipRestOfArray instead of
                        // being skipped here.
                        if (!(ex instanceof JsonGracefulException)) {
                            in.skipValue();
                        } else {
                            Merchant_StaticGsonTypeAdapter.skipRestOfArray(in);
                        }
                        Logger.log(ex);
                    }
                    break;
                // Unrecognised names have their value skipped, so extra properties in the input
                // never fail the read.
                default:
                    in.skipValue();
            }
        }
        // Reached only when no aborting branch fired, because those branches consume the closing
        // brace themselves before throwing.
        in.endObject();
        
        // These checks run after the closing brace is consumed, so even when they throw, the
        // reader is already positioned after the object.
        try {
            Field field = value.getClass().getDeclaredField("id");
            field.setAccessible(true);
            // Catches both a missing "id" key and an explicit "id": null, since neither sets the
            // field.
            if (field.get(value) == null) {
                throw new JsonGracefulException("User.id must not be null");
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // field unavailable: skipped
        }
        // Checked in a fixed order after id, so only the first missing property is reported; an
        // input with neither isEmailVerified nor subscribed names isEmailVerified.
        if (!isEmailVerifiedFound) {
            throw new JsonGracefulException("User.isEmailVerified must be set");
        }
        if (!setupCompleteFound) {
            throw new JsonGracefulException("User.setupComplete must be set");
        }
        if (!subscribedFound) {
            throw new JsonGracefulException("User.subscribed must be set");
        }
        if (!estimatedSavingsFound) {
            throw new JsonGracefulException("User.estimatedSavings must be set");
        }
        
        // Returned only when id is present and all four primitives were read successfully; the
        // optional properties may still hold defaults.
        return value;
    }
}
