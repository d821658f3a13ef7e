// Stand-in for the app's REST server, which can't be reached from here: a small working
// replacement on localhost, its state seeded from stubs/server/seed.json (see the class comment).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * STAND-IN for the OE TRACKER REST server, which the app's data services
 * (appUtils/AttendeeDataService, ProviderDataService, PublicDataService) call and which can't be
 * had here. It also stands in for the S3 bucket that certificate files are uploaded to
 * (getAWSFileAuth + uploadFileToAWS).
 *
 * A small working replacement on this machine, not the real service: it listens on 127.0.0.1 at the
 * port R.string.baseURL names (default 8765), keeps accounts, tokens, profiles, licences,
 * practices, courses, events, QR codes, attendance, subscriptions, uploads and certificate
 * submissions in memory, seeded at start from stubs/server/seed.json, and computes every reply from
 * the request and that state, in the JSON shapes the app's parsers read. Nothing is persisted: a
 * restart forgets tokens (every stored login then gets 401, the app's "Session Expired") and all
 * changes.
 *
 * Requests are form-urlencoded (the uploads multipart). Every endpoint but logInAttendee,
 * logInProvider, the forgot-username / reset-password ones, getAllStates, oetrackerLookup and
 * uploadFileToAWS needs "Authorization: Bearer <token>" (scheme in any case) and answers 401 with
 * {"message"} when it is missing or unknown. Refusals are 4xx with {"message"}.
 *
 * The profile shape (the same one model.Attendee documents): top-level oenumber, fname, initial,
 * lname, email, username, paid (computed from expiration-date), expiration-date and date_of_birth
 * (MM/dd/yyyy), school_id, other_school, graduation_year, dea-number, npi-number,
 * security-question, your-answer; licenses [{state, license_num}]; practice1 / practice2 {name,
 * address, address-line-2, city, state, zip, phone, fax, is-preferred-address}; contact-info
 * {address, address-line-2, city, state, zip, phone, cellphone, is-preferred-address}. A provider's
 * profile: fname, lname, companyName, email, username. A course QR payload is
 * "<type>/<eventId>/<courseId>", as RecordAttendanceFragment splits it.
 *
 * Start: StubServer.start(port) in-process (tests), or `mvn exec:java` / `java server.StubServer
 * [port] [seed.json]`. Seed file: the optional path, else the system property oetracker.seed, else
 * stubs/server/seed.json under the working directory or one of its parents.
 */
public final class StubServer {

    public static final int DEFAULT_PORT = 8765;
    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter US = DateTimeFormatter.ofPattern("MM/dd/yyyy");
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final Pattern RELATIVE = Pattern.compile("today([+-]\\d+)?");

    private final HttpServer http;
    private final int port;
    private final CountDownLatch stopped = new CountDownLatch(1);

    // catalogues, as seeded
    private final JsonArray states, schools, categories, formats, amounts;
    // accounts: {"password", "profile"}; courses: {id, type, title, ..., events: [...]}
    private final List<JsonObject> attendees = new ArrayList<>(), providers = new ArrayList<>();
    private final List<JsonObject> courses = new ArrayList<>();
    // attendance: {oenumber, courseId, eventId, courseDate, recordedBy}
    private final List<JsonObject> attendance = new ArrayList<>();
    private final Map<String, JsonObject> sessions = new HashMap<>(); // token -> account
    private final Map<String, Upload> uploads = new LinkedHashMap<>(); // S3 key -> file
    private final List<JsonObject> copeSubmissions = new ArrayList<>();
    private final List<JsonObject> nonCopeSubmissions = new ArrayList<>();
    private final List<JsonObject> payments = new ArrayList<>();
    private final List<JsonObject> outbox = new ArrayList<>(); // the mails the server "sent"

    /** A file stored by uploadFileToAWS; bytes stay null until the upload arrives. */
    public static final class Upload {
        public final int oenumber;
        public final String fileName;
        public volatile byte[] bytes;
        public volatile String contentType;

        Upload(int oenumber, String fileName) {
            this.oenumber = oenumber;
            this.fileName = fileName;
        }
    }

    /** A refusal: HTTP status + {"message"}. */
    private static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    // ---------------------------------------------------------------- start / stop

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Path seed = args.length > 1 ? Paths.get(args[1]) : null;
        StubServer server = start(port, seed);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("OE TRACKER server stand-in on http://localhost:" + port + "/ (seed "
                + server.seedPath + "); Ctrl-C stops it");
        server.stopped.await();
    }

    /** Loads the seed (see the class comment) and starts listening on 127.0.0.1:port. */
    public static StubServer start(int port) throws IOException {
        return start(port, null);
    }

    public static StubServer start(int port, Path seed) throws IOException {
        StubServer server = new StubServer(port, seed == null ? findSeed() : seed);
        server.http.start();
        return server;
    }

    /** Stops listening at once; the state (tokens included) goes with this instance. */
    public void stop() {
        if (stopped.getCount() > 0) {
            http.stop(0);
            stopped.countDown();
        }
    }

    public int port() {
        return port;
    }

    private final Path seedPath;

    private StubServer(int port, Path seed) throws IOException {
        this.port = port;
        this.seedPath = seed;
        JsonObject s;
        try (Reader r = Files.newBufferedReader(seed, StandardCharsets.UTF_8)) {
            s = JsonParser.parseReader(r).getAsJsonObject();
        }
        states = s.getAsJsonArray("states");
        schools = s.getAsJsonArray("schools");
        categories = s.getAsJsonArray("categories");
        formats = s.getAsJsonArray("formats");
        amounts = s.getAsJsonArray("amounts");
        for (JsonElement e : s.getAsJsonArray("attendees")) attendees.add(e.getAsJsonObject());
        for (JsonElement e : s.getAsJsonArray("providers")) providers.add(e.getAsJsonObject());
        for (JsonElement e : s.getAsJsonArray("courses")) {
            JsonObject c = e.getAsJsonObject();
            for (JsonElement ev : c.getAsJsonArray("events")) {
                JsonObject event = ev.getAsJsonObject();
                event.addProperty("startDate", seedDate(str(event, "startDate")));
                event.addProperty("endDate", seedDate(str(event, "endDate")));
            }
            courses.add(c);
        }
        for (JsonElement e : s.getAsJsonArray("attendance")) {
            JsonObject a = e.getAsJsonObject();
            a.addProperty("courseDate", seedDate(str(a, "courseDate")));
            attendance.add(a);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
    }

    private static Path findSeed() {
        String prop = System.getProperty("oetracker.seed");
        if (prop != null && !prop.isEmpty()) return Paths.get(prop);
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path p = dir.resolve("stubs/server/seed.json");
            if (Files.isRegularFile(p)) return p;
        }
        throw new IllegalStateException("stubs/server/seed.json not found from "
                + Paths.get("").toAbsolutePath() + "; pass its path or -Doetracker.seed=...");
    }

    /** Seed dates are yyyy-MM-dd, or "today", "today-30", "today+5" (days), so they stay current. */
    private static String seedDate(String value) {
        Matcher m = RELATIVE.matcher(value);
        if (!m.matches()) return value;
        return LocalDate.now().plusDays(m.group(1) == null ? 0 : Long.parseLong(m.group(1))).format(ISO);
    }

    // ---------------------------------------------------------------- state the tests may read

    public synchronized Map<String, Upload> uploads() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(uploads));
    }

    public synchronized List<JsonObject> copeSubmissions() {
        return copy(copeSubmissions);
    }

    public synchronized List<JsonObject> nonCopeSubmissions() {
        return copy(nonCopeSubmissions);
    }

    public synchronized List<JsonObject> payments() {
        return copy(payments);
    }

    public synchronized List<JsonObject> outbox() {
        return copy(outbox);
    }

    /** The stored profile of that attendee as the server would reply it, or null. */
    public synchronized JsonObject profileOf(int oenumber) {
        JsonObject a = attendeeByNumber(oenumber);
        return a == null ? null : attendeeProfile(a);
    }

    /** The attendance records ({oenumber, courseId, eventId, courseDate, recordedBy}) of one attendee. */
    public synchronized List<JsonObject> attendanceOf(int oenumber) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : attendance) if (a.get("oenumber").getAsInt() == oenumber) out.add(a.deepCopy());
        return out;
    }

    private static List<JsonObject> copy(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) out.add(o.deepCopy());
        return out;
    }

    // ---------------------------------------------------------------- HTTP

    /** One request: method, path without the leading "/", headers, form fields, raw body. */
    private static final class Req {
        final String method, path;
        final Headers headers;
        final byte[] body;
        final Map<String, String> form = new HashMap<>();
        int status = 200;
        JsonObject account; // set by auth()

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod().toUpperCase();
            path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            headers = ex.getRequestHeaders();
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
            parseForm(ex.getRequestURI().getRawQuery());
            String type = headers.getFirst("Content-Type");
            if (type == null || type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8));
            }
        }

        private void parseForm(String raw) {
            if (raw == null || raw.isEmpty()) return;
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                form.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            }
        }

        /** The trimmed field, "" when absent. */
        String f(String name) {
            String v = form.get(name);
            return v == null ? "" : v.trim();
        }

        /** The trimmed field; a 400 naming it when absent or blank. */
        String need(String name) {
            String v = f(name);
            if (v.isEmpty()) throw new Fail(400, "The field '" + name + "' is required.");
            return v;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        JsonObject reply;
        int status;
        try {
            Req req = new Req(ex);
            synchronized (this) {
                reply = route(req);
            }
            status = req.status;
        } catch (Fail f) {
            status = f.status;
            reply = message(f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            reply = message("Server error: " + e);
        }
        byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonObject route(Req r) {
        String p = r.path;
        if (p.startsWith("getOeInfo/")) return getOeInfo(r, p.substring("getOeInfo/".length()));
        if (p.startsWith("getCopeEvents/")) return getCopeEvents(r, p.substring("getCopeEvents/".length()));
        switch (p) {
            // public
            case "logInAttendee": return logIn(post(r), attendees);
            case "logInProvider": return logIn(post(r), providers);
            case "attendeeForgotUsername": return attendeeForgotUsername(post(r));
            case "attendeeResetPassword": return attendeeResetPassword(post(r));
            case "providerForgotUsername": return providerForgotUsername(post(r));
            case "providerResetPassword": return providerResetPassword(post(r));
            case "getAllStates": get(r); return success("states", states.deepCopy());
            case "oetrackerLookup": return lookup(post(r));
            case "uploadFileToAWS": return uploadFile(post(r));
            // provider
            case "providerVerifyQRCode": return verifyQRCode(provider(post(r)));
            case "submitAProviderQRCode": return providerSubmit(provider(post(r)));
            // attendee
            case "publicVerifyQRCode": return verifyQRCode(attendee(post(r)));
            case "submitAttendeeQRCode": return attendeeSubmit(attendee(post(r)));
            case "getAttendeeCourses": return courseHistory(attendee(post(r)));
            case "getProfileDetails": return profileDetails(attendee(get(r)));
            case "getSubscription": return subscription(attendee(get(r)));
            case "getStates": attendee(get(r));
                return success("states", states.deepCopy(), "amounts", amounts.deepCopy());
            case "postAttendeePaymentSubscription": return payment(attendee(post(r)));
            case "updateAttendeeEmail": return updateEmail(attendee(post(r)));
            case "updateAttendeeUsername": return updateUsername(attendee(post(r)));
            case "updateAccountInfo": return updateAccountInfo(attendee(post(r)));
            case "updateLicenses": return updateDeaNpi(attendee(post(r)));
            case "addLicense": return addLicense(attendee(post(r)));
            case "updateLicense": return updateLicense(attendee(post(r)));
            case "deleteLicense": return deleteLicense(attendee(post(r)));
            case "updatePractice1": return updatePractice(attendee(post(r)), "practice1");
            case "updatePractice2": return updatePractice(attendee(post(r)), "practice2");
            case "updateContactInfo": return updateContactInfo(attendee(post(r)));
            case "getNonCopeDetails": attendee(get(r));
                return success("states", states.deepCopy(), "formats", formats.deepCopy(),
                        "categories", categories.deepCopy());
            case "getAWSFileAuth": return awsFileAuth(attendee(post(r)));
            case "submitCopeEvent": return submitCope(attendee(post(r)));
            case "submitNonCopeEvent": return submitNonCope(attendee(post(r)));
            default: throw new Fail(404, "Unknown endpoint /" + p);
        }
    }

    private static Req post(Req r) {
        if (!r.method.equals("POST")) throw new Fail(405, "/" + r.path + " takes POST.");
        return r;
    }

    private static Req get(Req r) {
        if (!r.method.equals("GET")) throw new Fail(405, "/" + r.path + " takes GET.");
        return r;
    }

    /** The token's account, of that kind; 401 when the token is missing or unknown. */
    private Req auth(Req r, List<JsonObject> kind, String who) {
        String h = r.headers.getFirst("Authorization");
        String token = "";
        if (h != null) {
            String[] parts = h.trim().split("\\s+", 2);
            if (parts.length == 2 && parts[0].equalsIgnoreCase("bearer")) token = parts[1].trim();
        }
        JsonObject account = token.isEmpty() ? null : sessions.get(token);
        if (account == null) throw new Fail(401, "Your session has expired. Please log in again.");
        if (!kind.contains(account)) throw new Fail(403, "This service is for " + who + " accounts only.");
        r.account = account;
        return r;
    }

    private Req attendee(Req r) {
        return auth(r, attendees, "optometrist");
    }

    private Req provider(Req r) {
        return auth(r, providers, "provider");
    }

    // ---------------------------------------------------------------- JSON helpers

    /** A JSON object from key/value pairs; a value is a JsonElement, a Number or (as text) anything else. */
    private static JsonObject obj(Object... kv) {
        return with(new JsonObject(), kv);
    }

    /** Adds key/value pairs (as obj does) to o and returns it. */
    private static JsonObject with(JsonObject o, Object... kv) {
        for (int i = 0; i + 1 < kv.length; i += 2) {
            String k = (String) kv[i];
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else o.addProperty(k, String.valueOf(v));
        }
        return o;
    }

    /** A missing value as JSON null (the events' dates: the app tells "not set" by null). */
    private static JsonElement orNull(String value) {
        return value.isEmpty() ? JsonNull.INSTANCE : new JsonPrimitive(value);
    }

    private static JsonObject message(String text) {
        return obj("message", text);
    }

    /** {"status": "success"} plus the given pairs. */
    private static JsonObject success(Object... kv) {
        return with(obj("status", "success"), kv);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject profile(JsonObject account) {
        return account.getAsJsonObject("profile");
    }

    private static int number(JsonObject attendee) {
        return profile(attendee).get("oenumber").getAsInt();
    }

    private static LocalDate parseDate(String value) {
        for (DateTimeFormatter f : new DateTimeFormatter[]{ISO, US}) {
            try {
                return LocalDate.parse(value, f);
            } catch (DateTimeParseException ignored) {
                // try the next form
            }
        }
        return null;
    }

    /** A yyyy-MM-dd date field; 400 when it is absent or not a date. */
    private static LocalDate isoDate(Req r, String field) {
        String v = r.need(field);
        try {
            return LocalDate.parse(v, ISO);
        } catch (DateTimeParseException e) {
            throw new Fail(400, "'" + field + "' must be a date as yyyy-MM-dd, not '" + v + "'.");
        }
    }

    private static boolean has(JsonArray array, String key, String value) {
        for (JsonElement e : array) if (str(e.getAsJsonObject(), key).equals(value)) return true;
        return false;
    }

    private static String nameOf(JsonArray array, String key, String value) {
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, key).equals(value)) return str(o, "name");
        }
        return null;
    }

    private void requireState(String abb) {
        if (!abb.isEmpty() && !has(states, "abb", abb)) throw new Fail(400, "Unknown state '" + abb + "'.");
    }

    // ---------------------------------------------------------------- accounts and profiles

    private JsonObject attendeeByNumber(int oenumber) {
        for (JsonObject a : attendees) if (number(a) == oenumber) return a;
        return null;
    }

    private static JsonObject byField(List<JsonObject> accounts, String key, String value) {
        for (JsonObject a : accounts) if (str(profile(a), key).equalsIgnoreCase(value)) return a;
        return null;
    }

    private static boolean paid(JsonObject attendee) {
        LocalDate exp = parseDate(str(profile(attendee), "expiration-date"));
        return exp != null && !exp.isBefore(LocalDate.now());
    }

    /** The attendee's whole profile as replied, with paid computed from the expiration date. */
    private static JsonObject attendeeProfile(JsonObject attendee) {
        JsonObject p = profile(attendee).deepCopy();
        p.addProperty("paid", paid(attendee) ? "Yes" : "No");
        return p;
    }

    /** What a provider or the public lookup may see of an attendee. */
    private static JsonObject publicProfile(JsonObject attendee) {
        JsonObject p = profile(attendee), out = new JsonObject();
        for (String k : new String[]{"oenumber", "fname", "initial", "lname", "licenses"}) out.add(k, p.get(k).deepCopy());
        return out;
    }

    private JsonObject profileReply(JsonObject attendee) {
        return success("profile", attendeeProfile(attendee));
    }

    private JsonObject logIn(Req r, List<JsonObject> accounts) {
        String username = r.need("username"), password = r.form.getOrDefault("password", "");
        JsonObject account = byField(accounts, "username", username);
        if (account == null || !str(account, "password").equals(password)) {
            throw new Fail(401, "Invalid username or password.");
        }
        String token = UUID.randomUUID().toString().replace("-", "") + Long.toHexString(System.nanoTime());
        sessions.put(token, account);
        JsonObject profile = accounts == attendees ? attendeeProfile(account) : profile(account).deepCopy();
        return success("token", token, "profile", profile);
    }

    private JsonObject mailed(JsonObject account, String subject) {
        String email = str(profile(account), "email");
        outbox.add(obj("to", email, "subject", subject, "username", str(profile(account), "username")));
        return success("email", email);
    }

    private JsonObject attendeeForgotUsername(Req r) {
        String number = r.need("oetracker");
        JsonObject a = number.matches("\\d{1,9}") ? attendeeByNumber(Integer.parseInt(number)) : null;
        if (a == null) throw new Fail(404, "No account has the OE TRACKER number " + number + ".");
        return mailed(a, "Your OE TRACKER username");
    }

    private JsonObject attendeeResetPassword(Req r) {
        String number = r.f("oetracker"), username = r.f("username");
        JsonObject a;
        if (!number.isEmpty()) {
            a = number.matches("\\d{1,9}") ? attendeeByNumber(Integer.parseInt(number)) : null;
            if (a == null) throw new Fail(404, "No account has the OE TRACKER number " + number + ".");
        } else if (!username.isEmpty()) {
            a = byField(attendees, "username", username);
            if (a == null) throw new Fail(404, "No account has the username " + username + ".");
        } else {
            throw new Fail(400, "Enter your OE TRACKER number or your username.");
        }
        return mailed(a, "Reset your OE TRACKER password");
    }

    private JsonObject providerForgotUsername(Req r) {
        String email = r.need("email");
        JsonObject p = byField(providers, "email", email);
        if (p == null) throw new Fail(404, "No provider account has the email address " + email + ".");
        return mailed(p, "Your OE TRACKER provider username");
    }

    private JsonObject providerResetPassword(Req r) {
        String username = r.need("username");
        JsonObject p = byField(providers, "username", username);
        if (p == null) throw new Fail(404, "No provider account has the username " + username + ".");
        return mailed(p, "Reset your OE TRACKER provider password");
    }

    private JsonObject lookup(Req r) {
        String licence = r.f("license_number"), state = r.f("license_state");
        String fname = r.f("fname"), lname = r.f("lname");
        boolean byLicence = !licence.isEmpty() && !state.isEmpty();
        if (!byLicence && (fname.isEmpty() || lname.isEmpty())) {
            throw new Fail(400, "Please enter both license and state or first and last name.");
        }
        JsonArray members = new JsonArray();
        for (JsonObject a : attendees) {
            JsonObject p = profile(a);
            boolean match = false;
            if (byLicence) {
                for (JsonElement l : p.getAsJsonArray("licenses")) {
                    JsonObject lic = l.getAsJsonObject();
                    match |= str(lic, "state").equalsIgnoreCase(state) && str(lic, "license_num").equalsIgnoreCase(licence);
                }
            } else {
                match = str(p, "fname").equalsIgnoreCase(fname) && str(p, "lname").equalsIgnoreCase(lname);
            }
            if (match) members.add(publicProfile(a));
        }
        return success("members", members);
    }

    private JsonObject getOeInfo(Req r, String number) {
        provider(get(r));
        JsonObject a = number.matches("\\d{1,9}") ? attendeeByNumber(Integer.parseInt(number)) : null;
        if (a == null) throw new Fail(404, "No attendee has the OE TRACKER number " + number + ".");
        return success("profile", publicProfile(a));
    }

    private JsonObject profileDetails(Req r) {
        return with(profileReply(r.account), "states", states.deepCopy(), "schools", schools.deepCopy());
    }

    private JsonObject updateEmail(Req r) {
        String email = r.need("email");
        if (!EMAIL.matcher(email).matches()) throw new Fail(400, "'" + email + "' is not a valid email address.");
        JsonObject other = byField(attendees, "email", email);
        if (other != null && other != r.account) throw new Fail(409, "The email address " + email + " is already in use.");
        profile(r.account).addProperty("email", email);
        return profileReply(r.account);
    }

    private JsonObject updateUsername(Req r) {
        String username = r.need("username");
        if (username.matches(".*\\s.*")) throw new Fail(400, "A username may not contain spaces.");
        JsonObject other = byField(attendees, "username", username);
        if (other != null && other != r.account) throw new Fail(409, "The username " + username + " is already taken.");
        profile(r.account).addProperty("username", username);
        return profileReply(r.account);
    }

    private JsonObject updateAccountInfo(Req r) {
        String fname = r.need("fname"), lname = r.need("lname");
        LocalDate dob = parseDate(r.need("date_of_birth"));
        if (dob == null || dob.isAfter(LocalDate.now())) throw new Fail(400, "Enter a valid date of birth.");
        String year = r.need("graduation_year");
        if (!year.matches("\\d{4}") || Integer.parseInt(year) > LocalDate.now().getYear()) {
            throw new Fail(400, "Enter a valid graduation year.");
        }
        String schoolId = r.f("school_id"), other = r.f("other_school");
        if (!schoolId.isEmpty()) {
            if (nameOf(schools, "id", schoolId) == null) throw new Fail(400, "Unknown school of optometry.");
            other = "";
        } else if (other.isEmpty()) {
            throw new Fail(400, "Select your school of optometry or enter its name.");
        }
        JsonObject p = profile(r.account);
        p.addProperty("fname", fname);
        p.addProperty("initial", r.f("initial"));
        p.addProperty("lname", lname);
        p.addProperty("date_of_birth", dob.format(US));
        p.addProperty("graduation_year", year);
        p.addProperty("school_id", schoolId);
        p.addProperty("other_school", other);
        return profileReply(r.account);
    }

    private JsonObject updateDeaNpi(Req r) {
        JsonObject p = profile(r.account);
        p.addProperty("dea-number", r.f("dea-number"));
        p.addProperty("npi-number", r.f("npi-number"));
        return profileReply(r.account);
    }

    private static JsonObject licenceFor(JsonObject attendee, String state) {
        for (JsonElement e : profile(attendee).getAsJsonArray("licenses")) {
            if (str(e.getAsJsonObject(), "state").equalsIgnoreCase(state)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject addLicense(Req r) {
        String state = r.need("state").toUpperCase(), number = r.need("license_num");
        if (!has(states, "abb", state)) throw new Fail(400, "Unknown state '" + state + "'.");
        if (licenceFor(r.account, state) != null) throw new Fail(409, "You already have a license for " + state + ".");
        profile(r.account).getAsJsonArray("licenses").add(obj("state", state, "license_num", number));
        return profileReply(r.account);
    }

    private JsonObject updateLicense(Req r) {
        String state = r.need("state"), number = r.need("license_num");
        JsonObject licence = licenceFor(r.account, state);
        if (licence == null) throw new Fail(404, "You have no license for " + state + ".");
        licence.addProperty("license_num", number);
        return profileReply(r.account);
    }

    private JsonObject deleteLicense(Req r) {
        String state = r.need("state");
        JsonObject licence = licenceFor(r.account, state);
        if (licence == null) throw new Fail(404, "You have no license for " + state + ".");
        profile(r.account).getAsJsonArray("licenses").remove(licence);
        return profileReply(r.account);
    }

    private static String yesNo(Req r) {
        String v = r.f("is-preferred-address");
        return v.equalsIgnoreCase("yes") || v.equalsIgnoreCase("true") ? "Yes" : "No";
    }

    private JsonObject updatePractice(Req r, String which) {
        String state = r.f("state");
        requireState(state);
        JsonObject practice = obj("state", state, "is-preferred-address", yesNo(r));
        for (String k : new String[]{"name", "address", "address-line-2", "city", "zip", "phone", "fax"}) with(practice, k, r.f(k));
        profile(r.account).add(which, practice);
        return profileReply(r.account);
    }

    private JsonObject updateContactInfo(Req r) {
        String state = r.f("state");
        requireState(state);
        JsonObject home = obj("state", state, "is-preferred-address", yesNo(r));
        for (String k : new String[]{"address", "address-line-2", "city", "zip", "phone", "cellphone"}) with(home, k, r.f(k));
        profile(r.account).add("contact-info", home);
        return profileReply(r.account);
    }

    // ---------------------------------------------------------------- subscription

    private JsonObject subscription(Req r) {
        return success("subscription", obj("paid", paid(r.account) ? "Yes" : "No",
                "expiration-date", str(profile(r.account), "expiration-date")));
    }

    private JsonObject payment(Req r) {
        String nonce = r.need("payment-nonce"), amountId = r.need("amount_id");
        JsonObject amount = null;
        for (JsonElement e : amounts) if (str(e.getAsJsonObject(), "amount_id").equals(amountId)) amount = e.getAsJsonObject();
        if (amount == null) throw new Fail(400, "Unknown subscription amount '" + amountId + "'.");
        JsonObject p = profile(r.account);
        LocalDate exp = parseDate(str(p, "expiration-date")), today = LocalDate.now();
        LocalDate from = exp == null || exp.isBefore(today) ? today : exp;
        LocalDate until = from.plusMonths(amount.get("months").getAsInt());
        p.addProperty("expiration-date", until.format(US));
        JsonObject record = obj("oenumber", number(r.account), "nonce", nonce, "amount_id", amountId,
                "amount", str(amount, "amount"), "expiration-date", until.format(US));
        for (String k : new String[]{"fname", "lname", "address", "city", "state", "zip", "phone", "email"}) with(record, k, r.f(k));
        payments.add(record);
        return success("message", "Payment received: " + str(amount, "title") + " ($" + str(amount, "amount")
                + "). Your OE TRACKER subscription is active until " + until.format(US) + ".");
    }

    // ---------------------------------------------------------------- courses, events, QR codes

    private JsonObject course(String id) {
        for (JsonObject c : courses) if (str(c, "id").equalsIgnoreCase(id)) return c;
        return null;
    }

    private static JsonObject event(JsonObject course, String id) {
        for (JsonElement e : course.getAsJsonArray("events")) {
            if (str(e.getAsJsonObject(), "id").equalsIgnoreCase(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private String companyOf(String providerUsername) {
        JsonObject p = byField(providers, "username", providerUsername);
        return p == null ? "" : str(profile(p), "companyName");
    }

    private static JsonObject courseJson(JsonObject c) {
        return obj("id", str(c, "id"), "title", str(c, "title"), "category", str(c, "category"),
                "categoryAbv", str(c, "categoryAbv"), "type", str(c, "type"));
    }

    private JsonObject verifyQRCode(Req r) {
        String code = r.need("code");
        for (JsonObject c : courses) {
            for (JsonElement e : c.getAsJsonArray("events")) {
                JsonObject event = e.getAsJsonObject();
                if (str(event, "qrCode").equals(code)) {
                    return success("course", courseJson(c),
                            "event", obj("id", str(event, "id"), "title", str(event, "title")));
                }
            }
        }
        throw new Fail(404, "Invalid QR Code: no OE TRACKER course has this code.");
    }

    /** Checks type, course, event and date, records the attendance; 4xx on anything wrong or repeated. */
    private JsonObject record(JsonObject attendee, Req r, String recordedBy) {
        String type = r.need("type"), courseId = r.need("courseId"), eventId = r.need("eventId");
        JsonObject c = course(courseId);
        if (c == null || !str(c, "type").equalsIgnoreCase(type)) throw new Fail(404, "Unknown course " + courseId + ".");
        JsonObject event = event(c, eventId);
        if (event == null) throw new Fail(404, "Unknown event " + eventId + " of course " + courseId + ".");
        LocalDate date = isoDate(r, "courseDate");
        if (date.isAfter(LocalDate.now())) throw new Fail(400, "The course date can't be in the future.");
        int oe = number(attendee);
        for (JsonObject a : attendance) {
            if (a.get("oenumber").getAsInt() == oe && str(a, "courseId").equalsIgnoreCase(str(c, "id"))
                    && str(a, "eventId").equalsIgnoreCase(str(event, "id"))) {
                throw new Fail(409, "Attendance of OE TRACKER #" + oe + " is already recorded for this course.");
            }
        }
        attendance.add(obj("oenumber", oe, "courseId", str(c, "id"), "eventId", str(event, "id"),
                "courseDate", date.format(ISO), "recordedBy", recordedBy));
        return success("message", "Attendance recorded.", "course", courseJson(c));
    }

    private JsonObject attendeeSubmit(Req r) {
        return record(r.account, r, "attendee");
    }

    private JsonObject providerSubmit(Req r) {
        String number = r.need("oenumber");
        JsonObject a = number.matches("\\d{1,9}") ? attendeeByNumber(Integer.parseInt(number)) : null;
        if (a == null) throw new Fail(404, "No attendee has the OE TRACKER number " + number + ".");
        return record(a, r, str(profile(r.account), "username"));
    }

    private JsonObject courseHistory(Req r) {
        String s = r.f("startDate"), e = r.f("endDate");
        LocalDate start, end;
        if (s.isEmpty() && e.isEmpty()) {
            end = LocalDate.now();
            start = end.minusYears(2);
        } else {
            start = isoDate(r, "startDate");
            end = isoDate(r, "endDate");
            if (start.isAfter(end)) throw new Fail(400, "The start date is after the end date.");
        }
        List<JsonObject> found = new ArrayList<>();
        int oe = number(r.account);
        for (JsonObject a : attendance) {
            LocalDate d = LocalDate.parse(str(a, "courseDate"), ISO);
            if (a.get("oenumber").getAsInt() == oe && !d.isBefore(start) && !d.isAfter(end)) found.add(a);
        }
        found.sort((x, y) -> str(y, "courseDate").compareTo(str(x, "courseDate")));
        JsonArray list = new JsonArray();
        for (JsonObject a : found) {
            JsonObject c = course(str(a, "courseId"));
            JsonObject event = event(c, str(a, "eventId"));
            boolean cope = str(c, "type").equals("COPE");
            list.add(obj("Id", str(c, "id"), "Coursetitle", str(c, "title"), "Totalhours", str(c, "hours"),
                    "Category", str(c, "category"), "CategoryAbv", str(c, "categoryAbv"),
                    "Format", str(c, "format"), "Instructor", str(c, "instructor"),
                    "ProviderName", companyOf(str(event, "provider")), "Copeid", cope ? str(c, "id") : "",
                    "Coursedate", str(a, "courseDate"), "Type", str(c, "type")));
        }
        return success("startDate", start.format(ISO), "endDate", end.format(ISO), "courses", list);
    }

    private JsonObject getCopeEvents(Req r, String number) {
        attendee(get(r));
        JsonObject c = course(number.trim());
        if (c == null || !str(c, "type").equals("COPE")) throw new Fail(404, "No COPE course has the number " + number + ".");
        JsonArray events = new JsonArray();
        for (JsonElement e : c.getAsJsonArray("events")) {
            JsonObject ev = e.getAsJsonObject();
            events.add(obj("EventId", str(ev, "id"), "EventTitle", str(ev, "title"),
                    "StartDate", orNull(str(ev, "startDate")), "EndDate", orNull(str(ev, "endDate")),
                    "City", str(ev, "city"), "State", str(ev, "state"), "Provider", companyOf(str(ev, "provider"))));
        }
        return success("events", events);
    }

    // ---------------------------------------------------------------- certificate uploads

    private JsonObject awsFileAuth(Req r) {
        String folder = r.need("s3-folder").replaceAll("[^A-Za-z0-9_-]", "");
        String name = r.need("file-name").replaceAll("^.*[/\\\\]", "").replaceAll("[^A-Za-z0-9._-]", "_");
        if (folder.isEmpty() || name.isEmpty()) throw new Fail(400, "Invalid file name or folder.");
        int oe = number(r.account);
        String key = folder + "/" + oe + "/" + UUID.randomUUID().toString().substring(0, 8) + "_" + name;
        uploads.put(key, new Upload(oe, name));
        // The form inputs carry only key, acl and success_action_status, with no policy,
        // credential or signature fields, unlike an Amazon S3 presigned POST, which hands these to
        // the client to send back.
        return success("form-inputs", obj("key", key, "acl", "private", "success_action_status", "201"),
                "form-attributes", obj("action", "http://localhost:" + port + "/uploadFileToAWS",
                        "method", "post", "enctype", "multipart/form-data"));
    }

    private JsonObject uploadFile(Req r) {
        String type = r.headers.getFirst("Content-Type");
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type == null ? "" : type);
        // The upload is accepted without any policy or signature check. Amazon S3 refuses an
        // authenticated browser POST whose signature does not match its policy. Here the only gate
        // is that the key was issued by awsFileAuth on this instance.
        if (type == null || !type.toLowerCase().startsWith("multipart/form-data") || !b.find()) {
            throw new Fail(400, "Expected a multipart/form-data upload.");
        }
        Map<String, String> fields = new HashMap<>();
        byte[] file = null;
        String fileType = null;
        byte[] delimiter = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(r.body, delimiter, 0);
        // Every part is read wherever it sits, so fields after the file part still count. Amazon
        // S3 requires the file to be the last field of the form and ignores any field that follows
        // it.
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < r.body.length && r.body[start] == '-' && r.body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int next = indexOf(r.body, delimiter, start);
            int headEnd = indexOf(r.body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(r.body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(r.body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            Matcher name = Pattern.compile("(?i);\\s*name=\"([^\"]*)\"").matcher(head);
            if (name.find()) {
                if (name.group(1).equals("file")) {
                    file = content;
                    Matcher ct = Pattern.compile("(?im)^content-type:\\s*(\\S+)").matcher(head);
                    fileType = ct.find() ? ct.group(1) : "application/octet-stream";
                } else {
                    fields.put(name.group(1), new String(content, StandardCharsets.UTF_8));
                }
            }
            at = next;
        }
        String key = fields.getOrDefault("key", "");
        if (key.isEmpty()) throw new Fail(400, "The upload has no 'key' field.");
        Upload upload = uploads.get(key);
        // Refusals here are JSON {"message"} bodies with the status chosen in Fail. Amazon S3
        // answers a refused POST with an XML Error document.
        if (upload == null) throw new Fail(403, "The key '" + key + "' was not issued by getAWSFileAuth.");
        if (file == null || file.length == 0) throw new Fail(400, "The upload has no 'file' part.");
        upload.bytes = file;
        upload.contentType = fileType;
        // The status is always 201, whatever success_action_status was sent. Amazon S3 returns 204
        // when that field is absent, 200 with an empty body when it is 200, and 201 only when it
        // is 201.
        r.status = 201;
        // The reply is JSON {status, key, size}. Amazon S3, for success_action_status 201, returns
        // an XML PostResponse document listing Location, Bucket, Key and ETag.
        return success("key", key, "size", file.length);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** The uploaded file named by file-url, owned by this attendee; 400 otherwise. */
    private String uploadedFile(Req r) {
        String key = r.need("file-url");
        Upload upload = uploads.get(key);
        if (upload == null || upload.bytes == null || upload.oenumber != number(r.account)) {
            throw new Fail(400, "The certificate file was not uploaded; attach it again.");
        }
        return key;
    }

    private static LocalDate pastDate(Req r, String field) {
        LocalDate date = isoDate(r, field);
        if (date.isAfter(LocalDate.now())) throw new Fail(400, "The course date can't be in the future.");
        return date;
    }

    private JsonObject submitCope(Req r) {
        String courseId = r.need("cope-course-id"), eventId = r.need("event-id");
        JsonObject c = course(courseId);
        if (c == null || !str(c, "type").equals("COPE")) throw new Fail(404, "No COPE course has the number " + courseId + ".");
        JsonObject event = event(c, eventId);
        if (event == null) throw new Fail(404, "The event " + eventId + " does not offer COPE course " + courseId + ".");
        LocalDate date = pastDate(r, "course-date");
        LocalDate from = parseDate(str(event, "startDate")), to = parseDate(str(event, "endDate"));
        if ((from != null && date.isBefore(from)) || (to != null && date.isAfter(to))) {
            throw new Fail(400, "The course date is outside the event's dates.");
        }
        String key = uploadedFile(r);
        JsonObject s = obj("id", "C" + (copeSubmissions.size() + 1), "oenumber", number(r.account),
                "cope-course-id", str(c, "id"), "event-id", str(event, "id"), "course-date", date.format(ISO),
                "ontario-category", r.f("ontario-category"), "comments", r.f("comments"), "file-url", key,
                "state", "pending review");
        copeSubmissions.add(s);
        return success("message", "Certificate submitted.", "id", str(s, "id"));
    }

    private JsonObject submitNonCope(Req r) {
        JsonObject s = obj("id", "N" + (nonCopeSubmissions.size() + 1), "oenumber", number(r.account));
        for (String k : new String[]{"course-title", "course-provider-name", "course-location-city",
                "course-instructor-name", "course-total-hours", "course-category", "course-presentation"}) {
            with(s, k, r.need(k));
        }
        for (String k : new String[]{"board-approval-no", "course-location-country", "ontario-category", "comments"}) {
            with(s, k, r.f(k));
        }
        String state = r.f("course-location-state");
        requireState(state);
        double hours;
        try {
            hours = Double.parseDouble(str(s, "course-total-hours"));
        } catch (NumberFormatException e) {
            hours = -1;
        }
        if (hours < 0.25) throw new Fail(400, "The total hours must be a number of 0.25 or more.");
        if (nameOf(categories, "id", str(s, "course-category")) == null) throw new Fail(400, "Unknown course category.");
        if (nameOf(formats, "id", str(s, "course-presentation")) == null) throw new Fail(400, "Unknown presentation format.");
        with(s, "course-location-state", state, "course-date", pastDate(r, "course-date").format(ISO),
                "file-url", uploadedFile(r), "state", "pending review");
        nonCopeSubmissions.add(s);
        return success("message", "Certificate submitted.", "id", str(s, "id"));
    }
}
