package io.velsavio.capture.backend;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the Velsavio API server (every endpoint of io.velsavio.capture.network.VelsavioApi)
 * and for the file storage its upload URLs point at. It keeps real state in memory: users,
 * sessions, mailed codes, projects, feed, messages, stored files, uploads and analytics events.
 * It starts from seed.json (accounts, projects with their shots and intro attachments, seed
 * images). Calls that VelsavioApi does not mark x-skip-auth need a live session and a valid
 * AuthInterceptor signature, or they get 401.
 */
public final class Backend {
    private static final String SEED = "seed.json";
    private static final String ANONYMOUS_DOMAIN = "@anonymous-user.example";

    private final Gson gson = new GsonBuilder().create();
    private final SecureRandom random = new SecureRandom();
    private final List<Route> routes = new ArrayList<>();
    private HttpServer server;

    // State. Every handler runs under the monitor of this object.
    private final Map<String, JsonObject> accounts = new LinkedHashMap<>();
    private final Map<String, JsonObject> projects = new LinkedHashMap<>();
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> twoStepCodes = new HashMap<>();
    /** Names that a two-step sign-up sent with its code request, used when the code is redeemed. */
    private final Map<String, String> twoStepNames = new HashMap<>();
    private final Map<String, String> resetCodes = new HashMap<>();
    private final Map<String, String> lastMailedCode = new HashMap<>();
    private final Map<String, StoredFile> files = new LinkedHashMap<>();
    private final Map<String, JsonObject> videos = new LinkedHashMap<>();
    private final Map<String, JsonObject> feedItems = new LinkedHashMap<>();
    private final Map<String, Set<String>> stars = new HashMap<>();
    private final Map<String, Set<String>> reports = new HashMap<>();
    private final List<JsonObject> messages = new ArrayList<>();
    private final List<JsonObject> events = new ArrayList<>();

    private Backend() {
        route("GET", "/healthcheck", true, c -> json(200, obj("status", "ok")));
        route("GET", "/crews", true, this::listProjects);
        route("GET", "/crews/([^/]+)", false, this::getProject);
        route("GET", "/group/([^/]+)/config", false, this::getRegions);
        route("POST", "/user", true, this::register);
        route("POST", "/user/session", true, this::loginWithEmail);
        route("GET", "/user/session/([^/]+)", true, this::sessionUser);
        route("DELETE", "/user/session", true, this::logout);
        route("POST", "/user/email-validation", true, this::sendTwoStepsCode);
        route("POST", "/user/email-authentication", true, this::loginWithTwoStepsCode);
        route("POST", "/user/session/password-reset", true, this::requestPasswordReset);
        route("PUT", "/user/session/password-reset/([^/]+)", true, this::resetPassword);
        route("PUT", "/user/([^/]+)", false, this::updateUser);
        route("GET", "/user/([^/]+)/profile", false, this::userUploads);
        route("PUT", "/user/([^/]+)/video/([^/]+)", false, this::setUploadVisibility);
        route("GET", "/user/([^/]+)/messages", false, this::listMessages);
        route("POST", "/user/([^/]+)/messages", false, this::sendMessage);
        route("PUT", "/user/([^/]+)/messages", false, this::markMessagesRead);
        route("GET", "/user/([^/]+)/message_count", false, this::countMessages);
        route("GET", "/project/([^/]+)/feed", false, this::getFeed);
        route("GET", "/project/([^/]+)/feed/([^/]+)", false, this::getFeedItem);
        route("PUT", "/project/([^/]+)/feed/([^/]+)", false, this::updateFeedItem);
        route("POST", "/upload-request", false, this::avatarUploadRequest);
        route("POST", "/upload-request/([^/]+)", false, this::shotUploadRequest);
        route("PUT", "/storage/(.+)", true, this::storagePut);
        route("GET", "/storage/(.+)", true, this::storageGet);
        route("POST", "/video", false, this::confirmUpload);
        route("GET", "/video/([^/]+)", false, this::getUpload);
        route("POST", "/event", false, this::trackEvents);
    }

    // ---------------------------------------------------------------- lifecycle and inspection

    /** Starts on 127.0.0.1; port 0 picks a free port. */
    public static Backend start(int port) throws IOException {
        Backend backend = new Backend();
        backend.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        backend.server.createContext("/", backend::dispatch);
        backend.server.start();
        backend.loadSeed();
        return backend;
    }

    /** Base URL without a trailing slash, e.g. http://127.0.0.1:43210 */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() { server.stop(0); }

    /** Serves again after stop(), on the same port and with the state kept. */
    public void resume() throws IOException {
        server = HttpServer.create(server.getAddress(), 0);
        server.createContext("/", this::dispatch);
        server.start();
    }

