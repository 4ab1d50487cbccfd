/*
 * Holds the per-id settings of one message box, filled by MessageBoxManager from the option string
 * or defaults and read by MessageBoxDialog when it is set up, shown and dismissed.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.MessageBox;

public class MessageBoxInfo
{
    public static final int SHOW_TYPE_STRING = 0;
    public static final int SHOW_TYPE_TEXT = 1;
    public int id;
    public int alarmType;  //알람 타입
    /**
     * Seconds before auto-dismiss; 0 or below means none.
     */
    public int autoHideSec = 0;
    /**
     * When true, the manager builds a new dialog per request instead of reusing one.
     */
    public boolean overlap = false;
    public boolean showNeverSeeAgainBtn = false;
    public int dialogBtnType = 1;  // 확인버튼문구 타입
    public int dialogDefaultAction = 1; //디폴트동작
    public String soundFileId = ""; //효과음 파일명

    public boolean isShow = false;//보여지고있는지 아닌지

    /**
     * 메세지 입력창 팝업 구분자
     */
    public int showType = SHOW_TYPE_STRING;

    /**
     * 다시보지 않기 체크 여부
     */
    public boolean hide = false;

    public MessageBoxInfo()
    {

    }

    @Override
    public String toString()
    {
        // Leaves out showType, hide, isShow and the dialog button fields.
        return "MessageBoxInfo{" +
                "id=" + id +
                ", alarmType=" + alarmType +
                ", autoHideSec=" + autoHideSec +
                ", overlap=" + overlap +
                ", showNeverSeeAgainBtn=" + showNeverSeeAgainBtn +
                ", soundFileId='" + soundFileId + '\'' +
                '}';
    }
}
