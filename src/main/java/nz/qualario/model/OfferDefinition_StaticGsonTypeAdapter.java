/*
 * Converts OfferDefinition objects to and from JSON for Gson, reading and writing each property
 * through reflection on fields declared by the object's runtime class. The constructor fetches one
 * delegate adapter per nested type from the Gson instance. write and read pass nested values to
 * those delegates and handle strings and numbers themselves. write emits only non-null fields, in
 * a fixed key order. read fills an instance from objectConstructor and skips unknown keys. It logs
 * and drops bad optional values, and when closestMerchant, issuedBy, id or name fails it throws
 * JsonGracefulException after consuming the whole object.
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
 * Two kinds of failure leave read. JsonUngracefulException from a delegate passes straight
 * through, with the reader wherever the delegate stopped. JsonGracefulException is thrown only
 * once the reader sits past this object's closing brace, so a caller that catches it can carry on
 * with the next value in its own stream.
 */
public class OfferDefinition_StaticGsonTypeAdapter extends TypeAdapter<OfferDefinition> {
    
                /**
                 * Delegate for the bookmark key in both directions. Like every delegate field it
                 * is looked up once in the constructor and then reused for each write and read
                 * call.
                 */
                private final TypeAdapter<OfferBookmark> offerBookmarkAdapter;
            
                /**
                 * Reads and writes the whole images array in one call. When an element fails
                 * gracefully, the reader is left partway through the array, which read repairs
                 * before moving on.
                 */
                private final TypeAdapter<List<Image>> imageListAdapter;
            
                /**
                 * Formats and parses expiringFirst with whatever Date handling this Gson instance
                 * was configured with, so the text form of that key follows the Gson setup rather
                 * than anything in this class.
                 */
                private final TypeAdapter<Date> dateAdapter;
            
                /**
                 * Used only for the type key. Whatever this delegate throws on a value it rejects
                 * is logged by read and the field stays unset, unless the exception is
                 * JsonUngracefulException.
                 */
                private final TypeAdapter<OfferType> offerTypeAdapter;
            
                /**
                 * Shared by closestMerchant and issuedBy. Both are required, so a Merchant that
                 * fails to parse under either key makes the whole offer fail gracefully rather
                 * than being dropped alone.
                 */
                private final TypeAdapter<Merchant> merchantAdapter;
            
                /**
                 * Delegate for offersAvailableReasonCode. A failure there is logged and leaves
                 * that field unset without failing the offer.
                 */
                private final TypeAdapter<OffersAvailableReasonCode> offersAvailableReasonCodeAdapter;
            
                /**
                 * Single-image delegate for primaryImage, kept apart from imageListAdapter, which
                 * reads the images array as a whole.
                 */
                private final TypeAdapter<Image> imageAdapter;
            
    /**
     * Supplies the instance that read fills. The required-field checks after the loop see this
     * instance's initial values for any key the JSON leaves out or sets to null.
     */
    private final ObjectConstructor<OfferDefinition> objectConstructor;

    /**
     * Resolves every delegate up front, so neither write nor read looks up an adapter per call.
     * The order of the lookups has no effect on behaviour.
     */
    public OfferDefinition_StaticGsonTypeAdapter(Gson gson, TypeToken<OfferDefinition> type,
            ObjectConstructor<OfferDefinition> objectConstructor) {
        
                        this.offerBookmarkAdapter = gson.getAdapter(TypeToken.get(OfferBookmark.class));
                    
                        // List<Image> has no class literal, so the parameterized type is built by
                        // hand with no owner type and wrapped in a TypeToken. The cast only
                        // restores the generic type that the token already describes.
                        this.imageListAdapter = gson.getAdapter((TypeToken<List<Image>>) TypeToken.get($Gson$Types.newParameterizedTypeWithOwner(null, List.class, Image.class)));
                    
                        this.dateAdapter = gson.getAdapter(TypeToken.get(Date.class));
                    
                        this.offerTypeAdapter = gson.getAdapter(TypeToken.get(OfferType.class));
                    
                        this.merchantAdapter = gson.getAdapter(TypeToken.get(Merchant.class));
                    
                        this.offersAvailableReasonCodeAdapter = gson.getAdapter(TypeToken.get(OffersAvailableReasonCode.class));
                    
                        this.imageAdapter = gson.getAdapter(TypeToken.get(Image.class));
                    
        this.objectConstructor = objectConstructor;
    }

