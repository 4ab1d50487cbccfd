package com.valbetro.mvm.base;

/**
 * An image choice of SelectImageDialog (avatar, sticker, background)
 *
 */
public class SelectImageItem {

    /**
     * Kind of the item
     */
    public enum SelectImageType {
        /** no image: turns the function off */
        NONE,
        /** adds a new image of the user's own */
        ADD,
        /** an image file (mPath) */
        IMAGE,
        /** the user's own image file (mPath) */
        CUSTOM_IMAGE,
        /** a background blur level (mFileID is the density) */
        HIDE_BACKGROUND
    }

    public SelectImageType mType;

    /** Id of the image file, or the blur density. */
    public long mFileID;

    /**
     * The image: a file path for IMAGE and CUSTOM_IMAGE, a drawable name for the other types.
     */
    public String mPath;

    /** Text shown with the image. */
    public String mText;

    /**
     * Selected or not
     */
    public boolean bChecked;

    /** The image is one the user added. */
    public boolean bCustom;

    public SelectImageItem(SelectImageType type, String drawableName, String text, boolean checked) {
        this(type, 0L, drawableName, text, checked);
    }

    public SelectImageItem(SelectImageType type, long fileID, String path, boolean checked) {
        this(type, fileID, path, "", checked);
    }

    public SelectImageItem(SelectImageType type, long fileID, String image, String text, boolean checked) {
        this(type, fileID, image, text, checked, false);
    }

    public SelectImageItem(SelectImageType type, long fileID, String image, String text, boolean checked, boolean custom) {
        mType = type;
        mFileID = fileID;
        mPath = image;
        mText = text;
        bChecked = checked;
        bCustom = custom;
    }
}
