package kr.neolab.samplecode;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import kr.neolab.samplecode.provider.DbOpenHelper;
import kr.neolab.sdk.ink.structure.Dot;
import kr.neolab.sdk.ink.structure.DotType;
import kr.neolab.sdk.ink.structure.Stroke;
import kr.neolab.sdk.pen.offline.OfflineFileParser;
import kr.neolab.sdk.util.StrokeUtil;

/**
 * The stand-in smart pen that PenClientCtrl and MultiPenClientCtrl connect to (stand-in for the
 * Bluetooth pen of the NeoLAB pen SDK; not a class of that SDK). A test or the code registers a
 * pen with add(address, name), connects it through a controller, and makes it write with
 * setPage(...) and draw(x1, y1, x2, y2, ...).
 *
 * The pen talks to the app the way the app listens: by broadcasts inside the app's package.
 * - "action_pen_message": extras "pen_address", "message_type", "content" (a JSON text or null),
 *   with the types the app handles: 2 connected, 3 connect failed, 4 disconnected, 5 authorized
 *   (right after 2 when the pen has no password, else after the right inputPassword),
 *   48 offline note list, 51 offline transfer complete, 53 offline file created,
 *   56 offline note exists, 97 hover setting done.
 * - "write_page_changed": extra "dot", the first dot written on a page other than the last one.
 * - "action_pen_dot": extras "pen_address", "dot", one per dot (down, moves, up; hover dots only
 *   while hover is on).
 * - "action_offline_strokes": extras "pen_address", "offline_strokes" (Stroke[]), "sectionId",
 *   "ownerId", "bookcodeId", one per note, for pens of protocol 2 and above.
 * While connected and authorized, each finished stroke is sent dot by dot and stored in
 * DbOpenHelper. Otherwise the pen keeps it as offline writing, which it hands over on
 * reqOfflineDataList once offline data is allowed: as a broadcast of strokes (protocol 2+) or as
 * files in OfflineFileParser.getOfflineFolder(address), each with message 53 (protocol 1), and
 * then message 51.
 */
public class PenStandIn {

    static final int MSG_CONNECTED = 2;
    static final int MSG_CONNECT_FAILED = 3;
    static final int MSG_DISCONNECTED = 4;
    static final int MSG_AUTHORIZED = 5;
    static final int MSG_OFFLINE_NOTE_LIST = 48;
    static final int MSG_OFFLINE_TRANSFER_COMPLETE = 51;
    static final int MSG_OFFLINE_FILE_CREATED = 53;
    static final int MSG_OFFLINE_NOTE_EXISTS = 56;
    static final int MSG_HOVER_SET = 97;

    private static final int PRESSURE = 512;
    private static final long DOT_INTERVAL_MS = 10;

    private static final Map<String, PenStandIn> sPens = new LinkedHashMap<>();

    public final String address;
    public final String name;
    /** 1 hands offline writing over as files, 2 and above as a broadcast of strokes. */
    public int protocolVersion = 2;
    public String fwVersion = "1.00";
    /** null: no password, the pen is authorized as soon as it connects. */
    public String password = null;
    public int color = Color.BLACK;

    private Context mContext;
    private boolean mConnected;
    private boolean mAuthorized;
    private boolean mAllowOfflineData;
    private boolean mHover;
    private int mSectionId = 3, mOwnerId = 27, mNoteId = 441, mPageId = 1;
    private int mSentSectionId = -1, mSentOwnerId = -1, mSentNoteId = -1, mSentPageId = -1;
    private final List<Stroke> mOffline = new ArrayList<>();

    private PenStandIn(String address, String name) {
        this.address = address;
        this.name = name;
    }

    /** Registers a pen with its classic (SPP) Bluetooth address, or returns the one registered. */
    public static synchronized PenStandIn add(String address, String name) {
        PenStandIn pen = sPens.get(address);
        if (pen == null) {
            pen = new PenStandIn(address, name);
            sPens.put(address, pen);
        }
        return pen;
    }

    /** The pen registered with this address, or null. */
    public static synchronized PenStandIn get(String address) {
        return address == null ? null : sPens.get(address);
    }

    /** Forgets every pen (between tests). */
    public static synchronized void removeAll() {
        sPens.clear();
    }

    public synchronized boolean isConnected() {
        return mConnected;
    }

    public synchronized boolean isAuthorized() {
        return mAuthorized;
    }

