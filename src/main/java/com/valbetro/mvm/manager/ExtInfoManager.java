/*
 * Reads the extended conference info carried by a WebParam and applies each typed JSON entry to
 * the conference room activity: invite-user text goes into its settings, a screen-capture sender
 * goes onto its timer object, and document names go into a download list. JWT entries are sent out
 * for verification, and the response handler either stores invite users built from the returned
 * claims or shows an alert whose button exits the app. Callers walk the document list with
 * resetDocDownloadState, isDocDownloadDone and getNextDoc.
 */
package com.valbetro.mvm.manager;

import android.content.DialogInterface;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.valbetro.android.common.util.Log;
import com.valbetro.android.common.util.TraceLog;
import com.valbetro.common.util.KISA_SEED.SeedUtil;
import com.valbetro.common.util.MVUtil;
import com.valbetro.mvm.activity.A000_Base.WebParam.WebParam;
import com.valbetro.mvm.activity.A300_ConfRoom.time.SendScreenCapture;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.mvm.model.SelectiveDocData;
import com.valbetro.mvm.model.e.EncryptMethodType;
import com.valbetro.mvm.net.EvRequest;

import cz.msebera.android.httpclient.Header;

import java.util.LinkedList;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ConfInfoEx 파싱 및 처리 담당.
 */
public class ExtInfoManager
{
    /**
     * Activity whose settings, timer and web params this manager reads and writes; set only by the
     * constructor.
     */
    A300_ConfRoomActivity cr;

    public ExtInfoManager(A300_ConfRoomActivity cr_){
        cr = cr_;
    }

    /**
     * {@code checkConfInfoEx()}는 웹에서 넘어오는 EXT_INFO 데이터를 분석하여 ConfInfoEx를 처리한다.<br>
     * WebParam객체의 ConfInfoEx의 종류는 아래와 같다.
     * <ul>
     *      <li>참석자에게 보낼 수 있는 참석자 정보 : EXT_JWT_RECV</li>
     *      <li>회의 생성자가 미리 등록한 참석자 명단 : EXT_JWT</li>
     *      <li>회의 참석자 초대 데이터 : EXT_INVITE_USER</li>
     *      <li>공유화면 캡쳐 전송 : EXT_SEND_SCREEN</li>
     *      <li>미리 정의된 문서 다운로드 : EXT_DOC_DOWNLOAD</li>
     * </ul>
     */
    public void checkConfInfoEx(WebParam webParam)
    {
        // Both the ext info and the web URL must be non-empty, or nothing is applied.
        if(StringUtils.isEmpty(webParam.getConfInfoEx())) return;
        if(StringUtils.isEmpty(webParam.getWebURL())) return;        // 웹URL이 있는 경우에만 처리한다.

        try {
            // Each key names an entry type and selects a handler below; its value is that entry's
            // payload.
            Map<String, JSONObject> extIfoMap = MVUtil.parseConfInfoEx(webParam.getConfInfoEx());

            for (Map.Entry<String, JSONObject> entry : extIfoMap.entrySet())
            {
                String ifoType = entry.getKey();
                JSONObject ifoData = entry.getValue();

                int eventType = -1; /// 처리할 항목 종류. -1이면 처리하지 않는다.
                // A type string matching no case leaves eventType at -1, so the second switch
                // ignores it; for example "EXT_JWT" gives 1 and goes to procJWT.
                switch(ifoType) {
                    case "EXT_JWT_RECV":        eventType = 0; break;        /// 참석자에게 보낼 수 있는 참석자 정보
                    case "EXT_JWT":             eventType = 1; break;        /// 회의 생성자가 미리 등록한 참석자 명단
                    case "EXT_INVITE_USER":     eventType = 2; break;        /// 회의 참석자 초대 데이터
                    case "EXT_SEND_SCREEN":     eventType = 3; break;        /// 회의 자동 공유화면 캡쳐 전송기능
                    case "EXT_DOC_DOWNLOAD":    eventType = 4; break;        /// 미리 정의된 문서를 다운로드
                };
                switch(eventType) {
                    case 0 : case 1: {  /// EXT_JWT_RECV, EXT_JWT
                        procJWT(webParam, ifoData);
                    }
                    break;
                    case 2: {           /// EXT_INVITE_USER
                        // getString throws if "inviteUsers" is absent, and the catch below then
                        // ends the whole loop, skipping any remaining entries.
                        cr.mSetting.mConfInfoEx_InviteUsers = ifoData.getString("inviteUsers");
                    }
                    break;
                    case 3: {           /// EXT_SEND_SCREEN
                        // Replaces any capture sender already set on the timer object.
                        cr.mConfTime.mSendScreenCapture = new SendScreenCapture(cr, ifoData);
                    }
                    break;
                    case 4: {           /// EXT_DOC_DOWNLOAD
                        // Appends to mSelectiveDocList without clearing it, so repeated calls
                        // accumulate entries.
                        parseDocDownloadData(ifoData);
                    }
                    break;
                }
            }
        } catch(JSONException ex) {
            // The catch sits outside the loop, so one malformed entry stops processing of every
            // entry after it.
            TraceLog.e("CONF_EXT_MSG", ex);
        }
    }

