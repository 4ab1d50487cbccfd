/*
 * Docks side-panel views into two left panels of a conference room activity, each with four
 * stacked slots, and saves their layout. fixChild moves a child view from its own parent into the
 * next free slot and records a ParentChildSet in mDataMap; unfixChild returns it to that parent
 * and shifts later entries up. refresh sizes each slot to an equal share of the container height
 * and stores normalized position data per entry, which saveChildViewSize persists to Setting for
 * the current mode. Dragging starts in captureImage, which shows the blank overlays in
 * mBlankViewMap; DragListener re-docks selectChild at the slot it is dropped on. init must run
 * before any other call, and heights stay zero until the first layout change sets
 * mContainerHeight.
 */
package com.valbetro.mvm.adapter;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.os.Handler;
import android.util.SparseArray;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.valbetro.android.common.util.Log;
import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.mvm.model.ParentChildSet;
import com.valbetro.mvm.setting.Setting;

import java.util.ArrayList;
import java.util.HashMap;

public class LeftLayoutAdapter {

    /**
     * Number of panels and slots per panel. Each panel's slot list in mViewMap is filled from the
     * panel's first MAX_SIZE children.
     */
    public static final int MAX_PANEL = 2;
    public static final int MAX_SIZE = 4;
    public static final String TAG = "LeftLayout";

    /**
     * Window type codes. getChildContainer maps the first value of a saved entry back to its
     * container view through these codes.
     */
    public static final String TYPE_LEFTVIDEO = "1";
    public static final String TYPE_DOCLIST = "2";
    public static final String TYPE_USERLIST = "3";
    public static final String TYPE_CHAT = "4";
    public static final String TYPE_ANSWERSHEET = "5";

    public static final String PART_VIDEOMODE = "11";
    public static final String PART_SHAREMODE = "12";

    /**
     * Panel layout that holds both slot panels; its measured height is the base for every slot
     * height and normalized value.
     */
    public ViewGroup mContainer;
    public ViewGroup selectChild;
    private ViewGroup parent;
    private int mContainerHeight;
    
    Context mContext;
    /**
     * Entries per panel in slot order. Entry j is always shown in slot j of mViewMap, and
     * alignChild restores this after a removal.
     */
    public HashMap<Integer, ArrayList<ParentChildSet>> mDataMap = new HashMap<>();
    public HashMap<Integer, ArrayList<ViewGroup>> mViewMap = new HashMap<>();
    /**
     * Drop-target overlays that parallel mViewMap slot by slot. They are read from the activity
     * rather than from mContainer.
     */
    public HashMap<Integer, ArrayList<ViewGroup>> mBlankViewMap = new HashMap<>();
    private HashMap<Integer, ViewGroup> mPanelMap = new HashMap<>();
    private HashMap<Integer, ViewGroup> mBlankPanelMap = new HashMap<>();
    /**
     * Children currently docked, in docking order. hasFixedChild checks membership by the list's
     * contains.
     */
    private ArrayList<ViewGroup> mFixedList = new ArrayList<>();

    A300_ConfRoomActivity cr = null; 

    private final Handler mHandler = new Handler();
    private float mTouchX = 0, mTouchY = 0, x = 0, y = 0;
    private boolean mPerformedLongPress;
    /**
     * Slot height saved by showOnlyChat and restored by hideOnlyChat; only one value is held, so
     * the two calls must alternate.
     */
    private int tempChatHeight;
    private int resizeY;

    Setting mSetting;
    public boolean isMoving = false;

    /**
     * Setup runs only when the context is the conference activity and both the container and the
     * settings are available; otherwise the maps stay empty.
     */
    public LeftLayoutAdapter(Context context, ViewGroup container) {
        this.mContext = context;
        if(context instanceof A300_ConfRoomActivity) cr = (A300_ConfRoomActivity)context;
        this.mContainer = container;
        this.mSetting = Setting.getInstance(context);

        if(cr!=null && mContainer!=null && mSetting!=null) {
            init();
            refresh();
        }
    }

