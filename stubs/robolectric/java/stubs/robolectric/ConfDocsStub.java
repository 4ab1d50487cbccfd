/*
 * Part of the stand-in for the conference server (ConfServerStub): the shared documents of a room
 * (the built-in whiteboard, added whiteboards, uploaded images and documents, their order,
 * rotation, zoom and draw data) and the pen notes (pages, zoom, draw data, answers, the user
 * lock). Answers go back through MvLib's jniOn* methods as the engine gives them: board events
 * (onBoardData) use the codes of BoardEventType, and draw data is the JSON MVUtil.parseDrawData
 * reads.
 */
package stubs.robolectric;

import android.graphics.BitmapFactory;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valbetro.mvlib.MvLib;
import com.valbetro.mvlib.model.MvLibNoteAnswer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import stubs.robolectric.ConfServerStub.Room;
import stubs.robolectric.ConfServerStub.User;

import static stubs.robolectric.ConfServerStub.bytes;
import static stubs.robolectric.ConfServerStub.json;

final class ConfDocsStub {

    static final int BOARD_WIDTH = 1600;
    static final int BOARD_HEIGHT = 1200;

    // board events (BoardEventType)
    private static final int UNLOCK = 10;
    private static final int READY = 20;
    private static final int START_OF_FILE = 30;
    private static final int END_OF_DATA = 32;
    private static final int DELETE = 40;
    private static final int SELECT = 50;
    private static final int RENAME = 56;
    private static final int ZOOM = 81;
    private static final int ADD_WHITEBOARD = 110;
    // draw types that change the stored drawing
    private static final int CC_CLEAR = 0xa1;
    private static final int CC_UNDO = 0xad;
    private static final int FILE_TYPE_IMAGE = 6;
    private static final int FILE_TYPE_WHITEBOARD = 8;
    /** A converted document's pages, as the app's own PDF conversion uploads them. */
    private static final int FILE_TYPE_DOCUMENT = 4;
    /** Server conversion failed, and ended (MessageAlarmManager). */
    private static final int MSG_DOC_CONVERT_FAIL = 28706;
    private static final int MSG_DOC_CONVERT_END = 28690;

    /** One page: a single file (fileIndex 0), a folder's first page (1) or a further page (2). */
    static final class Doc {
        String key;
        String parent;
        String title = "";
        String folder = "";
        int fileType;
        int fileIndex;
        int width = BOARD_WIDTH;
        int height = BOARD_HEIGHT;
        int rotate;
        int owner = -1;
        byte[] image;
        final List<JsonObject> draws = new ArrayList<>();
    }

    /** One note page of a user's pen notes. */
    static final class Note {
        long id;
        int agenda;
        int owner;
        int width;
        int height;
        final List<JsonObject> draws = new ArrayList<>();
    }

    /** The documents and notes of a room. */
    static final class Docs {
        final LinkedHashMap<String, Doc> list = new LinkedHashMap<>();
        final LinkedHashMap<String, Note> notes = new LinkedHashMap<>();
        /** The answers sent in the room, as "name to receivers: book/page/order = objective [subjective]". */
        final List<String> answers = new ArrayList<>();
        String selected;
    }

    private final ConfServerStub server;

    ConfDocsStub(ConfServerStub server) {
        this.server = server;
    }

    /** A new room holds its built-in whiteboard, "<conference code>_000". */
    void openRoom(Room room) {
        Doc board = new Doc();
        board.key = room.code + "_000";
        board.parent = board.key;
        board.title = "Page 1";
        board.fileType = FILE_TYPE_WHITEBOARD;
        board.fileIndex = 1;
        room.docs.list.put(board.key, board);
    }

    private static JsonObject boardJson(Doc d, int event, int count, User to) {
        int size = d.image == null ? 0 : d.image.length;
        return json("eventType", event, "sending", 0, "title", d.title, "folder", d.folder, "agenda", d.key,
                "dataLen", size, "fileIndex", d.fileIndex, "width", d.width, "height", d.height,
                "isMyDoc", to != null && to.index == d.owner, "fileType", d.fileType, "imageFileSize", size,
                "fileCount", count, "fileTotalSize", size, "rotateType", d.rotate);
    }