    /** The page the next strokes are written on. */
    public synchronized void setPage(int sectionId, int ownerId, int noteId, int pageId) {
        mSectionId = sectionId;
        mOwnerId = ownerId;
        mNoteId = noteId;
        mPageId = pageId;
    }

    /**
     * Writes one stroke through the points (x1, y1, x2, y2, ...) in page units: down at the first,
     * moves, up at the last (one point gives a down and an up there). Returns the stroke.
     */
    public synchronized Stroke draw(float... xy) {
        if (xy.length < 2 || xy.length % 2 != 0) {
            throw new IllegalArgumentException("draw needs x, y pairs");
        }
        int count = Math.max(2, xy.length / 2);
        long time = System.currentTimeMillis();
        Stroke stroke = new Stroke(mSectionId, mOwnerId, mNoteId, mPageId, color);
        for (int i = 0; i < count; i++) {
            int p = Math.min(i, xy.length / 2 - 1) * 2;
            int type = i == 0 ? DotType.PEN_ACTION_DOWN : i == count - 1 ? DotType.PEN_ACTION_UP : DotType.PEN_ACTION_MOVE;
            stroke.add(newDot(xy[p], xy[p + 1], type, time + i * DOT_INTERVAL_MS));
        }
        stroke.preProcessPoints(false);

        if (mConnected && mAuthorized) {
            for (Dot dot : stroke.getDots()) {
                sendDot(dot);
            }
            DbOpenHelper db = new DbOpenHelper(mContext);
            db.open();
            db.create();
            db.insertStroke(stroke);
            db.close();
        } else {
            mOffline.add(stroke);
        }
        return stroke;
    }

    /** Sends one hover dot, when the pen is connected and hover is on. */
    public synchronized void hover(float x, float y) {
        if (mConnected && mAuthorized && mHover) {
            sendDot(newDot(x, y, DotType.PEN_ACTION_HOVER, System.currentTimeMillis()));
        }
    }

    /** The offline writing the pen still holds. */
    public synchronized List<Stroke> getOfflineStrokes() {
        return new ArrayList<>(mOffline);
    }

    // ---- used by the controllers

    synchronized void connect(Context context) {
        mContext = context.getApplicationContext();
        mConnected = true;
        mAuthorized = false;
        mSentPageId = -1;
        sendMessage(MSG_CONNECTED, null);
        if (password == null) {
            authorize();
        }
    }

    synchronized void disconnect() {
        if (!mConnected) {
            return;
        }
        mConnected = false;
        mAuthorized = false;
        sendMessage(MSG_DISCONNECTED, null);
    }

    /** True when this call authorized the pen. */
    synchronized boolean inputPassword(String pass) {
        if (mConnected && !mAuthorized && pass != null && pass.equals(password)) {
            authorize();
            return true;
        }
        return false;
    }

    synchronized void setAllowOfflineData(boolean allow) {
        mAllowOfflineData = allow;
    }

    synchronized void setHover(boolean on) {
        mHover = on;
        sendMessage(MSG_HOVER_SET, "{\"result\":true}");
    }

    synchronized void upgrade(File file, String version) {
        if (file != null && file.exists() && version != null) {
            fwVersion = version;
        }
    }

