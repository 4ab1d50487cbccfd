package kr.neolab.sdk.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import kr.neolab.sdk.ink.structure.Dot;
import kr.neolab.sdk.ink.structure.Stroke;

/**
 * Stand-in for the NeoLAB pen SDK's stroke export (the SDK is not served by any registry).
 * "NeoInk" is here a JSON text of its own: the capture device, the page last set by
 * pageToNeoInk, and the strokes with their dots [x, y, pressure, type, time]. neoInkToStrokes
 * reads such a text back (the stand-in pen's offline files and stored strokes use it).
 */
public class StrokeUtil {

    private static int sSectionId, sOwnerId, sNoteId, sPageId;

    /** Sets the page written into the following exports. */
    public static synchronized void pageToNeoInk(int sectionId, int ownerId, int noteId, int pageId) {
        sSectionId = sectionId;
        sOwnerId = ownerId;
        sNoteId = noteId;
        sPageId = pageId;
    }

    public static synchronized String StrokeToNeoInk(String captureDevice, Stroke[] strokes) {
        try {
            JSONObject root = new JSONObject();
            root.put("device", captureDevice == null ? "" : captureDevice);
            root.put("section", sSectionId);
            root.put("owner", sOwnerId);
            root.put("note", sNoteId);
            root.put("page", sPageId);
            JSONArray list = new JSONArray();
            for (Stroke stroke : strokes) {
                JSONObject s = new JSONObject();
                s.put("section", stroke.sectionId);
                s.put("owner", stroke.ownerId);
                s.put("note", stroke.noteId);
                s.put("page", stroke.pageId);
                s.put("color", stroke.color);
                JSONArray dots = new JSONArray();
                for (Dot dot : stroke.getDots()) {
                    JSONArray d = new JSONArray();
                    d.put((double) dot.x);
                    d.put((double) dot.y);
                    d.put(dot.pressure);
                    d.put(dot.dotType);
                    d.put(dot.timestamp);
                    dots.put(d);
                }
                s.put("dots", dots);
                list.put(s);
            }
            root.put("strokes", list);
            return root.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The strokes of a text made by StrokeToNeoInk, ready to draw. */
    public static Stroke[] neoInkToStrokes(String neoInk) throws JSONException {
        JSONArray list = new JSONObject(neoInk).getJSONArray("strokes");
        ArrayList<Stroke> strokes = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            JSONObject s = list.getJSONObject(i);
            Stroke stroke = new Stroke(s.getInt("section"), s.getInt("owner"), s.getInt("note"), s.getInt("page"),
                    s.getInt("color"));
            JSONArray dots = s.getJSONArray("dots");
            for (int j = 0; j < dots.length(); j++) {
                JSONArray d = dots.getJSONArray(j);
                stroke.add(new Dot((float) d.getDouble(0), (float) d.getDouble(1), d.getInt(2), d.getInt(3), d.getLong(4),
                        stroke.sectionId, stroke.ownerId, stroke.noteId, stroke.pageId, stroke.color));
            }
            stroke.preProcessPoints(false);
            strokes.add(stroke);
        }
        return strokes.toArray(new Stroke[0]);
    }
}
