/*
 * Part of the stand-in for the conference server (ConfServerStub): the template a new room starts
 * with, as a server administrator would have set it: the room options (in the slots OptionManager
 * reads them from), the rights of each role and user type, the video layouts and the custom
 * buttons of the room.
 */
package stubs.robolectric;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

final class RoomTemplate {

    /** Room options: code -> values by slot. */
    static final Map<Integer, int[]> OPTIONS = new HashMap<>();

    static {
        // first mode, then video, board, media, web, desktop, second video, pen
        OPTIONS.put(4112, new int[]{0, 1, 1, 1, 1, 0, 0, 1, 0});
        // chat on, not anonymous, join/leave notices in the chat
        OPTIONS.put(4336, new int[]{1, 0, 1, 0, 0, 0});
        // standard video quality (the second of VIDEO_QUALITIES), one-video view allowed
        OPTIONS.put(4256, new int[]{2, 0, 0, 1});
        OPTIONS.put(4272, new int[]{1, 0, 0, 0, 0, 0, 0});
        OPTIONS.put(4288, new int[]{1, 0, 1, 1});
        OPTIONS.put(4304, new int[]{1});
        OPTIONS.put(4320, new int[]{1, 0, 0, 0});
        OPTIONS.put(4368, new int[]{1, 0, 0, 0});
        OPTIONS.put(4464, new int[]{1});
        OPTIONS.put(4480, new int[]{1});
        OPTIONS.put(4624, new int[]{1, 0, 0, 0, 0});
        OPTIONS.put(8224, new int[]{ConfServerStub.GRID_LAYOUTS[ConfServerStub.GRID_LAYOUTS.length - 1]});
        // remote camera capture of a phone user allowed; scores on
        OPTIONS.put(4656, new int[]{0, 1});
        OPTIONS.put(5140, new int[]{1});
        // background hiding by blur (type 1, mask 1); stickers on
        OPTIONS.put(4752, new int[]{1, 0, 1, 1, 0});
        OPTIONS.put(4896, new int[]{1});
        // simple quiz: type 1, not modifiable, short answers; vote type 1
        OPTIONS.put(8610, new int[]{1, 0, 1});
        OPTIONS.put(8620, new int[]{1});
    }

    /** Custom buttons of the room (CustomButtonManager ids). */
    private static final int[] CUSTOM_BUTTONS = {1, 11, 101, 102, 103, 108, 113, 114, 115, 117, 118, 121, 122, 123,
            124, 125, 126, 127, 128, 129, 131, 133, 135, 137};
    /** Template 2 is a pen class: smart pens are used and its web buttons (137) are offered. */
    static final int PEN_CLASS = 2;
    private static final int[] PEN_CLASS_BUTTONS = {1, 11, 137};

    private RoomTemplate() {
    }

    static void apply(ConfServerStub.Room room) {
        for (Map.Entry<Integer, int[]> e : OPTIONS.entrySet())
            room.options.put(e.getKey(), e.getValue().clone());
    }

    /** The rights whose codes (16384 + i) are listed. */
    private static boolean[] rights(int... codes) {
        boolean[] auth = new boolean[ConfServerStub.AUTH_NAMES.length];
        for (int code : codes)
            auth[code - 16384] = true;
        return auth;
    }

    /**
     * A user's own rights by user type: an audience member (2) may only chat, message, save and
     * open the side panel; everyone else also talks, shows video and sends files.
     */
    static boolean[] baseAuth(int userType) {
        if (userType == 2)
            return rights(16395, 16396, 16398, 16403);
        return rights(16394, 16395, 16396, 16398, 16399, 16401, 16402, 16403, 16404);
    }

    /** The rights of the roles: VIP (2), presider (3, all), sub-presider (4) and presenter (5). */
    static JsonArray roleAuth() {
        JsonArray roles = new JsonArray();
        roles.add(role(2, rights(16392, 16394, 16395, 16396, 16398, 16399, 16403, 16404)));
        boolean[] all = new boolean[ConfServerStub.AUTH_NAMES.length];
        java.util.Arrays.fill(all, true);
        roles.add(role(3, all));
        boolean[] sub = all.clone();
        sub[0] = false;
        sub[1] = false;
        sub[5] = false;
        roles.add(role(4, sub));
        roles.add(role(5, rights(16390, 16391, 16392, 16393, 16394, 16395, 16396, 16398, 16399, 16400)));
        return roles;
    }

    private static JsonObject role(int roleType, boolean[] auth) {
        JsonObject o = ConfServerStub.authJson(auth);
        o.addProperty("roleType", String.valueOf(roleType));
        return o;
    }

    /** Square grids of 1 to 25 videos; channel n sits at position n, from 0 as the app reads them (units of 1/10000). */
    static JsonArray layouts() {
        JsonArray list = new JsonArray();
        for (int count : ConfServerStub.GRID_LAYOUTS) {
            int side = (int) Math.round(Math.sqrt(count));
            int cell = 10000 / side;
            JsonArray positions = new JsonArray();
            for (int i = 0; i < count; i++) {
                positions.add(ConfServerStub.json("x", (i % side) * cell, "y", (i / side) * cell, "width", cell,
                        "height", cell, "position", i, "channel", i));
            }
            list.add(ConfServerStub.json("layoutID", count, "layoutType", 0, "groupCode", 0, "videoCount", count,
                    "positionInfo", positions));
        }
        return list;
    }

    /** Whether rooms of this template use smart pens (the join answer's neoPenUse). */
    static boolean penUse(int templateId) {
        return templateId == PEN_CLASS;
    }

    /**
     * The camera video qualities the server offers (width, height, fps, kbps); a room's option
     * 4256 picks one, counting from 1.
     */
    static final int[][] VIDEO_QUALITIES = {{320, 240, 15, 128}, {640, 480, 15, 512}, {1280, 720, 30, 1024}};
    /** The share qualities (document, media, desktop), as ConfServerStub.videoQuality gives them. */
    private static final int[][] SHARE_QUALITIES = {{800, 600, 5, 256}, {1024, 768, 5, 512}, {1280, 960, 10, 1024}};
    /** The server's names of the three levels (low, standard, high); the app shows its own words for them. */
    private static final String[] QUALITY_NAMES = {"저화질", "일반화질", "고화질"};

    /** The video qualities list (onSupportVideoQuality): video, document, media and desktop, in that order. */
    static JsonArray videoQualities() {
        JsonArray list = new JsonArray();
        String[] types = {"video", "document", "media", "desktop"};
        for (int t = 0; t < types.length; t++) {
            int[][] table = t == 0 ? VIDEO_QUALITIES : SHARE_QUALITIES;
            JsonArray qualities = new JsonArray();
            for (int i = 0; i < table.length; i++) {
                qualities.add(ConfServerStub.json("id", table[i][1], "name", QUALITY_NAMES[i], "framerate", table[i][2],
                        "bitrate", table[i][3], "width", table[i][0], "height", table[i][1]));
            }
            list.add(ConfServerStub.json("type", types[t], "count", table.length, "quality", qualities));
        }
        return list;
    }

    static JsonArray customButtons(int templateId) {
        JsonArray list = new JsonArray();
        for (int id : templateId == PEN_CLASS ? PEN_CLASS_BUTTONS : CUSTOM_BUTTONS) {
            JsonObject button = new JsonObject();
            button.addProperty("customButtonID", id);
            button.addProperty("static", false);
            button.addProperty("show", true);
            list.add(button);
        }
        return list;
    }
}
