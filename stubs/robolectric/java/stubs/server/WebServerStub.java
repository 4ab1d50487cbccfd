package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

/**
 * Stands in for the conference web server that the app talks HTTP to before and around a
 * conference: company lookup and login skin, login (id and password, login code, web-login
 * ticket), the lobby and the other pages its web views open, launcher mode, signature hash, app
 * update (newest version and download), the in-room skin, the HW codec list, the JWT check, the
 * room-created notice, client logs and file uploads (kept in memory, downloadable again), the
 * pen notes' questions and homework page, and the app store's listing page of the app; and the
 * chat's translation service, which can't translate: it marks the text with the target language.
 *
 * It listens on 127.0.0.1 at a free port, one request per connection: a small HTTP/1.1 loop on a
 * JDK ServerSocket rather than com.sun.net.httpserver, whose header names go out as "Set-cookie",
 * while the app looks for the login cookie under the exact name "Set-Cookie". Its company, users,
 * rooms, login codes and latest version come from stubs/server/data.json and its pages from
 * stubs/server/pages/, both relative to the working directory (the project root). The app reaches it through its own server
 * setting: the value to type in the server setting dialog is {@link #serverSettingValue()}.
 */
public class WebServerStub {

    private static final Path DIR = Paths.get("stubs", "server");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final Pattern PART_FILE = Pattern.compile("filename=\"([^\"]*)\"");

    private final ServerSocket socket;
    private final ExecutorService executor;
    private final JsonObject data;
    private final JsonObject company;
    private final String base;

    /** Login token -> who it belongs to. */
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    /** Web-login ticket (the page's LoginInfo data) -> user id. */
    private final Map<String, String> tickets = new ConcurrentHashMap<>();
    /** Download seq -> file: the update package and every uploaded file. */
    private final Map<Integer, StoredFile> files = new ConcurrentHashMap<>();
    /** The seq of the first uploaded file (those before are the server's own). */
    private final int firstUploadSeq;
    private final AtomicInteger nextSeq;
    private final AtomicInteger guestCount = new AtomicInteger();
    /** What reached /upload/...: the path, then each text field and file part ("name=value", "file=name"). */
    private final List<List<String>> uploads = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** Upload path -> (file name -> content), in the order they came. */
    private final Map<String, Map<String, byte[]>> uploadFiles = new ConcurrentHashMap<>();
    /** Conference codes the app reported as created. */
    private final Set<String> openedRooms = ConcurrentHashMap.newKeySet();
    /** "quiz|g|c" or "vote|g|c" -> (user key -> answer). */
    private final Map<String, Map<String, String>> answers = new ConcurrentHashMap<>();

    private static class Session {
        final String userId;        // null for a login-code session
        final JsonObject code;      // the login code used, or null

        Session(String userId, JsonObject code) {
            this.userId = userId;
            this.code = code;
        }
    }

    private static class StoredFile {
        final String name;
        final String contentType;
        final byte[] bytes;

