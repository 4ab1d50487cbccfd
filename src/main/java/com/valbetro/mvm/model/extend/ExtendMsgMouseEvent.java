/*
 * Builds an extended message with command 200 that carries one mouse event, packed into an 18-byte
 * binary payload. The constructor sets the routing fields inherited from MvLibExtendMsg, and
 * setBinData then fills mBinData. Each call replaces the payload with a fresh array.
 */
package com.valbetro.mvm.model.extend;

import com.valbetro.common.util.WinDataUtil;
import com.valbetro.mvlib.model.MvLibExtendMsg;

public class ExtendMsgMouseEvent extends MvLibExtendMsg {
    /**
     * None of these constants is read inside this class.
     */
    public static final int WM_MOUSEMOVE = 0x200;       //마우스 이동
    public static final int WM_LBUTTONDOWN = 0x201;     //왼쪽 버튼을 누른 상태
    public static final int WM_LBUTTONUP = 0x202;       //왼쪽 버튼이 해제
    public static final int WM_LBUTTONDBLCLK = 0x203;   //왼쪽 버튼 더블 클릭
    public static final int WM_RBUTTONDOWN = 0x204;     //오른쪽 버튼을 누른 상태
    public static final int WM_RBUTTONUP = 0x205;       //오른쪽 버튼이 해제
    public static final int WM_RBUTTONDBLCLK = 0x206;   //오른쪽 버튼 더블 클릭
    public static final int WM_LBUTTONBLCLK = 0x207;    //왼쪽 버튼 클릭
    public static final int WM_RBUTTONBLCLK = 0x208;    //오른쪽 버튼 클릭
    public static final int WM_MOUSEHWHEEL = 0x20E;     //수평으로 휠 이동

    /**
     * Four 16-bit values (8 bytes), two 32-bit values (8 bytes) and one 16-bit value (2 bytes)
     * give 18.
     */
    private final int BINALY_SIZE = 18;

    public ExtendMsgMouseEvent(int recvType, int sendUserIndex) {
        mCastType = 0;
        mRecvType = recvType;
        mSendUserIndex = sendUserIndex;
        mExtCMD = 200;
    }

    /**
     * Layout: x at bytes 0-1, y at 2-3, width at 4-5, height at 6-7, dwFlags at 8-11, mouseData at
     * 12-15 and bAbsolute at 16-17. Each value's bytes are copied in the reverse of the order
     * getWinBytes returns them. So getWinBytes must return at least 2 bytes for 16 and at least 4
     * for 32.
     */
    public void setBinData(int nX, int nY, int nWidth, int nHeight, int dwFlags, int mouseData, int bAbsolute) {
        byte []binData =  new byte[BINALY_SIZE];
        byte []b_temp;

        // 16: WORD, 32: DWORD (bit 크기)
        b_temp = WinDataUtil.getWinBytes(16, nX);
        binData[0] = b_temp[1];
        binData[1] = b_temp[0];
        b_temp = WinDataUtil.getWinBytes(16, nY);
        binData[2] = b_temp[1];
        binData[3] = b_temp[0];
        b_temp = WinDataUtil.getWinBytes(16, nWidth);
        binData[4] = b_temp[1];
        binData[5] = b_temp[0];
        b_temp = WinDataUtil.getWinBytes(16, nHeight);
        binData[6] = b_temp[1];
        binData[7] = b_temp[0];
        b_temp = WinDataUtil.getWinBytes(32, dwFlags);
        binData[8] = b_temp[3];
        binData[9] = b_temp[2];
        binData[10] = b_temp[1];
        binData[11] = b_temp[0];
        b_temp = WinDataUtil.getWinBytes(32, mouseData);
        binData[12] = b_temp[3];
        binData[13] = b_temp[2];
        binData[14] = b_temp[1];
        binData[15] = b_temp[0];
        b_temp = WinDataUtil.getWinBytes(16, bAbsolute);
        binData[16] = b_temp[1];
        binData[17] = b_temp[0];

        mBinData = binData;
    }
}