    /** The code last mailed to this address (two-step sign-in or password reset), or null. */
    public synchronized String lastMailedCode(String email) { return lastMailedCode.get(email); }

    /** A copy of the user with this email (as GET /user/session/{token} shows it), or null. */
    public synchronized JsonObject user(String email) {
        JsonObject user = findUserByEmail(email);
        return user == null ? null : user.deepCopy();
    }

    public synchronized int sessionCount(String userId) {
        int count = 0;
        for (String owner : sessions.values()) if (owner.equals(userId)) count++;
        return count;
    }

    public synchronized List<JsonObject> events() { return where(events, null, null); }

    /** Every message the user holds, sent or received, oldest first. */
    public synchronized List<JsonObject> messages(String userId) { return where(messages, "uuid", userId); }

    /** Every feed item of the project, published or not, hidden or not. */
    public synchronized List<JsonObject> feed(String projectId) { return where(feedItems.values(), "project", projectId); }

    public synchronized List<JsonObject> uploads(String userId) { return where(videos.values(), "uuid", userId); }

    /** Bytes of a completely stored file ("uploads/<fileKey>", "profilephotos/...", "seed/..."), or null. */
    public synchronized byte[] file(String path) {
        StoredFile file = files.get(path);
        return file == null || !file.complete() ? null : file.bytes.toByteArray();
    }

    /** Starts a thread from the project's account in the user's inbox; returns its message id. */
    public synchronized String postMessage(String userId, String projectId, String subject, String body) {
        JsonObject project = projects.get(projectId);
        JsonObject account = accounts.get(str(project, "account"));
        String id = "msg-" + UUID.randomUUID();
        long now = System.currentTimeMillis();
        JsonObject message = obj("msg_id", id, "msg_type", "thread", "locale", "en", "parent_msguid", id,
                "project", projectId, "uuid", userId, "sender_uuid", str(project, "account"),
                "sender_name", str(account, "description"), "sender_avatar_url", str(project, "logo"),
                "account_guid", str(project, "account"), "account", str(project, "account"),
                "sender", str(account, "description"), "title", subject, "body", body);
        message.addProperty("created_datetime", now);
        message.addProperty("sent_datetime", now);
        message.addProperty("is_read", false);
        message.add("recipients", arr(obj("uuid", userId, "name", str(users.get(userId), "name"))));
        message.add("attachments", new JsonArray());
        messages.add(message);
        return id;
    }

    // ---------------------------------------------------------------- accounts and projects

    private Reply listProjects(Call c) {
        String account = c.query.get("account");
        boolean metadata = c.query.containsKey("include_metadata");
        JsonObject result = new JsonObject();
        for (JsonObject project : projects.values()) {
            if (account != null && !account.equals(str(project, "account"))) continue;
            // The list of open projects, without metadata optionally of one subgroup; a project
            // that is not open is reached by its code only.
            if (!project.get("open_project").getAsBoolean()) continue;
            String subgroup = c.query.get("subgroup");
            if (!metadata && subgroup != null && !subgroup.equals(str(project, "subgroup"))) continue;
            result.add(str(project, "id"), obj("title", str(project, "project_title"),
                    "background_url", str(project, "background"), "open_project", project.get("open_project")));
        }
        return json(200, metadata ? obj("projects", result) : result);
    }

    /** By project id or by join code. */
    private Reply getProject(Call c) {
        JsonObject project = findProject(c.arg(1));
        String account = c.query.get("account");
        if (project == null || (account != null && !account.equals(str(project, "account")))) return error(404, "no such project");
        return json(200, project);
    }

    private Reply getRegions(Call c) {
        JsonObject account = accounts.get(c.arg(1));
        return account == null ? error(404, "no such account") : json(200, account.getAsJsonObject("regions"));
    }

    private JsonObject findProject(String idOrCode) {
        if (projects.containsKey(idOrCode)) return projects.get(idOrCode);
        for (JsonObject project : projects.values()) {
            if (idOrCode.equalsIgnoreCase(str(project, "code"))) return project;
        }
        return null;
    }

    // ---------------------------------------------------------------- users and sessions

    private Reply register(Call c) throws Exception {
        JsonObject body = c.body();
        String email = str(body, "email");
        String facebookToken = str(body, "facebook_token");
        JsonObject user;
        if (facebookToken != null) {
            user = null;
            for (JsonObject known : users.values()) if (facebookToken.equals(str(known, "facebook_token"))) user = known;
            if (user == null) user = newOrUpgradedUser(c, "facebook", email, str(body, "name"));
            user.addProperty("facebook_token", facebookToken);
        } else if (email != null) {
            if (findUserByEmail(email) != null) return error(409, "email already registered");
            if (str(body, "password") == null) return error(400, "password missing");
            user = newOrUpgradedUser(c, "email", email, str(body, "name"));
            passwords.put(str(user, "uuid"), str(body, "password"));
        } else {
            String anonymousId = UUID.randomUUID().toString();
            user = newUser("anonymous", anonymousId + ANONYMOUS_DOMAIN, "");
            user.addProperty("anonymous_id", anonymousId);
        }
        if (body.has("devices")) user.add("devices", body.get("devices"));
        joinProjects(user, body.get("projects"));
        return json(200, withSession(user));
    }

