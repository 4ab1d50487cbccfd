/*
 * Stand-in for the conference server (the "CPS") that the native conference engine mv_lib
 * (com.valbetro.mvlib.MvLib) talks to, used under Robolectric. ShadowMvLib hands each native call
 * here; the answers go back the way the engine gives them, through that MvLib's own jniOn*
 * methods, posted on the main Looper (so a test sees them when it runs the main looper).
 * It keeps the conferences it is told about: each room that confOpen/confJoin name, its users (the
 * app's own and the "remote" ones a test adds), roles, seats, options, the notice, the chat log,
 * and its documents and notes (ConfDocsStub). Nothing is sent that the calls did not cause, except
 * the room template (RoomTemplate: the options, layouts and custom buttons a new room starts with).
 * For tests: current() is the server; addRemoteUser / remoteChat / removeRemoteUser /
 * remoteJoinConfirm / remoteUserOption make another user of a room act (openRemoteRoom,
 * remoteViewMode, packetDrop too); dropConnection cuts an app user's connection; setJoinConfirm /
 * setTemplateOption / addTemplateEtcFile set a room's template as its administrator would;
 * isRoomOpen / roomUserNames / chatLog / chatColors / joinConfirmLog / noteAnswers / notePages /
 * roomTitleAndPassword / roomOption / userMedia / viewMode / layoutId / documents / drawTypes read
 * a room's state (ConfServerProbe has more: the server's settings, remote users' actions, what
 * the server holds).
 */
package stubs.robolectric;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valbetro.mvlib.MvLib;
import com.valbetro.mvlib.model.MvLibAuthInfo;
import com.valbetro.mvlib.model.MvLibBodaMessage;
import com.valbetro.mvlib.model.MvLibExtendMsg;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

public class ConfServerStub {

    // error codes of the join/open answers (ErrorMsgManager)
    static final int ERR_NO_CONFERENCE = 1100;
    static final int ERR_DUPLICATE_LOGIN = 1102;
    static final int ERR_WRONG_PASSWORD = 1309;
    static final int QUIT_PRESIDER_BANISH = 120;
    static final int CONFCLOSE_BYCREATOR = 21;
    static final int ALL_USERS = 65535;
    static final int ROLE_PRESIDER = 3;
    static final int[] GRID_LAYOUTS = {1, 4, 9, 16, 25};
    static final int VIDEO_WIDTH = 1280;
    static final int VIDEO_HEIGHT = 720;

    /** The rights, in the order of their codes 16384 + i (AuthInfo). */
    static final String[] AUTH_NAMES = {"authHost", "authGrant", "authControl", "authInvite", "authOut",
            "authClose", "authMode", "authShare", "authDraw", "authEraseAll", "authAudio", "authChat",
            "authMessage", "authRecord", "authSave", "authChannel", "authLayout", "authVideoFloat",
            "authOneVideo", "authLeftWindow", "authFile", "authScore", "authEndAlarm", "authDesktopControl"};

    private static final AtomicInteger sNextHandle = new AtomicInteger(1);
    private static ConfServerStub sCurrent;

    final Map<Integer, Session> sessions = new HashMap<>();
    final Map<String, Room> rooms = new LinkedHashMap<>();
    private final Map<Long, String[]> etcFiles = new HashMap<>();
    private final Map<String, Integer> joinConfirmTypes = new HashMap<>();
    private final Map<String, Map<Integer, String>> templateOptions = new HashMap<>();
    /** The "etc" files of each room's template (emoticons, stickers...): room code -> file ids. */
    private final Map<String, List<Long>> templateEtcFiles = new HashMap<>();
    private int nextRoomIndex = 1;
    private long nextFileId = 1;
    final ConfDocsStub docs = new ConfDocsStub(this);
    /** System options as the server's administrator set them (ConfServerProbe), and the invite address. */
    final Map<Integer, int[]> systemOptions = new HashMap<>();
    String inviteUrl;
    /** The sub groups that rooms opened from now on have, as the administrator set them. */
    int templateGroupCount;
    /** The client type (1 PC, 3 phone, 4 tablet) of the remote users that join next. */
    int remoteClientType = 1;

    public static synchronized ConfServerStub current() {
        if (sCurrent == null)
            sCurrent = new ConfServerStub();
        return sCurrent;
    }

    /** Forgets every room and connection (call between tests). */
    public static synchronized void reset() {
        sCurrent = null;
    }

    /** One connection of an MvLib instance. */
    static final class Session {
        final int handle;
        final MvLib lib;
        boolean connected;
        int clientType;
        int specVersion;
        int revVersion;
        String downloadPath = "";
        User user;
        /** Settings the engine keeps for itself (paths, targets, pauses...), by name. */
        final Map<String, Object> settings = new HashMap<>();

        Session(int handle, MvLib lib) {
            this.handle = handle;
            this.lib = lib;
        }
    }

    /** A user of a room; session is null for a remote user added by a test. */
    static final class User {
        int index;
        String id;
        String name;
        int userType;
        int clientType = 1;
        int departNo;
        int channel;
        int status = 4;
        int groupNo;
        int groupChannel;
        int score;
        int audioState;
        int videoState;
        int secondVideoState = 2;
        boolean avatarOn;
        long avatarFileId;
        boolean rejoin;
        String joinTime;
        /** Extended commands, actions and files this user got: "cmd 400 text", "action 1/1", "file a.txt". */
        final List<String> received = new ArrayList<>();
        boolean[] auth = new boolean[AUTH_NAMES.length];
        Session session;
        Room room;
        final Map<Integer, Long> options = new HashMap<>();
        final Map<Integer, String> strOptions = new HashMap<>();
        /** Personal messages this user got, as "sender name: text" (read for remote users). */
        final List<String> inbox = new ArrayList<>();
    }

    /** One conference. */
    static final class Room {
        String code;
        String title;
        String password = "";
        String openerId;
        int index;
        int groupCode;
        int templateId;
        int groupCount;
        long createdAt = System.currentTimeMillis();
        int nextUserIndex = 1;
        final LinkedHashMap<Integer, User> users = new LinkedHashMap<>();
        /** role type -> user index */
        final Map<Integer, Integer> roles = new HashMap<>();
        final Map<Integer, int[]> options = new HashMap<>();
        final Map<Integer, String> strOptions = new HashMap<>();
        final Map<Integer, JsonObject> seats = new LinkedHashMap<>();
        final Set<String> formerUsers = new HashSet<>();
        final List<String> chatLog = new ArrayList<>();
        /** The colour of each chat line, as "#RRGGBB". */
        final List<String> chatColors = new ArrayList<>();
        /** Join approval set by the room's administrator: 0 none, 1 simple, 2 face-to-face. */
        int joinConfirmType;
        /** The join approval messages passed, as "from -> to: kind". */
        final List<String> joinConfirmLog = new ArrayList<>();
        String notice = "";
        int viewMode;
        int viewModeUser;
        int layoutId;
        boolean layoutFixed;
        boolean recording;
        String boardUrl;
        int lockUser = -1;
        /** The media share: its user (-1 none), file, state (2 playing, 1 paused), total and current seconds. */
        int mediaUser = -1;
        String mediaFile = "";
        int mediaState;
        int mediaTotal;
        int mediaPosition;
        boolean mediaVideo;
        /** The web pages users pushed to the room (sendWebPage / sendOpenWebPage), by URL. */
        final List<String> webPages = new ArrayList<>();
        final ConfDocsStub.Docs docs = new ConfDocsStub.Docs();
    }

    // ---------------------------------------------------------------- delivery helpers

