/*
 * Checks that strings with format arguments reach the screen already filled in: the version on the
 * login screen, and the chat notice naming a user who joined.
 */
package com.valbetro.mvm.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valbetro.ezViewX.R;
import com.valbetro.testing.InRoom;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.host.AppHost;
import stubs.robolectric.ConfServerStub;

/** Strings with format arguments, filled in by the code that shows them. */
@RunWith(RobolectricTestRunner.class)
public class FormattedStringTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    @Test
    public void loginScreenShowsAppVersion() {
        Activity login = host.launch();
        // The version number is put into the format argument of the shown text.
        assertEquals("Version 74.3.19", ((TextView) login.findViewById(R.id.login_version_view)).getText().toString());
    }

    @Test
    public void joinNoticeNamesTheUserWhoJoined() throws Exception {
        A300_ConfRoomActivity room = InRoom.enter(host, "alice", "alice123", "100200");
        // Users added before the room is ready might not produce a notice, so the test first waits
        // up to 20 seconds.
        host.waitUntil("the room ready", 20000, () -> room.mvConnect.bConfReadyStart);
        ConfServerStub.current().addRemoteUser("100200", "bob", "Bob Lee");
        RecyclerView list = room.findViewById(R.id.conf_chat_recyclerview);
        host.waitUntil("a chat line", 20000, () -> list.getAdapter().getItemCount() > 0);
        RecyclerView.Adapter adapter = list.getAdapter();
        int last = adapter.getItemCount() - 1;
        // The last chat line is bound by hand on a fresh holder, so its text can be read without a
        // RecyclerView layout pass.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(last));
        adapter.bindViewHolder(holder, last);
        assertEquals("[Bob Lee joined.]", ((TextView) holder.itemView.findViewById(R.id.chat_item_notice_msg)).getText().toString());
    }
}
