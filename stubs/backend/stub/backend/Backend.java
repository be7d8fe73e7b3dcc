// Stand-in for the app's REST backend, for local runs and tests: the in-memory state (loaded from
// the seed file) and every endpoint the app's ApiService declares, following notes/api.md.
package stub.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import stub.backend.StubServer.ApiError;
import stub.backend.StubServer.Reply;
import stub.backend.StubServer.Req;

import static stub.backend.Json.obj;

final class Backend {
    static final int PAGE = 20;
    static final Set<String> VISIT_SOURCES = Set.of("scan", "spend", "offline", "out-of-hours");
    static final String[] DAYS = {"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};

    // ---- state (field names match seed.json keys) ----
    static final class Named { String id, name; }
    static final class Reward { String id, name; int points; }
    static final class TagDef { String id, type; int points; }
    static final class Merchant {
        String id, name, webCode, address, suburb, categoryId, regionId, email, phoneNumber, website, facebookUrl, twitter;
        double latitude, longitude;
        boolean showOnMap = true;
        List<String> images = new ArrayList<>(), hours = new ArrayList<>();
        List<Reward> rewards = new ArrayList<>();
        List<TagDef> tagDefinitions = new ArrayList<>();
    }
    static final class OfferDef {
        String id, name, description, finePrint, issuedBy, type;
        Float value;
        List<String> redeemableAt = new ArrayList<>(), images = new ArrayList<>();
        boolean featured, premium;
        Date start, end;
        int perMemberLimit = 1;
        Integer stock;
    }
    static final class CardTypeDef { String typeName, displayName, cardFormat; }
    static final class User {
        String id, email, password, firstName, lastName, phone, gender, subscriptionLevel;
        Date birthday;
        boolean isEmailVerified, setupComplete, subscribed;
        int profilePictureBytes;
    }
    static final class Card { String id, cardNumber, cardType, cardName, cardFormat, userId; }
    static final class Membership { String userId, merchantId; boolean subscribed, facebookLiked; Date emailAllowedAt; }
    static final class Txn { String id, userId, merchantId, type, source, name, clientId, clientName; int points; Date created; }
    static final class MemberOffer { String id, userId, offerDefinitionId; Date issued, expiry, redeemed; }
    static final class Bookmark { String id, userId, offerDefinitionId; }
    static final class Device {
        String id, userId, deviceIdentifier, systemName, systemVersion, appVersion, model, notificationToken;
        Boolean notificationsEnabled;
    }
    static final class Feedback { String token, userId, merchantId, feedback; Integer rating; Date expires; }
    static final class Notification { String id, userId; boolean completed; }
    static final class Setting { String key, name; @SerializedName("default") boolean on = true; }
    static final class Section { int order; String name; List<Setting> settings = new ArrayList<>(); }
    static final class EmailCatalogue { List<Section> sections = new ArrayList<>(); Section merchantSection; List<Setting> merchantSettings = new ArrayList<>(); }
    static final class ResetToken { String token, userId; Date created; }

    static final class Seed {
        List<Named> regions = new ArrayList<>(), categories = new ArrayList<>();
        List<Merchant> merchants = new ArrayList<>();
        List<OfferDef> offerDefinitions = new ArrayList<>();
        List<CardTypeDef> cardTypes = new ArrayList<>();
        List<User> users = new ArrayList<>();
        List<Card> cards = new ArrayList<>();
        List<Membership> memberships = new ArrayList<>();
        List<Txn> transactions = new ArrayList<>();
        List<MemberOffer> memberOffers = new ArrayList<>();
        List<Bookmark> bookmarks = new ArrayList<>();
        List<Feedback> feedback = new ArrayList<>();
        List<Notification> notifications = new ArrayList<>();
        EmailCatalogue emailSettings = new EmailCatalogue();
    }

    private final Seed s;
    private final Map<String, Named> regions = new LinkedHashMap<>(), categories = new LinkedHashMap<>();
    private final Map<String, Merchant> merchants = new LinkedHashMap<>();
    private final Map<String, OfferDef> defs = new LinkedHashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();            // token -> user id
    private final Map<String, Boolean> emailState = new HashMap<>();       // userId|merchantId|key -> subscribed
    private final List<Device> devices = new ArrayList<>();
    private final List<ResetToken> resetTokens = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int seq = 1000;

    Backend(String seedJson) {
        s = Json.GSON.fromJson(seedJson, Seed.class);
        s.regions.forEach(x -> regions.put(x.id, x));
        s.categories.forEach(x -> categories.put(x.id, x));
        s.merchants.forEach(x -> merchants.put(x.id, x));
        s.offerDefinitions.forEach(x -> defs.put(x.id, x));
        for (User u : s.users) {
            if (u.password != null) u.password = hash(u.password);
            users.put(u.id, u);
        }
        for (Txn t : s.transactions) if (t.id == null) t.id = newId("t");
    }

    private String newId(String prefix) {
        return prefix + (++seq);
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    private static String hash(String password) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(("stub-salt:" + password).getBytes(StandardCharsets.UTF_8));
            return HexFormat.of().formatHex(d);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Reply reply(int status, JsonElement body) {
        return new Reply(status, body);
    }

    private static Reply ok(JsonElement body) {
        return new Reply(200, body);
    }

    private static <T> T found(T x, String what) {
        if (x == null) throw new ApiError(404, what + " not found");
        return x;
    }

    // ---- routing ----
    Reply route(Req r) {
        String p = r.path, m = r.method;
        if (p.equals("/token") && m.equals("POST")) return token(r);
        if (p.equals("/v5/users") && m.equals("GET")) return userStatus(r);
        if (p.equals("/v5/users") && m.equals("POST")) return register(r);
        if (p.equals("/v5/passwordresettokens") && m.equals("POST")) return resetPassword(r);
        if (p.equals("/v5/member/invalidtokens") && m.equals("POST")) return logout(r);
        String version = p.startsWith("/v5/member/") ? "v5" : p.startsWith("/v6/member/") ? "v6" : null;
        if (version == null) throw new ApiError(404, "No such endpoint: " + m + " " + p);
        User u = caller(r);
        String[] seg = p.substring("/v5/member/".length()).split("/");
        StringBuilder key = new StringBuilder(version + " " + m + " ");
        for (int i = 0; i < seg.length; i++) key.append(i > 0 ? "/" : "").append(i % 2 == 1 ? "*" : seg[i]);
        String id = seg.length > 1 ? seg[1] : null;
        switch (key.toString()) {
            case "v5 GET users/*": return ok(userJson(self(u, id)));
            case "v5 PATCH users/*": return updateUser(r, self(u, id));
            case "v5 POST users/*/profile-picture": self(u, id).profilePictureBytes = r.body.length; return ok(Json.ok());
            case "v5 GET merchants": return ok(listMerchants(r, u));
            case "v5 GET merchants/*": return ok(merchantJson(found(merchants.get(id), "Merchant"), u));
            case "v5 PATCH merchants/*/users/*": return updateMembership(r, u, id, seg[3]);
            case "v5 POST memberships": return follow(r, u);
            case "v5 GET offer-definitions": return ok(listOfferDefinitions(r, u));
            case "v5 GET offer-definitions/*": return ok(defJson(found(defs.get(id), "Offer definition"), u, location(r)));
            case "v5 POST offer-definition-bookmarks": return bookmark(r, u);
            case "v5 DELETE offer-definition-bookmarks": return unbookmark(r, u);
            case "v5 GET offers": return ok(listOffers(r, u));
            case "v5 GET offers/*": return ok(offerJson(ownOffer(u, id)));
            case "v5 POST offers": return claim(r, u);
            case "v5 PATCH offers/*": return redeem(r, u, id);
            case "v5 GET transactions": return ok(listTransactions(r, u));
            case "v5 GET categories": return ok(page(r, new ArrayList<>(categories.values()), c -> obj("id", c.id, "name", c.name)));
            case "v5 GET regions": return ok(page(r, new ArrayList<>(regions.values()), c -> obj("id", c.id, "name", c.name)));
            case "v5 GET cards": return ok(page(r, cardsOf(u), this::cardJson, Math.max(1, cardsOf(u).size())));   // the app never pages cards
            case "v5 POST cards": return createCard(r, u);
            case "v5 PATCH cards/*": return linkCard(r, u, id);
            case "v5 DELETE cards/*": return deleteCard(u, id);
            case "v5 POST devices": return registerDevice(r, u);
            case "v5 GET devices/*": return ok(deviceJson(ownDevice(u, id)));
            case "v5 PATCH devices/*": return updateDevice(r, ownDevice(u, id));
            case "v5 POST feedback": return feedback(r, u);
            case "v5 PATCH feedback/*": return updateFeedback(r, u, id);
            case "v5 GET pushnotifications/*": return ok(notificationJson(notification(u, id)));
            case "v5 POST pushnotifications/*": return completeNotification(u, id);
            case "v5 GET tag-definitions": return ok(listTagDefinitions(r));
            case "v6 GET email-subscription/*": self(u, id); return ok(emailSettingsJson(u));
            case "v6 PATCH email-subscription": return updateEmailSetting(r, u);
            default: throw new ApiError(404, "No such endpoint: " + m + " " + p);
        }
    }

    /** The member a bearer token belongs to; 401 for a missing, unknown or invalidated token. */
    private User caller(Req r) {
        String token = bearer(r);
        String uid = token == null ? null : tokens.get(token);
        if (uid == null || !users.containsKey(uid)) throw new ApiError(401, "Authorization has been denied for this request");
        return users.get(uid);
    }

    private static String bearer(Req r) {
        String h = r.header("Authorization");
        if (h == null || !h.regionMatches(true, 0, "Bearer ", 0, 7)) return null;
        return h.substring(7).trim();
    }

    /** A user path id must be the caller ("current" or the caller's own id). */
    private static User self(User u, String id) {
        if (!"current".equals(id) && !u.id.equals(id)) throw new ApiError(403, "Not your account");
        return u;
    }

    // ---- paging ----
    private static <T> JsonObject page(Req r, List<T> items, Function<T, JsonElement> render) {
        return page(r, items, render, PAGE);
    }

    private static <T> JsonObject page(Req r, List<T> items, Function<T, JsonElement> render, int defaultTake) {
        int skip = Math.max(0, Objects.requireNonNullElse(r.qInt("skip", "start", "offset"), 0));
        int take = Math.max(0, Objects.requireNonNullElse(r.qInt("take", "limit"), defaultTake));
        int from = Math.min(skip, items.size()), to = (int) Math.min(items.size(), (long) skip + take);
        List<JsonElement> data = items.subList(from, to).stream().map(render).collect(Collectors.toList());
        return obj("data", data, "total", items.size(), "take", take, "skip", skip);
    }

    private static double[] location(Req r) {
        String v = r.q("location", "coordinate", "format");
        if (v == null) return null;
        String[] parts = v.split(",");
        try {
            return parts.length == 2 ? new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Great-circle distance in metres. */
    private static double distance(double[] loc, Merchant m) {
        double r = 6371000, la1 = Math.toRadians(loc[0]), la2 = Math.toRadians(m.latitude);
        double dLa = la2 - la1, dLo = Math.toRadians(m.longitude - loc[1]);
        double a = Math.sin(dLa / 2) * Math.sin(dLa / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dLo / 2) * Math.sin(dLo / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    private static boolean contains(String hay, String needle) {
        return hay != null && hay.toLowerCase().contains(needle.toLowerCase());
    }

    // ---- authentication and accounts ----
    private Reply token(Req r) {
        Map<String, List<String>> f = r.form();
        String grant = first(f, "grant_type"), name = first(f, "username"), password = first(f, "password");
        if (!"password".equals(grant)) throw new ApiError(400, "unsupported_grant_type");
        User u = name == null ? null : userByLogin(name.trim());
        if (u == null || u.password == null || password == null || !u.password.equals(hash(password))) {
            throw new ApiError(400, "invalid_grant: The user name or password is incorrect.");
        }
        String token = randomHex(24);
        tokens.put(token, u.id);
        return ok(obj("access_token", token, "token_type", "bearer", "expires_in", 1209599, "userName", name));
    }

    private static String first(Map<String, List<String>> f, String key) {
        List<String> v = f.get(key);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    private User userByLogin(String emailOrCard) {
        User u = userByEmail(emailOrCard);
        if (u != null) return u;
        Card c = cardByNumber(emailOrCard);
        return c == null || c.userId == null ? null : users.get(c.userId);
    }

    private User userByEmail(String email) {
        return users.values().stream().filter(u -> u.email != null && u.email.equalsIgnoreCase(email)).findFirst().orElse(null);
    }

    private Card cardByNumber(String number) {
        String n = number.replace(" ", "");
        return s.cards.stream().filter(c -> c.cardNumber.equals(n)).findFirst().orElse(null);
    }

    private Reply userStatus(Req r) {
        String id = r.q("id");
        if (id == null) throw new ApiError(400, "id is required");
        User u = userByLogin(id);
        if (u == null) throw new ApiError(404, "No member with that email or card");
        return ok(obj("setupComplete", u.setupComplete, "setupStage", u.setupComplete ? null : "register_account"));
    }

    private Reply register(Req r) {
        JsonObject b = r.jsonObject();
        String email = trim(Json.str(b, "email")), number = trim(Json.str(b, "cardNumber"));
        String first = trim(Json.str(b, "firstName")), last = trim(Json.str(b, "lastName")), password = Json.str(b, "password");
        if (email == null && number == null) throw new ApiError(400, "email or cardNumber is required");
        if (first == null) throw new ApiError(400, "firstName is required");
        if (password == null || password.length() < 6) throw new ApiError(400, "The password needs at least 6 characters");
        if (email != null && !email.matches("[^@\\s]+@[^@\\s]+")) throw new ApiError(400, "Not an email address");
        User byEmail = email == null ? null : userByEmail(email);
        if (byEmail != null && byEmail.setupComplete) throw new ApiError(409, "That email is already registered");
        User target = byEmail;
        Card card = null;
        if (number != null) {
            card = found(cardByNumber(number), "Card");
            if (card.userId != null) {
                User holder = users.get(card.userId);
                if (holder.setupComplete || (target != null && target != holder)) throw new ApiError(409, "That card is already registered");
                target = holder;
            }
        }
        boolean created = target == null;
        if (created) {
            target = new User();
            target.id = newId("u");
            target.subscriptionLevel = "free";
            users.put(target.id, target);
        }
        if (email != null) target.email = email;
        target.firstName = first;
        target.lastName = last;
        target.password = hash(password);
        target.setupComplete = true;
        if (card != null) card.userId = target.id;
        return reply(created ? 201 : 200, userJson(target));
    }

    private static String trim(String v) {
        return v == null || v.isBlank() ? null : v.trim();
    }

    private Reply resetPassword(Req r) {
        JsonObject b = r.jsonObject();
        String email = trim(Json.str(b, "email")), number = trim(Json.str(b, "cardNumber"));
        if (email == null && number == null) throw new ApiError(400, "email or cardNumber is required");
        User u = email != null ? userByEmail(email) : userByLogin(number);
        if (u == null || !u.setupComplete) throw new ApiError(404, "No member with that email or card");
        ResetToken t = new ResetToken();
        t.token = randomHex(16);
        t.userId = u.id;
        t.created = new Date();
        resetTokens.add(t);
        System.out.println("[stub-backend] password reset token for " + u.id + ": " + t.token);
        return reply(201, obj("created", t.created));
    }

    /** Public: the app usually sends it after forgetting the token, so the token comes from the body. */
    private Reply logout(Req r) {
        String h = bearer(r);
        if (h != null) tokens.remove(h);
        JsonElement b;
        try {
            b = r.json();
        } catch (RuntimeException e) {
            b = null;
        }
        if (b != null && b.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : b.getAsJsonObject().entrySet()) {
                if (e.getValue().isJsonPrimitive()) tokens.remove(e.getValue().getAsString());
            }
        } else if (b != null && b.isJsonPrimitive()) {
            tokens.remove(b.getAsString());
        }
        return ok(Json.ok());
    }

    // ---- user ----
    /** Balance over the ledger, for one merchant or (merchantId null) all of them. */
    private JsonObject balance(String userId, String merchantId) {
        int points = 0, visits = 0, redeems = 0;
        for (Txn t : s.transactions) {
            if (!t.userId.equals(userId) || (merchantId != null && !merchantId.equals(t.merchantId))) continue;
            if (t.type.equals("tag")) {
                points += t.points;
                if (VISIT_SOURCES.contains(t.source)) visits++;
            } else if (t.type.equals("redeem")) {
                points -= t.points;
                redeems++;
            } else if (t.type.equals("offer-redeem")) {
                redeems++;
            }
        }
        return obj("pointsAvailable", points, "visits", visits, "redeems", redeems);
    }

    private JsonObject userJson(User u) {
        double savings = 0;
        for (MemberOffer o : s.memberOffers) {
            OfferDef d = defs.get(o.offerDefinitionId);
            if (o.userId.equals(u.id) && o.redeemed != null && "dollar-off".equals(d.type) && d.value != null) savings += d.value;
        }
        List<JsonObject> ms = s.memberships.stream().filter(x -> x.userId.equals(u.id)).map(this::membershipJson).collect(Collectors.toList());
        return obj("id", u.id, "email", u.email, "firstName", u.firstName, "lastName", u.lastName, "phone", u.phone,
                "birthday", u.birthday, "gender", u.gender, "isEmailVerified", u.isEmailVerified, "balance", balance(u.id, null),
                "setupComplete", u.setupComplete, "subscribed", u.subscribed, "estimatedSavings", savings,
                "subscriptionLevel", u.subscriptionLevel, "memberships", ms);
    }

    private Reply updateUser(Req r, User u) {
        for (Json.Op op : Json.patch(r)) {
            switch (op.path) {
                case "/firstName": u.firstName = trim(op.string()); break;
                case "/lastName": u.lastName = trim(op.string()); break;
                case "/phone": u.phone = trim(op.string()); break;
                case "/gender": u.gender = trim(op.string()); break;
                case "/dateOfBirth": case "/birthday": u.birthday = Json.date(op.value); break;
                case "/subscribed": u.subscribed = Boolean.TRUE.equals(Json.bool(op.value)); break;
                case "/email": {
                    String email = trim(op.string());
                    if (email == null || !email.matches("[^@\\s]+@[^@\\s]+")) throw new ApiError(400, "Not an email address");
                    User other = userByEmail(email);
                    if (other != null && other != u) throw new ApiError(409, "That email is already registered");
                    if (!email.equalsIgnoreCase(u.email)) u.isEmailVerified = false;
                    u.email = email;
                    break;
                }
                default: throw new ApiError(400, "Cannot patch " + op.path);
            }
        }
        return ok(userJson(u));
    }

    // ---- merchants and memberships ----
    private Membership membership(String userId, String merchantId) {
        return s.memberships.stream().filter(x -> x.userId.equals(userId) && x.merchantId.equals(merchantId)).findFirst().orElse(null);
    }

    private JsonObject membershipJson(Membership x) {
        return obj("balance", balance(x.userId, x.merchantId), "subscribed", x.subscribed, "emailAllowedAt", x.emailAllowedAt,
                "facebookLiked", x.facebookLiked, "merchantId", x.merchantId);
    }

    private JsonObject merchantJson(Merchant m, User u) {
        Membership ms = membership(u.id, m.id);
        int points = balance(u.id, m.id).get("pointsAvailable").getAsInt();
        long affordable = m.rewards.stream().filter(w -> w.points <= points).count();
        long offers = defs.values().stream().filter(d -> merchantsOf(d).contains(m.id) && avail(d, u).count() > 0).count();
        List<JsonObject> hours = new ArrayList<>();
        for (int day = 0; day < m.hours.size() && day < 7; day++) {
            String[] oc = (m.hours.get(day) + "-").split("-", -1);   // "09:00-17:00", "18:00-" (till late), "closed"
            if (m.hours.get(day).equalsIgnoreCase("closed")) oc = new String[]{"", ""};
            hours.add(obj("dayName", DAYS[day], "day", String.valueOf(day), "opening", time(oc[0]), "closing", time(oc[1])));
        }
        Named cat = categories.get(m.categoryId), region = regions.get(m.regionId);
        return obj("id", m.id, "name", m.name, "webCode", m.webCode, "address", m.address, "suburb", m.suburb,
                "category", cat == null ? null : obj("id", cat.id, "name", cat.name), "regionId", m.regionId,
                "regionName", region == null ? null : region.name, "email", m.email, "phoneNumber", m.phoneNumber,
                "website", m.website, "facebookUrl", m.facebookUrl, "twitter", m.twitter,
                "latitude", m.latitude, "longitude", m.longitude, "showOnMap", m.showOnMap,
                "primaryImage", m.images.isEmpty() ? null : obj("id", m.images.get(0)),
                "images", m.images.stream().map(i -> obj("id", i)).collect(Collectors.toList()),
                "areRewardsAvailable", !m.rewards.isEmpty(), "rewardsAvailable", affordable, "offersAvailable", offers,
                "rewards", m.rewards.stream().map(w -> obj("id", w.id, "name", w.name, "points", w.points)).collect(Collectors.toList()),
                "membership", ms == null ? null : membershipJson(ms), "openingHours", hours);
    }

    private static String time(String hm) {
        return hm.isBlank() ? null : hm.trim() + ":00";
    }

    private Date lastScan(String userId, String merchantId) {
        return s.transactions.stream().filter(t -> t.userId.equals(userId) && merchantId.equals(t.merchantId) && t.type.equals("tag"))
                .map(t -> t.created).max(Date::compareTo).orElse(null);
    }

    private boolean inRegion(Merchant m, String region) {
        Named r = regions.get(m.regionId);
        return region.equalsIgnoreCase(m.regionId) || (r != null && region.equalsIgnoreCase(r.name));
    }

    private boolean matches(Merchant m, String q) {
        Named c = categories.get(m.categoryId);
        return contains(m.name, q) || contains(m.suburb, q) || contains(m.address, q) || (c != null && contains(c.name, q));
    }

    private JsonObject listMerchants(Req r, User u) {
        double[] loc = location(r);
        String defId = r.q("offerDefinitionId"), offerId = r.q("offerId"), q = r.q("q", "searchQuery");
        String region = r.q("regionId", "region"), cat = r.q("categoryId", "categories", "category"), userId = r.q("userId");
        if (userId != null) self(u, userId);
        boolean mine = userId != null || "current".equalsIgnoreCase(r.q("membershipStatus"));
        if (offerId != null) defId = ownOffer(u, offerId).offerDefinitionId;
        List<String> only = defId == null ? null : merchantsOf(found(defs.get(defId), "Offer definition"));
        Predicate<Merchant> keep = m -> (only == null || only.contains(m.id))
                && (q == null || matches(m, q))
                && (region == null || inRegion(m, region))
                && (cat == null || cat.equals(m.categoryId))
                && (!Boolean.TRUE.equals(r.qBool("showOnMap")) || m.showOnMap)
                && (!mine || membership(u.id, m.id) != null);
        List<Merchant> list = merchants.values().stream().filter(keep).collect(Collectors.toList());
        boolean desc = "desc".equalsIgnoreCase(r.q("direction", "sortOrder"));
        String sort = r.q("sort");
        Comparator<Merchant> order;
        if ("coord".equals(sort) && loc != null) {
            order = Comparator.comparingDouble(m -> distance(loc, m));
            if (desc) order = order.reversed();
        } else if ("memberLastScan".equals(sort)) {
            Comparator<Date> dates = "asc".equalsIgnoreCase(r.q("direction", "sortOrder")) ? Comparator.naturalOrder() : Comparator.reverseOrder();
            order = Comparator.comparing(m -> lastScan(u.id, m.id), Comparator.nullsLast(dates));
        } else {
            order = Comparator.comparing(m -> m.name.toLowerCase());
            if (desc) order = order.reversed();
        }
        list.sort(order.thenComparing(m -> m.id));
        return page(r, list, m -> merchantJson(m, u));
    }

    private Reply follow(Req r, User u) {
        JsonObject b = r.jsonObject();
        Merchant m = found(merchants.get(Json.str(b, "merchantId")), "Merchant");
        Membership ms = membership(u.id, m.id);
        boolean created = ms == null;
        if (created) {
            ms = new Membership();
            ms.userId = u.id;
            ms.merchantId = m.id;
            s.memberships.add(ms);
        }
        ms.subscribed = true;
        if (Boolean.TRUE.equals(Json.bool(b.get("emailAllowed")))) allowEmail(ms, m);
        return reply(created ? 201 : 200, membershipJson(ms));
    }

    /** Email opt-in; the first one per membership earns the merchant's email tag points. */
    private void allowEmail(Membership ms, Merchant m) {
        if (ms.emailAllowedAt == null) ms.emailAllowedAt = new Date();
        boolean awarded = s.transactions.stream().anyMatch(t -> t.userId.equals(ms.userId) && m.id.equals(t.merchantId)
                && t.type.equals("tag") && t.source.equals("email"));
        TagDef tag = m.tagDefinitions.stream().filter(t -> t.type.equals("email")).findFirst().orElse(null);
        if (!awarded && tag != null) addTxn(ms.userId, m.id, "tag", "email", "Email sign-up", tag.points);
    }

    private Txn addTxn(String userId, String merchantId, String type, String source, String name, int points) {
        Txn t = new Txn();
        t.id = newId("t");
        t.userId = userId;
        t.merchantId = merchantId;
        t.type = type;
        t.source = source;
        t.name = name;
        t.points = points;
        t.created = new Date();
        s.transactions.add(t);
        return t;
    }

    private Reply updateMembership(Req r, User u, String merchantId, String userId) {
        self(u, userId);
        Merchant m = found(merchants.get(merchantId), "Merchant");
        Membership ms = found(membership(u.id, m.id), "Membership");
        for (Json.Op op : Json.patch(r)) {
            Boolean v = Json.bool(op.value);
            if (op.path.equals("/subscribed")) ms.subscribed = Boolean.TRUE.equals(v);
            else if (op.path.equals("/emailAllowed") && Boolean.TRUE.equals(v)) allowEmail(ms, m);
            else if (op.path.equals("/emailAllowed")) ms.emailAllowedAt = null;
            else throw new ApiError(400, "Cannot patch " + op.path);
        }
        return ok(membershipJson(ms));
    }

    private JsonObject listTagDefinitions(Req r) {
        String type = r.q("type"), merchantId = r.q("merchantId");
        Merchant m = found(merchants.get(merchantId), "Merchant");
        List<TagDef> list = m.tagDefinitions.stream().filter(t -> type == null || t.type.equals(type)).collect(Collectors.toList());
        return page(r, list, t -> obj("id", t.id, "type", t.type, "points", t.points, "merchantId", m.id));
    }

    // ---- offers ----
    private List<String> merchantsOf(OfferDef d) {
        return d.redeemableAt.isEmpty() ? List.of(d.issuedBy) : d.redeemableAt;
    }

    /** What a member can still do with an offer definition (api.md §6.5). */
    private final class Avail {
        int held, remaining;
        Date expiringFirst;
        String reason;

        int count() {
            return held + remaining;
        }
    }

    private Avail avail(OfferDef d, User u) {
        Date now = new Date();
        Avail a = new Avail();
        boolean redeemed = false, lapsed = false;
        int issued = 0;
        for (MemberOffer o : s.memberOffers) {
            if (!o.userId.equals(u.id) || !o.offerDefinitionId.equals(d.id)) continue;
            issued++;
            if (o.redeemed != null) redeemed = true;
            else if (o.expiry != null && !o.expiry.after(now)) lapsed = true;
            else {
                a.held++;
                if (o.expiry != null && (a.expiringFirst == null || o.expiry.before(a.expiringFirst))) a.expiringFirst = o.expiry;
            }
        }
        boolean ended = d.end != null && !d.end.after(now);
        boolean live = !ended && (d.start == null || !d.start.after(now));
        a.remaining = live ? Math.max(0, Math.min(d.perMemberLimit - issued, d.stock == null ? Integer.MAX_VALUE : d.stock)) : 0;
        if (a.expiringFirst == null) a.expiringFirst = d.end;
        if (a.count() == 0) a.reason = redeemed ? "1" : (ended || lapsed) ? "2" : "0";
        return a;
    }

    private Merchant closest(OfferDef d, double[] loc) {
        List<Merchant> at = merchantsOf(d).stream().map(merchants::get).filter(Objects::nonNull).collect(Collectors.toList());
        if (loc == null || at.isEmpty()) return merchants.get(d.issuedBy);
        return at.stream().min(Comparator.comparingDouble((Merchant m) -> distance(loc, m)).thenComparing(m -> m.id)).get();
    }

    private Bookmark bookmarkOf(User u, String defId) {
        return s.bookmarks.stream().filter(b -> b.userId.equals(u.id) && b.offerDefinitionId.equals(defId)).findFirst().orElse(null);
    }

    private JsonObject defJson(OfferDef d, User u, double[] loc) {
        Avail a = avail(d, u);
        Bookmark bm = bookmarkOf(u, d.id);
        return obj("id", d.id, "name", d.name, "description", d.description, "finePrint", d.finePrint,
                "closestMerchant", merchantJson(closest(d, loc), u), "issuedBy", merchantJson(merchants.get(d.issuedBy), u),
                "primaryImage", d.images.isEmpty() ? null : obj("id", d.images.get(0)),
                "images", d.images.stream().map(i -> obj("id", i)).collect(Collectors.toList()),
                "expiringFirst", a.expiringFirst, "type", d.type, "value", d.value, "featured", d.featured, "premium", d.premium,
                "mobileIssuesRemaining", a.remaining, "offersAvailable", a.held, "offersAvailableReasonCode", a.reason,
                "merchantCount", merchantsOf(d).size(), "bookmark", bm == null ? null : obj("id", bm.id));
    }

    private JsonObject listOfferDefinitions(Req r, User u) {
        double[] loc = location(r);
        String q = r.q("q", "searchQuery"), merchantId = r.q("merchantId");
        String region = r.q("regionId", "region"), cat = r.q("categoryId", "categories", "category");
        Boolean featured = r.qBool("featured"), premium = r.qBool("premium"), bookmarked = r.qBool("bookmarked");
        Boolean available = r.qBool("isAvailable"), issued = r.qBool("issued");
        List<OfferDef> list = defs.values().stream().filter(d -> {
            List<Merchant> at = new ArrayList<>();
            at.add(merchants.get(d.issuedBy));
            merchantsOf(d).forEach(id -> at.add(merchants.get(id)));
            return (merchantId == null || at.stream().anyMatch(m -> m.id.equals(merchantId)))
                    && (q == null || contains(d.name, q) || contains(d.description, q) || contains(at.get(0).name, q))
                    && (region == null || at.stream().anyMatch(m -> inRegion(m, region)))
                    && (cat == null || at.stream().anyMatch(m -> cat.equals(m.categoryId)))
                    && (featured == null || featured == d.featured)
                    && (premium == null || premium == d.premium)
                    && (bookmarked == null || bookmarked == (bookmarkOf(u, d.id) != null))
                    && (available == null || available == (avail(d, u).count() > 0))
                    && (issued == null || issued == s.memberOffers.stream().anyMatch(o -> o.userId.equals(u.id) && o.offerDefinitionId.equals(d.id)));
        }).collect(Collectors.toList());
        Comparator<OfferDef> order = "coord".equals(r.q("sort")) && loc != null
                ? Comparator.comparingDouble(d -> distance(loc, closest(d, loc)))
                : Comparator.comparing(d -> d.name.toLowerCase());
        if ("desc".equalsIgnoreCase(r.q("direction", "sortOrder"))) order = order.reversed();
        list.sort(order.thenComparing(d -> d.id));
        return page(r, list, d -> defJson(d, u, loc));
    }

    private Reply bookmark(Req r, User u) {
        JsonObject b = r.jsonObject();
        String userId = Json.str(b, "userId");
        if (userId != null) self(u, userId);
        OfferDef d = found(defs.get(Json.str(b, "offerDefinitionId")), "Offer definition");
        Bookmark bm = bookmarkOf(u, d.id);
        if (bm != null) return ok(obj("id", bm.id, "offerDefinitionId", d.id));
        bm = new Bookmark();
        bm.id = newId("b");
        bm.userId = u.id;
        bm.offerDefinitionId = d.id;
        s.bookmarks.add(bm);
        return reply(201, obj("id", bm.id, "offerDefinitionId", d.id));
    }

    private Reply unbookmark(Req r, User u) {
        String id = r.q("id");
        Bookmark bm = found(s.bookmarks.stream().filter(b -> b.id.equals(id) && b.userId.equals(u.id)).findFirst().orElse(null), "Bookmark");
        s.bookmarks.remove(bm);
        return ok(Json.ok());
    }

    private MemberOffer ownOffer(User u, String id) {
        return found(s.memberOffers.stream().filter(o -> o.id.equals(id) && o.userId.equals(u.id)).findFirst().orElse(null), "Offer");
    }

    private JsonObject offerJson(MemberOffer o) {
        return obj("id", o.id, "offerDefinitionId", o.offerDefinitionId, "issued", o.issued, "expiry", o.expiry, "redeemed", o.redeemed);
    }

    private JsonObject listOffers(Req r, User u) {
        Date now = new Date();
        String defId = r.q("offerDefinitionId");
        List<MemberOffer> list = s.memberOffers.stream()
                .filter(o -> o.userId.equals(u.id) && o.redeemed == null && (o.expiry == null || o.expiry.after(now))
                        && (defId == null || defId.equals(o.offerDefinitionId)))
                .sorted(Comparator.comparing((MemberOffer o) -> o.expiry, Comparator.nullsLast(Comparator.naturalOrder())).thenComparing(o -> o.id))
                .collect(Collectors.toList());
        return page(r, list, this::offerJson);
    }

    private Reply claim(Req r, User u) {
        OfferDef d = found(defs.get(Json.str(r.jsonObject(), "offerDefinitionId")), "Offer definition");
        if (avail(d, u).remaining <= 0) throw new ApiError(409, "This offer cannot be claimed");
        MemberOffer o = new MemberOffer();
        o.id = newId("o");
        o.userId = u.id;
        o.offerDefinitionId = d.id;
        o.issued = new Date();
        o.expiry = d.end;
        s.memberOffers.add(o);
        if (d.stock != null) d.stock--;
        addTxn(u.id, d.issuedBy, "offer-issue", "coupon", d.name, 0);
        return reply(201, offerJson(o));
    }

    private Reply redeem(Req r, User u, String id) {
        MemberOffer o = ownOffer(u, id);
        for (Json.Op op : Json.patch(r)) {
            if (!op.path.equals("/redeemed")) throw new ApiError(400, "Cannot patch " + op.path);
            if (o.redeemed != null) throw new ApiError(409, "This offer has already been redeemed");
            if (o.expiry != null && !o.expiry.after(new Date())) throw new ApiError(410, "This offer has expired");
            Date when = Json.date(op.value);
            o.redeemed = when == null ? new Date() : when;
            OfferDef d = defs.get(o.offerDefinitionId);
            addTxn(u.id, d.issuedBy, "offer-redeem", "coupon", d.name, 0).created = o.redeemed;
        }
        return ok(offerJson(o));
    }

    // ---- transactions ----
    private JsonObject listTransactions(Req r, User u) {
        String merchantId = r.q("merchantId"), type = r.q("type"), source = r.q("source");
        Comparator<Txn> order = Comparator.comparing((Txn t) -> t.created).thenComparing(t -> t.id);
        if (!"asc".equalsIgnoreCase(r.q("direction", "sortOrder", "sort"))) order = order.reversed();
        List<Txn> list = s.transactions.stream().filter(t -> t.userId.equals(u.id)
                && (merchantId == null || merchantId.equals(t.merchantId)) && (type == null || type.equals(t.type))
                && (source == null || source.equals(t.source))).sorted(order).collect(Collectors.toList());
        return page(r, list, t -> {
            Merchant m = t.merchantId == null ? null : merchants.get(t.merchantId);
            return obj("id", t.id, "type", t.type, "source", t.source, "created", t.created, "userId", t.userId,
                    "merchantId", t.merchantId, "merchantName", m == null ? null : m.name, "clientId", t.clientId,
                    "clientName", t.clientName, "points", t.points, "name", t.name);
        });
    }

    // ---- cards ----
    private List<Card> cardsOf(User u) {
        return s.cards.stream().filter(c -> u.id.equals(c.userId))
                .sorted(Comparator.comparing((Card c) -> !"phone".equals(c.cardType))).collect(Collectors.toList());
    }

    private JsonObject cardJson(Card c) {
        return obj("id", c.id, "cardNumber", c.cardNumber, "cardType", c.cardType, "cardName", c.cardName, "cardFormat", c.cardFormat);
    }

    private Reply createCard(Req r, User u) {
        JsonObject b = r.jsonObject();
        String type = trim(Json.str(b, "cardType"));
        if (type == null) throw new ApiError(400, "cardType is required");
        if (type.equals("phone")) {
            Card phone = cardsOf(u).stream().filter(c -> "phone".equals(c.cardType)).findFirst().orElse(null);
            if (phone != null) return ok(cardJson(phone));
            String number;
            do {
                number = "64" + String.format("%014d", Math.floorMod(random.nextLong(), 100_000_000_000_000L));
            } while (cardByNumber(number) != null);
            return reply(201, cardJson(addCard(u, number, "phone", "Member card", null)));
        }
        String number = trim(Json.str(b, "cardNumber"));
        if (number == null) throw new ApiError(400, "cardNumber is required");
        String typeName = type.startsWith("c-") ? type.substring(2) : type;
        CardTypeDef def = s.cardTypes.stream().filter(t -> t.typeName.equals(typeName)).findFirst().orElse(null);
        String name = trim(Json.str(b, "cardName")), format = trim(Json.str(b, "cardFormat"));
        if (name == null) name = def != null ? def.displayName : typeName;
        if (format == null && def != null) format = def.cardFormat;
        Card known = cardByNumber(number);
        if (known != null && known.userId != null) throw new ApiError(409, "That card has already been added");
        if (known != null) {
            known.userId = u.id;
            known.cardType = "c-" + typeName;
            known.cardName = name;
            known.cardFormat = format;
            return ok(cardJson(known));
        }
        return reply(201, cardJson(addCard(u, number.replace(" ", ""), "c-" + typeName, name, format)));
    }

    private Card addCard(User u, String number, String type, String name, String format) {
        Card c = new Card();
        c.id = newId("card");
        c.userId = u.id;
        c.cardNumber = number;
        c.cardType = type;
        c.cardName = name;
        c.cardFormat = format;
        s.cards.add(c);
        return c;
    }

    /** PATCH cards/{id or number} [/userId]: link a known card to the caller. */
    private Reply linkCard(Req r, User u, String idOrNumber) {
        Card c = s.cards.stream().filter(x -> x.id.equals(idOrNumber)).findFirst().orElse(null);
        if (c == null) c = found(cardByNumber(idOrNumber), "Card");
        if (c.userId != null && !c.userId.equals(u.id)) throw new ApiError(403, "This card belongs to another member");
        for (Json.Op op : Json.patch(r)) {
            if (!op.path.equals("/userId")) throw new ApiError(400, "Cannot patch " + op.path);
            String to = op.string();
            if (to != null) self(u, to);
            c.userId = u.id;
        }
        return ok(cardJson(c));
    }

    private Reply deleteCard(User u, String id) {
        Card c = found(s.cards.stream().filter(x -> x.id.equals(id) && u.id.equals(x.userId)).findFirst().orElse(null), "Card");
        if ("phone".equals(c.cardType)) throw new ApiError(403, "The member card cannot be deleted");
        s.cards.remove(c);
        return ok(Json.ok());
    }

    // ---- devices, feedback, notifications ----
    private Device ownDevice(User u, String id) {
        return found(devices.stream().filter(d -> d.userId.equals(u.id) && (d.id.equals(id) || id.equals(d.deviceIdentifier)))
                .findFirst().orElse(null), "Device");
    }

    private JsonObject deviceJson(Device d) {
        return obj("id", d.id, "deviceIdentifier", d.deviceIdentifier, "systemName", d.systemName, "systemVersion", d.systemVersion,
                "appVersion", d.appVersion, "model", d.model, "notificationsEnabled", d.notificationsEnabled,
                "notificationToken", d.notificationToken);
    }

    private Reply registerDevice(Req r, User u) {
        Device in = Json.GSON.fromJson(r.jsonObject(), Device.class);
        Device d = in.deviceIdentifier == null ? null : devices.stream()
                .filter(x -> x.userId.equals(u.id) && in.deviceIdentifier.equals(x.deviceIdentifier)).findFirst().orElse(null);
        boolean created = d == null;
        if (created) {
            d = in;
            d.id = newId("d");
            devices.add(d);
        } else {
            in.id = d.id;
            devices.set(devices.indexOf(d), in);
            d = in;
        }
        d.userId = u.id;
        return reply(created ? 201 : 200, deviceJson(d));
    }

    private Reply updateDevice(Req r, Device d) {
        for (Json.Op op : Json.patch(r)) {
            switch (op.path) {
                case "/systemName": d.systemName = op.string(); break;
                case "/systemVersion": d.systemVersion = op.string(); break;
                case "/appVersion": d.appVersion = op.string(); break;
                case "/model": d.model = op.string(); break;
                case "/notificationToken": d.notificationToken = op.string(); break;
                case "/notificationsEnabled": d.notificationsEnabled = Json.bool(op.value); break;
                default: throw new ApiError(400, "Cannot patch " + op.path);
            }
        }
        return ok(deviceJson(d));
    }

    private Feedback feedbackToken(User u, String token) {
        Date now = new Date();
        return s.feedback.stream().filter(f -> f.token.equals(token) && f.userId.equals(u.id) && (f.expires == null || f.expires.after(now)))
                .findFirst().orElse(null);
    }

    private Reply feedback(Req r, User u) {
        JsonObject b = r.jsonObject();
        JsonElement rating = b.get("rating");
        if (rating == null || rating.isJsonNull() || rating.getAsInt() < 0 || rating.getAsInt() > 10) throw new ApiError(400, "rating 0-10 is required");
        Feedback f = feedbackToken(u, String.valueOf(Json.str(b, "token")));
        if (f == null || f.rating != null) throw new ApiError(410, "This feedback request is closed");
        f.rating = rating.getAsInt();
        if (Json.str(b, "feedback") != null) f.feedback = Json.str(b, "feedback");
        Merchant m = merchants.get(f.merchantId);
        m.tagDefinitions.stream().filter(t -> t.type.equals("nps-review")).findFirst()
                .ifPresent(t -> addTxn(u.id, m.id, "tag", "nps-review", "Feedback", t.points));
        return reply(201, obj("token", f.token, "rating", f.rating));
    }

    private Reply updateFeedback(Req r, User u, String token) {
        Feedback f = found(s.feedback.stream().filter(x -> x.token.equals(token) && x.userId.equals(u.id)).findFirst().orElse(null), "Feedback");
        for (Json.Op op : Json.patch(r)) {
            if (!op.path.equals("/feedback")) throw new ApiError(400, "Cannot patch " + op.path);
            f.feedback = op.string();
        }
        return ok(obj("token", f.token, "rating", f.rating, "feedback", f.feedback));
    }

    private Notification notification(User u, String id) {
        return found(s.notifications.stream().filter(x -> x.id.equals(id) && x.userId.equals(u.id)).findFirst().orElse(null), "Notification");
    }

    private JsonObject notificationJson(Notification n) {
        return obj("id", n.id, "completed", n.completed);
    }

    private Reply completeNotification(User u, String id) {
        Notification n = notification(u, id);
        n.completed = true;
        return ok(notificationJson(n));
    }

    // ---- email settings (v6) ----
    private boolean emailOn(User u, String merchantId, Setting st) {
        return emailState.getOrDefault(u.id + "|" + merchantId + "|" + st.key, st.on);
    }

    private JsonObject emailSettingsJson(User u) {
        List<JsonObject> sections = new ArrayList<>();
        EmailCatalogue cat = s.emailSettings;
        for (Section sec : cat.sections) {
            sections.add(obj("order", sec.order, "name", sec.name, "settings", sec.settings.stream()
                    .map(st -> obj("key", st.key, "name", st.name, "subscribed", emailOn(u, null, st))).collect(Collectors.toList())));
        }
        List<JsonObject> perMerchant = new ArrayList<>();
        for (Membership ms : s.memberships) {
            if (!ms.userId.equals(u.id) || !ms.subscribed) continue;
            Merchant m = merchants.get(ms.merchantId);
            List<JsonObject> subs = cat.merchantSettings.stream()
                    .map(st -> obj("key", st.key, "name", st.name, "subscribed", emailOn(u, m.id, st))).collect(Collectors.toList());
            boolean any = cat.merchantSettings.stream().anyMatch(st -> emailOn(u, m.id, st));
            perMerchant.add(obj("key", "merchant-" + m.id, "name", m.name, "merchantId", m.id,
                    "subscribed", ms.emailAllowedAt != null && any, "subSettings", subs));
        }
        if (cat.merchantSection != null && !perMerchant.isEmpty()) {
            sections.add(obj("order", cat.merchantSection.order, "name", cat.merchantSection.name, "settings", perMerchant));
        }
        sections.sort(Comparator.comparingInt(x -> x.get("order").getAsInt()));
        return obj("sections", sections);
    }

    private Reply updateEmailSetting(Req r, User u) {
        JsonObject b = r.jsonObject();
        String key = Json.str(b, "key"), merchantId = trim(Json.str(b, "merchantId"));
        Boolean on = Json.bool(b.get("subscribed"));
        if (key == null || on == null) throw new ApiError(400, "key and subscribed are required");
        List<Setting> scope = s.emailSettings.merchantSettings;
        if (merchantId == null) {
            scope = s.emailSettings.sections.stream().flatMap(x -> x.settings.stream()).collect(Collectors.toList());
        } else {
            found(merchants.get(merchantId), "Merchant");
        }
        found(scope.stream().filter(x -> x.key.equals(key)).findFirst().orElse(null), "Email setting");
        emailState.put(u.id + "|" + merchantId + "|" + key, on);
        return ok(obj("key", key, "subscribed", on, "merchantId", merchantId));
    }
}
