/*
 * Relays MRS-initiated MCU calls to MvLibManager and keeps the split-mode member list up to date
 * from extended commands. callMCU parses the received JSON into MrsParam, decrypts three fields
 * when the site or the encryption type requires it, and places the call. procExtCmd routes
 * incoming commands: 401 updates members through procUserData and notifies the listener, while 403
 * and 404 start or stop receive-video mode. The send methods build MvLibExtendMsg objects with the
 * same header fields and differ in command number and payload.
 */
package com.valbetro.mvm.activity.A300_ConfRoom;

import com.valbetro.android.common.util.Log;
import com.valbetro.common.MvConstants;
import com.valbetro.common.util.KISA_SEED.SeedUtil;
import com.valbetro.common.util.MVUtil;
import com.valbetro.mvlib.MvLibManager;
import com.valbetro.mvlib.model.MvLibExtendMsg;
import com.valbetro.mvm.activity.A000_Base.WebParam.WebParam;
import com.valbetro.mvm.activity.A300_ConfRoom.layout.LayoutInfo;
import com.valbetro.mvm.model.e.EncryptMethodType;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class McuManager {
    public MvLibManager mMvLibManager;
    public List<LayoutInfo> mMcuLayoutList;

    /**
     * Members keyed by userKey. A repeated key replaces the earlier entry, and the TreeMap keeps
     * the keys sorted for the rebuilt list.
     */
    private TreeMap<String, McuUser> mMcuUserMap = new TreeMap<>();
    /**
     * Replaced with a new list on every enter or leave, in userKey order. Holders of an earlier
     * reference keep a stale snapshot.
     */
    public List<McuUser> mMcuUserList = new ArrayList<>();

    public class McuUser {
        public String name;
        public String userKey;
        public int type;
        public String reservID;
        public String empNum;
    }

    public final int MCU_USER_TYPE_ENTER = 1; // 0 퇴장, 1 입장
    public final int MCU_USER_TYPE_LEAVE = 0; // 0 퇴장, 1 입장

    public McuManager(MvLibManager manager){
        mMvLibManager = manager;
    }

    /**
     * MRS 로부터 전달받은 파라미터
     */
    class MrsParam{

        public String cmd;
        public String displayName;
        public String uri;

        /**
         * MRS 연동 요청한 사원번호
         */
        public String empNum;

        public String reservID;
        public String mode;
    }

    /**
     * MRS 연동
     */
    public void callMCU(JSONObject data, WebParam reqConfWebParam) {
        // A NullPointerException raised anywhere in this sequence is only logged; if it occurs
        // before sendMucCall, no call is placed.
        try {
            MrsParam param = MVUtil.parseJsonData(data, MrsParam.class);

            // Decryption applies for site ID 11 or when the conference info uses the BASE or
            // EXTEND encryption type; otherwise the fields are sent as received.
            if ((MvConstants.SITE_ID() == 11)
                    || (reqConfWebParam.isEncryptionConfInfo() == EncryptMethodType.BASE.getValue())
                    || (reqConfWebParam.isEncryptionConfInfo() == EncryptMethodType.EXTEND.getValue())) {
                param.displayName = SeedUtil.decryptByService(param.displayName);
                param.uri = SeedUtil.decryptByService(param.uri);
                param.empNum = SeedUtil.decryptByService(param.empNum);
            }

            mMvLibManager.sendMucCall(param.displayName, param.uri, 65535, param.reservID, param.empNum, param.mode);
        } catch (NullPointerException e){
            Log.exceptionLog(this, "callMCU", e);
        }
    }

    public interface McuListener{
        void notifyMcuUserList();
        void stopRecvVideoMode();
        void startRecvVideoMode();
    }

    public void procExtCmd(MvLibExtendMsg extMessage, McuListener listener) {
        Log.d("SHMV", "McuManager:procExtCmd === mSendUserIndex:" + extMessage.mSendUserIndex + " " + "mExtCMD:" + extMessage.mExtCMD + " " + "mStrData:" + extMessage.mStrData);
        // Commands other than 401, 403 and 404 are ignored. A null listener still lets 401 update
        // the member list.
        switch (extMessage.mExtCMD) {
            case 401:
                procUserData(extMessage.mStrData);
                if (listener != null) listener.notifyMcuUserList();
                break;
            case 403:
                if (listener != null) listener.startRecvVideoMode();
                break;
            case 404:
                if (listener != null) listener.stopRecvVideoMode();
                break;
        }
    }

    //--- 분할모드의 멤버리스트를 처리한다. ---
    public void procUserData(String pStr) {
        try {
            JSONObject jsonObject = new JSONObject(pStr);
            JSONArray dataArray= jsonObject.getJSONArray("data");
            for (int i = 0; i < dataArray.length(); ++i) {
                JSONObject roomObject = dataArray.getJSONObject(i);
                McuUser user = MVUtil.parseJsonData(roomObject, McuUser.class);
                // Type 1 adds the member; any other type, not only the 0 leave value, removes the
                // member by userKey.
                if (user.type == MCU_USER_TYPE_ENTER) {
                    enterUser(user);
                } else {
                    leaveUser(user);
                }
            }

        } catch (JSONException ex) {
            Log.exceptionLog(this, "procUserData", ex);
        }
    }

    public boolean enterUser(McuUser pUser) {
        try {
            // A TreeMap with natural ordering throws NullPointerException on a null userKey, so
            // such a user is rejected with false.
            mMcuUserMap.put(pUser.userKey, pUser);
            mMcuUserList = new ArrayList<>(mMcuUserMap.values());
            return true;
        } catch (NullPointerException e) {
            Log.exceptionLog(this, "enterUser", e);
            return false;
        }
    }

    public boolean leaveUser(McuUser pUser) {
        try {
            // Removing an absent key leaves the map unchanged but still rebuilds the list and
            // returns true; a null key fails as in enterUser.
            mMcuUserMap.remove(pUser.userKey);
            mMcuUserList = new ArrayList<>(mMcuUserMap.values());
            return true;
        } catch (NullPointerException e) {
            Log.exceptionLog(this, "leaveUser", e);
            return false;
        }
    }

    public void changeMyLayout(int pIndex, int sendUserIndex) {
        // 분할순서가 0부터 시작일 수 있으므로 값 보정
        int index = pIndex;
        // Indexes of 100 or more are shifted down by 100, so 103 becomes 3, while values under 100
        // are sent unchanged.
        if (index >= 100){
            index = index - 100;
        }

        // Uses the same header fields as the other senders; command 402 carries the layout index
        // as text.
        MvLibExtendMsg pExtend = new MvLibExtendMsg();
        pExtend.mExcept = true;
        pExtend.mCastType = 0;
        pExtend.mSave = false;
        pExtend.mString = true;
        pExtend.mRecvType = 65535;
        pExtend.mSendUserIndex = sendUserIndex;
        pExtend.mExtCMD = 402;
        pExtend.mStrData = index+"";

        Log.d("SHMV", "McuManager:changeMyLayout: "+pExtend.mExtCMD+" , "+ pExtend.mStrData);

        mMvLibManager.sendCmdExtend(pExtend);
    }


    /**
     * 현재 레이아웃이 분할 On 상태일때 분할 Layout 리턴
     */
    public static List<LayoutInfo> getMCULayout(List<LayoutInfo> layoutList) {
        // Keeps only the layouts with layoutType 2, in input order. An empty input gives an empty
        // list.
        List<LayoutInfo> mcuLayoutList = new ArrayList<>();
        for (LayoutInfo layoutInfo:layoutList) {
            if (layoutInfo.layoutType == 2) {
                mcuLayoutList.add(layoutInfo);
            }
        }

        return mcuLayoutList;
    }

    public void sendMCUPassword(String pw, int sendUserIndex) {
        MvLibExtendMsg pExtend = new MvLibExtendMsg();
        pExtend.mExcept = true;
        pExtend.mCastType = 0;
        pExtend.mSave = false;
        pExtend.mString = true;
        pExtend.mRecvType = 65535;
        pExtend.mSendUserIndex = sendUserIndex;
        // The password travels as the string payload of command 400, and only the command number
        // is logged.
        pExtend.mExtCMD = 400;
        pExtend.mStrData = pw;

        Log.d("SHMV", "McuManager:sendMCUPassword: "+pExtend.mExtCMD);
        mMvLibManager.sendCmdExtend(pExtend);
    }

    /**
     * 분할 컨퍼런스에서 공유 시작/중지 시 참가자들의 수신뷰포트 변경을 위한 Command 발송
     * @param start true : 공유 시작, false : 공유 중지
     */
    public void sendShareMCUBFCP(boolean start, int sendUserIndex) {
        // mString is false because no text payload is set. Start sends 403 and stop sends 404, the
        // same codes procExtCmd handles for receive-video mode.
        MvLibExtendMsg pExtend = new MvLibExtendMsg();
        pExtend.mExcept = true;
        pExtend.mCastType = 0;
        pExtend.mSave = false;
        pExtend.mString = false;
        pExtend.mRecvType = 65535;
        pExtend.mSendUserIndex = sendUserIndex;
        pExtend.mExtCMD = start ?
                403 :
                404;

        Log.d("SHMV", "McuManager:sendShareMCUBFCP: "+pExtend.mExtCMD);
        mMvLibManager.sendCmdExtend(pExtend);
    }
}
