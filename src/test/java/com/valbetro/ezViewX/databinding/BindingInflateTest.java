/*
 * Checks under Robolectric that each generated view-binding class in this package inflates its
 * layout and binds it again, and that the conference room activity shows its key views.
 * bindingClasses lists the directory that holds a known binding's class file, so it works only
 * when test classes are loaded from files on disk. The inflate test collects one message per
 * failing class and reports them all at the end, so a single bad layout does not hide the others.
 */
package com.valbetro.ezViewX.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.testing.Bound;
import com.valbetro.testing.InRoom;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import stubs.host.AppHost;

/** Every layout inflates through its binding, and the room's own layout is the one the activity sets. */
@RunWith(RobolectricTestRunner.class)
public class BindingInflateTest {
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() throws Exception {
        host.stop();
    }

    /** The binding classes of the app, read from the package as the class loader finds it. */
    private static List<Class<?>> bindingClasses() throws Exception {
        // The directory is derived from one known binding's class-file URL, which must be a file
        // URI for the File constructor to accept it.
        File pkg = new File(A000PasswordDialogBinding.class.getResource("A000PasswordDialogBinding.class").toURI()).getParentFile();
        List<Class<?>> classes = new ArrayList<>();
        String[] names = pkg.list();
        // File.list gives no guaranteed order, so sorting keeps the class order, and the failure
        // report, the same on every run.
        java.util.Arrays.sort(names);
        for (String name : names) {
            if (!name.endsWith("Binding.class")) {
                continue;
            }
            Class<?> c = Class.forName("com.valbetro.ezViewX.databinding." + name.replace(".class", ""));
            // Classes whose names end in Binding but that do not implement ViewBinding are
            // skipped.
            if (ViewBinding.class.isAssignableFrom(c)) {
                classes.add(c);
            }
        }
        return classes;
    }

    @Test
    public void everyBindingInflatesAndBindsItsOwnRoot() throws Exception {
        Activity login = host.launch();
        LayoutInflater inflater = login.getLayoutInflater();
        List<Class<?>> classes = bindingClasses();
        // The lower bound stops the test from passing on an empty or nearly empty list, for
        // example when the directory lookup finds the wrong place.
        assertTrue("binding classes found: " + classes.size(), classes.size() > 100);
        List<String> failures = new ArrayList<>();
        for (Class<?> c : classes) {
            try {
                // The static inflate(LayoutInflater) method is looked up by reflection and invoked
                // with a null receiver.
                Method inflate = c.getMethod("inflate", LayoutInflater.class);
                assertTrue(Modifier.isStatic(inflate.getModifiers()));
                ViewBinding binding = (ViewBinding) inflate.invoke(null, inflater);
                View root = binding.getRoot();
                assertNotNull(c.getSimpleName() + " root", root);
                Bound.assertBound(binding, root);
                // bind() on the inflated view finds every id again (a missing id throws)
                ViewBinding again = (ViewBinding) c.getMethod("bind", View.class).invoke(null, root);
                // bind must return a binding whose root is the same view instance that was
                // inflated.
                assertEquals(root, again.getRoot());
            } catch (InvocationTargetException e) {
                failures.add(c.getSimpleName() + ": " + e.getCause());
            } catch (Throwable e) {
                failures.add(c.getSimpleName() + ": " + e);
            }
        }
        // All failures are joined one per line into the assertion message.
        assertTrue(String.join("\n", failures), failures.isEmpty());
    }

    @Test
    public void roomShowsItsLayoutsKeyViews() throws Exception {
        A300_ConfRoomActivity room = InRoom.enter(host, "alice", "alice123", "100200");
        int[] keys = {R.id.conference_room_layout, R.id.conf_top_menu, R.id.conf_title, R.id.conf_btn_leave,
                R.id.conf_bottom_menu_bg, R.id.conf_btn_userlist, R.id.conf_btn_chat, R.id.conf_btn_video_mode,
                R.id.conf_btn_board_mode, R.id.conf_btn_cam, R.id.conf_btn_mic, R.id.conf_btn_speaker,
                R.id.conf_menu_custom_button_bg, R.id.conf_btn_callinfo};
        for (int id : keys) {
            // The id's resource entry name is the failure message, so a missing view is named in
            // the report.
            assertNotNull(room.getResources().getResourceEntryName(id), room.findViewById(id));
        }
        assertEquals("Weekly meeting", ((android.widget.TextView) room.findViewById(R.id.conf_title)).getText().toString());
    }
}
