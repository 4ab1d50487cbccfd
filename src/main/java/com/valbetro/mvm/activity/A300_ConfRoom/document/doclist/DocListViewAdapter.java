/*
 * Expandable list adapter that shows agendas as groups and their pages as children, both looked up
 * in a shared map of AgendaInfo keyed by agenda key. Group position N is the key at index N of the
 * ordered key list, and a child position indexes the group's own child key list, so the map and
 * lists must stay in step. Row taps go to the DocListAdapterListener, which shares a file or
 * expands a folder, and the more icon opens DocListManager's more dialog. notifySelectedFile
 * records the key to highlight, and a page-to-agenda map lets the parent of a selected page be
 * highlighted too. The hasMyAuth(16391) check dims the more icon and decides long-press handling.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.document.doclist;

import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A300_ConfRoom.document.doclist.model.AgendaInfo;
import com.valbetro.mvm.activity.A300_ConfRoom.document.doclist.model.AgendaPageInfo;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.mvm.theme.T;
import com.valbetro.mvm.theme.ThemeManager;

import java.util.LinkedList;

public class DocListViewAdapter extends BaseExpandableListAdapter {
    /**
     * Maps agenda key to AgendaInfo. Its size is the group count, so it needs exactly one entry
     * per key in mAgendaKeyListForAdapter.
     */
    private final ArrayMap<String, AgendaInfo> agendaInfoList;
    private LayoutInflater inflater;
    private A300_ConfRoomActivity cr;
    private DocListManager mDocManager;
    private DocListAdapterListener mListener;
    /**
     * Key of the agenda or page to highlight; while it is null, row text colours are left
     * unchanged.
     */
    private String selectedAgenda;

    /**
     * Maps a page key to its parent agenda key, so a group can be highlighted when one of its
     * pages is selected.
     */
    private ArrayMap<String, String> mAgendaKeyListByAgendaPageKey;
    private LinkedList<String> mAgendaKeyListForAdapter;

    /**
     * The row click handlers call this listener directly, so set it before rows can be tapped.
     */
    public void setDocListAdapterListener(DocListAdapterListener listener) {
        mListener = listener;
    }

    /**
     * Keeps the caller's map and lists themselves; after changing them the caller must call
     * notifyDataSetChanged.
     */
    public DocListViewAdapter(A300_ConfRoomActivity activity, DocListManager docListManager, ArrayMap<String, AgendaInfo> agendaInfoList, LinkedList<String> agendaKeyListForAdapter, ArrayMap<String, String> agendaKeyListByAgendaPageKey) {
        this.cr = activity;
        mDocManager = docListManager;
        this.agendaInfoList = agendaInfoList;
        inflater = activity.getLayoutInflater();
        this.mAgendaKeyListForAdapter = agendaKeyListForAdapter;
        this.mAgendaKeyListByAgendaPageKey = agendaKeyListByAgendaPageKey;
    }

    /**
     * Two lookups: the group position gives the agenda key and then its AgendaInfo, and the child
     * position gives a page key from that agenda's own child key list, which then gives the page.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        AgendaInfo childTemp = agendaInfoList.get(mAgendaKeyListForAdapter.get(groupPosition));
        return childTemp.getChildren().get(childTemp.getmChildAgendaKeyListForAdapter().get(childPosition));
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean b, View convertView, ViewGroup viewGroup) {
        Viewholder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_doc_list_row, null);
            holder = new Viewholder();
            holder.icon = convertView.findViewById(R.id.child_icon);
            // Child icons get a left margin of the doclist_icon_size dimension, so pages sit
            // indented under their agenda; this happens only when the row is first inflated.
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) holder.icon.getLayoutParams();
            param.leftMargin = (int) cr.getResources().getDimension(R.dimen.doclist_icon_size);
            holder.icon.setLayoutParams(param);
            holder.name = convertView.findViewById(R.id.child_text);
            holder.more = convertView.findViewById(R.id.child_more);
            holder.more.setImageDrawable(ThemeManager.getDraw(T.drawable.left_agenda_more));
            convertView.setTag(holder);
        } else {
            holder = (Viewholder) convertView.getTag();
        }

        AgendaPageInfo takeChild = (AgendaPageInfo) getChild(groupPosition, childPosition);
        final String childAgenda = takeChild.getAgendaPageKey();
        String agendaName = takeChild.getAgendaPageName();

        holder.name.setText(agendaName);

        // Without a recorded selection, the text colour stays as the recycled row had it.
        if (selectedAgenda != null) {
            if (takeChild.getAgendaPageKey().equals(selectedAgenda))
                holder.name.setTextColor(ThemeManager.getInstance().getColor(T.color.FUNC_AGENDA_SELECT_TEXT));
            else
                holder.name.setTextColor(ThemeManager.getInstance().getColor(T.color.FUNC_AGENDA_TEXT));
        }

        setIcon(holder.icon, takeChild.getType());

        // Tapping a page shares it with isParent false.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onShareFile(childAgenda, false);
            }
        });

        // The built-in whiteboard page hides its more icon; INVISIBLE keeps the space, so the text
        // stays aligned.
        if (childAgenda.equals(cr.ui.mDocListManager.mBuiltinWhiteboardAgendaKey))
            holder.more.setVisibility(View.INVISIBLE);
        else
            holder.more.setVisibility(View.VISIBLE);

        // When hasMyAuth(16391) fails, the icon is drawn at half opacity and disabled, so its
        // click listener does not fire.
        if (!cr.mRoom.hasMyAuth(16391)) {
            holder.more.setAlpha(0.5f);
            holder.more.setEnabled(false);
        } else {
            holder.more.setAlpha(1f);
            holder.more.setEnabled(true);
        }

        String finalAgendaName = agendaName;
        holder.more.setOnClickListener(v -> {
            mDocManager.showDocListMoreDialog(childAgenda, finalAgendaName, false, null);
        });

        // Returning true consumes the long press when the check fails; returning false lets it
        // pass on to other handlers.
        convertView.setOnLongClickListener(v -> {
            return !cr.mRoom.hasMyAuth(16391);
        });

        return convertView;
    }

    /**
     * Reads the agenda's getChildCnt, which must match its child key list for getChild to stay in
     * range.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return agendaInfoList.get(mAgendaKeyListForAdapter.get(groupPosition)).getChildCnt();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return agendaInfoList.get(mAgendaKeyListForAdapter.get(groupPosition));
    }


    /**
     * Uses the map size, not the key list size, so the two must be equal.
     */
    @Override
    public int getGroupCount() {
        return agendaInfoList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }


    @Override
    public void onGroupCollapsed(int groupPosition) {
        super.onGroupCollapsed(groupPosition);
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpand, View convertView, ViewGroup viewGroup) {
        Viewholder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_doc_list_row, null);
            holder = new Viewholder();
            holder.icon = convertView.findViewById(R.id.child_icon);
            holder.name = convertView.findViewById(R.id.child_text);
            holder.more = convertView.findViewById(R.id.child_more);
            holder.more.setImageDrawable(ThemeManager.getDraw(T.drawable.left_agenda_more));
            convertView.setTag(holder);
        } else {
            holder = (Viewholder) convertView.getTag();
        }

        AgendaInfo parentData = (AgendaInfo) getGroup(groupPosition);
        String agendaName = parentData.getAgendaTitle();
        String agendaKey = parentData.getAgendaKey();

        // Type 8 groups never show a more icon, and their long press is always consumed below.
        if (parentData.getType() == 8) {
            holder.more.setVisibility(View.INVISIBLE);
        } else {
            holder.more.setVisibility(View.VISIBLE);
        }

        // Folders show icon_12 when expanded and icon_13 when collapsed; other groups use their
        // type icon.
        if (parentData.isFolder()) {
            if (isExpand)
                holder.icon.setBackgroundResource(R.drawable.icon_12);
            else
                holder.icon.setBackgroundResource(R.drawable.icon_13);
        } else {
            setIcon(holder.icon, parentData.getType());
        }

        holder.name.setText(parentData.getAgendaTitle());

        // A group is highlighted when it is selected itself or when the selected page maps to it;
        // for example, selecting page p1 that maps to agenda a1 highlights the a1 group row.
        if (selectedAgenda != null) {
            if (parentData.getAgendaKey().equals(selectedAgenda) ||
                    (mAgendaKeyListByAgendaPageKey.get(selectedAgenda) != null && mAgendaKeyListByAgendaPageKey.get(selectedAgenda).equals(parentData.getAgendaKey())))
                holder.name.setTextColor(ThemeManager.getInstance().getColor(T.color.FUNC_AGENDA_SELECT_TEXT));
            else
                holder.name.setTextColor(ThemeManager.getInstance().getColor(T.color.FUNC_AGENDA_TEXT));
        }

        if (!cr.mRoom.hasMyAuth(16391)) {
            holder.more.setAlpha(0.5f);
            holder.more.setEnabled(false);
        } else {
            holder.more.setAlpha(1f);
            holder.more.setEnabled(true);
        }

        // Folders pass their AgendaInfo to the more dialog with the folder flag true; other groups
        // pass null.
        holder.more.setOnClickListener(view -> {
            if (parentData.isFolder()) {
                mDocManager.showDocListMoreDialog(agendaKey, agendaName, true, parentData);
            } else {
                mDocManager.showDocListMoreDialog(agendaKey, agendaName, false, null);
            }
        });

        // A non-folder group is a file and is shared with isParent true. A folder tap asks the
        // listener to flip its expand state, because this adapter does not expand groups itself.
        if (!parentData.isFolder()) {
            convertView.setClickable(true);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onShareFile(agendaKey, true);
                }
            });
        } else {
            convertView.setClickable(true);
            convertView.setOnClickListener(v -> {
                if (isExpand)
                    mListener.onExpand(groupPosition, false);
                else
                    mListener.onExpand(groupPosition, true);
            });
        }

        convertView.setOnLongClickListener(view -> {
            if (parentData.getType() == 8) return true;
            return !cr.mRoom.hasMyAuth(16391);
        });

        return convertView;
    }

    /**
     * Ids are positions, which change when the lists change, so they are not stable.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * The list's own child selection is off; child taps reach the row click listener set in
     * getChildView.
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
     * Kept in each row's tag, so a recycled row skips findViewById.
     */
    public class Viewholder {
        public ImageView icon;
        public TextView name;
        public ImageView more;
    }

    /**
     * Only stores the key; rows recolour on their next bind, so the caller should refresh the list
     * afterwards.
     */
    public void notifySelectedFile(String agendaKey) {
        selectedAgenda = agendaKey;
    }

    /**
     * Types 0 to 20 map to icon_00 to icon_20; any other value leaves the background unchanged.
     */
    private void setIcon(ImageView target, int iconIndex) {

        switch (iconIndex) {
            case 0: {
                target.setBackgroundResource(R.drawable.icon_00);
                break;
            }
            case 1: {
                target.setBackgroundResource(R.drawable.icon_01);
                break;
            }
            case 2: {
                target.setBackgroundResource(R.drawable.icon_02);
                break;
            }
            case 3: {
                target.setBackgroundResource(R.drawable.icon_03);
                break;
            }
            case 4: {
                target.setBackgroundResource(R.drawable.icon_04);
                break;
            }
            case 5: {
                target.setBackgroundResource(R.drawable.icon_05);
                break;
            }
            case 6: {
                target.setBackgroundResource(R.drawable.icon_06);
                break;
            }
            case 7: {
                target.setBackgroundResource(R.drawable.icon_07);
                break;
            }
            case 8: {
                target.setBackgroundResource(R.drawable.icon_08);
                break;
            }
            case 9: {
                target.setBackgroundResource(R.drawable.icon_09);
                break;
            }
            case 10: {
                target.setBackgroundResource(R.drawable.icon_10);
                break;
            }
            case 11: {
                target.setBackgroundResource(R.drawable.icon_11);
                break;
            }
            case 12: {
                target.setBackgroundResource(R.drawable.icon_12);
                break;
            }
            case 13: {
                target.setBackgroundResource(R.drawable.icon_13);
                break;
            }
            case 14: {
                target.setBackgroundResource(R.drawable.icon_14);
                break;
            }
            case 15: {
                target.setBackgroundResource(R.drawable.icon_15);
                break;
            }
            case 16: {
                target.setBackgroundResource(R.drawable.icon_16);
                break;
            }
            case 17: {
                target.setBackgroundResource(R.drawable.icon_17);
                break;
            }
            case 18: {
                target.setBackgroundResource(R.drawable.icon_18);
                break;
            }
            case 19: {
                target.setBackgroundResource(R.drawable.icon_19);
                break;
            }
            case 20: {
                target.setBackgroundResource(R.drawable.icon_20);
                break;
            }
        }

    }

    /**
     * Callbacks the host implements; for onShareFile, isParent is true for group rows and false
     * for page rows.
     */
    public interface DocListAdapterListener {
        void onExpand(int groupPosition, boolean isExpand);

        void onShareFile(String agendaKey, boolean isParent);

        void onDeleteFile(String agendaKey);

        void onRenameFile(String agendaKey, String name, boolean isParent);
    }
}
