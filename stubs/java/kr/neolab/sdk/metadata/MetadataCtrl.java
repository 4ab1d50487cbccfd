package kr.neolab.sdk.metadata;

import java.util.ArrayList;

import kr.neolab.sdk.ink.structure.Dot;
import kr.neolab.sdk.ink.structure.Stroke;
import kr.neolab.sdk.metadata.structure.Symbol;

/**
 * Stand-in for the NeoLAB pen SDK's note metadata (the SDK is not served by any registry). No
 * note description is loaded in this build, so every page size and margin is unknown (0) and the
 * board fits the page to its canvas. getInsideStrokes picks the strokes that have a dot inside a
 * symbol's area.
 */
public class MetadataCtrl {

    private static MetadataCtrl instance;

    public static synchronized MetadataCtrl getInstance() {
        if (instance == null) {
            instance = new MetadataCtrl();
        }
        return instance;
    }

    public float getPageWidth(int noteId, int pageId) {
        return 0f;
    }

    public float getPageHeight(int noteId, int pageId) {
        return 0f;
    }

    public float getPageMarginLeft(int noteId, int pageId) {
        return 0f;
    }

    public float getPageMarginRight(int noteId, int pageId) {
        return 0f;
    }

    public Stroke[] getInsideStrokes(Symbol symbol, Stroke[] strokes) {
        ArrayList<Stroke> inside = new ArrayList<>();
        for (Stroke stroke : strokes) {
            for (Dot dot : stroke.getDots()) {
                if (dot.x >= symbol.left && dot.x <= symbol.right && dot.y >= symbol.top && dot.y <= symbol.bottom) {
                    inside.add(stroke);
                    break;
                }
            }
        }
        return inside.toArray(new Stroke[0]);
    }
}