    /**
     * A download of some documents: ready (no page yet), each file (its start with the page's
     * place in the list, its end with its number in the batch), then the unlock naming the last
     * one. A newcomer's first download numbers no file: it shows the first whiteboard when the
     * download ends (onBoardData's unlock), and a page is only picked after that.
     */
    private void sendDocs(User to, List<Doc> list, boolean first) {
        if (list.isEmpty())
            return;
        int n = list.size();
        List<JsonObject> events = new ArrayList<>();
        events.add(json("eventType", READY, "agenda", "", "title", "", "folder", "", "fileCount", n));
        for (int i = 0; i < n; i++) {
            Doc d = list.get(i);
            events.add(boardJson(d, START_OF_FILE, n, to));
            JsonObject end = boardJson(d, END_OF_DATA, n, to);
            end.addProperty("fileIndex", String.valueOf(first ? 0 : i + 1));
            events.add(end);
        }
        events.add(boardJson(list.get(n - 1), UNLOCK, n, to));
        for (JsonObject event : events)
            server.send(to, lib -> lib.jniOnBoardData(true, bytes(event)));
    }

    /**
     * A newcomer downloads every document, then follows the shared page. With selective download
     * (room option 4274) it gets only the built-in whiteboard and asks for the others
     * (docDownloadRequest).
     */
    void sendAll(Room room, User to) {
        List<Doc> list = new ArrayList<>(room.docs.list.values());
        if (ConfServerStub.option(room, 4274, 0) == 1)
            list.removeIf(d -> !d.parent.equals(room.code + "_000"));
        sendDocs(to, list, true);
        Doc selected = room.docs.selected == null ? null : room.docs.list.get(room.docs.selected);
        if (selected != null) {
            JsonObject select = boardJson(selected, SELECT, 1, to);
            server.send(to, lib -> lib.jniOnBoardData(true, bytes(select)));
        }
    }

    private void sendToRoom(User from, List<Doc> added) {
        for (User u : new ArrayList<>(from.room.users.values()))
            sendDocs(u, added, false);
    }

    private static byte[] read(String path) {
        try {
            return path == null ? null : Files.readAllBytes(new File(path).toPath());
        } catch (Exception e) {
            return null;
        }
    }

    private static Doc imageDoc(String key, String parent, byte[] image, String title, String folder, int fileType,
                                int fileIndex, int owner) {
        Doc d = new Doc();
        d.key = key;
        d.parent = parent;
        d.image = image;
        d.title = title == null ? "" : title;
        d.folder = folder == null ? "" : folder;
        d.fileType = fileType;
        d.fileIndex = fileIndex;
        d.owner = owner;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(image, 0, image.length, bounds);
        if (bounds.outWidth > 0 && bounds.outHeight > 0) {
            d.width = bounds.outWidth;
            d.height = bounds.outHeight;
        }
        return d;
    }

    /** The key after the largest numbered one: "code_007" gives "code_008" (same width). */
    private static String nextKey(Room room, String after) {
        String base = after != null ? after : room.code + "_000";
        int cut = base.lastIndexOf('_') + 1;
        String digits = base.substring(cut);
        int max = digits.matches("\\d+") ? Integer.parseInt(digits) : 0;
        if (after == null) {
            for (String key : room.docs.list.keySet()) {
                String n = key.substring(key.lastIndexOf('_') + 1);
                if (key.startsWith(base.substring(0, cut)) && n.matches("\\d+"))
                    max = Math.max(max, Integer.parseInt(n));
            }
        }
        return base.substring(0, cut) + String.format(Locale.US, "%0" + Math.max(3, digits.length()) + "d", max + 1);
    }

    /** An uploaded image becomes a single-file document that every user downloads. */
    void uploadImage(int handle, String agenda, String path, String title) {
        synchronized (server) {
            User u = server.user(handle);
            if (u == null)
                return;
            byte[] image = read(path);
            if (image == null) {
                JsonObject cancel = json("eventType", 82, "agenda", agenda, "title", "", "folder", "");
                server.send(u, lib -> lib.jniOnBoardData(false, bytes(cancel)));
                return;
            }
            Doc d = imageDoc(agenda, agenda, image, title, "", FILE_TYPE_IMAGE, 0, u.index);
            u.room.docs.list.put(d.key, d);
            sendToRoom(u, Arrays.asList(d));
        }
    }