    /**
     * Emits the keys closestMerchant, issuedBy, id, name, description, finePrint, primaryImage,
     * images, expiringFirst, type, value, mobileIssuesRemaining, offersAvailable,
     * offersAvailableReasonCode and bookmark in that order. Required fields are not checked here.
     * An offer with a null id simply has no id key, and read would later reject that JSON.
     */
    @Override
    public void write(JsonWriter writer, OfferDefinition object) throws IOException {
        // A null offer becomes the JSON literal null, matching the first check in read.
        if (object == null) {
            writer.nullValue();
            return;
        }
        // Every key below is written between this brace and endObject. A block that fails its
        // field lookup writes nothing, and output continues with the next key.
        writer.beginObject();
        
            try {
                
                    // The lookup uses getDeclaredField on the runtime class, which sees only
                    // fields declared directly on that class. If the lookup fails, the catch at
                    // the end of the block drops this key silently.
                    Field field = object.getClass().getDeclaredField("closestMerchant");
                    // setAccessible lets a private field be read without a getter. Each block
                    // repeats the lookup and this call on every write.
                    field.setAccessible(true);
                
                
                    // The cast matches the field's declared type. A non-null value is handed to
                    // the Merchant delegate, which writes the nested object at the position just
                    // named.
                    Merchant value = (Merchant)  field.get(object);
                    // Null fields are left out entirely rather than written as JSON null, so on
                    // reading back the key is simply absent.
                    if (value != null) {
                        writer.name("closestMerchant");
                        
                            merchantAdapter.write(writer, value);
                             
                    }
                
              
            } catch (NoSuchFieldException | IllegalAccessException ignored) {}
        
            try {
                
                    Field field = object.getClass().getDeclaredField("issuedBy");
                    field.setAccessible(true);
                
                
                    // Goes through the same Merchant delegate as closestMerchant, so both nested
                    // merchants share one JSON form.
                    Merchant value = (Merchant)  field.get(object);
                    if (value != null) {
                        writer.name("issuedBy");
                        
                            merchantAdapter.write(writer, value);
                             
                    }
                
              
            } catch (NoSuchFieldException | IllegalAccessException ignored) {}
        
            try {
                
                    Field field = object.getClass().getDeclaredField("id");
                    field.setAccessible(true);
                
                
                    // Strings go straight to the writer, which quotes and escapes them. No
                    // delegate is involved for id, name, description or finePrint.
                    String value = (String)  field.get(object);
                    if (value != null) {
                        writer.name("id");
                        
                            writer.value(value);
                             
                    }
                
              
            } catch (NoSuchFieldException | IllegalAccessException ignored) {}
        
            try {
                
                    Field field = object.getClass().getDeclaredField("name");
                    field.setAccessible(true);
                
                
                    String value = (String)  field.get(object);
                    if (value != null) {
                        writer.name("name");
                        
                            writer.value(value);
                             
                    }
                
              
            } catch (NoSuchFieldException | IllegalAccessException ignored) {}
        
            try {
                
                    Field field = object.getClass().getDeclaredField("description");
                    field.setAccessible(true);
                
                
                    // Optional text, written only when set. An empty string still produces the
                    // key, because only null is skipped.
                    String value = (String)  field.get(object);
                    if (value != null) {
                        writer.name("description");
                        
                            writer.value(value);
                             
                    }
                
              
            } catch (NoSuchFieldException | IllegalAccessException ignored) {}
        
            try {
                
                    Field field = object.getClass().getDeclaredField("finePrint");
                    field.setAccessible(true);
                
                
                    String value = (String)  field.get(object);
                    if (value != null) {
                        writer.name("finePrint");
                        
                            writer.value(value);
                             
                    }
                
              
            } catch (NoSuchFieldException | IllegalAccessException ignored) {}
        
            try {
                
                    Field field = object.getClass().getDeclaredField("primaryImage");
                    field.setAccessible(true);
                
                
                    // Written through the single Image delegate, not the list delegate used for
                    // images.
                    Image value = (Image)  field.get(object);
                    if (value != null) {
                        writer.name("primaryImage");
                        
                            imageAdapter.write(writer, value);
                             
                    }
                
              
            } catch (NoSuchFieldException | IllegalAccessException ignored) {}
        
            try {
                
                    Field field = object.getClass().getDeclaredField("images");
                    field.setAccessible(true);
                
                
                    // The whole list is written by the list delegate, element by element. An empty
                    // list still produces the images key, because only a null list is skipped.
                    List<Image> value = (List<Image>)  field.get(object);
                    if (value != null) {
                        writer.name("images");
                        
                            imageListAdapter.write(writer, value);
                             
                    }
                
              
            } catch (NoSuchFieldException | IllegalAccessException ignored) {}
        
            try {
                
                    Field field = object.getClass().getDeclaredField("expiringFirst");
                    field.setAccessible(true);
                
                
                    // The text form here depends on the Date delegate from the constructor, so
                    // read must use a Gson configured the same way to parse it back.
                    Date value = (Date)  field.get(object);
                    if (value != null) {
                        writer.name("expiringFirst");
                        
                            dateAdapter.write(writer, value);
                             
                    }
                
              
            } catch (NoSuchFieldException | IllegalAccessException ignored) {}
        
            try {
                
                    Field field = object.getClass().getDeclaredField("type");
                    field.setAccessible(true);
                
                
                    // The OfferType delegate decides how the value appears in JSON. This block
                    // only adds the key.
                    OfferType value = (OfferType)  field.get(object);
                    if (value != null) {
                        writer.name("type");
                        
                            offerTypeAdapter.write(writer, value);
                             
                    }
                
              
            } catch (NoSuchFieldException | IllegalAccessException ignored) {}
        
            try {
                
                    Field field = object.getClass().getDeclaredField("value");
                    field.setAccessible(true);
                
                
                    // The boxed Float goes through JsonWriter.value(Number), so 12.5f is written
                    // as the bare number 12.5, not as a quoted string.
                    Float value = (Float)  field.get(object);
                    if (value != null) {
                        writer.name("value");
                        
                            writer.value(value);
                             
                    }
                
              
            } catch (NoSuchFieldException | IllegalAccessException ignored) {}
        
            try {
                
                    Field field = object.getClass().getDeclaredField("mobileIssuesRemaining");
                    field.setAccessible(true);
                
                
                    // The count is a boxed Integer, so a missing count is null and the key is
                    // omitted, while a count of 0 is still written.
                    Integer value = (Integer)  field.get(object);
                    if (value != null) {
                        writer.name("mobileIssuesRemaining");
                        
                            writer.value(value);
                             
                    }
                
              
            } catch (NoSuchFieldException | IllegalAccessException ignored) {}
        
            try {
                
                    Field field = object.getClass().getDeclaredField("offersAvailable");
                    field.setAccessible(true);
                
                
                    // Same handling as mobileIssuesRemaining: a non-null count is written as a
                    // bare number.
                    Integer value = (Integer)  field.get(object);
                    if (value != null) {
                        writer.name("offersAvailable");
                        
                            writer.value(value);
                             
                    }
                
              
            } catch (NoSuchFieldException | IllegalAccessException ignored) {}
        
            try {
                
                    Field field = object.getClass().getDeclaredField("offersAvailableReasonCode");
                    field.setAccessible(true);
                
                
                    // Written through the reason-code delegate. A null code drops the key, just
                    // like every other field.
                    OffersAvailableReasonCode value = (OffersAvailableReasonCode)  field.get(object);
                    if (value != null) {
                        writer.name("offersAvailableReasonCode");
                        
                            offersAvailableReasonCodeAdapter.write(writer, value);
                             
                    }
                
              
            } catch (NoSuchFieldException | IllegalAccessException ignored) {}
        
            try {
                
                    Field field = object.getClass().getDeclaredField("bookmark");
                    field.setAccessible(true);
                
                
                    // bookmark is the last key written. Its nested form is entirely up to the
                    // OfferBookmark delegate.
                    OfferBookmark value = (OfferBookmark)  field.get(object);
                    if (value != null) {
                        writer.name("bookmark");
                        
                            offerBookmarkAdapter.write(writer, value);
                             
                    }
                
              
            } catch (NoSuchFieldException | IllegalAccessException ignored) {}
        
        // Closes the object whatever subset of keys was written. An offer whose fields are all
        // null comes out as {}.
        writer.endObject();
    }

