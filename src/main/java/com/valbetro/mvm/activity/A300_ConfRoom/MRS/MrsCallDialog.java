/*
 * Shows a full-screen list dialog of hardware codecs that can be called, backed by MrsCallAdapter.
 * updateData parses a JSON array into mCallItem and creates or refreshes the adapter; it can run
 * before onCreate, in which case onCreate attaches the adapter it built. Tapping a row asks for
 * confirmation through the activity's alert dialog and, on OK, sends a call request with the codec
 * name and SIP URI. updateMrsCallInfo marks entries as called or not by matching codecName and
 * redraws the list.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.MRS;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valbetro.common.util.MVUtil;
import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.mvm.base.BaseDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MrsCallDialog extends BaseDialog implements MrsCallAdapter.callEditListener{

    private Context mContext;
    private A300_ConfRoomActivity cr;

    private ViewGroup mQuitBtn;
    private ListView mCallListView;
    private MrsCallAdapter mCallAdapter;

    private Gson gson;
    private Type listType;
    public List<MrsCallData> mCallItem = new ArrayList<>();


    public MrsCallDialog(Context c) {
        super(c);
        mContext = c;
        if(c instanceof A300_ConfRoomActivity) cr = (A300_ConfRoomActivity)c;
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a300_ui_list_dialog);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        findViewById(R.id.list_dialog_basic).setVisibility(View.VISIBLE);
        findViewById(R.id.list_dialog_fixseat).setVisibility(View.GONE);
        findViewById(R.id.list_dialog_select_complete).setVisibility(View.GONE); // 전체 선택

        ((TextView)findViewById(R.id.list_dialog_title)).setText(cr.getString(R.string.LANG_CALL_HW_CODEC)); // 장비호출
        ((TextView)findViewById(R.id.list_dialog_top_textview_1)).setText(cr.getString(R.string.LANG_LOGIN_NONMEMBER_NAME));
        ((TextView)findViewById(R.id.list_dialog_top_textview_2)).setText(cr.getString(R.string.LANG_SERVER_ADDRESS));
        ((TextView)findViewById(R.id.list_dialog_top_textview_3)).setText(cr.getString(R.string.LANG_MENU_CALL_HW));

        mQuitBtn = (ViewGroup)findViewById(R.id.list_dialog_back);
        mCallListView = (ListView)findViewById(R.id.list_dialog_mrs_lv);

        mQuitBtn.setOnClickListener(v -> dismiss());

        // mCallAdapter is created only in updateData, so updateData must have run before the
        // dialog is first shown.
        mCallListView.setAdapter(mCallAdapter);
        mCallAdapter.notifyDataSetChanged();

    }


    public void updateData(String s) {
        // A null string leaves the current list and adapter untouched.
        if (s == null) return;
        mCallItem = MVUtil.parseJsonArrayDataToList(s, MrsCallData.class);

        // The cast expects the parser to return an ArrayList.
        ArrayList<MrsCallData> di = (ArrayList<MrsCallData>) mCallItem;

        // The first call builds the adapter on mCallItem; later calls hand the new list to the
        // same adapter object.
        if(mCallAdapter == null) mCallAdapter = new MrsCallAdapter(mContext, 0, mCallItem, this);
        else mCallAdapter.updateCallList(di);

        // The list view exists only after onCreate, so before that only the data and adapter are
        // prepared.
        if(mCallListView != null) {
            mCallListView.setAdapter(mCallAdapter);
            mCallAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClickCall(int pos) {
        // pos indexes the same list object held in mCallItem, because updateData passes mCallItem
        // itself to the adapter.
        showCheckMrsCall(mCallItem.get(pos));
    }

    void showCheckMrsCall(MrsCallData di) {
        // The confirm action sends the codec's name and URI with 0xFFFF as the third argument; the
        // cancel action is empty and does nothing further.
        cr.showBaseAlertDialog(
                cr.getString(R.string.LAMG_MSG_REQUEST_CALL_HW_CODEC) + "\n(" + di.codecName +")",
                dialog -> cr.mMvLibManager.sendMrsCall(di.codecName, di.codecSipUri, 0xFFFF),dialog1 -> {}
        );
    }

    public void updateMrsCallInfo(boolean state, String addr) {
        // addr is compared with codecName, not codecSipUri, so the update must carry the codec
        // name; every matching entry changes, duplicates included. mCallAdapter must already
        // exist.
        for (int i = 0; i < mCallItem.size(); i++) {
            MrsCallData item = mCallItem.get(i);
            if(item.codecName.equals(addr)) item.isCalled = state;
        }
        mCallAdapter.notifyDataSetChanged();
    }
}
