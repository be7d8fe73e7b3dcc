/*
 * Converts Merchant objects to and from JSON for Gson, reading and writing each property through
 * reflection on the object's declared fields. The constructor fetches one delegate adapter from
 * the Gson instance for each nested or list-valued property. write and read pass those properties
 * to the delegates and handle strings, numbers and booleans themselves. write emits one JSON
 * object that leaves out null properties, except areRewardsAvailable, which it always writes. read
 * fills a new instance key by key, skips and logs unusable optional values, and throws
 * JsonGracefulException when name, id or areRewardsAvailable cannot be established; it first
 * consumes the whole object so the caller's reader stays positioned just past it.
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
import java.util.List;

@SuppressWarnings("unused")
public class Merchant_StaticGsonTypeAdapter extends TypeAdapter<Merchant> {
    /**
     * Supplies the empty Merchant that read fills in before any JSON value is assigned, so any
     * defaults it sets survive for keys the input omits.
     */
    private final ObjectConstructor<Merchant> objectConstructor;
    /**
     * Delegate for the nested category object; read relies on it either returning normally or, on
     * a JsonGracefulException, having already consumed the nested object.
     */
    private final TypeAdapter<Category> categoryAdapter;
    private final TypeAdapter<Membership> membershipAdapter;
    /**
     * Adapter for the whole JSON array of rewards, resolved from a parameterized List type so that
     * each element is handled by Gson's Reward adapter.
     */
    private final TypeAdapter<List<Reward>> rewardsAdapter;
    /**
     * Separate from imagesAdapter because primaryImage is a single Image object, whereas images is
     * an array of them.
     */
    private final TypeAdapter<Image> primaryImageAdapter;
    private final TypeAdapter<List<Image>> imagesAdapter;
    private final TypeAdapter<List<OpeningHour>> openingHoursAdapter;

    /**
     * Resolves all delegate adapters once, up front, so write and read never look them up per
     * call; the order of these assignments does not matter because each is independent.
     */
    public Merchant_StaticGsonTypeAdapter(Gson gson, TypeToken<Merchant> type, ObjectConstructor<Merchant> constructor) {
        // A class literal cannot carry a type argument, so List<OpeningHour> is built as a
        // parameterized type with no owner and cast back to the matching TypeToken; the Image and
        // Reward lists below are built the same way.
        this.openingHoursAdapter = gson.getAdapter((TypeToken<List<OpeningHour>>) TypeToken.get($Gson$Types.newParameterizedTypeWithOwner(null, List.class, OpeningHour.class)));
        this.membershipAdapter = gson.getAdapter(TypeToken.get(Membership.class));
        this.imagesAdapter = gson.getAdapter((TypeToken<List<Image>>) TypeToken.get($Gson$Types.newParameterizedTypeWithOwner(null, List.class, Image.class)));
        this.rewardsAdapter = gson.getAdapter((TypeToken<List<Reward>>) TypeToken.get($Gson$Types.newParameterizedTypeWithOwner(null, List.class, Reward.class)));
        this.primaryImageAdapter = gson.getAdapter(TypeToken.get(Image.class));
        this.categoryAdapter = gson.getAdapter(TypeToken.get(Category.class));
        // Kept as given, not copied or wrapped; read calls construct() once for each non-null JSON
        // object.
        this.objectConstructor = constructor;
    }

    /**
     * Writes the merchant as one JSON object whose keys always appear in the fixed order below,
     * whatever the order of the fields in the class. For example, a merchant with name "Cafe", id
     * "1", areRewardsAvailable false and every other property null becomes
     * {"name":"Cafe","id":"1","areRewardsAvailable":false}.
     */
    @Override
    @SuppressWarnings("all")
    public void write(JsonWriter out, Merchant merchant) throws IOException {
        // A null merchant becomes the JSON literal null rather than an empty object, which read
        // turns back into null.
        if (merchant == null) {
            out.nullValue();
            return;
        }
        // Each property below is fetched in its own try block, so a field that cannot be found or
        // accessed drops only that one key while the remaining keys are still written.
        out.beginObject();
        try {
            // getDeclaredField searches only the runtime class itself, so a field declared in a
            // superclass is not found and its key is left out.
            Field f__name = merchant.getClass().getDeclaredField("name");
            // Needed because the fields are read directly, bypassing any getters, and may be
            // private.
            f__name.setAccessible(true);
            String name = (String) f__name.get(merchant);
            // Null properties are left out entirely rather than written as JSON null; read treats
            // an absent key and a null value alike, so both forms give the same result.
            if (name != null) {
                out.name("name");
                out.value(name);
            }
        } catch (NoSuchFieldException | IllegalAccessException ignore) {
        }
        // Same pattern as name: a required property on read, but write does not enforce that, so a
        // null id is simply omitted here.
        try {
            Field f__id = merchant.getClass().getDeclaredField("id");
            f__id.setAccessible(true);
            String id = (String) f__id.get(merchant);
            if (id != null) {
                out.name("id");
                out.value(id);
            }
        } catch (NoSuchFieldException | IllegalAccessException ignore) {
        }
        try {
            Field f__webCode = merchant.getClass().getDeclaredField("webCode");
            f__webCode.setAccessible(true);
            String webCode = (String) f__webCode.get(merchant);
            if (webCode != null) {
                out.name("webCode");
                out.value(webCode);
            }
        } catch (NoSuchFieldException | IllegalAccessException ignore) {
        }
        try {
            Field f__address = merchant.getClass().getDeclaredField("address");
            f__address.setAccessible(true);
            String address = (String) f__address.get(merchant);
            if (address != null) {
                out.name("address");
                out.value(address);
            }
        } catch (NoSuchFieldException | IllegalAccessException ignore) {
        }
        try {
            Field f__suburb = merchant.getClass().getDeclaredField("suburb");
            f__suburb.setAccessible(true);
            String suburb = (String) f__suburb.get(merchant);
            if (suburb != null) {
                out.name("suburb");
                out.value(suburb);
            }
        } catch (NoSuchFieldException | IllegalAccessException ignore) {
        }
        try {
            // Nested objects are written through the delegate adapter right after their key, so
            // the delegate must emit exactly one JSON value.
            Field f__category = merchant.getClass().getDeclaredField("category");
            f__category.setAccessible(true);
            Category category = (Category) f__category.get(merchant);
            if (category != null) {
                out.name("category");
                // Any IOException from the delegate is not caught by this block and propagates out
                // of write.
                categoryAdapter.write(out, category);
            }
        } catch (NoSuchFieldException | IllegalAccessException ignore) {
        }
        try {
            Field f__offersAvailable = merchant.getClass().getDeclaredField("offersAvailable");
            f__offersAvailable.setAccessible(true);
            // Written as a JSON number. Reading it back goes through nextInt, so only whole
            // numbers round-trip.
            Integer offersAvailable = (Integer) f__offersAvailable.get(merchant);
            if (offersAvailable != null) {
                out.name("offersAvailable");
                out.value(offersAvailable);
            }
        } catch (NoSuchFieldException | IllegalAccessException ignore) {
        }
        try {
            Field f__email = merchant.getClass().getDeclaredField("email");
            f__email.setAccessible(true);
            String email = (String) f__email.get(merchant);
            if (email != null) {
                out.name("email");
                out.value(email);
            }
        } catch (NoSuchFieldException | IllegalAccessException ignore) {
        }
        try {
            Field f__facebookUrl = merchant.getClass().getDeclaredField("facebookUrl");
            f__facebookUrl.setAccessible(true);
            String facebookUrl = (String) f__facebookUrl.get(merchant);
            if (facebookUrl != null) {
                out.name("facebookUrl");
                out.value(facebookUrl);
            }
        } catch (NoSuchFieldException | IllegalAccessException ignore) {
        }
        try {
            Field f__longitude = merchant.getClass().getDeclaredField("longitude");
            f__longitude.setAccessible(true);
            // Written as a JSON number; read parses it back with nextDouble, so the value reads
            // back as the same double.
            Double longitude = (Double) f__longitude.get(merchant);
            if (longitude != null) {
                out.name("longitude");
                out.value(longitude);
            }
        } catch (NoSuchFieldException | IllegalAccessException ignore) {
        }
        try {
            Field f__latitude = merchant.getClass().getDeclaredField("latitude");
            f__latitude.setAccessible(true);
            Double latitude = (Double) f__latitude.get(merchant);
            if (latitude != null) {
                out.name("latitude");
                out.value(latitude);
            }
        } catch (NoSuchFieldException | IllegalAccessException ignore) {
        }
        // The membership object is delegated the same way as category; read later treats a
        // JsonGracefulException from this delegate as having consumed the nested value.
        try {
            Field f__membership = merchant.getClass().getDeclaredField("membership");
            f__membership.setAccessible(true);
            Membership membership = (Membership) f__membership.get(merchant);
            if (membership != null) {
                out.name("membership");
                membershipAdapter.write(out, membership);
            }
        } catch (NoSuchFieldException | IllegalAccessException ignore) {
        }
        try {
            Field f__phoneNumber = merchant.getClass().getDeclaredField("phoneNumber");
            f__phoneNumber.setAccessible(true);
            String phoneNumber = (String) f__phoneNumber.get(merchant);
            if (phoneNumber != null) {
                out.name("phoneNumber");
                out.value(phoneNumber);
            }
        } catch (NoSuchFieldException | IllegalAccessException ignore) {
        }
        try {
            Field f__rewards = merchant.getClass().getDeclaredField("rewards");
            f__rewards.setAccessible(true);
            // The raw List cast is what the reflected value allows; the parameterized
            // rewardsAdapter writes it as a JSON array in iteration order.
            List rewards = (List) f__rewards.get(merchant);
            if (rewards != null) {
                out.name("rewards");
                rewardsAdapter.write(out, rewards);
            }
        } catch (NoSuchFieldException | IllegalAccessException ignore) {
        }
        try {
            Field f__rewardsAvailable = merchant.getClass().getDeclaredField("rewardsAvailable");
            f__rewardsAvailable.setAccessible(true);
            // Same numeric handling as offersAvailable: written as a JSON number and read back
            // through nextInt.
            Integer rewardsAvailable = (Integer) f__rewardsAvailable.get(merchant);
            if (rewardsAvailable != null) {
                out.name("rewardsAvailable");
                out.value(rewardsAvailable);
            }
        } catch (NoSuchFieldException | IllegalAccessException ignore) {
        }
        try {
            Field f__twitter = merchant.getClass().getDeclaredField("twitter");
            f__twitter.setAccessible(true);
            String twitter = (String) f__twitter.get(merchant);
            if (twitter != null) {
                out.name("twitter");
                out.value(twitter);
            }
        } catch (NoSuchFieldException | IllegalAccessException ignore) {
        }
        try {
            Field f__website = merchant.getClass().getDeclaredField("website");
            f__website.setAccessible(true);
            String website = (String) f__website.get(merchant);
            if (website != null) {
                out.name("website");
                out.value(website);
            }
        } catch (NoSuchFieldException | IllegalAccessException ignore) {
        }
        // primaryImage goes through the single-Image adapter, not the list adapter, so it becomes
        // a JSON object rather than an array.
        try {
            Field f__primaryImage = merchant.getClass().getDeclaredField("primaryImage");
            f__primaryImage.setAccessible(true);
            Image primaryImage = (Image) f__primaryImage.get(merchant);
            if (primaryImage != null) {
                out.name("primaryImage");
                primaryImageAdapter.write(out, primaryImage);
            }
        } catch (NoSuchFieldException | IllegalAccessException ignore) {
        }
        try {
            Field f__images = merchant.getClass().getDeclaredField("images");
            f__images.setAccessible(true);
            List images = (List) f__images.get(merchant);
            if (images != null) {
                out.name("images");
                imagesAdapter.write(out, images);
            }
        } catch (NoSuchFieldException | IllegalAccessException ignore) {
        }
        try {
            // Unlike every other property, this one has no null check and its key is always
            // written, even when false, because read throws unless this key arrives with a boolean
            // value.
            Field f__areRewardsAvailable = merchant.getClass().getDeclaredField("areRewardsAvailable");
            f__areRewardsAvailable.setAccessible(true);
            // Assigning the reflected value to a primitive boolean unboxes it before the key is
            // emitted.
            boolean areRewardsAvailable = (Boolean) f__areRewardsAvailable.get(merchant);
            out.name("areRewardsAvailable");
            out.value(areRewardsAvailable);
        } catch (NoSuchFieldException | IllegalAccessException ignore) {
        }
        try {
            Field f__showOnMap = merchant.getClass().getDeclaredField("showOnMap");
            f__showOnMap.setAccessible(true);
            // Kept as a boxed Boolean so that an unset value is left out, while
            // areRewardsAvailable above is always present.
            Boolean showOnMap = (Boolean) f__showOnMap.get(merchant);
            if (showOnMap != null) {
                out.name("showOnMap");
                out.value(showOnMap);
            }
        } catch (NoSuchFieldException | IllegalAccessException ignore) {
        }
        try {
            // The opening hours list is delegated last, so its array is the final value before the
            // object is closed.
            Field f__openingHours = merchant.getClass().getDeclaredField("openingHours");
            f__openingHours.setAccessible(true);
            List openingHours = (List) f__openingHours.get(merchant);
            if (openingHours != null) {
                out.name("openingHours");
                openingHoursAdapter.write(out, openingHours);
            }
        } catch (NoSuchFieldException | IllegalAccessException ignore) {
        }
        // Closes the object even if every property was skipped, giving {} for a merchant whose
        // fields are all null or inaccessible.
        out.endObject();
    }

    /**
     * Builds a Merchant from one JSON object, or returns null for a JSON null. Keys may come in
     * any order; unknown keys are skipped, and a repeated key overwrites the earlier value. For
     * input {"name":"Cafe","id":"1","areRewardsAvailable":true,"extra":5}, the three known keys
     * set their fields, "extra" is skipped, and the checks after the loop pass.
     */
    @Override
    @SuppressWarnings("all")
    public Merchant read(JsonReader in) throws IOException {
        // A JSON null is consumed so the reader moves past it; no Merchant is constructed in that
        // case.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // The instance exists before any key is read, so each case can assign its field as soon as
        // its value is parsed.
        Merchant value = objectConstructor.construct();
        in.beginObject();
        // set once the required "areRewardsAvailable" key has been read
        boolean skip__areRewardsAvailable = false;
        // Runs until the reader reports the end of the current object; each pass must consume
        // exactly one name and one value, or the next nextName call would fail.
        while (in.hasNext()) {
            String _key = in.nextName();
            // Every case below follows one pattern: treat JSON null as absent, parse the value,
            // assign it by reflection, and on failure either recover locally or abort the whole
            // object.
            switch (_key) {
                case "name": {
                    // An explicit null is consumed and the field is left untouched, so for name
                    // this leads to the "must not be null" check after the loop unless the
                    // constructed object already holds a name.
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        break;
                    }
                    try {
                        Field f__name = value.getClass().getDeclaredField("name");
                        f__name.setAccessible(true);
                        // nextString also accepts a JSON number and returns its text, so "name":
                        // 42 is stored as "42"; an object, array or boolean makes it throw.
                        String name = in.nextString();
                        f__name.set(value, name);
                    } catch (JsonUngracefulException __exception_in_field) {
                        // Passed on unchanged, so it skips both the logging and the stream
                        // recovery of the general catch below.
                        throw __exception_in_field;
                    } catch (NoSuchFieldException | IllegalAccessException ignore) {
                    } catch (Exception e) {
                        // name is required, so a bad value aborts the whole merchant. For
                        // {"name":{},"id":"1"} nextString throws, skipValue consumes {}, the loop
                        // skips "id" and "1", and endObject closes the object.
                        in.skipValue();
                        // Skipping one value at a time past each remaining key and value leaves
                        // the reader on this object's END_OBJECT.
                        while (in.peek() != JsonToken.END_OBJECT) {
                            in.skipValue();
                        }
                        in.endObject();
                        // Thrown only after the object is fully consumed, which is what lets the
                        // enclosing adapters in this file skip their own recovery step when they
                        // catch it.
                        throw new JsonGracefulException(e);
                    }
                    break;
                }
                case "id": {
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        break;
                    }
                    try {
                        // id is required and handled exactly like name: a bad value aborts the
                        // whole object.
                        Field f__id = value.getClass().getDeclaredField("id");
                        f__id.setAccessible(true);
                        String id = in.nextString();
                        f__id.set(value, id);
                    } catch (JsonUngracefulException __exception_in_field) {
                        throw __exception_in_field;
                    } catch (NoSuchFieldException | IllegalAccessException ignore) {
                    } catch (Exception e) {
                        in.skipValue();
                        while (in.peek() != JsonToken.END_OBJECT) {
                            in.skipValue();
                        }
                        in.endObject();
                        throw new JsonGracefulException(e);
                    }
                    break;
                }
                case "webCode": {
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        break;
                    }
                    try {
                        Field f__webCode = value.getClass().getDeclaredField("webCode");
                        f__webCode.setAccessible(true);
                        // webCode is optional, so a bad value is dropped rather than aborting. For
                        // "webCode":[1] nextString throws, skipValue consumes the array, the error
                        // is logged, and the loop moves on to the next key.
                        String webCode = in.nextString();
                        f__webCode.set(value, webCode);
                    } catch (JsonUngracefulException __exception_in_field) {
                        throw __exception_in_field;
                    } catch (NoSuchFieldException | IllegalAccessException ignore) {
                    } catch (Exception e) {
                        in.skipValue();
                        // Logging replaces throwing here, so the merchant is still returned with
                        // webCode left as constructed.
                        Logger.log(e);
                    }
                    break;
                }
                case "address": {
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        break;
                    }
                    try {
                        Field f__address = value.getClass().getDeclaredField("address");
                        f__address.setAccessible(true);
                        // Optional string; same skip-and-log recovery as webCode.
                        String address = in.nextString();
                        f__address.set(value, address);
                    } catch (JsonUngracefulException __exception_in_field) {
                        throw __exception_in_field;
                    } catch (NoSuchFieldException | IllegalAccessException ignore) {
                    } catch (Exception e) {
                        in.skipValue();
                        Logger.log(e);
                    }
                    break;
                }
                case "suburb": {
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        break;
                    }
                    try {
                        Field f__suburb = value.getClass().getDeclaredField("suburb");
                        f__suburb.setAccessible(true);
                        // Optional string; same skip-and-log recovery as webCode.
                        String suburb = in.nextString();
                        f__suburb.set(value, suburb);
                    } catch (JsonUngracefulException __exception_in_field) {
                        throw __exception_in_field;
                    } catch (NoSuchFieldException | IllegalAccessException ignore) {
                    } catch (Exception e) {
                        in.skipValue();
                        Logger.log(e);
                    }
                    break;
                }
                case "category": {
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        break;
                    }
                    try {
                        Field f__category = value.getClass().getDeclaredField("category");
                        f__category.setAccessible(true);
                        // Delegates the whole nested object; on success the reader is positioned
                        // at the next key of this merchant.
                        Category category = categoryAdapter.read(in);
                        f__category.set(value, category);
                    } catch (JsonUngracefulException __exception_in_field) {
                        throw __exception_in_field;
                    } catch (NoSuchFieldException | IllegalAccessException ignore) {
                    } catch (Exception e) {
                        // A JsonGracefulException from the delegate means it has already consumed
                        // the nested object, so skipping again would consume this merchant's next
                        // key instead; only for other exceptions is the value skipped here.
                        if (!(e instanceof JsonGracefulException)) {
                            in.skipValue();
                        }
                        // Either way the category failure is only logged, so the merchant is kept
                        // without a category.
                        Logger.log(e);
                    }
                    break;
                }
                case "offersAvailable": {
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        break;
                    }
                    try {
                        Field f__offersAvailable = value.getClass().getDeclaredField("offersAvailable");
                        f__offersAvailable.setAccessible(true);
                        // A value outside the int range, such as 4294967297, or a fractional
                        // value such as 1.5 makes nextInt throw, so it is skipped and logged
                        // instead.
                        int offersAvailable = in.nextInt();
                        // The int is boxed to Integer when passed to Field.set, matching the
                        // Integer type that write reads back from this field.
                        f__offersAvailable.set(value, offersAvailable);
                    } catch (JsonUngracefulException __exception_in_field) {
                        throw __exception_in_field;
                    } catch (NoSuchFieldException | IllegalAccessException ignore) {
                    } catch (Exception e) {
                        in.skipValue();
                        Logger.log(e);
                    }
                    break;
                }
                case "email": {
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        break;
                    }
                    try {
                        Field f__email = value.getClass().getDeclaredField("email");
                        f__email.setAccessible(true);
                        // Optional string; same skip-and-log recovery as webCode.
                        String email = in.nextString();
                        f__email.set(value, email);
                    } catch (JsonUngracefulException __exception_in_field) {
                        throw __exception_in_field;
                    } catch (NoSuchFieldException | IllegalAccessException ignore) {
                    } catch (Exception e) {
                        in.skipValue();
                        Logger.log(e);
                    }
                    break;
                }
                case "facebookUrl": {
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        break;
                    }
                    try {
                        Field f__facebookUrl = value.getClass().getDeclaredField("facebookUrl");
                        f__facebookUrl.setAccessible(true);
                        // Optional string; same skip-and-log recovery as webCode.
                        String facebookUrl = in.nextString();
                        f__facebookUrl.set(value, facebookUrl);
                    } catch (JsonUngracefulException __exception_in_field) {
                        throw __exception_in_field;
                    } catch (NoSuchFieldException | IllegalAccessException ignore) {
                    } catch (Exception e) {
                        in.skipValue();
                        Logger.log(e);
                    }
                    break;
                }
                case "longitude": {
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        break;
                    }
                    try {
                        Field f__longitude = value.getClass().getDeclaredField("longitude");
                        f__longitude.setAccessible(true);
                        // Both longitude and latitude are parsed with nextDouble, which also
                        // accepts an integer such as 174 and yields 174.0.
                        double longitude = in.nextDouble();
                        // The primitive double is boxed to Double for Field.set, matching the
                        // Double type that write reads back.
                        f__longitude.set(value, longitude);
                    } catch (JsonUngracefulException __exception_in_field) {
                        throw __exception_in_field;
                    } catch (NoSuchFieldException | IllegalAccessException ignore) {
                    } catch (Exception e) {
                        in.skipValue();
                        Logger.log(e);
                    }
                    break;
                }
                case "latitude": {
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        break;
                    }
                    try {
                        Field f__latitude = value.getClass().getDeclaredField("latitude");
                        f__latitude.setAccessible(true);
                        // Optional number; a failed parse is skipped and logged exactly as for
                        // longitude.
                        double latitude = in.nextDouble();
                        f__latitude.set(value, latitude);
                    } catch (JsonUngracefulException __exception_in_field) {
                        throw __exception_in_field;
                    } catch (NoSuchFieldException | IllegalAccessException ignore) {
                    } catch (Exception e) {
                        in.skipValue();
                        Logger.log(e);
                    }
                    break;
                }
                case "membership": {
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        break;
                    }
                    try {
                        Field f__membership = value.getClass().getDeclaredField("membership");
                        f__membership.setAccessible(true);
                        // Same delegation and graceful-failure rule as category.
                        Membership membership = membershipAdapter.read(in);
                        f__membership.set(value, membership);
                    } catch (JsonUngracefulException __exception_in_field) {
                        throw __exception_in_field;
                    } catch (NoSuchFieldException | IllegalAccessException ignore) {
                    } catch (Exception e) {
                        // Skipping only for non-graceful failures keeps the reader aligned, since
                        // a graceful failure has already consumed the membership object.
                        if (!(e instanceof JsonGracefulException)) {
                            in.skipValue();
                        }
                        Logger.log(e);
                    }
                    break;
                }
                case "phoneNumber": {
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        break;
                    }
                    try {
                        Field f__phoneNumber = value.getClass().getDeclaredField("phoneNumber");
                        f__phoneNumber.setAccessible(true);
                        // Read as a string, so a bare JSON number such as 5551234 is still
                        // accepted and stored as its text.
                        String phoneNumber = in.nextString();
                        f__phoneNumber.set(value, phoneNumber);
                    } catch (JsonUngracefulException __exception_in_field) {
                        throw __exception_in_field;
                    } catch (NoSuchFieldException | IllegalAccessException ignore) {
                    } catch (Exception e) {
                        in.skipValue();
                        Logger.log(e);
                    }
                    break;
                }
                case "rewards": {
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        break;
                    }
                    try {
                        Field f__rewards = value.getClass().getDeclaredField("rewards");
                        f__rewards.setAccessible(true);
                        // The list adapter consumes the whole array on success; the raw List is
                        // assigned directly to the field.
                        List rewards = rewardsAdapter.read(in);
                        f__rewards.set(value, rewards);
                    } catch (JsonUngracefulException __exception_in_field) {
                        throw __exception_in_field;
                    } catch (NoSuchFieldException | IllegalAccessException ignore) {
                    } catch (Exception e) {
                        // A non-graceful failure leaves the array unconsumed, so the whole array
                        // is skipped; a graceful one means a failed element was already consumed,
                        // so only the rest of the array is skipped, and in both cases the rewards
                        // field stays as constructed.
                        if (!(e instanceof JsonGracefulException)) {
                            in.skipValue();
                        } else {
                            // For [r1, bad, r3], where bad throws gracefully, this skips r3 and
                            // the closing bracket, leaving the reader on the merchant's next key.
                            skipRestOfArray(in);
                        }
                        Logger.log(e);
                    }
                    break;
                }
                case "rewardsAvailable": {
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        break;
                    }
                    try {
                        Field f__rewardsAvailable = value.getClass().getDeclaredField("rewardsAvailable");
                        f__rewardsAvailable.setAccessible(true);
                        // As for offersAvailable, a value beyond the int range fails instead of
                        // wrapping.
                        int rewardsAvailable = in.nextInt();
                        f__rewardsAvailable.set(value, rewardsAvailable);
                    } catch (JsonUngracefulException __exception_in_field) {
                        throw __exception_in_field;
                    } catch (NoSuchFieldException | IllegalAccessException ignore) {
                    } catch (Exception e) {
                        in.skipValue();
                        Logger.log(e);
                    }
                    break;
                }
                case "twitter": {
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        break;
                    }
                    try {
                        Field f__twitter = value.getClass().getDeclaredField("twitter");
                        f__twitter.setAccessible(true);
                        // Optional string; same skip-and-log recovery as webCode.
                        String twitter = in.nextString();
                        f__twitter.set(value, twitter);
                    } catch (JsonUngracefulException __exception_in_field) {
                        throw __exception_in_field;
                    } catch (NoSuchFieldException | IllegalAccessException ignore) {
                    } catch (Exception e) {
                        in.skipValue();
                        Logger.log(e);
                    }
                    break;
                }
                case "website": {
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        break;
                    }
                    try {
                        Field f__website = value.getClass().getDeclaredField("website");
                        f__website.setAccessible(true);
                        // Optional string; same skip-and-log recovery as webCode.
                        String website = in.nextString();
                        f__website.set(value, website);
                    } catch (JsonUngracefulException __exception_in_field) {
                        throw __exception_in_field;
                    } catch (NoSuchFieldException | IllegalAccessException ignore) {
                    } catch (Exception e) {
                        in.skipValue();
                        Logger.log(e);
                    }
                    break;
                }
                case "primaryImage": {
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        break;
                    }
                    try {
                        Field f__primaryImage = value.getClass().getDeclaredField("primaryImage");
                        f__primaryImage.setAccessible(true);
                        // Uses the single-Image delegate; the graceful rule below is the same as
                        // for category.
                        Image primaryImage = primaryImageAdapter.read(in);
                        f__primaryImage.set(value, primaryImage);
                    } catch (JsonUngracefulException __exception_in_field) {
                        throw __exception_in_field;
                    } catch (NoSuchFieldException | IllegalAccessException ignore) {
                    } catch (Exception e) {
                        // Skipped only when the delegate has not already consumed the image
                        // object.
                        if (!(e instanceof JsonGracefulException)) {
                            in.skipValue();
                        }
                        Logger.log(e);
                    }
                    break;
                }
                case "images": {
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        break;
                    }
                    try {
                        Field f__images = value.getClass().getDeclaredField("images");
                        f__images.setAccessible(true);
                        // The whole images array is read in one call; on any failure the field
                        // keeps its constructed value.
                        List images = imagesAdapter.read(in);
                        f__images.set(value, images);
                    } catch (JsonUngracefulException __exception_in_field) {
                        throw __exception_in_field;
                    } catch (NoSuchFieldException | IllegalAccessException ignore) {
                    } catch (Exception e) {
                        // If this list's adapter throws JsonGracefulException, the failed element
                        // has been consumed, so the rest of the array is skipped here.
                        if (!(e instanceof JsonGracefulException)) {
                            in.skipValue();
                        } else {
                            skipRestOfArray(in);
                        }
                        Logger.log(e);
                    }
                    break;
                }
                case "areRewardsAvailable": {
                    // An explicit null here leaves the flag unset, so {"areRewardsAvailable":null}
                    // fails the "must be set" check after the loop just as a missing key would.
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        break;
                    }
                    try {
                        Field f__areRewardsAvailable = value.getClass().getDeclaredField("areRewardsAvailable");
                        f__areRewardsAvailable.setAccessible(true);
                        // nextBoolean takes only JSON true or false, so a value such as "true" in
                        // quotes or the number 1 goes to the failure path.
                        boolean areRewardsAvailable = in.nextBoolean();
                        f__areRewardsAvailable.set(value, areRewardsAvailable);
                        // Set only after both the parse and the assignment succeed, so a value
                        // that fails to parse never counts as present.
                        skip__areRewardsAvailable = true;
                    } catch (JsonUngracefulException __exception_in_field) {
                        throw __exception_in_field;
                    } catch (NoSuchFieldException | IllegalAccessException ignore) {
                    } catch (Exception e) {
                        // Like name and id, a bad value aborts the merchant: the bad value and
                        // every remaining key are consumed, the object is closed, and
                        // JsonGracefulException is thrown.
                        in.skipValue();
                        while (in.peek() != JsonToken.END_OBJECT) {
                            in.skipValue();
                        }
                        in.endObject();
                        throw new JsonGracefulException(e);
                    }
                    break;
                }
                case "showOnMap": {
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        break;
                    }
                    try {
                        Field f__showOnMap = value.getClass().getDeclaredField("showOnMap");
                        f__showOnMap.setAccessible(true);
                        // Stored as a boxed Boolean; unlike areRewardsAvailable, a missing or bad
                        // showOnMap is tolerated and the field keeps its constructed value.
                        Boolean showOnMap = in.nextBoolean();
                        f__showOnMap.set(value, showOnMap);
                    } catch (JsonUngracefulException __exception_in_field) {
                        throw __exception_in_field;
                    } catch (NoSuchFieldException | IllegalAccessException ignore) {
                    } catch (Exception e) {
                        // Optional flag, so a non-boolean value is skipped and logged instead of
                        // aborting.
                        in.skipValue();
                        Logger.log(e);
                    }
                    break;
                }
                case "openingHours": {
                    if (in.peek() == JsonToken.NULL) {
                        in.nextNull();
                        break;
                    }
                    try {
                        Field f__openingHours = value.getClass().getDeclaredField("openingHours");
                        f__openingHours.setAccessible(true);
                        // Opening hours follow the same list recovery as rewards and images below.
                        List openingHours = openingHoursAdapter.read(in);
                        f__openingHours.set(value, openingHours);
                    } catch (JsonUngracefulException __exception_in_field) {
                        throw __exception_in_field;
                    } catch (NoSuchFieldException | IllegalAccessException ignore) {
                    } catch (Exception e) {
                        // As with the other list adapters, a graceful failure has already consumed
                        // the failed element, so the rest of the array is skipped.
                        if (!(e instanceof JsonGracefulException)) {
                            in.skipValue();
                        } else {
                            skipRestOfArray(in);
                        }
                        Logger.log(e);
                    }
                    break;
                }
                default:
                    // Unknown keys are consumed along with their values, however deeply nested, so
                    // input with extra properties still reads.
                    in.skipValue();
            }
        }
        // The object is closed before the required-field checks, so a failure below still leaves
        // the reader just past this merchant.
        in.endObject();
        try {
            Field f__name = value.getClass().getDeclaredField("name");
            f__name.setAccessible(true);
            // The check reads the field rather than tracking the key, so a name that the
            // constructed object already had also satisfies it.
            Object __actual_name = f__name.get(value);
            if (__actual_name == null) {
                // Reached when name was missing, null, or never assigned.
                throw new JsonGracefulException("Merchant.name must not be null");
            }
        } catch (NoSuchFieldException | IllegalAccessException ignore) {
        }
        try {
            Field f__id = value.getClass().getDeclaredField("id");
            f__id.setAccessible(true);
            // Same field-based check as name, applied to id.
            Object __actual_id = f__id.get(value);
            if (__actual_id == null) {
                throw new JsonGracefulException("Merchant.id must not be null");
            }
        } catch (NoSuchFieldException | IllegalAccessException ignore) {
        }
        // Unlike name and id, this uses the flag, because the field is a boolean that is never
        // null; without the flag, an absent key could not be told apart from false.
        if (!skip__areRewardsAvailable) {
            throw new JsonGracefulException("Merchant.areRewardsAvailable must be set");
        }
        // At this point name and id are non-null and areRewardsAvailable came from the input;
        // every other field is either parsed or left as constructed.
        return value;
    }

    /** Skips the remaining elements of the current array and consumes its END_ARRAY. */
    static void skipRestOfArray(JsonReader in) throws IOException {
        // The reader must already be inside an array. With elements left, each is skipped whole;
        // with none left, the loop does not run and only the closing bracket is consumed.
        while (in.peek() != JsonToken.END_ARRAY) {
            in.skipValue();
        }
        // Consuming END_ARRAY leaves the reader on the key that follows the array in the enclosing
        // object.
        in.endArray();
    }
}
