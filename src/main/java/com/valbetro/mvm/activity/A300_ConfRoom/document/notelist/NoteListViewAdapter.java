/*
 * Feeds an ExpandableListView with a two-level list of note agendas. Each group row is a
 * NoteAgendaInfo, looked up in agendaInfoList by key in the order of mAgendaKeyListForAdapter, and
 * each child row is a NoteAgendaPageInfo, looked up through that group's own child key list. Both
 * row kinds inflate the same row layout and reuse it through a Viewholder tag, and child rows are
 * indented by one icon width. Taps and expand requests go out through DocListAdapterListener,
 * which must be set with setDocListAdapterListener before any row is tapped, while the more button
 * opens NoteListManager's dialog. The selection from notifySelectedFile colors rows only as they
 * are next bound, and a room permission check dims the more button and consumes long presses.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.document.notelist;

import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A300_ConfRoom.document.notelist.model.NoteAgendaInfo;
import com.valbetro.mvm.activity.A300_ConfRoom.document.notelist.model.NoteAgendaPageInfo;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.mvm.theme.T;
import com.valbetro.mvm.theme.ThemeManager;

import java.util.LinkedList;

public class NoteListViewAdapter extends BaseExpandableListAdapter{

    private LayoutInflater inflater;

    private A300_ConfRoomActivity cr;

    private NoteListManager mNoteListManager;

    //KEY: 그룹 아젠다 키, VALUE: 그룹 정보
    private final ArrayMap<String, NoteAgendaInfo> agendaInfoList;
    //어댑터에 표시할 그룹 키 순서
    private LinkedList<String> mAgendaKeyListForAdapter;


    //KEY: 페이지 아젠다 키, VALUE: 소속 그룹 아젠다 키
    private ArrayMap<String ,String> mAgendaKeyListByAgendaPageKey;
    /**
     * Receives share and expand requests from row clicks; it is assigned only by
     * setDocListAdapterListener.
     */
    private DocListAdapterListener mListener;

    /**
     * Key of the selected group or page, set by notifySelectedFile. It may be either kind of key,
     * so getGroupView also checks whether it is a page key whose parent is the row's group; while
     * it is null, no row's text color is touched.
     */
    private String selectedAgenda;

    /**
     * Keeps references to the caller's maps and key list, so changes the caller makes to them are
     * picked up when rows are next bound.
     */
    public NoteListViewAdapter(A300_ConfRoomActivity cr, NoteListManager noteListManager, ArrayMap<String, NoteAgendaInfo> agendaInfoList, LinkedList<String> mAgendaKeyListForAdapter
            ,ArrayMap<String,String> mAgendaKeyListByAgendaPageKey){
        this.cr = cr;
        mNoteListManager = noteListManager;
        this.agendaInfoList = agendaInfoList;
        this.inflater = this.cr.getLayoutInflater();
        this.mAgendaKeyListForAdapter = mAgendaKeyListForAdapter;
        this.mAgendaKeyListByAgendaPageKey = mAgendaKeyListByAgendaPageKey;

    }

    /**
     * Resolves a child in two lookups: the group key at groupPosition gives the NoteAgendaInfo,
     * then the key at childPosititon in that group's child key list picks the page from its
     * children map.
     */
    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        NoteAgendaInfo docList = agendaInfoList.get(mAgendaKeyListForAdapter.get(groupPosition));
        ArrayMap<String, NoteAgendaPageInfo> childMap = docList.getChildren();
        return childMap.get(docList.getmChildAgendaKeyListForAdapter().get(childPosititon));
    }

    /**
     * Positions serve as ids, so an id follows the position rather than the page; hasStableIds
     * returns false to match.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Binds one page row: builds or reuses the holder, then sets the name, selection color and
     * type icon. The click, more and long-press handlers are reattached on every bind because they
     * capture this row's page key, which changes when a view is recycled.
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean b, View view, ViewGroup viewGroup) {
        Viewholder viewholder;

        // Setup done only on first inflation: the left margin pushes the icon right by one icon
        // size so pages sit indented under their group, and a recycled view keeps that margin.
        if(view == null){
            view = inflater.inflate(R.layout.item_doc_list_row, null);

            viewholder = new Viewholder();
            viewholder.icon = view.findViewById(R.id.child_icon);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewholder.icon.getLayoutParams();
            params.leftMargin = (int) cr.getResources().getDimension(R.dimen.doclist_icon_size);
            viewholder.icon.setLayoutParams(params);

            viewholder.name = (TextView) view.findViewById(R.id.child_text);

            viewholder.more = (ImageView) view.findViewById(R.id.child_more);
            viewholder.more.setImageDrawable(ThemeManager.getDraw(T.drawable.left_agenda_more));
            view.setTag(viewholder);
        }else{
            viewholder = (Viewholder) view.getTag();
        }

        final NoteAgendaPageInfo noteAgendaPageInfo = (NoteAgendaPageInfo) getChild(groupPosition, childPosition);
        final String childAgenda =  noteAgendaPageInfo.getAgendaPageKey();
        final String child_name = noteAgendaPageInfo.getAgendaPageName();

        viewholder.name.setText(child_name);

        // With no selection recorded, the text color is left as it was.
        if(selectedAgenda != null){
            if(noteAgendaPageInfo.getAgendaPageKey().equals(selectedAgenda)){

                viewholder.name.setTextColor(ThemeManager.getInstance().getColor(T.color.FUNC_AGENDA_SELECT_TEXT));
            } else{
                viewholder.name.setTextColor(ThemeManager.getInstance().getColor(T.color.FUNC_AGENDA_TEXT));
            }
        }

        setIcon(viewholder.icon, noteAgendaPageInfo.getType());

        // A tap on a page asks the listener to share it with isFile false, while non-folder group
        // rows pass true.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onShareFile(childAgenda, false);
            }
        });

        // INVISIBLE hides the button but keeps its space in the row; its enabled state and
        // listener below are still set.
        viewholder.more.setVisibility(View.INVISIBLE);

        // Without permission 16391 in the room, the more button is dimmed to half alpha and
        // disabled. The else branch restores both, because a recycled row may still carry the
        // dimmed state.
        if(!cr.mRoom.hasMyAuth(16391)){
            viewholder.more.setAlpha(0.5f);
            viewholder.more.setEnabled(false);
        } else{
            viewholder.more.setAlpha(1.0f);
            viewholder.more.setEnabled(true);
        }

        viewholder.more.setOnClickListener(view12 -> mNoteListManager.showDocListMoreDialog(childAgenda, child_name, false, null));

        // Returning true consumes the long press, so users lacking 16391 get no further long-click
        // handling; for everyone else the event passes on to the list.
        view.setOnLongClickListener(view1 -> {

            if(!cr.mRoom.hasMyAuth(16391)){
                return true;
            }
            return false;
        });
        return view;
    }

    /**
     * Returns 0 when there are no group keys, so get(groupPosition) is never called on an empty
     * list; otherwise returns the size of the group's children map.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        if(mAgendaKeyListForAdapter.size() == 0){
            return 0;
        }
        NoteAgendaInfo docList = agendaInfoList.get(mAgendaKeyListForAdapter.get(groupPosition));
        return docList.getChildCnt();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return agendaInfoList.get(mAgendaKeyListForAdapter.get(groupPosition));
    }


    @Override
    public int getGroupCount() {
        return agendaInfoList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }


    @Override
    public void onGroupCollapsed(int groupPosition) {
        super.onGroupCollapsed(groupPosition);

    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);

    }

    /**
     * Binds one group row. Unlike child rows it leaves the icon margin as inflated, so groups sit
     * flush left.
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        Viewholder viewholder;
        if(view == null){
            view = inflater.inflate(R.layout.item_doc_list_row, null);

            viewholder = new Viewholder();
            viewholder.icon = view.findViewById(R.id.child_icon);
            viewholder.name = (TextView) view.findViewById(R.id.child_text);
            viewholder.more = (ImageView) view.findViewById(R.id.child_more);
            viewholder.more.setImageDrawable(ThemeManager.getDraw(T.drawable.left_agenda_more));
            view.setTag(viewholder);
        }else{
            viewholder = (Viewholder) view.getTag();
        }

        NoteAgendaInfo noteAgendaInfo = (NoteAgendaInfo) getGroup(groupPosition);
        String docListName = noteAgendaInfo.getAgendaTitle();
        final String docListFileId = noteAgendaInfo.getAgendaKey();

        viewholder.more.setVisibility(View.INVISIBLE);

        // Folders show icon_12 when expanded and icon_13 when collapsed; other groups take their
        // icon from their type through setIcon.
        if(noteAgendaInfo.isFolder()){
            if(isExpanded){ //확장되어있다면
                viewholder.icon.setBackgroundResource(R.drawable.icon_12);
            }else{ //축소되어 있다면
                viewholder.icon.setBackgroundResource(R.drawable.icon_13);
            }
        }else{ //폴더 형식이 아닐경우 icon 세팅은 파일에 의해 결정
            setIcon(viewholder.icon, noteAgendaInfo.getType());
        }

        viewholder.name.setText(noteAgendaInfo.getAgendaTitle());

        // A group is highlighted when it is the selection itself or the parent of the selected
        // page. With selectedAgenda "p1" mapped to "g1" in mAgendaKeyListByAgendaPageKey, group
        // "g1" takes the select color.
        if(selectedAgenda != null){
            if(noteAgendaInfo.getAgendaKey().equals(selectedAgenda) || ((mAgendaKeyListByAgendaPageKey.get(selectedAgenda) != null )
                    && (mAgendaKeyListByAgendaPageKey.get(selectedAgenda).equals(noteAgendaInfo.getAgendaKey())))){

                viewholder.name.setTextColor(ThemeManager.getInstance().getColor(T.color.FUNC_AGENDA_SELECT_TEXT));
            } else{
                viewholder.name.setTextColor(ThemeManager.getInstance().getColor(T.color.FUNC_AGENDA_TEXT));
            }
        }

        if(!cr.mRoom.hasMyAuth(16391)){
            viewholder.more.setAlpha(0.5f);
            viewholder.more.setEnabled(false);
        } else{
            viewholder.more.setAlpha(1.0f);
            viewholder.more.setEnabled(true);
        }

        // Folders pass true and their NoteAgendaInfo to the dialog; other groups pass false and
        // null, the same way child rows call it.
        viewholder.more.setOnClickListener(view12 -> {
            if(noteAgendaInfo.isFolder()){
                mNoteListManager.showDocListMoreDialog(docListFileId,docListName, true, noteAgendaInfo);
            } else{
                mNoteListManager.showDocListMoreDialog(docListFileId,docListName, false, null);
            }

        });

        // A non-folder group acts as a single file and is shared on tap, whereas a folder asks the
        // listener to toggle its expansion.
        if(!noteAgendaInfo.isFolder()){
            view.setClickable(true);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onShareFile(docListFileId, true);
                }
            });
        } else{
            view.setClickable(true);
            // isExpanded is captured at bind time, so a tap requests the opposite state: an
            // expanded folder calls onExpand(groupPosition, false).
            view.setOnClickListener(view1 -> {
                if (isExpanded){
                    mListener.onExpand(groupPosition,false);
                }else{
                    mListener.onExpand(groupPosition,true);
                }

            });
        }

        // Long presses are consumed for groups of type 8 regardless of permission, and for any
        // group when 16391 is missing; otherwise they pass on to the list.
        view.setOnLongClickListener(view1 -> {
            if(noteAgendaInfo.getType() == 8){
                return true;
            }
            if(!cr.mRoom.hasMyAuth(16391)){
                return true;
            }
            return false;
        });
        return view;
    }

    /**
     * Returning false means the list does not treat children as selectable; page taps are handled
     * by the row's own click listener set in getChildView.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * Only records the key. Rows change color when they are next bound, so the caller also has to
     * refresh the adapter, for example with notifyDataSetChanged.
     */
    public void notifySelectedFile(String agendaKey){
        selectedAgenda = agendaKey;
    }

    public void setDocListAdapterListener(DocListAdapterListener listener){
        mListener = listener;
    }

    /**
     * Maps type codes 0 to 7 to icon drawables, with 3 mapping to icon_04 and 4 to icon_03. Any
     * other code, including 8, leaves the background as it was.
     */
    private void setIcon(ImageView icon, int type){
        switch (type){
            case 0 :
                icon.setBackgroundResource(R.drawable.icon_00);
                break;
            case 1 :
                icon.setBackgroundResource(R.drawable.icon_01);
                break;
            case 2 :
                icon.setBackgroundResource(R.drawable.icon_02);
                break;
            case 3 :
                icon.setBackgroundResource(R.drawable.icon_04);
                break;
            case 4 :
                icon.setBackgroundResource(R.drawable.icon_03);
                break;
            case 5 :
                icon.setBackgroundResource(R.drawable.icon_05);
                break;
            case 6 :
                icon.setBackgroundResource(R.drawable.icon_07);
                break;
            case 7 :
                icon.setBackgroundResource(R.drawable.icon_08);
                break;
        }
    }

    /**
     * Caches the row's three views in the view tag so that rebinding skips findViewById; group and
     * child rows share this holder because they share one layout.
     */
    public class Viewholder{

        public ImageView icon;
        public TextView name;
        public ImageView more;
    }

    /**
     * Callbacks the host implements. This adapter calls onShareFile and onExpand, passing isFile
     * true for non-folder groups and false for pages.
     */
    public interface DocListAdapterListener{
        public void onShareFile(String fuid, boolean isFile);
        public void onDeleteFile(String fuid);
        public void onRenameFile(String fuid, String name, boolean isFolder);
        public void onExpand(int groupPosition, boolean isExpanded);
    }
}
