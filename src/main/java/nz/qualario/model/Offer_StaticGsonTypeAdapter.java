/*
 * Converts Offer objects to and from JSON for Gson, reading and writing each Offer field by its
 * declared name through reflection instead of accessors. The constructor fetches one delegate
 * adapter per nested type from the Gson instance. write and read pass nested values to those
 * delegates and handle strings, numbers and booleans themselves. write leaves out null members but
 * always emits canClaim and availableCount. read fills an instance from objectConstructor, applies
 * a failure policy to each member (either abort the whole Offer, or log and drop that member),
 * then rejects the result if required members are missing.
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

public class Offer_StaticGsonTypeAdapter extends TypeAdapter<Offer> {
  /**
   * Delegate adapters are resolved once in the constructor and reused for every write and read;
   * merchantAdapter serves both closestMerchant and issuedBy.
   */
  private final TypeAdapter<OfferBookmark> offerBookmarkAdapter;
  private final TypeAdapter<List<Image>> imageListAdapter;
  private final TypeAdapter<Date> dateAdapter;
  private final TypeAdapter<OfferType> offerTypeAdapter;
  private final TypeAdapter<Merchant> merchantAdapter;
  private final TypeAdapter<OffersAvailableReasonCode> offersAvailableReasonCodeAdapter;
  private final TypeAdapter<Image> imageAdapter;
  /**
   * Supplies the empty Offer that read fills; any field the JSON does not set keeps whatever value
   * this constructor left in it, and the required-member checks at the end of read see that value
   * too.
   */
  private final ObjectConstructor<Offer> objectConstructor;

  @SuppressWarnings("unchecked")
  public Offer_StaticGsonTypeAdapter(Gson gson, TypeToken<Offer> type,
      ObjectConstructor<Offer> objectConstructor) {
    this.offerBookmarkAdapter = gson.getAdapter(TypeToken.<OfferBookmark>get(OfferBookmark.class));
    // List<Image> has no class literal, so a parameterized type with no owner is built to obtain
    // an adapter for the generic list, which writes and reads a JSON array of Image values.
    this.imageListAdapter = gson.getAdapter((TypeToken<List<Image>>) TypeToken.get($Gson$Types.newParameterizedTypeWithOwner(null, List.class, Image.class)));
    this.dateAdapter = gson.getAdapter(TypeToken.<Date>get(Date.class));
    this.offerTypeAdapter = gson.getAdapter(TypeToken.<OfferType>get(OfferType.class));
    this.merchantAdapter = gson.getAdapter(TypeToken.<Merchant>get(Merchant.class));
    this.offersAvailableReasonCodeAdapter = gson.getAdapter(TypeToken.<OffersAvailableReasonCode>get(OffersAvailableReasonCode.class));
    this.imageAdapter = gson.getAdapter(TypeToken.<Image>get(Image.class));
    this.objectConstructor = objectConstructor;
  }

  @Override
  @SuppressWarnings("unchecked")
  public void write(JsonWriter out, Offer value) throws IOException {
    // A null Offer becomes JSON null rather than an empty object, which the NULL check at the
    // start of read turns back into null.
    if (value == null) {
      out.nullValue();
      return;
    }
    out.beginObject();
    try {
      Field f;
      // Each member block looks its field up by name on the runtime class; if the lookup or access
      // fails, the block is skipped and that member is missing from the output, and the write
      // continues.
      f = value.getClass().getDeclaredField("closestMerchant");
      f.setAccessible(true);
      Merchant _closestMerchant = (Merchant)f.get(value);
      // Null references are left out rather than written as JSON null, so read treats them as
      // absent; a null closestMerchant or issuedBy written here therefore fails read's
      // required-member check, unless objectConstructor supplies a non-null value.
      if (_closestMerchant != null) {
        out.name("closestMerchant");
        merchantAdapter.write(out, _closestMerchant);
      }
    } catch (NoSuchFieldException | IllegalAccessException e) {
    }
    try {
      Field f;
      f = value.getClass().getDeclaredField("issuedBy");
      f.setAccessible(true);
      Merchant _issuedBy = (Merchant)f.get(value);
      if (_issuedBy != null) {
        out.name("issuedBy");
        merchantAdapter.write(out, _issuedBy);
      }
    } catch (NoSuchFieldException | IllegalAccessException e) {
    }
    try {
      Field f;
      f = value.getClass().getDeclaredField("offerDefinitionId");
      f.setAccessible(true);
      String _offerDefinitionId = (String)f.get(value);
      if (_offerDefinitionId != null) {
        out.name("offerDefinitionId");
        out.value(_offerDefinitionId);
      }
    } catch (NoSuchFieldException | IllegalAccessException e) {
    }
    try {
      Field f;
      f = value.getClass().getDeclaredField("name");
      f.setAccessible(true);
      String _name = (String)f.get(value);
      if (_name != null) {
        out.name("name");
        out.value(_name);
      }
    } catch (NoSuchFieldException | IllegalAccessException e) {
    }
    try {
      Field f;
      f = value.getClass().getDeclaredField("description");
      f.setAccessible(true);
      String _description = (String)f.get(value);
      if (_description != null) {
        out.name("description");
        out.value(_description);
      }
    } catch (NoSuchFieldException | IllegalAccessException e) {
    }
    try {
      Field f;
      f = value.getClass().getDeclaredField("finePrint");
      f.setAccessible(true);
      String _finePrint = (String)f.get(value);
      if (_finePrint != null) {
        out.name("finePrint");
        out.value(_finePrint);
      }
    } catch (NoSuchFieldException | IllegalAccessException e) {
    }
    try {
      Field f;
      f = value.getClass().getDeclaredField("primaryImage");
      f.setAccessible(true);
      Image _primaryImage = (Image)f.get(value);
      if (_primaryImage != null) {
        out.name("primaryImage");
        imageAdapter.write(out, _primaryImage);
      }
    } catch (NoSuchFieldException | IllegalAccessException e) {
    }
    try {
      Field f;
      f = value.getClass().getDeclaredField("images");
      f.setAccessible(true);
      List<Image> _images = (List<Image>)f.get(value);
      // An empty list is still written, as an empty array, because only a null list is left out.
      if (_images != null) {
        out.name("images");
        imageListAdapter.write(out, _images);
      }
    } catch (NoSuchFieldException | IllegalAccessException e) {
    }
    // The text form of the date is decided entirely by the Date adapter registered with gson, so
    // it depends on how that Gson was configured.
    try {
      Field f;
      f = value.getClass().getDeclaredField("expiry");
      f.setAccessible(true);
      Date _expiry = (Date)f.get(value);
      if (_expiry != null) {
        out.name("expiry");
        dateAdapter.write(out, _expiry);
      }
    } catch (NoSuchFieldException | IllegalAccessException e) {
    }
    try {
      Field f;
      f = value.getClass().getDeclaredField("type");
      f.setAccessible(true);
      OfferType _type = (OfferType)f.get(value);
      if (_type != null) {
        out.name("type");
        offerTypeAdapter.write(out, _type);
      }
    } catch (NoSuchFieldException | IllegalAccessException e) {
    }
    try {
      Field f;
      f = value.getClass().getDeclaredField("value");
      f.setAccessible(true);
      Float _value = (Float)f.get(value);
      if (_value != null) {
        out.name("value");
        out.value(_value);
      }
    } catch (NoSuchFieldException | IllegalAccessException e) {
    }
    try {
      Field f;
      f = value.getClass().getDeclaredField("mobileIssuesRemaining");
      f.setAccessible(true);
      Integer _mobileIssuesRemaining = (Integer)f.get(value);
      if (_mobileIssuesRemaining != null) {
        out.name("mobileIssuesRemaining");
        out.value(_mobileIssuesRemaining);
      }
    } catch (NoSuchFieldException | IllegalAccessException e) {
    }
    try {
      Field f;
      f = value.getClass().getDeclaredField("offersAvailable");
      f.setAccessible(true);
      Integer _offersAvailable = (Integer)f.get(value);
      if (_offersAvailable != null) {
        out.name("offersAvailable");
        out.value(_offersAvailable);
      }
    } catch (NoSuchFieldException | IllegalAccessException e) {
    }
    try {
      Field f;
      f = value.getClass().getDeclaredField("offersAvailableReasonCode");
      f.setAccessible(true);
      OffersAvailableReasonCode _offersAvailableReasonCode = (OffersAvailableReasonCode)f.get(value);
      if (_offersAvailableReasonCode != null) {
        out.name("offersAvailableReasonCode");
        offersAvailableReasonCodeAdapter.write(out, _offersAvailableReasonCode);
      }
    } catch (NoSuchFieldException | IllegalAccessException e) {
    }
    try {
      Field f;
      f = value.getClass().getDeclaredField("bookmark");
      f.setAccessible(true);
      OfferBookmark _bookmark = (OfferBookmark)f.get(value);
      if (_bookmark != null) {
        out.name("bookmark");
        offerBookmarkAdapter.write(out, _bookmark);
      }
    } catch (NoSuchFieldException | IllegalAccessException e) {
    }
    try {
      Field f;
      f = value.getClass().getDeclaredField("canClaim");
      f.setAccessible(true);
      // Unlike the members above, canClaim and availableCount have no null check and are always
      // written, even as false or 0; read needs both, since it throws when either is absent.
      boolean _canClaim = (Boolean)f.get(value);
        out.name("canClaim");
        out.value(_canClaim);
    } catch (NoSuchFieldException | IllegalAccessException e) {
    }
    try {
      Field f;
      f = value.getClass().getDeclaredField("availableCount");
      f.setAccessible(true);
      int _availableCount = (Integer)f.get(value);
        out.name("availableCount");
        out.value(_availableCount);
    } catch (NoSuchFieldException | IllegalAccessException e) {
    }
    out.endObject();
  }

  @Override
  public Offer read(JsonReader in) throws IOException {
    // The JSON null is consumed so the reader stays positioned after it, and no Offer is
    // constructed.
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    }
    Offer instance = objectConstructor.construct();
    // These flags record whether canClaim and availableCount were actually assigned from JSON; a
    // null check after the loop could not do this, since false and 0 are legitimate values. A JSON
    // null for either leaves its flag false.
    boolean __canClaimVisited = false;
    boolean __availableCountVisited = false;
    in.beginObject();
    // Members may arrive in any order. A repeated key overwrites the earlier value, but a later
    // null keeps the earlier value and flag, so {"canClaim":true,"canClaim":null} still counts
    // canClaim as true.
    while (in.hasNext()) {
      String __name_ = in.nextName();
      switch (__name_) {
      case "closestMerchant":
        // An explicit null is consumed and the field is left untouched, so for a required member
        // it counts the same as a missing key and is caught by the checks after the loop.
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          break;
        }
        try {
          Field f;
          f = instance.getClass().getDeclaredField("closestMerchant");
          f.setAccessible(true);
          f.set(instance, merchantAdapter.read(in));
        } catch (NoSuchFieldException | IllegalAccessException e) {
        } catch (JsonUngracefulException e) {
          // JsonUngracefulException is passed on unchanged, so the general catch below never turns
          // it into a graceful failure or a log entry.
          throw e;
        } catch (Exception e) {
          // This method finishes its own object before it throws JsonGracefulException, and a
          // graceful exception from the delegate is taken to mean the delegate did the same; only
          // another kind of failure leaves the value here to skip. Skipping in the graceful case
          // would consume the following member name instead.
          if (!(e instanceof JsonGracefulException)) {
            in.skipValue();
          }
          // closestMerchant is required, so any failure aborts the whole Offer: the remaining
          // members are skipped and the object is closed before throwing, which leaves the reader
          // just past this Offer for an enclosing reader.
          while (in.peek() != JsonToken.END_OBJECT) {
            in.skipValue();
          }
          in.endObject();
          throw new JsonGracefulException(e);
        }
        break;
      // issuedBy uses the same delegate and the same abort policy as closestMerchant.
      case "issuedBy":
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          break;
        }
        try {
          Field f;
          f = instance.getClass().getDeclaredField("issuedBy");
          f.setAccessible(true);
          f.set(instance, merchantAdapter.read(in));
        } catch (NoSuchFieldException | IllegalAccessException e) {
        } catch (JsonUngracefulException e) {
          throw e;
        } catch (Exception e) {
          if (!(e instanceof JsonGracefulException)) {
            in.skipValue();
          }
          while (in.peek() != JsonToken.END_OBJECT) {
            in.skipValue();
          }
          in.endObject();
          throw new JsonGracefulException(e);
        }
        break;
      case "offerDefinitionId":
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          break;
        }
        try {
          Field f;
          f = instance.getClass().getDeclaredField("offerDefinitionId");
          f.setAccessible(true);
          // nextString fails on a value such as an object or true, and the failed call consumes
          // nothing, so the catch skips the value unconditionally.
          f.set(instance, in.nextString());
        } catch (NoSuchFieldException | IllegalAccessException e) {
        } catch (JsonUngracefulException e) {
          throw e;
        } catch (Exception e) {
          // For {"offerDefinitionId":{"a":1},"name":"x"} the object value is skipped here, then
          // "name" and "x" are skipped by the loop, the object is closed, and name is never
          // stored.
          in.skipValue();
          while (in.peek() != JsonToken.END_OBJECT) {
            in.skipValue();
          }
          in.endObject();
          throw new JsonGracefulException(e);
        }
        break;
      // name follows the same abort-on-failure policy as offerDefinitionId.
      case "name":
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          break;
        }
        try {
          Field f;
          f = instance.getClass().getDeclaredField("name");
          f.setAccessible(true);
          f.set(instance, in.nextString());
        } catch (NoSuchFieldException | IllegalAccessException e) {
        } catch (JsonUngracefulException e) {
          throw e;
        } catch (Exception e) {
          in.skipValue();
          while (in.peek() != JsonToken.END_OBJECT) {
            in.skipValue();
          }
          in.endObject();
          throw new JsonGracefulException(e);
        }
        break;
      case "description":
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          break;
        }
        try {
          Field f;
          f = instance.getClass().getDeclaredField("description");
          f.setAccessible(true);
          f.set(instance, in.nextString());
        } catch (NoSuchFieldException | IllegalAccessException e) {
        } catch (JsonUngracefulException e) {
          throw e;
        } catch (Exception e) {
          // description is optional: a bad value is skipped and logged, the field keeps its
          // constructed value, and reading continues with the next member.
          in.skipValue();
          Logger.log(e);
        }
        break;
      case "finePrint":
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          break;
        }
        try {
          Field f;
          f = instance.getClass().getDeclaredField("finePrint");
          f.setAccessible(true);
          f.set(instance, in.nextString());
        } catch (NoSuchFieldException | IllegalAccessException e) {
        } catch (JsonUngracefulException e) {
          throw e;
        } catch (Exception e) {
          in.skipValue();
          Logger.log(e);
        }
        break;
      case "primaryImage":
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          break;
        }
        try {
          Field f;
          f = instance.getClass().getDeclaredField("primaryImage");
          f.setAccessible(true);
          f.set(instance, imageAdapter.read(in));
        } catch (NoSuchFieldException | IllegalAccessException e) {
        } catch (JsonUngracefulException e) {
          throw e;
        } catch (Exception e) {
          // Optional nested member: after a failure only this value is passed over (skipped unless
          // the delegate already finished it), the error is logged, and the Offer can still be
          // returned.
          if (!(e instanceof JsonGracefulException)) {
            in.skipValue();
          }
          Logger.log(e);
        }
        break;
      case "images":
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          break;
        }
        try {
          Field f;
          f = instance.getClass().getDeclaredField("images");
          f.setAccessible(true);
          f.set(instance, imageListAdapter.read(in));
        } catch (NoSuchFieldException | IllegalAccessException e) {
        } catch (JsonUngracefulException e) {
          throw e;
        } catch (Exception e) {
          if (!(e instanceof JsonGracefulException)) {
            in.skipValue();
          } else {
            // A graceful failure here is raised while the JSON array is still open, so what
            // remains of the array is handed to skipRestOfArray from the Merchant adapter instead
            // of being skipped as one value.
            Merchant_StaticGsonTypeAdapter.skipRestOfArray(in);
          }
          Logger.log(e);
        }
        break;
      case "expiry":
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          break;
        }
        try {
          Field f;
          f = instance.getClass().getDeclaredField("expiry");
          f.setAccessible(true);
          // A value the Date adapter rejects with any exception other than JsonGracefulException
          // is skipped here, leaving expiry unset while the rest of the Offer is still read.
          f.set(instance, dateAdapter.read(in));
        } catch (NoSuchFieldException | IllegalAccessException e) {
        } catch (JsonUngracefulException e) {
          throw e;
        } catch (Exception e) {
          if (!(e instanceof JsonGracefulException)) {
            in.skipValue();
          }
          Logger.log(e);
        }
        break;
      case "type":
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          break;
        }
        try {
          Field f;
          f = instance.getClass().getDeclaredField("type");
          f.setAccessible(true);
          // Whatever the OfferType delegate returns, including null, is stored as it is; only a
          // thrown exception takes the log-and-continue path.
          f.set(instance, offerTypeAdapter.read(in));
        } catch (NoSuchFieldException | IllegalAccessException e) {
        } catch (JsonUngracefulException e) {
          throw e;
        } catch (Exception e) {
          if (!(e instanceof JsonGracefulException)) {
            in.skipValue();
          }
          Logger.log(e);
        }
        break;
      case "value":
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          break;
        }
        try {
          Field f;
          f = instance.getClass().getDeclaredField("value");
          f.setAccessible(true);
          // The number is read as a double and narrowed to float, so precision and range shrink:
          // 0.1 is stored as the nearest float, and 1e40 becomes Infinity rather than failing.
          f.set(instance, (float)in.nextDouble());
        } catch (NoSuchFieldException | IllegalAccessException e) {
        } catch (JsonUngracefulException e) {
          throw e;
        } catch (Exception e) {
          in.skipValue();
          Logger.log(e);
        }
        break;
      case "mobileIssuesRemaining":
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          break;
        }
        try {
          Field f;
          f = instance.getClass().getDeclaredField("mobileIssuesRemaining");
          f.setAccessible(true);
          // A number beyond the int range such as 4294967297, or a non-integral number such as
          // 1.5, makes nextInt throw, and the value is skipped and logged.
          f.set(instance, in.nextInt());
        } catch (NoSuchFieldException | IllegalAccessException e) {
        } catch (JsonUngracefulException e) {
          throw e;
        } catch (Exception e) {
          in.skipValue();
          Logger.log(e);
        }
        break;
      case "offersAvailable":
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          break;
        }
        try {
          Field f;
          f = instance.getClass().getDeclaredField("offersAvailable");
          f.setAccessible(true);
          // Unlike availableCount, a bad count here is only logged and skipped, so offersAvailable
          // stays at its constructed value and the Offer is kept.
          f.set(instance, in.nextInt());
        } catch (NoSuchFieldException | IllegalAccessException e) {
        } catch (JsonUngracefulException e) {
          throw e;
        } catch (Exception e) {
          in.skipValue();
          Logger.log(e);
        }
        break;
      // offersAvailableReasonCode and bookmark follow the same optional nested policy as
      // primaryImage.
      case "offersAvailableReasonCode":
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          break;
        }
        try {
          Field f;
          f = instance.getClass().getDeclaredField("offersAvailableReasonCode");
          f.setAccessible(true);
          f.set(instance, offersAvailableReasonCodeAdapter.read(in));
        } catch (NoSuchFieldException | IllegalAccessException e) {
        } catch (JsonUngracefulException e) {
          throw e;
        } catch (Exception e) {
          if (!(e instanceof JsonGracefulException)) {
            in.skipValue();
          }
          Logger.log(e);
        }
        break;
      case "bookmark":
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          break;
        }
        try {
          Field f;
          f = instance.getClass().getDeclaredField("bookmark");
          f.setAccessible(true);
          f.set(instance, offerBookmarkAdapter.read(in));
        } catch (NoSuchFieldException | IllegalAccessException e) {
        } catch (JsonUngracefulException e) {
          throw e;
        } catch (Exception e) {
          if (!(e instanceof JsonGracefulException)) {
            in.skipValue();
          }
          Logger.log(e);
        }
        break;
      case "canClaim":
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          break;
        }
        try {
          Field f;
          f = instance.getClass().getDeclaredField("canClaim");
          f.setAccessible(true);
          f.set(instance, in.nextBoolean());
          // The flag is set only after the reflective set succeeds, so a value that fails to read
          // never counts as present.
          __canClaimVisited = true;
        } catch (NoSuchFieldException | IllegalAccessException e) {
        } catch (JsonUngracefulException e) {
          throw e;
        } catch (Exception e) {
          // For {"canClaim":"yes"} nextBoolean fails on the string, so the value is skipped and
          // the whole Offer is aborted rather than defaulting to false.
          in.skipValue();
          while (in.peek() != JsonToken.END_OBJECT) {
            in.skipValue();
          }
          in.endObject();
          throw new JsonGracefulException(e);
        }
        break;
      case "availableCount":
        if (in.peek() == JsonToken.NULL) {
          in.nextNull();
          break;
        }
        try {
          Field f;
          f = instance.getClass().getDeclaredField("availableCount");
          f.setAccessible(true);
          // availableCount is required, so a value such as 2.5 or 4294967297 aborts the whole
          // Offer here instead of being logged as it is for the optional counts.
          f.set(instance, in.nextInt());
          __availableCountVisited = true;
        } catch (NoSuchFieldException | IllegalAccessException e) {
        } catch (JsonUngracefulException e) {
          throw e;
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
        // Unknown members are skipped whatever their shape, so extra keys in the JSON are
        // tolerated.
        in.skipValue();
      }
    }
    // The object is closed before validation, so the required-member errors below also leave the
    // reader just past this Offer.
    in.endObject();
    try {
      Field f;
      f = instance.getClass().getDeclaredField("closestMerchant");
      f.setAccessible(true);
      // The check runs on the finished instance, so a value left by objectConstructor passes just
      // as one read from JSON would. Checks run in order and only the first missing member is
      // reported; an object lacking both name and canClaim fails with the name message.
      if (f.get(instance) == null) {
        throw new JsonGracefulException("Offer.closestMerchant must not be null");
      }
    } catch (NoSuchFieldException | IllegalAccessException ignored) {
    }
    try {
      Field f;
      f = instance.getClass().getDeclaredField("issuedBy");
      f.setAccessible(true);
      if (f.get(instance) == null) {
        throw new JsonGracefulException("Offer.issuedBy must not be null");
      }
    } catch (NoSuchFieldException | IllegalAccessException ignored) {
    }
    try {
      Field f;
      f = instance.getClass().getDeclaredField("offerDefinitionId");
      f.setAccessible(true);
      if (f.get(instance) == null) {
        throw new JsonGracefulException("Offer.offerDefinitionId must not be null");
      }
    } catch (NoSuchFieldException | IllegalAccessException ignored) {
    }
    try {
      Field f;
      f = instance.getClass().getDeclaredField("name");
      f.setAccessible(true);
      if (f.get(instance) == null) {
        throw new JsonGracefulException("Offer.name must not be null");
      }
    } catch (NoSuchFieldException | IllegalAccessException ignored) {
    }
    // Presence comes from the flag, not the field, so {"canClaim":null} fails here even though the
    // field holds a default value.
    if (!__canClaimVisited) {
      throw new JsonGracefulException("Offer.canClaim must be set");
    }
    if (!__availableCountVisited) {
      throw new JsonGracefulException("Offer.availableCount must be set");
    }
    // Reached only when every required member is present; optional members that failed to read are
    // absent from the instance, and their errors were logged.
    return instance;
  }
}
