/*
 * Part of the stand-in for the conference server (ConfServerStub), for tests: what the server's
 * administrator sets (the invite address, the sub groups of new rooms), what a remote user does
 * through its own client (answers a request, joins from a phone, uploads an image, writes on the
 * board, turns a page), and what the server holds (a room's notice, recording, roles and seats, a
 * board page's texts, a user's name, score, devices and rights, what a remote user received, the
 * settings of the app's own connection).
 */
package stubs.robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.IntConsumer;

public final class ConfServerProbe {
    /** Handles of the connections that remote users' own clients make for one call. */
    private static final AtomicInteger sRemoteHandle = new AtomicInteger(-1);

    private ConfServerProbe() {
    }

    private static ConfServerStub server() {
        return ConfServerStub.current();
    }

    // ---------------------------------------------------------------- the administrator

    /** The invite page / invite-link address of the server (system option 128 and its invite URL). */
    public static void setInviteUrl(String url) {
        ConfServerStub s = server();
        synchronized (s) {
            s.systemOptions.put(128, new int[]{0, 0});
            s.inviteUrl = url;
        }
    }

    /** The number of sub groups of rooms opened from now on (0: only the main group). */
    public static void setGroupCount(int count) {
        ConfServerStub s = server();
        synchronized (s) {
            s.templateGroupCount = count;
        }
    }

    // ---------------------------------------------------------------- remote users

    /** A remote user joins a room from a phone (client type 3); returns the user's index. */
    public static int addRemotePhoneUser(String confCode, String userID, String userName) {
        ConfServerStub s = server();
        synchronized (s) {
            s.remoteClientType = 3;
            try {
                return s.addRemoteUser(confCode, userID, userName);
            } finally {
                s.remoteClientType = 1;
            }
        }
    }

    /** A remote user (the presider) answers a user's request for a user option (0 refuses). */
    public static void remoteResponseUserOption(int userIndex, int toUserIndex, int type, int value) {
        asRemote(userIndex, h -> server().responseUserOption(h, toUserIndex, type, value));
    }

    /** A remote user asks a user of its room (the presider) to let it in. */
    public static void remoteJoinConfirmRequest(int userIndex, int toUserIndex) {
        asRemote(userIndex, h -> server().joinConfirm(h, "request", new int[]{toUserIndex}, null));
    }

    /** A remote user moves a user (itself too) to a sub group (0 the main group). */
    public static void remoteGroupJoin(int userIndex, int movedUserIndex, int groupNo) {
        asRemote(userIndex, h -> server().groupJoin(h, movedUserIndex, groupNo));
    }

    /** A remote user uploads an image: a single-file document under the room's next key. */
    public static void remoteUploadImage(int userIndex, String path, String title) {
        asRemote(userIndex, h -> {
            ConfServerStub.Room r = user(userIndex).room;
            String key = r.code + String.format(Locale.US, "_%03d", r.docs.list.size());
            server().docs.uploadImage(h, key, path, title);
        });
    }

    /** A remote user writes a text in blue on a board page with its board's text tool (draw type 165). */
    public static void remoteBoardText(int userIndex, String agenda, int x, int y, String text) {
        asRemote(userIndex, h -> server().docs.boardDrawData(h, ConfDocsStub.drawJson(agenda, 165, false, 1, 2,
                new byte[]{0, 0, (byte) 255}, 0, new int[][]{{x, y}, {x + 400, y + 120}}, 45, text, "NanumBarunGothic",
                false, false, false, true, false)));
    }

    /** A remote user turns a shared page by 90 degrees times rotateType (1 to 3). */
    public static void remoteBoardRotate(int userIndex, String agenda, int rotateType) {
        asRemote(userIndex, h -> server().docs.boardRotate(h, agenda, rotateType, 0, 0, 0, 0, false));
    }

    /** Runs one engine call for a remote user, as its own client would make it. */
    private static void asRemote(int userIndex, IntConsumer call) {
        ConfServerStub s = server();
        synchronized (s) {
            ConfServerStub.User u = user(userIndex);
            if (u == null || u.session != null)
                return;
            ConfServerStub.Session session = new ConfServerStub.Session(sRemoteHandle.getAndDecrement(), null);
            session.connected = true;
            session.user = u;
            s.sessions.put(session.handle, session);
            try {
                call.accept(session.handle);
            } finally {
                s.sessions.remove(session.handle);
            }
        }
    }

    // ---------------------------------------------------------------- what the server holds

    private static ConfServerStub.Room room(String confCode) {
        return server().rooms.get(confCode);
    }

    private static ConfServerStub.User user(int userIndex) {
        for (ConfServerStub.Room r : server().rooms.values()) {
            ConfServerStub.User u = r.users.get(userIndex);
            if (u != null)
                return u;
        }
        return null;
    }

