/*
 * Keeps the ordered list of note agendas shown in an expandable list and turns long-press drags on
 * that list into BoardOrder requests. Each group is either a folder whose children are pages or a
 * standalone agenda. State lives in three collections handed to NoteListViewAdapter: group info by
 * key, the adapter's group key order, and a page-key to folder-key map. When a folder's first page
 * changes, the folder is re-keyed to that page in all three. createAgendaInfo needs a first-page
 * call before the page calls that attach to it through mCurrentFolderAgendaKey. orderFile only
 * builds a BoardOrder for the listener; procBoardOrder, deleteAgendaInfo and agendaReset change
 * the collections.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.document.notelist;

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
import com.valbetro.mvm.activity.A300_ConfRoom.document.doclist.model.AgendaListPageInfo;
import com.valbetro.mvm.activity.A300_ConfRoom.document.doclist.model.BoardOrder;
import com.valbetro.mvm.activity.A300_ConfRoom.document.doclist.model.BoardOrderAgendaSet;
import com.valbetro.mvm.activity.A300_ConfRoom.document.notelist.model.NoteAgendaBoardData;
import com.valbetro.mvm.activity.A300_ConfRoom.document.notelist.model.NoteAgendaInfo;
import com.valbetro.mvm.activity.A300_ConfRoom.document.notelist.model.NoteAgendaPageInfo;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.mvm.base.SelectListDialog;
import com.valbetro.mvm.base.SelectListDialog.SelectItem;
import com.valbetro.mvm.base.SelectListDialog.SelectListListener;
import com.valbetro.mvm.widget.NonScrollExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * Almost every method reaches the activity through cr without a null check, so the context passed
 * in must be an A300_ConfRoomActivity.
 */
public class NoteListManager {

	// Folder 형태의 그룹(Agenda)로 관리되는 파일.
	public ArrayMap<String, NoteAgendaInfo> mAgendaInfoList = new ArrayMap<>();

	// Folder 형태의 그룹(Agenda)를 List 형태로 변환하여 Adapter 로 사용하기 위한 List.
	private LinkedList<String> mAgendaKeyListForAdapter = new LinkedList<>();

	// Page Agenda Key 와 Folder Agenda Key 의 매핑
	private ArrayMap<String, String> mAgendaKeyListByAgendaPageKey = new ArrayMap<>();

	/**
	 * Created once in init and handed the three shared collections; every refresh goes through
	 * notifyDataSetChanged on this adapter.
	 */
	private NoteListViewAdapter mDocListViewAdapter;
	/**
	 * Set through setDragAndDropListener; orderFile calls it without a null check, so it must be
	 * set before the first drop is handled.
	 */
	private DocListDragAndDropListener mDragAndDropListener;

	private NonScrollExpandableListView mListView;
	/**
	 * Flat list position of the long-pressed row. orderFile compares the drop row with it to
	 * detect a drop back onto the same row.
	 */
	private int mFlatPositionOfDragedAgenda;

	/**
	 * Receives rename and delete requests from the dialogs here; showAllDeleteDialog and
	 * onDocDelete do nothing on confirm while it is null.
	 */
	private NoteListViewAdapter.DocListAdapterListener mDocListAdapterListener;

	/**
	 * Page or agenda key of the current selection. getAgendaListPageInfo and
	 * deleteAfterTargetAgendaKey read it, and agendaReset overwrites it while deleting.
	 */
	public String mSelectedAgendaKey;
	/**
	 * Folder that the next FILE_AGENDA_PAGE entry is attached to; set by each
	 * FILE_AGENDA_FIRST_PAGE entry, or derived from the note id when the page's note agenda number
	 * is 0.
	 */
	private String mCurrentFolderAgendaKey;

	/**
	 * deleteAgendaInfo compares this key case-insensitively and never removes it from the
	 * adapter's group list, and drags of it are refused in orderFile.
	 */
	public String mBuiltinWhiteboardAgendaKey;

	public Map<String, NoteAgendaBoardData> mBoardDataMap = new HashMap<>();

	/**
	 * Set by the long-click handler, cleared on drop and on drag end, so orderFile knows whether
	 * the drag started on a group row.
	 */
	private boolean mIsDragGroup = false;
	/**
	 * Counterpart of mIsDragGroup for drags that start on a child (page) row; when both are false,
	 * orderFile sends nothing.
	 */
	private boolean mIsDragChild = false;
	/**
	 * Group key when a group row was pressed, page key when a child row was pressed; orderFile
	 * resolves it in different maps depending on the flags.
	 */
	private String mDragedAgendaKey;

	private Context mContext;

	public AgendaListPageInfo mNoteListPageInfo;

	private A300_ConfRoomActivity cr;

	/**
	 * Value of createAgendaInfo's fileType that creates a new folder and makes it the target for
	 * the following pages.
	 */
	public static final int FILE_AGENDA_FIRST_PAGE = 1;
	/**
	 * Value of createAgendaInfo's fileType that adds a page to the folder held in
	 * mCurrentFolderAgendaKey.
	 */
	public static final int FILE_AGENDA_PAGE = 2;

	/**
	 * Receives all drag events of the list view; see DocListDragEventListener for why it always
	 * returns true.
	 */
	private DocListDragEventListener mDragEventListener = new DocListDragEventListener();

	/**
	 * Builds the adapter and listeners at once through init, so listView must be ready to take an
	 * adapter when this runs.
	 */
	public NoteListManager(Context context, NonScrollExpandableListView listView, NoteListViewAdapter.DocListAdapterListener docListAdapterListener) {
		this.mContext = context;
		this.mListView = listView;
		this.mDocListAdapterListener = docListAdapterListener;
		if (context instanceof A300_ConfRoomActivity) {
			cr = (A300_ConfRoomActivity) context;
		}

		// init also calls notifySelectedAgenda with the still-null selection, which skips the
		// whiteboard reminder but pushes null to the adapter.
		init();
	}

	private void init() {
		// The adapter is given the same three collections this class edits, so group order, info
		// and page mapping shown by the list come from them.
		mDocListViewAdapter = new NoteListViewAdapter(
				cr, this, mAgendaInfoList, mAgendaKeyListForAdapter, mAgendaKeyListByAgendaPageKey);

		mDocListViewAdapter.setDocListAdapterListener(mDocListAdapterListener);

		mListView.setAdapter(mDocListViewAdapter);

		// Expands every group the adapter reports at this moment; groups added later are expanded
		// by createAgendaInfo through expandGroup.
		int groupCount = mDocListViewAdapter.getGroupCount();
		for (int i = 0; i < groupCount; i++) {
			mListView.expandGroup(i);
		}

		// Long press starts a drag. In doc page mode it returns true so the press is consumed
		// without any drag.
		mListView.setOnItemLongClickListener((parent, view, position, id) -> {
			if (cr.mOptionManager.option.isDocPageMode())
				return true;

			cr.logD("DocListItem LongClick");
			int itemType = ExpandableListView.getPackedPositionType(id);
			// For a child row the dragged key is the page key, looked up in its folder's adapter
			// child list by the packed child index.
			if (itemType == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
				int childPosition = ExpandableListView.getPackedPositionChild(id);
				int groupPosition = ExpandableListView.getPackedPositionGroup(id);

				String agendaKey = mAgendaKeyListForAdapter.get(groupPosition);
				NoteAgendaInfo info = mAgendaInfoList.get(agendaKey);
				mDragedAgendaKey = info.getmChildAgendaKeyListForAdapter().get(childPosition);

				mIsDragChild = true;

			} else if (itemType == ExpandableListView.PACKED_POSITION_TYPE_GROUP) {
				int groupPosition = ExpandableListView.getPackedPositionGroup(id);
				mDragedAgendaKey = mAgendaKeyListForAdapter.get(groupPosition);

				mIsDragGroup = true;
			}

			// Stored so orderFile can tell a drop onto the starting row from a real move.
			mFlatPositionOfDragedAgenda = position;

			// The clip data and local state only carry the flat position as text; orderFile uses
			// the stored fields, not the clip data.
			ClipData.Item item = new ClipData.Item("" + position);
			ClipData dragData = new ClipData("" + position, new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN}, item);
			// Instantiates the drag shadow builder.
			View.DragShadowBuilder dragShadowBuilder = new MvDragShadowBuilder(view);
			// Starts the drag
			view.startDrag(dragData, dragShadowBuilder, "" + position, 0);

			return true;
		});

		// Drops on the list view are delivered to DocListDragEventListener, which passes the drop
		// coordinates to orderFile.
		mListView.setOnDragListener(mDragEventListener);

