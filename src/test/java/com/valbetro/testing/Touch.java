/*
 * Drives a view tree the way a user's finger would, for Robolectric tests: it finds views by the
 * text they show or by their class, then clicks, long-presses or scrolls them. The dialog helpers
 * take the latest dialog from ShadowDialog and walk its decor view. The dialog and list helpers
 * first lay the root out at a fixed 720-pixel width, because finding rows and scrolling need
 * measured sizes and positions. Searches skip any view whose own visibility is not VISIBLE, and
 * failures end in JUnit assertion errors that list the texts seen.
 */
package com.valbetro.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** What a user's finger does on the app's screens and dialogs, for the conference tests. */
public final class Touch {
    private Touch() {
    }

    /** Taps a button the user sees: it must be shown (VISIBLE) and enabled. */
    public static void tap(View button) {
        assertNotNull("no such button", button);
        // Only the button's own visibility flag is checked, so a button inside a hidden parent
        // still passes; performClick then runs its listener directly, without touch events.
        assertEquals("button not shown: " + button, View.VISIBLE, button.getVisibility());
        assertTrue("button disabled: " + button, button.isEnabled());
        button.performClick();
    }

    /** Holds a finger on a view until the long-press time has passed, then lifts it. */
    public static void longPress(View view) {
        // The max keeps the point at least one pixel in, so a view not yet laid out (width 0) is
        // pressed at (1, 1).
        longPress(view, Math.max(1, view.getWidth() / 2f), Math.max(1, view.getHeight() / 2f));
    }

    /** Holds a finger on the row of a list that shows the text, then lifts it. */
    public static void longPressRow(android.widget.AbsListView list, String text) {
        // Laying out gives the rows their positions; a row's left and top are relative to the
        // list, which is where the events go, so a row at top 200 with height 100 is pressed at y
        // 250.
        layOut(list.getRootView());
        // Only the rows the list has created as children are searched, so a row scrolled out of
        // view is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (find(row, text) != null) {
                longPress(list, row.getLeft() + row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f);
                return;
            }
        }
        throw new AssertionError("no row shows \"" + text + "\"; the list shows: " + texts(list));
    }

    private static void longPress(View view, float x, float y) {
        long down = SystemClock.uptimeMillis();
        MotionEvent press = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0);
        view.dispatchTouchEvent(press);
        // Advancing the main looper's clock past the tap timeout plus the long-press timeout (with
        // 100 ms to spare) lets the view's posted long-press check run while the finger is still
        // down.
        shadowOf(Looper.getMainLooper()).idleFor(
                Duration.ofMillis(ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100));
        // The lift keeps the press's down time; its event time is the clock after idleFor, so the
        // gesture reads as one long hold.
        MotionEvent lift = MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(lift);
        press.recycle();
        lift.recycle();
    }

    /** The dialog on top, which must be showing. */
    public static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        assertTrue("the latest dialog is not showing", d.isShowing());
        return d;
    }

    /** Taps the row or button of the showing dialog whose text is (or starts with) the given one. */
    public static void choose(String text) {
        choose(dialog(), text);
    }

    public static void choose(Dialog dialog, String text) {
        View root = dialog.getWindow().getDecorView();
        layOut(root);
        // Matching is by prefix, so "Room" also finds a row showing "Room 2".
        View target = find(root, text);
        // a long list shows its further rows as the finger scrolls it
        androidx.recyclerview.widget.RecyclerView list = shown(root, androidx.recyclerview.widget.RecyclerView.class);
        StringBuilder seen = new StringBuilder(texts(root));
        while (target == null && list != null && list.canScrollVertically(1)) {
            // Each step scrolls half the list's height (at least one pixel) and stops once the
            // list cannot scroll further down; seen may repeat rows that stay in view across
            // steps.
            list.scrollBy(0, Math.max(1, list.getHeight() / 2));
            layOut(root);
            target = find(root, text);
            seen.append(texts(root));
        }
        assertNotNull("no \"" + text + "\" in the dialog; it shows: " + seen, target);
        // Climbs to the nearest ancestor with a click listener, so tapping a row's label clicks
        // the row; with none, target becomes null.
        while (target != null && !target.hasOnClickListeners()) {
            target = target.getParent() instanceof View ? (View) target.getParent() : null;
        }
        assertNotNull("\"" + text + "\" cannot be tapped", target);
        target.performClick();
    }

    /** Taps the item at a position of the showing dialog's list or grid (pictures without text). */
    public static void chooseItem(Dialog dialog, int position) {
        View root = dialog.getWindow().getDecorView();
        layOut(root);
        android.widget.AdapterView<?> list = shown(root, android.widget.AdapterView.class);
        assertNotNull("no list in the dialog", list);
        // Children exist only for visible rows, so the child index is relative to the first
        // visible one: position 5 with row 3 first visible is child 2. An index out of range gives
        // null.
        View item = list.getChildAt(position - list.getFirstVisiblePosition());
        assertNotNull("no item " + position + " of " + list.getCount(), item);
        // Searches down from the item, depth first, taking the item itself when it has a listener.
        View target = clickable(item);
        assertNotNull("item " + position + " cannot be tapped", target);
        target.performClick();
    }

    private static View clickable(View v) {
        if (v.hasOnClickListeners())
            return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = clickable(g.getChildAt(i));
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    /** The texts the showing dialog shows (its list scrolled through), joined by " | ". */
    public static String texts(Dialog dialog) {
        View root = dialog.getWindow().getDecorView();
        layOut(root);
        StringBuilder seen = new StringBuilder(texts(root));
        androidx.recyclerview.widget.RecyclerView list = shown(root, androidx.recyclerview.widget.RecyclerView.class);
        while (list != null && list.canScrollVertically(1)) {
            list.scrollBy(0, Math.max(1, list.getHeight() / 2));
            layOut(root);
            seen.append(texts(root));
        }
        if (list != null) {
            // Scrolling back to the top lets a later choose start its search from the first row.
            list.scrollToPosition(0);
            layOut(root);
        }
        return seen.toString();
    }

    /** The last view of a class that the activity shows (on screen, not hidden), or null. */
    public static <T extends View> T shown(android.app.Activity activity, Class<T> cls) {
        return shown(activity.getWindow().getDecorView(), cls);
    }

    private static <T extends View> T shown(View v, Class<T> cls) {
        // A view that is not VISIBLE hides its whole subtree, whatever the children's own flags.
        if (v.getVisibility() != View.VISIBLE)
            return null;
        T found = cls.isInstance(v) ? cls.cast(v) : null;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T inner = shown(g.getChildAt(i), cls);
                if (inner != null)
                    found = inner;
            }
        }
        return found;
    }

    private static void layOut(View root) {
        // The width is exactly 720 pixels; the height fits the content, up to 1280.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE)
            return null;
        // An empty text matches the first shown TextView.
        if (v instanceof TextView && ((TextView) v).getText().toString().startsWith(text))
            return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), text);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    private static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v.getVisibility() != View.VISIBLE)
            return "";
        // Each non-empty text is followed by " | ", so the joined string ends with that separator.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            sb.append(((TextView) v).getText()).append(" | ");
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++)
                sb.append(texts(g.getChildAt(i)));
        }
        return sb.toString();
    }
}