    /** A document of page images becomes a folder: its first page under agenda, then the next keys. */
    void uploadDocument(int handle, String agenda, String folder, int fileType, String[] fileSet) {
        synchronized (server) {
            User u = server.user(handle);
            if (u == null || fileSet == null || fileSet.length == 0)
                return;
            List<Doc> pages = new ArrayList<>();
            String key = agenda.isEmpty() ? nextKey(u.room, null) : agenda;
            for (int i = 0; i < fileSet.length; i++) {
                byte[] image = read(fileSet[i]);
                if (image == null)
                    continue;
                String name = new File(fileSet[i]).getName();
                Doc d = imageDoc(key, pages.isEmpty() ? key : pages.get(0).key, image, name, folder, fileType,
                        pages.isEmpty() ? 1 : 2, u.index);
                pages.add(d);
                key = nextKey(u.room, key);
            }
            for (Doc d : pages)
                u.room.docs.list.put(d.key, d);
            sendToRoom(u, pages);
        }
    }

    /** A new whiteboard page goes into the built-in whiteboard's folder, under the next key. */
    void addWhiteBoard(int handle, String title) {
        synchronized (server) {
            User u = server.user(handle);
            if (u == null)
                return;
            Doc d = new Doc();
            d.key = nextKey(u.room, null);
            d.parent = u.room.code + "_000";
            d.title = title == null ? "" : title;
            d.fileType = FILE_TYPE_WHITEBOARD;
            d.fileIndex = 2;
            d.owner = u.index;
            u.room.docs.list.put(d.key, d);
            // the unlock that ends it names the newest page, which the next upload numbers after
            for (User to : new ArrayList<>(u.room.users.values())) {
                JsonObject added = boardJson(d, ADD_WHITEBOARD, 1, to);
                JsonObject unlock = boardJson(d, UNLOCK, 1, to);
                server.send(to, lib -> lib.jniOnBoardData(true, bytes(added)));
                server.send(to, lib -> lib.jniOnBoardData(true, bytes(unlock)));
            }
        }
    }

    /**
     * The shared page changes for everyone, the selecting user too: its own client shows the page
     * (drops its "no document" cover) when this selection comes back.
     */
    void boardSel(int handle, String agenda) {
        synchronized (server) {
            User u = server.user(handle);
            if (u == null)
                return;
            u.room.docs.selected = agenda;
            Doc d = u.room.docs.list.get(agenda);
            JsonObject select = d != null ? boardJson(d, SELECT, 1, null)
                    : json("eventType", SELECT, "agenda", agenda, "title", "", "folder", "");
            server.sendAll(u.room, lib -> lib.jniOnBoardData(true, bytes(select)));
        }
    }

    /** Deleting a page (a folder with its pages); the deleter has removed it already. */
    void boardDel(int handle, String agenda) {
        synchronized (server) {
            User u = server.user(handle);
            if (u == null)
                return;
            u.room.docs.list.values().removeIf(d -> d.key.equals(agenda) || agenda.equals(d.parent));
            if (agenda.equals(u.room.docs.selected))
                u.room.docs.selected = null;
            JsonObject delete = json("eventType", DELETE, "agenda", agenda, "title", "", "folder", "");
            server.sendOthers(u, lib -> lib.jniOnBoardData(true, bytes(delete)));
        }
    }

    /** Deleting every document; the built-in whiteboard stays. */
    void agendaReset(int handle) {
        synchronized (server) {
            User u = server.user(handle);
            if (u == null)
                return;
            String board = u.room.code + "_000";
            u.room.docs.list.values().removeIf(d -> !d.key.equals(board));
            u.room.docs.selected = null;
            server.sendAll(u.room, MvLib::jniOnAgendaReset);
        }
    }

    /** A title renames a file, a folder name a folder; everyone gets the new name. */
    void boardRename(int handle, String agenda, String title, String folder) {
        synchronized (server) {
            User u = server.user(handle);
            if (u == null)
                return;
            Doc d = u.room.docs.list.get(agenda);
            if (d != null) {
                if (title != null && !title.isEmpty())
                    d.title = title;
                else if (folder != null)
                    d.folder = folder;
            }
            JsonObject rename = json("eventType", RENAME, "agenda", agenda, "title", title, "folder", folder);
            server.sendAll(u.room, lib -> lib.jniOnBoardData(true, bytes(rename)));
        }
    }