    private Reply loginWithEmail(Call c) {
        JsonObject body = c.body();
        JsonObject user = findUserByEmail(str(body, "email"));
        if (user == null) return error(404, "no such user");
        String password = passwords.get(str(user, "uuid"));
        if (password == null || !password.equals(str(body, "password"))) return error(401, "wrong password");
        joinProjects(user, body.get("projects"));
        return json(200, withSession(user));
    }

    private Reply sessionUser(Call c) {
        String userId = sessions.get(c.arg(1));
        if (userId == null) return error(401, "no such session");
        JsonObject user = users.get(userId).deepCopy();
        user.addProperty("session_auth_token", c.arg(1));
        return json(200, user);
    }

    private Reply logout(Call c) {
        String token = c.query.get("session_auth_token");
        String userId = c.query.get("uuid");
        if (token == null || userId == null || !userId.equals(sessions.get(token))) return error(404, "no such session");
        sessions.remove(token);
        return empty(204);
    }

    private Reply sendTwoStepsCode(Call c) {
        JsonObject body = c.body();
        String email = str(body, "email");
        if (email == null) return error(400, "email missing");
        String code = newCode();
        twoStepCodes.put(email, code);
        lastMailedCode.put(email, code);
        if (body.has("registration") && body.get("registration").isJsonObject()) {
            twoStepNames.put(email, str(body.getAsJsonObject("registration"), "name"));
        }
        return empty(204);
    }

    /** A right code signs the address in; an address seen for the first time gets a new user. */
    private Reply loginWithTwoStepsCode(Call c) {
        JsonObject body = c.body();
        String email = str(body, "email");
        String code = str(body, "auth_code");
        if (email == null || code == null || !code.equals(twoStepCodes.get(email))) return error(401, "wrong code");
        twoStepCodes.remove(email);
        JsonObject user = findUserByEmail(email);
        if (user == null) user = newUser("email", email, twoStepNames.remove(email));
        return json(200, withSession(user));
    }

    private Reply requestPasswordReset(Call c) {
        String email = str(c.body(), "email");
        if (findUserByEmail(email) == null) return error(404, "no such user");
        String code = newCode();
        resetCodes.put(code, email);
        lastMailedCode.put(email, code);
        return empty(204);
    }

    private Reply resetPassword(Call c) {
        JsonObject body = c.body();
        String email = resetCodes.get(c.arg(1));
        if (email == null || !email.equals(str(body, "email"))) return error(401, "wrong code");
        if (str(body, "password") == null || str(body, "password").isEmpty()) return error(400, "password missing");
        resetCodes.remove(c.arg(1));
        JsonObject user = findUserByEmail(email);
        passwords.put(str(user, "uuid"), str(body, "password"));
        return json(200, withSession(user));
    }

    /**
     * The body decides the change: "projects" as a list joins those projects, "profile_photo_url"
     * sets the avatar, and name, social_handles and devices replace the stored values.
     */
    private Reply updateUser(Call c) {
        JsonObject user = ownUser(c);
        if (user == null) return error(403, "not your user");
        JsonObject body = c.body();
        JsonElement projectList = body.get("projects");
        if (projectList != null && projectList.isJsonArray()) {
            for (JsonElement id : projectList.getAsJsonArray()) {
                if (findProject(id.getAsString()) == null) return error(404, "no such project " + id.getAsString());
            }
            for (JsonElement id : projectList.getAsJsonArray()) joinProject(user, findProject(id.getAsString()));
        }
        for (String key : new String[]{"name", "profile_photo_url", "social_handles", "devices", "locale"}) {
            if (body.has(key) && !body.get(key).isJsonNull()) user.add(key, body.get(key));
        }
        return json(200, user);
    }

    /**
     * Signing up from an anonymous user's live session upgrades that user: same id, so what it
     * queued or uploaded stays its own. Without such a session a new user is made.
     */
    private JsonObject newOrUpgradedUser(Call c, String type, String email, String name) throws Exception {
        String callerId = authenticate(c.exchange, c.exchange.getRequestURI().getRawPath());
        JsonObject caller = callerId == null ? null : users.get(callerId);
        if (caller == null || !"anonymous".equals(str(caller, "type"))) return newUser(type, email, name);
        caller.addProperty("type", type);
        caller.addProperty("email", email);
        caller.addProperty("name", name == null ? "" : name);
        caller.remove("anonymous_id");
        return caller;
    }

