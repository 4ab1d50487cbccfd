/*
 * Binds a list of MrsCallData to list rows showing codec name, SIP URI and a call button whose
 * text and enabled state follow isCalled. Row taps are passed back by position through
 * callEditListener, which the owning dialog implements. Count and rows are read from the adapter's
 * own callItemList rather than from ArrayAdapter's storage, so updateCallList can swap that list
 * and redraw.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.MRS;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.valbetro.ezViewX.R;

import java.util.ArrayList;
import java.util.List;

public class MrsCallAdapter extends ArrayAdapter<MrsCallData> {

    private List<MrsCallData> callItemList = new ArrayList<>();
    private Context mContext;
    private callEditListener mCallEditListener;
    public interface callEditListener {
        void onClickCall(int pos);
    }

    public MrsCallAdapter(Context c, int rid, List<MrsCallData> itemList,callEditListener l) {
        super(c, rid, itemList);
        mContext = c;
        callItemList = itemList;
        mCallEditListener = l;
    }

    /**
     * Only the reference is replaced, then the view is redrawn; getCount and getView read
     * callItemList, so they follow the new list.
     */
    public void updateCallList(List<MrsCallData> menuList){
        callItemList = menuList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.callItemList.size();
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so an id refers to a different item once the list is
        // replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Context ctx = parent.getContext();

        final MrsCallData item = this.callItemList.get(position);
        // A recycled row is reused when the list passes one in; inflation happens only when
        // convertView is null.
        if (convertView == null) {
            LayoutInflater vi = (LayoutInflater)ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = vi.inflate(R.layout.a300_ui_mrs_call_dialog_item, parent, false);
        }

        final ViewGroup parent_fr = (ViewGroup) convertView.findViewById(R.id.mrs_call_item_parent);

        TextView call_name_tv = (TextView) convertView.findViewById(R.id.mrs_call_item_name_tv);
        TextView call_uri_tv = (TextView) convertView.findViewById(R.id.mrs_call_item_uri_tv);
        TextView call_btnTv = convertView.findViewById(R.id.mrs_call_item_called);

        // Both branches set every state, because a recycled row may still carry the previous
        // item's called or uncalled look.
        if(item.isCalled){
            parent_fr.setEnabled(false);
            call_btnTv.setEnabled(false);
            call_btnTv.setText(mContext.getString(R.string.LANG_MENU_CALLED_HW));
        } else {
            parent_fr.setEnabled(true);
            call_btnTv.setEnabled(true);
            call_btnTv.setText(mContext.getString(R.string.LANG_MENU_CALL_HW));
        }

        call_name_tv.setText(item.codecName);
        call_uri_tv.setText(item.codecSipUri);

        // A fresh listener is attached on each bind so the captured position matches the item now
        // shown; once the item is called the parent is disabled, and a disabled view does not fire
        // its click listener.
        parent_fr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCallEditListener.onClickCall(position);
            }
        });


        return convertView;
    }
}