    /** The notice a room keeps (empty when none or closed). */
    public static String notice(String confCode) {
        synchronized (server()) {
            ConfServerStub.Room r = room(confCode);
            return r == null ? "" : r.notice;
        }
    }

    public static boolean isRecording(String confCode) {
        synchronized (server()) {
            ConfServerStub.Room r = room(confCode);
            return r != null && r.recording;
        }
    }

    /** The index of the user holding a role (3 presider, 5 presenter...), or -1. */
    public static int roleHolder(String confCode, int roleType) {
        synchronized (server()) {
            ConfServerStub.Room r = room(confCode);
            Integer index = r == null ? null : r.roles.get(roleType);
            return index == null ? -1 : index;
        }
    }

    /** The id of the user a room's fixed seat on a channel is kept for, or null (no seat). */
    public static String seatUserId(String confCode, int channel) {
        synchronized (server()) {
            ConfServerStub.Room r = room(confCode);
            com.google.gson.JsonObject seat = r == null ? null : r.seats.get(channel);
            return seat == null ? null : seat.get("userID").getAsString();
        }
    }

    /** The titles of a room's shared documents, in their order. */
    public static List<String> documentTitles(String confCode) {
        synchronized (server()) {
            ConfServerStub.Room r = room(confCode);
            List<String> titles = new ArrayList<>();
            if (r != null)
                for (ConfDocsStub.Doc d : r.docs.list.values())
                    titles.add(d.title);
            return titles;
        }
    }

    /** The texts written on a board page (its draw data of type 165), in order. */
    public static List<String> boardTexts(String confCode, String agenda) {
        synchronized (server()) {
            ConfServerStub.Room r = room(confCode);
            ConfDocsStub.Doc d = r == null ? null : r.docs.list.get(agenda);
            List<String> texts = new ArrayList<>();
            if (d != null)
                for (com.google.gson.JsonObject draw : d.draws)
                    if ("165".equals(draw.get("drawType").getAsString()))
                        texts.add(draw.get("text").getAsString());
            return texts;
        }
    }

    /** The index of a room's user by id, or -1. */
    public static int userIndex(String confCode, String userID) {
        synchronized (server()) {
            ConfServerStub.Room r = room(confCode);
            ConfServerStub.User u = r == null ? null : ConfServerStub.findUser(r, userID);
            return u == null ? -1 : u.index;
        }
    }

    public static String userName(int userIndex) {
        synchronized (server()) {
            ConfServerStub.User u = user(userIndex);
            return u == null ? null : u.name;
        }
    }

    public static int score(int userIndex) {
        synchronized (server()) {
            ConfServerStub.User u = user(userIndex);
            return u == null ? 0 : u.score;
        }
    }

    /** A user's channel (65535: no video seat), or -1 when not in a room. */
    public static int channel(int userIndex) {
        synchronized (server()) {
            ConfServerStub.User u = user(userIndex);
            return u == null ? -1 : u.channel;
        }
    }

    public static int groupNo(int userIndex) {
        synchronized (server()) {
            ConfServerStub.User u = user(userIndex);
            return u == null ? -1 : u.groupNo;
        }
    }

    /** Whether a user's mic sends (audio state 0). */
    public static boolean isMicOn(int userIndex) {
        synchronized (server()) {
            ConfServerStub.User u = user(userIndex);
            return u != null && u.audioState == 0;
        }
    }

    /** Whether a user holds a right (16384 + i). */
    public static boolean hasAuth(int userIndex, int authCode) {
        synchronized (server()) {
            ConfServerStub.User u = user(userIndex);
            return u != null && u.auth[authCode - 16384];
        }
    }

    /** The avatar file a user shows, 0 when the avatar is off. */
    public static long avatarFileId(int userIndex) {
        synchronized (server()) {
            ConfServerStub.User u = user(userIndex);
            return u == null || !u.avatarOn ? 0 : u.avatarFileId;
        }
    }

    /** The personal messages a user got, as "sender name: text". */
    public static List<String> messagesTo(int userIndex) {
        synchronized (server()) {
            ConfServerStub.User u = user(userIndex);
            return u == null ? new ArrayList<>() : new ArrayList<>(u.inbox);
        }
    }

    /** The extended commands, actions and files a user got: "cmd 400 text", "action 1/1", "file a.txt". */
    public static List<String> received(int userIndex) {
        synchronized (server()) {
            ConfServerStub.User u = user(userIndex);
            return u == null ? new ArrayList<>() : new ArrayList<>(u.received);
        }
    }

    /**
     * A setting of the connection of the app's user with this id (what the engine was told and
     * kept for itself: "mrsCall", "monitoring", "rejectRecvAudio"...), or null.
     */
    public static Object setting(String userID, String name) {
        synchronized (server()) {
            for (ConfServerStub.Session s : server().sessions.values())
                if (s.user != null && userID.equals(s.user.id))
                    return s.settings.get(name);
            return null;
        }
    }
}