    /** Pages moved before or after a base page; everyone's list moves when the order comes back, the mover's too. */
    void boardOrder(int handle, String baseAgenda, boolean isNext, int baseLevel, int sourceLevel, String[] agendaSet) {
        synchronized (server) {
            User u = server.user(handle);
            if (u == null || agendaSet == null)
                return;
            LinkedHashMap<String, Doc> list = u.room.docs.list;
            List<Doc> moved = new ArrayList<>();
            for (String key : agendaSet)
                if (list.containsKey(key) && !key.equals(baseAgenda))
                    moved.add(list.remove(key));
            List<Doc> order = new ArrayList<>(list.values());
            int at = order.size();
            for (int i = 0; i < order.size(); i++)
                if (order.get(i).key.equals(baseAgenda))
                    at = isNext ? i + 1 : i;
            order.addAll(Math.min(at, order.size()), moved);
            list.clear();
            for (Doc d : order)
                list.put(d.key, d);
            JsonArray set = new JsonArray();
            for (String key : agendaSet)
                set.add(json("agenda", key));
            JsonObject result = json("baseAgenda", baseAgenda, "baseLevel", baseLevel, "sourceLevel", sourceLevel,
                    "isNext", isNext, "agendaCount", agendaSet.length, "agendaSet", set);
            server.sendAll(u.room, lib -> lib.jniOnBoardOrder(true, bytes(result)));
        }
    }

    /** A rotation (of a page or a whole folder) turns it further and clears the drawing on it. */
    void boardRotate(int handle, String agenda, int rotateType, int left, int top, int right, int bottom, boolean isFolder) {
        synchronized (server) {
            User u = server.user(handle);
            if (u == null)
                return;
            for (Doc d : u.room.docs.list.values()) {
                if (d.key.equals(agenda) || (isFolder && agenda.equals(d.parent))) {
                    d.rotate = (d.rotate + rotateType) % 4;   // each turn adds to the page's, as the app keeps it
                    d.draws.clear();
                }
            }
            server.sendAll(u.room, lib -> lib.jniOnBoardRotate(bytes(agenda), rotateType, left, top, right, bottom,
                    isFolder ? 1 : 0));
        }
    }

    /** The visible part of the shared page, for everyone else. */
    void boardZoom(int handle, int left, int top, int right, int bottom) {
        synchronized (server) {
            User u = server.user(handle);
            if (u == null || u.room.docs.selected == null)
                return;
            Doc d = u.room.docs.list.get(u.room.docs.selected);
            JsonObject rect = new JsonObject();
            rect.addProperty("left", left);
            rect.addProperty("top", top);
            rect.addProperty("right", right);
            rect.addProperty("bottom", bottom);
            int width = d == null ? BOARD_WIDTH : d.width;
            JsonObject zoom = json("eventType", ZOOM, "agenda", u.room.docs.selected, "title", "", "folder", "",
                    "zoom", right > left ? 100 * width / (right - left) : 100, "zoom_pos", rect);
            server.sendOthers(u, lib -> lib.jniOnBoardData(true, bytes(zoom)));
        }
    }

    void boardUrl(int handle, String url) {
        synchronized (server) {
            User u = server.user(handle);
            if (u == null)
                return;
            u.room.boardUrl = url;
            server.sendOthers(u, lib -> lib.jniOnBoardUrl(bytes(url)));
        }
    }

