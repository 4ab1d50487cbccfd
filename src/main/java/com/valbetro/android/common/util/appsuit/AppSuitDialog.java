/*
 * Maps a security-check result code to a blocking alert over the current base activity. Each
 * alert's confirm action exits the app. Codes 2 and 3 share one message, and codes 5 and 7 share
 * another, while 4, 6 and 8 each have their own. Any other code, including 0 and 1, shows nothing
 * and does not exit.
 */
package com.valbetro.android.common.util.appsuit;

import com.valbetro.android.common.util.TraceLog;
import com.valbetro.mvm.activity.A000_BaseActivity;

public class AppSuitDialog {

    /**
     * The activity is looked up once to show the dialog and again inside the callback. The exit
     * therefore goes to whichever activity is current when the button is pressed. Both casts
     * require that activity to be an A000_BaseActivity.
     */
    public static void showHandlerDialog(int type) {
        if (type == 2) {
            TraceLog.e("AppSuitSecureHandle  / Die_AppSuit");
            ((A000_BaseActivity) A000_BaseActivity.getActivity())
                    .showBaseAlertDialog("디버깅 우회가 탐지되었습니다.", dialog -> {
                        ((A000_BaseActivity) A000_BaseActivity.getActivity()).ExitApp();
                    }, null);

        } else if (type == 3) {
            // Same message and exit as type 2; only the log tag differs.
            TraceLog.e("AppSuitSecureHandler  / Die_App_precess");

            ((A000_BaseActivity) A000_BaseActivity.getActivity())
                    .showBaseAlertDialog("디버깅 우회가 탐지되었습니다.", dialog -> {
                        ((A000_BaseActivity) A000_BaseActivity.getActivity()).ExitApp();
                    }, null);
        } else if (type == 4) {
            // Rooted or jailbroken device case; the app exits after the alert is confirmed.
            TraceLog.e("AppSuitSecureHandler  / Rooting");

            ((A000_BaseActivity) A000_BaseActivity.getActivity())
                    .showBaseAlertDialog("탈옥이나 루팅을 통한 비정상 단말기기인 경우 지원하지 않습니다.", dialog -> {
                        ((A000_BaseActivity) A000_BaseActivity.getActivity()).ExitApp();
                    }, null);
        } else if (type == 5) {
            TraceLog.e("AppSuitSecureHandler  / debugging");

            ((A000_BaseActivity) A000_BaseActivity.getActivity())
                    .showBaseAlertDialog("디버깅 시도가 탐지되었습니다.", dialog -> {
                        ((A000_BaseActivity) A000_BaseActivity.getActivity()).ExitApp();
                    }, null);
        } else if (type == 6) {

            // Integrity case: the message asks the user to delete and reinstall the app before it
            // exits.
            TraceLog.e("AppSuitSecureHandler  / integrity");
            ((A000_BaseActivity) A000_BaseActivity.getActivity())
                    .showBaseAlertDialog("앱 파일이 변조 혹은 변경된 것으로 탐지되었습니다. 삭제 후 재설치 부탁드립니다.", dialog -> {
                        ((A000_BaseActivity) A000_BaseActivity.getActivity()).ExitApp();
                    }, null);
        } else if (type == 7) {
            // Logs and shows exactly what type 5 does, so the two codes cannot be told apart in
            // the log or on screen.
            TraceLog.e("AppSuitSecureHandler  / debugging");

            ((A000_BaseActivity) A000_BaseActivity.getActivity())
                    .showBaseAlertDialog("디버깅 시도가 탐지되었습니다.", dialog -> {
                        ((A000_BaseActivity) A000_BaseActivity.getActivity()).ExitApp();
                    }, null);
        } else if (type == 8) {
            // Emulator case; it is the last code handled.
            TraceLog.e("AppSuitSecureHandler  / emul");

            ((A000_BaseActivity) A000_BaseActivity.getActivity())
                    .showBaseAlertDialog("에뮬레이터에서 실행할 수 없습니다.", dialog -> {
                        ((A000_BaseActivity) A000_BaseActivity.getActivity()).ExitApp();
                    }, null);
        }
    }
}