    private JsonObject newUser(String type, String email, String name) {
        String id = UUID.randomUUID().toString();
        JsonObject user = obj("uuid", id, "type", type, "email", email, "name", name == null ? "" : name,
                "created_datetime", format(new Date()), "locale", "en");
        user.addProperty("contributions", 0);
        user.add("projects", new JsonObject());
        user.add("social_handles", new JsonObject());
        users.put(id, user);
        return user;
    }

    private JsonObject withSession(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, str(user, "uuid"));
        JsonObject reply = user.deepCopy();
        reply.addProperty("session_auth_token", token);
        return reply;
    }

    private void joinProjects(JsonObject user, JsonElement projectMap) {
        if (projectMap == null || !projectMap.isJsonObject()) return;
        for (String id : projectMap.getAsJsonObject().keySet()) {
            JsonObject project = findProject(id);
            if (project != null) joinProject(user, project);
        }
    }

    private void joinProject(JsonObject user, JsonObject project) {
        JsonObject memberships = user.getAsJsonObject("projects");
        String projectId = str(project, "id");
        if (memberships.has(projectId)) return;
        JsonObject membership = obj("date_registered", format(new Date()));
        membership.addProperty("photos_contributed", 0);
        membership.addProperty("videos_contributed", 0);
        memberships.add(projectId, membership);
        project.addProperty("contributors", project.get("contributors").getAsInt() + 1);
        JsonObject welcome = project.getAsJsonObject("welcome_message");
        if (welcome != null) postMessage(str(user, "uuid"), projectId, str(welcome, "title"), str(welcome, "body"));
    }

    private JsonObject findUserByEmail(String email) {
        if (email == null) return null;
        for (JsonObject user : users.values()) if (email.equalsIgnoreCase(str(user, "email"))) return user;
        return null;
    }

    /** The user named in the path, when it is the caller's own. */
    private JsonObject ownUser(Call c) {
        return c.arg(1).equals(c.userId) ? users.get(c.userId) : null;
    }

    // ---------------------------------------------------------------- feed

    private Reply getFeed(Call c) {
        JsonObject project = projects.get(c.arg(1));
        if (project == null) return error(404, "no such project");
        String userId = c.query.get("uuid");
        JsonArray feed = new JsonArray();
        if (project.get("feedEnabled").getAsBoolean()) {
            List<JsonObject> items = new ArrayList<>(feedItems.values());
            for (int i = items.size() - 1; i >= 0; i--) {
                JsonObject item = items.get(i);
                if (visible(item, c.arg(1)) && !reports.get(str(item, "feed_item_id")).contains(userId)) {
                    feed.add(feedView(item, userId));
                }
            }
        }
        return json(200, obj("feed", feed));
    }

    private Reply getFeedItem(Call c) {
        JsonObject item = feedItems.get(c.arg(2));
        if (item == null || !visible(item, c.arg(1))) return error(404, "no such item");
        return json(200, feedView(item, c.query.get("uuid")));
    }

    /** {"star": b, "uuid": u} sets u's star, {"report": true, "uuid": u} reports the item. */
    private Reply updateFeedItem(Call c) {
        JsonObject item = feedItems.get(c.arg(2));
        if (item == null || !visible(item, c.arg(1))) return error(404, "no such item");
        JsonObject body = c.body();
        if (!c.userId.equals(str(body, "uuid"))) return error(403, "not your star");
        String id = str(item, "feed_item_id");
        if (body.has("star")) {
            if (body.get("star").getAsBoolean()) stars.get(id).add(c.userId);
            else stars.get(id).remove(c.userId);
        } else if (body.has("report") && body.get("report").getAsBoolean()) {
            reports.get(id).add(c.userId);
            item.addProperty("report_status", "reported");
        } else {
            return error(400, "nothing to change");
        }
        return empty(204);
    }

    private boolean visible(JsonObject item, String projectId) {
        JsonObject video = videos.get(str(item, "upload_id"));
        return projectId.equals(str(item, "project")) && item.has("published_datetime")
                && !"true".equals(str(video, "hidden"));
    }

    private JsonObject feedView(JsonObject item, String userId) {
        JsonObject view = item.deepCopy();
        Set<String> starredBy = stars.get(str(item, "feed_item_id"));
        view.addProperty("star_set", starredBy.contains(userId));
        view.addProperty("favourite_count", starredBy.size());
        return view;
    }

    // ---------------------------------------------------------------- messages

    private Reply listMessages(Call c) {
        if (ownUser(c) == null) return error(403, "not your inbox");
        JsonArray result = new JsonArray();
        List<JsonObject> inbox = inbox(c);
        // newest first: the app takes the first message's time as the next start point
        for (int i = inbox.size() - 1; i >= 0; i--) result.add(inbox.get(i));
        return json(200, obj("messages", result));
    }

    /** The message gets a server id and is stored as sent by the caller. */
    private Reply sendMessage(Call c) {
        JsonObject user = ownUser(c);
        if (user == null) return error(403, "not your inbox");
        JsonObject message = c.body();
        String id = "msg-" + UUID.randomUUID();
        long now = System.currentTimeMillis();
        message.addProperty("msg_id", id);
        if (str(message, "parent_msguid") == null || str(message, "parent_msguid").isEmpty()) message.addProperty("parent_msguid", id);
        message.addProperty("uuid", c.userId);
        message.addProperty("sender_uuid", c.userId);
        message.addProperty("sender_name", str(user, "name"));
        message.addProperty("sender_avatar_url", str(user, "profile_photo_url"));
        if (!message.has("created_datetime") || message.get("created_datetime").isJsonNull()) message.addProperty("created_datetime", now);
        message.addProperty("sent_datetime", now);
        message.addProperty("is_read", true);
        message.addProperty("read_datetime", now);
        messages.add(message);
        return json(200, obj("messages", arr(message)));
    }

    private Reply markMessagesRead(Call c) {
        if (ownUser(c) == null) return error(403, "not your inbox");
        long now = System.currentTimeMillis();
        for (JsonElement status : c.body().getAsJsonArray("messages")) {
            String id = str(status.getAsJsonObject(), "message_id");
            boolean read = status.getAsJsonObject().get("is_read").getAsBoolean();
            for (JsonObject message : messages) {
                if (id.equals(str(message, "msg_id")) && c.userId.equals(str(message, "uuid"))) {
                    message.addProperty("is_read", read);
                    if (read) message.addProperty("read_datetime", now);
                    else message.remove("read_datetime");
                }
            }
        }
        return empty(204);
    }

    /** Unread messages since from_timestamp; with only_unread, the threads holding any. */
    private Reply countMessages(Call c) {
        if (ownUser(c) == null) return error(403, "not your inbox");
        Set<String> threads = new HashSet<>();
        int count = 0;
        for (JsonObject message : inbox(c)) {
            if (message.get("is_read").getAsBoolean()) continue;
            count++;
            threads.add(str(message, "parent_msguid"));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("count", c.query.containsKey("only_unread") ? threads.size() : count);
        return json(200, reply);
    }

    private List<JsonObject> inbox(Call c) {
        String account = c.query.get("account");
        long from = c.query.containsKey("from_timestamp") ? Long.parseLong(c.query.get("from_timestamp")) : 0L;
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject message : messages) {
            if (!c.userId.equals(str(message, "uuid"))) continue;
            if (account != null && !account.equals(str(message, "account"))) continue;
            if (message.get("sent_datetime").getAsLong() <= from) continue;
            result.add(message);
        }
        return result;
    }

    // ---------------------------------------------------------------- uploads and storage

    private Reply avatarUploadRequest(Call c) {
        String name = c.query.get("filename");
        if (!"profilephotos".equals(c.query.get("bucket")) || name == null) return error(400, "bucket and filename needed");
        return uploadRequest("profilephotos/" + c.userId + "-" + name);
    }

    private Reply shotUploadRequest(Call c) {
        // The client URL-encodes the key before Retrofit encodes the path once more.
        return uploadRequest("uploads/" + decode(c.arg(1)));
    }

    /** Opens (or reopens) a resumable upload; the Location header is where the bytes go. */
    private Reply uploadRequest(String path) {
        StoredFile file = files.get(path);
        if (file == null) {
            file = new StoredFile(UUID.randomUUID().toString());
            files.put(path, file);
        }
        Reply reply = empty(201);
        reply.headers.put("Location", url() + "/storage/" + encodePath(path) + "?upload_id=" + file.uploadId);
        return reply;
    }

    /**
     * Resumable upload: "Content-Range: bytes * /N" asks for the status, "bytes a-b/N" appends
     * bytes a..b. 308 with "Range: bytes=0-k" means k+1 bytes are stored; 200 means complete.
     */
    private Reply storagePut(Call c) {
        StoredFile file = files.get(c.arg(1));
        if (file == null || !file.uploadId.equals(c.query.get("upload_id"))) return error(403, "no such upload");
        String range = c.header("Content-Range");
        Matcher status = Pattern.compile("bytes \\*/(\\d+)").matcher(range == null ? "" : range);
        Matcher chunk = Pattern.compile("bytes (\\d+)-(\\d+)/(\\d+)").matcher(range == null ? "" : range);
        if (range == null) {
            file.bytes.reset();
            file.bytes.write(c.raw, 0, c.raw.length);
            file.total = c.raw.length;
        } else if (status.matches()) {
            file.total = Long.parseLong(status.group(1));
        } else if (chunk.matches()) {
            long first = Long.parseLong(chunk.group(1));
            long last = Long.parseLong(chunk.group(2));
            if (first > file.bytes.size() || last - first + 1 != c.raw.length) return error(400, "bad range " + range);
            byte[] stored = file.bytes.toByteArray();
            file.bytes.reset();
            file.bytes.write(stored, 0, (int) first);
            file.bytes.write(c.raw, 0, c.raw.length);
            file.total = Long.parseLong(chunk.group(3));
        } else {
            return error(400, "bad range " + range);
        }
        if (c.header("Content-Type") != null) file.type = c.header("Content-Type");
        if (file.complete()) return empty(200);
        Reply reply = empty(308);
        if (file.bytes.size() > 0) reply.headers.put("Range", "bytes=0-" + (file.bytes.size() - 1));
        return reply;
    }

    private Reply storageGet(Call c) {
        StoredFile file = files.get(c.arg(1));
        if (file == null || !file.complete()) return error(404, "no such file");
        return new Reply(200, file.bytes.toByteArray(), file.type);
    }

    /** POST /video: the upload is confirmed once its file is stored completely. */
    private Reply confirmUpload(Call c) {
        JsonObject body = c.body();
        if (!c.userId.equals(str(body, "uuid"))) return error(403, "not your upload");
        JsonObject user = users.get(c.userId);
        JsonObject project = projects.get(str(body, "crewid"));
        if (project == null) return error(404, "no such project");
        if (!user.getAsJsonObject("projects").has(str(project, "id"))) return error(403, "not a member");
        StoredFile file = files.get("uploads/" + str(body, "fileKey"));
        if (file == null || !file.complete()) return error(409, "file not uploaded");
        String uploadId = str(body, "uploadid") != null ? str(body, "uploadid") : UUID.randomUUID().toString();
        String fileUrl = url() + "/storage/" + encodePath("uploads/" + str(body, "fileKey"));
        boolean photo = "photo".equals(str(body, "media")) || "image".equals(str(body, "media"));
        long now = System.currentTimeMillis();
        JsonObject video = obj("uuid", c.userId, "project", str(project, "id"), "shot_id", str(body, "shot_id"),
                "shotid", String.valueOf(body.get("shotid").getAsInt()), "uploadid", uploadId, "media", str(body, "media"),
                "timestamp", String.valueOf(now), "status", "uploaded", "shot_title", shotTitle(project, str(body, "shot_id")),
                "title", str(body, "title"), "caption", str(body, "caption"),
                "latitude", String.valueOf(body.has("latitude") ? body.get("latitude").getAsDouble() : 0.0),
                "longitude", String.valueOf(body.has("longitude") ? body.get("longitude").getAsDouble() : 0.0),
                "hidden", "false", "thumbnail", fileUrl, "preview", fileUrl, "shareable_url", fileUrl,
                "streamable", photo ? null : fileUrl, "photo", photo ? fileUrl : null, "video", photo ? null : fileUrl,
                "editable", fileUrl);
        videos.put(uploadId, video);
        JsonObject membership = user.getAsJsonObject("projects").getAsJsonObject(str(project, "id"));
        String counter = photo ? "photos_contributed" : "videos_contributed";
        membership.addProperty(counter, membership.get(counter).getAsLong() + 1);
        user.addProperty("contributions", user.get("contributions").getAsLong() + 1);
        project.addProperty("contributions", project.get("contributions").getAsInt() + 1);
        for (JsonElement shot : project.getAsJsonArray("shotlist")) {
            JsonObject item = shot.getAsJsonObject();
            if (str(body, "shot_id") != null && str(body, "shot_id").equals(str(item, "shot_id"))) {
                item.addProperty("contributions", String.valueOf(Integer.parseInt(str(item, "contributions")) + 1));
            }
        }
        String feedItemId = "feed-" + uploadId;
        JsonObject item = obj("feed_item_id", feedItemId, "project", str(project, "id"), "upload_id", uploadId,
                "export_id", "", "final_cut_id", "", "locale", str(user, "locale"), "uploader_uuid", c.userId,
                "author_name", str(user, "name"), "avatar_url", str(user, "profile_photo_url"),
                "title", str(body, "title"), "caption", str(body, "caption"), "body", "",
                "item_type", photo ? "photo" : "video", "thumbnail_url", fileUrl, "viewable_url", fileUrl,
                "share_url", fileUrl, "streamable_url", fileUrl, "clip_length", "");
        item.addProperty("shotid", body.get("shotid").getAsInt());
        item.addProperty("created_datetime", now / 1000);
        // Projects with a live feed publish at once; the others keep the item for moderation.
        if (project.get("live_feed").getAsBoolean()) item.addProperty("published_datetime", now / 1000);
        item.addProperty("shareable", true);
        feedItems.put(feedItemId, item);
        stars.put(feedItemId, new HashSet<>());
        reports.put(feedItemId, new HashSet<>());
        return json(200, video);
    }

    private Reply getUpload(Call c) {
        JsonObject video = videos.get(c.arg(1));
        if (video == null || !c.userId.equals(str(video, "uuid"))) return error(404, "no such upload");
        return json(200, video);
    }

    /** {"uploads": {projectId: [upload, ...]}}, optionally for one project. */
    private Reply userUploads(Call c) {
        if (ownUser(c) == null) return error(403, "not your profile");
        String only = c.query.get("project");
        JsonObject byProject = new JsonObject();
        for (JsonObject video : videos.values()) {
            if (!c.userId.equals(str(video, "uuid")) || (only != null && !only.equals(str(video, "project")))) continue;
            if (!byProject.has(str(video, "project"))) byProject.add(str(video, "project"), new JsonArray());
            byProject.getAsJsonArray(str(video, "project")).add(video);
        }
        return json(200, obj("uploads", byProject));
    }

    private Reply setUploadVisibility(Call c) {
        if (ownUser(c) == null) return error(403, "not your upload");
        JsonObject video = videos.get(c.arg(2));
        if (video == null || !c.userId.equals(str(video, "uuid"))) return error(404, "no such upload");
        String action = str(c.body(), "action");
        if (!"show".equals(action) && !"hide".equals(action)) return error(400, "action must be show or hide");
        video.addProperty("hidden", String.valueOf("hide".equals(action)));
        return empty(204);
    }

    private String shotTitle(JsonObject project, String shotId) {
        for (JsonElement shot : project.getAsJsonArray("shotlist")) {
            if (shotId != null && shotId.equals(str(shot.getAsJsonObject(), "shot_id"))) return str(shot.getAsJsonObject(), "title");
        }
        return "";
    }

    private Reply trackEvents(Call c) {
        for (JsonElement event : c.body().getAsJsonArray("events")) events.add(event.getAsJsonObject());
        return empty(204);
    }

    // ---------------------------------------------------------------- seed

    private void loadSeed() throws IOException {
        InputStream in = Backend.class.getResourceAsStream(SEED);
        if (in == null) in = new FileInputStream(new File("stubs/backend/resources/io/velsavio/capture/backend/" + SEED));
        String text;
        try (InputStream stream = in) {
            text = new String(readAll(stream), StandardCharsets.UTF_8).replace("{base}", url());
        }
        JsonObject seed = new JsonParser().parse(text).getAsJsonObject();
        for (Map.Entry<String, JsonElement> account : seed.getAsJsonObject("accounts").entrySet()) {
            accounts.put(account.getKey(), account.getValue().getAsJsonObject());
        }
        for (Map.Entry<String, JsonElement> file : seed.getAsJsonObject("files").entrySet()) {
            StoredFile stored = new StoredFile(UUID.randomUUID().toString());
            byte[] bytes = Base64.getDecoder().decode(file.getValue().getAsString());
            stored.bytes.write(bytes, 0, bytes.length);
            stored.total = bytes.length;
            stored.type = "image/png";
            files.put(file.getKey(), stored);
        }
        for (JsonElement element : seed.getAsJsonArray("projects")) {
            JsonObject project = element.getAsJsonObject();
            project.addProperty("contributors", 0);
            project.addProperty("contributions", 0);
            for (JsonElement shot : project.getAsJsonArray("shotlist")) shot.getAsJsonObject().addProperty("contributions", "0");
            projects.put(str(project, "id"), project);
        }
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private interface Handler {
        Reply handle(Call call) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final boolean skipAuth;
        final Handler handler;

        Route(String method, String path, boolean skipAuth, Handler handler) {
            this.method = method; this.path = Pattern.compile(path); this.skipAuth = skipAuth; this.handler = handler;
        }
    }

    private void route(String method, String path, boolean skipAuth, Handler handler) {
        routes.add(new Route(method, path, skipAuth, handler));
    }

    private static final class Call {
        final HttpExchange exchange;
        final Map<String, String> query;
        final byte[] raw;
        Matcher match;
        String userId;

        Call(HttpExchange exchange, byte[] raw) {
            this.exchange = exchange; this.raw = raw; this.query = parseQuery(exchange.getRequestURI().getRawQuery());
        }

        String arg(int group) { return decode(match.group(group)); }

        String header(String name) { return exchange.getRequestHeaders().getFirst(name); }

        JsonObject body() {
            JsonElement element = new JsonParser().parse(new String(raw, StandardCharsets.UTF_8));
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        }
    }

    private static final class Reply {
        final int status;
        final byte[] body;
        final String type;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, byte[] body, String type) { this.status = status; this.body = body; this.type = type; }
    }

    private static final class StoredFile {
        final String uploadId;
        final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        long total = -1;
        String type = "application/octet-stream";

        StoredFile(String uploadId) { this.uploadId = uploadId; }

        boolean complete() { return total >= 0 && bytes.size() == total; }
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            byte[] raw = readAll(exchange.getRequestBody());
            String path = exchange.getRequestURI().getRawPath();
            Call call = new Call(exchange, raw);
            Route found = null;
            boolean pathKnown = false;
            for (Route route : routes) {
                Matcher matcher = route.path.matcher(path);
                if (!matcher.matches()) continue;
                pathKnown = true;
                if (route.method.equals(exchange.getRequestMethod())) {
                    found = route;
                    call.match = matcher;
                    break;
                }
            }
            if (found == null) {
                reply = error(pathKnown ? 405 : 404, "no route for " + exchange.getRequestMethod() + " " + path);
            } else {
                synchronized (this) {
                    call.userId = found.skipAuth ? null : authenticate(exchange, path);
                    reply = found.skipAuth || call.userId != null ? found.handler.handle(call) : error(401, "session needed");
                }
            }
        } catch (Exception e) {
            reply = error(500, String.valueOf(e));
        }
        for (Map.Entry<String, String> header : reply.headers.entrySet()) {
            exchange.getResponseHeaders().set(header.getKey(), header.getValue());
        }
        if (reply.body.length == 0) {
            exchange.sendResponseHeaders(reply.status, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", reply.type);
            exchange.sendResponseHeaders(reply.status, reply.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        }
        exchange.close();
    }

    /** The user id when the session is live and the AuthInterceptor signature matches, else null. */
    private String authenticate(HttpExchange exchange, String path) throws Exception {
        String token = exchange.getRequestHeaders().getFirst("x-session-auth-token");
        String userId = exchange.getRequestHeaders().getFirst("x-velsavio-auth-user-id");
        String timestamp = exchange.getRequestHeaders().getFirst("x-timestamp");
        String version = exchange.getRequestHeaders().getFirst("x-velsavio-api-version");
        String signature = exchange.getRequestHeaders().getFirst("x-velsavio-auth-signature");
        if (token == null || userId == null || !userId.equals(sessions.get(token)) || signature == null) return null;
        String base = exchange.getRequestMethod() + ":" + path + ":x-velsavio-auth-user-id:" + userId
                + ":x-session-auth-token:" + token + ":x-timestamp:" + timestamp + ":x-velsavio-api-version:" + version;
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(base.getBytes(StandardCharsets.UTF_8))) {
            hex.append(Integer.toString((b & 0xFF) + 0x100, 16).substring(1));
        }
        String expected = Base64.getEncoder().encodeToString(hex.toString().getBytes(StandardCharsets.UTF_8));
        return expected.equals(signature) ? userId : null;
    }

    private Reply json(int status, JsonElement body) {
        return new Reply(status, gson.toJson(body).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private Reply error(int status, String message) { return json(status, obj("error", message)); }

    private static Reply empty(int status) { return new Reply(status, new byte[0], null); }

    private static JsonObject obj(Object... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            if (value instanceof JsonElement) object.add((String) pairs[i], (JsonElement) value);
            else if (value != null) object.addProperty((String) pairs[i], value.toString());
        }
        return object;
    }

    private static JsonArray arr(JsonElement... elements) {
        JsonArray array = new JsonArray();
        for (JsonElement element : elements) array.add(element);
        return array;
    }

    private static String str(JsonObject object, String key) {
        if (object == null || !object.has(key) || object.get(key).isJsonNull()) return null;
        return object.get(key).getAsString();
    }

    /** Copies of the items whose key holds value (all items for a null key). */
    private static List<JsonObject> where(Iterable<JsonObject> items, String key, String value) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject item : items) if (key == null || value.equals(str(item, key))) result.add(item.deepCopy());
        return result;
    }

    private String newCode() { return String.format("%06d", random.nextInt(1000000)); }

    private static String format(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) return query;
        for (String pair : rawQuery.split("&")) {
            if (pair.isEmpty()) continue;
            int equals = pair.indexOf('=');
            query.put(decode(equals < 0 ? pair : pair.substring(0, equals)), equals < 0 ? "" : decode(pair.substring(equals + 1)));
        }
        return query;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Encodes each segment of a storage path, keeping the slashes. */
    private static String encodePath(String path) {
        StringBuilder encoded = new StringBuilder();
        for (String segment : path.split("/")) {
            if (encoded.length() > 0) encoded.append('/');
            try {
                encoded.append(URLEncoder.encode(segment, "UTF-8").replace("+", "%20"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return encoded.toString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int read; (read = in.read(buffer)) > 0; ) out.write(buffer, 0, read);
        return out.toByteArray();
    }
}