    /// jwt 토큰 검증 요청 처리.
    private void procJWT (WebParam webParam, JSONObject jsonData)
    {
        // Callbacks run when the verification request completes, after checkConfInfoEx may already
        // have returned.
        JsonHttpResponseHandler responseHandler = new JsonHttpResponseHandler()
        {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                super.onSuccess(statusCode, headers, response);
                try {
                    // Missing fields fall back to false and empty strings, so a response without
                    // "vaild" is handled as a failed verification.
                    boolean vaild = false;
                    if(response.has("vaild"))
                        vaild = response.getBoolean("vaild");

                    String errorCode = "";
                    if(response.has("errorCode"))
                        errorCode = response.getString("errorCode");

                    String claimsData = "";
                    if(response.has("claimsData"))
                        claimsData = response.getString("claimsData");

                    if (vaild) {
                        String inviteUsers = MVUtil.makeInviteUsers(claimsData);
                        // Overwrites whatever invite-user text the settings held, including text
                        // from an EXT_INVITE_USER entry.
                        cr.mSetting.mConfInfoEx_InviteUsers = inviteUsers;
                    } else {
                        // Copied into a final local so the UI-thread lambda can capture it.
                        final String finalErrorCode = errorCode;
                        // 오류 팝업 표시
                        cr.runOnUiThread(() -> {
                            cr.showBaseAlertDialog(finalErrorCode, (dialogInterface -> {
                                cr.ExitApp();
                            }), null);
                        });
                    }
                } catch (JSONException e) {
                    // A response with a field of the wrong type also ends in an alert and app
                    // exit.
                    Log.exceptionLog(this, "CheckConfInfoEx onSuccess exception", e);
                    // 오류 팝업 표시
                    cr.runOnUiThread(() -> {
                        cr.showBaseAlertDialog(e.getMessage(), (dialogInterface -> {
                            cr.ExitApp();
                        }), null);
                    });
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                cr.runOnUiThread(()->{
                    try {
                        // Message choice, for example: with no error body and a throwable whose
                        // message is "timeout", the alert shows "timeout"; with neither, it is
                        // empty.
                        String errorMessage = (errorResponse != null) ? errorResponse.getString("errorCode")
                                : ((throwable != null && throwable.getMessage() != null) ? throwable.getMessage() : "");
                        cr.showBaseAlertDialog(errorMessage, (dialogInterface -> {
                            cr.ExitApp();
                        }), null);
                    } catch (JSONException e) {
                        // If the error body lacks "errorCode", the app exits without showing a
                        // dialog.
                        Log.exceptionLog(this, "CheckConfInfoEx onFailure exception", e);
                        cr.ExitApp();
                    }
                });
            }
        };

        // Sends the JWT payload with the web params; results arrive only through responseHandler.
        if(!EvRequest.getInstance(cr).postJwtVerify(jsonData, webParam, responseHandler)) {
        }
    }

    /// 선택적 파일 다운로드를 위한 파일 정보를 저장한다.
    public LinkedList<SelectiveDocData> mSelectiveDocList = new LinkedList<SelectiveDocData>();  /// 다운로드 대상 파일 정보
    /**
     * Example: agenda names "a.pdf","b.pdf" into an empty list give ("",3), ("a.pdf",1),
     * ("b.pdf",1); names "*","a.pdf" give ("*",0), ("a.pdf",1) with no placeholder, because the
     * list is no longer empty.
     */
    private void parseDocDownloadData(JSONObject jData) throws JSONException
    {
        String fileName;
        // Without an "agenda" array the list is left unchanged.
        if (jData.has("agenda")) {
            JSONArray agendas = jData.getJSONArray("agenda");
            for (int i=0; i<agendas.length(); i++)
            {
                JSONObject agenda = agendas.getJSONObject(i);

                SelectiveDocData docData = new SelectiveDocData();
                // Names are decrypted only when the activity's web params report the EXTEND
                // encryption mode.
                if(cr.mWebParam.isEncryptionConfInfo() == EncryptMethodType.EXTEND.getValue())
                    fileName = SeedUtil.decryptByService(agenda.getString("fileName"));
                else
                    fileName = agenda.getString("fileName");
                if(fileName.equals("*")){
                    docData.title = fileName;
                    docData.reqType = 0;
                } else {
                    if(mSelectiveDocList.size() == 0) {
                        /// 목록의 첫 항목으로 명칭이 빈 문자열이고 reqType이 3인 항목을 추가한다.
                        SelectiveDocData firstDocData = new SelectiveDocData();
                        firstDocData.title = "";
                        firstDocData.reqType = 3;
                        mSelectiveDocList.add(firstDocData);
                    }
                    docData.title = fileName;
                    docData.reqType = 1;
                }
                mSelectiveDocList.add(docData);
            }
        }
    }

    /**
     * Index of the entry getNextDoc returns next; resetting to 0 walks the list again from the
     * start.
     */
    private int docDownloadIndex = 0;
    public void resetDocDownloadState() {
        docDownloadIndex = 0;
    }

    public boolean isDocDownloadDone() {
        // An empty list counts as done at once.
        return (docDownloadIndex == mSelectiveDocList.size()) ? true : false;
    }

    public SelectiveDocData getNextDoc() {
        // Returns the current entry and then advances; call only while isDocDownloadDone is false.
        return mSelectiveDocList.get(docDownloadIndex++);
    }
}
