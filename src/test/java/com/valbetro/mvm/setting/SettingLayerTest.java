/*
 * Opens sections of the room's settings layer and checks that each control reaches the conference
 * server or the room screen. openSection enters room 100200 with the given login, opens the layer
 * from the top menu and presses one section button. It settles after each click so the layer and
 * section are drawn. Tests then edit fields or press buttons and compare the server's record, or
 * the room's state, with what was chosen. As bob, with alice added to the room first, the room and
 * quality sections are hidden.
 */
package com.valbetro.mvm.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.testing.InRoom;
import com.valbetro.testing.Taps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.host.AppHost;
import stubs.robolectric.ConfServerStub;

/**
 * The settings layer (top menu's settings button): devices, display, quality, video
 * layout, conference settings and custom buttons, as the host of room 100200 (Alice) or an
 * attendee (Bob) uses them.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingLayerTest {
    private AppHost host;
    /**
     * Set by openSection, so each test must call openSection before touching room.
     */
    private A300_ConfRoomActivity room;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    /** Enters the room, opens the settings layer and one of its sections. */
    private void openSection(String id, String password, int sectionButton) throws Exception {
        // Each test logs in and enters the room afresh through InRoom.
        room = InRoom.enter(host, id, password, "100200");
        room.findViewById(R.id.conf_btn_setting).performClick();
        host.settle();
        room.findViewById(sectionButton).performClick();
        host.settle();
    }

    @Test
    public void hostRenamesAndLocksTheRoom() throws Exception {
        openSection("alice", "alice123", R.id.conf_setting_multi_room_btn);
        ((EditText) room.findViewById(R.id.conf_setting_multi_room_name)).setText("Monday meeting");
        ((EditText) room.findViewById(R.id.conf_setting_multi_room_password)).setText("9876");
        // Name and password are sent together on confirm. The server keeps them as title|password.
        room.findViewById(R.id.conf_setting_multi_room_confirm).performClick();
        host.settle();
        assertTrue(ShadowToast.showedToast(room.getString(R.string.LANG_CHANGED)));
        assertEquals("Monday meeting|9876", ConfServerStub.current().roomTitleAndPassword("100200"));
    }

    @Test
    public void attendeeSeesNoRoomSections() throws Exception {
        // Alice is put in the room first, so bob joins a room that already has its host and enters
        // as an attendee.
        ConfServerStub.current().addRemoteUser("100200", "alice", "Alice Kim");
        openSection("bob", "bob123", R.id.conf_setting_device_btn);
        assertEquals(View.VISIBLE, room.findViewById(R.id.conf_setting_device).getVisibility());
        assertEquals(View.GONE, room.findViewById(R.id.conf_setting_multi_room).getVisibility());
        assertEquals(View.GONE, room.findViewById(R.id.conf_setting_quality).getVisibility());
    }

    @Test
    public void videoQualityChoiceReachesTheRoom() throws Exception {
        openSection("alice", "alice123", R.id.conf_setting_quality_btn);
        room.findViewById(R.id.conf_setting_quality_video_quality_btn).performClick();
        host.settle();
        // Picks the high-quality entry, by its bracketed label, in the dialog that the quality
        // button opened.
        Taps.inDialog("[" + room.getString(R.string.LANG_VIDEOQUALITY_HIGH) + "]");
        host.settle();
        // roomOption returns an array. Its first value is the quality that was sent, 3 for the
        // high entry.
        assertEquals(3, ConfServerStub.current().roomOption("100200", 4256)[0]);
        String label = ((TextView) room.findViewById(R.id.conf_setting_quality_video_quality_txt)).getText().toString();
        // The label shows the bracketed name followed by the resolution, which is 1280x720 for the
        // high entry.
        assertTrue(label, label.startsWith("[" + room.getString(R.string.LANG_VIDEOQUALITY_HIGH) + "] 1280x720"));
    }

    @Test
    public void newNameIsWhatEveryoneSees() throws Exception {
        openSection("alice", "alice123", R.id.conf_setting_display_btn);
        ((EditText) room.findViewById(R.id.conf_setting_display_alias_input)).setText("Ali");
        room.findViewById(R.id.conf_setting_display_alias_confirm).performClick();
        host.settle();
        // Alice is the only user in the room, so the list of names is just her new alias.
        assertEquals("[Ali]", ConfServerStub.current().roomUserNames("100200").toString());
    }

    @Test
    public void pickedLayoutBecomesTheRoomLayout() throws Exception {
        openSection("alice", "alice123", R.id.conf_setting_layout_btn);
        // Layout 1 holds before any pick. Inside the layout container, the view with id 4 is the
        // button for layout 4.
        assertEquals(1, room.mLayoutManager.mLayoutID);
        room.findViewById(R.id.conf_setting_layout_container).findViewById(4).performClick();
        host.settle();
        assertEquals(4, room.mLayoutManager.mLayoutID);
    }

    @Test
    public void cameraOffStopsMyVideo() throws Exception {
        openSection("alice", "alice123", R.id.conf_setting_device_btn);
        room.findViewById(R.id.conf_setting_device_camera_off_btn).performClick();
        host.settle();
        // The server records alice's media as text, and turning the camera off leaves her audio
        // on.
        assertEquals("audio on, video off", ConfServerStub.current().userMedia("100200", "alice"));
        assertEquals(false, room.findViewById(R.id.conf_btn_cam).isSelected());
        // The choice is also kept in Setting, which reads it back as camera status 2.
        assertEquals(2, Setting.getInstance(room).getCameraStatus());
    }

    @Test
    public void customButtonSwitchedOffLeavesTheMenu() throws Exception {
        openSection("alice", "alice123", R.id.conf_setting_custom_btn);
        // The menu button keyed 129 is visible before its switch in the custom section is pressed.
        View timer = room.ui.mCustomButtonAdapter.custom_button_map.get(129);
        assertEquals(View.VISIBLE, timer.getVisibility());
        // Pressing its switch hides the menu button at once, while the settings layer is still
        // open.
        room.findViewById(R.id.conf_setting_custom_129_timer).performClick();
        host.settle();
        assertEquals(View.GONE, timer.getVisibility());
    }
}
