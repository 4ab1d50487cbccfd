package kr.neolab.sdk.ink.structure;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the NeoLAB pen SDK's dot (the SDK is not served by any registry): one sample of
 * the pen on a page of a note, in the page's own units (x, y), with its type (see DotType),
 * pressure, time and ink colour. Parcelable, as it travels in the pen broadcasts ("dot" extra).
 */
public class Dot implements Parcelable {

    public float x;
    public float y;
    public int pressure;
    public int dotType;
    public long timestamp;
    public int sectionId;
    public int ownerId;
    public int noteId;
    public int pageId;
    public int color;

    public Dot(float x, float y, int pressure, int dotType, long timestamp,
               int sectionId, int ownerId, int noteId, int pageId, int color) {
        this.x = x;
        this.y = y;
        this.pressure = pressure;
        this.dotType = dotType;
        this.timestamp = timestamp;
        this.sectionId = sectionId;
        this.ownerId = ownerId;
        this.noteId = noteId;
        this.pageId = pageId;
        this.color = color;
    }

    protected Dot(Parcel in) {
        this(in.readFloat(), in.readFloat(), in.readInt(), in.readInt(), in.readLong(),
                in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readInt());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(x);
        dest.writeFloat(y);
        dest.writeInt(pressure);
        dest.writeInt(dotType);
        dest.writeLong(timestamp);
        dest.writeInt(sectionId);
        dest.writeInt(ownerId);
        dest.writeInt(noteId);
        dest.writeInt(pageId);
        dest.writeInt(color);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Dot> CREATOR = new Creator<Dot>() {
        @Override
        public Dot createFromParcel(Parcel in) {
            return new Dot(in);
        }

        @Override
        public Dot[] newArray(int size) {
            return new Dot[size];
        }
    };
}
