package com.valbetro.testing;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** What a user reads on a screen, and taps by what it reads. */
public final class Screen {
    private Screen() {
    }

    /** The texts a user sees under a view (shown text views, in layout order). */
    public static List<String> texts(View root) {
        List<String> list = new ArrayList<>();
        collect(root, list);
        return list;
    }

    private static void collect(View v, List<String> list) {
        if (!v.isShown())
            return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            list.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                collect(((ViewGroup) v).getChildAt(i), list);
    }

    /** Taps the shown text with a finger: the touch goes to whatever the window has at that point. */
    public static void tap(View root, String text) {
        TextView tv = find(root, text);
        if (tv == null)
            throw new AssertionError("no \"" + text + "\" shown in " + texts(root));
        int[] at = new int[2];
        tv.getLocationInWindow(at);
        View window = tv.getRootView();
        float x = at[0] + tv.getWidth() / 2f;
        float y = at[1] + tv.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        android.view.MotionEvent down = android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0);
        android.view.MotionEvent up = android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0);
        window.dispatchTouchEvent(down);
        window.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    /** Long-presses the shown text (the nearest long-clickable view holding it). */
    public static void longPress(View root, String text) {
        TextView tv = find(root, text);
        if (tv == null)
            throw new AssertionError("no \"" + text + "\" shown in " + texts(root));
        View v = tv;
        while (!v.isLongClickable() && v.getParent() instanceof View)
            v = (View) v.getParent();
        v.performLongClick();
    }

    public static TextView find(View v, String text) {
        if (!v.isShown())
            return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()))
            return (TextView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    /** A finger tap at a point of the activity's window (pixels). */
    public static void tapAt(android.app.Activity a, float x, float y) {
        long t = android.os.SystemClock.uptimeMillis();
        android.view.MotionEvent down = android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0);
        android.view.MotionEvent up = android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0);
        a.dispatchTouchEvent(down);
        a.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
    }

    /**
     * The system ends a drag and drop over a view: its drag listener gets the drop at (x, y) of
     * the view (the view's own pixels), as the window manager delivers it.
     */
    public static boolean drop(View target, float x, float y) {
        android.view.DragEvent e = org.robolectric.util.ReflectionHelpers.callConstructor(android.view.DragEvent.class);
        org.robolectric.util.ReflectionHelpers.setField(e, "mAction", android.view.DragEvent.ACTION_DROP);
        org.robolectric.util.ReflectionHelpers.setField(e, "mX", x);
        org.robolectric.util.ReflectionHelpers.setField(e, "mY", y);
        Object info = org.robolectric.util.ReflectionHelpers.getField(target, "mListenerInfo");
        View.OnDragListener listener = org.robolectric.util.ReflectionHelpers.getField(info, "mOnDragListener");
        return listener.onDrag(target, e);
    }

    /** The dialog on top, or null when none is showing. */
    public static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d.getWindow().getDecorView() : null;
    }
}
