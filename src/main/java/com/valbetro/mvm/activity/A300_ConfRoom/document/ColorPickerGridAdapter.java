/*
 * Grid adapter that draws one coloured button per colour string and, on a tap, passes the parsed
 * colour int to the listener given at construction.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.document;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.valbetro.ezViewX.R;

import java.util.ArrayList;

public class ColorPickerGridAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<String> mItems = new ArrayList<String>();
    public OnColorPickerGridListener onColorPickerGridListener;

    /**
     * Keeps the caller's list itself in place of the empty one created with the field, so changes
     * to it appear after notifyDataSetChanged.
     */
    public ColorPickerGridAdapter(Context context, ArrayList<String> colorList , OnColorPickerGridListener onColorPickerGridListener){
        mContext = context;
        mItems = colorList;
        this.onColorPickerGridListener = onColorPickerGridListener;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Each string goes through Color.parseColor, which accepts forms such as #RRGGBB or #AARRGGBB
     * and throws IllegalArgumentException otherwise; "#FF0000" yields 0xFFFF0000. The click
     * listener is replaced on every bind, so a recycled button reports its current position.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null)
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.a300_document_picker_gridview_item, parent, false);

        Button button = convertView.findViewById(R.id.gridViewButton);
        button.setBackgroundColor(Color.parseColor(mItems.get(position)));

        button.setOnClickListener(view -> {
            onColorPickerGridListener.onClickPickerColor(Color.parseColor(mItems.get(position)));
        });

        return convertView;
    }

    public interface OnColorPickerGridListener {
        public void onClickPickerColor(int Color);
    }

}