    /** Draw data as onBoardDrawData and the note draw events read it. */
    static JsonObject drawJson(String agenda, int drawType, boolean isBrush, int thickness, int pointCount, byte[] color,
                               int figureType, int[][] points, int fontSize, String text, String fontName,
                               boolean isItalic, boolean isUnderLine, boolean isStrikeOut, boolean isShow, boolean isBold) {
        JsonArray list = new JsonArray();
        int count = points == null ? 0 : Math.min(pointCount, points.length);
        for (int i = 0; i < count; i++) {
            JsonArray xy = new JsonArray();
            xy.add(points[i][0]);
            xy.add(points[i][1]);
            list.add(xy);
        }
        int r = color != null && color.length > 0 ? color[0] : 0;
        int g = color != null && color.length > 1 ? color[1] : 0;
        int b = color != null && color.length > 2 ? color[2] : 0;
        return json("drawType", drawType, "figureType", figureType, "isBrush", isBrush, "thickness", thickness,
                "pointCount", count, "color", ConfServerStub.colorRef(r, g, b), "fontSize", fontSize, "points", list,
                "text", text, "agenda", agenda, "fontName", fontName, "isItalic", isItalic, "isUnderLine", isUnderLine,
                "isStrikeOut", isStrikeOut, "isBold", isBold, "isShow", isShow, "cbImgPosX", 0, "cbImgPosY", 0,
                "cbImgWidth", 0, "cbImgHeight", 0, "cbImgFile", "");
    }

    /** Clear empties a drawing, undo takes its last stroke back, anything else is kept. */
    private static void keep(List<JsonObject> draws, int drawType, JsonObject draw) {
        if (drawType == CC_CLEAR)
            draws.clear();
        else if (drawType == CC_UNDO) {
            if (!draws.isEmpty())
                draws.remove(draws.size() - 1);
        } else
            draws.add(draw);
    }

    void boardDrawData(int handle, JsonObject draw) {
        synchronized (server) {
            User u = server.user(handle);
            if (u == null)
                return;
            Doc d = u.room.docs.list.get(draw.get("agenda").getAsString());
            if (d != null)
                keep(d.draws, Integer.parseInt(draw.get("drawType").getAsString()), draw);
            server.sendOthers(u, lib -> lib.jniOnBoardDrawData(true, bytes(draw)));
        }
    }

    /** Drawing over a shared screen or medium is passed on, not kept. */
    void shareDrawData(int handle, int drawMode, JsonObject draw) {
        synchronized (server) {
            User u = server.user(handle);
            if (u != null)
                server.sendOthers(u, lib -> lib.jniOnShareDrawData(true, drawMode, bytes(draw)));
        }
    }

    void removeDrawData(int handle, String[] agendas) {
        synchronized (server) {
            User u = server.user(handle);
            if (u == null || agendas == null)
                return;
            for (String key : agendas) {
                Doc d = u.room.docs.list.get(key);
                if (d != null)
                    d.draws.clear();
            }
        }
    }

    /** A page's image (whiteboards have none and are not asked for). */
    void imageData(int handle, String agenda) {
        synchronized (server) {
            User u = server.user(handle);
            Doc d = u == null ? null : u.room.docs.list.get(agenda);
            if (d == null || d.image == null)
                return;
            byte[] image = d.image.clone();
            int rotate = d.rotate;
            server.send(u, lib -> lib.jniOnAgendaImageData(true, bytes(agenda), image, image.length, rotate));
        }
    }

    /** Everything drawn on a page so far. */
    void agendaDrawData(int handle, String agenda) {
        synchronized (server) {
            User u = server.user(handle);
            if (u == null)
                return;
            Doc d = u.room.docs.list.get(agenda);
            JsonArray all = new JsonArray();
            if (d != null)
                for (JsonObject draw : d.draws)
                    all.add(draw);
            server.send(u, lib -> lib.jniOnAgendaDrawData(true, bytes(all)));
        }
    }

    /**
     * An office document, converted as the conversion server would: nothing here renders office
     * formats, so a readable file becomes one plain page bearing its name, added to the room as a
     * converted document (a folder) that every user downloads; the uploader hears the conversion
     * ended. A file it cannot read (missing or empty) fails.
     */
    void docConvertFile(int handle, String path, String fileName) {
        synchronized (server) {
            User u = server.user(handle);
            if (u == null)
                return;
            byte[] file = read(path);
            if (file == null || file.length == 0) {
                JsonObject message = json("messageType", MSG_DOC_CONVERT_FAIL, "fileName", fileName);
                server.send(u, lib -> lib.jniOnExtBodaMessage(bytes(message), null));
                return;
            }
            android.graphics.Bitmap page = android.graphics.Bitmap.createBitmap(BOARD_WIDTH, BOARD_HEIGHT,
                    android.graphics.Bitmap.Config.ARGB_8888);
            page.eraseColor(android.graphics.Color.WHITE);
            android.graphics.Paint ink = new android.graphics.Paint();
            ink.setTextSize(64);
            new android.graphics.Canvas(page).drawText(fileName, 100, 200, ink);
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            page.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
            String key = nextKey(u.room, null);
            Doc d = imageDoc(key, key, png.toByteArray(), fileName, fileName, FILE_TYPE_DOCUMENT, 1, u.index);
            u.room.docs.list.put(d.key, d);
            sendToRoom(u, Arrays.asList(d));
            JsonObject message = json("messageType", MSG_DOC_CONVERT_END, "fileName", fileName);
            server.send(u, lib -> lib.jniOnExtBodaMessage(bytes(message), null));
        }
    }