    /** A JSON object of key/value pairs; plain values become strings, as the engine sends them. */
    static JsonObject json(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement)
                o.add((String) kv[i], (JsonElement) v);
            else
                o.addProperty((String) kv[i], v == null ? "" : String.valueOf(v));
        }
        return o;
    }

    static byte[] bytes(Object o) {
        return (o == null ? "" : o.toString()).getBytes(StandardCharsets.UTF_8);
    }

    /** Delivers an answer to a connection, on the main Looper, in the order of the calls. */
    void post(Session s, Consumer<MvLib> answer) {
        if (s == null)
            return;
        new Handler(Looper.getMainLooper()).post(() -> answer.accept(s.lib));
    }

    void send(User u, Consumer<MvLib> answer) {
        if (u != null && u.session != null && u.session.connected)
            post(u.session, answer);
    }

    void sendAll(Room r, Consumer<MvLib> answer) {
        for (User u : new ArrayList<>(r.users.values()))
            send(u, answer);
    }

    void sendOthers(User from, Consumer<MvLib> answer) {
        for (User u : new ArrayList<>(from.room.users.values()))
            if (u != from)
                send(u, answer);
    }

    /** The receivers named by a target list: none or 65535 means everyone but the sender. */
    List<User> targets(User from, int[] targetUserIndex) {
        List<User> list = new ArrayList<>();
        boolean all = targetUserIndex == null || targetUserIndex.length == 0;
        for (int t : targetUserIndex == null ? new int[0] : targetUserIndex)
            all |= t == ALL_USERS;
        for (User u : from.room.users.values()) {
            if (all ? u != from : contains(targetUserIndex, u.index))
                list.add(u);
        }
        return list;
    }

    static boolean contains(int[] array, int value) {
        for (int v : array)
            if (v == value)
                return true;
        return false;
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    /** An ARGB colour as the engine writes it: "0x00BBGGRR". */
    static String colorRef(int r, int g, int b) {
        return String.format(Locale.US, "0x00%02X%02X%02X", b & 0xFF, g & 0xFF, r & 0xFF);
    }

    Session session(int handle) {
        return sessions.get(handle);
    }

    /** The user a connection has in a room, or null. */
    User user(int handle) {
        Session s = sessions.get(handle);
        return s == null ? null : s.user;
    }

    // ---------------------------------------------------------------- connection

    synchronized int create(MvLib lib) {
        int handle = sNextHandle.getAndIncrement();
        sessions.put(handle, new Session(handle, lib));
        return handle;
    }

    synchronized void setting(int handle, String name, Object value) {
        Session s = session(handle);
        if (s != null)
            s.settings.put(name, value);
    }

    synchronized void setDownloadPath(int handle, String path) {
        Session s = session(handle);
        if (s != null)
            s.downloadPath = path;
    }

    synchronized void openConnection(int handle, int clientType, String address, int port, int spec, int rev) {
        Session s = session(handle);
        if (s == null)
            return;
        s.clientType = clientType;
        s.specVersion = spec;
        s.revVersion = rev;
        s.settings.put("cps", address + ":" + port);
        // Error 0 is a failed connection: the app offers to reconnect.
        s.connected = address != null && !address.isEmpty() && port > 0 && port < 65536;
        JsonObject answer = json("isSuccess", s.connected, "errorCode", 0,
                "cpsSpecVersion", spec, "cpsRevisionVersion", rev, "libSpecVersion", spec, "libRevisionVersion", rev);
        post(s, lib -> lib.jniOnOpenConnection(bytes(answer)));
    }

    /** Hang-up: the connection's user leaves its room. */
    synchronized void hangUp(int handle) {
        User u = user(handle);
        if (u != null)
            leave(u);
    }

    /** Logout or delete: the user leaves and the connection closes. */
    synchronized void close(int handle) {
        hangUp(handle);
        Session s = sessions.remove(handle);
        if (s != null)
            s.connected = false;
    }

    // ---------------------------------------------------------------- open, join, close

    synchronized void confOpen(int handle, String userID, String userName, String confCode, int groupCode,
                               int departNo, boolean isJoin, int userType, int templateNumber,
                               boolean forceBanish, String title, String options) {
        Session s = session(handle);
        if (s == null)
            return;
        Room room = rooms.get(confCode);
        int error = s.connected ? checkDuplicate(room, userID, s, forceBanish) : 0;
        if (!s.connected || error != 0) {
            JsonObject answer = json("isSuccess", false, "errorCode", error, "confCode", confCode);
            post(s, lib -> lib.jniOnConfOpen(false, bytes(answer)));
            return;
        }
        if (room == null)
            room = openRoom(confCode, title, userID, groupCode, templateNumber, options);
        JsonObject answer = roomInfo(room, s);
        post(s, lib -> lib.jniOnConfOpen(true, bytes(answer)));
        if (isJoin)
            join(s, room, userID, userName, userType, departNo);
    }

    synchronized void confJoin(int handle, String userID, String userName, String confCode, int departNo,
                               boolean forceBanish, int userType, String roomPwd) {
        Session s = session(handle);
        if (s == null)
            return;
        Room room = rooms.get(confCode);
        int error;
        if (!s.connected)
            error = 0;
        else if (room == null)
            error = ERR_NO_CONFERENCE;
        else if (!room.password.isEmpty() && !room.password.equals(roomPwd))
            error = ERR_WRONG_PASSWORD;
        else
            error = checkDuplicate(room, userID, s, forceBanish);
        if (!s.connected || error != 0) {
            JsonObject answer = json("isSuccess", false, "errorCode", error, "confCode", confCode, "roomIndex", 0);
            post(s, lib -> lib.jniOnConfJoin(false, bytes(answer)));
            return;
        }
        join(s, room, userID, userName, userType, departNo);
    }

    /**
     * A second login of a user already in the room (from the app or, for a remote user, from
     * another device) is refused (1102) unless the new one forces it; then the old one is banished.
     */
    private int checkDuplicate(Room room, String userID, Session s, boolean forceBanish) {
        User old = room == null ? null : findUser(room, userID);
        if (old == null || old.session == s)
            return 0;
        if (!forceBanish)
            return ERR_DUPLICATE_LOGIN;
        Session oldSession = old.session;
        post(oldSession, MvLib::jniOnLoginBanish);
        leave(old);
        // the room stays open for the user who takes the place
        rooms.putIfAbsent(room.code, room);
        return 0;
    }

    static User findUser(Room room, String userID) {
        for (User u : room.users.values())
            if (u.id != null && u.id.equals(userID))
                return u;
        return null;
    }

    private Room openRoom(String confCode, String title, String openerId, int groupCode, int templateId, String options) {
        Room room = new Room();
        room.code = confCode;
        room.title = title == null || title.isEmpty() ? confCode : title;
        room.openerId = openerId;
        room.index = nextRoomIndex++;
        room.groupCode = groupCode;
        room.templateId = templateId;
        RoomTemplate.apply(room);
        room.joinConfirmType = joinConfirmTypes.getOrDefault(confCode, 0);
        for (Map.Entry<Integer, String> t : templateOptions.getOrDefault(confCode, new HashMap<>()).entrySet()) {
            room.strOptions.put(t.getKey(), t.getValue());
            int[] values = parseInts(t.getValue());
            if (values != null)
                room.options.put(t.getKey(), values);
        }
        room.groupCount = templateGroupCount;
        // The opener's options: "code=v1,v2&code=text" (8208 is the room password).
        if (options != null) {
            for (String pair : options.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length < 2 || !kv[0].trim().matches("\\d+"))
                    continue;
                int code = Integer.parseInt(kv[0].trim());
                room.strOptions.put(code, kv[1]);
                int[] values = parseInts(kv[1]);
                if (values != null)
                    room.options.put(code, values);
            }
        }
        if (room.strOptions.containsKey(8208))
            room.password = room.strOptions.get(8208);
        docs.openRoom(room);
        rooms.put(confCode, room);
        return room;
    }

    private static int[] parseInts(String text) {
        String[] parts = text.split(",");
        int[] values = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            if (!parts[i].trim().matches("-?\\d+"))
                return null;
            values[i] = Integer.parseInt(parts[i].trim());
        }
        return values;
    }

    /** The room part of the open and join answers (ConfJoinResponse). */
    private JsonObject roomInfo(Room room, Session s) {
        JsonObject o = json("isSuccess", true, "errorCode", 0, "confCode", room.code, "roomIndex", room.index,
                "roomType", 0, "roomSpecVersion", s == null ? 0 : s.specVersion,
                "roomRevisionVersion", s == null ? 0 : s.revVersion,
                "elapsedTime", (System.currentTimeMillis() - room.createdAt) / 1000,
                "startTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(room.createdAt)),
                "estimatedEndTime", option(room, 4160, 1), "joinAfterConfirmType", room.joinConfirmType,
                // the smart pen is in use where the room's template or its pen-mode option (4112, slot 7) allows it
                "neoPenUse", RoomTemplate.penUse(room.templateId) || option(room, 4112, 7) != 0 ? 1 : 0,
                "groupCode", room.groupCode, "groupCount", room.groupCount, "templateID", room.templateId,
                "firstPresiderID", room.openerId, "addWhiteboardUse", 1,
                "whiteBoardSizeX", ConfDocsStub.BOARD_WIDTH, "whiteBoardSizeY", ConfDocsStub.BOARD_HEIGHT,
                "bitmapDrawUse", 0, "isBridge", false, "noteMode", 0);
        // the room timer: a room with timer presets (option 4161) or a set timer (4162 "number,time",
        // 4163 its state) uses it
        String timer = room.strOptions.get(4162);
        int[] set = timer == null ? null : parseInts(timer);
        boolean timerSet = set != null && set.length >= 2;
        o.addProperty("timerUse", timerSet || room.strOptions.containsKey(4161) ? "1" : "0");
        o.addProperty("timerNo", String.valueOf(timerSet ? set[0] : 0));
        o.addProperty("timerTotalTime", String.valueOf(timerSet ? set[1] : 0));
        o.addProperty("timerState", String.valueOf(option(room, 4163, 0)));
        o.addProperty("timerElapsedTime", "0");
        return o;
    }

    private void join(Session s, Room room, String userID, String userName, int userType, int departNo) {
        User u = new User();
        u.index = room.nextUserIndex++;
        u.id = userID;
        u.name = userName == null || userName.isEmpty() ? userID : userName;
        u.userType = userType;
        u.departNo = departNo;
        u.clientType = remoteClientType;
        u.channel = freeChannel(room);
        u.rejoin = room.formerUsers.contains(userID);
        u.joinTime = now("yyyy/M/d-H:m:s");
        u.auth = RoomTemplate.baseAuth(userType);
        u.room = room;
        u.session = s;
        if (s != null) {
            u.clientType = s.clientType;
            s.user = u;
        }
        boolean presider = !room.roles.containsKey(ROLE_PRESIDER) && userID.equals(room.openerId);
        room.users.put(u.index, u);
        if (presider)
            room.roles.put(ROLE_PRESIDER, u.index);

        if (s != null) {
            JsonObject info = roomInfo(room, s);
            String roleAuth = RoomTemplate.roleAuth().toString();
            String layouts = RoomTemplate.layouts().toString();
            String buttons = RoomTemplate.customButtons(room.templateId).toString();
            JsonObject titlePwd = json("title", room.title, "pwd", room.password);
            String created = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(room.createdAt));
            post(s, lib -> lib.jniOnConfJoin(true, bytes(info)));
            post(s, lib -> lib.jniOnAuthInfo(true, 0, bytes(roleAuth)));
            post(s, lib -> lib.jniOnSupportMvConfType(bytes(layouts)));
            String qualities = RoomTemplate.videoQualities().toString();
            post(s, lib -> lib.jniOnSupportVideoQuality(bytes(qualities)));
            post(s, lib -> lib.jniOnCustomButtonInfo(bytes(buttons)));
            post(s, lib -> lib.jniOnTitlePwdChanged(bytes(titlePwd)));
            post(s, lib -> lib.jniOnConfCreateTime(bytes(created)));
            // the room's text options (template, opener's, set since: addresses, lists); number options are read with getConfOptionArray
            for (Map.Entry<Integer, String> text : room.strOptions.entrySet()) {
                int type = text.getKey();
                byte[] value = bytes(text.getValue());
                if (parseInts(text.getValue()) == null)
                    post(s, lib -> lib.jniOnConfOptionStr(type, value));
            }
            // my own entry first (the others' entries compare with mine), then everyone else's
            JsonObject me = userJson(u, true, true);
            post(s, lib -> lib.jniOnInfoRoomUser(true, bytes(me)));
            for (User other : room.users.values()) {
                if (other == u)
                    continue;
                JsonObject entry = userJson(other, false, true);
                post(s, lib -> lib.jniOnInfoRoomUser(true, bytes(entry)));
            }
            for (Map.Entry<Integer, Integer> role : room.roles.entrySet()) {
                User holder = room.users.get(role.getValue());
                JsonObject r = roleJson(holder, ALL_USERS, role.getKey(), 1);
                post(s, lib -> lib.jniOnConfRole(bytes(r)));
            }
            if (!room.seats.isEmpty()) {
                JsonArray seats = new JsonArray();
                for (JsonObject seat : room.seats.values())
                    seats.add(seat);
                JsonObject all = json("seat", seats);
                post(s, lib -> lib.jniOnConfSeat(bytes(all)));
            }
            // the room's mode, video (0) too: the app has none (-1) until it is told
            JsonObject mode = json("userIndex", room.viewModeUser, "newMode", room.viewMode, "groupNo", 0);
            post(s, lib -> lib.jniOnViewMode(bytes(mode)));
            if (!room.notice.isEmpty()) {
                JsonObject notice = json("msgType", 1, "senderID", room.openerId, "msg", room.notice);
                post(s, lib -> lib.jniOnNoticeMsg(bytes(notice)));
            }
            if (room.boardUrl != null) {
                String url = room.boardUrl;
                post(s, lib -> lib.jniOnBoardUrl(bytes(url)));
            }
        }
        // the others see the newcomer (and its role)
        JsonObject entry = userJson(u, false, true);
        sendOthers(u, lib -> lib.jniOnInfoRoomUser(true, bytes(entry)));
        if (presider) {
            JsonObject r = roleJson(u, ALL_USERS, ROLE_PRESIDER, 1);
            sendOthers(u, lib -> lib.jniOnConfRole(bytes(r)));
        }
        updateLayout(room, u);
        if (s != null) {
            post(s, MvLib::jniOnConfReady);
            docs.sendAll(room, u);
            sendEtcFiles(s, room);
        }
    }

    /** The room's etc file list, then each file lands in the engine's download path. */
    private void sendEtcFiles(Session s, Room room) {
        List<Long> ids = templateEtcFiles.getOrDefault(room.code, new ArrayList<>());
        if (ids.isEmpty())
            return;
        JsonArray list = new JsonArray();
        int order = 1;
        for (long id : ids) {
            String[] f = etcFiles.get(id);
            list.add(json("fileID", id, "fileGroupID", 0, "fileOrder", order++, "fileType", f[2],
                    "orgFileName", new File(f[0]).getName(), "path", new File(s.downloadPath, String.valueOf(id)).getPath(),
                    "title", f[1]));
        }
        post(s, lib -> lib.jniOnEtcFileList(bytes(list)));
        for (long id : ids)
            requestFileDownload(s.handle, id);
    }

    /** The first free video channel, from 0 as the app reads them; 65535: no seat left. */
    static int freeChannel(Room room) {
        for (int c = 0; c < GRID_LAYOUTS[GRID_LAYOUTS.length - 1]; c++) {
            boolean used = false;
            for (User u : room.users.values())
                used |= u.channel == c;
            if (!used)
                return c;
        }
        return 0xFFFF;
    }

    /** A room user as onInfoRoomUser reads it (ConfUser); every value is a string. */
    JsonObject userJson(User u, boolean mine, boolean enter) {
        return json("userIndex", u.index, "channel", u.channel, "userType", u.userType, "userStatus", u.status,
                "isEnter", enter, "isRejoin", u.rejoin, "userID", u.id, "userName", u.name,
                "departNo", u.departNo, "isJoinConfirmRequired", u.room != null && u.room.joinConfirmType != 0, "clientType", u.clientType,
                "audioState", u.audioState, "videoState", u.videoState, "secondVideoState", u.secondVideoState,
                "joinTime", u.joinTime, "isMyInfo", mine, "score", u.score, "avatarFileID", u.avatarFileId,
                "avatarOn", u.avatarOn, "groupNo", u.groupNo, "groupChannel", u.groupChannel,
                "authInfo", authJson(u.auth));
    }

    static JsonObject authJson(boolean[] auth) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < AUTH_NAMES.length; i++)
            o.addProperty(AUTH_NAMES[i], String.valueOf(auth[i]));
        return o;
    }

    static JsonObject roleJson(User u, int reqUserIndex, int type, int set) {
        return json("channel", u == null ? 0xFFFF : u.channel, "userIndex", u == null ? ALL_USERS : u.index,
                "reqUserIndex", reqUserIndex, "set", set, "type", type);
    }

    /**
     * A user leaves: the others get the user's entry with isEnter false. A room left empty
     * closes.
     */
    void leave(User u) {
        Room room = u.room;
        if (room == null || room.users.remove(u.index) == null)
            return;
        room.formerUsers.add(u.id);
        room.roles.values().removeIf(index -> index == u.index);
        if (room.lockUser == u.index)
            room.lockUser = -1;
        if (u.session != null)
            u.session.user = null;
        u.room = null;
        JsonObject entry = userJson(u, false, false);
        for (User other : new ArrayList<>(room.users.values()))
            send(other, lib -> lib.jniOnInfoRoomUser(true, bytes(entry)));
        if (room.users.isEmpty())
            rooms.remove(room.code);
        else
            updateLayout(room, null);
    }

    /** Closes a room for everyone in it, the closer too when it is in the room. */
    private void closeRoom(Room room, User closer, int reason) {
        for (User u : new ArrayList<>(room.users.values())) {
            send(u, lib -> lib.jniOnConfClose(reason));
            if (u.session != null)
                u.session.user = null;
            u.room = null;
        }
        room.users.clear();
        rooms.remove(room.code);
    }

    synchronized void confClose(int handle, String userID, String confCode) {
        Room room = rooms.get(confCode);
        if (room == null)
            return;
        User closer = findUser(room, userID);
        Integer presider = room.roles.get(ROLE_PRESIDER);
        boolean allowed = userID != null && (userID.equals(room.openerId)
                || (closer != null && presider != null && presider == closer.index));
        if (allowed)
            closeRoom(room, closer, CONFCLOSE_BYCREATOR);
    }

    synchronized void confDelete(int handle, int roomIndex, int reason) {
        User u = user(handle);
        if (u != null && u.room.index == roomIndex)
            confClose(handle, u.id, u.room.code);
    }

    synchronized void userBanish(int handle, int reason, int[] targetUserIndex) {
        User from = user(handle);
        if (from == null || targetUserIndex == null)
            return;
        for (int index : targetUserIndex) {
            User target = from.room.users.get(index);
            if (target == null)
                continue;
            send(target, lib -> lib.jniOnQuitRoomUser(index, reason));
            leave(target);
        }
    }

    synchronized void quitRoomUser(int handle, int userIndex, int reason) {
        User from = user(handle);
        if (from == null)
            return;
        if (from.index == userIndex)
            leave(from);
        else
            userBanish(handle, reason, new int[]{userIndex});
    }

    // ---------------------------------------------------------------- layout

    /**
     * The room's video layout: the smallest grid holding every user, until someone picks one.
     * Sent to everyone when it changes, and to a newcomer in any case.
     */
    void updateLayout(Room room, User newcomer) {
        int id = room.layoutId;
        if (!room.layoutFixed) {
            id = GRID_LAYOUTS[GRID_LAYOUTS.length - 1];
            for (int count : GRID_LAYOUTS) {
                if (count >= room.users.size()) {
                    id = count;
                    break;
                }
            }
        }
        boolean changed = id != room.layoutId;
        room.layoutId = id;
        JsonObject layout = layoutJson(room);
        if (changed)
            sendAll(room, lib -> lib.jniOnLayoutTypeChanged(bytes(layout)));
        else if (newcomer != null)
            send(newcomer, lib -> lib.jniOnLayoutTypeChanged(bytes(layout)));
    }

    static JsonObject layoutJson(Room room) {
        return json("layoutID", room.layoutId, "videoCount", room.layoutId, "videoWidth", VIDEO_WIDTH,
                "videoHeight", VIDEO_HEIGHT, "isLeftVideoMode", false);
    }

    synchronized void videoLayout(int handle, int layoutType) {
        User u = user(handle);
        if (u == null)
            return;
        int id = GRID_LAYOUTS[GRID_LAYOUTS.length - 1];
        for (int count : GRID_LAYOUTS) {
            if (count >= layoutType) {
                id = count;
                break;
            }
        }
        u.room.layoutFixed = true;
        u.room.layoutId = id;
        JsonObject layout = layoutJson(u.room);
        sendAll(u.room, lib -> lib.jniOnLayoutTypeChanged(bytes(layout)));
    }

    synchronized void asyncLayoutInfoRequest(int handle) {
        User u = user(handle);
        if (u != null) {
            JsonObject layout = layoutJson(u.room);
            send(u, lib -> lib.jniOnLayoutTypeChanged(bytes(layout)));
        }
    }

    // ---------------------------------------------------------------- users, roles, seats

    synchronized void userReady(int handle) {
        userStatus(handle, -1, 5, 0);
    }

    synchronized void userStatus(int handle, int userIndex, int status, int reason) {
        User from = user(handle);
        if (from == null)
            return;
        User u = userIndex < 0 ? from : from.room.users.get(userIndex);
        if (u == null)
            return;
        u.status = status;
        int index = u.index;
        sendAll(from.room, lib -> lib.jniOnUserStatus(index, status, reason));
    }

    /** Pausing what the user sends: device 0 camera, 1 mic; state 0 on, 1 stopped. */
    synchronized void pauseSend(int handle, int deviceType, boolean pause) {
        setting(handle, deviceType == 0 ? "pauseSendVideo" : "pauseSendAudio", pause);
        User u = user(handle);
        if (u == null)
            return;
        int state = pause ? 1 : 0;
        if (deviceType == 0)
            u.videoState = state;
        else
            u.audioState = state;
        JsonObject info = json("channel", u.channel, "userIndex", u.index, "deviceType", deviceType, "deviceState", state);
        sendAll(u.room, lib -> lib.jniOnUserDeviceInfo(bytes(info)));
    }

    synchronized void avatarOn(int handle, boolean on) {
        User u = user(handle);
        if (u == null)
            return;
        u.avatarOn = on;
        int index = u.index;
        sendAll(u.room, lib -> lib.jniOnAvatarOn(on ? 1 : 0, index));
    }

    synchronized void penState(int handle, boolean exist, boolean connect) {
        User u = user(handle);
        if (u == null)
            return;
        int index = u.index;
        sendAll(u.room, lib -> lib.jniOnPenState(index, exist ? 1 : 0, connect ? 1 : 0));
    }

    synchronized void changeAlias(int handle, int userIndex, String alias) {
        User from = user(handle);
        User u = from == null ? null : from.room.users.get(userIndex);
        if (u == null)
            return;
        u.name = alias;
        JsonObject changed = json("userIndex", userIndex, "userName", alias);
        sendAll(from.room, lib -> lib.jniOnChangedAlias(bytes(changed)));
    }

    synchronized void channelChange(int handle, int fromUserIndex, int toChannel) {
        User from = user(handle);
        User u = from == null ? null : from.room.users.get(fromUserIndex);
        if (u == null)
            return;
        // a user on the wanted channel swaps places with the moving one; 65535 (off the layout) holds any number
        for (User other : from.room.users.values())
            if (other != u && other.channel == toChannel && toChannel != 0xFFFF)
                other.channel = u.channel;
        u.channel = toChannel;
        int group = u.groupNo;
        sendAll(from.room, lib -> lib.jniOnChannelChanged(true, fromUserIndex, toChannel, group));
    }

    /**
     * Sub groups 1..groupCount of the room (0 is the main group): the user takes the channel after
     * the group's last (from 0).
     */
    synchronized void groupJoin(int handle, int userIndex, int groupNo) {
        User from = user(handle);
        User u = from == null ? null : from.room.users.get(userIndex);
        if (u == null || groupNo < 0 || groupNo > from.room.groupCount)
            return;
        int channel = 0;
        if (groupNo != 0) {
            for (User other : from.room.users.values())
                if (other != u && other.groupNo == groupNo && other.groupChannel >= channel)
                    channel = other.groupChannel + 1;
        }
        u.groupNo = groupNo;
        u.groupChannel = channel;
        JsonObject join = json("userIndex", userIndex, "groupNo", groupNo, "groupChannel", channel,
                "layoutId", from.room.layoutId, "viewMode", from.room.viewMode);
        sendAll(from.room, lib -> lib.jniOnGroupJoin(bytes(join)));
    }

    /**
     * Roles: set 1 gives the role (taken from its holder), 0 releases it, 2 asks the presider for
     * it, 3 refuses a request (to the asker).
     */
    synchronized void confRole(int handle, int userIndex, int reqUserIndex, int channel, int type, int isSet) {
        User from = user(handle);
        if (from == null)
            return;
        Room room = from.room;
        User u = room.users.get(userIndex);
        JsonObject r = roleJson(u, reqUserIndex, type, isSet);
        if (u == null)
            r.addProperty("channel", String.valueOf(channel));
        switch (isSet) {
            case 1:
                if (u == null)
                    return;
                room.roles.put(type, userIndex);
                sendAll(room, lib -> lib.jniOnConfRole(bytes(r)));
                break;
            case 0:
                if (room.roles.get(type) == null)
                    return;
                r.addProperty("userIndex", String.valueOf(room.roles.remove(type)));
                sendAll(room, lib -> lib.jniOnConfRole(bytes(r)));
                break;
            case 2:
                Integer presider = room.roles.get(ROLE_PRESIDER);
                if (presider != null)
                    send(room.users.get(presider), lib -> lib.jniOnConfRole(bytes(r)));
                break;
            default:
                send(u, lib -> lib.jniOnConfRole(bytes(r)));
                break;
        }
    }

    /** Fixed seats: set 1 takes the channel, 0 frees it, others move or rename it. */
    synchronized void confSeat(int handle, int channel, String userID, String userName, int type, int isSet) {
        User from = user(handle);
        if (from == null)
            return;
        JsonObject seat = json("channel", channel, "set", isSet, "userID", userID, "type", type, "userName", userName);
        if (isSet == 0)
            from.room.seats.remove(channel);
        else
            from.room.seats.put(channel, seat);
        JsonArray list = new JsonArray();
        list.add(seat);
        JsonObject answer = json("seat", list);
        sendAll(from.room, lib -> lib.jniOnConfSeat(bytes(answer)));
    }

    synchronized void authControl(int handle, int userIndex, int deviceType, boolean isOn) {
        User from = user(handle);
        if (from == null)
            return;
        JsonObject control = json("deviceType", deviceType, "isOn", isOn, "userIndex", userIndex);
        for (User u : targets(from, new int[]{userIndex})) {
            send(u, lib -> lib.jniOnAuthControl(bytes(control)));
            // a remote user's client obeys: its camera (0) or mic (1) goes on or off
            if (u.session == null && (deviceType == 0 || deviceType == 1)) {
                int state = isOn ? 0 : 1;
                if (deviceType == 0)
                    u.videoState = state;
                else
                    u.audioState = state;
                JsonObject info = json("channel", u.channel, "userIndex", u.index, "deviceType", deviceType,
                        "deviceState", state);
                sendAll(from.room, lib -> lib.jniOnUserDeviceInfo(bytes(info)));
            }
        }
    }

    /** A user's rights (answer to a request, refusal...), passed on to the others. */
    synchronized void authInfo(int handle, int cmd, MvLibAuthInfo info) {
        User from = user(handle);
        if (from == null || info == null)
            return;
        boolean[] auth = {info.mAuthHost, info.mAuthGrant, info.mAuthControl, info.mAuthInvite, info.mAuthOut,
                info.mAuthClose, info.mAuthMode, info.mAuthShare, info.mAuthDraw, info.mAuthEraseAll, info.mAuthAudio,
                info.mAuthChat, info.mAuthMessage, info.mAuthRecord, info.mAuthSave, info.mAuthChannel, info.mAuthLayout,
                info.mAuthVideoFloat, info.mAuthOneVideo, info.mAuthLeftWindow, info.mAuthFile, info.mAuthScore,
                info.mAuthEndAlarm, false};
        JsonObject o = authJson(auth);
        o.addProperty("userIndex", String.valueOf(from.index));
        sendOthers(from, lib -> lib.jniOnAuthInfo(true, cmd, bytes(o)));
    }

    // ---------------------------------------------------------------- options

    /** A room option, from the room or (no room yet) the template; a missing one reads {0}. */
    static int[] optionArray(Room room, int type) {
        int[] values = room != null ? room.options.get(type) : RoomTemplate.OPTIONS.get(type);
        return values == null ? new int[1] : values.clone();
    }

    static int option(Room room, int type, int slot) {
        int[] values = optionArray(room, type);
        return slot < values.length ? values[slot] : 0;
    }

    synchronized int[] confOptionArray(int handle, int type) {
        User u = user(handle);
        return optionArray(u == null ? null : u.room, type);
    }

    /** One value: these codes keep their on/off value in slot 1, the rest in slot 0. */
    synchronized boolean confOption(int handle, int type, int value, int etc) {
        User u = user(handle);
        if (u == null)
            return false;
        int slot = (type == 4262 || type == 4608 || type == 4752 || type == 8544) ? 1 : 0;
        int[] values = optionArray(u.room, type);
        if (values.length <= slot)
            values = Arrays.copyOf(values, slot + 1);
        values[slot] = value;
        u.room.options.put(type, values);
        int sender = u.index;
        int group = u.groupNo;
        sendAll(u.room, lib -> lib.jniOnConfOption(type, value, etc, sender, group));
        return true;
    }

    synchronized boolean confOptions(int handle, int type, int[] values) {
        User u = user(handle);
        if (u == null || values == null)
            return false;
        int[] copy = values.clone();
        u.room.options.put(type, copy);
        sendAll(u.room, lib -> lib.jniOnConfOptionArray(type, copy.clone()));
        return true;
    }

    synchronized boolean confOptionStr(int handle, int type, String value) {
        User u = user(handle);
        if (u == null || value == null)
            return false;
        u.room.strOptions.put(type, value);
        sendAll(u.room, lib -> lib.jniOnConfOptionStr(type, bytes(value)));
        return true;
    }

    /** User options: rights (16384-16407), score (16497 add, 16498 take), avatar file (16512)... */
    synchronized boolean userOption(int handle, int userIndex, int type, long value) {
        return userOption(user(handle), userIndex, type, value);
    }

    private boolean userOption(User from, int userIndex, int type, long value) {
        User u = from == null ? null : from.room.users.get(userIndex);
        if (u == null)
            return false;
        u.options.put(type, value);
        if (type >= 16384 && type < 16384 + AUTH_NAMES.length)
            u.auth[type - 16384] = value == 1;
        else if (type == 16497)
            u.score += (int) value;
        else if (type == 16498)
            u.score -= (int) value;
        else if (type == 16512)
            u.avatarFileId = value;
        sendAll(from.room, lib -> lib.jniOnUserOption(userIndex, type, (int) value));
        return true;
    }

    synchronized boolean userOptionStr(int handle, int userIndex, int type, String value) {
        User from = user(handle);
        User u = from == null ? null : from.room.users.get(userIndex);
        if (u == null)
            return false;
        u.strOptions.put(type, value);
        JsonObject changed = json("userIndex", userIndex, "optionType", type, "value", value);
        sendAll(from.room, lib -> lib.jniOnChangeUserOption(bytes(changed)));
        return true;
    }

    /** A request goes to the presider, who answers with a user option or a response. */
    synchronized boolean requestUserOption(int handle, int userIndex, int type, int value) {
        User from = user(handle);
        Integer presider = from == null ? null : from.room.roles.get(ROLE_PRESIDER);
        if (presider == null)
            return false;
        send(from.room.users.get(presider), lib -> lib.jniOnRequestUserOption(userIndex, type, value));
        return true;
    }

    synchronized boolean responseUserOption(int handle, int userIndex, int type, int value) {
        User from = user(handle);
        User u = from == null ? null : from.room.users.get(userIndex);
        if (u == null)
            return false;
        send(u, lib -> lib.jniOnResponseUserOption(userIndex, type, value));
        return true;
    }

    // ---------------------------------------------------------------- messages

    /** A chat line reaches every other user of the room (the sender shows its own line itself). */
    synchronized void textChat(int handle, String text, int langType, int color) {
        User u = user(handle);
        if (u == null)
            return;
        // the engine takes the colour as a COLORREF (0x00BBGGRR)
        chat(u, text, langType, colorRef(color, color >> 8, color >> 16));
    }

    private void chat(User u, String text, int langType, String color) {
        u.room.chatLog.add(u.name + ": " + text);
        u.room.chatColors.add("#" + color.substring(8, 10) + color.substring(6, 8) + color.substring(4, 6));
        JsonObject line = json("time", now("HH:mm"), "user_index", u.index, "name", u.name, "text", text,
                "color", color, "langType", langType);
        sendOthers(u, lib -> lib.jniOnTextChat(true, bytes(line)));
    }

    /** The notice (type 1) is kept for later comers; a message to all (type 0) is not. */
    synchronized void noticeMsg(int handle, int msgType, String userID, String msg) {
        User u = user(handle);
        if (u == null)
            return;
        if (msgType == 1)
            u.room.notice = msg == null ? "" : msg;
        JsonObject notice = json("msgType", msgType, "senderID", userID, "msg", msg);
        sendOthers(u, lib -> lib.jniOnNoticeMsg(bytes(notice)));
    }

    synchronized void transMsg(int handle, int receiverUserIndex, String msg) {
        User u = user(handle);
        if (u == null)
            return;
        JsonObject message = json("senderUserIndex", u.index, "receiverUserIndex", receiverUserIndex, "msg", msg);
        User to = u.room.users.get(receiverUserIndex);
        if (to != null)
            to.inbox.add(u.name + ": " + msg);
        send(to, lib -> lib.jniOnTransMsg(bytes(message)));
    }

    synchronized void extAction(int handle, boolean info, int what, int how, int req, int actionUser,
                                byte[] extData, int[] targetUserIndex) {
        User u = user(handle);
        if (u == null)
            return;
        JsonObject action = json("actionWhat", what, "actionHow", how, "reqUserIndex", req, "actionUserIndex", actionUser);
        for (User t : targets(u, targetUserIndex)) {
            t.received.add("action " + what + "/" + how);
            if (info)
                send(t, lib -> lib.jniOnExtActionInfo(bytes(action), extData));
            else
                send(t, lib -> lib.jniOnExtAction(bytes(action), extData));
        }
    }

    synchronized void extBodaMessage(int handle, MvLibBodaMessage msg, byte[] extData, int[] targetUserIndex) {
        User u = user(handle);
        if (u == null || msg == null)
            return;
        JsonObject message = json("messageType", msg.mMessageType, "senderUserIndex", u.index);
        for (User t : targets(u, targetUserIndex))
            send(t, lib -> lib.jniOnExtBodaMessage(bytes(message), extData));
    }

    /**
     * An extended command goes to the user it names (mRecvType) or, for 65535, to everyone else,
     * stamped with its sender.
     */
    synchronized void cmdExtend(int handle, MvLibExtendMsg msg) {
        User u = user(handle);
        if (u == null || msg == null)
            return;
        byte[] data = msg.mString ? bytes(msg.mStrData) : msg.mBinData;
        int sender = u.index;
        for (User t : targets(u, new int[]{msg.mRecvType})) {
            t.received.add("cmd " + msg.mExtCMD + (msg.mString ? " " + msg.mStrData : ""));
            send(t, lib -> lib.jniOnCmdExtend(msg.mExcept, msg.mSave, msg.mString, msg.mCastType,
                    msg.mRecvType, sender, msg.mExtCMD, data));
        }
    }

    synchronized void joinConfirm(int handle, String kind, int[] targetUserIndex, String reason) {
        joinConfirm(user(handle), kind, targetUserIndex, reason);
    }

    private void joinConfirm(User u, String kind, int[] targetUserIndex, String reason) {
        if (u == null || targetUserIndex == null)
            return;
        for (User t : targets(u, targetUserIndex)) {
            u.room.joinConfirmLog.add(u.name + " -> " + t.name + ": " + kind);
            switch (kind) {
                case "request":
                    JsonObject asker = userJson(u, false, true);
                    send(t, lib -> lib.jniOnJoinConfirmRequest(bytes(asker)));
                    break;
                case "accept":
                    send(t, MvLib::jniOnJoinConfirmAccept);
                    // a remote user's client enters as the app's would: everyone lists her, then she is ready
                    if (t.session == null) {
                        t.status = 5;
                        JsonObject entry = userJson(t, false, true);
                        int index = t.index;
                        sendAll(u.room, lib -> lib.jniOnInfoRoomUser(true, bytes(entry)));
                        sendAll(u.room, lib -> lib.jniOnUserStatus(index, 5, 0));
                    }
                    break;
                case "reject":
                    send(t, lib -> lib.jniOnJoinConfirmReject(bytes(reason)));
                    // a denied remote user's client leaves the room
                    if (t.session == null)
                        leave(t);
                    break;
                case "defer":
                    send(t, MvLib::jniOnJoinConfirmDefer);
                    break;
                default:
                    send(t, MvLib::jniOnJoinConfirmFace2Face);
                    break;
            }
        }
    }

    synchronized void webPage(int handle, int pageType, int recvUserIndex, int width, int height, boolean needUserId,
                              boolean needUserName, boolean needConfCode, boolean needTitle, String url, boolean includeMe) {
        User u = user(handle);
        if (u == null)
            return;
        u.room.webPages.add(url);
        JsonObject page = json("url", url, "webPageType", pageType, "windowWidth", width, "windowHeight", height,
                "recvUserIndex", recvUserIndex, "needUserID", needUserId, "needUserName", needUserName,
                "needTitle", needTitle, "needConfCode", needConfCode);
        for (User t : targets(u, new int[]{recvUserIndex}))
            send(t, lib -> lib.jniOnWebPage(bytes(page)));
        if (includeMe)
            send(u, lib -> lib.jniOnWebPage(bytes(page)));
    }

    synchronized void openWebPage(int handle, boolean duplicate, int browserType, int width, int height,
                                  String title, String url, boolean includeMe) {
        User u = user(handle);
        if (u == null)
            return;
        u.room.webPages.add(url);
        JsonObject page = json("target", 0, "duplicate", duplicate, "uri", url, "url", url, "title", title,
                "name", u.name, "browserType", browserType, "width", width, "height", height, "duplicationShow", 0);
        sendOthers(u, lib -> lib.jniOnOpenWebPage(bytes(page)));
        if (includeMe)
            send(u, lib -> lib.jniOnOpenWebPage(bytes(page)));
    }

    synchronized void remoteSetting(int handle, int control, int target, int spk, int mic, boolean pauseSpk,
                                    boolean pauseMic, boolean pauseVideo, int framerate) {
        User u = user(handle);
        if (u == null)
            return;
        // the target's reply goes back to the controller (1); a controller's setting to the target (2)
        boolean reply = u.index == target;
        JsonObject setting = json("msgType", reply ? 1 : 2, "controlUserIndex", control, "targetUserIndex", target,
                "micVolume", mic, "spkVolume", spk, "isPauseMic", pauseMic, "isPauseSpk", pauseSpk,
                "isPauseVideo", pauseVideo, "framerate", framerate);
        send(u.room.users.get(reply ? control : target), lib -> lib.jniOnRemoteSetting(bytes(setting)));
    }

    // ---------------------------------------------------------------- room state

    synchronized void viewMode(int handle, int mode) {
        User u = user(handle);
        if (u == null)
            return;
        u.room.viewMode = mode;
        u.room.viewModeUser = u.index;
        JsonObject change = json("userIndex", u.index, "newMode", mode, "groupNo", u.groupNo);
        sendAll(u.room, lib -> lib.jniOnViewMode(bytes(change)));
    }

    synchronized void oneVideo(int handle, boolean isStart, int userIndex) {
        User u = user(handle);
        if (u != null)
            sendAll(u.room, lib -> lib.jniOnOneVideo(isStart, userIndex));
    }

    synchronized void screenShareInfo(int handle, boolean isStart) {
        User u = user(handle);
        if (u == null)
            return;
        JsonObject share = json("userIndex", u.index, "isStart", isStart, "isPause", false);
        sendOthers(u, lib -> lib.jniOnScreenShareInfo(bytes(share)));
    }

    synchronized void mediaShareStop(int handle) {
        User u = user(handle);
        if (u == null)
            return;
        u.room.mediaUser = -1;
        u.room.mediaState = 0;
        JsonObject share = json("userIndex", u.index, "playState", 0, "isState", true, "fileName", "",
                "totalPlayTime", 0, "currentPlayTime", 0);
        sendOthers(u, lib -> lib.jniOnMediaShareInfo(true, bytes(share)));
    }

    /** The user whose engine is linked (nativeLinkMvLibRtp) to the media engine of this key. */
    private User userOfRtp(int rtpKey) {
        for (Session s : sessions.values()) {
            Object h = s.settings.get("rtp");
            if (h instanceof java.nio.ByteBuffer && ((java.nio.ByteBuffer) h).getInt(0) == rtpKey)
                return s.user;
        }
        return null;
    }

    private JsonObject mediaJson(Room r, boolean isState) {
        return json("userIndex", r.mediaUser, "playState", r.mediaState, "isState", isState, "fileName", r.mediaFile,
                "totalPlayTime", r.mediaTotal, "currentPlayTime", r.mediaPosition, "hasVideo", r.mediaVideo,
                "isMove", false, "isMute", false, "speed", 1);
    }

    /** The media engine started streaming a file into the room: everyone gets the share's info. */
    synchronized void mediaShareStart(int rtpKey, String fileName, int totalSeconds, boolean hasVideo) {
        User u = userOfRtp(rtpKey);
        if (u == null)
            return;
        Room r = u.room;
        r.mediaUser = u.index;
        r.mediaFile = fileName;
        r.mediaState = 2;
        r.mediaTotal = totalSeconds;
        r.mediaPosition = 0;
        r.mediaVideo = hasVideo;
        JsonObject info = mediaJson(r, false);
        sendAll(r, lib -> lib.jniOnMediaShareInfo(true, bytes(info)));
    }

    /** The sharer paused (1) or resumed (2), or moved to a second: everyone gets the change. */
    synchronized void mediaShareChange(int rtpKey, Boolean pause, Integer seconds) {
        User u = userOfRtp(rtpKey);
        if (u == null || u.room.mediaUser != u.index)
            return;
        Room r = u.room;
        if (pause != null)
            r.mediaState = pause ? 1 : 2;
        if (seconds != null)
            r.mediaPosition = Math.max(0, Math.min(r.mediaTotal, seconds));
        JsonObject info = mediaJson(r, true);
        sendAll(r, lib -> lib.jniOnMediaShareInfo(true, bytes(info)));
    }

    synchronized void changeMixingInfo(int handle, int level, boolean isOn) {
        User u = user(handle);
        if (u != null)
            sendAll(u.room, lib -> lib.jniOnChangeMixingInfo(level, isOn ? 1 : 0));
    }

    synchronized void titlePassword(int handle, String title, String password) {
        User u = user(handle);
        if (u == null)
            return;
        if (title != null)
            u.room.title = title;
        if (password != null)
            u.room.password = password;
        JsonObject changed = json("title", u.room.title, "pwd", u.room.password);
        sendAll(u.room, lib -> lib.jniOnTitlePwdChanged(bytes(changed)));
    }

    synchronized void serverRecord(int handle, boolean isStart, int recordType) {
        User u = user(handle);
        if (u == null)
            return;
        u.room.recording = isStart;
        JsonObject result = json("userIndex", u.index, "isSuccess", 1, "errorCode", 0, "isStart", isStart ? 1 : 0);
        if (recordType < 0) {
            sendAll(u.room, lib -> lib.jniOnConfServerRecord(bytes(result)));
        } else {
            result.addProperty("recordType", String.valueOf(recordType));
            sendAll(u.room, lib -> lib.jniOnConfServerRecordPart(bytes(result)));
        }
    }

    synchronized void multicastInfo(int handle, int castCmd, boolean isStart, int castKind, int targetType, int[] targets) {
        User u = user(handle);
        if (u == null)
            return;
        int[] copy = targets == null ? new int[0] : targets.clone();
        send(u, lib -> lib.jniOnMulticastResult(1, castCmd, isStart ? 1 : 0, castKind, targetType, copy));
    }

    /** The audio rate of a user whose microphone is on, in kbps. */
    static final int AUDIO_KBPS = 64;

    /**
     * Call status, once a second while it is on (each start begins a new series): the kbps this
     * connection sends and receives, from the room's device states: 64 for a microphone that is on,
     * the room's video quality (option 4256, RoomTemplate.VIDEO_QUALITIES) for a camera that is on;
     * received media that the connection paused does not count.
     */
    synchronized void callStatusInfo(int handle, boolean start) {
        setting(handle, "callStatusInfo", start);
        Session s = session(handle);
        if (s == null || !start)
            return;
        Object previous = s.settings.get("callStatusSeries");
        int series = previous == null ? 1 : (Integer) previous + 1;
        s.settings.put("callStatusSeries", series);
        reportCallStatus(s, series);
    }

    private void reportCallStatus(Session s, int series) {
        if (sessions.get(s.handle) != s || !Boolean.TRUE.equals(s.settings.get("callStatusInfo"))
                || !Integer.valueOf(series).equals(s.settings.get("callStatusSeries")))
            return;
        User u = s.user;
        if (u != null) {
            int level = Math.max(1, Math.min(RoomTemplate.VIDEO_QUALITIES.length, option(u.room, 4256, 0)));
            int[] video = RoomTemplate.VIDEO_QUALITIES[level - 1];
            boolean recvAudio = !Boolean.TRUE.equals(s.settings.get("pauseRecvAudio"));
            boolean recvVideo = !Boolean.TRUE.equals(s.settings.get("pauseRecvVideo"));
            int audioRecv = 0;
            int videoRecv = 0;
            for (User other : u.room.users.values()) {
                if (other == u)
                    continue;
                audioRecv += recvAudio && other.audioState == 0 ? AUDIO_KBPS : 0;
                videoRecv += recvVideo && other.videoState == 0 ? video[3] : 0;
            }
            JsonObject status = json("audioCodecName", "PCMU", "audioSendBandwidth", u.audioState == 0 ? AUDIO_KBPS : 0,
                    "audioRecvBandwidth", audioRecv, "shareAudioSendBandwidth", 0, "shareAudioRecvBandwidth", 0,
                    "videoCodecName", "H.264", "videoSendBandwidth", u.videoState == 0 ? video[3] : 0,
                    "videoRecvBandwidth", videoRecv, "shareVideoSendBandwidth", 0, "shareVideoRecvBandwidth", 0,
                    "sendFramerate", u.videoState == 0 ? video[2] : 0);
            send(u, lib -> lib.jniOnCallStatusInfo(bytes(status)));
        }
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            synchronized (this) {
                reportCallStatus(s, series);
            }
        }, 1000);
    }

    synchronized boolean logFile(int handle, String[] files, boolean autoCollect) {
        setting(handle, "logFiles", files);
        Session s = session(handle);
        if (s == null || !s.connected)
            return false;
        if (autoCollect)
            post(s, MvLib::jnionAutoLogComplete);
        return true;
    }

    // ---------------------------------------------------------------- files

    /** A file sent to users: they get its start info, then everyone its completion. */
    synchronized long transFileStart(int handle, String path, String orgFileName, int[] targetUserIndex) {
        User u = user(handle);
        File file = path == null ? null : new File(path);
        if (u == null || file == null || !file.isFile())
            return 0;
        long id = nextFileId++;
        JsonObject start = json("fileID", id, "path", path, "orgFileName", orgFileName,
                "uploadUserIndex", u.index, "totalSize", file.length());
        List<User> receivers = targets(u, targetUserIndex);
        for (User t : receivers) {
            t.received.add("file " + orgFileName);
            copy(file, t.session, orgFileName);
            send(t, lib -> lib.jniOnTransFileStartInfo(bytes(start)));
        }
        JsonObject done = json("eventUserIndex", u.index, "fileID", id, "state", 1, "progress", 100);
        send(u, lib -> lib.jniOnTransFileState(bytes(done)));
        for (User t : receivers)
            send(t, lib -> lib.jniOnTransFileState(bytes(done)));
        return id;
    }

    synchronized void transFileCancel(int handle, long fileId) {
        User u = user(handle);
        if (u == null)
            return;
        JsonObject cancel = json("eventUserIndex", u.index, "fileID", fileId, "state", 3, "progress", 0);
        sendAll(u.room, lib -> lib.jniOnTransFileState(bytes(cancel)));
    }

    /** An "etc" file (avatar, sticker...) kept by the server under a new id. */
    synchronized long requestFileUpload(int handle, int fileType, String path, String orgFileName) {
        Session s = session(handle);
        if (s == null || path == null || !new File(path).isFile())
            return 0;
        long id = nextFileId++;
        etcFiles.put(id, new String[]{path, orgFileName, String.valueOf(fileType)});
        post(s, lib -> lib.jniOnEtcFileUploadState((int) id, 1));
        return id;
    }

    /** The file lands in the download path under its id (1 done, 0 failed: unknown file). */
    synchronized void requestFileDownload(int handle, long fileId) {
        Session s = session(handle);
        if (s == null)
            return;
        String[] file = etcFiles.get(fileId);
        boolean ok = file != null && copy(new File(file[0]), s, String.valueOf(fileId));
        post(s, lib -> lib.jniOnEtcFileDownloadState((int) fileId, ok ? 1 : 0));
    }

    private static boolean copy(File from, Session to, String name) {
        if (to == null || to.downloadPath.isEmpty())
            return false;
        try {
            File dir = new File(to.downloadPath);
            dir.mkdirs();
            Files.copy(from.toPath(), new File(dir, name).toPath(), StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    // ---------------------------------------------------------------- engine getters

    /** A system option as the administrator set it, or null (none set). */
    synchronized int[] systemOptionArray(int type) {
        int[] values = systemOptions.get(type);
        return values == null ? null : values.clone();
    }

    synchronized String systemInviteUrl() {
        return inviteUrl;
    }

    synchronized String openerId(int handle) {
        User u = user(handle);
        return u == null ? null : u.room.openerId;
    }

    synchronized boolean roomOption(int handle, int type, int slot) {
        User u = user(handle);
        return option(u == null ? null : u.room, type, slot) == 1;
    }

    /** Capture size, frame rate and kbps of a share kind at the room's quality level (0-2). */
    synchronized int[] videoQuality(int handle, int optionType) {
        User u = user(handle);
        int level = Math.max(0, Math.min(2, option(u == null ? null : u.room, optionType, 0)));
        int[][] table = {{800, 600, 5, 256}, {1024, 768, 5, 512}, {1280, 960, 10, 1024}};
        return table[level].clone();
    }

    // ---------------------------------------------------------------- for tests

    /**
     * A remote user joins a room (opening it first, as its presider, when nobody has). Returns the
     * user's index.
     */
    public synchronized int addRemoteUser(String confCode, String userID, String userName) {
        return addRemoteUser(confCode, userID, userName, null);
    }

    /**
     * A remote user joins a room; when nobody has opened it, the user opens it with the opener's
     * options as confOpen takes them ("8208=1234": the room password).
     */
    public synchronized int addRemoteUser(String confCode, String userID, String userName, String options) {
        Room room = rooms.get(confCode);
        if (room != null)
            checkDuplicate(room, userID, null, true);   // a login on another device takes the place
        if (room == null)
            room = openRoom(confCode, confCode, userID, 0, 0, options);
        join(null, room, userID, userName, 0, 0);
        return room.nextUserIndex - 1;
    }

    /**
     * A remote user opens a room as its presider, with a template and the options its open
     * command carries ("code=value&code=value"), and joins it. Returns the user's index.
     */
    public synchronized int openRemoteRoom(String confCode, String title, String userID, String userName,
                                           int templateId, String options) {
        if (!rooms.containsKey(confCode))
            openRoom(confCode, title, userID, 0, templateId, options);
        return addRemoteUser(confCode, userID, userName);
    }

    /** A remote user switches the room's view mode (0 video, 1 board, ... 7 pen). */
    public synchronized void remoteViewMode(int userIndex, int mode) {
        User u = remoteUser(userIndex);
        if (u == null)
            return;
        u.room.viewMode = mode;
        u.room.viewModeUser = u.index;
        JsonObject change = json("userIndex", u.index, "newMode", mode, "groupNo", u.groupNo);
        sendAll(u.room, lib -> lib.jniOnViewMode(bytes(change)));
    }

    /** The server finds packets of a user's stream lost (or flowing again): everyone in the room hears of it. */
    public synchronized void packetDrop(String confCode, int userIndex, boolean isDrop) {
        Room room = rooms.get(confCode);
        if (room == null || !room.users.containsKey(userIndex))
            return;
        JsonObject drop = json("userIndex", userIndex, "cmd", "video", "isDrop", isDrop);
        sendAll(room, lib -> lib.jniOnPacketDrop(bytes(drop)));
    }

    /** A remote user says something in its room's chat. */
    public synchronized void remoteChat(int userIndex, String text) {
        User u = remoteUser(userIndex);
        if (u != null)
            chat(u, text, 0, colorRef(0, 0, 0));
    }

    /**
     * The network drops the connection of the app's user with this id: the user leaves its room
     * and the engine reports the closed connection.
     */
    public synchronized void dropConnection(String userID) {
        for (Session s : new ArrayList<>(sessions.values())) {
            if (s.connected && s.user != null && userID.equals(s.user.id)) {
                leave(s.user);
                s.connected = false;
                post(s, MvLib::jniOnClosed);
            }
        }
    }

    /**
     * The room's join approval (0 none, 1 simple, 2 face-to-face), as its administrator sets it in
     * the room's template: for the room open now and when it opens again.
     */
    public synchronized void setJoinConfirm(String confCode, int type) {
        joinConfirmTypes.put(confCode, type);
        Room room = rooms.get(confCode);
        if (room != null)
            room.joinConfirmType = type;
    }

    /**
     * A remote user sends a join approval message (request, accept, reject, defer, face2face) to
     * another user of its room.
     */
    public synchronized void remoteJoinConfirm(int userIndex, String kind, int targetUserIndex) {
        joinConfirm(remoteUser(userIndex), kind, new int[]{targetUserIndex}, "");
    }

    /**
     * A text option of the room's template, as its administrator sets it (4337: the chat
     * auto-save URL...): for the room open now (its users are told) and when it opens again.
     */
    public synchronized void setTemplateOption(String confCode, int code, String value) {
        templateOptions.computeIfAbsent(confCode, c -> new HashMap<>()).put(code, value);
        Room room = rooms.get(confCode);
        if (room != null) {
            room.strOptions.put(code, value);
            int[] values = parseInts(value);
            if (values != null)
                room.options.put(code, values);
            sendAll(room, lib -> lib.jniOnConfOptionStr(code, bytes(value)));
        }
    }

    /**
     * A file of the room's template, as its administrator adds it (type 6: a chat emoticon, sent
     * as "((title))"): users joining the room get it in the room's etc file list and download it.
     */
    public synchronized long addTemplateEtcFile(String confCode, int fileType, String title, String path) {
        long id = nextFileId++;
        etcFiles.put(id, new String[]{path, title, String.valueOf(fileType)});
        templateEtcFiles.computeIfAbsent(confCode, c -> new ArrayList<>()).add(id);
        return id;
    }

    /** The join approval messages a room passed, as "from -> to: kind". */
    public synchronized List<String> joinConfirmLog(String confCode) {
        Room room = rooms.get(confCode);
        return room == null ? new ArrayList<>() : new ArrayList<>(room.joinConfirmLog);
    }

    /** A remote user says something in its room's chat, in a colour "#RRGGBB". */
    public synchronized void remoteChat(int userIndex, String text, String rgb) {
        User u = remoteUser(userIndex);
        int c = Integer.parseInt(rgb.substring(1), 16);
        if (u != null)
            chat(u, text, 0, colorRef(c >> 16, c >> 8, c));
    }

    /** A remote user (the presider, say) sets a user option of a user of its room (16395 0: no chat right). */
    public synchronized void remoteUserOption(int userIndex, int targetUserIndex, int type, long value) {
        userOption(remoteUser(userIndex), targetUserIndex, type, value);
    }

    /** A remote user leaves its room. */
    public synchronized void removeRemoteUser(int userIndex) {
        User u = remoteUser(userIndex);
        if (u != null)
            leave(u);
    }

    private User remoteUser(int userIndex) {
        for (Room room : rooms.values()) {
            User u = room.users.get(userIndex);
            if (u != null && u.session == null)
                return u;
        }
        return null;
    }

    /** Runs one engine call (as ShadowMvLib makes them) for a remote user, as its own client would. */
    private synchronized void asRemote(int userIndex, java.util.function.IntConsumer call) {
        User u = remoteUser(userIndex);
        if (u == null)
            return;
        Session s = new Session(sNextHandle.getAndIncrement(), null);
        s.connected = true;
        s.user = u;
        sessions.put(s.handle, s);
        try {
            call.accept(s.handle);
        } finally {
            sessions.remove(s.handle);
        }
    }

    /** A remote user (with the right to) sets a room option. */
    public void remoteOption(int userIndex, int type, int value) {
        asRemote(userIndex, h -> confOption(h, type, value, 0));
    }

    /** A remote user sets a room string option. */
    public void remoteOptionStr(int userIndex, int type, String value) {
        asRemote(userIndex, h -> confOptionStr(h, type, value));
    }

    /** A remote user sends a personal message to a user of its room. */
    public void remoteTransMsg(int userIndex, int toUserIndex, String msg) {
        asRemote(userIndex, h -> transMsg(h, toUserIndex, msg));
    }

    /** A remote user sends a message of a type (MessageAlarmManager ids) to everyone else. */
    public void remoteBodaMessage(int userIndex, int messageType, byte[] extData) {
        MvLibBodaMessage msg = new MvLibBodaMessage();
        msg.mMessageType = messageType;
        asRemote(userIndex, h -> extBodaMessage(h, msg, extData, null));
    }

    /** A remote user pushes a web page to everyone else (sendWebPage, with the receivers' ids and names). */
    public void remoteWebPage(int userIndex, String url) {
        asRemote(userIndex, h -> webPage(h, 0, ALL_USERS, 650, 750, true, true, true, true, url, false));
    }

    /**
     * The caption operator (a client of the server, not a user of the room) sends a room its
     * caption window ("info"), a text ("text") or a command ("command"), as JSON.
     */
    public synchronized void caption(String confCode, String kind, String json) {
        Room room = rooms.get(confCode);
        if (room == null)
            return;
        byte[] data = bytes(json);
        switch (kind) {
            case "info":
                sendAll(room, lib -> lib.jniOnCaptionInfo(data));
                break;
            case "text":
                sendAll(room, lib -> lib.jniOnCaptionText(data));
                break;
            default:
                sendAll(room, lib -> lib.jniOnCaptionCommand(data));
                break;
        }
    }

    /**
     * A file that the server's administrator put among the "etc" files (tutorial pages, sound
     * effects...), downloadable by its id; returns the id.
     */
    public synchronized long addEtcFile(String path, String orgFileName, int fileType) {
        long id = nextFileId++;
        etcFiles.put(id, new String[]{path, orgFileName, String.valueOf(fileType)});
        return id;
    }

    /** A room's media share as "file state position/total" (state 2 playing, 1 paused, 0 none). */
    public synchronized String mediaShareState(String confCode) {
        Room r = rooms.get(confCode);
        return r == null ? "" : r.mediaFile + " " + r.mediaState + " " + r.mediaPosition + "/" + r.mediaTotal;
    }

    /** The personal messages a user got, as "sender name: text". */
    public synchronized List<String> messagesTo(int userIndex) {
        for (Room room : rooms.values()) {
            User u = room.users.get(userIndex);
            if (u != null)
                return new ArrayList<>(u.inbox);
        }
        return new ArrayList<>();
    }

    /** The web pages pushed to a room, by URL. */
    public synchronized List<String> webPages(String confCode) {
        Room room = rooms.get(confCode);
        return room == null ? new ArrayList<>() : new ArrayList<>(room.webPages);
    }

    /** A room's string option, or null. */
    public synchronized String roomOptionStr(String confCode, int type) {
        Room room = rooms.get(confCode);
        return room == null ? null : room.strOptions.get(type);
    }

    /** A room's option value in a slot (0 when unset). */
    public synchronized int roomOption(String confCode, int type, int slot) {
        return option(rooms.get(confCode), type, slot);
    }

    public synchronized boolean isRoomOpen(String confCode) {
        return rooms.containsKey(confCode);
    }

    /** The names of a room's users, in joining order (empty when the room is closed). */
    public synchronized List<String> roomUserNames(String confCode) {
        List<String> names = new ArrayList<>();
        Room room = rooms.get(confCode);
        if (room != null)
            for (User u : room.users.values())
                names.add(u.name);
        return names;
    }

    /**
     * The note answers sent in a room, as "name to receivers: book/page/order = objective
     * [subjective]" (objective: the chosen answers' bits, 1 to 16).
     */
    public synchronized List<String> noteAnswers(String confCode) {
        Room room = rooms.get(confCode);
        return room == null ? new ArrayList<>() : new ArrayList<>(room.docs.answers);
    }

    /** The pen note pages of a room, as "name page N: D drawings" (N the page number in the note id). */
    public synchronized List<String> notePages(String confCode) {
        List<String> pages = new ArrayList<>();
        Room room = rooms.get(confCode);
        if (room != null)
            for (ConfDocsStub.Note n : room.docs.notes.values()) {
                User owner = room.users.get(n.owner);
                pages.add((owner == null ? "#" + n.owner : owner.name) + " page " + (n.id >> 16) + ": "
                        + n.draws.size() + " drawings");
            }
        return pages;
    }

    /** A room's title and password as the server keeps them: "title|password" (null when closed). */
    public synchronized String roomTitleAndPassword(String confCode) {
        Room room = rooms.get(confCode);
        return room == null ? null : room.title + "|" + room.password;
    }

    /** A room option's values by slot as the server keeps them (null when the room is closed). */
    public synchronized int[] roomOption(String confCode, int type) {
        Room room = rooms.get(confCode);
        return room == null ? null : optionArray(room, type);
    }

    /** What a user of a room sends: "audio on|off, video on|off" (null when not in the room). */
    public synchronized String userMedia(String confCode, String userID) {
        Room room = rooms.get(confCode);
        User u = room == null ? null : findUser(room, userID);
        return u == null ? null : "audio " + (u.audioState == 0 ? "on" : "off") + ", video " + (u.videoState == 0 ? "on" : "off");
    }

    /** The room's view mode (0 video, 1 board...), or -1 when the room is closed. */
    public synchronized int viewMode(String confCode) {
        Room room = rooms.get(confCode);
        return room == null ? -1 : room.viewMode;
    }

    /** The room's video layout id (its number of videos), or -1 when the room is closed. */
    public synchronized int layoutId(String confCode) {
        Room room = rooms.get(confCode);
        return room == null ? -1 : room.layoutId;
    }

    /** The room's documents in their order, as "key title" (empty when the room is closed). */
    public synchronized List<String> documents(String confCode) {
        List<String> list = new ArrayList<>();
        Room room = rooms.get(confCode);
        if (room != null)
            for (ConfDocsStub.Doc d : room.docs.list.values())
                list.add(d.key + " " + d.title);
        return list;
    }

    /** The draw types kept on a document page (its strokes, in order). */
    public synchronized List<Integer> drawTypes(String confCode, String agenda) {
        List<Integer> list = new ArrayList<>();
        Room room = rooms.get(confCode);
        ConfDocsStub.Doc d = room == null ? null : room.docs.list.get(agenda);
        if (d != null)
            for (JsonObject draw : d.draws)
                list.add(Integer.parseInt(draw.get("drawType").getAsString()));
        return list;
    }

    /** The colours of the chat lines a room received, as "#RRGGBB" (empty when the room is closed). */
    public synchronized List<String> chatColors(String confCode) {
        Room room = rooms.get(confCode);
        return room == null ? new ArrayList<>() : new ArrayList<>(room.chatColors);
    }

    /** The chat lines a room received, as "name: text" (empty when the room is closed). */
    public synchronized List<String> chatLog(String confCode) {
        Room room = rooms.get(confCode);
        return room == null ? new ArrayList<>() : new ArrayList<>(room.chatLog);
    }
}
