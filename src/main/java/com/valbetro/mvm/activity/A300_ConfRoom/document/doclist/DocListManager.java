/*
 * Keeps the conference room's document list model and drives the expandable list that shows it.
 * Top-level groups are either standalone agendas or folders whose pages are kept in order. Three
 * collections hold the model: agenda info by key, the ordered group keys the adapter draws, and a
 * page-key-to-folder-key map. Every add, delete, rename and reorder must keep them in step,
 * including rekeying a folder whenever its first page changes. Boards arrive through
 * createAgendaInfo and leave through deleteAgendaInfo or agendaReset; a long-press drag ends in
 * orderFile, which only builds a BoardOrder for the listener, and procBoardOrder applies such
 * orders to the collections.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.document.doclist;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.ArrayMap;
import android.view.DragEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.valbetro.android.common.util.Log;
import com.valbetro.android.common.util.TraceLog;
import com.valbetro.common.util.ImageUtil;
import com.valbetro.common.util.MVUtil;
import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A000_BaseActivity;
import com.valbetro.mvm.activity.A300_ConfRoom.document.doclist.model.AgendaInfo;
import com.valbetro.mvm.activity.A300_ConfRoom.document.doclist.model.AgendaListPageInfo;
import com.valbetro.mvm.activity.A300_ConfRoom.document.doclist.model.AgendaPageInfo;
import com.valbetro.mvm.activity.A300_ConfRoom.document.doclist.model.BoardOrder;
import com.valbetro.mvm.activity.A300_ConfRoom.document.doclist.model.BoardOrderAgendaSet;
import com.valbetro.mvm.activity.A300_ConfRoom.document.draw.BoardData;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.mvm.base.SelectListDialog;
import com.valbetro.mvm.base.SelectListDialog.SelectItem;
import com.valbetro.mvm.widget.NonScrollExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class DocListManager {
	
	/**
	 * Set only when the constructor's context is the conference activity; almost every method
	 * dereferences it directly, so the manager needs that activity as its context.
	 */
	private A300_ConfRoomActivity cr;

    /**
     * Key of the whiteboard page that cannot be dragged, deleted or offered in the more dialog;
     * set to the conference code plus "_000" when a whiteboard folder is created, and emptied by
     * agendaReset(true).
     */
    public String mBuiltinWhiteboardAgendaKey;
    /**
     * Key of the selected board, which can be a standalone agenda key or a page key inside a
     * folder; getAgendaListPageInfo and deleteAfterTargetAgendaKey measure positions from it.
     */
    public String mSelectedAgendaKey;
    /**
     * Agenda info by group key. A folder is stored under the key of its first page, so whenever
     * that first page changes the entry must be moved to the new key, and the order list and page
     * map must be updated with it.
     */
    public ArrayMap<String, AgendaInfo> mAgendaInfoList = new ArrayMap<>();
    /**
     * Group keys in display order; group position N in the list view is entry N here, so the
     * long-click and drop code index it with packed group positions.
     */
    private LinkedList<String> mAgendaKeyListForAdapter = new LinkedList<>();
    /**
     * Maps each folder page key to the key its folder is stored under; a folder's own key maps to
     * itself and standalone agendas have no entry, which is how getAgendaKeyByPageKey tells them
     * apart.
     */
    private ArrayMap<String, String> mAgendaKeyListByAgendaPageKey = new ArrayMap<>();
    public Map<String, BoardData> mBoardDataMap = new HashMap<>();
    private NonScrollExpandableListView mListView;
    private Context mContext;

    private DocListViewAdapter mDocListViewAdapter;
    private DocListViewAdapter.DocListAdapterListener mDocListAdapterListener;
    private DocListDragAndDropListener mDragAndDropListener;
    /**
     * Folder that createAgendaInfo appends later fileIndex 2 boards to; replaced each time a
     * folder board (fileIndex 1) arrives.
     */
    private String mCurrentFolderAgendaKey;

    /**
     * Key picked up on long-press: a group key for a group drag, a page key for a child drag.
     */
    private String mDragedAgendaKey;
    /**
     * Flat list position of the pressed row, compared with the drop row in orderFile so that a
     * drop onto itself is ignored.
     */
    private int mFlatPositionOfDragedAgenda;
    /**
     * Set on long-press to tell orderFile whether a group row or a child row is being dragged;
     * both flags are cleared by the drag listener on drop or drag end.
     */
    private boolean mIsDragGroup = false;
    private boolean mIsDragChild = false;
    /**
     * Single drag listener registered on the list view in init; it routes drops to orderFile.
     */
    private DocListDragEventListener mDragEventListener = new DocListDragEventListener();

    /**
     * The list view gets its adapter and listeners immediately through init, so the caller must
     * pass a view that is ready to take them.
     */
    public DocListManager(Context context, NonScrollExpandableListView listView, DocListViewAdapter.DocListAdapterListener docListAdapterListener) {
        mContext = context;
        mListView = listView;
        mDocListAdapterListener = docListAdapterListener;
        if (context instanceof A300_ConfRoomActivity) {
            cr = (A300_ConfRoomActivity) context;
        }
        init();
    }

    private void init() {
        // The adapter receives this manager's map, order list and page map, and every later
        // mutation here ends with notifyDataSetChanged so the adapter redraws from them.
        mDocListViewAdapter = new DocListViewAdapter(cr, this, mAgendaInfoList, mAgendaKeyListForAdapter, mAgendaKeyListByAgendaPageKey);
        mDocListViewAdapter.setDocListAdapterListener(mDocListAdapterListener);
        mListView.setAdapter(mDocListViewAdapter);
        // Expands every group that exists at this point so that pages show without tapping the
        // folder headers.
        for (int i = 0; i < mDocListViewAdapter.getGroupCount(); i++)
            mListView.expandGroup(i);

        // A long-press starts a system drag; the drop is handled by mDragEventListener on the same
        // list view.
        mListView.setOnItemLongClickListener((parent, view, position, id) -> {
            // In doc page mode the press is consumed without starting a drag, so reordering is
            // unavailable there.
            if(cr.mOptionManager.option.isDocPageMode()) {
                return true;
            }
            cr.logD("DocListItem LongClick");
            // The id is read as a packed expandable-list position to tell a child (page) row from
            // a group row.
            int itemType = ExpandableListView.getPackedPositionType(id);

            if (itemType == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
                int childPosition = ExpandableListView.getPackedPositionChild(id);
                int groupPosition = ExpandableListView.getPackedPositionGroup(id);
                // For a child row the page key comes from the group's ordered child keys; for
                // example, group 1, child 2 gives the third page key of the second group.
                mDragedAgendaKey = mAgendaInfoList.get(mAgendaKeyListForAdapter.get(groupPosition)).getmChildAgendaKeyListForAdapter().get(childPosition);

                mIsDragChild = true;
            } else if (itemType == ExpandableListView.PACKED_POSITION_TYPE_GROUP) {
                int groupPosition = ExpandableListView.getPackedPositionGroup(id);
                // For a group row the key is taken straight from the display order.
                mDragedAgendaKey = mAgendaKeyListForAdapter.get(groupPosition);

                mIsDragGroup = true;
            }
            mFlatPositionOfDragedAgenda = position;

            // The clip data and local state both carry the flat position as text; orderFile does
            // not read them and uses the fields set above instead.
            final ClipData.Item item = new ClipData.Item((position + ""));
            final ClipData dragData = new ClipData((position + ""), new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN}, item);
            final MvDragShadowBuilder myShadow = new MvDragShadowBuilder(view);

            view.startDrag(dragData, myShadow, (position + ""), 0);

            return true;
        });

        // Drops are handled on the list itself, so a drop anywhere over it reaches orderFile with
        // coordinates relative to the list.
        mListView.setOnDragListener(mDragEventListener);
        // Pushes the current selection, still null on a fresh manager, to the adapter and
        // refreshes it.
        notifySelectedAgenda(mSelectedAgendaKey);
    }

    /**
     * Shows no dialog when hasMyAuth(16391) is false. Otherwise the chosen index selects image,
     * camera or document pickup on the canvas fragment; the document path passes the configured
     * conversion type.
     */
    public void showDocOpenDialog() {
    	if(!cr.mRoom.hasMyAuth(16391)) return;
        try {
            List<SelectItem> items = new ArrayList<>();
            items.add(new SelectItem(0, R.drawable.icon_07, mContext.getString(R.string.LANG_DATA_IMAGE)));
            items.add(new SelectItem(1, R.drawable.icon_10, mContext.getString(R.string.LANG_CAMERA)));
            items.add(new SelectItem(2, R.drawable.icon_04, mContext.getString(R.string.LANG_MENU_DOCUMENT)));

            final SelectListDialog dialog = new SelectListDialog(cr);
            dialog.setTitle(cr.getString(R.string.LANG_DATA_FILE_TYPE));
            dialog.setOnContextDialogListener(index -> {
                if (index == 0) {
                	TraceLog.d("DOC_OPEN_DIALOG_IMAGE_BTN");
                    cr.ui.mCanvasFragment.doTakeImageAction();
                } else if (index == 1) {
                	TraceLog.d("DOC_OPEN_DIALOG_CAMERA_BTN");
                    cr.ui.mCanvasFragment.doTakePhotoAction(202);
                } else if (index == 2) {
                	TraceLog.d("DOC_OPEN_DIALOG_DOC_BTN");
                    cr.ui.mCanvasFragment.doTakeDOCAction(cr.mOptionManager.option.mDocConvertType);
                }
                dialog.dismiss();
            });
            dialog.show(items);
        } catch (NullPointerException e) {
            cr.logE("showDocOpenDialog NPE", e);
        }
    }

    /**
     * Asks for confirmation and then sends an agenda reset request through the library manager;
     * this method changes no local list state itself.
     */
    public void showAllDeleteDialog() {
    	if(!cr.mRoom.hasMyAuth(16391)) return;
        ((A000_BaseActivity) mContext).showBaseAlertDialog(mContext.getString(R.string.LANG_DATA_DEL_DOC),
        	dialog -> {
                if (mDocListAdapterListener != null) {
                	// Permission is checked again at confirm time because it can change while the
                	// dialog is open.
                	if(!cr.mRoom.hasMyAuth(16391)) return;
                	TraceLog.d("doc_delete_all_dialog_delete_btn");
                   cr.mMvLibManager.sendBoardAgendaReset();
                }
            }
        , dialog -> {
	        TraceLog.d("doc_delete_all_dialog_cancel_btn");
        });
    }
    
    /**
     * Empties the list from the end, keeping the first group when all is false, then reselects the
     * first remaining page. Example: groups [W, A, F] with all false: F is deleted first, possibly
     * over several passes because each pass removes a folder's first page and rekeys it, then A,
     * and the loop stops with one group left.
     */
    public void agendaReset(boolean all) {
    	TraceLog.t("AgendaListReset. whiteBoard = " + all);
        // keep the first agenda unless the whiteboard is removed too
        int startIndex = 0;
        if(!all) {
            startIndex = 1;
        }
        while(mAgendaKeyListForAdapter.size() > startIndex) {
        	// Each pass targets the current last group key; deleteAgendaInfo must remove or rekey
        	// that entry for the loop to advance.
        	AgendaInfo info = mAgendaInfoList.get(mAgendaKeyListForAdapter.getLast());
        	cr.logD("Doc All agenda delete While : " + info);
        	if(info != null) {
        		mSelectedAgendaKey = info.getAgendaKey();
        		deleteAgendaInfo(mSelectedAgendaKey, all);
        	} else {
                cr.logD("Doc All agenda delete Continue");
        		mAgendaKeyListForAdapter.removeLast();
        	}
        }
        // With the extra-whiteboard option, whatever is stored under the built-in whiteboard key
        // is deleted as well, passing the same all flag.
        if(cr.mRoom.mJoinResponse.isAddWhiteboardUse()) {
            cr.logD("delete AllWhiteboard ext builtInWB : "+mBuiltinWhiteboardAgendaKey);
        	AgendaInfo info = mAgendaInfoList.get(mBuiltinWhiteboardAgendaKey);
        	if(info != null) {
        		deleteAgendaInfo(info.getAgendaKey(), all);
        	}
        }
        
        // After a full reset, whiteboard boards and the built-in key are cleared so that the next
        // whiteboard folder sets them again.
        if(all) {
            cr.mvDocument.mWhiteBoardData.clear();
            mBuiltinWhiteboardAgendaKey = "";
        }
        // The first page of the rebuilt flat sequence becomes the selection, and the control box
        // page info is refreshed before the list redraws.
        String firstAgendaPageKey = getAgendaListPageInfo().getFirstPageAgenda();
        cr.mvDocument.selectBoardProcess(firstAgendaPageKey, true, false, false);
        notifySelectedAgenda(firstAgendaPageKey);
        cr.mvDocument.setDocControllBoxPageInfo();
        notifyDataSetChanged();

    }
    //the list holds agenda keys and page keys; returns the agenda key of a page key, or the key itself when it is not mapped
    public String getAgendaKeyByPageKey(String pageKey) {
    	String agendaKey = mAgendaKeyListByAgendaPageKey.get(pageKey);
        if(agendaKey != null) {
        	return agendaKey;
        }
        return pageKey;
    }
	/**
	 * Returns the display position of the group that holds pageKey. A key that is not found also
	 * yields 0, the same value as the first group.
	 */
	public int getAgendaListIndex(String pageKey) {
		pageKey = getAgendaKeyByPageKey(pageKey);
		int index = 0;
		for (int i = 0; i < mAgendaKeyListForAdapter.size(); i++) {
			if (pageKey.equals(mAgendaKeyListForAdapter.get(i))) {
				index = i;
                break;
            }
		}
		return index;
	}

    /**
     * Resolves a page key to its group and returns that group's type, or -1 when the list is empty
     * or the key is unknown.
     */
    public int getAgendaType(String key) {
        int type = -1;
        if (mAgendaInfoList.size() != 0 && mAgendaInfoList.get(getAgendaKeyByPageKey(key)) != null) {
            type = mAgendaInfoList.get(getAgendaKeyByPageKey(key)).getType();
        }
        return type;
    }

    /**
     * Adds one board according to its file index: 0 is a standalone agenda, 1 a new folder whose
     * first page is the board itself, and 2 a page appended to a folder. A key already present as
     * a group or a page is ignored, so repeated boards do nothing. Example: D1 with index 1, then
     * D2 with index 2, gives group D1 with pages [D1, D2] and the map D1→D1, D2→D1.
     */
    public void createAgendaInfo(BoardData board) {
        String agenda = board.getAgenda();
        String title = board.getTitle();
        String foldertitle = board.getFolder();
        int filetype = board.getFileIndex();
        int type = board.getFileType();
        int rotateType = board.getRotateType();
        AgendaInfo info = null;
        if (mAgendaInfoList.containsKey(agenda) || mAgendaKeyListByAgendaPageKey.containsKey(agenda)) {
            return;
        } 
        
        switch(filetype) {
        case 0:// none folder
            // Whiteboard test: without the extra-whiteboard option, a board with an empty title
            // and folder counts; with the option, type 8 does. Such boards get the localized
            // whiteboard title instead of their own.
            if((!cr.mRoom.mJoinResponse.isAddWhiteboardUse() && title.length() == 0 && foldertitle.length() == 0) || (cr.mRoom.mJoinResponse.isAddWhiteboardUse() && type == 8)) {
                info = new AgendaInfo(mContext.getString(R.string.LANG_DATA_WHITEBOARD), agenda, false, type, rotateType);
                if(!mAgendaInfoList.containsKey(agenda)) {
                    mAgendaInfoList.put(agenda, info);
                    mAgendaKeyListForAdapter.add(agenda);
                }
            } else {
                info = new AgendaInfo(title, agenda, false, type, rotateType);
                mAgendaInfoList.put(agenda, info);
                mAgendaKeyListForAdapter.add(agenda);
            }
            break;
	    case 1:// folder
	        // For a whiteboard folder the board is also recorded in the whiteboard data, and the
	        // built-in key is derived from the conference code.
	        if(cr.mRoom.mJoinResponse.isAddWhiteboardUse() && type == 8) {
	            info = new AgendaInfo(mContext.getString(R.string.LANG_DATA_WHITEBOARD), agenda, true, type, rotateType);
	            info.setWhiteboardFolder(true);
	            info.getChildren();
	            info.getChildren().put(agenda, new AgendaPageInfo(title, agenda, type, rotateType));
	            if(!cr.mvDocument.mWhiteBoardData.containsKey(board.getAgenda())) {
	                cr.mvDocument.mWhiteBoardData.put(board.getAgenda(), board);
	            }
	            
                getAgendaListPageInfo().setFirstPageAgenda(agenda);
	            mBuiltinWhiteboardAgendaKey = cr.mWebParam.getConfcode()+"_000";
	             
	        } else {
	            info = new AgendaInfo(foldertitle, agenda, true, type, rotateType);
	            info.getChildren().put(agenda, new AgendaPageInfo(title, agenda, type, rotateType));
	        }
	        
	        // The folder is stored under its first page's key, maps that key to itself, and
	        // becomes the current folder for the index 2 boards that follow.
	        mAgendaInfoList.put(agenda, info);
	        mCurrentFolderAgendaKey = agenda;
	        mAgendaKeyListForAdapter.add(agenda);
	        mAgendaKeyListByAgendaPageKey.put(agenda, agenda);
	        mAgendaInfoList.get(mCurrentFolderAgendaKey).getmChildAgendaKeyListForAdapter().add(agenda);
	        break;
		case 2:// add agenda
			// Whiteboard pages go to whichever folder already holds the built-in whiteboard page,
			// not to the current folder; if no folder holds it, the board is not added.
			if(cr.mRoom.mJoinResponse.isAddWhiteboardUse() && type == 8) {
		        AgendaInfo tempinfo ;
                ArrayMap<String, AgendaPageInfo> temp;
                for(Map.Entry<String, AgendaInfo> entry : mAgendaInfoList.entrySet()) {
                   tempinfo =  entry.getValue();
                   temp =  tempinfo.getChildren();
                   if(temp != null && !temp.isEmpty()) {
                       if(temp.containsKey(mBuiltinWhiteboardAgendaKey)) {
                           temp.put(agenda, new AgendaPageInfo(title, agenda, type, rotateType));
                           mAgendaKeyListByAgendaPageKey.put(agenda, tempinfo.getAgendaKey());
                           tempinfo.getmChildAgendaKeyListForAdapter().add(agenda);
                           break;
                       }
                   }
                }
		        
		    } else {
	            // A page that arrives before any folder, or after its folder was removed, is
	            // skipped, and the method returns before expanding.
	            if(mAgendaInfoList.get(mCurrentFolderAgendaKey) == null) {
	                return;
	            }
		        mAgendaInfoList.get(mCurrentFolderAgendaKey).getChildren().put(agenda, new AgendaPageInfo(title, agenda, type, rotateType));
		        mAgendaKeyListByAgendaPageKey.put(agenda, mCurrentFolderAgendaKey);
		        mAgendaInfoList.get(mCurrentFolderAgendaKey).getmChildAgendaKeyListForAdapter().add(agenda);
		    }
			break;
		default:
	            	break;
		}

        // Expands the group at the agenda map's size minus one, which is the last group as long as
        // each map entry has exactly one order entry.
        expandGroup(mAgendaInfoList.size() - 1, true);
    }
    /**
     * Removes a standalone agenda or one page of a folder; it is synchronized, so two calls on the
     * same manager cannot interleave their edits. Keys unknown to both the map and the page map
     * are logged and ignored.
     */
    public synchronized void deleteAgendaInfo(String agenda, boolean all) {
        if (!mAgendaInfoList.containsKey(agenda) && !mAgendaKeyListByAgendaPageKey.containsKey(agenda)) {
            TraceLog.e("agenda is null.. agenda : " + agenda);
            return;
        }
        //삭제 1- 키값과 아젠다 정보가 같으면, 삭제
        if (mAgendaInfoList.get(agenda) != null && mAgendaInfoList.get(agenda).getChildren().size() == 0) {
        	// A childless standalone agenda is removed from the map and from the display order,
        	// except that the built-in whiteboard key stays in the order; a childless folder is
        	// left untouched.
        	if(!mAgendaInfoList.get(agenda).isFolder()) {
	            mAgendaInfoList.remove(agenda); //아젠다 키값의 주체는 folder
	            for (int i = 0; i < mAgendaKeyListForAdapter.size(); i++) {
	                if (mAgendaKeyListForAdapter.get(i).equals(agenda) && !agenda.equalsIgnoreCase(mBuiltinWhiteboardAgendaKey)) {
	                    mAgendaKeyListForAdapter.remove(i);
	                }
	            }
        	}
        } else {
            //삭제 2- 폴더에 속한 페이지 삭제
            AgendaInfo agendainfo = mAgendaInfoList.get(mAgendaKeyListByAgendaPageKey.get(agenda));
            // The parent folder is found through the page map; a folder's own key maps to itself,
            // so passing a folder key deletes its first page.
            if(agendainfo == null || agendainfo.getChildren() == null) return;
            int childInfoSize = agendainfo.getChildren().size();
            // With the extra-whiteboard option and all false, deleting the built-in page instead
            // strips every other page from its folder, walking the order from the end so that
            // removals do not shift indexes still to be visited.
            if(cr.mRoom.mJoinResponse.isAddWhiteboardUse() && agenda.equalsIgnoreCase(mBuiltinWhiteboardAgendaKey) && !all) {
                // keep only the built-in whiteboard page of its folder
                for(int i = childInfoSize-1 ; i >= 0; i--) {
                    if(!agendainfo.getmChildAgendaKeyListForAdapter().get(i).equals(mBuiltinWhiteboardAgendaKey)) {
                        agendainfo.getmChildAgendaKeyListForAdapter().remove(i);
                        // The children map is read from the group stored under the built-in key;
                        // every other page is removed from it, from the page map and from the
                        // whiteboard data.
                        AgendaInfo info1 = mAgendaInfoList.get(agenda);
                        if(info1 != null) {
                        	ArrayMap<String, AgendaPageInfo> children = info1.getChildren();
                        	if(children != null && !children.isEmpty()) {
                                for(String childAgenda : children.keySet()) {
                                    if(childAgenda != null && !childAgenda.equalsIgnoreCase(mBuiltinWhiteboardAgendaKey)) {
                                        mAgendaKeyListByAgendaPageKey.remove(childAgenda);
                                		cr.mvDocument.mWhiteBoardData.remove(childAgenda);
                                		children.remove(childAgenda);
                                	}
                                }
                        	}
                        }
                    }
                }
            } else {
                // Ordinary case: the page leaves the folder's children, then its slot in the
                // folder's order is found and removed.
                agendainfo.getChildren().remove(agenda);
                for (int i = 0; i < childInfoSize; i++) {
                    if (agendainfo.getmChildAgendaKeyListForAdapter().get(i).equals(agenda)) {
                        agendainfo.getmChildAgendaKeyListForAdapter().remove(i);
                        // Removing the first page matters because the folder is keyed by it: an
                        // emptied folder is removed, and otherwise it is rekeyed to the new first
                        // page.
                        if(i == 0) {
                            if(agendainfo.getChildren().size() == 0) {
                                // The folder's map entry, its display-order slot and the page
                                // mapping are all removed, and the outer break ends the method
                                // with nothing left to rekey.
                                mAgendaInfoList.remove(mAgendaKeyListByAgendaPageKey.get(agenda));
                                int agendalistsize = mAgendaKeyListForAdapter.size();
                                for(int j = 0; j < agendalistsize; j++) {
                                    if(mAgendaKeyListForAdapter.get(j).equals(mAgendaKeyListByAgendaPageKey.get(agenda))) {
                                        mAgendaKeyListForAdapter.remove(j);
                                        mAgendaKeyListByAgendaPageKey.remove(agenda);
                                        break;
                                    }
                                }
                                break;
                            }
                            //delete first page key
                            String newKey = agendainfo.getmChildAgendaKeyListForAdapter().getFirst();
                            AgendaPageInfo item = agendainfo.getChildren().get(newKey);
                            agendainfo.setAgendaKey(item.getAgendaPageKey());
                            for(int j = 0; j < agendainfo.getChildren().size(); j++) {
                                String orderPageKey = agendainfo.getmChildAgendaKeyListForAdapter().get(j);
                                mAgendaKeyListByAgendaPageKey.put(orderPageKey, newKey);
                            }
                            mAgendaInfoList.put(newKey, agendainfo);
                            for(int j = 0; j < mAgendaKeyListForAdapter.size(); j++) {
                                if(mAgendaKeyListForAdapter.get(j).equals(agenda)) {
                                    mAgendaKeyListForAdapter.set(j,newKey);
                                }
                            }
                            mAgendaInfoList.remove(agenda);
                        }
                        // The deleted page's own mapping is removed last, after any rekey lookup
                        // above has used it.
                        mAgendaKeyListByAgendaPageKey.remove(agenda);
                        break;
                    }
                }
            }
        }
    }
    /**
     * A childless top-level agenda is retitled directly. Otherwise isFolderKey chooses between the
     * folder title and a page name; a folder key with isFolderKey false renames the folder's first
     * page, since that page shares the folder's key.
     */
    public void renameAgenda(String key, String newtitle, boolean isFolderKey) {
        if (mAgendaInfoList.get(key) == null && mAgendaKeyListByAgendaPageKey.get(key) == null) {
            return;
        }
        if(mAgendaInfoList.get(key) != null && mAgendaInfoList.get(key).getChildren().size() == 0) {
        	mAgendaInfoList.get(key).setAgendaTitle(newtitle);
        } else {
        	if(isFolderKey) {
        		if(mAgendaInfoList.get(key) == null) return;
        		mAgendaInfoList.get(key).setAgendaTitle(newtitle);
        	} else {
        		if(mAgendaInfoList.get(mAgendaKeyListByAgendaPageKey.get(key)) == null) return;
        		mAgendaInfoList.get(mAgendaKeyListByAgendaPageKey.get(key)).getChildren().get(key).setAgendaPageName(newtitle);
        	}
        }
    }

    /**
     * true expands and false collapses the group at that list position.
     */
    public void expandGroup(int groupposition, boolean b) {
        if (b) {
            mListView.expandGroup(groupposition);
        } else {
            mListView.collapseGroup(groupposition);
        }
    }

    /**
     * Turns a drop at list coordinates into at most one BoardOrder for the listener without
     * editing the model; procBoardOrder applies the order. The target row's group or child type,
     * together with the types of the rows above and below it, decides where the source goes. In
     * each order the second and third arguments follow procBoardOrder's levels: 0 standalone, 1
     * folder, 2 page.
     */
    private void orderFile(float x, float y) {
    	int childCount = mListView.getChildCount();
    	int firstVisiblePosition = mListView.getFirstVisiblePosition();
    	int sourceAgendaPosition = 0, sourcePageInAgendaPosition = 0, baseAgendaPosition = 0, currentPositionType = 0, previousPositionType = 0, nextPositionType = 0;

    	// Each visible row's band is widened by 15 px above and below, so a y in the gap between
    	// rows still matches a row.
    	for(int i = 0; i < childCount; i++) {
            View v = mListView.getChildAt(i);
            int top = v.getTop();
            int bottom = v.getBottom();
            // Types come from the rows' flat positions, which are the visible index plus the first
            // visible position.
            currentPositionType = ExpandableListView.getPackedPositionType(mListView.getExpandableListPosition(i + firstVisiblePosition));

            if(i > 0) {
                previousPositionType = ExpandableListView.getPackedPositionType(mListView.getExpandableListPosition(i - 1 + firstVisiblePosition));
            } else {
                // 0 is ExpandableListView.PACKED_POSITION_TYPE_GROUP, so for the first visible row
                // the row above counts as a group; the i == 0 checks below stop an order against
                // that missing row.
                previousPositionType = 0;
            }

            if(i < childCount - 1) {
                nextPositionType = ExpandableListView.getPackedPositionType(mListView.getExpandableListPosition(i + 1 + firstVisiblePosition));
            } else {
                nextPositionType = 0;
            }

            //adjust drop position
            if (y > (top-15) && y <= (bottom+15)) {
            	int currentAgendaPosition = i + firstVisiblePosition;
                AgendaInfo sourceAgendaInfo;
                //check this drop position is equal to drag agenda position, finish method..
                if(currentAgendaPosition == mFlatPositionOfDragedAgenda) {
                    // A drop back onto the pressed row only re-expands every group and returns,
                    // with no order and no redraw.
                    for (int j = 0; j < mDocListViewAdapter.getGroupCount(); j++)
                        expandGroup(j, true);
                    return;
                }

                // Group drags: a folder or standalone agenda moves between groups, or a standalone
                // agenda joins a folder's pages; a folder is never placed among pages.
                if(mIsDragGroup) {

                    sourceAgendaInfo = mAgendaInfoList.get(mDragedAgendaKey);
                    if(currentPositionType == ExpandableListView.PACKED_POSITION_TYPE_GROUP) {
                    	//drag group
                        if(y < ((top + bottom)/2)) {
                            // The upper half of a group row means "before this group", which is
                            // expressed as "after whatever sits above".
                            if(previousPositionType == ExpandableListView.PACKED_POSITION_TYPE_GROUP) {
                                //adjust order between folder and folder
                            	if(i == 0 ) return;
                                // The group above is at this row's packed group index minus 1, and
                                // the source is placed after it; both levels follow the source, 1
                                // for a folder and 0 otherwise.
                                baseAgendaPosition = ExpandableListView.getPackedPositionGroup(mListView.getExpandableListPosition(currentAgendaPosition));
                                String baseAgendaKey = mAgendaInfoList.get(mAgendaKeyListForAdapter.get(baseAgendaPosition - 1)).getAgendaKey();
                                BoardOrderAgendaSet[] baset = new BoardOrderAgendaSet[1];
                                baset[0] = new BoardOrderAgendaSet(sourceAgendaInfo.getAgendaKey());

                                mDragAndDropListener.onBoardOrder(new BoardOrder(baseAgendaKey, (sourceAgendaInfo.isFolder()?1:0), (sourceAgendaInfo.isFolder()?1:0), true, baset.length, baset));
                                break;
                            } else if(previousPositionType == ExpandableListView.PACKED_POSITION_TYPE_CHILD){
                                //adjust order between folder and page
                            	if(sourceAgendaInfo.isFolder()) {
                            		showAlertDialog(mContext.getString(R.string.LANG_DATA_MOVE_FOLDER_IN_PAGE));
                            		return;
                            	} else {
		                            // The row above is the last visible page of the previous
		                            // group; that page becomes the base with level 2, so the
		                            // agenda lands after it inside that folder.
		                            baseAgendaPosition = ExpandableListView.getPackedPositionGroup(mListView.getExpandableListPosition(currentAgendaPosition));
		                            String sourceFolderKey = mAgendaKeyListForAdapter.get(baseAgendaPosition - 1);
		                            AgendaInfo sourceAgendaInfoTemp = 	mAgendaInfoList.get(sourceFolderKey); // base folder info
		                            sourcePageInAgendaPosition = ExpandableListView.getPackedPositionChild(mListView.getExpandableListPosition(i - 1 + firstVisiblePosition));
		                            String pagekey = sourceAgendaInfoTemp.getmChildAgendaKeyListForAdapter().get(sourcePageInAgendaPosition);
		                            String baseAgendaKey = sourceAgendaInfoTemp.getChildren().get(pagekey).getAgendaPageKey();
		                            BoardOrderAgendaSet[] baset = new BoardOrderAgendaSet[1];
		                            baset[0] = new BoardOrderAgendaSet(sourceAgendaInfo.getAgendaKey());
		                            mDragAndDropListener.onBoardOrder(new BoardOrder(baseAgendaKey, 2, (sourceAgendaInfo.isFolder()?1:0), true, baset.length, baset));
		                            break;
                            	}
                            }
                        } else {
                            // The lower half of a group row means "after this group" when the next
                            // row is a group, and "first page of this folder" when the next row is
                            // one of its pages.
                            if(nextPositionType == ExpandableListView.PACKED_POSITION_TYPE_GROUP) {
                                //adjust order between folder and folder
                                baseAgendaPosition = ExpandableListView.getPackedPositionGroup(mListView.getExpandableListPosition(currentAgendaPosition));
                                // The base is this row's own group, so the source lands after it.
                                String baseAgendaKey = mAgendaInfoList.get(mAgendaKeyListForAdapter.get(baseAgendaPosition)).getAgendaKey();
                                BoardOrderAgendaSet[] baset = new BoardOrderAgendaSet[1];
                                baset[0] = new BoardOrderAgendaSet(sourceAgendaInfo.getAgendaKey());
                                mDragAndDropListener.onBoardOrder(new BoardOrder(baseAgendaKey, (sourceAgendaInfo.isFolder()?1:0), (sourceAgendaInfo.isFolder()?1:0), true, baset.length, baset));
                                break;
                            } else if(nextPositionType == ExpandableListView.PACKED_POSITION_TYPE_CHILD){
                                //adjust order between folder and page
                            	if(sourceAgendaInfo.isFolder()) {
                            		showAlertDialog(mContext.getString(R.string.LANG_DATA_MOVE_FOLDER_IN_PAGE));
                            		return;
                            	} else {
		                            // The order is sent with levels 1 and 0, the
		                            // standalone-into-folder case of procBoardOrder, which makes
		                            // the agenda the folder's first page.
		                            sourceAgendaPosition = ExpandableListView.getPackedPositionGroup(mListView.getExpandableListPosition(currentAgendaPosition));
		                            String sourceFolderKey = mAgendaKeyListForAdapter.get(sourceAgendaPosition);
		                            AgendaInfo sourceAgendaInfoTemp = 	mAgendaInfoList.get(sourceFolderKey); // base folder info
		                            String baseAgendaKey = sourceAgendaInfoTemp.getAgendaKey();
		                            BoardOrderAgendaSet[] baset = new BoardOrderAgendaSet[1];
		                            baset[0] = new BoardOrderAgendaSet(sourceAgendaInfo.getAgendaKey());
                                    mDragAndDropListener.onBoardOrder(new BoardOrder(baseAgendaKey, 1, 0, false, baset.length, baset));
                                    break;
                            	}
                            }
                        }

                    } else if(currentPositionType == ExpandableListView.PACKED_POSITION_TYPE_CHILD){
                        // A folder dropped onto a page row is refused with an alert; a standalone
                        // agenda dropped there gets no order.
                        if(sourceAgendaInfo.isFolder()) {
                            showAlertDialog(mContext.getString(R.string.LANG_DATA_MOVE_FOLDER_IN_PAGE));
                            return;
                        }
                        break;
                    }
                } else if(mIsDragChild) {
                	// For child drags, the dragged page's info is found through its parent folder.
                	AgendaPageInfo pageInfo =  mAgendaInfoList.get(mAgendaKeyListByAgendaPageKey.get(mDragedAgendaKey)).getChildren().get(mDragedAgendaKey);
                	if(currentPositionType == ExpandableListView.PACKED_POSITION_TYPE_GROUP) {
                        if(y < ((top + bottom)/2)) {
                            // A page dropped on the upper half of a group row that sits below
                            // another group becomes a standalone agenda after that previous group,
                            // sent with levels 0 and 2.
                            if(previousPositionType == ExpandableListView.PACKED_POSITION_TYPE_GROUP) {
                            	if(i == 0 ) return;
                                int currentAID = ExpandableListView.getPackedPositionGroup(mListView.getExpandableListPosition(currentAgendaPosition));
                                String baseAgendaKey = mAgendaInfoList.get(mAgendaKeyListForAdapter.get(currentAID - 1)).getAgendaKey();
                                BoardOrderAgendaSet[] baset = new BoardOrderAgendaSet[1];
                                baset[0] = new BoardOrderAgendaSet(pageInfo.getAgendaPageKey());

                                mDragAndDropListener.onBoardOrder(new BoardOrder(baseAgendaKey, 0, 2, true, baset.length, baset));
                                break;
                            } else if(previousPositionType == ExpandableListView.PACKED_POSITION_TYPE_CHILD){
                            	AgendaPageInfo curPageInfo;
                            	// The base is the page in the row above, found again from its flat
                            	// position.
                            	currentAgendaPosition = i-1 + firstVisiblePosition;
                            	int agendaPosition  = ExpandableListView.getPackedPositionGroup(mListView.getExpandableListPosition(currentAgendaPosition));
                            	int pagePosition = ExpandableListView.getPackedPositionChild(mListView.getExpandableListPosition(currentAgendaPosition));
                            	AgendaInfo	agendaInfo = mAgendaInfoList.get(mAgendaKeyListForAdapter.get(agendaPosition));
                            	String key = agendaInfo.getmChildAgendaKeyListForAdapter().get(pagePosition);
                            	curPageInfo = agendaInfo.getChildren().get(key);
                            	
                            	// Whiteboard rules are checked before any page order. The built-in
                            	// page never moves; other whiteboard pages move only within a
                            	// whiteboard folder and never at the first visible row; ordinary
                            	// pages may not enter a whiteboard folder. Each refusal shows a
                            	// toast and ends the drop.
                            	if(pageInfo.getAgendaPageKey().equals(mBuiltinWhiteboardAgendaKey)) {
                            		MVUtil.showBaseToast(cr.getString(R.string.LANG_DATA_MOVE_WHITEBOARD));
                            		return;
                            	} else if(cr.mvDocument.mWhiteBoardData.containsKey(pageInfo.getAgendaPageKey())) {
                            		if(!agendaInfo.isWhiteboardFolder()) {
                            			MVUtil.showBaseToast(cr.getString(R.string.LANG_DATA_MOVE_WHITEBOARD));
                        				return;
                            		} else {
                            			if(i == 0) {
                                    		return;
                                    	}
                            		}
                            	} else {
                            		if(agendaInfo.isWhiteboardFolder()) {
                            			MVUtil.showBaseToast(cr.getString(R.string.LANG_PAGE_DRAG_ANOTHER_FOLDER));
                        				return;
                            		}
                            	}
                            	
                            	BoardOrderAgendaSet[] baset = new BoardOrderAgendaSet[1];
                                baset[0] = new BoardOrderAgendaSet(pageInfo.getAgendaPageKey());
                                // A page after a page: both levels are 2, and the page is placed
                                // after the one above.
                                mDragAndDropListener.onBoardOrder(new BoardOrder(curPageInfo.getAgendaPageKey(), 2, 2, true, baset.length, baset));
                                break;
                            }
                        } else {
                            // For a page, the lower half of a group row followed by another group
                            // produces no order.
                            if(nextPositionType == ExpandableListView.PACKED_POSITION_TYPE_GROUP) {
                            	break;
                            } else if(nextPositionType == ExpandableListView.PACKED_POSITION_TYPE_CHILD){
                            	AgendaPageInfo curPageInfo;
                            	// The next row is the first page of the group in this row and
                            	// shares the folder's key, so it is sent with level 1 and the
                            	// dragged page becomes that folder's first page.
                            	currentAgendaPosition = i+1 + firstVisiblePosition;
                            	int agendaPosition  = ExpandableListView.getPackedPositionGroup(mListView.getExpandableListPosition(currentAgendaPosition));
                            	int pagePosition = ExpandableListView.getPackedPositionChild(mListView.getExpandableListPosition(currentAgendaPosition));
                            	AgendaInfo	agendaInfo = mAgendaInfoList.get(mAgendaKeyListForAdapter.get(agendaPosition));
                            	String key = agendaInfo.getmChildAgendaKeyListForAdapter().get(pagePosition);
                            	curPageInfo = agendaInfo.getChildren().get(key);
                            	
                            	
                            	if(pageInfo.getAgendaPageKey().equals(mBuiltinWhiteboardAgendaKey)) {
                            		MVUtil.showBaseToast(cr.getString(R.string.LANG_DATA_MOVE_WHITEBOARD));
                            		return;
                            	} else if(cr.mvDocument.mWhiteBoardData.containsKey(pageInfo.getAgendaPageKey())) {
                            		if(!agendaInfo.isWhiteboardFolder()) {
                            			MVUtil.showBaseToast(cr.getString(R.string.LANG_DATA_MOVE_WHITEBOARD));
                        				return;
                            		} else {
                            			if(i == 0) {
                                    		return;
                                    	}
                            		}
                            	} else {
                            		if(agendaInfo.isWhiteboardFolder()) {
                            			MVUtil.showBaseToast(cr.getString(R.string.LANG_PAGE_DRAG_ANOTHER_FOLDER));
                        				return;
                            		}
                            	}
                            	BoardOrderAgendaSet[] baset = new BoardOrderAgendaSet[1];
                                baset[0] = new BoardOrderAgendaSet(pageInfo.getAgendaPageKey());
                                mDragAndDropListener.onBoardOrder(new BoardOrder(curPageInfo.getAgendaPageKey(), 1, 2, false, baset.length, baset));
                                break;
                            }
                        }
                	}else if(currentPositionType == ExpandableListView.PACKED_POSITION_TYPE_CHILD){
                		// For a drop on a page row, the target folder is that row's group, and it
                		// is checked against the same whiteboard rules first.
                		int currentAID = ExpandableListView.getPackedPositionGroup(mListView.getExpandableListPosition(currentAgendaPosition));
                        int currentPageID = ExpandableListView.getPackedPositionChild(mListView.getExpandableListPosition(currentAgendaPosition));
                        AgendaInfo agendaInfo = mAgendaInfoList.get(mAgendaKeyListForAdapter.get(currentAID));
                        AgendaPageInfo curPageInfo = null;
                        if(pageInfo.getAgendaPageKey().equals(mBuiltinWhiteboardAgendaKey)) {
                    		MVUtil.showBaseToast(cr.getString(R.string.LANG_DATA_MOVE_WHITEBOARD));
                    		return;
                    	} else if(cr.mvDocument.mWhiteBoardData.containsKey(pageInfo.getAgendaPageKey())) {
                    		if(!agendaInfo.isWhiteboardFolder()) {
                    			MVUtil.showBaseToast(cr.getString(R.string.LANG_DATA_MOVE_WHITEBOARD));
                				return;
                    		} else {
                    			if(i == 0) {
                            		return;
                            	}
                    		}
                    	} else {
                    		if(agendaInfo.isWhiteboardFolder()) {
                    			MVUtil.showBaseToast(cr.getString(R.string.LANG_PAGE_DRAG_ANOTHER_FOLDER));
                				return;
                    		}
                    	}
                        // Upper half: after the page above in the same folder, or to the top of
                        // the folder when the row above is its header. Lower half: after this
                        // row's page.
                        if(y < ((top + bottom)/2)) {
                            if(previousPositionType == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
                            	// currentPageID - 1 indexes this folder's order because the row
                            	// above is a child of the same group.
                            	curPageInfo = agendaInfo.getChildren().get(agendaInfo.getmChildAgendaKeyListForAdapter().get(currentPageID - 1));
                            } else if (previousPositionType == ExpandableListView.PACKED_POSITION_TYPE_GROUP) {
                            	BoardOrderAgendaSet[] baset = new BoardOrderAgendaSet[1];
                                baset[0] = new BoardOrderAgendaSet(pageInfo.getAgendaPageKey());
                                mDragAndDropListener.onBoardOrder(new BoardOrder(agendaInfo.getAgendaKey(), 1, 2, false, baset.length, baset));
                                break;
                            }
                        } else {
                        	curPageInfo = agendaInfo.getChildren().get(agendaInfo.getmChildAgendaKeyListForAdapter().get(currentPageID));
                        }
                    	BoardOrderAgendaSet[] baset = new BoardOrderAgendaSet[1];
                        baset[0] = new BoardOrderAgendaSet(pageInfo.getAgendaPageKey());
                        // curPageInfo stays null when the row above is neither a group nor a
                        // child, and then no order is sent.
                        if(curPageInfo != null) {
                        	mDragAndDropListener.onBoardOrder(new BoardOrder(curPageInfo.getAgendaPageKey(), 2, 2, true, baset.length, baset));
                        }
                        break;
                	}

                }
            }
    	}
    	// Redraws after the loop; the early returns above skip this.
    	notifyDataSetChanged();
    }

    /**
     * Stores the selected key, which may be a page key or a standalone agenda key, and has the
     * adapter mark it before refreshing.
     */
    public void notifySelectedAgenda(String selectedBoardKey) {
        mSelectedAgendaKey = selectedBoardKey;
        if (mDocListViewAdapter != null) {
            mDocListViewAdapter.notifySelectedFile(selectedBoardKey);
        }
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged(){
        if (mDocListViewAdapter != null)
            mDocListViewAdapter.notifyDataSetChanged();
    }

    /**
     * Flattens the model into one page sequence, where a standalone agenda counts as one page and
     * a folder as its pages in child order. It reports the selection's 1-based index, the page
     * total, wrap-around previous and next keys, and the first, current and last keys. Example:
     * groups [A, F] where F has pages [F, F2] and F2 is selected: sequence [A, F, F2], index 3,
     * total 3, previous F, next A, first A, current and last F2.
     */
    public AgendaListPageInfo getAgendaListPageInfo() {
    	 LinkedList<String> entirePageList = new LinkedList<>();
    	 int index = 0;
    	 String nextBoardKey = null; 
    	 String previousBoardKey = null;
		 
		 boolean isCountComplete = false;
		 
		 // The counting pass stops at the first group without info; index counts every page up to
		 // and including the selected one.
		 for(int k=0; (k<mAgendaKeyListForAdapter.size() && (mAgendaInfoList.get(mAgendaKeyListForAdapter.get(k)) != null));k++) {
				if(mAgendaInfoList.get(mAgendaKeyListForAdapter.get(k)).isFolder()){
                    for(int l=0; l<mAgendaInfoList.get(mAgendaKeyListForAdapter.get(k)).getChildren().size(); l++){
                		index++;	
						if(mAgendaInfoList.get(mAgendaKeyListForAdapter.get(k)).getmChildAgendaKeyListForAdapter().get(l).equals(mSelectedAgendaKey)){
							isCountComplete = true;
							break;
						} 
					}
					// A match inside a folder must also end the outer loop, which is why the flag
					// is needed.
					if(isCountComplete) { 
                        break;
                    }
                } else {
                	index ++;
                	if(mAgendaKeyListForAdapter.get(k).equals(mSelectedAgendaKey)){
                    	break;
                    }
                }
			}
		  // The second pass builds the sequence and the total, with the same early stop at a group
		  // without info.
		  int totalagendapagecount = 0;
		  for(int i = 0; i< mAgendaKeyListForAdapter.size(); i++) {
				AgendaInfo parent = mAgendaInfoList.get(mAgendaKeyListForAdapter.get(i));
				if(parent == null) break;
				if(parent.isFolder()) {
					totalagendapagecount += parent.getChildren().size();
					for(int j= 0; j< parent.getmChildAgendaKeyListForAdapter().size(); j++) {
						AgendaPageInfo info = parent.getChildren().get(parent.getmChildAgendaKeyListForAdapter().get(j));
						entirePageList.add(info.getAgendaPageKey());
					}
				} else {
					totalagendapagecount += 1;
					entirePageList.add(mAgendaInfoList.get(mAgendaKeyListForAdapter.get(i)).getAgendaKey());
				}
		  }
		  for (int n=0; n<entirePageList.size(); n++) {
			 if(entirePageList.get(n).equals(mSelectedAgendaKey)){
				// Wrap-around: the first page's previous key is the last page, and the last page's
				// next key is the first; with a single page both are that page. If the selection
				// is absent, both stay null.
				if(n>0){
					previousBoardKey = entirePageList.get(n-1);
				} else {
					previousBoardKey = entirePageList.get(entirePageList.size()-1);
				}
				
				if(n<entirePageList.size()-1){
					nextBoardKey = entirePageList.get(n+1);
				}else{
					nextBoardKey = entirePageList.get(0);
				}
			 }
		   }
	
		 String lastBoardKey  = null;
		 String firstBoardKey = null;
		 String currentBoardKey = null;
		 // On an empty sequence every key stays null and index is 0. index - 1 is used because
		 // index is 1-based; when the selection is not found, index is the number of pages
		 // counted, so current falls on the last counted page.
		 if (entirePageList.size() != 0) {
	         firstBoardKey = entirePageList.get(0);
	         lastBoardKey = entirePageList.get(entirePageList.size()-1);
	         currentBoardKey = entirePageList.get(index-1);
		 }

        return new AgendaListPageInfo(index, totalagendapagecount, previousBoardKey, nextBoardKey, firstBoardKey, currentBoardKey, 
                lastBoardKey);
    }

    /**
     * Must be set before any drop is handled, because orderFile calls this listener directly.
     */
    public void setDragAndDropListener(DocListDragAndDropListener documentOrderListener) {
        mDragAndDropListener = documentOrderListener;
    }

    /**
     * Returns true for every event so the list keeps receiving the drag through to the drop. On a
     * drop, orderFile runs before the flags are cleared because it reads them; DRAG_ENDED clears
     * them too, which covers drags that end without a drop on the list.
     */
    private class DocListDragEventListener implements View.OnDragListener {
        @Override
        public boolean onDrag(View view, DragEvent dragEvent) {
        	switch (dragEvent.getAction()) {
                case DragEvent.ACTION_DROP:
                orderFile(dragEvent.getX(), dragEvent.getY());

                mIsDragChild = false;
                mIsDragGroup = false;

                break;
                case DragEvent.ACTION_DRAG_ENDED:
                mIsDragChild = false;
                mIsDragGroup = false;
                break;
	        }
            return true;
        }
    }

    /**
     * Draws a shadow drawable made from the pressed row instead of the row's own view.
     */
    private class MvDragShadowBuilder extends View.DragShadowBuilder {

        private Drawable shadow;

        public MvDragShadowBuilder(View v) {
            super(v);
            shadow = ImageUtil.getShadowDrawable(v);
        }

        @Override
        public void onProvideShadowMetrics(Point outShadowSize, Point outShadowTouchPoint) {
            int width, height;

            width = getView().getWidth();
            height = getView().getHeight();

            shadow.setBounds(0, 0, width, height);

            outShadowSize.set(width, height);

            // The shadow is sized to the row and the touch point is its centre; a 200×60 px row
            // gives the touch point (100, 30), so the image stays centred under the finger.
            outShadowTouchPoint.set(width / 2, height / 2);
        }

        @Override
        public void onDrawShadow(Canvas canvas) {
            shadow.draw(canvas);
        }
    }

    /**
     * Receives each BoardOrder built from a drop; orderFile itself never changes the model.
     */
    public interface DocListDragAndDropListener {
        void onBoardOrder(BoardOrder baseBoardOrder);
    }


    /**
     * Applies a BoardOrder to the three collections and redraws. Levels are 0 for a standalone
     * agenda, 1 for a folder and 2 for a folder page. The order is ignored when its base key is
     * empty or doc page mode is on, and only the first entry of the agenda set is moved.
     */
    public void procBoardOrder(BoardOrder baseboardorder) {
    	if(baseboardorder.getBaseAgenda().length() == 0) return;
    	if(cr.mOptionManager.option.isDocPageMode()) return;
    	BoardOrderAgendaSet[] baset = baseboardorder.getAgendaSet();
    	String sourceAgendaKey = baset[0].getAgenda();
    	String baseAgendaKey = baseboardorder.getBaseAgenda();
    	
    	//get old index position
    	//sourceAgendaPosition is the index in the agenda list, or the page index in its folder when a page is dragged
    	int sourceAgendaPosition = -1, sourceFolderPosition = -1, baseAgendaPostion = -1;
    	// For level 0 or 1 a top-level key is located in the group order; anything else is treated
    	// as a page, giving its folder's group index and its index in that folder's child order.
    	// The search loops keep the last match.
    	int baseFolderPosition = -1;
    	//drag source agenda position
        if(mAgendaInfoList.get(sourceAgendaKey) != null && (baseboardorder.getSourceLevel() == 0 || baseboardorder.getSourceLevel() == 1)) {
	        for(int i = 0; i < mAgendaKeyListForAdapter.size(); i++) {
	            if(mAgendaKeyListForAdapter.get(i).equals(sourceAgendaKey)) sourceAgendaPosition = i;
	        }
        } else {
        	for(int i = 0; i < mAgendaKeyListForAdapter.size(); i++) {
	            if(mAgendaKeyListForAdapter.get(i).equals(mAgendaKeyListByAgendaPageKey.get(sourceAgendaKey))) sourceFolderPosition = i;
	        }
			String parent = mAgendaKeyListByAgendaPageKey.get(sourceAgendaKey);
			if(parent != null) {
				AgendaInfo info = mAgendaInfoList.get(parent);
				if(info != null) {
					LinkedList<String> list = info.getmChildAgendaKeyListForAdapter();
					if(list != null) {
						int size = list.size();
						for(int j = 0 ; j <size ;j++) {
							if(mAgendaInfoList.get(mAgendaKeyListByAgendaPageKey.get(sourceAgendaKey)).getmChildAgendaKeyListForAdapter().get(j).equals(sourceAgendaKey))sourceAgendaPosition = j;
						}
					}
				}
			}
        }
        
        //drag to base agenda position
        if(mAgendaInfoList.get(baseAgendaKey) != null && (baseboardorder.getBaseLevel() == 0 || baseboardorder.getBaseLevel() == 1)) {
	        // The base is located the same way: a group index for a top-level key at level 0 or 1,
	        // otherwise a folder index and a page index.
	        for(int i = 0; i < mAgendaKeyListForAdapter.size(); i++) {
	            if(mAgendaKeyListForAdapter.get(i).equals(baseAgendaKey)) baseAgendaPostion = i;
	        }
        } else {
        	for(int i = 0; i < mAgendaKeyListForAdapter.size(); i++) {
	            if(mAgendaKeyListForAdapter.get(i).equals(mAgendaKeyListByAgendaPageKey.get(baseAgendaKey))) baseFolderPosition = i;
	        }
        		// If the base page's folder lookup throws NullPointerException, it is logged
        		// together with every mapped page key, and processing continues with the positions
        		// found so far.
        		try {
	        int size = mAgendaInfoList.get(mAgendaKeyListByAgendaPageKey.get(baseAgendaKey)).getChildren().size();
	        for(int j = 0 ; j <size ;j++) {
	        	if(mAgendaInfoList.get(mAgendaKeyListByAgendaPageKey.get(baseAgendaKey)).getmChildAgendaKeyListForAdapter().get(j).equals(baseAgendaKey))baseAgendaPostion = j;
	        }
        		}catch(NullPointerException e) {
        			Log.exceptionLog(this, "procBoardOrder", e);
        			for(int j = 0 ; j <mAgendaKeyListByAgendaPageKey.size() ;j++) {
        				
        			Log.d("agendakey","key"+ mAgendaKeyListByAgendaPageKey.keySet().toArray()[j]);
        			}
        		}
        }
        int currentAgendaLevel = baseboardorder.getSourceLevel();
        int dragedAgendaLevel = baseboardorder.getBaseLevel();

        //adjust order by each situation
        switch(currentAgendaLevel) {
            case 0://drag source agenda
                switch(dragedAgendaLevel) {
                    case 0://drag to agenda
                        // Moving between groups: removing first shifts later indexes down by one,
                        // so a downward move inserts at the base index and an upward move at
                        // base+1, both landing right after the base. Example: in [A, B, C, D], A
                        // after C gives [B, C, D], then insertion at 2 gives [B, C, A, D]; D after
                        // A gives [A, B, C], then insertion at 1 gives [A, D, B, C].
                        mAgendaKeyListForAdapter.remove(sourceAgendaPosition);
                        if(sourceAgendaPosition < baseAgendaPostion) {
							// If the base index is past the end of the shortened list, the source
							// is appended instead.
							if(baseAgendaPostion > mAgendaKeyListForAdapter.size()) {
								mAgendaKeyListForAdapter.addLast(sourceAgendaKey);
							} else {
                            	mAgendaKeyListForAdapter.add(baseAgendaPostion, sourceAgendaKey);
							}
                        } else{
                            mAgendaKeyListForAdapter.add(baseAgendaPostion+1, sourceAgendaKey);
                        }
                        break;
                    case 1://drag to folder
                    {
                        //the agenda becomes the first page of the folder, which is then keyed by it
                        AgendaInfo sourceInfo = mAgendaInfoList.get(sourceAgendaKey);
                        // Example: [A, F] where F has pages [F, F2], with A dropped into F: pages
                        // become [A, F, F2], all three map to A, and the folder info moves under
                        // A. The order becomes [A, A] after the set and [A] after A's old slot is
                        // removed. The set must run before the removal because both indexes were
                        // taken before either change.
                        mAgendaInfoList.get(baseAgendaKey).getChildren().put(sourceAgendaKey, new AgendaPageInfo(sourceInfo.getAgendaTitle(), sourceInfo.getAgendaKey(), sourceInfo.getType(), sourceInfo.getRotateType()));
                        mAgendaInfoList.get(baseAgendaKey).getmChildAgendaKeyListForAdapter().add(0, sourceAgendaKey);
                        mAgendaKeyListByAgendaPageKey.put(sourceAgendaKey, baseAgendaKey);
                        mAgendaInfoList.get(baseAgendaKey).setAgendaKey(sourceInfo.getAgendaKey());
                        for(int j = 0; j < mAgendaInfoList.get(baseAgendaKey).getChildren().size(); j++) {
                            mAgendaKeyListByAgendaPageKey.put(mAgendaInfoList.get(baseAgendaKey).getmChildAgendaKeyListForAdapter().get(j), sourceAgendaKey);
                        }
                        AgendaInfo baseInfo = mAgendaInfoList.get(baseAgendaKey);
                        mAgendaInfoList.put(sourceAgendaKey, baseInfo);
                        mAgendaKeyListForAdapter.set(baseAgendaPostion, sourceAgendaKey);
                        mAgendaInfoList.remove(baseAgendaKey);
                        mAgendaKeyListForAdapter.remove(sourceAgendaPosition);
                        break;
                    }
                    case 2: //drag to page
                        // A standalone agenda dropped after a page is added to that page's folder
                        // right after it and mapped to that folder; its own map entry and group
                        // slot are removed.
                        mAgendaInfoList.get(mAgendaKeyListByAgendaPageKey.get(baseAgendaKey)).getChildren().put(sourceAgendaKey, new AgendaPageInfo(mAgendaInfoList.get(sourceAgendaKey).getAgendaTitle(), mAgendaInfoList.get(sourceAgendaKey).getAgendaKey(), mAgendaInfoList.get(sourceAgendaKey).getType(), mAgendaInfoList.get(sourceAgendaKey).getRotateType()));
						mAgendaInfoList.get(mAgendaKeyListByAgendaPageKey.get(baseAgendaKey)).getmChildAgendaKeyListForAdapter().add(baseAgendaPostion+1, sourceAgendaKey);
						mAgendaKeyListByAgendaPageKey.put(sourceAgendaKey, mAgendaKeyListByAgendaPageKey.get(baseAgendaKey));
						mAgendaInfoList.remove(sourceAgendaKey);
						mAgendaKeyListForAdapter.remove(sourceAgendaPosition);
						
                    break;
                }
                
                
                break;
            case 1://drag folder
                switch(dragedAgendaLevel){
                    // Folder reordering uses the same remove-then-insert arithmetic as the
                    // standalone case, without the append guard.
                    case 1://drag to folder
                        //1. remove order
                        mAgendaKeyListForAdapter.remove(sourceAgendaPosition);
                        //2. add order
                        if(sourceAgendaPosition < baseAgendaPostion) {
                            mAgendaKeyListForAdapter.add(baseAgendaPostion, sourceAgendaKey);
                        } else{
                            mAgendaKeyListForAdapter.add(baseAgendaPostion+1, sourceAgendaKey);
                        }
                        break;
                }
                break;
            case 2://drag page
            {
                // For a page source, the folder and page info are read before any removal.
                // baseFolderKey is empty when the base is a standalone agenda, and otherwise it is
                // the base's mapped folder key.
                AgendaInfo sourceFolderInfo = mAgendaInfoList.get(mAgendaKeyListByAgendaPageKey.get(sourceAgendaKey));
                AgendaPageInfo sourcePageInfo = sourceFolderInfo.getChildren().get(sourceAgendaKey);
                String sourceFolderKey = mAgendaKeyListByAgendaPageKey.get(sourceAgendaKey);
                String baseFolderKey;
                if(mAgendaInfoList.get(baseAgendaKey) != null && !mAgendaInfoList.get(baseAgendaKey).isFolder()) {
                    baseFolderKey = "";
                } else {
                    baseFolderKey = mAgendaKeyListByAgendaPageKey.get(baseAgendaKey);
                }
                switch(dragedAgendaLevel) {
                    case 0://drag to agenda
                    {
                        // A page becoming a standalone agenda is detached from its folder; if it
                        // was the first page, the folder is removed when empty or otherwise
                        // rekeyed to its new first page.
                        boolean removedSourceFolder = false;
                        sourceFolderInfo.getChildren().remove(sourceAgendaKey);
                        sourceFolderInfo.getmChildAgendaKeyListForAdapter().remove(sourceAgendaPosition);
                        mAgendaKeyListByAgendaPageKey.remove(sourceAgendaKey);
                        if(sourceAgendaPosition == 0) {
                            //check if next page key is only key ex) 4-1, 5-1, only 5-1
                            if(sourceFolderInfo.getChildren().size() == 0) {
                                mAgendaInfoList.remove(sourceAgendaKey);
                                mAgendaKeyListForAdapter.remove(sourceFolderPosition);
                                removedSourceFolder = true;
                            } else {
                                //get first page of key ex) 3-1, but only key of 3-2, 3-3, get only new key 3-2
                                String newKey = sourceFolderInfo.getmChildAgendaKeyListForAdapter().get(0);
                                sourceFolderInfo.setAgendaKey(sourceFolderInfo.getChildren().get(newKey).getAgendaPageKey());
                                mAgendaInfoList.put(newKey, sourceFolderInfo);
                                mAgendaInfoList.remove(sourceFolderKey);
                                mAgendaKeyListForAdapter.set(sourceFolderPosition, newKey);
                                for(int j = 0; j < sourceFolderInfo.getChildren().size(); j++) {
                                    mAgendaKeyListByAgendaPageKey.put(sourceFolderInfo.getmChildAgendaKeyListForAdapter().get(j), newKey);
                                }
                            }
                        }
                        // The page becomes a standalone agenda under its own key. It is inserted
                        // at base+1 unless its folder was removed from a slot before the base,
                        // which shifted the base down by one. Example: in [F, A, B] where F holds
                        // only F, moving F after B removes F's group to give [A, B], and insertion
                        // at 2 gives [A, B, F].
                        mAgendaInfoList.put(sourceAgendaKey, new AgendaInfo(sourcePageInfo.getAgendaPageName(), sourcePageInfo.getAgendaPageKey(), false, sourcePageInfo.getType(), sourcePageInfo.getRotateType()));
                        if(!removedSourceFolder) {
                            mAgendaKeyListForAdapter.add(baseAgendaPostion+1, sourceAgendaKey);
                        } else if(sourceFolderPosition < baseAgendaPostion) {
                            mAgendaKeyListForAdapter.add(baseAgendaPostion, sourceAgendaKey);
                        } else {
                            mAgendaKeyListForAdapter.add(baseAgendaPostion+1, sourceAgendaKey);
                        }
                        break;
                    }
                    case 1://drag to folder
                        // A page dropped on its own folder only moves to the top, and the folder
                        // is rekeyed to it; a page that is already first changes nothing.
                        if(sourceFolderKey.equals(baseAgendaKey)) {
                            //move the page to the top of its own folder
                            if(sourceAgendaPosition != 0) {
                                sourceFolderInfo.getmChildAgendaKeyListForAdapter().remove(sourceAgendaPosition);
                                sourceFolderInfo.getmChildAgendaKeyListForAdapter().add(0, sourceAgendaKey);
                                String newKey = sourceFolderInfo.getmChildAgendaKeyListForAdapter().get(0);
                                sourceFolderInfo.setAgendaKey(sourceFolderInfo.getChildren().get(newKey).getAgendaPageKey());
                                mAgendaInfoList.put(newKey, sourceFolderInfo);
                                mAgendaInfoList.remove(sourceFolderKey);
                                mAgendaKeyListForAdapter.set(sourceFolderPosition, newKey);
                                for(int j = 0; j < sourceFolderInfo.getChildren().size(); j++) {
                                    mAgendaKeyListByAgendaPageKey.put(sourceFolderInfo.getmChildAgendaKeyListForAdapter().get(j), newKey);
                                }
                            }
                        } else {
                            // A page moving into another folder is detached as above; if its
                            // emptied folder was removed from a slot before the target, the target
                            // index is lowered by one so that it stays right.
                            if(mAgendaInfoList.get(baseAgendaKey) == null) return;
                            sourceFolderInfo.getChildren().remove(sourceAgendaKey);
                            sourceFolderInfo.getmChildAgendaKeyListForAdapter().remove(sourceAgendaPosition);
                            if(sourceAgendaPosition == 0) {
                                if(sourceFolderInfo.getChildren().size() == 0) {
                                    mAgendaInfoList.remove(sourceAgendaKey);
                                    mAgendaKeyListForAdapter.remove(sourceFolderPosition);
                                    if(sourceFolderPosition < baseAgendaPostion) baseAgendaPostion--;
                                } else {
                                    String newKey = sourceFolderInfo.getmChildAgendaKeyListForAdapter().get(0);
                                    sourceFolderInfo.setAgendaKey(sourceFolderInfo.getChildren().get(newKey).getAgendaPageKey());
                                    mAgendaInfoList.put(newKey, sourceFolderInfo);
                                    mAgendaInfoList.remove(sourceFolderKey);
                                    mAgendaKeyListForAdapter.set(sourceFolderPosition, newKey);
                                    for(int j = 0; j < sourceFolderInfo.getChildren().size(); j++) {
                                        mAgendaKeyListByAgendaPageKey.put(sourceFolderInfo.getmChildAgendaKeyListForAdapter().get(j), newKey);
                                    }
                                }
                            }
                            //the page becomes the first page of the target folder, which is then keyed by it
                            mAgendaInfoList.get(baseAgendaKey).getChildren().put(sourceAgendaKey, sourcePageInfo);
                            // The target folder is then rekeyed to the page, every one of its
                            // pages is mapped to the new key, and its group slot holds the page
                            // key.
                            mAgendaInfoList.get(baseAgendaKey).getmChildAgendaKeyListForAdapter().add(0, sourceAgendaKey);
                            mAgendaKeyListByAgendaPageKey.put(sourceAgendaKey, baseAgendaKey);
                            mAgendaInfoList.get(baseAgendaKey).setAgendaKey(sourcePageInfo.getAgendaPageKey());
                            for(int j = 0; j < mAgendaInfoList.get(baseAgendaKey).getChildren().size(); j++) {
                                mAgendaKeyListByAgendaPageKey.put(mAgendaInfoList.get(baseAgendaKey).getmChildAgendaKeyListForAdapter().get(j), sourceAgendaKey);
                            }
                            AgendaInfo baseInfo = mAgendaInfoList.get(baseAgendaKey);
                            mAgendaInfoList.put(sourceAgendaKey, baseInfo);
                            mAgendaKeyListForAdapter.set(baseAgendaPostion, sourceAgendaKey);
                            mAgendaInfoList.remove(baseAgendaKey);
                        }
                        break;
                    case 2: //drag to page
                        // Reordering within a folder changes only the child order, using the same
                        // remove-then-insert arithmetic; if the first page moved, the folder takes
                        // the new first page's key.
                        if(sourceFolderKey.equals(baseFolderKey)) {
                            sourceFolderInfo.getmChildAgendaKeyListForAdapter().remove(sourceAgendaPosition);
                            if(sourceAgendaPosition < baseAgendaPostion) {
                                sourceFolderInfo.getmChildAgendaKeyListForAdapter().add(baseAgendaPostion, sourceAgendaKey);
                            } else {
                                sourceFolderInfo.getmChildAgendaKeyListForAdapter().add(baseAgendaPostion+1, sourceAgendaKey);
                            }
                            if(sourceAgendaPosition == 0) {
                                String newKey = sourceFolderInfo.getmChildAgendaKeyListForAdapter().get(0);
                                sourceFolderInfo.setAgendaKey(sourceFolderInfo.getChildren().get(newKey).getAgendaPageKey());
                                mAgendaInfoList.put(newKey, sourceFolderInfo);
                                mAgendaInfoList.remove(sourceFolderKey);
                                mAgendaKeyListForAdapter.set(sourceFolderPosition, newKey);
                                for(int j = 0; j < sourceFolderInfo.getChildren().size(); j++) {
                                    mAgendaKeyListByAgendaPageKey.put(sourceFolderInfo.getmChildAgendaKeyListForAdapter().get(j), newKey);
                                }
                            }
                        } else {
                            // A page moving after a page in another folder first detaches and
                            // removes or rekeys its source folder, then is inserted after the base
                            // page and mapped to the base's folder. The base folder keeps its key
                            // because the page never becomes first there.
                            if(mAgendaInfoList.get(baseFolderKey) == null) return;
                            sourceFolderInfo.getChildren().remove(sourceAgendaKey);
                            sourceFolderInfo.getmChildAgendaKeyListForAdapter().remove(sourceAgendaPosition);
                            if(sourceAgendaPosition == 0) {
                                //check if next page key is only key ex) 4-1, 5-1, only 5-1
                                if(sourceFolderInfo.getChildren().size() == 0) {
                                    mAgendaInfoList.remove(sourceAgendaKey);
                                    mAgendaKeyListForAdapter.remove(sourceFolderPosition);
                                } else {
                                    String newKey = sourceFolderInfo.getmChildAgendaKeyListForAdapter().get(0);
                                    sourceFolderInfo.setAgendaKey(sourceFolderInfo.getChildren().get(newKey).getAgendaPageKey());
                                    mAgendaInfoList.put(newKey, sourceFolderInfo);
                                    mAgendaInfoList.remove(sourceFolderKey);
                                    mAgendaKeyListForAdapter.set(sourceFolderPosition, newKey);
                                    for(int j = 0; j < sourceFolderInfo.getChildren().size(); j++) {
                                        mAgendaKeyListByAgendaPageKey.put(sourceFolderInfo.getmChildAgendaKeyListForAdapter().get(j), newKey);
                                    }
                                }
                            }
                            mAgendaInfoList.get(baseFolderKey).getChildren().put(sourceAgendaKey, sourcePageInfo);
                            mAgendaInfoList.get(baseFolderKey).getmChildAgendaKeyListForAdapter().add(baseAgendaPostion+1, sourceAgendaKey);
                            mAgendaKeyListByAgendaPageKey.put(sourceAgendaKey, baseFolderKey);
                        }
                    	break;
                }

                break;
            }
        }
        // Redraws after the change; the early returns above leave the view unrefreshed.
        notifyDataSetChanged();
    }

    /**
     * Maps an entry type to a drop level: a top-level entry of type 8 gives 0, type 1 also gives
     * 0, and any other type is returned unchanged.
     */
    public int getBaseLevelOfAgenda(String key, int type) {
	    int basetype = type;
	    if(mAgendaInfoList.get(key) != null && mAgendaInfoList.get(key).getType() == 8) {// white board page basetype 0
	        basetype = 0;
	    } else {
	        if(basetype == 1) { //folder type
	            basetype = 0;
	        }
	    }
	    return basetype;
    }
    /**
     * Gives 0 for a childless top-level agenda and 2 for anything else, including folder keys,
     * because a folder has children.
     */
    public int getSourceLevelOfAgenda(String key) {
        int sourcetype = 2;
        if(mAgendaInfoList.get(key) != null && mAgendaInfoList.get(key).getChildren().size() == 0) {
            sourcetype = 0;
        }

        return sourcetype;
    }

    //shows an alert dialog with the given message
    private void showAlertDialog(String errorMsg) {
    	((A000_BaseActivity) mContext).showBaseAlertDialog(errorMsg);
    }

    /**
     * Builds the per-item menu, and shows nothing for the built-in whiteboard key. Rename appears
     * unless selective download is on. When rotation is enabled, rotate is limited in doc page
     * mode to the selected non-folder page, and otherwise is offered for any non-whiteboard entry.
     * Delete is added last.
     */
    public void showDocListMoreDialog(String agendaPageKey, String agendaPageName, boolean isFolderKey, AgendaInfo agendaInfo) {
        List<SelectItem> items = new LinkedList<>();
	    if(agendaPageKey.equals(cr.ui.mDocListManager.mBuiltinWhiteboardAgendaKey)) return;
	    if(!cr.mOptionManager.option.bDocSelectiveDownload)
        items.add(new SelectItem(0, cr.getString(R.string.LANG_DATA_RENAME)));
	    
	    if(cr.mOptionManager.option.bConfDocRotation) {
			if(cr.mOptionManager.option.isDocPageMode()) {
				if(!isFolderKey && mSelectedAgendaKey.equals(agendaPageKey)) {
					items.add(new SelectItem(1, cr.getString(R.string.LANG_PAGE_ROTATE)));	
				}
			} else {
				if(!cr.mvDocument.mWhiteBoardData.containsKey(agendaPageKey)) {
		        	items.add(new SelectItem(1, (isFolderKey ? cr.getString(R.string.LANG_DOC_ROTATE) : cr.getString(R.string.LANG_PAGE_ROTATE))));
		        }
			}
		}
	       
        if(!cr.mRoom.mJoinResponse.isAddWhiteboardUse() || !mBuiltinWhiteboardAgendaKey.equals(agendaPageKey))
        items.add(new SelectItem(2, cr.getString(R.string.LANG_DATA_DELETE)));
        final SelectListDialog dialog = new SelectListDialog(cr);
        dialog.setTitle(agendaPageName);
        // 0 renames, 1 rotates and any other value deletes; the dialog is dismissed after the
        // action runs.
        dialog.setOnContextDialogListener(which -> {
            if (which == 0) {
                onDocRename(agendaPageKey, agendaPageName, isFolderKey);
            } else if (which == 1) {
                onDocRotate(agendaPageKey, agendaPageName, isFolderKey);
            } else {
            	onDocDelete(agendaPageKey, agendaPageName, isFolderKey, agendaInfo);
            }
            dialog.dismiss();
        });
        dialog.show(items);
    }


    /**
     * Prompts with the current name and the cursor at its end. On OK, permission is checked again
     * and an empty name is ignored; otherwise the rename goes to the adapter listener rather than
     * to renameAgenda.
     */
    private void onDocRename(final String agendaPageKey, final String agendaPageName, final boolean isFolderPage) {
    	if(!cr.mRoom.hasMyAuth(16391)) return;
        AlertDialog.Builder ad = new AlertDialog.Builder(cr);

        ad.setTitle(cr.getString(R.string.LANG_NOTIFICATION));
        ad.setMessage(cr.getString(R.string.LANG_DATA_NEWNAME));
        final EditText et = new EditText(cr);
        et.setText(agendaPageName);
        et.setSelection(et.length());
        ad.setView(et);

        ad.setPositiveButton(R.string.LANG_OK, (dialog, which) -> {

        	if(!cr.mRoom.hasMyAuth(16391)) return;
        	
            final String value = et.getText().toString();
            if(value.length() == 0)
                return;

            if (mDocListAdapterListener != null) {
                mDocListAdapterListener.onRenameFile(agendaPageKey, value, isFolderPage);
            }
        });
        ad.setNegativeButton(R.string.LANG_CANCEL, null);
        ad.show();
    }





    /**
     * Offers 90, 180 and 270 degrees; the chosen index plus one is sent, so the three choices send
     * 1, 2 and 3.
     */
    private void onDocRotate(final String agendaPageKey, final String agendaPageName, final boolean isFolderPage) {
    	List<SelectItem> items = new LinkedList<>();
	    
	       items.add(new SelectItem(0, cr.getString(R.string.LANG_DATA_ROTATE_DEGREE, 90)));
	       items.add(new SelectItem(1, cr.getString(R.string.LANG_DATA_ROTATE_DEGREE, 180)));
	       items.add(new SelectItem(2, cr.getString(R.string.LANG_DATA_ROTATE_DEGREE, 270)));

	       final SelectListDialog dialog = new SelectListDialog(cr);
	        dialog.setTitle(agendaPageName);
	        dialog.setOnContextDialogListener(new SelectListDialog.SelectListListener() {
	    	 
				@Override
				public void onSelect(int which) {
					cr.mvDocument.sendBoardRotate(agendaPageKey, which+1, isFolderPage);
					dialog.dismiss();
				}
	        });
	        
	        dialog.show(items);
        
    }

    /**
     * The message depends on the target: a folder key without folder info uses the file text, a
     * folder key with info uses the folder text, and a page uses the page text. On confirm, the
     * next selection is computed before any delete call, so it is read from the unchanged list.
     */
    private void onDocDelete(String agendaPageKey, String agendaPageName, boolean isFolderPage, AgendaInfo agendaInfo) {
    	
        if(!cr.mRoom.hasMyAuth(16391)) return;
        String message;
        if(isFolderPage) {
			if(agendaInfo == null) {
				message = cr.getString(R.string.LANG_DATA_DEL_FILE, agendaPageName);
			} else {
				message = cr.getString(R.string.LANG_DATA_DEL_FOLDER, agendaPageName);
			}
        } else {
			message = cr.getString(R.string.LANG_DATA_DEL_PAGE, agendaPageName);
		}
        cr.showBaseAlertDialog(message, dialog -> {
			if (mDocListAdapterListener != null) {
				if (!cr.mRoom.hasMyAuth(16391))
					return;
				String curentPageKey = null;
				if (isFolderPage && agendaInfo != null) {

					// The child count is taken once, and each pass reads the folder's current
					// first child, relying on each onDeleteFile call to change which page comes
					// first.
					int size = agendaInfo.getChildren().size();
					curentPageKey = deleteAfterTargetAgendaKey(agendaInfo.getAgendaKey(), true);
					for (int i = 0; i < size; i++) {
						// set delete page agenda key
						String key = agendaInfo.getmChildAgendaKeyListForAdapter().getFirst();
						AgendaPageInfo info = agendaInfo.getChildren().get(key);
						mDocListAdapterListener.onDeleteFile(info.getAgendaPageKey());
					}
				} else {
					curentPageKey = deleteAfterTargetAgendaKey(agendaPageKey, false);
					mDocListAdapterListener.onDeleteFile(agendaPageKey);
				}

				// When the deleted item held the selection, the replacement is sent as the new
				// selection and shown; isChanged is true only when it lies in a different group
				// from the deleted key.
				if (curentPageKey != null) {
					cr.mvDocument.sendBoardSel(curentPageKey);
					boolean isChanged = false;
					if (!getAgendaKeyByPageKey(curentPageKey).equals(getAgendaKeyByPageKey(agendaPageKey))) {
						isChanged = true;
					}
				
                   cr.mvDocument.selectBoardProcess(curentPageKey, isChanged, isChanged, false);
			   	}
			}
        }, dialog -> {
        });
    }
    /**
     * Picks the key to select after key is deleted, or returns null when the deletion does not
     * touch the current selection. For a folder or standalone agenda that holds the selection, it
     * picks the next group, the previous one when the target is last, and null when it is the only
     * group. Example: groups [A, B, C] with B selected: deleting B returns C; with C selected,
     * deleting C returns B.
     */
    public String deleteAfterTargetAgendaKey(String key, boolean isfolder) {
		String string = null;
		// get current select agenda in list
		AgendaInfo curmAgendaInfo =	mAgendaInfoList.get(getAgendaKeyByPageKey(mSelectedAgendaKey));
		//get selected folder 
		AgendaInfo info = mAgendaInfoList.get(getAgendaKeyByPageKey(key));
		// This branch covers whole folders and standalone agendas; comparing the agenda keys of
		// the selection's group and the target's group tells whether the selection is inside the
		// target.
		if(isfolder || !info.isFolder()) {
			if (curmAgendaInfo != null && StringUtils.equals(curmAgendaInfo.getAgendaKey(), info.getAgendaKey())) {
				int currentAgendaIndex = getAgendaListIndex(key);
				int previous = currentAgendaIndex - 1;
				int next = currentAgendaIndex + 1;

				if (next >= mAgendaKeyListForAdapter.size() && previous >= 0) {
					string = mAgendaKeyListForAdapter.get(previous);// last
				} else if (next < mAgendaKeyListForAdapter.size()) {
					string = mAgendaKeyListForAdapter.get(next);
				}

			}
		} else {
			// For a single folder page, only the selected page needs a replacement: the previous
			// page in the flat sequence when it is the folder's last page, and otherwise the next
			// one, which can wrap around.
			if(key.equals(mSelectedAgendaKey)) {
				AgendaListPageInfo agendaListPageInfo = getAgendaListPageInfo();
				String previousKey = agendaListPageInfo.getPreviousPageAgenda();
				String nextKey = agendaListPageInfo.getNextPageAgenda();
				if(key.equals(info.getmChildAgendaKeyListForAdapter().getLast())) {
					string = previousKey ;// last
				}else {
					string = nextKey ;
				}
			}
		}
		return string;
	}
}