        StoredFile(String name, String contentType, byte[] bytes) {
            this.name = name;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private WebServerStub() throws IOException {
        data = JsonParser.parseString(read("data.json")).getAsJsonObject();
        company = data.getAsJsonObject("company");

        JsonObject app = data.getAsJsonObject("app");
        int latestSeq = app.get("latestSeq").getAsInt();
        String latest = str(app, "latestVersion");
        // The update package is not a real APK: the install prompt only needs a file to hand over.
        files.put(latestSeq, new StoredFile("mv_" + latest + ".apk", "application/vnd.android.package-archive",
                ("update package " + str(app, "package") + " " + latest).getBytes(StandardCharsets.UTF_8)));
        nextSeq = new AtomicInteger(latestSeq + 1);
        firstUploadSeq = latestSeq + 1;

        socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        base = "http://127.0.0.1:" + socket.getLocalPort() + "/";
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "web-server-stub");
            t.setDaemon(true);
            return t;
        });
        executor.execute(this::acceptLoop);
    }

    /** Starts a server on a free port of 127.0.0.1. */
    public static WebServerStub start() throws IOException {
        return new WebServerStub();
    }

    /** "http://127.0.0.1:PORT/" */
    public String baseUrl() {
        return base;
    }

    /** What to type in the app's server setting dialog: "http://127.0.0.1:PORT/companyId". */
    public String serverSettingValue() {
        return base + str(company, "id");
    }

    /** A user changes their password on the web site (tests): later logins need the new one. */
    public synchronized void changePassword(String userId, String password) {
        find("users", "id", userId).addProperty("password", password);
    }

    /** A new version of the app comes out (tests): the store and the update check offer it. */
    public synchronized void setLatestVersion(String version) {
        data.getAsJsonObject("app").addProperty("latestVersion", version);
    }

    /** Each upload to /upload/... so far: its path, then "name=value" of each field and file part. */
    public List<List<String>> uploads() {
        return new ArrayList<>(uploads);
    }

    /** For tests: the files posted to an upload path (e.g. "/upload/note/homework"), by file name. */
    public Map<String, byte[]> uploadedFiles(String path) {
        Map<String, byte[]> files = uploadFiles.get(path);
        return files == null ? new LinkedHashMap<>() : new LinkedHashMap<>(files);
    }

    /**
     * For tests: the conference options ("code=value&...") that this server's open command gives a
     * room, as another participant's client would pass them to the conference server.
     */
    public String roomOptions(String code) {
        JsonObject room = find("rooms", "code", code);
        return room == null ? "" : String.join("&", options(room));
    }

    /** The files uploaded to /upload/..., oldest first, each read as UTF-8 text (for tests). */
    public List<String> uploadedTexts() {
        List<String> texts = new ArrayList<>();
        new TreeMap<>(files).tailMap(firstUploadSeq).values().forEach(f -> texts.add(new String(f.bytes, StandardCharsets.UTF_8)));
        return texts;
    }

    public void stop() throws IOException {
        socket.close();
        executor.shutdownNow();
    }

    // ---------------------------------------------------------------------------------------------
    // routing
    // ---------------------------------------------------------------------------------------------

    private void acceptLoop() {
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                executor.execute(() -> serve(client));
            } catch (IOException e) {
                // closed by stop()
            }
        }
    }

    private void serve(Socket client) {
        try (client) {
            Exchange ex = Exchange.read(client.getInputStream(), client.getOutputStream());
            if (ex == null) {
                return;
            }
            try {
                route(ex);
            } catch (RuntimeException e) {
                e.printStackTrace();
                sendJson(ex, 500, error("SERVER_ERROR", String.valueOf(e)));
            }
            ex.write(client.getOutputStream());
        } catch (IOException e) {
            // the client went away
        }
    }

    private void route(Exchange ex) throws IOException {
        String path = ex.uri.getPath();
        Map<String, String> query = parseForm(ex.uri.getRawQuery());
        boolean post = "POST".equals(ex.method);

        switch (path) {
            case "/rest/api/companyInfo":
                companyInfo(ex);
                return;
            case "/rest/api/companyskin":
                companySkin(ex);
                return;
            case "/rest/api/login/token":
                loginToken(ex);
                return;
            case "/rest/api/login":
                lobbyEntry(ex, query);
                return;
            case "/room/listPage":
                roomList(ex, query);
                return;
            case "/login/preLoginPage":
                sendHtml(ex, 200, page("prelogin.html", Map.of(), null));
                return;
            case "/login/loginProcessing":
                loginProcessing(ex);
                return;
            case "/logout":
            case "/m/login.do":
                logout(ex);
                return;
            case "/rest/api/appLauncherMode":
                launcherMode(ex);
                return;
            case "/rest/api/verify/hash":
                verifyHash(ex, query);
                return;
            case "/rest/api/hwCodec.json":
                hwCodec(ex, query);
                return;
            case "/api/jwt/verify.json":
                jwtVerify(ex);
                return;
            case "/rest/api/update/info.do":
                skinUpdateInfo(ex, query);
                return;
            case "/download/update.do":
                skinDownload(ex, query);
                return;
            case "/newestVersion.do":
                newestVersion(ex, query);
                return;
            case "/store/apps/details":
                storeListing(ex, query);
                return;
            case "/filedownload.do":
                fileDownload(ex, query);
                return;
            case "/term.do":
                sendHtml(ex, 200, page("2".equals(query.get("term")) ? "term2.html" : "term1.html",
                        Map.of("companyName", str(company, "name")), null));
                return;
            case "/link.do":
                invitePage(ex, query.getOrDefault("room", ""));
                return;
            case "/invite":
                if (post) {
                    inviteLink(ex);
                } else {
                    invitePage(ex, query.getOrDefault("roomCode", ""));
                }
                return;
            case "/func/banner.do":
                banner(ex, query);
                return;
            case "/rest/oapi/client/log.do":
                clientLog(ex);
                return;
            case "/rest/api/conference/create/complete.json":
                confCreated(ex);
                return;
            case "/language/translate/v2":
                translate(ex);
                return;
        }
        if (path.startsWith("/func/simpleQuiz/") || path.startsWith("/func/vote/")) {
            func(ex, path, post ? parseForm(body(ex)) : query, post);
        } else if (path.startsWith("/upload/") && post) {
            upload(ex, path);
        } else if (path.startsWith("/upload/") && path.endsWith("/question")) {
            noteQuestions(ex, query);
        } else if (path.equals("/startQuestion/homework")) {
            homeworkPage(ex);
        } else if (path.startsWith("/skin/")) {
            skinImage(ex, path);
        } else if (path.equals("/" + str(company, "id") + "/login")) {
            sendHtml(ex, 200, webLoginPage("", ""));
        } else {
            sendJson(ex, 404, error("NOT_FOUND", "No such page: " + path));
        }
    }

    // ---------------------------------------------------------------------------------------------
    // company and skin (A100 / A200)
    // ---------------------------------------------------------------------------------------------

    /** POST JSON {companyUrl: "{inputUrl}/{companyId}"}. */
    private void companyInfo(Exchange ex) throws IOException {
        String companyUrl = str(bodyJson(ex), "companyUrl");
        String companyId = companyUrl.substring(companyUrl.lastIndexOf('/') + 1);
        if (!companyId.equals(str(company, "id"))) {
            sendJson(ex, 404, error("COMPANY_NOT_FOUND", "No company has the id " + companyId + "."));
            return;
        }
        JsonObject loginPage = new JsonObject();
        loginPage.addProperty("loginPageType", company.get("loginPageType").getAsInt());
        loginPage.addProperty("loginPageUrl", base + companyId + "/login");

        JsonObject r = new JsonObject();
        r.addProperty("companyId", companyId);
        r.addProperty("success", true);
        r.addProperty("connectUrl", root());
        r.add("appLoginPage", loginPage);
        r.addProperty("serviceCode", company.get("serviceCode").getAsInt());
        r.addProperty("serviceCodeThemeColor", str(company, "themeColor"));
        r.add("appUnusedAutoLogout", company.get("autoLogout"));
        sendJson(ex, 200, r);
    }

    /** POST JSON {companyUrl: companyId, appName: "M"}. */
    private void companySkin(Exchange ex) throws IOException {
        String companyId = str(bodyJson(ex), "companyUrl");
        if (!companyId.equals(str(company, "id"))) {
            sendJson(ex, 404, error("COMPANY_NOT_FOUND", "No company has the id " + companyId + "."));
            return;
        }
        JsonObject skin = company.getAsJsonObject("skin");
        JsonObject r = new JsonObject();
        r.addProperty("companyId", companyId);
        r.addProperty("success", true);
        r.addProperty("loginLogoImgUrl", "/skin/" + companyId + "/" + fileName(str(skin, "logo")));
        r.addProperty("backgroundImgUrl", "/skin/" + companyId + "/" + fileName(str(skin, "background")));
        // The id changes with the file content, so the app downloads a changed image again.
        r.addProperty("loginLogoImgFileId", crc(readBytes(str(skin, "logo"))));
        r.addProperty("backgroundImgFileId", crc(readBytes(str(skin, "background"))));
        sendJson(ex, 200, r);
    }

    /** GET /skin/{companyId}/{file}: one of the skin files named in data.json. */
    private void skinImage(Exchange ex, String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        String file = skinFile(name);
        if (!path.equals("/skin/" + str(company, "id") + "/" + name) || file == null) {
            sendJson(ex, 404, error("NOT_FOUND", "No skin file " + path));
            return;
        }
        send(ex, 200, "image/png", readBytes(file));
    }

    // ---------------------------------------------------------------------------------------------
    // login and the lobby
    // ---------------------------------------------------------------------------------------------

    /**
     * POST JSON {companyId, loginId, userPwd[, guestCode]} or, from a web login, {LoginInfo}.
     * Answers {success, token} or 401 {success: false, errorCode, errorMessage}.
     */
    private void loginToken(Exchange ex) throws IOException {
        JsonObject req = bodyJson(ex);
        String companyId = str(req, "companyId");
        if (companyId.isEmpty()) {
            companyId = header(ex, "ezview-ci");
        }
        if (!companyId.equals(str(company, "id"))) {
            sendJson(ex, 401, error("COMPANY_NOT_FOUND", "No company has the id " + companyId + "."));
            return;
        }

        Session session;
        String loginInfo = str(req, "LoginInfo");
        String guestCode = str(req, "guestCode");
        if (!loginInfo.isEmpty()) {
            String userId = tickets.get(loginInfo);
            if (userId == null) {
                sendJson(ex, 401, error("LOGIN_EXPIRED", "Your sign-in has expired. Sign in again."));
                return;
            }
            session = new Session(userId, null);
        } else if (!guestCode.isEmpty()) {
            JsonObject code = find("codes", "code", guestCode);
            if (code == null) {
                sendJson(ex, 401, error("CODE_INVALID", "The code " + guestCode + " is not valid."));
                return;
            }
            session = new Session(null, code);
        } else {
            JsonObject user = checkUser(str(req, "loginId"), str(req, "userPwd"));
            if (user == null) {
                sendJson(ex, 401, error("LOGIN_FAILED", "The ID or password is incorrect."));
                return;
            }
            session = new Session(str(user, "id"), null);
        }

        String token = newToken();
        sessions.put(token, session);
        JsonObject r = new JsonObject();
        r.addProperty("success", true);
        r.addProperty("token", token);
        ex.responseHeaders.add(new String[] {"Set-Cookie", "SESSION=" + token + "; Path=/"});
        sendJson(ex, 200, r);
    }

    /** GET /rest/api/login?token=&language=: the lobby web view's first page. */
    private void lobbyEntry(Exchange ex, Map<String, String> query) throws IOException {
        String token = query.getOrDefault("token", "");
        if (!sessions.containsKey(token)) {
            // The app logs in again when the page goes to the pre-login page.
            redirect(ex, "login/preLoginPage");
            return;
        }
        ex.responseHeaders.add(new String[] {"Set-Cookie", "SESSION=" + token + "; Path=/"});
        redirect(ex, "room/listPage");
    }

    /**
     * GET /room/listPage (session cookie, or ?token=): the conferences of the signed-in user, each
     * with the command its button hands to the app's bridge.
     */
    private void roomList(Exchange ex, Map<String, String> query) throws IOException {
        String token = query.containsKey("token") ? query.get("token") : cookie(ex, "SESSION");
        Session session = token == null ? null : sessions.get(token);
        if (session == null) {
            redirect(ex, "login/preLoginPage");
            return;
        }

        List<Map<String, String>> rows = new ArrayList<>();
        String userName;
        if (session.userId == null) {
            userName = str(session.code, "name").isEmpty() ? "Guest" : str(session.code, "name");
            JsonObject room = find("rooms", "code", str(session.code, "room"));
            if (room != null) {
                String guestId = "guest" + guestCount.incrementAndGet();
                rows.add(roomRow(room, "Join",
                        command("confJoinGuest", room, guestId, "", str(session.code, "name"), 0), ""));
            }
        } else {
            JsonObject user = find("users", "id", session.userId);
            userName = str(user, "name");
            for (JsonElement e : data.getAsJsonArray("rooms")) {
                JsonObject room = e.getAsJsonObject();
                int userType = user.has("userType") ? user.get("userType").getAsInt() : 0;
                if (session.userId.equals(str(room, "owner"))) {
                    rows.add(roomRow(room, "Open and join",
                            command("openJoin", room, session.userId, str(user, "password"), userName, userType),
                            command("close", room, session.userId, str(user, "password"), userName, userType)));
                } else if (room.getAsJsonArray("members").contains(user.get("id"))) {
                    rows.add(roomRow(room, "Join",
                            command("join", room, session.userId, str(user, "password"), userName, userType), ""));
                }
            }
        }

        Map<String, String> values = new HashMap<>();
        values.put("companyName", str(company, "name"));
        values.put("themeColor", str(company, "themeColor"));
        values.put("userName", userName);
        values.put("emptyHidden", rows.isEmpty() ? "" : "hidden");
        sendHtml(ex, 200, page("lobby.html", values, rows));
    }

    private Map<String, String> roomRow(JsonObject room, String action, String command, String closeCommand) {
        Map<String, String> row = new HashMap<>();
        row.put("code", str(room, "code"));
        row.put("title", str(room, "title"));
        JsonObject owner = find("users", "id", str(room, "owner"));
        row.put("ownerName", owner == null ? str(room, "owner") : str(owner, "name"));
        row.put("status", openedRooms.contains(str(room, "code")) ? "in progress" : "not started");
        row.put("lock", str(room, "password").isEmpty() ? "" : " - password");
        row.put("action", action);
        row.put("command", command);
        row.put("closeCommand", closeCommand);
        row.put("closeHidden", closeCommand.isEmpty() ? "hidden" : "");
        return row;
    }

    /**
     * The command string that a page hands to the app's bridge (MvWebBridge.postMessage /
     * webToApp), read by WebParamManager after the app URL-decodes it: key=value pairs joined by
     * '&', fields joined by '|', each value URL-encoded after its own '&', '=' and '|' became the
     * app's stand-ins for them.
     */
    private String command(String cmd, JsonObject room, String userId, String userPwd, String userName, int userType) {
        JsonObject cps = data.getAsJsonObject("cps");
        String password = str(room, "password");
        StringBuilder sb = new StringBuilder();
        sb.append("command=").append(cmd);
        sb.append("&serverInfo=").append(enc(str(cps, "ip"))).append('|').append(cps.get("port").getAsInt());
        sb.append("&confInfo=").append(enc(str(room, "code"))).append('|').append(enc(str(room, "template")))
                .append('|').append(enc(str(room, "title"))).append("|0|").append(password.isEmpty() ? 0 : 1);
        sb.append("&joinInfo=").append(enc(str(room, "code"))).append('|').append(userType);
        // userInfo: groupcode|companyAuthKey|dbStatus|id|pwd|name|companyId; dbStatus 0 makes the
        // app use the name (an empty name makes it ask for one).
        sb.append("&userInfo=").append(enc(str(company, "groupcode"))).append('|').append(company.get("authKey").getAsInt())
                .append("|0|").append(enc(userId)).append('|').append(enc(userPwd)).append('|').append(enc(userName))
                .append('|').append(enc(str(company, "id")));
        // clientInfo: -|theme|btnType|appMode; the theme (the room's, else the company's) picks the
        // app's colour pack (1 black, 2 blue, 3 green, 4 brown).
        int theme = (room.has("theme") ? room : company).get("theme").getAsInt();
        sb.append("&clientInfo=0|").append(theme).append("|1|0");
        List<String> options = options(room);
        if (!options.isEmpty()) {
            sb.append("&confOption=").append(enc(String.join("&", options)));
        }
        sb.append("&webInfo=").append(enc(root()));
        // extended room info (confInfoEx): its "{{web}}" stands for this server
        if (room.has("confInfoEx")) {
            sb.append("&confInfoEx=").append(enc(GSON.toJson(room.get("confInfoEx")).replace("{{web}}", root())));
        }
        return sb.toString();
    }

    /**
     * The room's options for the conference server: 8208 is the room password; the others come
     * from data.json ("{web}" stands for this server's address).
     */
    private List<String> options(JsonObject room) {
        List<String> options = new ArrayList<>();
        if (!str(room, "password").isEmpty()) {
            options.add("8208=" + str(room, "password"));
        }
        if (room.has("confOption")) {
            for (JsonElement e : room.getAsJsonArray("confOption")) {
                options.add(e.getAsString());
            }
        }
        if (room.has("options")) {
            for (Map.Entry<String, JsonElement> o : room.getAsJsonObject("options").entrySet()) {
                options.add(o.getKey() + "=" + o.getValue().getAsString().replace("{web}", root()));
            }
        }
        return options;
    }

    /** GET /{companyId}/login: the server-hosted login page (companies with loginPageType != 0). */
    private String webLoginPage(String loginId, String error) throws IOException {
        Map<String, String> values = new HashMap<>();
        values.put("companyName", str(company, "name"));
        values.put("companyId", str(company, "id"));
        values.put("loginId", loginId);
        values.put("error", error);
        return page("weblogin.html", values, null);
    }

    /**
     * POST form {companyId, loginId, userPwd} from the web login page. On success the page hands
     * the app a LoginInfo ticket (webMessage {"LoginInfo":{"data":ticket}}) that the app trades
     * for a token at /rest/api/login/token.
     */
    private void loginProcessing(Exchange ex) throws IOException {
        Map<String, String> form = parseForm(body(ex));
        String loginId = form.getOrDefault("loginId", "");
        JsonObject user = str(company, "id").equals(form.get("companyId"))
                ? checkUser(loginId, form.getOrDefault("userPwd", "")) : null;
        if (user == null) {
            sendHtml(ex, 200, webLoginPage(loginId, "The ID or password is incorrect."));
            return;
        }
        String ticket = newToken();
        tickets.put(ticket, str(user, "id"));
        String token = newToken();
        sessions.put(token, new Session(str(user, "id"), null));

        JsonObject info = new JsonObject();
        info.addProperty("data", ticket);
        JsonObject message = new JsonObject();
        message.add("LoginInfo", info);
        ex.responseHeaders.add(new String[] {"Set-Cookie", "SESSION=" + token + "; Path=/"});
        sendHtml(ex, 200, page("weblogin-done.html",
                Map.of("message", GSON.toJson(message), "userName", str(user, "name")), null));
    }

    /** GET /logout?companyid= and /m/login.do?logout=1: ends the cookie's session. */
    private void logout(Exchange ex) throws IOException {
        String token = cookie(ex, "SESSION");
        if (token != null) {
            sessions.remove(token);
        }
        ex.responseHeaders.add(new String[] {"Set-Cookie", "SESSION=; Path=/; Max-Age=0"});
        String loginPath = str(company, "id") + "/login";
        if (company.get("loginPageType").getAsInt() != 0) {
            redirect(ex, loginPath);
        } else {
            sendHtml(ex, 200, page("logout.html", Map.of("loginUrl", base + loginPath), null));
        }
    }

    /**
     * GET /link.do?room=CODE (the page a (dynamic) link opens in A110) and the in-room invite page
     * GET /invite?roomCode&userId&userNm: the invitation, with a guest-join command.
     */
    private void invitePage(Exchange ex, String roomCode) throws IOException {
        JsonObject room = find("rooms", "code", roomCode);
        if (room == null) {
            sendJson(ex, 404, error("ROOM_NOT_FOUND", "No room has the code " + roomCode + "."));
            return;
        }
        JsonObject owner = find("users", "id", str(room, "owner"));
        String guestId = "guest" + guestCount.incrementAndGet();
        Map<String, String> values = new HashMap<>();
        values.put("companyName", str(company, "name"));
        values.put("title", str(room, "title"));
        values.put("code", str(room, "code"));
        values.put("ownerName", owner == null ? str(room, "owner") : str(owner, "name"));
        values.put("command", command("confJoinGuest", room, guestId, "", "", 0));
        sendHtml(ex, 200, page("invite.html", values, null));
    }

    /** POST JSON {roomCode, reqUserId, joinDvsCd} to /invite: {success, inviteLink}. */
    private void inviteLink(Exchange ex) {
        String roomCode = str(bodyJson(ex), "roomCode");
        if (find("rooms", "code", roomCode) == null) {
            sendJson(ex, 404, error("ROOM_NOT_FOUND", "No room has the code " + roomCode + "."));
            return;
        }
        JsonObject r = new JsonObject();
        r.addProperty("success", true);
        r.addProperty("resultCode", 200);
        r.addProperty("inviteLink", base + "link.do?room=" + enc(roomCode));
        sendJson(ex, 200, r);
    }

    // ---------------------------------------------------------------------------------------------
    // start and update (A010 / A020)
    // ---------------------------------------------------------------------------------------------

    private void launcherMode(Exchange ex) throws IOException {
        JsonObject app = data.getAsJsonObject("app");
        JsonObject r = new JsonObject();
        r.addProperty("launcherType", app.get("launcherType").getAsInt());
        r.addProperty("launcherMsg", str(app, "launcherMsg"));
        sendJson(ex, 200, r);
    }

    /** GET ?osTypeCd=1&packageNm=: the signing-certificate hash registered for the package. */
    private void verifyHash(Exchange ex, Map<String, String> query) throws IOException {
        JsonObject app = data.getAsJsonObject("app");
        if (!str(app, "package").equals(query.get("packageNm"))) {
            sendJson(ex, 404, error("APP_NOT_FOUND", "No app is registered as " + query.get("packageNm") + "."));
            return;
        }
        JsonObject r = new JsonObject();
        r.addProperty("data", str(app, "signatureHash"));
        sendJson(ex, 200, r);
    }

    /** GET ?deviceType=2&packageName=: {version, seq}; an empty answer for another package. */
    private void newestVersion(Exchange ex, Map<String, String> query) throws IOException {
        JsonObject app = data.getAsJsonObject("app");
        if (!str(app, "package").equals(query.get("packageName"))) {
            send(ex, 200, "application/json; charset=utf-8", new byte[0]);
            return;
        }
        JsonObject r = new JsonObject();
        r.addProperty("version", str(app, "latestVersion"));
        r.addProperty("seq", String.valueOf(app.get("latestSeq").getAsInt()));
        sendJson(ex, 200, r);
    }

    /**
     * GET ?id=: the app store's listing page of the app (reached through stubs.host.OfflineHttps),
     * its current version in the details block that the app's update check reads.
     */
    private void storeListing(Exchange ex, Map<String, String> query) throws IOException {
        JsonObject app = data.getAsJsonObject("app");
        if (!str(app, "package").equals(query.get("id"))) {
            sendHtml(ex, 404, "<html><body>No app is listed under this id.</body></html>");
            return;
        }
        sendHtml(ex, 200, page("store-listing.html", Map.of("package", str(app, "package"),
                "version", str(app, "latestVersion")), null));
    }

    /** GET ?seq=: the update package or an uploaded file. */
    private void fileDownload(Exchange ex, Map<String, String> query) throws IOException {
        StoredFile file = null;
        try {
            file = files.get(Integer.parseInt(query.getOrDefault("seq", "")));
        } catch (NumberFormatException e) {
            // no such file
        }
        if (file == null) {
            sendJson(ex, 404, error("FILE_NOT_FOUND", "No file has the seq " + query.get("seq") + "."));
            return;
        }
        ex.responseHeaders.add(new String[] {"Content-Disposition", "attachment; filename=\"" + file.name + "\""});
        send(ex, 200, file.contentType, file.bytes);
    }

    // ---------------------------------------------------------------------------------------------
    // in the conference (webInfo URL)
    // ---------------------------------------------------------------------------------------------

    /** GET ?groupcode=: whether the company has an in-room skin (existSkinIni). */
    private void skinUpdateInfo(Exchange ex, Map<String, String> query) throws IOException {
        JsonObject updateInfo = new JsonObject();
        updateInfo.addProperty("existSkinIni", str(company, "groupcode").equals(query.get("groupcode"))
                && !str(company.getAsJsonObject("skin"), "videoLogo").isEmpty());
        JsonObject d = new JsonObject();
        d.add("updateInfo", updateInfo);
        JsonObject r = new JsonObject();
        r.addProperty("resultCode", 200);
        r.add("data", d);
        sendJson(ex, 200, r);
    }

    /** GET ?groupcode=&type=skin&filename=: the skin ini (SKIN_VER, SKIN_FILE) or the file it names. */
    private void skinDownload(Exchange ex, Map<String, String> query) throws IOException {
        JsonObject skin = company.getAsJsonObject("skin");
        String videoLogo = fileName(str(skin, "videoLogo"));
        String filename = query.getOrDefault("filename", "");
        if (!str(company, "groupcode").equals(query.get("groupcode")) || !"skin".equals(query.get("type"))) {
            sendJson(ex, 404, error("NOT_FOUND", "No skin for this group."));
        } else if (filename.equals("SHUpdater_skin.ini")) {
            String ini = "SKIN_VER=" + str(skin, "version") + "\r\nSKIN_FILE=" + videoLogo + "\r\n";
            send(ex, 200, "text/plain; charset=utf-8", ini.getBytes(StandardCharsets.UTF_8));
        } else if (!videoLogo.isEmpty() && filename.equals(videoLogo)) {
            send(ex, 200, "image/png", readBytes(str(skin, "videoLogo")));
        } else {
            sendJson(ex, 404, error("NOT_FOUND", "No skin file " + filename + "."));
        }
    }

    /**
     * GET ?groupcode=&modDatetime=: {resultCode, data{status, modDatetime, codecList}}, status
     * NONE (no codec), EQUAL (the app's list is current) or CHANGE.
     */
    private void hwCodec(Exchange ex, Map<String, String> query) throws IOException {
        JsonObject r = new JsonObject();
        if (!str(company, "groupcode").equals(query.get("groupcode"))) {
            r.addProperty("resultCode", 404);
            r.addProperty("resultMessage", "No group has the code " + query.get("groupcode") + ".");
            sendJson(ex, 200, r);
            return;
        }
        JsonObject hw = data.getAsJsonObject("hwCodec");
        JsonArray list = hw.getAsJsonArray("codecList");
        String modDatetime = str(hw, "modDatetime");
        JsonObject d = new JsonObject();
        if (list.size() == 0) {
            d.addProperty("status", "NONE");
        } else if (modDatetime.equals(query.get("modDatetime"))) {
            d.addProperty("status", "EQUAL");
        } else {
            d.addProperty("status", "CHANGE");
        }
        d.addProperty("modDatetime", modDatetime);
        d.add("codecList", list);
        r.addProperty("resultCode", 200);
        r.add("data", d);
        sendJson(ex, 200, r);
    }

    /**
     * POST form {token}, header Authorization: Basic base64url(groupcode:companyAuthKey).
     * Answers {vaild (sic), errorCode, claimsData = Base64 of the token's claims JSON}; the app
     * shows errorCode as the message.
     */
    private void jwtVerify(Exchange ex) throws IOException {
        String token = parseForm(body(ex)).getOrDefault("token", "");
        String expected = str(company, "groupcode") + ":" + company.get("authKey").getAsInt();
        String auth = header(ex, "Authorization");
        String given = "";
        if (auth.startsWith("Basic ")) {
            try {
                given = new String(Base64.getUrlDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                // not Base64: refused below
            }
        }
        JsonObject r = new JsonObject();
        if (!expected.equals(given)) {
            r.addProperty("vaild", false);
            r.addProperty("errorCode", "This service may not verify invitations.");
            sendJson(ex, 401, r);
            return;
        }
        JsonElement claims = data.getAsJsonObject("jwtTokens").get(token);
        if (claims == null) {
            r.addProperty("vaild", false);
            r.addProperty("errorCode", "The invitation is not valid.");
        } else {
            r.addProperty("vaild", true);
            r.addProperty("errorCode", "");
            r.addProperty("claimsData", Base64.getEncoder().encodeToString(GSON.toJson(claims).getBytes(StandardCharsets.UTF_8)));
        }
        sendJson(ex, 200, r);
    }

    /**
     * POST form {q, source, target, key}: the chat's translation service (the app's
     * MvConstants.URL_GOOGLE_TRANSLATE_V2). Answers {data: {translations: [{translatedText}]}},
     * the text marked with the target language ("[en] q") and HTML-escaped as the service's is;
     * a key other than the data's translation key gets the service's refusal (400 {error}).
     */
    private void translate(Exchange ex) {
        Map<String, String> form = parseForm(body(ex));
        if (!str(data.getAsJsonObject("translation"), "key").equals(form.get("key"))) {
            sendJson(ex, 400, GSON.toJsonTree(Map.of("error", Map.of("code", 400,
                    "message", "API key not valid. Please pass a valid API key.", "status", "INVALID_ARGUMENT"))).getAsJsonObject());
            return;
        }
        String text = escape("[" + form.get("target") + "] " + form.get("q")).replace("'", "&#39;");
        sendJson(ex, 200, GSON.toJsonTree(Map.of("data", Map.of("translations",
                List.of(Map.of("translatedText", text))))).getAsJsonObject());
    }

    /** GET ?theme&language&g&c: the in-room banner; its link asks the app to open a page. */
    private void banner(Exchange ex, Map<String, String> query) throws IOException {
        if (!str(company, "groupcode").equals(query.get("g"))) {
            sendJson(ex, 404, error("NOT_FOUND", "No banner for this group."));
            return;
        }
        String href = base + "term.do";
        JsonObject openUrl = new JsonObject();
        openUrl.addProperty("href", href);
        JsonObject message = new JsonObject();
        message.add("openURL", openUrl);
        Map<String, String> values = new HashMap<>();
        values.put("companyName", str(company, "name"));
        values.put("themeColor", str(company, "themeColor"));
        values.put("href", href);
        values.put("message", GSON.toJson(message));
        sendHtml(ex, 200, page("banner.html", values, null));
    }

    /**
     * /func/{simpleQuiz|vote}/take.do (GET: the form, POST: records the answer),
     * /func/{kind}/taker/result.do (the host: every answer counted) and
     * /func/{kind}/solver/result.do (a participant: own answer and the count). The room (c), user
     * (i) and name (n) arrive SEED-encrypted by the app; they are used as opaque keys.
     */
    private void func(Exchange ex, String path, Map<String, String> params, boolean post) throws IOException {
        boolean vote = path.startsWith("/func/vote/");
        String g = params.getOrDefault("g", "");
        String c = params.getOrDefault("c", "");
        String i = params.getOrDefault("i", "");
        Map<String, String> roomAnswers = answers.computeIfAbsent((vote ? "vote|" : "quiz|") + g + "|" + c,
                k -> new ConcurrentHashMap<>());

        if (path.endsWith("/take.do") && !post) {
            Map<String, String> values = new HashMap<>();
            values.put("action", path);
            values.put("g", g);
            values.put("c", c);
            values.put("i", i);
            sendHtml(ex, 200, page(vote ? "vote-take.html" : "quiz-take.html", values, null));
            return;
        }
        if (path.endsWith("/take.do")) {
            roomAnswers.put(i, params.getOrDefault("answer", ""));
        } else if (!path.endsWith("/taker/result.do") && !path.endsWith("/solver/result.do")) {
            sendJson(ex, 404, error("NOT_FOUND", "No such page: " + path));
            return;
        }

        List<Map<String, String>> rows = new ArrayList<>();
        if (path.endsWith("/taker/result.do")) {
            Map<String, Integer> tally = new TreeMap<>();
            for (String a : roomAnswers.values()) {
                tally.merge(a, 1, Integer::sum);
            }
            for (Map.Entry<String, Integer> e : tally.entrySet()) {
                rows.add(Map.of("answer", e.getKey(), "votes", String.valueOf(e.getValue())));
            }
        }
        Map<String, String> values = new HashMap<>();
        values.put("kind", vote ? "Vote" : "Quiz");
        values.put("count", String.valueOf(roomAnswers.size()));
        values.put("mine", roomAnswers.getOrDefault(i, "none"));
        sendHtml(ex, 200, page("func-result.html", values, rows));
    }

    /** POST form {groupcode, userId, confcode}: the app opened the conference. */
    private void confCreated(Exchange ex) throws IOException {
        Map<String, String> form = parseForm(body(ex));
        JsonObject room = find("rooms", "code", form.getOrDefault("confcode", ""));
        JsonObject r = new JsonObject();
        if (room == null || !str(company, "groupcode").equals(form.get("groupcode"))) {
            r.addProperty("success", false);
            r.addProperty("errorMessage", "No room has the code " + form.get("confcode") + ".");
        } else {
            openedRooms.add(str(room, "code"));
            r.addProperty("success", true);
        }
        sendJson(ex, 200, r);
    }

    /** POST form: a client log line; written to the test output. */
    private void clientLog(Exchange ex) throws IOException {
        System.out.println("[web server stub] client log: " + parseForm(body(ex)));
        JsonObject r = new JsonObject();
        r.addProperty("success", true);
        sendJson(ex, 200, r);
    }

    /**
     * POST multipart to /upload/...: the URLs that the conference options point at (chat
     * auto-save, captures, screen sends, homework). Each file part is kept and gets a seq for
     * /filedownload.do; the text fields are answered back with {success, resultCode, seq,
     * fileName, downloadUrl}.
     */
    private void upload(Exchange ex, String path) throws IOException {
        String type = header(ex, "Content-Type");
        int b = type.indexOf("boundary=");
        if (!type.startsWith("multipart/form-data") || b < 0) {
            sendJson(ex, 400, error("BAD_REQUEST", "A multipart/form-data body is expected."));
            return;
        }
        String boundary = type.substring(b + 9).replace("\"", "");
        int semicolon = boundary.indexOf(';');
        if (semicolon >= 0) {
            boundary = boundary.substring(0, semicolon);
        }

        JsonObject r = new JsonObject();
        List<String> received = new ArrayList<>();
        received.add(ex.uri.getPath());
        byte[] body = ex.body;
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            int headersStart = start + 2;
            int headersEnd = indexOf(body, headerEnd, headersStart);
            int next = indexOf(body, delimiter, headersEnd + 4);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            Matcher name = PART_NAME.matcher(headers);
            Matcher file = PART_FILE.matcher(headers);
            if (file.find()) {
                String partType = "application/octet-stream";
                for (String line : headers.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) {
                        partType = line.substring(13).trim();
                    }
                }
                int seq = nextSeq.getAndIncrement();
                files.put(seq, new StoredFile(file.group(1), partType, content));
                uploadFiles.computeIfAbsent(path, k -> new LinkedHashMap<>()).put(file.group(1), content);
                r.addProperty("seq", seq);
                r.addProperty("fileName", file.group(1));
                r.addProperty("downloadUrl", base + "filedownload.do?seq=" + seq);
                received.add((name.find() ? name.group(1) : "file") + "=" + file.group(1));
            } else if (name.find()) {
                r.addProperty(name.group(1), new String(content, StandardCharsets.UTF_8));
                received.add(name.group(1) + "=" + new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
        uploads.add(received);
        r.addProperty("success", true);
        r.addProperty("resultCode", 200);
        sendJson(ex, 200, r);
    }

    // ---------------------------------------------------------------------------------------------
    // pen notes (the note REST base, conference option 5211, is {web}/upload/note)
    // ---------------------------------------------------------------------------------------------

    /**
     * GET {note base}/question?companyId&tcmtrlCode&pageNumber&orderNumber: the questions of that
     * page of the teaching material, from the given question on, as {data: {tcmtrlList: [...]}}
     * (an empty list when the material, page or question is unknown).
     */
    private void noteQuestions(Exchange ex, Map<String, String> query) throws IOException {
        JsonArray list = new JsonArray();
        if (str(company, "id").equals(query.get("companyId"))) {
            for (JsonElement e : data.getAsJsonArray("noteMaterials")) {
                JsonObject m = e.getAsJsonObject();
                if (!String.valueOf(m.get("tcmtrlCode").getAsInt()).equals(query.get("tcmtrlCode"))) {
                    continue;
                }
                for (JsonElement q : m.getAsJsonArray("questions")) {
                    JsonObject question = q.getAsJsonObject();
                    if (String.valueOf(question.get("pageNumber").getAsInt()).equals(query.get("pageNumber"))
                            && question.get("orderNumber").getAsInt() >= parseInt(query.get("orderNumber"))) {
                        JsonObject item = question.deepCopy();
                        item.addProperty("questionUuid", m.get("tcmtrlCode").getAsInt() + "-"
                                + question.get("pageNumber").getAsInt() + "-" + question.get("orderNumber").getAsInt());
                        list.add(item);
                    }
                }
            }
        }
        JsonObject vo = new JsonObject();
        vo.add("tcmtrlList", list);
        JsonObject r = new JsonObject();
        r.add("data", vo);
        sendJson(ex, 200, r);
    }

    /** GET /startQuestion/homework?p=: the homework web button's page, a start button per material page. */
    private void homeworkPage(Exchange ex) throws IOException {
        List<Map<String, String>> rows = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("noteMaterials")) {
            JsonObject m = e.getAsJsonObject();
            List<Integer> pages = new ArrayList<>();
            for (JsonElement q : m.getAsJsonArray("questions")) {
                int page = q.getAsJsonObject().get("pageNumber").getAsInt();
                if (!pages.contains(page)) {
                    pages.add(page);
                }
            }
            for (int page : pages) {
                JsonObject start = new JsonObject();
                start.addProperty("type", 0);
                start.addProperty("tcmtrlCode", m.get("tcmtrlCode").getAsInt());
                start.addProperty("pageNumber", page);
                start.addProperty("orderNumber", 1);
                rows.add(Map.of("title", str(m, "title") + " p." + page,
                        "command", "command=noteStartQuestion&data=" + start));
            }
        }
        sendHtml(ex, 200, page("homework.html", Map.of(), rows));
    }

    private static int parseInt(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException | NullPointerException e) {
            return Integer.MAX_VALUE;
        }
    }

    // ---------------------------------------------------------------------------------------------
    // data
    // ---------------------------------------------------------------------------------------------

    private JsonObject checkUser(String loginId, String password) {
        JsonObject user = find("users", "id", loginId);
        return user != null && str(user, "password").equals(password) ? user : null;
    }

    /** The element of data[list] whose key equals value, or null. */
    private JsonObject find(String list, String key, String value) {
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (str(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The skin file of data.json whose file name is name, or null. */
    private String skinFile(String name) {
        JsonObject skin = company.getAsJsonObject("skin");
        for (String key : new String[] {"logo", "background", "videoLogo"}) {
            if (!str(skin, key).isEmpty() && fileName(str(skin, key)).equals(name)) {
                return str(skin, key);
            }
        }
        return null;
    }

    /** The base URL without its trailing slash, as the app joins "/rest/..." to it. */
    private String root() {
        return base.substring(0, base.length() - 1);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject error(String code, String message) {
        JsonObject r = new JsonObject();
        r.addProperty("success", false);
        r.addProperty("errorCode", code);
        r.addProperty("errorMessage", message);
        return r;
    }

    private static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** The app's stand-ins for '&', '=' and '|' inside a command value, then URL-encoded. */
    private static String enc(String value) {
        return URLEncoder.encode(value.replace('&', '¢').replace('=', '£').replace('|', '¤'), StandardCharsets.UTF_8);
    }

    private static String fileName(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    private static String crc(byte[] bytes) {
        CRC32 crc = new CRC32();
        crc.update(bytes);
        return Long.toHexString(crc.getValue());
    }

    private static String read(String file) throws IOException {
        return new String(readBytes(file), StandardCharsets.UTF_8);
    }

    private static byte[] readBytes(String file) throws IOException {
        return Files.readAllBytes(DIR.resolve(file));
    }

    // ---------------------------------------------------------------------------------------------
    // HTTP
    // ---------------------------------------------------------------------------------------------

    private static String body(Exchange ex) {
        return new String(ex.body, StandardCharsets.UTF_8);
    }

    private static JsonObject bodyJson(Exchange ex) {
        String body = body(ex).trim();
        return body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
    }

    private static String header(Exchange ex, String name) {
        String value = ex.requestHeaders.get(name);
        return value == null ? "" : value;
    }

    private static String cookie(Exchange ex, String name) {
        for (String pair : header(ex, "Cookie").split(";")) {
            String p = pair.trim();
            if (p.startsWith(name + "=")) {
                return p.substring(name.length() + 1);
            }
        }
        return null;
    }

    /** "a=1&b=2" (query or form body; the app's own form bodies end in '&'). */
    private static Map<String, String> parseForm(String s) {
        Map<String, String> map = new LinkedHashMap<>();
        if (s == null) {
            return map;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private static int indexOf(byte[] haystack, byte[] needle, int from) {
        if (from < 0) {
            return -1;
        }
        outer:
        for (int i = from; i <= haystack.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (haystack[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /**
     * A page of stubs/server/pages/: each {{name}} gets its value, HTML-escaped; the block between
     * <!--row--> and <!--/row--> is repeated once per row.
     */
    private static String page(String name, Map<String, String> values, List<Map<String, String>> rows) throws IOException {
        String html = read("pages/" + name);
        int start = html.indexOf("<!--row-->");
        int end = html.indexOf("<!--/row-->");
        if (start >= 0 && end > start) {
            String row = html.substring(start + "<!--row-->".length(), end);
            StringBuilder sb = new StringBuilder();
            if (rows != null) {
                for (Map<String, String> r : rows) {
                    sb.append(fill(row, r));
                }
            }
            html = html.substring(0, start) + sb + html.substring(end + "<!--/row-->".length());
        }
        return fill(html, values);
    }

    private static String fill(String html, Map<String, String> values) {
        for (Map.Entry<String, String> e : values.entrySet()) {
            html = html.replace("{{" + e.getKey() + "}}", escape(e.getValue()));
        }
        return html;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private void redirect(Exchange ex, String path) {
        ex.responseHeaders.add(new String[] {"Location", base + path});
        ex.status = 302;
    }

    private static void sendJson(Exchange ex, int status, JsonObject json) {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void sendHtml(Exchange ex, int status, String html) {
        send(ex, status, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(Exchange ex, int status, String contentType, byte[] body) {
        ex.responseHeaders.add(new String[] {"Content-Type", contentType});
        ex.status = status;
        ex.responseBody = body;
    }

    /** One request read off a connection, and the answer that is written back. */
    private static class Exchange {
        String method;
        URI uri;
        final Map<String, String> requestHeaders = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        byte[] body = new byte[0];

        int status = 200;
        final List<String[]> responseHeaders = new ArrayList<>();
        byte[] responseBody = new byte[0];

        /** Null when the client closed the connection without a request. */
        static Exchange read(InputStream raw, OutputStream out) throws IOException {
            InputStream in = new BufferedInputStream(raw);
            // A TLS hello (record type 0x16) to this plain-HTTP server: the connection is closed.
            in.mark(1);
            if (in.read() == 0x16) {
                return null;
            }
            in.reset();
            String requestLine = readLine(in);
            if (requestLine == null || requestLine.isEmpty()) {
                return null;
            }
            String[] parts = requestLine.split(" ");
            Exchange ex = new Exchange();
            ex.method = parts[0];
            ex.uri = URI.create(parts[1]);
            String line;
            while ((line = readLine(in)) != null && !line.isEmpty()) {
                int colon = line.indexOf(':');
                if (colon > 0) {
                    ex.requestHeaders.merge(line.substring(0, colon).trim(), line.substring(colon + 1).trim(),
                            (a, b) -> a + "; " + b);
                }
            }
            if ("100-continue".equalsIgnoreCase(ex.requestHeaders.get("Expect"))) {
                out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
            }
            if ("chunked".equalsIgnoreCase(ex.requestHeaders.get("Transfer-Encoding"))) {
                ByteArrayOutputStream chunks = new ByteArrayOutputStream();
                int size;
                while ((size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0) {
                    chunks.write(in.readNBytes(size));
                    readLine(in);
                }
                while ((line = readLine(in)) != null && !line.isEmpty()) {
                    // trailers
                }
                ex.body = chunks.toByteArray();
            } else if (ex.requestHeaders.containsKey("Content-Length")) {
                ex.body = in.readNBytes(Integer.parseInt(ex.requestHeaders.get("Content-Length")));
            }
            return ex;
        }

        void write(OutputStream out) throws IOException {
            StringBuilder head = new StringBuilder("HTTP/1.1 ").append(status).append(' ').append(reason(status)).append("\r\n");
            for (String[] h : responseHeaders) {
                head.append(h[0]).append(": ").append(h[1]).append("\r\n");
            }
            head.append("Content-Length: ").append(responseBody.length).append("\r\n");
            head.append("Connection: close\r\n\r\n");
            out.write(head.toString().getBytes(StandardCharsets.UTF_8));
            out.write(responseBody);
            out.flush();
        }

        private static String readLine(InputStream in) throws IOException {
            ByteArrayOutputStream line = new ByteArrayOutputStream();
            int c;
            while ((c = in.read()) != -1 && c != '\n') {
                if (c != '\r') {
                    line.write(c);
                }
            }
            return c == -1 && line.size() == 0 ? null : line.toString(StandardCharsets.ISO_8859_1);
        }

        private static String reason(int status) {
            switch (status) {
                case 200: return "OK";
                case 302: return "Found";
                case 400: return "Bad Request";
                case 401: return "Unauthorized";
                case 404: return "Not Found";
                default: return "Internal Server Error";
            }
        }
    }
}
