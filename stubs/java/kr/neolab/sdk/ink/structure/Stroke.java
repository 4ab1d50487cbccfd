package kr.neolab.sdk.ink.structure;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the NeoLAB pen SDK's stroke (the SDK is not served by any registry): the dots of
 * one pen-down to pen-up on one page. A stroke becomes read-only when its up dot is added.
 * preProcessPoints builds the output the renderer draws: the dots without hover dots and without
 * repeated positions, averaged over three neighbours when smoothing is asked for. Parcelable, as
 * offline strokes travel in a broadcast ("offline_strokes" extra).
 */
public class Stroke implements Parcelable {

    public int sectionId;
    public int ownerId;
    public int noteId;
    public int pageId;
    public int color;

    private final ArrayList<Dot> dots = new ArrayList<>();
    private final ArrayList<Dot> output = new ArrayList<>();
    private boolean readOnly = false;

    public Stroke(int sectionId, int ownerId, int noteId, int pageId, int color) {
        this.sectionId = sectionId;
        this.ownerId = ownerId;
        this.noteId = noteId;
        this.pageId = pageId;
        this.color = color;
    }

    public void add(Dot dot) {
        dots.add(dot);
        if (DotType.isPenActionUp(dot.dotType)) {
            readOnly = true;
        }
    }

    public ArrayList<Dot> getDots() {
        return dots;
    }

    /** The list preProcessPoints last built; the renderer may thin it in place. */
    public List<Dot> getOutput() {
        return output;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public void preProcessPoints(boolean smooth) {
        output.clear();
        for (Dot dot : dots) {
            if (DotType.isPenActionHover(dot.dotType)) {
                continue;
            }
            Dot last = output.isEmpty() ? null : output.get(output.size() - 1);
            if (last != null && last.x == dot.x && last.y == dot.y) {
                continue;
            }
            output.add(dot);
        }
        if (smooth && output.size() > 2) {
            ArrayList<Dot> smoothed = new ArrayList<>(output.size());
            smoothed.add(output.get(0));
            for (int i = 1; i < output.size() - 1; i++) {
                Dot a = output.get(i - 1), b = output.get(i), c = output.get(i + 1);
                smoothed.add(new Dot((a.x + b.x + c.x) / 3f, (a.y + b.y + c.y) / 3f, b.pressure, b.dotType,
                        b.timestamp, b.sectionId, b.ownerId, b.noteId, b.pageId, b.color));
            }
            smoothed.add(output.get(output.size() - 1));
            output.clear();
            output.addAll(smoothed);
        }
    }

    protected Stroke(Parcel in) {
        this(in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readInt());
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            add(Dot.CREATOR.createFromParcel(in));
        }
        preProcessPoints(false);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(sectionId);
        dest.writeInt(ownerId);
        dest.writeInt(noteId);
        dest.writeInt(pageId);
        dest.writeInt(color);
        dest.writeInt(dots.size());
        for (Dot dot : dots) {
            dot.writeToParcel(dest, flags);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Stroke> CREATOR = new Creator<Stroke>() {
        @Override
        public Stroke createFromParcel(Parcel in) {
            return new Stroke(in);
        }

        @Override
        public Stroke[] newArray(int size) {
            return new Stroke[size];
        }
    };
}