    /** Message 56 when the pen holds offline writing of this note. */
    synchronized void reqOfflineNoteInfo(int sectionId, int ownerId, int noteId) {
        StringBuilder pages = new StringBuilder();
        for (int pageId : pagesOf(sectionId, ownerId, noteId).keySet()) {
            pages.append(pages.length() > 0 ? "," : "").append(pageId);
        }
        if (pages.length() == 0) {
            return;
        }
        try {
            JSONObject obj = new JSONObject();
            obj.put("section_id", sectionId);
            obj.put("owner_id", ownerId);
            obj.put("note_id", noteId);
            obj.put("note_version", 1);
            obj.put("offline_invalid_page", false);
            obj.put("offline_page_list", pages.toString());
            sendMessage(MSG_OFFLINE_NOTE_EXISTS, obj.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Message 48 with the notes held offline, then the hand-over when offline data is allowed. */
    synchronized void reqOfflineDataList() {
        Map<String, int[]> notes = new LinkedHashMap<>();
        for (Stroke s : mOffline) {
            notes.put(s.sectionId + "_" + s.ownerId + "_" + s.noteId, new int[] {s.sectionId, s.ownerId, s.noteId});
        }
        try {
            JSONArray list = new JSONArray();
            for (int[] note : notes.values()) {
                JSONObject obj = new JSONObject();
                obj.put("section_id", note[0]);
                obj.put("owner_id", note[1]);
                obj.put("note_id", note[2]);
                list.put(obj);
            }
            sendMessage(MSG_OFFLINE_NOTE_LIST, list.toString());

            if (!mAllowOfflineData || notes.isEmpty()) {
                return;
            }
            for (int[] note : notes.values()) {
                Map<Integer, List<Stroke>> pages = pagesOf(note[0], note[1], note[2]);
                if (protocolVersion >= 2) {
                    List<Stroke> strokes = new ArrayList<>();
                    for (List<Stroke> page : pages.values()) {
                        strokes.addAll(page);
                    }
                    Intent intent = newIntent("action_offline_strokes");
                    intent.putExtra("pen_address", address);
                    intent.putExtra("offline_strokes", strokes.toArray(new Stroke[0]));
                    intent.putExtra("sectionId", note[0]);
                    intent.putExtra("ownerId", note[1]);
                    intent.putExtra("bookcodeId", note[2]);
                    mContext.sendBroadcast(intent);
                } else {
                    for (Map.Entry<Integer, List<Stroke>> page : pages.entrySet()) {
                        File file = writeOfflineFile(note, page.getKey(), page.getValue());
                        JSONObject obj = new JSONObject();
                        obj.put("section_id", note[0]);
                        obj.put("owner_id", note[1]);
                        obj.put("note_id", note[2]);
                        obj.put("page_id", page.getKey());
                        obj.put("file_path", file.getAbsolutePath());
                        sendMessage(MSG_OFFLINE_FILE_CREATED, obj.toString());
                    }
                }
            }
            mOffline.clear();
            sendMessage(MSG_OFFLINE_TRANSFER_COMPLETE, null);
        } catch (JSONException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static void sendConnectFailed(Context context, String address) {
        Intent intent = new Intent("action_pen_message");
        intent.setPackage(context.getPackageName());
        intent.putExtra("pen_address", address);
        intent.putExtra("message_type", MSG_CONNECT_FAILED);
        context.sendBroadcast(intent);
    }

    // ---- inner work

    private void authorize() {
        mAuthorized = true;
        sendMessage(MSG_AUTHORIZED, null);
    }

    private Dot newDot(float x, float y, int type, long time) {
        return new Dot(x, y, type == DotType.PEN_ACTION_HOVER ? 0 : PRESSURE, type, time,
                mSectionId, mOwnerId, mNoteId, mPageId, color);
    }

    private void sendDot(Dot dot) {
        if (dot.sectionId != mSentSectionId || dot.ownerId != mSentOwnerId || dot.noteId != mSentNoteId
                || dot.pageId != mSentPageId) {
            mSentSectionId = dot.sectionId;
            mSentOwnerId = dot.ownerId;
            mSentNoteId = dot.noteId;
            mSentPageId = dot.pageId;
            Intent page = newIntent("write_page_changed");
            page.putExtra("dot", dot);
            mContext.sendBroadcast(page);
        }
        Intent intent = newIntent("action_pen_dot");
        intent.putExtra("pen_address", address);
        intent.putExtra("dot", dot);
        mContext.sendBroadcast(intent);
    }

    private void sendMessage(int type, String content) {
        Intent intent = newIntent("action_pen_message");
        intent.putExtra("pen_address", address);
        intent.putExtra("message_type", type);
        intent.putExtra("content", content);
        mContext.sendBroadcast(intent);
    }

    private Intent newIntent(String action) {
        Intent intent = new Intent(action);
        intent.setPackage(mContext.getPackageName());
        return intent;
    }

    private Map<Integer, List<Stroke>> pagesOf(int sectionId, int ownerId, int noteId) {
        Map<Integer, List<Stroke>> pages = new TreeMap<>();
        for (Stroke s : mOffline) {
            if (s.sectionId == sectionId && s.ownerId == ownerId && s.noteId == noteId) {
                List<Stroke> page = pages.get(s.pageId);
                if (page == null) {
                    page = new ArrayList<>();
                    pages.put(s.pageId, page);
                }
                page.add(s);
            }
        }
        return pages;
    }

    private File writeOfflineFile(int[] note, int pageId, List<Stroke> strokes) throws IOException {
        File folder = OfflineFileParser.getOfflineFolder(address);
        folder.mkdirs();
        File file = new File(folder, note[0] + "_" + note[1] + "_" + note[2] + "_" + pageId + ".json");
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8")) {
            writer.write(StrokeUtil.StrokeToNeoInk(address, strokes.toArray(new Stroke[0])));
        }
        return file;
    }
}