    /**
     * Returns null for a JSON null, and otherwise either returns a filled instance or throws. When
     * it throws JsonGracefulException, the reader has been moved past the offer's closing brace.
     */
    @SuppressWarnings("unchecked")
    @Override
    public OfferDefinition read(JsonReader reader) throws IOException {
        // A JSON null is consumed and returned before any instance is built, so the required-field
        // checks never run for it.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }

        // The instance exists before any key is read. Values are set into it one at a time as they
        // arrive, in whatever order the JSON lists them.
        OfferDefinition object = objectConstructor.construct();

        reader.beginObject();

        // Each pass reads one name and must consume exactly its value, leaving the reader at the
        // next name or at the closing brace. Every case below, including default, keeps to that.
        while (reader.hasNext()) {
            String name = reader.nextName();

            switch (name) {
                
                            case "closestMerchant":

                                // An explicit null is consumed and the field left unset. So
                                // "closestMerchant": null gets through the loop and is rejected by
                                // the check after endObject instead.
                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                    break;
                                }

                                try {
                                    Field field = object.getClass().getDeclaredField("closestMerchant");
                                    field.setAccessible(true);
                                    field.set(object,
                                        
                                        merchantAdapter.read(reader)
                                    );
                                } catch (JsonUngracefulException e) {
                                    // Ungraceful errors from the Merchant delegate escape at once,
                                    // with no skipping and no attempt to reach the end of this
                                    // object.
                                    throw e;
                                } catch (NoSuchFieldException | IllegalAccessException ignored) {
                                } catch (Exception e) {
                                    // A JsonGracefulException from the delegate is taken to mean
                                    // the nested value was already read past, so only other
                                    // exceptions skip it here. Skipping a second time would
                                    // swallow the next name in this object.
                                    if (!(e instanceof JsonGracefulException)) {
                                        reader.skipValue();
                                    }
                                    // required field failed: drop the rest of this object
                                    while (reader.peek() != JsonToken.END_OBJECT) {
                                        reader.skipValue();
                                    }
                                    // After the skips the reader sits at this object's closing
                                    // brace. Consuming it leaves an enclosing reader just after
                                    // the offer, for example at the next element of an array of
                                    // offers.
                                    reader.endObject();
                                    // Wrapping e keeps the original failure as the cause. An
                                    // enclosing adapter can then treat this offer like any other
                                    // graceful failure.
                                    throw new JsonGracefulException(e);
                                }
                                break;
                        
                            // Required like closestMerchant, with the same skip-to-end-and-throw
                            // handling when its Merchant fails.
                            case "issuedBy":

                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                    break;
                                }

                                try {
                                    Field field = object.getClass().getDeclaredField("issuedBy");
                                    field.setAccessible(true);
                                    field.set(object,
                                        
                                        merchantAdapter.read(reader)
                                    );
                                } catch (JsonUngracefulException e) {
                                    throw e;
                                } catch (NoSuchFieldException | IllegalAccessException ignored) {
                                } catch (Exception e) {
                                    if (!(e instanceof JsonGracefulException)) {
                                        reader.skipValue();
                                    }
                                    while (reader.peek() != JsonToken.END_OBJECT) {
                                        reader.skipValue();
                                    }
                                    reader.endObject();
                                    throw new JsonGracefulException(e);
                                }
                                break;
                        
                            case "id":

                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                    break;
                                }