    /**
     * Selective download: all documents (type 0) or those with the given title or folder; an empty
     * title of another type (the app's first step, 3) names none.
     */
    void docDownloadRequest(int handle, String title, int reqType) {
        synchronized (server) {
            User u = server.user(handle);
            if (u == null)
                return;
            List<Doc> list = new ArrayList<>();
            for (Doc d : u.room.docs.list.values())
                if (reqType == 0 || (title != null && !title.isEmpty() && (title.equals(d.title) || title.equals(d.folder))))
                    list.add(d);
            sendDocs(u, list, false);
        }
    }

    // ---------------------------------------------------------------- pen notes

    private static String noteKey(long noteID, int agenda) {
        return noteID + "_" + agenda;
    }

    private static Note note(Room room, long noteID, int agenda, User owner) {
        Note n = room.docs.notes.get(noteKey(noteID, agenda));
        if (n == null) {
            n = new Note();
            n.id = noteID;
            n.agenda = agenda;
            n.owner = owner.index;
            room.docs.notes.put(noteKey(noteID, agenda), n);
        }
        return n;
    }

    private static JsonObject pageJson(Note n) {
        return json("noteID", n.id, "noteAgendaNumber", n.agenda, "ownerUserIndex", n.owner,
                "notePageNumber", n.agenda, "width", n.width, "height", n.height, "imageFileSize", 0, "penFile", "");
    }

    private static JsonArray drawsJson(Note n) {
        JsonArray all = new JsonArray();
        for (JsonObject draw : n.draws)
            all.add(draw);
        return all;
    }

    boolean notePage(int handle, long noteID, int agenda, int width, int height, int[] targets) {
        synchronized (server) {
            User u = server.user(handle);
            if (u == null)
                return false;
            Note n = note(u.room, noteID, agenda, u);
            n.width = width;
            n.height = height;
            JsonObject page = pageJson(n);
            for (User t : server.targets(u, targets))
                server.send(t, lib -> lib.jniOnNotePage(bytes(page)));
            return true;
        }
    }

    boolean noteZoom(int handle, long noteID, int agenda, int left, int top, int right, int bottom, int[] targets) {
        synchronized (server) {
            User u = server.user(handle);
            if (u == null)
                return false;
            JsonObject zoom = json("noteID", noteID, "noteAgendaNumber", agenda, "left", left, "top", top,
                    "right", right, "bottom", bottom);
            for (User t : server.targets(u, targets))
                server.send(t, lib -> lib.jniOnNoteZoom(bytes(zoom)));
            return true;
        }
    }

    boolean noteDrawData(int handle, long noteID, int agenda, JsonObject draw, int[] targets) {
        synchronized (server) {
            User u = server.user(handle);
            if (u == null)
                return false;
            keep(note(u.room, noteID, agenda, u).draws, Integer.parseInt(draw.get("drawType").getAsString()), draw);
            for (User t : server.targets(u, targets))
                server.send(t, lib -> lib.jniOnNoteDrawData(true, (int) noteID, agenda, bytes(draw)));
            return true;
        }
    }

    void noteAllDrawData(int handle, long noteID, int agenda) {
        synchronized (server) {
            User u = server.user(handle);
            if (u == null)
                return;
            Note n = u.room.docs.notes.get(noteKey(noteID, agenda));
            JsonArray all = n == null ? new JsonArray() : drawsJson(n);
            server.send(u, lib -> lib.jniOnNoteAllDrawData(true, (int) noteID, agenda, bytes(all)));
        }
    }