    /**
     * Builds the slot and blank lists, creating an empty entry list per panel. The layout listener
     * records the container height only when width or height actually changes.
     */
    public void init(){
        mPanelMap.put(0, mContainer.findViewById(R.id.left_layout_panel_1));
        mPanelMap.put(1, mContainer.findViewById(R.id.left_layout_panel_2));

        mBlankPanelMap.put(0, cr.findViewById(R.id.left_layout_panel_1_blank));
        mBlankPanelMap.put(1, cr.findViewById(R.id.left_layout_panel_2_blank));

        for (int i=0; i<MAX_PANEL; i++)
        {
            mDataMap.put(i, new ArrayList<>());
            mViewMap.put(i, new ArrayList<>());
            mBlankViewMap.put(i, new ArrayList<>());
            for (int j=0; j<MAX_SIZE; j++)
            {
                mViewMap.get(i).add((ViewGroup)mPanelMap.get(i).getChildAt(j));
                mBlankViewMap.get(i).add((ViewGroup)mBlankPanelMap.get(i).getChildAt(j));
            }
        }

        mContainer.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if(right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop){
                    mContainerHeight = v.getHeight();
                }
            }
        });
    }

    /**
     * 레이아웃 Refresh
     */
    public void refresh()
    {
        // Each slot takes the visibility of its docked child, and slots past the entry count are
        // hidden. Only visible slots share the height: with a container of 900 and two visible out
        // of three entries, each slot is 450 px tall.
        for (int i=0; i<MAX_PANEL; i++)
        {
            int viewCnt = mDataMap.get(i).size();
            int visibleCnt = 0;
            for (int j=0; j<MAX_SIZE; j++)
            {
                ViewGroup parent = mViewMap.get(i).get(j);
                if(viewCnt>j)
                {
                    int viewVisibility = mDataMap.get(i).get(j).child.getVisibility();
                    parent.setVisibility(viewVisibility);
                    if(viewVisibility == View.VISIBLE)
                    {
                        visibleCnt++;
                    }
                }
                else
                {
                    parent.setVisibility(View.GONE);
                }
            }

            ViewGroup panel = mPanelMap.get(i);
            int panelVisible = visibleCnt!=0? View.VISIBLE : View.GONE;
            // The check reads the panel's current visibility before the posted change below
            // applies, so the video cover shows only when a panel is about to appear or disappear
            // in mode 0.
            if(cr.ui!=null && cr.mMode == 0 && panel.getVisibility() != panelVisible){
                cr.ui.mRemoteVideoCover.setVisibility(View.VISIBLE);
            }
            cr.mHandler.post(()->{
                panel.setVisibility(panelVisible);
            });


            // yValue is advanced only by visible slots, so hidden entries take the Y of the next
            // visible one. Example with 900 px: second visible slot gives dataY
            // round(450/900*10000) = 5000 and dataH 5000. With a height of zero the float division
            // yields NaN, and Math.round(NaN) gives 0.
            int yValue = 0;
            for (int j=0; j<viewCnt; j++)
            {
                ViewGroup parent = mViewMap.get(i).get(j);
                ViewGroup.LayoutParams pLayout = parent.getLayoutParams();
                pLayout.height = Math.round(mContainerHeight/(float)Math.max(visibleCnt, 1));

                ParentChildSet pc = mDataMap.get(i).get(j);
                pc.dataPanel = i; //패널 번호
                pc.dataWindowType = pc.getWindowType(); //트랙 번호
                // X is coded per panel, 0 for the first and 3000 for the second, with a fixed
                // width of 3000; setFixChildViewSize relies on X being zero for the first panel.
                pc.dataX = i * 3000; //패널 번호*3000
                pc.dataY = Math.round(((float)yValue/mContainerHeight)*10000f);
                pc.dataW = 3000;
                pc.dataH = Math.round(((float)pLayout.height/mContainerHeight)*10000f);

                int viewVisibility = parent.getVisibility();
                if(viewVisibility == View.VISIBLE)
                {
                    yValue+=pLayout.height;
                }
            }
        }
    }

    /**
     * Appends the child to the panel, so it lands in the first slot after the existing entries. It
     * returns false for a null child, a panel index of MAX_PANEL or more, or a child with no
     * parent. The panel must hold fewer than MAX_SIZE entries, since the index picks a slot from
     * mViewMap.
     */
    public boolean fixChild(int panel, ViewGroup child)
    {
        if(child==null) return false;
        if(panel >= MAX_PANEL) return false;

        ViewGroup oldParent = (ViewGroup) child.getParent();
        if(oldParent==null) return false;

        ParentChildSet pc = new ParentChildSet(oldParent, child);
        mDataMap.get(panel).add(pc);

        // getChildIndex returns the first match, so idx is the new entry's position only if the
        // child was not already listed in this panel; callers unfix first.
        int idx = getChildIndex(panel, child);
        oldParent.removeView(child);

        ViewGroup newParent = mViewMap.get(panel).get(idx);
        newParent.addView(child);

        mDataMap.get(panel).get(idx).new_parent = newParent; // 새로운 부모 대입

        mFixedList.add(child);
        refresh();
        return true;
    }

    /**
     * Inserts the child at a chosen slot. A slot blank's view id maps to index 0–3, and any other
     * value is used as an index directly. Example: slots hold A, B, C and D is dropped on the
     * second blank (index 1). B and C are unfixed, leaving A; D is appended after A; then B and C
     * are re-docked, giving A, D, B, C. Dropping on a slot past the last entry simply appends.
     */
    public boolean fixChild(int panel, ViewGroup child, int new_idx)
    {
        int lastIdx = new_idx;
        if(new_idx == R.id.left_layout_panel_sub1_blank) {
            lastIdx = 0;
        }else if(new_idx == R.id.left_layout_panel_sub2_blank) lastIdx = 1;
        else if(new_idx == R.id.left_layout_panel_sub3_blank) lastIdx = 2;
        else if(new_idx == R.id.left_layout_panel_sub4_blank) lastIdx = 3;

        ArrayList<ViewGroup> oldChild = new ArrayList<>();
        for (int j=0; j<mViewMap.get(panel).size(); j++)
        {
            if(mViewMap.get(panel).get(j).getChildAt(0) != null){
                if(j >= lastIdx) {
                    oldChild.add((ViewGroup) mViewMap.get(panel).get(j).getChildAt(0));
                }
            }
        }

        for (int k=0; k<oldChild.size(); k++)
        {
            unfixChild(oldChild.get(k), true);
        }

        fixChild(panel, child);

        //idx이하의 기존 자식들 원래 위치로 재 고정
        for (int k=0; k<oldChild.size(); k++)
        {
            fixChild(panel, oldChild.get(k));
        }

        return true;
    }

    /**
     * Returns the first panel whose entries hold this exact view, or -1.
     */
    public int getChildPanel(ViewGroup child)
    {
        for (int i=0; i<MAX_PANEL; i++)
        {
            for (int j=0; j<mDataMap.get(i).size(); j++)
            {
                if(child==mDataMap.get(i).get(j).child)
                {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Returns -1 when the child is not found or the panel key is absent, for example -1 from
     * getChildPanel.
     */
    public int getChildIndex(int panel, ViewGroup child)
    {
        int idx = -1;

        if(mDataMap.get(panel)!=null) {
            for (int i=0; i<mDataMap.get(panel).size(); i++)
            {
                if(child.equals(mDataMap.get(panel).get(i).child))
                {
                    idx = i;
                    break;
                }
            }
        }

        return idx;
    }

    /**
     * Puts the child back into the parent it had before docking and removes its entry. alignChild
     * then closes the gap: with A, B, C, unfixing B moves C from slot 2 to slot 1. The panel taken
     * from the entry's stored dataPanel decides which list is shortened.
     */
    public void unfixChild(ViewGroup child, boolean isRefresh)
    {
        int idx = -1;
        int panel = -1;
        for (int i=0; i<mDataMap.size(); i++)
        {
            idx = getChildIndex(i, child);

            if(idx!=-1) {
                ParentChildSet pc = mDataMap.get(i).get(idx);
                panel = pc.dataPanel;
                pc.new_parent.removeView(child);
                pc.old_parent.addView(child);
                mDataMap.get(panel).remove(idx);
                mFixedList.remove(child);
                break;
            }
        }
        alignChild(panel, idx);

        refresh();
    }

    /**
     * Moves every entry from resetIdx onward into slot k matching its list position. The child is
     * taken from the slot recorded in new_parent, which still holds it after the removal above.
     */
    public void alignChild(int panel, int resetIdx){
        for (int k=resetIdx; k<mDataMap.get(panel).size(); k++)
        {
            ParentChildSet set = mDataMap.get(panel).get(k);
            ViewGroup newChild = (ViewGroup) set.new_parent.getChildAt(0);
            ViewGroup vg = (ViewGroup) newChild.getParent(); // 현재 부모
            vg.removeView(newChild);

            set.new_parent = mViewMap.get(panel).get(k);
            set.new_parent.addView(newChild);
        }
    }

    /**
     * Re-docks every child in slot order: each is unfixed, then fixed again, which compacts the
     * entries into slots 0 upward. Each step calls refresh.
     */
    public void alignChild(int panel){
        ArrayList<ViewGroup> oldChild = new ArrayList<>();
        for (int j=0; j<mViewMap.get(panel).size(); j++)
        {
            if(mViewMap.get(panel).get(j).getChildCount() != 0){
                oldChild.add((ViewGroup) mViewMap.get(panel).get(j).getChildAt(0));
            }
        }

        for (int k=0; k<oldChild.size(); k++)
        {
            unfixChild(oldChild.get(k), false);
        }

        for (int k=0; k<oldChild.size(); k++)
        {
            fixChild(panel, oldChild.get(k));
        }
    }

    public boolean hasFixedChild(ViewGroup child)
    {
        return mFixedList.contains(child);
    }

    public boolean hasFixedChild(String type)
    {
        return mFixedList.contains(getChildContainer(type));
    }

    /**
     * Moves the divider above the child's slot. A positive addValue grows the nearest visible slot
     * above and shrinks this one by the same amount. The child must be found and not in the first
     * slot, and both heights must stay above the title height. Example with a title height of 40
     * and 450/450: +100 gives 550/350, while +420 would leave 30 and is ignored.
     */
    public void setChildViewSize(ViewGroup child, int addValue)
    {

        //선택된 View의 panel, 상태 구하기.
        int panel = getChildPanel(child);
        int selectPanelChildIdx = getChildIndex(panel, child);
        if (selectPanelChildIdx <= 0) return;

        //선택된 View 상위 visible객체 구하기.
        ViewGroup top_child_panel = null;
        for (int i=selectPanelChildIdx-1; i >=0; i--){
            ViewGroup topChildPanel =  mViewMap.get(panel).get(i);
            if(topChildPanel!=null && topChildPanel.getVisibility() == View.VISIBLE) {
                top_child_panel = topChildPanel;
                break;
            }
        }
        if(top_child_panel == null) return;

        parent =  mViewMap.get(panel).get(selectPanelChildIdx);

        //높이 조절
        ViewGroup.LayoutParams topChildLayoutParam = top_child_panel.getLayoutParams();
        if(topChildLayoutParam.height + addValue <= 1 * cr.getResources().getDimensionPixelSize(R.dimen.left_title_height)) return;

        ViewGroup.LayoutParams ChildLayoutParam = parent.getLayoutParams();
        if(ChildLayoutParam.height - addValue <= 1 * cr.getResources().getDimensionPixelSize(R.dimen.left_title_height)) return;

        topChildLayoutParam.height += addValue;
        top_child_panel.setLayoutParams(topChildLayoutParam);
        ChildLayoutParam.height -= addValue;
        parent.setLayoutParams(ChildLayoutParam);
    }

    /**
     * Rebuilds the saved layout for the current mode, video or share, as a list of window type, X,
     * Y, W and H strings per docked child. With isRefresh, Y and H are first recomputed from the
     * current slot heights, summing every slot, so sizes from setChildViewSize are captured.
     */
    public void saveChildViewSize(boolean isRefresh)
    {
        SparseArray<ArrayList<String>> dataArray = cr.isVideoMode(cr.mMode)? cr.mLeftData_App_VideoMode : cr.mLeftData_App_ShareMode;
        dataArray.clear();

        for (int panel=0; panel<mDataMap.size(); panel++)
        {
            ArrayList<ParentChildSet> panelList = mDataMap.get(panel);
            if(panelList==null) continue;

            int yValue = 0;
            for (int childIdx=0; childIdx<panelList.size(); childIdx++)
            {
                ParentChildSet pc = panelList.get(childIdx);

                if(isRefresh) {
                    ViewGroup parent = mViewMap.get(panel).get(childIdx);
                    ViewGroup.LayoutParams pLayout = parent.getLayoutParams();

                    pc.dataY = Math.round(((float)yValue/mContainerHeight)*10000f);
                    pc.dataH = Math.round(((float)pLayout.height/mContainerHeight)*10000f);

                    yValue+=pLayout.height;
                }

                if(pc.child != null){
                    ArrayList<String> values = new ArrayList<>();
                    values.add(String.valueOf(pc.dataWindowType)); // Track(윈도우) 번호
                    values.add(String.valueOf(pc.dataX)); // Xa
                    values.add(String.valueOf(pc.dataY)); // Ya
                    values.add(String.valueOf(pc.dataW)); // Wa
                    values.add(String.valueOf(pc.dataH)); // Ha
                    // SparseArray orders keys ascending, and the key puts dataY first: window type
                    // 4 at Y 5000 gives 50000004, so entries are stored top to bottom.
                    dataArray.put(pc.dataWindowType + pc.dataY * 10000, values);
                }
            }
        }

        if(cr.isVideoMode(cr.mMode)){
            mSetting.setVideoModeFixList(cr.mvOption.convertLeft_DataArray_To_OptionString(dataArray));
        }else{
            mSetting.setShareModeFixList(cr.mvOption.convertLeft_DataArray_To_OptionString(dataArray));
        }
        mSetting.saveWindowState();
    }

    /**
     * Returns null for an unknown code, which callers treat as "nothing to place".
     */
    private ViewGroup getChildContainer(String type){
        ViewGroup child = null;
        switch (type){
            case TYPE_LEFTVIDEO : child = cr.ui.mLeftLayerVideoContainer; break;
            case TYPE_DOCLIST : child = cr.ui.mLeftLayerDocListContainer; break;
            case TYPE_ANSWERSHEET : child = cr.ui.mLeftLayerAnswerSheetContainer; break;
            case TYPE_USERLIST : child = cr.ui.mLeftLayerUserListContainer; break;
            case TYPE_CHAT : child = cr.ui.mLeftLayerChatContainer; break;
        }
        return child;
    }

    /**
     * Applies saved heights to the slots of already docked children. Entry index 0 is the window
     * type, index 1 the X that selects the panel, and index 4 the height. The child must already
     * be docked in the selected panel, since its index picks the slot.
     */
    public void setFixChildViewSize(SparseArray<ArrayList<String>> dataArray)
    {
        if(dataArray.size() == 0) return;
        for (int i=0; i<dataArray.size(); i++)
        {
            ArrayList<String> list = dataArray.get(dataArray.keyAt(i));
            ViewGroup child  = getChildContainer(list.get(0));
            if(child == null) continue;

            //기본 부모영역
            int parentH = cr.findViewById(R.id.left_layout_panel_1).getHeight();
            if(parentH == 0) parentH = cr.findViewById(R.id.left_layout_panel_2).getHeight();

            // When neither panel has been laid out, or a panel fills the whole root, the height is
            // taken from the root minus any fixed top and bottom bars.
            if(parentH == 0 || parentH == cr.ui.mRootLayout.getHeight()){
                parentH = cr.ui.mRootLayout.getHeight();

                if(cr.mOptionManager.option.isFixedTopBar()){
                    parentH -= (int)cr.getResources().getDimension(R.dimen.top_menu_height);
                }
                if(cr.mOptionManager.option.isFixedBottomBar()){
                    parentH -= (int)cr.getResources().getDimension(R.dimen.bottom_menu_height);
                }
            }

            //panel, index, 사이즈 계산 및 조정
            int panel = (int)Float.parseFloat(list.get(1)) == 0 ? 0 : 1;
            int idx = getChildIndex(panel, child);
            int yValue = (int)Float.parseFloat(list.get(4));
            // Values above 100 are taken as 1/10000 units and scaled to percent. With parentH
            // 900: 3333 becomes 33, then 297 px; 50 is kept as 50 percent, 450 px.
            if(yValue>100) yValue = yValue/100;
            yValue = (yValue*parentH)/100;
            mViewMap.get(panel).get(idx).getLayoutParams().height = yValue;
        }
    }

    /**
     * Starts a drag of the view with a plain-text clip and a shadow built by the activity.
     * selectChild is what DragListener re-docks on drop.
     */
    public void captureImage(ViewGroup v){

        ClipData.Item item = new ClipData.Item(String.valueOf(0) + "");
        String[] clipDescription = {ClipDescription.MIMETYPE_TEXT_PLAIN};

        ClipData data = new ClipData(String.valueOf(0) + "",
                clipDescription,
                item);

        View.DragShadowBuilder shadowBuilder = cr.new MvDragShadowBuilder(v);
        v.startDrag(data,shadowBuilder, String.valueOf(0) + "",0);
        selectChild = v;

        isMoving = true;
        showLeftBlank(v);
    }

    /**
     * Shows the overlay and attaches a fresh DragListener to every blank. Blanks over occupied
     * slots become drop targets. In the other panel, the occupied slots are counted and one more
     * blank just below them is shown as an empty target. Example: two occupied there shows blanks
     * 0, 1 and 2; a full panel shows no extra one.
     */
    public void showLeftBlank(ViewGroup child){

        int childPanel = getChildPanel(child);
        cr.ui.mLeftLayoutBlank.setVisibility(View.VISIBLE);

        int findPanel = 0;
        int findIdx = 0;
        for (int i=0; i<MAX_PANEL; i++) {
            for (int j = 0; j < mViewMap.get(i).size(); j++) {
                mBlankViewMap.get(i).get(j).setOnDragListener(new DragListener());
                if (childPanel == i) {
                    if (mViewMap.get(i).get(j).getChildAt(0) != null) {
                        if(mViewMap.get(i).get(j).getChildAt(0) == child){
                            mBlankViewMap.get(i).get(j).setVisibility(View.VISIBLE);
                        }else {
                            mBlankViewMap.get(i).get(j).setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    if (mViewMap.get(i).get(j).getChildAt(0) != null) {
                        mBlankViewMap.get(i).get(j).setVisibility(View.VISIBLE);
                        findIdx++;
                    }
                    findPanel = i;
                }
            }
        }
        //빈자리 하나
        if(findIdx < mBlankViewMap.get(findPanel).size()) {
            mBlankViewMap.get(findPanel).get(findIdx).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides every blank; the overlay itself is hidden by the caller.
     */
    public void hideLeftBlank(){
        for (int i=0; i<MAX_PANEL; i++)
        {
            for (int j=0; j<mViewMap.get(i).size(); j++)
            {
                mBlankViewMap.get(i).get(j).setVisibility(View.GONE);
            }
        }
    }

    /**
     * 채팅창만 패널 전체 높이로 표시
     */
    public void showOnlyChat(ViewGroup child){
         // Stretches the child's slot to MATCH_PARENT after saving its height, and hides every
         // other slot in that panel. Only a docked child is handled.
         if(!hasFixedChild(child))return;

         int panel = getChildPanel(child);
         int idx = getChildIndex(panel, child);

        for (int i=0; i<mViewMap.get(panel).size(); i++) {
            ViewGroup layoutAdtChild = mViewMap.get(panel).get(i);

            if(i==idx){
                ViewGroup.LayoutParams pLayout =  layoutAdtChild.getLayoutParams();
                tempChatHeight = pLayout.height;
                pLayout.height =  ViewGroup.LayoutParams.MATCH_PARENT;
                layoutAdtChild.setLayoutParams(pLayout);
            }else{
                layoutAdtChild.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Undoes showOnlyChat using the saved height. Every other slot in the panel is made visible.
     */
    public void hideOnlyChat(ViewGroup child){
        if(!hasFixedChild(child))return;

        int panel = getChildPanel(child);
        int idx = getChildIndex(panel, child);
        for (int i=0; i<mViewMap.get(panel).size(); i++) {
            ViewGroup layoutAdtChild = mViewMap.get(panel).get(i);

            if(i==idx){
                ViewGroup.LayoutParams pLayout =  layoutAdtChild.getLayoutParams();
                pLayout.height = tempChatHeight;
                layoutAdtChild.setLayoutParams(pLayout);
            }else{
                layoutAdtChild.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Handles drops on blank slots. Returning true keeps each blank receiving the rest of the
     * drag's events, including the drop and the end.
     */
    public class DragListener implements View.OnDragListener {
        @Override
        public boolean onDrag(View v, DragEvent event) {
            int action = event.getAction();
            switch (action) {
                case DragEvent.ACTION_DRAG_STARTED:
                    Log.d("DragClickListener", "ACTION_DRAG_STARTED");
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    Log.d("DragClickListener", "ACTION_DRAG_ENTERED");
                    v.setBackground(ContextCompat.getDrawable(cr,R.drawable.bg_corner_panel_blank));
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    Log.d("DragClickListener", "ACTION_DRAG_EXITED");
                    v.setBackground(ContextCompat.getDrawable(cr,R.color.NULL));
                    break;
                // The dragged child is undocked first, so the re-dock below does not find its old
                // entry. The target panel is the first one only when the blank sits directly in
                // the first blank panel. The blank's id then chooses the slot.
                case DragEvent.ACTION_DROP:
                    Log.d("DragClickListener", "ACTION_DROP");
                    unfixChild(selectChild, true);

                    int panel = 0;
                    ViewGroup parentLayout = cr.findViewById(R.id.left_layout_panel_1_blank);
                    panel = v.getParent() ==  parentLayout? 0 : 1;

                    fixChild(panel, selectChild, v.getId());
                    // Saves without recomputing Y and H, keeping the values set by refresh during
                    // the re-dock.
                    cr.ui.mLeftLayoutAdt.saveChildViewSize(false);
                    cr.ui.mRemoteVideoCover.setVisibility(View.INVISIBLE);
                    break;
                // Each blank with a listener receives this event, so the save and hiding steps may
                // run once per blank.
                case DragEvent.ACTION_DRAG_ENDED:
                    Log.d("DragClickListener", "ACTION_DRAG_ENDED");
                    isMoving = false;

                    cr.ui.mLeftLayoutAdt.saveChildViewSize(false);

                    hideLeftBlank();
                    cr.ui.mLeftLayoutBlank.setVisibility(View.GONE);
                    v.setBackground(ContextCompat.getDrawable(cr,R.color.NULL));
                    break;
                default:
                    break;
            }
            return true;
        }
    }
}