		notifySelectedAgenda(mSelectedAgendaKey);
	}

	/**
	 * Shows a three-item picker for adding content. It returns silently unless the room grants
	 * permission code 16391.
	 */
	public void showDocOpenDialog() {
		if (!cr.mRoom.hasMyAuth(16391))
			return;

		try {
			List<SelectItem> items = new ArrayList<>();
			items.add(new SelectItem(0, R.drawable.icon_07, mContext.getString(R.string.LANG_DATA_IMAGE)));
			items.add(new SelectItem(1, R.drawable.icon_10, mContext.getString(R.string.LANG_CAMERA)));
			items.add(new SelectItem(2, R.drawable.icon_04, mContext.getString(R.string.LANG_MENU_DOCUMENT)));

			SelectListDialog dialog = new SelectListDialog(cr);
			dialog.setTitle(cr.getString(R.string.LANG_DATA_FILE_TYPE));
			// Picker index 0 opens the image picker, 1 the camera, 2 the document picker with the
			// configured convert type; the dialog is dismissed after any choice.
			dialog.setOnContextDialogListener(which -> {
				if (which == 0) {
					TraceLog.d("DOC_OPEN_DIALOG_IMAGE_BTN");
					cr.ui.mCanvasFragment.doTakeImageAction();
				} else if (which == 1) {
					TraceLog.d("DOC_OPEN_DIALOG_CAMERA_BTN");
					cr.ui.mCanvasFragment.doTakePhotoAction(202);
				} else if (which == 2) {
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
	 * 모든 파일 삭제 다이얼로그 On Doc List Panel Screen.
	 */
	public void showAllDeleteDialog() {
		if (!cr.mRoom.hasMyAuth(16391))
			return;

		((A000_BaseActivity) mContext).showBaseAlertDialog(mContext.getString(R.string.LANG_DATA_DEL_DOC), dialog -> {
			if (mDocListAdapterListener != null) {
				// Permission is checked again at confirm time because it can change while the
				// dialog is open.
				if (!cr.mRoom.hasMyAuth(16391))
					return;

				TraceLog.d("doc_delete_all_dialog_delete_btn");
				// Send board agenda reset.
				cr.mMvLibManager.sendBoardAgendaReset();
			}
		}, dialog -> {
			TraceLog.d("doc_delete_all_dialog_cancel_btn");
		});
	}

	/**
	 * Agenda List 를 초기화한다.
	 */
	public void agendaReset(boolean whiteBoard) {
		TraceLog.t("AgendaListReset. whiteBoard = " + whiteBoard);
		int maxCount = 0;
		if (!whiteBoard)
			maxCount = 1;

		// deleteAgendaInfo removes one page per call, so a folder group takes several passes of
		// this loop before its key leaves the list.
		while (mAgendaKeyListForAdapter.size() > maxCount) {
			String agenda = mAgendaKeyListForAdapter.getLast();
			NoteAgendaInfo info = mAgendaInfoList.get(agenda);
			cr.logD("Note All agenda delete While : " + info);
			if (info != null) {
				mSelectedAgendaKey = info.getAgendaKey();
				deleteAgendaInfo(mSelectedAgendaKey);
			} else {
				cr.logD("Note All agenda delete Continue");
				mAgendaKeyListForAdapter.removeLast();
			}
		}
		// The built-in whiteboard group is not in the part of the list reached above when it sits
		// at the front, so it is deleted separately when the extra-whiteboard feature is on.
		if (cr.mRoom.mJoinResponse.isAddWhiteboardUse()) {
			cr.logD("Note delete AllWhiteboard ext builtInWB : " + mBuiltinWhiteboardAgendaKey);
			NoteAgendaInfo info = mAgendaInfoList.get(mBuiltinWhiteboardAgendaKey);
			if (info != null) {
				deleteAgendaInfo(info.getAgendaKey());
			}
		}
		// After the reset the first page of the flattened list is selected, redrawn and reflected
		// in the page controls.
		String agenda = getAgendaListPageInfo().getFirstPageAgenda();
		cr.mvDocument.selectBoardProcess(agenda, true, false, false);

		notifySelectedAgenda(agenda);

		cr.mvDocument.setDocControllBoxPageInfo();

		notifyDataSetChanged();
	}

	/**
	 * Page Key 를 원본 agenda key 로 바꿔주는 작업.
	 */
	public String getAgendaKeyByPageKey(String agenda) {
		String agendaKey = mAgendaKeyListByAgendaPageKey.get(agenda);
		if (agendaKey != null)
			agenda = agendaKey;
		return agenda;
	}

	/**
	 * index 위치의 Page Agenda Key 를 가져온다. 범위를 벗어나면 빈 문자열.
	 */
	public String getAgendaKeyByAt(int index) {
		if (mAgendaKeyListByAgendaPageKey.size() > index)
			return mAgendaKeyListByAgendaPageKey.keyAt(index);
		else
			return "";
	}

	/**
	 * Page Agenda 의 위치를 계산 하는 대신 Folder Agenda 의 위치를 찾기 위해..
	 *
	 * @param agenda 현재 선택한 Page Agenda or Folder Agenda
	 */
	public int getAgendaListIndex(String agenda) {
		agenda = getAgendaKeyByPageKey(agenda);
		int index = 0;
		for (int i = 0; i < mAgendaKeyListForAdapter.size(); i++) {
			String al = mAgendaKeyListForAdapter.get(i);
			if (agenda.equals(al)) {
				index = i;
				break;
			}
		}
		return index;
	}

	/**
	 * Agenda 의 type 을 구한다. 찾지 못하면 -1.
	 *
	 * @param agenda 현재 선택한 Page Agenda or Folder Agenda
	 */
	public int getAgendaType(String agenda) {
		if (mAgendaInfoList.size() == 0 ||
				mAgendaInfoList.get(getAgendaKeyByPageKey(agenda)) == null)
			return -1;

		NoteAgendaInfo info = mAgendaInfoList.get(getAgendaKeyByPageKey(agenda));
		if (info.getChildren() == null || info.getChildren().get(agenda) == null)
			return -1;
		else {
			// For a folder the type comes from the page entry, otherwise from the group entry
			// itself.
			if (mAgendaInfoList.get(getAgendaKeyByPageKey(agenda)).isFolder()) {
				return mAgendaInfoList.get(getAgendaKeyByPageKey(agenda)).getChildren().get(agenda).getType();
			} else {
				return mAgendaInfoList.get(getAgendaKeyByPageKey(agenda)).getType();
			}
		}
	}

	/**
	 * @param fileType 1: Agenda Folder(File), 2: Agenda Page
	 */
	public void createAgendaInfo(int fileType, NoteAgendaBoardData data) {
		String agenda = data.getAgenda();
		String agendaName;
		int type = data.getFileType();
		if (mAgendaInfoList.containsKey(agenda) || mAgendaKeyListByAgendaPageKey.containsKey(agenda)) {
			return;
		}
		switch (fileType) {
			case FILE_AGENDA_FIRST_PAGE:
				agendaName = data.getAgendaName();
				agendaName.replace("\\", "\\\\");
				// Only the last backslash-separated part of the name is kept: "a\b\c.pdf" becomes
				// "c.pdf". A name made only of backslashes splits to an empty array and keeps the
				// full name.
				String[] array = agendaName.split("\\\\");
				if (array.length > 0) {
					agendaName = array[array.length - 1];
				} else {
					agendaName = data.getAgendaName();
				}
				// The new folder starts with no children; pages are added by later
				// FILE_AGENDA_PAGE calls.
				mAgendaInfoList.put(agenda, new NoteAgendaInfo(agendaName, agenda, true, data.getFileType(), data.getRotate()));
				mCurrentFolderAgendaKey = agenda;
				mAgendaKeyListForAdapter.add(agenda);
				// The folder key maps to itself, so getAgendaKeyByPageKey and deleteAgendaInfo
				// resolve a folder key like a page key.
				mAgendaKeyListByAgendaPageKey.put(agenda, mCurrentFolderAgendaKey);
				break;
			case FILE_AGENDA_PAGE:
				// Pages of note agenda number 0 always go to the folder keyed "0_" plus note id 0,
				// not to the last created folder.
				if (data.getNoteAgendaNumber() == 0)
					mCurrentFolderAgendaKey = "0_" + cr.noteManager.getNoteID(0);
				// A page whose folder is not registered is dropped without a trace.
				if (mAgendaInfoList.get(mCurrentFolderAgendaKey) == null) {
					return;
				}
				// Page Agenda 를 Page Agenda List 에 Add 하고 Folder Agenda 의 List 에 Add.
				mAgendaInfoList.get(mCurrentFolderAgendaKey).getChildren()
						.put(agenda, new NoteAgendaPageInfo("Page " + data.getNotePageNumber(), agenda, type, data.getRotationType()));
				mAgendaKeyListByAgendaPageKey.put(agenda, mCurrentFolderAgendaKey);
				// Display 를 위해서 mAgendaKeyListForAdapter 에 key 값 추가.
				mAgendaInfoList.get(mCurrentFolderAgendaKey).getmChildAgendaKeyListForAdapter().add(agenda);
				break;
		}
		// Expands the group at the last index by the count of group infos, which matches the new
		// folder only while that map and the adapter list stay the same size.
		expandGroup(mAgendaInfoList.size() - 1, true);
	}

	/**
	 * Removes one agenda or one page. A group with no children is removed outright unless it is a
	 * folder; otherwise the key is treated as a page of the folder it maps to. Does not refresh
	 * the adapter.
	 */
	public synchronized void deleteAgendaInfo(String agenda) {
		if (!mAgendaInfoList.containsKey(agenda) && !mAgendaKeyListByAgendaPageKey.containsKey(agenda)) {
			TraceLog.e("agenda is null.. agenda : " + agenda);
			return;
		}
		// First branch: the key is a standalone group. It leaves the info map, and its adapter
		// entry is removed unless it equals the built-in whiteboard key.
		if (mAgendaInfoList.get(agenda) != null && mAgendaInfoList.get(agenda).getChildren().size() == 0) {
			// 해당 아젠다가 자식이 없는 agenda 이고 folder 가 아니라면 지워준다
			if (!mAgendaInfoList.get(agenda).isFolder()) {
				mAgendaInfoList.remove(agenda);
				for (int i = 0; i < mAgendaKeyListForAdapter.size(); i++) {
					if (mAgendaKeyListForAdapter.get(i).equals(agenda)) {
						if (!agenda.equalsIgnoreCase(mBuiltinWhiteboardAgendaKey))
							mAgendaKeyListForAdapter.remove(i);
					}
				}
			}
		} else {
			// mAgendaKeyListByAgendaPageKey 는 페이지아젠다를 폴더에 매핑시켜둠
			NoteAgendaInfo info = mAgendaInfoList.get(mAgendaKeyListByAgendaPageKey.get(agenda));

			if (info == null || info.getChildren() == null)
				return;

			int folderSize = info.getChildren().size();

			// Folder Agenda(Doc) 안에서 삭제하려는 agenda 를 찾아서 fileID 를 지워준다
			// 폴더가 안에 파일을 가지고 있을 경우
			if (cr.mRoom.mJoinResponse.isAddWhiteboardUse() && agenda.equalsIgnoreCase(mBuiltinWhiteboardAgendaKey)) {
				for (int i = folderSize - 1; i >= 0; i--) {
					if (!info.getmChildAgendaKeyListForAdapter().get(i).equals(mBuiltinWhiteboardAgendaKey)) {
						info.getmChildAgendaKeyListForAdapter().remove(i);

						NoteAgendaInfo folderInfo = mAgendaInfoList.get(agenda);
						if (folderInfo != null) {
							ArrayMap<String, NoteAgendaPageInfo> children = folderInfo.getChildren();
							if (children != null && !children.isEmpty()) {
								Set<String> keys = children.keySet();
								Iterator<String> keyIt = keys.iterator();
								while (keyIt.hasNext()) {

									String childAgenda = keyIt.next();
									if (childAgenda != null && !childAgenda.equalsIgnoreCase(mBuiltinWhiteboardAgendaKey)) {
										mAgendaKeyListByAgendaPageKey.remove(childAgenda);
										children.remove(childAgenda);
									}
								}
							}
						}
					}
				}
			} else {
				// Ordinary page: it is removed from the children map first, then found by scanning
				// the folder's display list.
				info.getChildren().remove(agenda);
				for (int i = 0; i < folderSize; i++) {
					if (info.getmChildAgendaKeyListForAdapter().get(i).equals(agenda)) {
						info.getmChildAgendaKeyListForAdapter().remove(i);
						// 지울 파일이 list 의 맨 첫번째 자식이라면 folder agenda key 에 mapping 되어진 page agenda key 를 바꾸어준다.
						if (i == 0) {
							// folder 안에 파일이 하나도 없다면 Agenda List 에서 지워준다
							if (info.getChildren().size() == 0) {
								// The folder key comes from the page map, which still holds the
								// deleted page's mapping at this point.
								mAgendaInfoList.remove(mAgendaKeyListByAgendaPageKey.get(agenda));

								int agLen = mAgendaKeyListForAdapter.size();
								for (int j = 0; j < agLen; j++) {
									if (mAgendaKeyListForAdapter.get(j).equals(mAgendaKeyListByAgendaPageKey.get(agenda))) // 폴더면 매핑 폴더와 비교
									{
										mAgendaKeyListForAdapter.remove(j);
										mAgendaKeyListByAgendaPageKey.remove(agenda);
										return;
									}
								}
								return;
							} else {
								// Re-key example: folder A with pages A, B, C loses A; the folder
								// key becomes B, B and C map to B, the adapter entry A is replaced
								// by B and info entry A is removed.
								String changeAgenda = info.getmChildAgendaKeyListForAdapter().getFirst();

								info.setAgendaKey(info.getChildren().get(changeAgenda).getAgendaPageKey());

								for (int childNum = 0; childNum < info.getChildren().size(); childNum++) {
									String currentAgendaKey = info.getmChildAgendaKeyListForAdapter().get(childNum);
									mAgendaKeyListByAgendaPageKey.put(currentAgendaKey, changeAgenda);
								}
								mAgendaInfoList.put(changeAgenda, info);

								for (int j = 0; j < mAgendaKeyListForAdapter.size(); j++) {
									if (mAgendaKeyListForAdapter.get(j).equals(agenda)) {
										mAgendaKeyListForAdapter.set(j, changeAgenda);
									}
								}
								mAgendaInfoList.remove(agenda);
							}
						}
						// The deleted page's own mapping goes last, because the steps above read
						// it.
						mAgendaKeyListByAgendaPageKey.remove(agenda);
						return;
					}
				}
			}
		}
	}

	/**
	 * Renames a standalone group title, a folder title (isFolder) or a page name found through the
	 * page map. Missing keys are ignored; the adapter is not refreshed here.
	 */
	public void renameAgenda(String agenda, String name, boolean isFolder) {
		if (mAgendaInfoList.get(agenda) == null && mAgendaKeyListByAgendaPageKey.get(agenda) == null) {
			return;
		}
		// A group with no children takes the new title whatever isFolder says.
		if (mAgendaInfoList.get(agenda) != null && mAgendaInfoList.get(agenda).getChildren().size() == 0) {
			mAgendaInfoList.get(agenda).setAgendaTitle(name);

		} else if (isFolder) {
			if (mAgendaInfoList.get(agenda) == null) {
				return;
			}
			mAgendaInfoList.get(agenda).setAgendaTitle(name);
		} else {
			if (mAgendaInfoList.get(mAgendaKeyListByAgendaPageKey.get(agenda)) == null) {
				return;
			}
			mAgendaInfoList.get(mAgendaKeyListByAgendaPageKey.get(agenda)).getChildren().get(agenda).setAgendaPageName(name);
		}
	}

	public void expandGroup(int groupposition, boolean expandable) {
		if (expandable) {
			mListView.expandGroup(groupposition);
		} else {
			mListView.collapseGroup(groupposition);

		}
	}

	/**
	 * 파일 순서 변경
	 */
	private void orderFile(float orderX, float orderY) {
		int count = mListView.getChildCount();
		int firstVisiblePosition = mListView.getFirstVisiblePosition();

		for (int i = 0; i < count; i++) {
			final View child = mListView.getChildAt(i);
			int childTop = child.getTop();
			int childBottom = child.getBottom();
			// Child index i is relative to the first visible row, so the flat position adds
			// firstVisiblePosition before converting to a packed position.
			int position = i + firstVisiblePosition;
			long pos = mListView.getExpandableListPosition(position);
			int type = ExpandableListView.getPackedPositionType(pos);

			int previousViewType = 0;
			int nextViewType = 0;

			// The first and last visible rows have no neighbour, so their neighbour types stay 0.
			if (i > 0) {
				long previousPos = mListView.getExpandableListPosition(i - 1 + firstVisiblePosition);
				previousViewType = ExpandableListView.getPackedPositionType(previousPos);
			}
			if (i < count - 1) {
				long nextPos = mListView.getExpandableListPosition(i + 1 + firstVisiblePosition);
				nextViewType = ExpandableListView.getPackedPositionType(nextPos);
			}

			// Drop 위치가 해당 View 의 범위 안일 경우
			if (orderY > childTop - 15 && orderY <= childBottom + 15) {
				// Dropping on the starting row cancels the move and re-expands every group.
				if (position == mFlatPositionOfDragedAgenda) {
					int groupCount = mDocListViewAdapter.getGroupCount();
					for (int j = 0; j < groupCount; j++) {
						expandGroup(j, true);
					}
					return;
				}

				// Group drag. A folder may never land among pages; a standalone group may become a
				// page of the folder above or below.
				if (mIsDragGroup) {
					NoteAgendaInfo dragedInfo = mAgendaInfoList.get(mDragedAgendaKey);

					// Group 을 Drag 할 때 중간 관리하는 변수를 사용..
					int groupPosition;
					int childPosition;
					NoteAgendaPageInfo baseAgendaPageInfo;
					String currentAgenda;

					switch (type) {
						case ExpandableListView.PACKED_POSITION_TYPE_GROUP:
							// Upper half means the group goes before this row, so the row above
							// decides the base.
							if (orderY < (childTop + childBottom) / 2) { // child의 상단 절반

								switch (previousViewType) {
									case ExpandableListView.PACKED_POSITION_TYPE_CHILD:
										if (dragedInfo.isFolder()) {
											showAlertDialog(mContext.getString(R.string.LANG_DATA_MOVE_FOLDER_IN_PAGE));
											return;
										}
										// Group 지정은 child 의 group 을 위한 것이기 때문에 현재 위치의 -1
										groupPosition = ExpandableListView.getPackedPositionGroup(mListView.getExpandableListPosition(position));

										String firstPageAgendaAgendaKey = mAgendaKeyListForAdapter.get(groupPosition - 1);
										NoteAgendaInfo firstPageAgendaInfo = mAgendaInfoList.get(firstPageAgendaAgendaKey);
										childPosition = ExpandableListView.getPackedPositionChild(mListView.getExpandableListPosition(i - 1 + firstVisiblePosition));

										currentAgenda = firstPageAgendaInfo.getmChildAgendaKeyListForAdapter().get(childPosition);
										baseAgendaPageInfo = firstPageAgendaInfo.getChildren().get(currentAgenda);
										String baseAgendaPageKey = baseAgendaPageInfo.getAgendaPageKey();

										// The base is the page just above the drop; the dragged
										// group's folder flag becomes 1 for a folder and 0
										// otherwise.
										BoardOrder boardOrder = new BoardOrder(baseAgendaPageKey, 2, dragedInfo.isFolder() ? 1 : 0, true, 1,
												new BoardOrderAgendaSet[]{new BoardOrderAgendaSet(dragedInfo.getAgendaKey())});
										mDragAndDropListener.onBoardOrder(boardOrder);

										break;

									case ExpandableListView.PACKED_POSITION_TYPE_GROUP:
										// Dropping above the first visible group row has no row
										// above to anchor on, so nothing is sent.
										if (i == 0) {
											return;
										}

										// Group 지정은 child 의 group 을 위한 것이기 때문에 현재 위치의 -1
										groupPosition = ExpandableListView.getPackedPositionGroup(mListView.getExpandableListPosition(position));

										// Base is the previous group itself, so the dragged group
										// ends up after it.
										String baseAgenda = mAgendaInfoList.get(mAgendaKeyListForAdapter.get(groupPosition - 1)).getAgendaKey();

										BoardOrder order = new BoardOrder(baseAgenda, dragedInfo.isFolder() ? 1 : 0, dragedInfo.isFolder() ? 1 : 0, true, 1,
												new BoardOrderAgendaSet[]{new BoardOrderAgendaSet(dragedInfo.getAgendaKey())});
										mDragAndDropListener.onBoardOrder(order);
										break;

									// A continue inside these switches moves on to the next
									// visible row; any handled case falls through to the break at
									// the end of the loop body, so at most one row is acted on.
									default:
										// 위치 정보가 없는 View 라면 다음 View 를 확인
										continue;
								}

							} else { // child의 하단 절반

								switch (nextViewType) {
									case ExpandableListView.PACKED_POSITION_TYPE_GROUP:
										groupPosition = ExpandableListView.getPackedPositionGroup(mListView.getExpandableListPosition(position));

										// Next row is a group, so the base is the current group
										// and the dragged group follows it.
										String baseAgenda = mAgendaInfoList.get(mAgendaKeyListForAdapter.get(groupPosition)).getAgendaKey();

										BoardOrder boardOrder = new BoardOrder(baseAgenda, dragedInfo.isFolder() ? 1 : 0, dragedInfo.isFolder() ? 1 : 0, true, 1,
												new BoardOrderAgendaSet[]{new BoardOrderAgendaSet(dragedInfo.getAgendaKey())});

										mDragAndDropListener.onBoardOrder(boardOrder);
										break;
									case ExpandableListView.PACKED_POSITION_TYPE_CHILD:
										if (dragedInfo.isFolder()) {
											showAlertDialog(mContext.getString(R.string.LANG_DATA_MOVE_FOLDER_IN_PAGE));
											return;
										}

										groupPosition = ExpandableListView.getPackedPositionGroup(mListView.getExpandableListPosition(position));

										// Next row is a child, so the current group is an expanded
										// folder and the dragged standalone group goes before its
										// first page, with the folder key as base.
										String baseAgendaKeyBase = mAgendaKeyListForAdapter.get(groupPosition);
										NoteAgendaInfo baseAgendaInfoBase = mAgendaInfoList.get(baseAgendaKeyBase);

										BoardOrderAgendaSet[] agendaSet = new BoardOrderAgendaSet[]{new BoardOrderAgendaSet(dragedInfo.getAgendaKey())};
										BoardOrder order = new BoardOrder(baseAgendaInfoBase.getAgendaKey(), 1, 0, false, agendaSet.length, agendaSet);
										mDragAndDropListener.onBoardOrder(order);
										break;
									default:
										continue;
								}
							}
							break;
						// Dropping a group directly on a page row is refused for folders and
						// ignored for standalone groups.
						case ExpandableListView.PACKED_POSITION_TYPE_CHILD:
							if (dragedInfo.isFolder()) {
								showAlertDialog(mContext.getString(R.string.LANG_DATA_MOVE_FOLDER_IN_PAGE));
								return;
							}
							break;
						default:
							continue;
					}
				} else if (mIsDragChild) {
					NoteAgendaInfo dragedInfo = mAgendaInfoList.get(mAgendaKeyListByAgendaPageKey.get(mDragedAgendaKey));
					NoteAgendaPageInfo dragedPageInfo = dragedInfo.getChildren().get(mDragedAgendaKey);

					int groupPosition;
					int childPosition;
					NoteAgendaInfo baseAgendaInfo = null;
					NoteAgendaPageInfo baseAgendaPageInfo = null;
					String firstPageAgenda;
					String currentAgenda;

					if (type == ExpandableListView.PACKED_POSITION_TYPE_GROUP) {
						if (orderY < (childTop + childBottom) / 2) { // child의 상단 절반
							switch (previousViewType) {
								case ExpandableListView.PACKED_POSITION_TYPE_GROUP:
									// The first visible row has nothing above it, so the page
									// returns to where it was.
									if (i == 0) { // 처음이라면 위치이동 필요 없이 리턴시켜주어야 함(Drag 된 원래 위치로 돌아감)
										return;
									}
									groupPosition = ExpandableListView.getPackedPositionGroup(mListView.getExpandableListPosition(position));
									String firstPageAgendaKey = mAgendaKeyListForAdapter.get(groupPosition - 1);
									NoteAgendaInfo firsAgendaInfo = mAgendaInfoList.get(firstPageAgendaKey);
									// The page leaves its folder and is placed after the previous
									// group as a standalone agenda.
									String baseAgendaKey = firsAgendaInfo.getAgendaKey();

									BoardOrderAgendaSet[] agendaSet = new BoardOrderAgendaSet[]{new BoardOrderAgendaSet(dragedPageInfo.getAgendaPageKey())};
									BoardOrder fgOrder = new BoardOrder(
											baseAgendaKey,
											0,
											2,
											true,
											agendaSet.length,
											agendaSet);
									mDragAndDropListener.onBoardOrder(fgOrder);

									break;

								// Row above is a page of some folder, so the dragged page goes
								// right after that page.
								case ExpandableListView.PACKED_POSITION_TYPE_CHILD:
									int beforePosition = ExpandableListView.getPackedPositionChild(mListView.getExpandableListPosition(i - 1 + firstVisiblePosition));
									int beforeGroupPosition = ExpandableListView.getPackedPositionGroup(mListView.getExpandableListPosition(i - 1 + firstVisiblePosition));

									firstPageAgenda = mAgendaKeyListForAdapter.get(beforeGroupPosition);
									NoteAgendaInfo baseAgendaInfoBase = mAgendaInfoList.get(firstPageAgenda);
									currentAgenda = baseAgendaInfoBase.getmChildAgendaKeyListForAdapter().get(beforePosition);
									baseAgendaPageInfo = baseAgendaInfoBase.getChildren().get(currentAgenda);

									// Whiteboard rules, repeated in each page branch: the built-in
									// whiteboard page never moves, whiteboard pages may only move
									// inside a whiteboard folder, and other pages may not enter
									// one.
									if (dragedPageInfo.getAgendaPageKey().equals(mBuiltinWhiteboardAgendaKey)) {
										MVUtil.showBaseToast(cr.getString(R.string.LANG_DATA_MOVE_WHITEBOARD));
										return;
									}
									if (cr.mvDocument.mWhiteBoardData.containsKey(dragedPageInfo.getAgendaPageKey())) {
										if (!baseAgendaInfoBase.isWhiteboardFolder()) {
											MVUtil.showBaseToast(cr.getString(R.string.LANG_DATA_MOVE_WHITEBOARD));
											return;
										} else if (i == 0) {
											return;
										}
									} else {
										if (baseAgendaInfoBase.isWhiteboardFolder()) {
											MVUtil.showBaseToast(cr.getString(R.string.LANG_PAGE_DRAG_ANOTHER_FOLDER));
											return;
										}
									}

									agendaSet = new BoardOrderAgendaSet[]{new BoardOrderAgendaSet(dragedPageInfo.getAgendaPageKey())};

									BoardOrder ccOrder = new BoardOrder(baseAgendaPageInfo.getAgendaPageKey(), 2, 2, true, agendaSet.length, agendaSet);
									mDragAndDropListener.onBoardOrder(ccOrder);

									break;

								default:
									continue;
							}
						} else { // child의 하단 절반
							switch (nextViewType) {
								case ExpandableListView.PACKED_POSITION_TYPE_GROUP:
									// Next row is a group, so nothing is sent; the loop ends with
									// the break below.
									break;
								case ExpandableListView.PACKED_POSITION_TYPE_CHILD:
									// Next row is a page, so the dragged page goes before it,
									// using that page as base.
									int afterPosition = ExpandableListView.getPackedPositionChild(mListView.getExpandableListPosition(i + 1 + firstVisiblePosition));
									int afterGroupPosition = ExpandableListView.getPackedPositionGroup(mListView.getExpandableListPosition(i + 1 + firstVisiblePosition));

									firstPageAgenda = mAgendaKeyListForAdapter.get(afterGroupPosition);
									NoteAgendaInfo baseAgendaInfoBase = mAgendaInfoList.get(firstPageAgenda);
									currentAgenda = baseAgendaInfoBase.getmChildAgendaKeyListForAdapter().get(afterPosition);
									baseAgendaPageInfo = baseAgendaInfoBase.getChildren().get(currentAgenda);
									String baseAgendaPageKey = baseAgendaPageInfo.getAgendaPageKey();

									if (dragedPageInfo.getAgendaPageKey().equals(mBuiltinWhiteboardAgendaKey)) {
										MVUtil.showBaseToast(cr.getString(R.string.LANG_DATA_MOVE_WHITEBOARD));
										return;
									}
									if (cr.mvDocument.mWhiteBoardData.containsKey(dragedPageInfo.getAgendaPageKey())) {
										if (!baseAgendaInfoBase.isWhiteboardFolder()) {
											MVUtil.showBaseToast(cr.getString(R.string.LANG_DATA_MOVE_WHITEBOARD));
											return;
										} else if (i == 0) {
											return;
										}
									} else {
										if (baseAgendaInfoBase.isWhiteboardFolder()) {
											MVUtil.showBaseToast(cr.getString(R.string.LANG_PAGE_DRAG_ANOTHER_FOLDER));
											return;
										}
									}

									BoardOrderAgendaSet[] agendaSet = new BoardOrderAgendaSet[]{new BoardOrderAgendaSet(dragedPageInfo.getAgendaPageKey())};
									BoardOrder cnOrder = new BoardOrder(baseAgendaPageKey, 1, 2, false, agendaSet.length, agendaSet);

									mDragAndDropListener.onBoardOrder(cnOrder);

									break;
								default:
									continue;
							}
						}
					} else if (type == ExpandableListView.PACKED_POSITION_TYPE_CHILD) { // 자식 위치(타겟이 자식)
						groupPosition = ExpandableListView.getPackedPositionGroup(mListView.getExpandableListPosition(position));
						childPosition = ExpandableListView.getPackedPositionChild(mListView.getExpandableListPosition(position));
						String baseAgendaKey = mAgendaKeyListForAdapter.get(groupPosition);
						baseAgendaInfo = mAgendaInfoList.get(baseAgendaKey);
						NoteAgendaPageInfo wbTest = null;
						if (dragedPageInfo.getAgendaPageKey().equals(mBuiltinWhiteboardAgendaKey)) {
							MVUtil.showBaseToast(cr.getString(R.string.LANG_DATA_MOVE_WHITEBOARD));
							return;
						}
						if (cr.mvDocument.mWhiteBoardData.containsKey(dragedPageInfo.getAgendaPageKey())) {
							if (!baseAgendaInfo.isWhiteboardFolder()) {
								MVUtil.showBaseToast(cr.getString(R.string.LANG_DATA_MOVE_WHITEBOARD));
								return;
							} else if (i == 0) {
								return;
							}
						} else {
							if (baseAgendaInfo.isWhiteboardFolder()) {
								MVUtil.showBaseToast(cr.getString(R.string.LANG_PAGE_DRAG_ANOTHER_FOLDER));
								return;
							}
						}
						// Upper half goes after the previous sibling, or before the folder's first
						// page when the row above is the group header.
						if (orderY < (childTop + childBottom) / 2) { // child의 상단 절반
							if (previousViewType == ExpandableListView.PACKED_POSITION_TYPE_CHILD) { //이전 위치가 child
								currentAgenda = baseAgendaInfo.getmChildAgendaKeyListForAdapter().get(childPosition - 1);
								wbTest = baseAgendaInfo.getChildren().get(currentAgenda);
							} else if (previousViewType == ExpandableListView.PACKED_POSITION_TYPE_GROUP) { // 이전위치가 group
								BoardOrderAgendaSet[] agendaSet = new BoardOrderAgendaSet[]{new BoardOrderAgendaSet(dragedPageInfo.getAgendaPageKey())};
								BoardOrder topOrder = new BoardOrder(baseAgendaInfo.getAgendaKey(), 1, 2, false, agendaSet.length, agendaSet);
								mDragAndDropListener.onBoardOrder(topOrder);
								break;
							}
						} else { // child의 하단 절반
							// Lower half goes after the target page itself.
							currentAgenda = baseAgendaInfo.getmChildAgendaKeyListForAdapter().get(childPosition);
							wbTest = baseAgendaInfo.getChildren().get(currentAgenda);
						}
						BoardOrderAgendaSet[] agendaSet = new BoardOrderAgendaSet[]{new BoardOrderAgendaSet(dragedPageInfo.getAgendaPageKey())};
						// wbTest stays null when the row above is neither a page nor a group, and
						// then no order is sent.
						if (wbTest != null) {
							BoardOrder floatOrder = new BoardOrder(wbTest.getAgendaPageKey(), 2, 2, true, agendaSet.length, agendaSet);
							mDragAndDropListener.onBoardOrder(floatOrder);
						}
					} else {
						continue;
					}
				} else {
					continue;
				}
				break;
			}
		}

		// Refreshes the list even when the drop produced no order, so the dragged row is redrawn
		// in place.
		notifyDataSetChanged();
	}

	/**
	 * Records the new selection, triggers the whiteboard reminder check for a non-null key and
	 * passes the key to the adapter before redrawing.
	 */
	public void notifySelectedAgenda(String agenda) {
		mSelectedAgendaKey = agenda;
		if (mSelectedAgendaKey != null) {
			cr.ui.mNoteCanvasFragment.checkWhiteBoardReminder();
		}
		if (mDocListViewAdapter != null) {
			mDocListViewAdapter.notifySelectedFile(mSelectedAgendaKey);
		}
		notifyDataSetChanged();
	}

	public void notifyDataSetChanged() {
		if (mDocListViewAdapter != null) {
			mDocListViewAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Flattens the groups into one page list (each folder contributes its child page keys in
	 * display order, a standalone agenda its own key) and locates the selection in it. Both passes
	 * stop at the first adapter key with no info.
	 */
	public AgendaListPageInfo getAgendaListPageInfo() {
		LinkedList<String> allAgendaList = new LinkedList<>();
		int currentAgendaOfFlatPageList = 0;
		String currentAgendaKey = null;

		boolean isFound = false;
		// Counts pages up to and including the selected one, giving its 1-based position. With
		// groups [F(p1,p2), S, G(q1)] and q1 selected, the count is 2 + 1 + 1 = 4. If nothing
		// matches, the count ends at the total, so the last page is reported as current.
		for (int i = 0; i < mAgendaKeyListForAdapter.size(); i++) {
			if (mAgendaInfoList.get(mAgendaKeyListForAdapter.get(i)) == null)
				break;
			if (mAgendaInfoList.get(mAgendaKeyListForAdapter.get(i)).isFolder()) {
				for (int j = 0; j < mAgendaInfoList.get(mAgendaKeyListForAdapter.get(i)).getChildren().size(); j++) {
					currentAgendaOfFlatPageList++;
					if (mAgendaInfoList.get(mAgendaKeyListForAdapter.get(i)).getmChildAgendaKeyListForAdapter().get(j).equals(mSelectedAgendaKey)) {
						isFound = true;
						break;
					}
				}
				if (isFound)
					break;

			} else {
				currentAgendaOfFlatPageList++;
				if (mAgendaKeyListForAdapter.get(i).equals(mSelectedAgendaKey)) {
					break;
				}
			}
		}

		int totalPageCount = 0;
		for (int i = 0; i < mAgendaKeyListForAdapter.size(); i++) {
			NoteAgendaInfo info = mAgendaInfoList.get(mAgendaKeyListForAdapter.get(i));
			if (info == null) {
				break;
			}
			if (info.isFolder()) {
				totalPageCount += info.getChildren().size();
				for (int childPageNum = 0; childPageNum < info.getmChildAgendaKeyListForAdapter().size(); childPageNum++) {
					allAgendaList.add(info.getChildren().get(info.getmChildAgendaKeyListForAdapter().get(childPageNum)).getAgendaPageKey());
				}

			} else {
				totalPageCount++;
				allAgendaList.add(mAgendaInfoList.get(mAgendaKeyListForAdapter.get(i)).getAgendaKey());
			}
		}

		String previousPageAgenda = null;
		String nextPageAgenda = null;
		String firstPageAgenda = null;
		String lastPageAgenda = null;
		for (int i = 0; i < allAgendaList.size(); i++) {
			if (allAgendaList.get(i).equals(mSelectedAgendaKey)) {
				// Neighbours wrap around: the first page's previous is the last page and the last
				// page's next is the first.
				previousPageAgenda = (i > 0) ? allAgendaList.get(i - 1) : allAgendaList.get(allAgendaList.size() - 1);
				nextPageAgenda = (i < allAgendaList.size() - 1) ? allAgendaList.get(i + 1) : allAgendaList.get(0);
			}
		}
		// With no pages, position and total are 0 and every key stays null; otherwise the current
		// key is read from the 1-based position.
		if (allAgendaList.size() != 0) {
			firstPageAgenda = allAgendaList.get(0);
			lastPageAgenda = allAgendaList.get(allAgendaList.size() - 1);
			currentAgendaKey = allAgendaList.get(currentAgendaOfFlatPageList - 1);
		}

		return new AgendaListPageInfo(
				currentAgendaOfFlatPageList,
				totalPageCount,
				previousPageAgenda,
				nextPageAgenda,
				firstPageAgenda,
				currentAgendaKey,
				lastPageAgenda);
	}

	/**
	 * Returning true for every event, including ACTION_DRAG_STARTED, keeps the list view receiving
	 * the later drop and end events.
	 */
	private class DocListDragEventListener implements View.OnDragListener {
		@Override
		public boolean onDrag(View view, DragEvent dragEvent) {
			switch (dragEvent.getAction()) {
				case DragEvent.ACTION_DROP:
					orderFile(dragEvent.getX(), dragEvent.getY());
					// Flags are cleared after each drop and each drag end, so a new drag always
					// starts from a fresh long press.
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
	 * View(파일 이름) 을 Drag 할 때 그림자를 새로 만들어주는 객체.
	 */
	private class MvDragShadowBuilder extends View.DragShadowBuilder {
		private Drawable shadow;

		public MvDragShadowBuilder(View v) {
			super(v);
			shadow = ImageUtil.getShadowDrawable(v);
		}

		@Override
		public void onProvideShadowMetrics(Point size, Point touch) {
			// The shadow matches the dragged row's size and is held at its centre: a 300x80 row
			// gives a touch point of 150, 40.
			int width, height;
			width = getView().getWidth();
			height = getView().getHeight();

			shadow.setBounds(0, 0, width, height);

			size.set(width, height);
			touch.set(width / 2, height / 2);
		}

		@Override
		public void onDrawShadow(Canvas canvas) {
			shadow.draw(canvas);
		}

	}

	public void setDragAndDropListener(DocListDragAndDropListener listener) {
		mDragAndDropListener = listener;
	}

	/**
	 * Applies a BoardOrder to the local lists. Indices of the dragged and base entries are
	 * resolved first, then the source and base levels choose the edit. An empty base key or doc
	 * page mode leaves everything unchanged.
	 */
	public void procBoardOrder(BoardOrder boardOrder) {
		if (boardOrder.getBaseAgenda().length() == 0)
			return;

		if (cr.mOptionManager.option.isDocPageMode())
			return;


		// Only the first agenda of the set is moved.
		String dragedAgendaKey = boardOrder.getAgendaSet()[0].getAgenda();
		String baseAgendaKey = boardOrder.getBaseAgenda();

		int baseAgendaOfAgendaListIndex = -1;
		int baseAgendaOfPageListIndex = -1;

		// mAgendaKeyListForAdapter를 사용하기 위한 변수들
		int baseAgendaParentIndex = -1;
		int dragedAgendaOfAgendaListIndex = -1;
		int dragedAgendaOfPageListIndex = -1;

		// mAgendaInfoList를 사용하기 위한 변수들
		NoteAgendaInfo dragedInfo;
		NoteAgendaInfo dragedAgendaInfo;
		NoteAgendaPageInfo dragedPageInfo;
		NoteAgendaInfo baseAgendaInfo;

		// A dragged key that is a group at source level 0 or 1 needs only its adapter index.
		// Otherwise it is a page, and both its folder's adapter index and its position in the
		// folder's child list are resolved.
		if (mAgendaInfoList.get(dragedAgendaKey) != null && (boardOrder.getSourceLevel() == 0 || boardOrder.getSourceLevel() == 1)) { // level 0 또는 level 1 의 group에 대해서(즉 파일그룹) 갖는 정보
			for (int i = 0; i < mAgendaKeyListForAdapter.size(); i++) {
				String agenda = mAgendaKeyListForAdapter.get(i);
				if (agenda.equals(dragedAgendaKey)) {
					dragedAgendaOfAgendaListIndex = i;
				}
			}
			dragedAgendaOfPageListIndex = -1; // don't need page index.

		} else { // level 2의 child에 대해서 갖는 정보

			for (int i = 0; i < mAgendaKeyListForAdapter.size(); i++) {
				String agenda = mAgendaKeyListForAdapter.get(i);
				String mappingKey = mAgendaKeyListByAgendaPageKey.get(dragedAgendaKey);

				if (agenda.equals(mappingKey)) {
					dragedAgendaOfAgendaListIndex = i;
				}
			}
			String mapping = mAgendaKeyListByAgendaPageKey.get(dragedAgendaKey);
			if (mapping != null) {
				dragedAgendaInfo = mAgendaInfoList.get(mapping);
				if (dragedAgendaInfo != null) {
					LinkedList<String> dragedAgendaChildrenList = dragedAgendaInfo.getmChildAgendaKeyListForAdapter();
					if (dragedAgendaChildrenList != null) {
						int dragedAgendaChildSize = dragedAgendaChildrenList.size();
						dragedAgendaOfPageListIndex = -1;
						for (int i = 0; i < dragedAgendaChildSize; i++) {
							String mappingKey = mAgendaKeyListByAgendaPageKey.get(dragedAgendaKey);
							String agenda = mAgendaInfoList.get(mappingKey).getmChildAgendaKeyListForAdapter().get(i);
							if (agenda.equals(dragedAgendaKey)) {
								dragedAgendaOfPageListIndex = i;
							}
						}
					}
				}
			}
		}

		// Same resolution for the base: a group at base level 0 or 1 needs only its adapter index,
		// a page also its child position.
		if (mAgendaInfoList.get(baseAgendaKey) != null && (boardOrder.getBaseLevel() == 0 || boardOrder.getBaseLevel() == 1)) {
			for (int i = 0; i < mAgendaKeyListForAdapter.size(); i++) {
				String agenda = mAgendaKeyListForAdapter.get(i);
				if (agenda.equals(baseAgendaKey)) {
					baseAgendaOfAgendaListIndex = i;
				}
			}
			baseAgendaOfPageListIndex = -1; // don't need page index.
		} else {
			for (int i = 0; i < mAgendaKeyListForAdapter.size(); i++) {
				String agenda = mAgendaKeyListForAdapter.get(i);
				String mapping = mAgendaKeyListByAgendaPageKey.get(baseAgendaKey);
				if (agenda.equals(mapping)) {
					baseAgendaParentIndex = i;
				}
			}
			try {
				int baseAgendaChildrenSize = mAgendaInfoList.get(mAgendaKeyListByAgendaPageKey.get(baseAgendaKey)).getChildren().size();
				baseAgendaOfPageListIndex = -1;
				for (int i = 0; i < baseAgendaChildrenSize; i++) {
					String baseAgendaKeyPagekey = mAgendaKeyListByAgendaPageKey.get(baseAgendaKey);
					String agenda = mAgendaInfoList.get(baseAgendaKeyPagekey).getmChildAgendaKeyListForAdapter().get(i);
					if (agenda.equals(baseAgendaKey)) {
						baseAgendaOfPageListIndex = i;
					}
				}
			} catch (NullPointerException exception) {
				Log.exceptionLog(this, "procBoardOrder", exception);
				for (int i = 0; i < mAgendaKeyListByAgendaPageKey.size(); i++) {
					Log.d("agendakey", "key" + mAgendaKeyListByAgendaPageKey.keySet().toArray()[i]);
				}
			}
		}

		switch (boardOrder.getSourceLevel()) {
			case 0: // Agenda group 1.
				switch (boardOrder.getBaseLevel()) {
					case 0: // Agenda group 1.
						// Removing first shifts later indices down by one, so the dragged group
						// always ends up after the base. [A,B,C,D] dragging A onto C: remove gives
						// [B,C,D], insert at 2 gives [B,C,A,D]; dragging D onto B inserts at 2
						// giving [A,B,D,C].
						mAgendaKeyListForAdapter.remove(dragedAgendaOfAgendaListIndex);
						if (dragedAgendaOfAgendaListIndex < baseAgendaOfAgendaListIndex) {
							if (baseAgendaOfAgendaListIndex > mAgendaKeyListForAdapter.size()) {

								mAgendaKeyListForAdapter.addLast(dragedAgendaKey);
							} else {
								mAgendaKeyListForAdapter.add(baseAgendaOfAgendaListIndex, dragedAgendaKey);
							}
						} else {
							mAgendaKeyListForAdapter.add(baseAgendaOfAgendaListIndex + 1, dragedAgendaKey);
						}
						break;
					case 1: // Agenda group 2.
						// 드래그한 파일을 base 폴더의 첫번째 페이지로 넣고 폴더 키를 드래그한 파일 키로 바꾼다
						dragedInfo = mAgendaInfoList.get(dragedAgendaKey);
						mAgendaInfoList.get(baseAgendaKey).getChildren().put(dragedAgendaKey, new NoteAgendaPageInfo(dragedInfo.getAgendaTitle(), dragedInfo.getAgendaKey(), dragedInfo.getType(), dragedInfo.getRotateType()));
						mAgendaInfoList.get(baseAgendaKey).getmChildAgendaKeyListForAdapter().add(0, dragedAgendaKey);
						mAgendaKeyListByAgendaPageKey.put(dragedAgendaKey, baseAgendaKey);
						mAgendaInfoList.get(baseAgendaKey).setAgendaKey(dragedInfo.getAgendaKey());
						for (int i = 0; i < mAgendaInfoList.get(baseAgendaKey).getChildren().size(); i++) {
							mAgendaKeyListByAgendaPageKey.put(mAgendaInfoList.get(baseAgendaKey).getmChildAgendaKeyListForAdapter().get(i), dragedAgendaKey);
						}
						baseAgendaInfo = mAgendaInfoList.get(baseAgendaKey);
						mAgendaInfoList.put(dragedAgendaKey, baseAgendaInfo);
						mAgendaKeyListForAdapter.set(baseAgendaOfAgendaListIndex, dragedAgendaKey);
						mAgendaInfoList.remove(baseAgendaKey);
						mAgendaKeyListForAdapter.remove(dragedAgendaOfAgendaListIndex);
						break;
					case 2: // Agenda child.
						// A standalone group becomes a page placed right after the base page in
						// that page's folder, and its own group entry is removed.
						dragedInfo = mAgendaInfoList.get(dragedAgendaKey);
						baseAgendaInfo = mAgendaInfoList.get(mAgendaKeyListByAgendaPageKey.get(baseAgendaKey));
						baseAgendaInfo.getChildren().put(dragedAgendaKey, new NoteAgendaPageInfo(dragedInfo.getAgendaTitle(), dragedInfo.getAgendaKey(), dragedInfo.getType(), dragedInfo.getRotateType()));
						baseAgendaInfo.getmChildAgendaKeyListForAdapter().add(baseAgendaOfPageListIndex + 1, dragedAgendaKey);

						mAgendaKeyListByAgendaPageKey.put(dragedAgendaKey, mAgendaKeyListByAgendaPageKey.get(baseAgendaKey));
						mAgendaInfoList.remove(dragedAgendaKey);
						mAgendaKeyListForAdapter.remove(dragedAgendaOfAgendaListIndex);
						break;
				}
				break;
			case 1: // Agenda group 2.
				// For source level 1 only base level 1 moves anything: a plain reorder with the
				// same remove-then-insert rule as source level 0. Other base levels are ignored.
				switch (boardOrder.getBaseLevel()) {
					case 0: // Agenda group 1.
						break;
					case 1: // Agenda group 2.
						mAgendaKeyListForAdapter.remove(dragedAgendaOfAgendaListIndex);
						if (dragedAgendaOfAgendaListIndex < baseAgendaOfAgendaListIndex) {
							mAgendaKeyListForAdapter.add(baseAgendaOfAgendaListIndex, dragedAgendaKey);

						} else {
							mAgendaKeyListForAdapter.add(baseAgendaOfAgendaListIndex + 1, dragedAgendaKey);

						}
						break;
					case 2: // Agenda child.
						break;
				}
				break;
			case 2: // Agenda child.
				// Page moves: baseParentAgendaKey is empty when the base is a standalone group, so
				// baseAgendaInfo is then looked up under an empty key.
				dragedInfo = mAgendaInfoList.get(mAgendaKeyListByAgendaPageKey.get(dragedAgendaKey));
				dragedPageInfo = dragedInfo.getChildren().get(dragedAgendaKey);
				String dragedParentAgendaKey = mAgendaKeyListByAgendaPageKey.get(dragedAgendaKey);
				String baseParentAgendaKey = mAgendaInfoList.get(baseAgendaKey) != null && !mAgendaInfoList.get(baseAgendaKey).isFolder()
						? ""
						: mAgendaKeyListByAgendaPageKey.get(baseAgendaKey);
				baseAgendaInfo = mAgendaInfoList.get(baseParentAgendaKey);
				switch (boardOrder.getBaseLevel()) {
					case 0:
						// The page leaves its folder and becomes a standalone group after the
						// base. If it was the first page, the folder is removed when empty or
						// re-keyed to its new first page.
						boolean isParentRemoved = false;
						dragedInfo.getChildren().remove(dragedAgendaKey);
						dragedInfo.getmChildAgendaKeyListForAdapter().remove(dragedAgendaOfPageListIndex);
						mAgendaKeyListByAgendaPageKey.remove(dragedAgendaKey);

						if (dragedAgendaOfPageListIndex == 0) {
							if (dragedInfo.getChildren().size() == 0) {
								mAgendaInfoList.remove(dragedAgendaKey);
								mAgendaKeyListForAdapter.remove(dragedAgendaOfAgendaListIndex);
								isParentRemoved = true;
							} else {
								String changeAgenda = dragedInfo.getmChildAgendaKeyListForAdapter().get(0);

								dragedInfo.setAgendaKey(dragedInfo.getChildren().get(changeAgenda).getAgendaPageKey());

								for (int i = 0; i < dragedInfo.getChildren().size(); i++) {
									String currentAgendaKey = dragedInfo.getmChildAgendaKeyListForAdapter().get(i);
									mAgendaKeyListByAgendaPageKey.put(currentAgendaKey, changeAgenda);
								}
								mAgendaInfoList.put(changeAgenda, dragedInfo);

								//그룹의 자식중에 뽑혀진게 타이틀이면 이름을 새로운걸로 바꿔주고
								mAgendaKeyListForAdapter.set(dragedAgendaOfAgendaListIndex, changeAgenda);
								mAgendaInfoList.remove(dragedParentAgendaKey);
							}
						}
						mAgendaInfoList.put(dragedAgendaKey, new NoteAgendaInfo(dragedPageInfo.getAgendaPageName(), dragedPageInfo.getAgendaPageKey(), false, dragedPageInfo.getType(), dragedPageInfo.getRotateType()));
						// If the old folder stayed, no index before the base moved, so base + 1 is
						// still right after the base.
						if (!isParentRemoved) {
							mAgendaKeyListForAdapter.add(baseAgendaOfAgendaListIndex + 1, dragedAgendaKey);
						} else {
							// If the removed folder sat before the base, the base moved down one,
							// so inserting at the old base index lands right after it.
							if (dragedAgendaOfAgendaListIndex < baseAgendaOfAgendaListIndex) {
								mAgendaKeyListForAdapter.add(baseAgendaOfAgendaListIndex, dragedAgendaKey);

							} else {
								mAgendaKeyListForAdapter.add(baseAgendaOfAgendaListIndex + 1, dragedAgendaKey);

							}
						}
						break;
					case 1:
						// Same folder: the page becomes the first page and the folder is re-keyed
						// to it; a page that is already first needs nothing.
						if (dragedParentAgendaKey.equals(baseAgendaKey)) { //이름이 같은경우는 앞이냐 뒤냐만 달라질뿐이므로
							if (dragedAgendaOfPageListIndex == 0) {
								break;
							}
							dragedInfo.getmChildAgendaKeyListForAdapter().remove(dragedAgendaOfPageListIndex);
							dragedInfo.getmChildAgendaKeyListForAdapter().add(0, dragedAgendaKey);

							String changeAgenda = dragedInfo.getmChildAgendaKeyListForAdapter().get(0);
							dragedInfo.setAgendaKey(dragedInfo.getChildren().get(changeAgenda).getAgendaPageKey());
							mAgendaInfoList.put(changeAgenda, dragedInfo);
							mAgendaInfoList.remove(dragedParentAgendaKey);
							//그룹의 자식중에 뽑혀진게 타이틀이면 이름을 새로운걸로 바꿔주고
							mAgendaKeyListForAdapter.set(dragedAgendaOfAgendaListIndex, changeAgenda);
							for (int i = 0; i < dragedInfo.getChildren().size(); i++) {
								String currentAgendaKey = dragedInfo.getmChildAgendaKeyListForAdapter().get(i);
								mAgendaKeyListByAgendaPageKey.put(currentAgendaKey, changeAgenda);
							}
						} else {
							// Other folder: the page is taken out of its folder as above, then put
							// first in the base folder, which is re-keyed to the moved page.
							if (mAgendaInfoList.get(baseAgendaKey) == null) {
								return;
							}
							dragedInfo.getChildren().remove(dragedAgendaKey);
							dragedInfo.getmChildAgendaKeyListForAdapter().remove(dragedAgendaOfPageListIndex);

							if (dragedAgendaOfPageListIndex == 0) { //자식들이 빌때까지 삭제가 다되면 리스트에서 지워낸다
								if (dragedInfo.getChildren().size() == 0) {
									mAgendaInfoList.remove(dragedAgendaKey);
									mAgendaKeyListForAdapter.remove(dragedAgendaOfAgendaListIndex);
									// The emptied old folder sat before the base, so the base
									// index moves down by one to keep pointing at the base folder.
									if (dragedAgendaOfAgendaListIndex < baseAgendaOfAgendaListIndex) {
										baseAgendaOfAgendaListIndex--;
									}
								} else {
									String changeAgenda = dragedInfo.getmChildAgendaKeyListForAdapter().get(0);
									dragedInfo.setAgendaKey(dragedInfo.getChildren().get(changeAgenda).getAgendaPageKey());
									mAgendaInfoList.put(changeAgenda, dragedInfo);
									mAgendaInfoList.remove(dragedParentAgendaKey);

									//그룹의 자식중에 뽑혀진게 타이틀이면 이름을 새로운걸로 바꿔주고
									mAgendaKeyListForAdapter.set(dragedAgendaOfAgendaListIndex, changeAgenda);
									for (int i = 0; i < dragedInfo.getChildren().size(); i++) {
										String currentAgendaKey = dragedInfo.getmChildAgendaKeyListForAdapter().get(i);
										mAgendaKeyListByAgendaPageKey.put(currentAgendaKey, changeAgenda);
									}
								}
							}
							mAgendaInfoList.get(baseAgendaKey).getChildren().put(dragedAgendaKey, dragedPageInfo);
							mAgendaInfoList.get(baseAgendaKey).getmChildAgendaKeyListForAdapter().add(0, dragedAgendaKey);
							mAgendaKeyListByAgendaPageKey.put(dragedAgendaKey, baseAgendaKey);
							mAgendaInfoList.get(baseAgendaKey).setAgendaKey(dragedPageInfo.getAgendaPageKey());
							for (int i = 0; i < mAgendaInfoList.get(baseAgendaKey).getChildren().size(); i++) {
								NoteAgendaInfo mapInfo = mAgendaInfoList.get(baseAgendaKey);
								mAgendaKeyListByAgendaPageKey.put(mapInfo.getmChildAgendaKeyListForAdapter().get(i), dragedAgendaKey);
							}
							NoteAgendaInfo newInfo = mAgendaInfoList.get(baseAgendaKey);
							mAgendaInfoList.put(dragedAgendaKey, newInfo);

							mAgendaKeyListForAdapter.set(baseAgendaOfAgendaListIndex, dragedAgendaKey);
							mAgendaInfoList.remove(baseAgendaKey);
						}
						break;
					case 2:
						// Same folder: reorder after the base page with the remove-then-insert
						// rule. Folder [A,B,C] dragging A onto B gives [B,A,C], and the folder is
						// re-keyed to B.
						if (dragedParentAgendaKey.equals(baseParentAgendaKey)) { //뽑혀진 자식과 부모가 같을때를 생각하면 된다.
							dragedInfo.getmChildAgendaKeyListForAdapter().remove(dragedAgendaOfPageListIndex);
							if (dragedAgendaOfPageListIndex < baseAgendaOfPageListIndex) {
								dragedInfo.getmChildAgendaKeyListForAdapter().add(baseAgendaOfPageListIndex, dragedAgendaKey);

							} else {
								dragedInfo.getmChildAgendaKeyListForAdapter().add(baseAgendaOfPageListIndex + 1, dragedAgendaKey);
							}
							if (dragedAgendaOfPageListIndex == 0) { // 0번째라면 변경해줘야한다
								String changeAgenda = dragedInfo.getmChildAgendaKeyListForAdapter().get(0);
								dragedInfo.setAgendaKey(dragedInfo.getChildren().get(changeAgenda).getAgendaPageKey());

								mAgendaInfoList.put(changeAgenda, dragedInfo);
								mAgendaInfoList.remove(dragedParentAgendaKey);

								//그룹의 자식중에 뽑혀진 이름을 새로운걸로 바꿔주고
								mAgendaKeyListForAdapter.set(dragedAgendaOfAgendaListIndex, changeAgenda);
								for (int i = 0; i < dragedInfo.getChildren().size(); i++) {
									String currentAgendaKey = dragedInfo.getmChildAgendaKeyListForAdapter().get(i);
									mAgendaKeyListByAgendaPageKey.put(currentAgendaKey, changeAgenda);
								}
							}

						} else {//자식과 부모가 다를때
							// Other folder: an unknown base folder aborts; otherwise the page is
							// removed from its old folder, which is dropped or re-keyed, and
							// inserted after the base page.
							if (baseAgendaInfo == null) {
								return;
							}
							dragedInfo.getChildren().remove(dragedAgendaKey); //원래 그룹에서 없애

							dragedInfo.getmChildAgendaKeyListForAdapter().remove(dragedAgendaOfPageListIndex);

							if (dragedAgendaOfPageListIndex == 0) {
								if (dragedInfo.getChildren().size() == 0) {
									mAgendaInfoList.remove(dragedAgendaKey);
									mAgendaKeyListForAdapter.remove(dragedAgendaOfAgendaListIndex);
								} else {
									String changeAgenda = dragedInfo.getmChildAgendaKeyListForAdapter().get(0); //변경해줘야한다.

									dragedInfo.setAgendaKey(dragedInfo.getChildren().get(changeAgenda).getAgendaPageKey());

									mAgendaInfoList.put(changeAgenda, dragedInfo);
									mAgendaInfoList.remove(dragedParentAgendaKey);

									//그룹의 자식중에 뽑혀진게 타이틀이면 이름을 새로운걸로 바꿔주고
									mAgendaKeyListForAdapter.set(dragedAgendaOfAgendaListIndex, changeAgenda);
									for (int i = 0; i < dragedInfo.getChildren().size(); i++) {
										String currentAgendaKey = dragedInfo.getmChildAgendaKeyListForAdapter().get(i);
										mAgendaKeyListByAgendaPageKey.put(currentAgendaKey, changeAgenda);
									}
								}
							}
							baseAgendaInfo.getChildren().put(dragedAgendaKey, dragedPageInfo);//새 그룹에서 추가해줘야한다.
							baseAgendaInfo.getmChildAgendaKeyListForAdapter().add(baseAgendaOfPageListIndex + 1, dragedAgendaKey);
							mAgendaKeyListByAgendaPageKey.put(dragedAgendaKey, baseParentAgendaKey);
						}
						break;
				}
				break;
		}
		// Redraws the list once after any applied order.
		notifyDataSetChanged();
	}

	/**
	 * Returns 0 for a group whose type is 8 and turns orderType 1 into 0; other values pass
	 * through unchanged, so 2 stays 2.
	 */
	public int getBaseLevelOfAgenda(String agenda, int orderType) {
		if (mAgendaInfoList.get(agenda) != null && mAgendaInfoList.get(agenda).getType() == 8) // 최상위 제일 위에는
		{
			orderType = 0;
		} else {
			if (orderType == 1) {
				orderType = 0;
			}
		}

		return orderType;
	}

	/**
	 * A group with no children is level 0; any other key, including a folder with children or a
	 * page, is level 2.
	 */
	public int getSourceLevelOfAgenda(String agenda) {
		int sourceLevel;
		if (mAgendaInfoList.get(agenda) != null && mAgendaInfoList.get(agenda).getChildren().size() == 0) {
			sourceLevel = 0;
		} else {
			sourceLevel = 2;
		}
		return sourceLevel;
	}

	/**
	 * The context must be an A000_BaseActivity for the cast to succeed.
	 */
	private void showAlertDialog(String text) {
		((A000_BaseActivity) mContext).showBaseAlertDialog(text);
	}

	/**
	 * Agenda List의 더보기 Alert Dialog 를 표시.
	 *
	 * @param agendaKey       Agenda Key 값.
	 * @param docName         Dialog Title 에 표시 될 파일명.
	 * @param isDocGroup      Document Group 여부.
	 * @param selectedFileKey 선택한 폴더 정보.
	 */
	public void showDocListMoreDialog(String agendaKey, String docName, boolean isDocGroup, NoteAgendaInfo selectedFileKey) {
		// Builds the per-item menu from options. The early return compares with the built-in
		// whiteboard key of cr.ui.mDocListManager, not with this manager's field.
		List<SelectItem> list = new LinkedList<>();
		if (agendaKey.equals(cr.ui.mDocListManager.mBuiltinWhiteboardAgendaKey)) {
			return;
		}
		// Rename is offered only when selective document download is off.
		if (!cr.mOptionManager.option.bDocSelectiveDownload)
			list.add(new SelectItem(0, cr.getString(R.string.LANG_DATA_RENAME)));
		if (cr.mOptionManager.option.bConfDocRotation) {
			// In doc page mode rotation is offered only for the currently selected single page;
			// otherwise for anything not in the whiteboard data, worded for a document or a page.
			if (cr.mOptionManager.option.isDocPageMode()) {
				if (!isDocGroup && mSelectedAgendaKey.equals(agendaKey)) {
					list.add(new SelectItem(1, cr.getString(R.string.LANG_PAGE_ROTATE)));
				}
			} else if (!cr.mvDocument.mWhiteBoardData.containsKey(agendaKey)) {
				list.add(new SelectItem(1, isDocGroup ? cr.getString(R.string.LANG_DOC_ROTATE) : cr.getString(R.string.LANG_PAGE_ROTATE)));
			}
		}

		// Delete is hidden only for this manager's built-in whiteboard when the extra-whiteboard
		// feature is on.
		if (!cr.mRoom.mJoinResponse.isAddWhiteboardUse() || !mBuiltinWhiteboardAgendaKey.equals(agendaKey))
			list.add(new SelectItem(2, cr.getString(R.string.LANG_DATA_DELETE)));
		SelectListDialog dialog = new SelectListDialog(cr);
		dialog.setTitle(docName);
		// Values 0 and 1 of which go to rename and rotate; any other value goes to delete.
		dialog.setOnContextDialogListener(which -> {
			if (which == 0) {
				onDocRename(agendaKey, docName, isDocGroup);
			} else if (which == 1) {
				onDocRotate(agendaKey, docName, isDocGroup);
			} else {
				onDocDelete(agendaKey, docName, isDocGroup, selectedFileKey);
			}
			dialog.dismiss();
		});
		dialog.show(list);
	}

	/**
	 * 파일 이름 변경 Dialog.
	 *
	 * @param agendaKey 선택한 Agenda Key.
	 */
	private void onDocRename(String agendaKey, String docName, boolean isDocGroup) {
		// Asks for a new name prefilled with the current one and passes it to the adapter
		// listener; the local lists are not renamed here.
		if (!cr.mRoom.hasMyAuth(16391))
			return;

		AlertDialog.Builder builder = new AlertDialog.Builder(cr);
		builder.setTitle(cr.getString(R.string.LANG_NOTIFICATION));
		builder.setMessage(cr.getString(R.string.LANG_DATA_NEWNAME));
		final EditText editText = new EditText(cr);
		editText.setText(docName);
		editText.setSelection(editText.length());
		builder.setView(editText);

		builder.setPositiveButton(R.string.LANG_OK, (dialog, which) -> {
			// Permission is checked again on confirm, and an empty name is ignored.
			if (!cr.mRoom.hasMyAuth(16391))
				return;

			String newName = editText.getText().toString();
			if (newName.length() == 0) {
				return;
			}
			if (mDocListAdapterListener != null) {
				mDocListAdapterListener.onRenameFile(agendaKey, newName, isDocGroup);
			}
		});
		builder.setNegativeButton(R.string.LANG_CANCEL, null);
		builder.show();
	}

	/**
	 * 파일 회전 Dialog.
	 *
	 * @param agendaKey     선택한 Agenda Key.
	 * @param agendaTitle   Dialog 의 Title에 표시 될 Agenda Title.
	 * @param isAgendaGroup Document group 여부. 현재 화면이 Page mode 일 경우 false 로 들어온다.
	 */
	private void onDocRotate(String agendaKey, String agendaTitle, boolean isAgendaGroup) {
		// Offers three rotations and sends which + 1 with the key, so the first item (90) sends 1,
		// the second (180) sends 2, and the third (270) sends 3.
		List<SelectItem> list = new LinkedList<>();
		list.add(new SelectItem(0, cr.getString(R.string.LANG_DATA_ROTATE_DEGREE, 90)));
		list.add(new SelectItem(1, cr.getString(R.string.LANG_DATA_ROTATE_DEGREE, 180)));
		list.add(new SelectItem(2, cr.getString(R.string.LANG_DATA_ROTATE_DEGREE, 270)));
		SelectListDialog selectList = new SelectListDialog(cr);
		selectList.setTitle(agendaTitle);
		selectList.setOnContextDialogListener(new SelectListListener() {

			@Override
			public void onSelect(int which) {
				cr.mvDocument.sendBoardRotate(agendaKey, which + 1, isAgendaGroup);
				selectList.dismiss();
			}
		});
		selectList.show(list);
	}

	/**
	 * Confirms deletion with a message for a folder, a file or a page, then asks the listener to
	 * delete and moves the selection.
	 */
	private void onDocDelete(String agendaKey, String docName, boolean isDocGroup, NoteAgendaInfo selectedFileKey) {
		if (!cr.mRoom.hasMyAuth(16391))
			return;

		String catchPhrase = "";
		if (isDocGroup) {
			if (selectedFileKey != null) {
				catchPhrase = cr.getString(R.string.LANG_DATA_DEL_FOLDER, docName);
			} else {
				catchPhrase = cr.getString(R.string.LANG_DATA_DEL_FILE, docName);
			}
		} else {
			catchPhrase = cr.getString(R.string.LANG_DATA_DEL_PAGE, docName);
		}

		cr.showBaseAlertDialog(catchPhrase, dialog -> {
			if (mDocListAdapterListener != null) {
				if (!cr.mRoom.hasMyAuth(16391))
					return;
				String nextSelectAgenda = null;
				// The next selection is computed before any onDeleteFile call, while the lists
				// still hold the target.
				if (isDocGroup && selectedFileKey != null) {
					int folderSize = selectedFileKey.getChildren().size();

					nextSelectAgenda = deleteAfterTargetAgendaKey(selectedFileKey.getAgendaKey(), true);
					// Each pass reads the folder's current first child, so the passes reach
					// different pages only if onDeleteFile removes that child from this list
					// before the next pass.
					for (int i = 0; i < folderSize; i++) {
						String currentAgenda = selectedFileKey.getmChildAgendaKeyListForAdapter().getFirst();
						NoteAgendaPageInfo info = selectedFileKey.getChildren().get(currentAgenda);
						mDocListAdapterListener.onDeleteFile(info.getAgendaPageKey());
					}
				} else {
					nextSelectAgenda = deleteAfterTargetAgendaKey(agendaKey, false);
					mDocListAdapterListener.onDeleteFile(agendaKey);
				}
				if (nextSelectAgenda != null) {
					cr.mvDocument.sendBoardSel(nextSelectAgenda);
					// 삭제 대상 파젠다와 선택될 파젠다의 파일이 다르면 true(=bChangeFile) 를 주고 같다면 false 를 준다.
					boolean isChange = !getAgendaKeyByPageKey(nextSelectAgenda).equals(getAgendaKeyByPageKey(agendaKey));
					cr.mvDocument.selectBoardProcess(nextSelectAgenda, isChange, isChange, false);
				}
			}
		}, dialog -> {
		});
	}

	/**
	 * 해당 데이터 삭제 후 선택 되어질 파젠다를 보내주는 메소드.
	 *
	 * @param deleteAgendaKey 삭제 대상 파젠다키
	 * @param bFloder         해당 키가 폴더인지 아닌지 여부
	 * @return 삭제 후 선택 되어질 파젠다의 파젠다키 or null.
	 */
	public String deleteAfterTargetAgendaKey(String deleteAgendaKey, boolean bFloder) {
		NoteAgendaInfo selNai = mAgendaInfoList.get(getAgendaKeyByPageKey(mSelectedAgendaKey));
		NoteAgendaInfo dnai = mAgendaInfoList.get(getAgendaKeyByPageKey(deleteAgendaKey));
		// 해당 아젠다(폴더오 아니면서) 선택되어진 아젠다와 다를경우 처리할 필요 없다
		if (!bFloder && dnai.isFolder()) {
			// 페이지 삭제
			// 이 페이지가 선택되어진 페이지인지 체크
			if (deleteAgendaKey.equals(mSelectedAgendaKey)) {
				String prevAgenda = getAgendaListPageInfo().getPreviousPageAgenda();  // 이전 페이지의 키를 가져오기 위해
				String nextAgenda = getAgendaListPageInfo().getNextPageAgenda();      // 다음 페이지의 키를 가져오기 위해

				// 만약 선택되어진 페이지가 폴더에 있는 마지막 페이지일경우
				// 문서그룹 내에서 마지막 페이지 삭제
				if (deleteAgendaKey.equals(dnai.getmChildAgendaKeyListForAdapter().getLast())) {
					return prevAgenda;
				} else {
					return nextAgenda;
				}
			}
		} else if (selNai != null) {
			// 지우려는 데이터가 선택되어진 폴더에 있는 파일인지, 폴더인지 파악하는 로직
			if (StringUtils.equals(selNai.getAgendaKey(), dnai.getAgendaKey())) {
				// 지우려는 파젠다(폴더나 아닌경우 모드 파젠다기준) 인덱스
				int agendaListIndex = getAgendaListIndex(deleteAgendaKey);
				int prevIndex = agendaListIndex - 1;
				int nextIndex = agendaListIndex + 1;

				// 다음 인덱스가 리스트 범위를 벗어나고 이전 인덱스가 있다면 이전 파젠다 선택
				if (nextIndex >= mAgendaKeyListForAdapter.size() && prevIndex >= 0) {
					return mAgendaInfoList.get(mAgendaKeyListForAdapter.get(prevIndex)).getAgendaKey();
				} else if (nextIndex < mAgendaKeyListForAdapter.size()) {
					return mAgendaInfoList.get(mAgendaKeyListForAdapter.get(nextIndex)).getAgendaKey();
				}
			}
		}
		return null;
	}

	/**
	 * Receives each BoardOrder built by orderFile.
	 */
	public interface DocListDragAndDropListener {
		void onBoardOrder(BoardOrder boardOrder);
	}

}