    /** Sharing note pages: the receivers get each page and its drawing. */
    boolean noteShare(int handle, Long noteID, int agenda, int[] targets) {
        synchronized (server) {
            User u = server.user(handle);
            if (u == null)
                return false;
            for (Note n : new ArrayList<>(u.room.docs.notes.values())) {
                if (n.owner != u.index || (noteID != null && (n.id != noteID || n.agenda != agenda)))
                    continue;
                JsonObject page = pageJson(n);
                JsonArray all = drawsJson(n);
                for (User t : server.targets(u, targets)) {
                    server.send(t, lib -> lib.jniOnNotePage(bytes(page)));
                    server.send(t, lib -> lib.jniOnNoteAllDrawData(true, (int) n.id, n.agenda, bytes(all)));
                }
            }
            return true;
        }
    }

    /** A question's start (start true) or an answer to it, for the receivers. */
    boolean noteAnswer(int handle, boolean start, MvLibNoteAnswer a, int[] targets) {
        synchronized (server) {
            User u = server.user(handle);
            if (u == null || a == null)
                return false;
            JsonObject answer = json("bookCode", a.mBookCode, "bookPageNumber", a.mBookPageNumber,
                    "noteAgendaNumber", a.mNoteAgendaNumber, "creatorUserIndex", u.index, "noteID", a.mNoteID,
                    "orderNumber", a.mOrderNumber, "answerSec", a.mAnswerSec, "objectiveAnswer", a.mObjectiveAnswer,
                    "objectiveRight", a.mObjectiveRight, "subjectiveAnswer", a.mSubjectiveAnswer,
                    "subjectiveRight", a.mSubjectiveRight, "answerTime", a.mAnswerTime);
            List<String> to = new ArrayList<>();
            for (User t : server.targets(u, targets))
                to.add(t.name);
            if (!start)
                u.room.docs.answers.add(u.name + " to " + String.join(", ", to) + ": " + a.mBookCode + "/"
                        + a.mBookPageNumber + "/" + a.mOrderNumber + " = " + a.mObjectiveAnswer
                        + (a.mSubjectiveAnswer == null || a.mSubjectiveAnswer.isEmpty() ? "" : " " + a.mSubjectiveAnswer));
            for (User t : server.targets(u, targets)) {
                if (start)
                    server.send(t, lib -> lib.jniOnNoteStartInfo(bytes(answer)));
                else
                    server.send(t, lib -> lib.jniOnNoteAnswer(bytes(answer)));
            }
            return true;
        }
    }

    /** Clears the notes of a user (65535: of everyone). */
    void noteReset(int handle, int userIndex) {
        synchronized (server) {
            User u = server.user(handle);
            if (u != null)
                u.room.docs.notes.values().removeIf(n -> userIndex == ConfServerStub.ALL_USERS || n.owner == userIndex);
        }
    }

    /** Writes the user's note drawings to a file, as a JSON array of pages. */
    boolean saveNoteFile(int handle, String path) {
        synchronized (server) {
            User u = server.user(handle);
            if (u == null || path == null)
                return false;
            JsonArray pages = new JsonArray();
            for (Note n : u.room.docs.notes.values()) {
                if (n.owner != u.index)
                    continue;
                JsonObject page = pageJson(n);
                page.add("draws", drawsJson(n));
                pages.add(page);
            }
            try {
                Files.write(new File(path).toPath(), pages.toString().getBytes(StandardCharsets.UTF_8));
                return true;
            } catch (Exception e) {
                return false;
            }
        }
    }

    /** The room's user lock: one holder at a time; everyone hears of a change. */
    boolean reqUserLock(int handle, int lockType, boolean isLock) {
        synchronized (server) {
            User u = server.user(handle);
            if (u == null)
                return false;
            Room room = u.room;
            boolean ok = room.lockUser == -1 || room.lockUser == u.index;
            if (ok)
                room.lockUser = isLock ? u.index : -1;
            JsonObject answer = json("isOK", ok, "agendaNo", 0, "isLock", room.lockUser != -1 ? 1 : 0,
                    "lockType", lockType, "lockUserIndex", room.lockUser);
            if (ok)
                server.sendAll(room, lib -> lib.jniOnResUserLock(bytes(answer)));
            else
                server.send(u, lib -> lib.jniOnResUserLock(bytes(answer)));
            return true;
        }
    }
}
