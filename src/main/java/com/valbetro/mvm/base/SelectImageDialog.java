/*
 * Shows a themed grid of image choices and reports taps without closing itself. The constructor
 * builds the adapter, then create() runs onCreate, which inflates the layout, hides the title and
 * attaches the adapter to the grid; setTitle needs that to have happened. Callers pass a
 * SparseArray of items through show(items) or updateMenuList, which swaps the adapter's array and
 * redraws the grid. Each item's bChecked decides whether its check mark shows, so moving the mark
 * takes a new or changed list pushed back in.
 */
package com.valbetro.mvm.base;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valbetro.common.util.ImageUtil;
import com.valbetro.ezViewX.databinding.BaseSelectImageDialogBinding;
import com.valbetro.ezViewX.databinding.ItemDialogSelectImageListBinding;
import com.valbetro.mvm.theme.T;
import com.valbetro.mvm.theme.ThemeManager;

import org.apache.commons.lang3.StringUtils;

/**
 * Image choice dialog (avatar, sticker, background): a grid of SelectImageItem. A tap hands the
 * item to the listener and leaves the dialog open; the caller refreshes it with updateMenuList.
 */
public class SelectImageDialog extends BaseDialog {

    /**
     * Called with the tapped item.
     */
    public interface SelectImageListener {
        void onSelect(SelectImageItem data);
    }

    private BaseSelectImageDialogBinding binding;
    /**
     * Built before create() so that onCreate can attach it to the grid; being final, one adapter
     * serves the dialog for its whole life.
     */
    private final ImageAdapter mAdapter;
    private SelectImageListener mListener;

    public SelectImageDialog(Context context) {
        super(context);
        mAdapter = new ImageAdapter(LayoutInflater.from(context));
        // Forces onCreate now, so setTitle can touch views before show().
        create();
    }

    public void setListener(SelectImageListener listener) {
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BaseSelectImageDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The title stays hidden until setTitle gets non-empty text.
        binding.dialogTitle.setVisibility(View.GONE);
        binding.dialogSelectImageLv.setAdapter(mAdapter);

        // The cast on the next line requires the layout to give the title a GradientDrawable
        // background.
        ThemeManager theme = ThemeManager.getInstance();
        ((GradientDrawable) binding.dialogTitle.getBackground()).setColor(theme.getColor(T.color.POPUP_TITLE_BACK));
        binding.dialogTitleTv.setTextColor(theme.getColor(T.color.POPUP_TITLE_TEXT));
    }

    public void setTitle(String title) {
        // Null or empty titles are ignored, so the title keeps its current state, hidden by
        // default.
        if (StringUtils.isNotEmpty(title)) {
            binding.dialogTitleTv.setText(title);
            binding.dialogTitle.setVisibility(View.VISIBLE);
        }
    }

    public void updateMenuList(SparseArray<SelectImageItem> items) {
        mAdapter.setItems(items);
    }

    public void show(SparseArray<SelectImageItem> items) {
        updateMenuList(items);
        show();
    }

    /**
     * Grid rows in key order of the SparseArray (its keys may have gaps).
     */
    private class ImageAdapter extends BaseAdapter {
        private final LayoutInflater mInflater;
        /**
         * Starts empty so getCount is 0 before any list is given.
         */
        private SparseArray<SelectImageItem> mItems = new SparseArray<>();

        ImageAdapter(LayoutInflater inflater) {
            mInflater = inflater;
        }

        void setItems(SparseArray<SelectImageItem> items) {
            // Keeps the caller's array itself, so later changes to it show only after another
            // notifyDataSetChanged.
            mItems = items;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public SelectImageItem getItem(int position) {
            // valueAt takes the entry at that index in sorted key order, so keys 0, 5 and 9 fill
            // positions 0, 1 and 2.
            return mItems.valueAt(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, not the SparseArray keys.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are rebound with bind(convertView), so every view state below must be
            // set on each call, not only for new rows.
            ItemDialogSelectImageListBinding row = convertView == null
                    ? ItemDialogSelectImageListBinding.inflate(mInflater, parent, false)
                    : ItemDialogSelectImageListBinding.bind(convertView);
            final SelectImageItem item = getItem(position);

            // A file for IMAGE and CUSTOM_IMAGE, a themed drawable for the other types.
            if (item.mType == SelectImageItem.SelectImageType.IMAGE || item.mType == SelectImageItem.SelectImageType.CUSTOM_IMAGE)
                row.dialogSelectImageImg.setImageBitmap(ImageUtil.getBitmapFromFilePath(item.mPath));
            else
                row.dialogSelectImageImg.setImageDrawable(ThemeManager.getDraw(item.mPath));

            // Blur levels show their text on the blur label, every other item on the off label.
            boolean hasText = StringUtils.isNotEmpty(item.mText);
            boolean blur = item.mType == SelectImageItem.SelectImageType.HIDE_BACKGROUND;
            // Example: a HIDE_BACKGROUND item with text shows only the blur label, an IMAGE item
            // with text shows only the off label, and with empty text both are gone.
            row.dialogSelectImageTextBlur.setVisibility(hasText && blur ? View.VISIBLE : View.GONE);
            row.dialogSelectImageTextOff.setVisibility(hasText && !blur ? View.VISIBLE : View.GONE);
            row.dialogSelectImageTextBlur.setText(item.mText);
            row.dialogSelectImageTextOff.setText(item.mText);

            row.dialogSelectImageSelected.setVisibility(item.bChecked ? View.VISIBLE : View.GONE);

            // The lambda captures this call's item, so a recycled row reports the item it now
            // shows; mListener is read at click time, so a later setListener also applies to rows
            // already drawn.
            row.dialogSelectImageBox.setOnClickListener(view -> {
                if (mListener != null)
                    mListener.onSelect(item);
            });

            return row.getRoot();
        }
    }
}
