/*
 * Receives board events from the library layer, as JSON strings or maps, and keeps the selected
 * agenda, the whiteboard list, zoom and rotation on the canvas and in the document list in step.
 * onBoardData dispatches on the event type: SOF caches a board header, EOD moves it into the
 * document list and may select it, and UNLOCK finishes a batch and starts follow-up work.
 * Selections go through selectBoardProcess, which sets mSelectedAgenda and the canvas flags before
 * setAgendaImage either paints a whiteboard or requests image bytes that return through
 * onImageData. While async view mode is on, remote selections are only recorded and remote zooms
 * only update the async rect, and a recorded selection is applied when the mode is switched off.
 * Page moves, selections and rotations made here are sent out through the library manager.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.mvlib;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.util.ArrayMap;
import android.view.View;

import com.google.gson.JsonElement;
import com.valbetro.android.common.util.Log;
import com.valbetro.android.common.util.TraceLog;
import com.valbetro.common.MvConstants;
import com.valbetro.common.util.ImageUtil;
import com.valbetro.common.util.MVUtil;
import com.valbetro.common.util.StringUtil;
import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A300_ConfRoom.ShareMode.SecureDRM;
import com.valbetro.mvm.activity.A300_ConfRoom.document.doclist.model.AgendaInfo;
import com.valbetro.mvm.activity.A300_ConfRoom.document.doclist.model.AgendaPageInfo;
import com.valbetro.mvm.activity.A300_ConfRoom.document.doclist.model.BoardOrder;
import com.valbetro.mvm.activity.A300_ConfRoom.document.doclist.model.BoardOrderAgendaSet;
import com.valbetro.mvm.activity.A300_ConfRoom.document.draw.BoardData;
import com.valbetro.mvm.activity.A300_ConfRoom.document.draw.DrawData;
import com.valbetro.mvm.activity.A300_ConfRoom.document.draw.DrawState;
import com.valbetro.mvm.activity.A300_ConfRoom.document.files.DataUpDownDialog;
import com.valbetro.mvm.activity.A300_ConfRoom.document.files.FileIntentManager;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.mvm.model.SelectiveDocData;

import java.io.ByteArrayInputStream;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class MvDocument extends MvLibPart {
  /**
   * Boards of file type 8, keyed by agenda; an agenda already present is never overwritten.
   * keyAt(0) in setAgendaImageAct is index 0 of this map, which ArrayMap orders by key hash rather
   * than by arrival.
   */
  public ArrayMap<String, BoardData> mWhiteBoardData = new ArrayMap<>();
  /**
   * Agenda key currently selected. It is set by CMD_BOARD_RDY, by EOD in page mode, by
   * selectBoardProcess and by sendBoardSel, and it is also the lock object in setAgendaImageAct.
   */
  public String mSelectedAgenda;
  /**
   * Agenda last painted by setAgendaImageAct; while it is null, the next paint also draws the
   * first whiteboard.
   */
  public String mCurrentAgenda;
  /**
   * Lexicographically greatest agenda seen in CMD_BOARD_UNLOCK, kept by setLastAgenda;
   * createNextAgenda builds the next key from it.
   */
  private String mLastAgenda;
  /**
   * Last agenda selected remotely or through sendBoardSel; a zoom is applied only when this equals
   * mSelectedAgenda.
   */
  public String mLastSelAgenda;
  /**
   * Zoom event held back because its agenda was not yet selected locally; a later one replaces it,
   * and it is replayed in CMD_BOARD_UNLOCK under selective download.
   */
  public BoardData mLastSelAgendaZoomBoardData;
  /**
   * Agenda most recently selected while async mode was on, reapplied by setAgendaImageAct's caller
   * when the mode ends.
   */
  private String mLastAgendaOnAsync;
  /**
   * Zoom value from the last cmdBoardZoom; onBoardDrawData stamps it onto every incoming draw
   * data.
   */
  private int mLastAgendaZoomInt = 0;
  /**
   * Cleared by ACK_BOARD_LOCK and set by the first following CMD_BOARD_UNLOCK; board order events
   * are dropped while it is false.
   */
  private boolean mIsUnlocked = false;
  /**
   * When true, the next onImageData decodes into the preview bitmap instead of the canvas, and the
   * flag is reset there.
   */
  private boolean mIsDataForPreview = false;
  /**
   * The previous preview bitmap is recycled and cleared before a new one replaces it.
   */
  private WeakReference<Bitmap> mPreviewBitmap;
  /**
   * When true, remote selections and zooms are stored instead of shown, and local page moves are
   * not sent out.
   */
  public boolean bAsyncDocViewMode = false;
  /**
   * Set when a download begins; the next CMD_BOARD_UNLOCK consumes it and sends the selection if
   * the document is the user's own.
   */
  private boolean bRecvDoc = false;
  public String builtInWhiteboardTitle;

  /**
   * Camera upload parameters waiting for the next CMD_BOARD_UNLOCK, which uploads them and sets
   * this back to null.
   */
  public static Map<String, Object> mCameraUploadTempPathMap;

  /**
   * Board headers from CMD_BOARD_SOF keyed by agenda, waiting for their CMD_BOARD_EOD; an EOD
   * whose agenda has no header here is ignored.
   */
  private final Map<String, BoardData> tempBoardDataMap = new HashMap<String, BoardData>();

  public MvDocument(A300_ConfRoomActivity cr) {
    super(cr);
  }

  /**
   * Needs mWebParam already filled; a conference code "ABC" gives the title "ABC_000".
   */
  public void init() {
    builtInWhiteboardTitle = cr.mWebParam.getConfcode() + "_000";
  }

  /**
   * Failed results and JSON that does not parse are logged and dropped before any state changes.
   */
  public void onBoardData(boolean resultFlag, String resultDataJson) {
    BoardData resultData = MVUtil.parseJsonData(resultDataJson, BoardData.class);
    if (resultFlag == false || resultData == null) {
      TraceLog.w("BOARD_DATA success = " + resultFlag + ", boardData = " + resultData);
      return;
    }
    TraceLog.lib(resultData.toString());
    switch (resultData.getEventType()) {
      case CMD_BOARD_RDY:
        bRecvDoc = true;
        mSelectedAgenda = resultData.getAgenda();
        // In doc page mode no progress dialog is opened here, and an already showing dialog is not
        // reset.
        if (!mOptionManager.option.isDocPageMode()) {
          if (!ui.mDataUpDownDialog.isShowing()) {
            ui.mDataUpDownDialog.setMessage(getString(R.string.LANG_MSG_DOWNLOAD_FILE));
            // Several files show a file counter, one file a percent bar. With a count of 3 the
            // total is 3 and the type FILES, so the third EOD brings the counter to 3 and closes
            // the dialog.
            if (resultData.getFileCount() > 1) {
              ui.mDataUpDownDialog.setTotalSize(resultData.getFileCount());
            } else {
              ui.mDataUpDownDialog.setProgressPercent(0);
            }
            if (resultData.getFileCount() > 1) {
              ui.mDataUpDownDialog.setType(DataUpDownDialog.FileType.FILES);
            } else {
              ui.mDataUpDownDialog.setType(DataUpDownDialog.FileType.SINGLE_FILE);
            }
            ui.mDataUpDownDialog.show();
          }
        }
        break;
      case CMD_BOARD_SOF:
        // The header is stored as sent; EOD later lists this stored object, reading only agenda,
        // file count and file index from the EOD payload.
        tempBoardDataMap.put(resultData.getAgenda(), resultData);
        break;
      case CMD_BOARD_EOD:
        if (!tempBoardDataMap.containsKey(resultData.getAgenda())) {
          break;
        }
        BoardData boardData = tempBoardDataMap.get(resultData.getAgenda());
        ui.mDocListManager.mBoardDataMap.put(boardData.getAgenda(), boardData);
        // A file type 8 board is also registered as a whiteboard so setAgendaImageAct can paint it
        // without image data.
        if (boardData.getFileType() == 8) {
          if (!mWhiteBoardData.containsKey(resultData.getAgenda())) {
            mWhiteBoardData.put(resultData.getAgenda(), boardData);
          }
        }
        ui.mDocListManager.notifyDataSetChanged();
        setDocControllBoxPageInfo();
        // In page mode a single-file batch marks the download and selection here, so the following
        // unlock can announce it.
        if (cr.mOptionManager.option.isDocPageMode()) {
          if (resultData.getFileCount() == 1) {
            bRecvDoc = true;
            mSelectedAgenda = resultData.getAgenda();
          }
        }
        // The first file of a batch is selected with a new rect that is also sent out.
        if (resultData.getFileIndex() == 1) {
          selectBoardProcess(resultData.getAgenda(), true, true, false);
        }
        // In page mode only file type 8 boards and the user's own documents get list entries;
        // otherwise every board does.
        if (cr.mOptionManager.option.isDocPageMode()) {
          if (boardData.getFileType() == 8 || boardData.isMyDoc()) {
            ui.mDocListManager.createAgendaInfo(boardData);
          }
        } else {
          ui.mDocListManager.createAgendaInfo(boardData);
        }
        //prgBar
        if (ui.mDataUpDownDialog.isShowing()) {
          if (ui.mDataUpDownDialog.getType() == DataUpDownDialog.FileType.FILES) {
            ui.mDataUpDownDialog.updateCurrentSize();
            if (ui.mDataUpDownDialog.getTotalSize() == ui.mDataUpDownDialog.getCurrentSize()) {
              ui.mDataUpDownDialog.dismiss();
            }
          } else if (ui.mDataUpDownDialog.getType() == DataUpDownDialog.FileType.SINGLE_FILE) {
            ui.mDataUpDownDialog.dismiss();
          }
        }
        break;
      case CMD_BOARD_RENAME:
        // An empty title renames from the folder value with the flag true; otherwise the title is
        // used with the flag false.
        if (resultData.getTitle().length() == 0) {
          ui.mDocListManager.renameAgenda(resultData.getAgenda(), resultData.getFolder(), true);
        } else {
          ui.mDocListManager.renameAgenda(resultData.getAgenda(), resultData.getTitle(), false);
        }
        ui.mDocListManager.notifyDataSetChanged();
        break;
      case CMD_BOARD_DEL:
        ui.mDocListManager.deleteAgendaInfo(resultData.getAgenda(), false);
        ui.mDocListManager.notifyDataSetChanged();
        setDocControllBoxPageInfo();
        break;
      case CMD_BOARD_SEL:
        mLastSelAgenda = resultData.getAgenda();
        // A selection for a board not yet received only covers the canvas and returns; the cover
        // is removed by a later valid selection or when selective download finishes.
        if (!ui.mDocListManager.mBoardDataMap.containsKey(resultData.getAgenda())) {
          ui.mCanvasFragment.mCvsCover.setVisibility(View.VISIBLE);
          return;
        }
        ui.mCanvasFragment.mCvsCover.setVisibility(View.GONE);
        selectBoardProcess(resultData.getAgenda(), false, false, false);
        break;
      case CMD_BOARD_CANCEL:
        ui.mDataUpDownDialog.dismiss();
        break;
      case CMD_BOARD_ZOOM:
        // The zoom belongs to an agenda that is not shown yet, so it is parked instead of moving
        // the current view.
        if (!StringUtils.equals(mLastSelAgenda, mSelectedAgenda)) {
          cr.logD("CMD_BOARD_ZOOM lastSel : " + mLastSelAgenda + ", sel : " + mSelectedAgenda);
          mLastSelAgendaZoomBoardData = resultData;
          return;
        }
        cmdBoardZoom(resultData);
        break;
      case ACK_BOARD_LOCK:
        mIsUnlocked = false;
        break;
      case CMD_BOARD_UNLOCK:
        setLastAgenda(resultData.getAgenda());
        if (ui.mDataUpDownDialog.isShowing()) {
          ui.mDataUpDownDialog.dismiss();
        }
        // Only the first unlock after a lock repaints the agenda image.
        if (mIsUnlocked == false) {
          mIsUnlocked = true;
          setAgendaImage();
        }
        // After a download, the selection is broadcast only when the unlocked document is the
        // user's own.
        if (bRecvDoc) {
          bRecvDoc = false;
          if (resultData.isMyDoc()) {
            sendBoardSel(mSelectedAgenda);
          }
        }
        // A single titled file is selected as soon as it is unlocked.
        if (resultData.getTitle().length() != 0 && resultData.getFileCount() == 1) {
          selectBoardProcess(resultData.getAgenda(), true, true, false);
        }
        ui.mDocListManager.notifyDataSetChanged();
        setDocControllBoxPageInfo();
        // Runs after setLastAgenda above, because uploadImage takes its agenda from
        // createNextAgenda.
        if (mCameraUploadTempPathMap != null) {
          uploadImage(mCameraUploadTempPathMap);
          mCameraUploadTempPathMap = null;
        }
        // Each unlock requests the next pending selective document until the manager reports all
        // of them done.
        if (mOptionManager.option.bDocSelectiveDownload) {
          if (!cr.mExtInfoManager.isDocDownloadDone()) {
            SelectiveDocData recvData = cr.mExtInfoManager.getNextDoc();
            mMvLibManager.sendDocDownloadRequest(recvData.title, recvData.reqType);
          } else if (cr.mExtInfoManager.isDocDownloadDone()) {
            if (!StringUtils.equals(mSelectedAgenda, mLastSelAgenda)) {
              ui.mCanvasFragment.mCvsCover.setVisibility(View.GONE);
            }
          }
          // Replays a parked zoom once its agenda has become the selected one, selecting it first
          // so the zoom lands on the right board.
          if (StringUtils.equals(mLastSelAgenda, mSelectedAgenda)) {
            if (mLastSelAgendaZoomBoardData != null) {
              selectBoardProcess(mLastSelAgenda, false, false, false);
              cmdBoardZoom(mLastSelAgendaZoomBoardData);
              mLastSelAgendaZoomBoardData = null;
            }
          }
        }
        break;
      case CMD_BOARD_ADD_WHITEBOARD:
        // Ignored unless the join response allows adding whiteboards.
        if (cr.mRoom.mJoinResponse.isAddWhiteboardUse() == false) {
          break;
        }

        if (resultData.getFileType() == 8) {
          if (!mWhiteBoardData.containsKey(resultData.getAgenda())) {
            mWhiteBoardData.put(resultData.getAgenda(), resultData);
          }
        }
        ui.mDocListManager.mBoardDataMap.put(resultData.getAgenda(), resultData);
        if (cr.mOptionManager.option.isDocPageMode()) {
          if (resultData.getFileType() == 8 || resultData.isMyDoc()) {
            ui.mDocListManager.createAgendaInfo(resultData);
          }
        } else {
          ui.mDocListManager.createAgendaInfo(resultData);
        }
        ui.mDocListManager.notifyDataSetChanged();
        setDocControllBoxPageInfo();
        // Selected as the user's own action without a new rect, then the zoom carried in the same
        // event is applied.
        selectBoardProcess(resultData.getAgenda(), false, false, true);
        cmdBoardZoom(resultData);
        break;
      case NAK_BOARD_LOCK_MAX_COUNT_OVER:
        ui.mDataUpDownDialog.dismiss();
        // The message is formatted with 1000 and with 1000 minus the event's file count.
        cr.showBaseAlertDialog(cr.getString(R.string.LANG_BOARD_MAX_COUNT_OVER, 1000, 1000 - resultData.getFileCount()));
        break;
      case NAK_BOARD_LOCK:
        ui.mDataUpDownDialog.dismiss();
        cr.showBaseAlertDialog(getString(R.string.LANG_MSG_DOC_USE_ANOTHER_USER));
        break;
      default:
        TraceLog.lib(resultDataJson);
        break;
    }
  }

  /**
   * Values are cast straight from the map, so every listed key must be present. The page key is
   * mapped to its agenda key, and the rotation goes to all children for a folder, to the agenda
   * itself when it has no children, or else to the one page; each case drops the affected draw
   * data.
   */
  public void onBoardRotate(Map<String, Object> pMap) {
    String agenda = (String) pMap.get("agenda");
    int rotate = (int) pMap.get("rotateType");
    Rect rotateData = new Rect();
    rotateData.left = (int) pMap.get("left");
    rotateData.top = (int) pMap.get("top");
    rotateData.right = (int) pMap.get("right");
    rotateData.bottom = (int) pMap.get("bottom");

    boolean userProc = (boolean) pMap.get("isFolder");
    String key = cr.ui.mDocListManager.getAgendaKeyByPageKey(agenda);
    AgendaInfo agendaInfo = cr.ui.mDocListManager.mAgendaInfoList.get(key);
    if (agendaInfo != null) {
      if (userProc) {
        for (int i = 0; i < agendaInfo.getChildren().size(); i++) {
          agendaInfo.getChildren().valueAt(i).setRotateType(rotate);
        }
        mMvLibManager.removeDrawData(agendaInfo.getmChildAgendaKeyListForAdapter().toArray(new String[0]));
      } else {
        if (agendaInfo.getChildren().size() == 0) {
          agendaInfo = cr.ui.mDocListManager.mAgendaInfoList.get(agenda);
          agendaInfo.setRotateType(rotate);
          mMvLibManager.removeDrawData(new String[]{agendaInfo.getAgendaKey()});
        } else {
          AgendaPageInfo page = agendaInfo.getChildren().get(agenda);
          page.setRotateType(rotate);
          mMvLibManager.removeDrawData(new String[]{page.getAgendaPageKey()});
        }
      }
    } else {
      if (cr.ui.mDocListManager.mBoardDataMap.containsKey(key)) {
        cr.ui.mDocListManager.mBoardDataMap.get(key).setRotateType(rotate);
      }
      // Without agenda info only the board map entry is updated, and userProc is cleared so the
      // check below never reads the null agendaInfo.
      userProc = false;
    }

    String selKey = cr.ui.mDocListManager.getAgendaKeyByPageKey(mSelectedAgenda);
    // The canvas turns only when the rotated page is the selected one, or when a folder rotation
    // covers the selected page's agenda; its draw list is emptied to match the removed draw data.
    if (agenda.equals(mSelectedAgenda) || (userProc && agendaInfo.getAgendaKey().equals(selKey))) {
      ui.mCanvasFragment.mDrawDataList.clear();
      ui.mCanvasFragment.mImgCtrl.rotateImageBitmap(rotate);
      ui.mCanvasFragment.mCvs.setImageRect(rotateData);
    }
  }

  public void onAgendaReset() {
    ui.mDocListManager.agendaReset(false);
  }

  /**
   * The rect comes from zoom_pos when present, otherwise from the last rect saved for the current
   * mode. For view rate 0 or 1 a rect with right and bottom 0 becomes 0,0,1600,1200; for rate 2
   * the test is left and top 0. For other rates the parsed rect is used unchanged.
   */
  private void cmdBoardZoom(BoardData resultData) {

    mLastAgendaZoomInt = resultData.getZoom();

    JsonElement pos = resultData.getZoom_pos();
    Rect rect;
    if (pos != null) {
      rect = MVUtil.parseJsonData(pos.toString(), Rect.class);

      switch (mOptionManager.option.mDocViewRate) {
        case 0:
        case 1:
          if (rect.right == 0 && rect.bottom == 0) {
            rect.set(0, 0, 1600, 1200);
          }
          break;
        case 2:
          if (rect.left == 0 && rect.top == 0) {
            rect.set(0, 0, 1600, 1200);
          }
      }
    } else {
      // No position was sent, so the zoom keeps the last known rect for the active mode.
      if (bAsyncDocViewMode == true) {
        rect = ui.mCanvasFragment.mCvs.mLastZoomRectOnAsync;
      } else {
        rect = ui.mCanvasFragment.mCvs.mLastZoomRect;
      }
    }
    if (bAsyncDocViewMode == false) {
      // 현재 작업 문서와 zoom 정보가 온 문서가 같은 경우 새로운 rect 적용,
      // 아니면 mLastZoomRect만 변경하고 refresh 되는 경우 변경될수도 있게 set
      if (StringUtils.equals(mSelectedAgenda, ui.mCanvasFragment.mCvs.mAgendaKey)) {
        ui.mCanvasFragment.mCvs.setImageRect(rect);
      }
      ui.mCanvasFragment.mCvs.mLastZoomRect = rect;
    } else {
      ui.mCanvasFragment.mCvs.mLastZoomRectOnAsync = rect;
    }
  }

  /**
   * Splits at the last underscore, adds one and pads back to the old width: "ABC_007" gives "ABC_"
   * and "007", then 8, then "ABC_008". With no underscore the prefix is empty and the whole key is
   * parsed; an empty suffix counts as "0" with width 1, giving "1". mLastAgenda must already be
   * set by CMD_BOARD_UNLOCK.
   */
  public String createNextAgenda() {
    int i = mLastAgenda.lastIndexOf("_") + 1;
    String prefix = mLastAgenda.substring(0, i);
    String number = mLastAgenda.substring(i);
    if (number.trim().equals("")) {
      number = "0";
    }
    int newNumber = Integer.parseInt(number, 10) + 1;
    number = StringUtil.lPad(newNumber + "", number.length(), "0");
    return prefix + number;
  }

  /**
   * Keeps the larger key by string order; with equal-width zero-padded suffixes this is also the
   * numeric maximum, so "X_009" and "X_010" keep "X_010".
   */
  private void setLastAgenda(String agenda) {
    if (mLastAgenda == null) {
      mLastAgenda = agenda;
    } else {
      List<String> list = Arrays.asList(mLastAgenda, agenda);
      Collections.sort(list);
      mLastAgenda = list.get(1);
    }
  }

  public void setAgendaImage() {
    if (mSelectedAgenda == null) {
      return;
    }
    setAgendaImageAct();
  }

  /**
   * The lock is the current string object, so after mSelectedAgenda is reassigned, later callers
   * lock a different object.
   */
  private void setAgendaImageAct() {
    if (mSelectedAgenda == null) {
      return;
    }
    synchronized (mSelectedAgenda) {
      if (mWhiteBoardData == null) {
        return;
      }
      if (mWhiteBoardData.size() == 0) {
        return;
      }
      String firstAgenda = "";
      // An empty selection falls back to the whiteboard at index 0 of mWhiteBoardData.
      if (mSelectedAgenda.isEmpty() && mWhiteBoardData.size() > 0) {
        firstAgenda = mWhiteBoardData.get(mWhiteBoardData.keyAt(0)).getAgenda();
        mSelectedAgenda = firstAgenda;
      }
      // On the very first paint the whiteboard picked above is drawn with a new rect before the
      // selected agenda is handled.
      if (mCurrentAgenda == null) {
        cr.logD("setAgendaImage first whiteboard " + mWhiteBoardData.get(firstAgenda).getAgenda());
        ui.mCanvasFragment.bSetNewRectFlag = true;
        ui.mCanvasFragment.mImgCtrl.changeImageWhiteBoard(mWhiteBoardData.get(firstAgenda).getAgenda(), mWhiteBoardData.get(firstAgenda).getWidth(), mWhiteBoardData.get(firstAgenda).getHeight());
        mMvLibManager.getAgendaImageDrawData(mWhiteBoardData.get(firstAgenda).getAgenda());
      }
      // Whiteboards are painted locally at their stored size and then their draw data is fetched;
      // any other agenda requests image bytes, and the paint finishes in onImageData.
      if (mWhiteBoardData.containsKey(mSelectedAgenda)) {
        cr.logD("setAgendaImage whiteboard ");
        ui.mCanvasFragment.mImgCtrl.changeImageWhiteBoard(mWhiteBoardData.get(mSelectedAgenda).getAgenda(), mWhiteBoardData.get(mSelectedAgenda).getWidth(), mWhiteBoardData.get(mSelectedAgenda).getHeight());
        mMvLibManager.getAgendaImageDrawData(mSelectedAgenda);
        // bSendNewRectFlag, set by selectBoardProcess, decides whether the rect is broadcast or
        // only redrawn locally.
        if (ui.mCanvasFragment.bSendNewRectFlag) {
          ui.mCanvasFragment.sendNewAgendaRect();
        } else {
          ui.mCanvasFragment.mCvs.refreshShowingRect();
        }
      } else {
        cr.logD("setAgendaImage : " + mSelectedAgenda);
        mMvLibManager.getImageData(mSelectedAgenda);
      }
      mCurrentAgenda = mSelectedAgenda;
    }
  }

  /**
   * In async mode a remote selection is only remembered. The three canvas flags must be set before
   * setAgendaImage, which reads bSendNewRectFlag, and list, page info, tools and reminder are then
   * updated for the new agenda.
   */
  public void selectBoardProcess(String selectedAgenda, boolean setNewRect, boolean bSendRect, boolean bMyAction) {
    if (bAsyncDocViewMode && !bMyAction) {
      mLastAgendaOnAsync = selectedAgenda;
      return;
    }
    cr.logD("selectBoardProcess : " + selectedAgenda + ", bNewRect : " + setNewRect + ", bSendRect : " + bSendRect + ", bMyAction : " + bMyAction + ", mLastAgendaOnAsync : " + mLastAgendaOnAsync);
    mSelectedAgenda = selectedAgenda;
    ui.mCanvasFragment.bMySelectFlag = bMyAction;
    ui.mCanvasFragment.bSetNewRectFlag = setNewRect;
    ui.mCanvasFragment.bSendNewRectFlag = bSendRect;
    setAgendaImage();
    ui.mDocListManager.notifySelectedAgenda(selectedAgenda);
    setDocControllBoxPageInfo();
    ui.mCanvasFragment.setMainToolsEnableByMyAuth();
    ui.mCanvasFragment.checkWhiteBoardReminder();
    ui.updateWhiteboardAdditionalUI(selectedAgenda);
  }

  /**
   * The file name is the last path segment passed through resizeName, and the agenda key is the
   * next one after mLastAgenda. Outside page mode a zoom to the whole image, 0,0,width,height,
   * follows. A null path or a missing key ends in the caught NullPointerException.
   */
  public void uploadImage(Map<String, Object> map) {
    try {
      String rotatedPath = (String) map.get("rotatedPath");
      String path = (String) map.get("path");
      int width = (int) map.get("width");
      int height = (int) map.get("height");
      String fileName = FileIntentManager.resizeName(path.substring(path.lastIndexOf("/") + 1));

      mMvLibManager.uploadImage(createNextAgenda(), rotatedPath, fileName);
      if (cr.mOptionManager.option.isDocPageMode()) {
        return;
      }
      mMvLibManager.sendBoardZoom(0, 0, width, height);
    } catch (NullPointerException e) {
      Log.exceptionLog(this, "uploadImage", e);
    }
  }

  /**
   * goNextPage and goPrePage read this snapshot, so it is refreshed after every list change.
   */
  public void setDocControllBoxPageInfo() {
    cr.mDocListPageInfo = ui.mDocListManager.getAgendaListPageInfo();
  }

  /**
   * Decodes in two passes: bounds first, then pixels with a power-of-two sample size, inSampleSize
   * = 2^ceil(log2(ratio)), where ratio is the larger of width and height over the DrawState image
   * size. A ratio of 3.0 gives log2 1.58, ceil 2 and sample 4. A ratio of 0.4 gives 2^-1, cast to
   * 0, which BitmapFactory treats as 1.
   */
  private void changeDataToPreviewBitmap(byte[] data) {
    ByteArrayInputStream is = null;
    try {
      if (mPreviewBitmap != null) {
        if (mPreviewBitmap.get() != null && mPreviewBitmap.get().isRecycled() == false) {
          mPreviewBitmap.get().recycle();
        }
        mPreviewBitmap.clear();
      }
      mPreviewBitmap = null;
      // The previous bitmap is already recycled and its reference dropped before the collection is
      // requested.
      System.gc();

      is = new ByteArrayInputStream(data);
      // 파일의 가로, 세로 크기를 알아오기 위해 bounds만 decode
      BitmapFactory.Options o = new BitmapFactory.Options();
      o.inJustDecodeBounds = true;
      // The bounds pass reads the stream to its end, so the pixel decode uses the byte array
      // directly instead of this stream.
      BitmapFactory.decodeStream(is, null, o);

      // 크기에 따른 예상 메모리 적용의 sample size 계산
      int width = o.outWidth;
      int height = o.outHeight;
      float log = Math.max((float)width / DrawState.IMG_WIDTH, (float)height / DrawState.IMG_HEIGHT);

      int sample = (int) Math.pow(2, Math.ceil(Math.log(log) / Math.log(2)));

      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inSampleSize = sample;
      options.inPurgeable = true;
      options.inDither = true;
      if ("image/gif".equals(o.outMimeType) && sample > 1) {
        //일단 전체 사이즈 파일로 만든후, 해당 파일을 다시 읽어서 리사이징
        options.inSampleSize = 1;
        mPreviewBitmap = new WeakReference<Bitmap>(
            BitmapFactory.decodeByteArray(data, 0, data.length, options)
        );
        // The temp file at this fixed path is overwritten on every GIF preview.
        ImageUtil.saveImage(MvConstants.AGENDA_FILE_PATH + "temp.jpg", mPreviewBitmap.get(), Bitmap.CompressFormat.JPEG);
        options.inSampleSize = sample;
        mPreviewBitmap = new WeakReference<Bitmap>(
            BitmapFactory.decodeFile(MvConstants.AGENDA_FILE_PATH + "temp.jpg", options)
        );
      } else {
        mPreviewBitmap = new WeakReference<Bitmap>(
            BitmapFactory.decodeByteArray(data, 0, data.length, options)
        );
      }
    } catch (NullPointerException e) {
      Log.exceptionLog(this, "changeDataToPreviewBitmap", e);
    } finally {
      MVUtil.safeClose(is);
    }
  }

  /**
   * Allowed in async mode or with auth 16391. It stops on the last page, and while zoomed in it
   * only advances once the view touches the bitmap's right edge. A new rect is used when the next
   * page belongs to another agenda or the setting keeps no zoom; the selection is sent only in
   * sync mode.
   */
  public void goNextPage() {
    if (bAsyncDocViewMode == false && mRoom.hasMyAuth(16391) == false) {
      return;
    }

    if (cr.mDocListPageInfo.getCurrentPage() == cr.mDocListPageInfo.getTotalPage()) {
      return;
    }

    boolean isRightEnd = ui.mCanvasFragment.mCvs.mCurrentRect.right == ui.mCanvasFragment.mCvs.getBitmap().getWidth();
    if (ui.mCanvasFragment.mCvs.isZoomedIn() && isRightEnd == false) {
      return;
    }

    boolean bNewRect = false;
    if (ui.mDocListManager.getAgendaKeyByPageKey(cr.mDocListPageInfo.getNextPageAgenda()).equals(
        ui.mDocListManager.getAgendaKeyByPageKey(cr.mDocListPageInfo.getCurrentPageAgenda()))) {
      bNewRect = false;
    } else {
      bNewRect = true;
    }

    if (!cr.mSetting.maintainZoomWhenPageChanged) {
      bNewRect = true;
    }
    selectBoardProcess(cr.mDocListPageInfo.getNextPageAgenda(), bNewRect, bNewRect, true);
    if (!bAsyncDocViewMode) {
      sendBoardSel(mSelectedAgenda);
    }
  }

  /**
   * Mirror of goNextPage: the first page is detected by comparing agenda keys, and while zoomed in
   * the move waits until the view's left edge is 0.
   */
  public void goPrePage() {
    if (bAsyncDocViewMode == false && mRoom.hasMyAuth(16391) == false) {
      return;
    }

    if (cr.mDocListPageInfo.getCurrentPageAgenda().equals(cr.mDocListPageInfo.getFirstPageAgenda())) {
      return;
    }

    boolean isLeftStart = ui.mCanvasFragment.mCvs.mCurrentRect.left == 0;
    if (ui.mCanvasFragment.mCvs.isZoomedIn() && isLeftStart == false) {
      return;
    }

    boolean bNewRect = false;
    if (ui.mDocListManager.getAgendaKeyByPageKey(cr.mDocListPageInfo.getPreviousPageAgenda()).equals(
        ui.mDocListManager.getAgendaKeyByPageKey(cr.mDocListPageInfo.getCurrentPageAgenda()))) {
      bNewRect = false;
    } else {
      bNewRect = true;
    }

    if (!cr.mSetting.maintainZoomWhenPageChanged) {
      bNewRect = true;
    }

    selectBoardProcess(cr.mDocListPageInfo.getPreviousPageAgenda(), bNewRect, bNewRect, true);
    if (!bAsyncDocViewMode) {
      sendBoardSel(mSelectedAgenda);
    }
  }

  /**
   * Both selection fields are updated before sending, so a following remote zoom for this agenda
   * applies at once. In page mode a type 8 agenda sends a board selection, a folder page shares
   * the page with the title "agendaTitle_pageName" (e.g. "Report_2"), and any other agenda shares
   * itself.
   */
  public void sendBoardSel(String sel) {
    TraceLog.t("sendBoardSel agenda : " + sel);
    mLastSelAgenda = sel;
    mSelectedAgenda = sel;
    if (cr.mOptionManager.option.isDocPageMode()) {
      AgendaInfo agendaInfo = cr.ui.mDocListManager.mAgendaInfoList.get(cr.ui.mDocListManager.getAgendaKeyByPageKey(sel));
      if (agendaInfo.getType() == 8) {
        mMvLibManager.sendBoardSel(sel);
      } else {
        if (agendaInfo.isFolder()) {
          AgendaPageInfo pageInfo = agendaInfo.getChildren().get(sel);
          StringBuilder sb = new StringBuilder();
          sb.append(agendaInfo.getAgendaTitle())
              .append("_")
              .append(pageInfo.getAgendaPageName());
          String title = sb.toString();
          mMvLibManager.sendPageShare(pageInfo.getAgendaPageKey(), title, pageInfo.getType());
        } else {
          mMvLibManager.sendPageShare(sel, agendaInfo.getAgendaTitle(), agendaInfo.getType());
        }
      }
    } else {
      mMvLibManager.sendBoardSel(sel);
    }
  }

  /**
   * Rotation 0 sends nothing. Rotation 2 keeps width and height, and any other value swaps them,
   * so an 800x600 bitmap with rotation 1 gives 0,0,600,800. Confirmation is asked when drawings
   * exist or a folder is rotated, because onBoardRotate removes the affected draw data.
   */
  public void sendBoardRotate(String agenda, int rotate, boolean userProc) {
    if (rotate == 0) {
      return;
    }
    int bmpWidth = cr.ui.mCanvasFragment.mCvs.getBitmapWidth();
    int bmpHeight = cr.ui.mCanvasFragment.mCvs.getBitmapHeight();
    Rect rotateData = new Rect();
    rotateData.left = 0;
    rotateData.top = 0;
    rotateData.right = (rotate == 2) ? bmpWidth : bmpHeight;
    rotateData.bottom = (rotate == 2) ? bmpHeight : bmpWidth;
    if (cr.ui.mCanvasFragment.mDrawDataList.size() == 0 && !userProc) {
      mMvLibManager.sendBoardRotate(agenda, rotate, rotateData.left, rotateData.top, rotateData.right, rotateData.bottom, userProc);
    } else {
      cr.showBaseAlertDialog(cr.getString(R.string.LANG_MSG_DOC_ROTATE_WARN), dialog -> mMvLibManager.sendBoardRotate(agenda, rotate, rotateData.left, rotateData.top, rotateData.right, rotateData.bottom, userProc), DialogInterface::dismiss);
    }
  }

  /**
   * Each stroke gets the zoom from the last cmdBoardZoom before the canvas draws it.
   */
  public void onBoardDrawData(boolean resultFlag, String resultDataJson) {
    DrawData resultData = MVUtil.parseDrawData(resultDataJson);
    if (resultFlag == false || resultData == null) {
      TraceLog.e("BOARD_DRAW_DATA success = " + resultFlag + ", drawData = " + resultData);
      return;
    }
    TraceLog.lib(resultData.toString());
    resultData.setZoomScaleInt(mLastAgendaZoomInt);
    ui.mCanvasFragment.drawProc(resultData);
    ui.mCanvasFragment.checkWhiteBoardReminder();
  }

  public void onShareDrawData(boolean resultSuccess, int mode, String resultDataJson) {
    // No need to do anything here
  }


  /**
   * Image bytes are shown only if their agenda is still selected in the list, so late replies for
   * an old selection are dropped. The rotation comes from the agenda, its page child or the board
   * map; then the rect is broadcast and the agenda's draw data is requested.
   */
  public void onImageData(boolean resultSuccess, Map<String, Object> map) {
    if (map != null && mMvLibManager != null) {
      byte[] data = (byte[]) map.get("data");
      String agenda = (String) map.get("agenda");
      if (mIsDataForPreview == false) {
        if (ui.mDocListManager.mSelectedAgendaKey.equals(agenda)) {
          ui.mCanvasFragment.mImgCtrl.changeImageByData(data, agenda);
          int rotate = 0;
          String selKey = cr.ui.mDocListManager.getAgendaKeyByPageKey(agenda);
          AgendaInfo info = cr.ui.mDocListManager.mAgendaInfoList.get(selKey);
          if (info != null) {
            if (info.getChildren().size() == 0) {
              rotate = info.getRotateType();
            } else {
              rotate = info.getChildren().get(agenda).getRotateType();
            }
          } else {
            if (cr.ui.mDocListManager.mBoardDataMap.containsKey(selKey)) {
              rotate = cr.ui.mDocListManager.mBoardDataMap.get(selKey).getRotateType();
            }
          }
          if (rotate != 0) {
            ui.mCanvasFragment.mImgCtrl.rotateImageBitmap(rotate);
          }
          ui.mCanvasFragment.sendNewAgendaRect();
          mMvLibManager.getAgendaImageDrawData(agenda);
        }
      } else {
        mIsDataForPreview = false;
        changeDataToPreviewBitmap(data);
      }
    }
  }

  /**
   * The parsed list is handed to the canvas as the agenda's full set of drawings.
   */
  public void onAgendaImageDrawData(boolean resultSuccess, String resultDataJson) {
    List<DrawData> list = MVUtil.parseDrawDataMulti(resultDataJson);
    cr.logD("cps onAgendaImageDrawData parse : " + list.size());
    ui.mCanvasFragment.drawAgendaAll(list);
    ui.mCanvasFragment.checkWhiteBoardReminder();
  }

  /**
   * Ignored until the first unlock. A single-agenda order is passed through; a multi-agenda order
   * is split into single moves. The first moves relative to the base agenda, with source level 2
   * mapped to 0, and each later one goes after its predecessor while consecutive duplicates are
   * skipped. For [A,B,B,C]: A at the base, B after A, C after B.
   */
  public void onBoardOrder(boolean resultFlag, String resultDataJson) {
    BoardOrder resultData = MVUtil.parseJsonData(resultDataJson, BoardOrder.class);
    if (!mIsUnlocked) {
      return;
    }
    if (resultData.getAgendaCount() == 1) {
      ui.mDocListManager.procBoardOrder(resultData);
    } else if (resultData.getAgendaCount() > 1) {
      for (int i = 0; i < resultData.getAgendaCount(); i++) {
        if (i == 0) {
          BoardOrderAgendaSet[] agendaSet = new BoardOrderAgendaSet[1];
          agendaSet[0] = new BoardOrderAgendaSet(resultData.getAgendaSet()[i].getAgenda());
          int baseLevel = 0;
          int sourceLevel = resultData.getSourceLevel();
          if (resultData.getSourceLevel() == 2) {
            sourceLevel = 0;
          }
          baseLevel = ui.mDocListManager.getBaseLevelOfAgenda(resultData.getBaseAgenda(), resultData.getBaseLevel());
          ui.mDocListManager.procBoardOrder(new BoardOrder(resultData.getBaseAgenda(), baseLevel, sourceLevel, resultData.isNext(), 1, agendaSet));
        } else {
          if (!resultData.getAgendaSet()[i].getAgenda().equals(resultData.getAgendaSet()[i - 1].getAgenda())) {
            BoardOrderAgendaSet[] agendaSet = new BoardOrderAgendaSet[1];
            agendaSet[0] = new BoardOrderAgendaSet(resultData.getAgendaSet()[i].getAgenda());
            int baseLevel;
            int sourceLevel;
            // Source level 1 forces both levels to 1; otherwise each level is looked up from the
            // list.
            if (resultData.getSourceLevel() == 1) {
              baseLevel = 1;
              sourceLevel = 1;
            } else {
              sourceLevel = ui.mDocListManager.getSourceLevelOfAgenda(resultData.getAgendaSet()[i].getAgenda());
              baseLevel = ui.mDocListManager.getSourceLevelOfAgenda(resultData.getAgendaSet()[i - 1].getAgenda());
            }
            BoardOrder boardOrder = new BoardOrder(resultData.getAgendaSet()[i - 1].getAgenda(), baseLevel, sourceLevel, true, 1, agendaSet);
            ui.mDocListManager.procBoardOrder(boardOrder);
          }
        }
      }
    }
    setDocControllBoxPageInfo();
  }

  /**
   * Entering snapshots the selection and the current rect and switches to the hand tool; leaving
   * restores the async rect and applies the agenda last selected remotely while the mode was on.
   */
  public void setAsyncDocViewMode(boolean bAsyncDocView) {
    bAsyncDocViewMode = bAsyncDocView;
    ui.mLeftLayerDocListAsyncBtn.setSelected(bAsyncDocViewMode);
    ui.mCanvasFragment.mToolLayoutAsyncLock.setVisibility(bAsyncDocViewMode ? View.VISIBLE : View.GONE);
    if (bAsyncDocView) {
      mLastAgendaOnAsync = mSelectedAgenda;
      ui.mCanvasFragment.mCvs.mLastZoomRectOnAsync = ui.mCanvasFragment.mCvs.mCurrentRect;
      ui.mCanvasFragment.setHand();
      ui.mCanvasFragment.setMainToolsEnableByMyAuth();
    } else {
      ui.mCanvasFragment.mCvs.refreshAsyncRect();
      if (mLastAgendaOnAsync != null && !mLastAgendaOnAsync.isEmpty()) {
        selectBoardProcess(mLastAgendaOnAsync, false, false, false);
      }
      ui.mCanvasFragment.updateWithAuth();
    }
    checkShowSwipeToast(false, false, bAsyncDocView);
  }

  /**
   * Shows the swipe hint after a mode or auth change when the user holds auth 16391, or whenever
   * async mode is on; SecureDRM.isSecureAvailable(1) or cr.mMode other than 1 suppresses it.
   */
  public void checkShowSwipeToast(boolean bChangeMode, boolean bChangeAuth, boolean bAsyncMode) {
    boolean bShow = false;
    if (bChangeMode || bChangeAuth) {
      if (mRoom.hasMyAuth(16391)) {
        bShow = true;
      }
    }
    if (bAsyncMode) {
      bShow = true;
    }
    if (SecureDRM.isSecureAvailable(1)) {
      bShow = false;
    }
    if (cr.mMode != 1) {
      bShow = false;
    }
    if (bShow) {
      cr.showBaseToast(cr.getString(R.string.LANG_DATA_MOVE_SWIPE));
    }
  }
}