                                try {
                                    Field field = object.getClass().getDeclaredField("id");
                                    field.setAccessible(true);
                                    // nextString also accepts a number and returns its text, so
                                    // "id": 42 stores "42". An object, array or boolean makes it
                                    // throw, which sends control to the failure path below.
                                    field.set(object,
                                        
                                        
                                        reader.nextString()
                                            
                                    );
                                } catch (JsonUngracefulException e) {
                                    throw e;
                                } catch (NoSuchFieldException | IllegalAccessException ignored) {
                                } catch (Exception e) {
                                    
                                    // nextString throws before consuming anything, so the bad
                                    // value is still pending and is always skipped here. For
                                    // example, {"id": [1,2], "name": "x"} skips [1,2], then "name"
                                    // and "x", then the brace, and throws.
                                    reader.skipValue();

                                    while (reader.peek() != JsonToken.END_OBJECT) {
                                        reader.skipValue();
                                    }
                                    reader.endObject();
                                    throw new JsonGracefulException(e);
                                }
                                break;
                        
                            case "name":

                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                    break;
                                }

                                try {
                                    Field field = object.getClass().getDeclaredField("name");
                                    field.setAccessible(true);
                                    // Required string with the same handling as id: a number is
                                    // kept as its text, and anything else fails the whole offer.
                                    field.set(object,
                                        
                                        
                                        reader.nextString()
                                            
                                    );
                                } catch (JsonUngracefulException e) {
                                    throw e;
                                } catch (NoSuchFieldException | IllegalAccessException ignored) {
                                } catch (Exception e) {
                                    
                                    reader.skipValue();

                                    while (reader.peek() != JsonToken.END_OBJECT) {
                                        reader.skipValue();
                                    }
                                    reader.endObject();
                                    throw new JsonGracefulException(e);
                                }
                                break;
                        
                            case "description":

                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                    break;
                                }

                                try {
                                    Field field = object.getClass().getDeclaredField("description");
                                    field.setAccessible(true);
                                    // Optional string. An absent or null description leaves the
                                    // field as constructed and does not fail the offer.
                                    field.set(object,
                                        
                                        
                                        reader.nextString()
                                            
                                    );
                                } catch (JsonUngracefulException e) {
                                    throw e;
                                } catch (NoSuchFieldException | IllegalAccessException ignored) {
                                } catch (Exception e) {
                                    
                                    // Here the failure is contained. The bad value is skipped, the
                                    // error logged, and the loop goes on, so {"description": {}}
                                    // yields an offer without a description.
                                    reader.skipValue();
                                    Logger.log(e);
                                    
                                }
                                break;
                        
                            case "finePrint":

                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                    break;
                                }

                                try {
                                    Field field = object.getClass().getDeclaredField("finePrint");
                                    field.setAccessible(true);
                                    field.set(object,
                                        
                                        
                                        reader.nextString()
                                            
                                    );
                                } catch (JsonUngracefulException e) {
                                    throw e;
                                } catch (NoSuchFieldException | IllegalAccessException ignored) {
                                } catch (Exception e) {
                                    
                                    // Same contained handling as description: skip the value, log,
                                    // and continue with the next key.
                                    reader.skipValue();
                                    Logger.log(e);
                                    
                                }
                                break;
                        
                            case "primaryImage":

                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                    break;
                                }

                                try {
                                    Field field = object.getClass().getDeclaredField("primaryImage");
                                    field.setAccessible(true);
                                    field.set(object,
                                        
                                        imageAdapter.read(reader)
                                    );
                                } catch (JsonUngracefulException e) {
                                    throw e;
                                } catch (NoSuchFieldException | IllegalAccessException ignored) {
                                } catch (Exception e) {
                                    
                                    // A graceful Image failure has already consumed the value, so
                                    // only other exceptions skip it. Either way the offer survives
                                    // without primaryImage.
                                    if (!(e instanceof JsonGracefulException)) {
                                        reader.skipValue();
                                    }
                                    Logger.log(e);
                                    
                                }
                                break;
                        
                            case "images":

                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                    break;
                                }

                                try {
                                    Field field = object.getClass().getDeclaredField("images");
                                    field.setAccessible(true);
                                    field.set(object,
                                        
                                        imageListAdapter.read(reader)
                                    );
                                } catch (JsonUngracefulException e) {
                                    throw e;
                                } catch (NoSuchFieldException | IllegalAccessException ignored) {
                                } catch (Exception e) {
                                    
                                    if (!(e instanceof JsonGracefulException)) {
                                        reader.skipValue();
                                    } else {
                                        // A graceful failure in one element leaves the reader
                                        // inside the array just after that element. This helper
                                        // consumes the remaining elements and the closing bracket
                                        // so the next name can be read. The whole list is dropped,
                                        // because field.set never ran.
                                        Merchant_StaticGsonTypeAdapter.skipRestOfArray(reader);
                                    }
                                    Logger.log(e);
                                    
                                }
                                break;
                        
                            case "expiringFirst":

                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                    break;
                                }

                                try {
                                    Field field = object.getClass().getDeclaredField("expiringFirst");
                                    field.setAccessible(true);
                                    // Parsing follows this Gson's Date delegate. A value it
                                    // rejects is logged, and expiringFirst stays as constructed.
                                    field.set(object,
                                        
                                        dateAdapter.read(reader)
                                    );
                                } catch (JsonUngracefulException e) {
                                    throw e;
                                } catch (NoSuchFieldException | IllegalAccessException ignored) {
                                } catch (Exception e) {
                                    
                                    if (!(e instanceof JsonGracefulException)) {
                                        reader.skipValue();
                                    }
                                    Logger.log(e);
                                    
                                }
                                break;
                        
                            case "type":

                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                    break;
                                }

                                try {
                                    Field field = object.getClass().getDeclaredField("type");
                                    field.setAccessible(true);
                                    // Whatever the OfferType delegate rejects is logged and
                                    // skipped unless it is graceful, in which case the value is
                                    // treated as already consumed.
                                    field.set(object,
                                        
                                        offerTypeAdapter.read(reader)
                                    );
                                } catch (JsonUngracefulException e) {
                                    throw e;
                                } catch (NoSuchFieldException | IllegalAccessException ignored) {
                                } catch (Exception e) {
                                    
                                    if (!(e instanceof JsonGracefulException)) {
                                        reader.skipValue();
                                    }
                                    Logger.log(e);
                                    
                                }
                                break;
                        
                            case "value":

                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                    break;
                                }

                                try {
                                    Field field = object.getClass().getDeclaredField("value");
                                    field.setAccessible(true);
                                    // nextDouble reads a number or a numeric string such as "4.5",
                                    // and the cast then narrows it to float. So 0.1 is stored as
                                    // the nearest float, and a magnitude above about 3.4e38
                                    // becomes infinity.
                                    field.set(object,
                                        
                                        
                                        (float) reader.nextDouble()
                                            
                                    );
                                } catch (JsonUngracefulException e) {
                                    throw e;
                                } catch (NoSuchFieldException | IllegalAccessException ignored) {
                                } catch (Exception e) {
                                    
                                    // Number parsing throws before consuming anything, so the
                                    // value is skipped here and logged, and the value field keeps
                                    // its constructed state.
                                    reader.skipValue();
                                    Logger.log(e);
                                    
                                }
                                break;
                        
                            case "mobileIssuesRemaining":

                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                    break;
                                }

                                try {
                                    Field field = object.getClass().getDeclaredField("mobileIssuesRemaining");
                                    field.setAccessible(true);
                                    // nextInt rejects a fractional number such as 3.5 or one
                                    // beyond the int range such as 2147483648, so the value is
                                    // logged and the field stays unset.
                                    field.set(object,
                                        
                                        
                                        reader.nextInt()
                                            
                                    );
                                } catch (JsonUngracefulException e) {
                                    throw e;
                                } catch (NoSuchFieldException | IllegalAccessException ignored) {
                                } catch (Exception e) {
                                    
                                    reader.skipValue();
                                    Logger.log(e);
                                    
                                }
                                break;
                        
                            case "offersAvailable":

                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                    break;
                                }

                                try {
                                    Field field = object.getClass().getDeclaredField("offersAvailable");
                                    field.setAccessible(true);
                                    // Parsed under the same int rules as mobileIssuesRemaining. A
                                    // quoted count such as "7" is also accepted and stored as 7.
                                    field.set(object,
                                        
                                        
                                        reader.nextInt()
                                            
                                    );
                                } catch (JsonUngracefulException e) {
                                    throw e;
                                } catch (NoSuchFieldException | IllegalAccessException ignored) {
                                } catch (Exception e) {
                                    
                                    reader.skipValue();
                                    Logger.log(e);
                                    
                                }
                                break;
                        
                            case "offersAvailableReasonCode":

                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                    break;
                                }

                                try {
                                    Field field = object.getClass().getDeclaredField("offersAvailableReasonCode");
                                    field.setAccessible(true);
                                    // Optional code: a graceful failure is treated as already
                                    // consumed, other failures skip the value, and both are only
                                    // logged.
                                    field.set(object,
                                        
                                        offersAvailableReasonCodeAdapter.read(reader)
                                    );
                                } catch (JsonUngracefulException e) {
                                    throw e;
                                } catch (NoSuchFieldException | IllegalAccessException ignored) {
                                } catch (Exception e) {
                                    
                                    if (!(e instanceof JsonGracefulException)) {
                                        reader.skipValue();
                                    }
                                    Logger.log(e);
                                    
                                }
                                break;
                        
                            case "bookmark":

                                if (reader.peek() == JsonToken.NULL) {
                                    reader.nextNull();
                                    break;
                                }

                                try {
                                    Field field = object.getClass().getDeclaredField("bookmark");
                                    field.setAccessible(true);
                                    // The last mapped key. A failure here is logged like the other
                                    // optional nested values and does not affect fields already
                                    // set.
                                    field.set(object,
                                        
                                        offerBookmarkAdapter.read(reader)
                                    );
                                } catch (JsonUngracefulException e) {
                                    throw e;
                                } catch (NoSuchFieldException | IllegalAccessException ignored) {
                                } catch (Exception e) {
                                    
                                    if (!(e instanceof JsonGracefulException)) {
                                        reader.skipValue();
                                    }
                                    Logger.log(e);
                                    
                                }
                                break;
                        

                // Keys not mapped above are skipped together with their whole value, nested
                // objects and arrays included, so extra keys never break parsing.
                default:
                    reader.skipValue();
            }
        }
        // Consumed before the required checks, so if one of them throws, the reader is already
        // past this object, just as on the failure path inside the loop.
        reader.endObject();
                
                    // Required fields are checked in the order closestMerchant, issuedBy, id,
                    // name, and only the first null one is reported. JSON carrying only id and
                    // name fails on closestMerchant alone.
                    try {
                        Field field = object.getClass().getDeclaredField("closestMerchant");
                        field.setAccessible(true);
                        // A null here means the key was absent or given as JSON null. A value that
                        // failed to parse would already have thrown inside the loop.
                        if (field.get(object) == null) {
                            // Thrown with a message and no cause. The offer read so far is
                            // discarded, since the instance is never returned.
                            throw new JsonGracefulException(
                                    "OfferDefinition.closestMerchant must not be null"
                            );
                        }
                    } catch (NoSuchFieldException | IllegalAccessException ignored) {}
                
                    try {
                        Field field = object.getClass().getDeclaredField("issuedBy");
                        field.setAccessible(true);
                        if (field.get(object) == null) {
                            throw new JsonGracefulException(
                                    "OfferDefinition.issuedBy must not be null"
                            );
                        }
                    } catch (NoSuchFieldException | IllegalAccessException ignored) {}
                
                    try {
                        Field field = object.getClass().getDeclaredField("id");
                        field.setAccessible(true);
                        // Same null check for id: an absent id or "id": null fails the offer here,
                        // after the reader has left the object.
                        if (field.get(object) == null) {
                            throw new JsonGracefulException(
                                    "OfferDefinition.id must not be null"
                            );
                        }
                    } catch (NoSuchFieldException | IllegalAccessException ignored) {}
                
                    try {
                        Field field = object.getClass().getDeclaredField("name");
                        field.setAccessible(true);
                        // The last required check. An offer that reaches past it has all four
                        // required fields set.
                        if (field.get(object) == null) {
                            throw new JsonGracefulException(
                                    "OfferDefinition.name must not be null"
                            );
                        }
                    } catch (NoSuchFieldException | IllegalAccessException ignored) {}
                

        // Reached only when none of the four checks threw. Optional fields may still hold whatever
        // objectConstructor gave them.
        return object;
    }
}
