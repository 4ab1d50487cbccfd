/*
 * Builds a test-only popup for re-entering a meeting, offering four choices: rejoin with the
 * previously stored entry command, view and copy that command, switch to a development server, or
 * just close. The outcome reaches the caller through the CheckDataListener as the stored command
 * when rejoining, and as an empty string whenever the popup is closed any other way. The nested
 * server list either opens a web page for an address, or rewrites the global server address and
 * company id, clears the logo, background and theme settings, and closes both popups.
 */
package com.valbetro.common.site;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.InputType;

import com.valbetro.common.MvConstants;
import com.valbetro.common.callback.CheckDataListener;
import com.valbetro.common.util.MVUtil;
import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A000_BaseActivity;
import com.valbetro.mvm.base.CustomAlertInputDialog;
import com.valbetro.mvm.base.SelectListDialog;

import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class Site_Dev {
    private static void rejoin(A000_BaseActivity act, CheckDataListener listener) {
        // Hands the stored previous entry command to the caller as the result.
        listener.done(act.mSetting.mPrevCommandForQCTest);
    }

    /**
     * Option ids 0 to 3 match the cases in onSelect, and the dismiss listener set below reports an
     * empty string on every close except the rejoin path.
     */
    public static void showRejoinDialog(A000_BaseActivity act, CheckDataListener listener) {
        List<SelectListDialog.SelectItem> list;
        list = new LinkedList<>();
        list.add(new SelectListDialog.SelectItem(0,"같은방 입장하기"));
        list.add(new SelectListDialog.SelectItem(1,"이전 입장 정보 보기"));
        list.add(new SelectListDialog.SelectItem(2,"개발서버 이동하기"));
        list.add(new SelectListDialog.SelectItem(3,"팝업 닫고 계속하기"));
        SelectListDialog rejoinDialog = new SelectListDialog(act);
        rejoinDialog.setTitle("@@@ 테스트 전용 팝업 @@@");
        rejoinDialog.setOnContextDialogListener(new SelectListDialog.SelectListListener() {
            @Override
            public void onSelect(int idx){
                switch (idx){
                    // 같은방 입장하기
                    case 0:
                        // When no command is stored, a toast is shown and the popup stays open, so
                        // the user can pick another option.
                        if(StringUtils.isEmpty(act.mSetting.mPrevCommandForQCTest)){
                            MVUtil.showBaseToast("이전 입장 정보가 없습니다.");
                            return;
                        }
                        // The empty-string dismiss listener is first swapped for a no-op, so
                        // dismissing here does not report an empty result ahead of the rejoin
                        // result.
                        rejoinDialog.setOnDismissListener(d -> { });
                        rejoinDialog.dismiss();
                        // The rejoin result is delivered 500 ms after the popup is dismissed, not
                        // inside the selection callback.
                        new Handler().postDelayed(()->{
                            rejoin(act, listener);
                        },500);
                        break;
                    // 이전 입장정보 보기
                    case 1:
                        showInfo(act, listener);
                        break;
                    // 개발서버 이동하기
                    case 2:
                        showDevInfo(act, rejoinDialog);
                        break;
                    // 팝업 닫고 계속하기
                    case 3:
                        // Closing fires the dismiss listener, which reports an empty string.
                        rejoinDialog.dismiss();
                        break;
                }
            }
        });
        // This listener is registered before show, so every close of the popup, including closes
        // triggered from the server list, reports an empty string unless the rejoin branch has
        // replaced it.
        rejoinDialog.setOnDismissListener(d -> {
            listener.done("");
        });
        rejoinDialog.show(list);
    }

    private static void showInfo(A000_BaseActivity act, CheckDataListener listener) {
        CustomAlertInputDialog dialog = new CustomAlertInputDialog(act,"이전 입장 정보","이전 입장 정보 없음");
        dialog.setBtnsText("복사하기","닫기");
        // The copy button copies whatever text is in the field when it is pressed, so any edits
        // made in the dialog are copied as well.
        dialog.setOnInputListener((inputDialog, text) -> {
            ClipboardManager m = (ClipboardManager) act.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("이전 입장 정보", text);
            m.setPrimaryClip(clip);
            // 클립보드에 복사되었습니다.
            MVUtil.showBaseToast(act.getString(R.string.LANG_COPIED_CLIPBOARD));
        });
        dialog.setCancelListener(DialogInterface::dismiss);
        dialog.keyboardAutoShow = false;
        dialog.dismissWithBtn = false;
        dialog.show();
        // The input type and the limits of five visible lines and 500 characters are applied to
        // the edit text after show, and the stored command is then loaded into it.
        dialog.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        dialog.setEditTextMaxLines(5);
        dialog.setEditTextMaxLength(500);
        dialog.setText(act.mSetting.mPrevCommandForQCTest);
    }

    private static void showDevInfo(A000_BaseActivity act, SelectListDialog rejoinDialog) {
        List<SelectListDialog.SelectItem> list;
        list = new LinkedList<>();
        // Item ids are not contiguous, and onSelect below switches on these same ids, so any new
        // entry needs a matching case.
        list.add(new SelectListDialog.SelectItem(1,"74.3"));
        list.add(new SelectListDialog.SelectItem(10,"55 솔루션"));
        list.add(new SelectListDialog.SelectItem(11,"55 서비스(QC)"));
        list.add(new SelectListDialog.SelectItem(12,"55 서비스(TEST)"));
        list.add(new SelectListDialog.SelectItem(13,"CLOSED 솔루션"));
        list.add(new SelectListDialog.SelectItem(14,"CLOSED 서비스"));
        SelectListDialog devDialog = new SelectListDialog(act);
        devDialog.setTitle("개발 서버 이동하기");
        devDialog.setOnContextDialogListener(new SelectListDialog.SelectListListener() {
            @Override
            public void onSelect(int idx){
                // addr stays null for the entries that switch servers in place, so only ids 1, 10
                // and 13 open a browser view.
                String addr = null;
                switch (idx){
                    case 1:
                        addr = "http://172.16.34.92:743/dev/";
                        break;
                    case 10:
                        addr = "http://172.16.32.55:8090/";
                        break;
                    case 11:
                        // Switching in place rewrites the global server address and company id,
                        // then clears the stored logo path, background path and theme color.
                        MvConstants.SERVER_ADDR = "http://172.16.32.55/";
                        MvConstants.COMPANY_ID = "qc";
                        act.mSetting.mLogoFilePath = "";
                        act.mSetting.mBgFilePath = "";
                        act.mSetting.mWebServerServiceCodeThemeColor = "";
                        devDialog.dismiss();
                        // Dismissing the outer popup fires its dismiss listener, so the caller
                        // receives an empty string after the server values have been changed.
                        rejoinDialog.dismiss();
                        break;
                    case 12:
                        MvConstants.SERVER_ADDR = "http://172.16.32.55/";
                        MvConstants.COMPANY_ID = "test";
                        act.mSetting.mLogoFilePath = "";
                        act.mSetting.mBgFilePath = "";
                        act.mSetting.mWebServerServiceCodeThemeColor = "";
                        devDialog.dismiss();
                        rejoinDialog.dismiss();
                        break;
                    case 13:
                        addr = "https://devserver.example:8091/";
                        break;
                    case 14:
                        MvConstants.SERVER_ADDR = "https://devserver.example/";
                        MvConstants.COMPANY_ID = "closed";
                        act.mSetting.mLogoFilePath = "";
                        act.mSetting.mBgFilePath = "";
                        act.mSetting.mWebServerServiceCodeThemeColor = "";
                        devDialog.dismiss();
                        rejoinDialog.dismiss();
                        break;
                }
                if(addr!=null) {
                    // The address opens through ACTION_VIEW, and both popups stay open.
                    act.startActivity(new Intent(Intent.ACTION_VIEW ,Uri.parse(addr)));
                }
            }
        });
        devDialog.show(list);
    }
}
