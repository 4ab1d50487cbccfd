package com.valbetro.mvm.model.e;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        NoteBoardEventType.NOTE_BOARD_SOA,
        NoteBoardEventType.NOTE_BOARD_SOF,
        NoteBoardEventType.NOTE_BOARD_EOF,
        NoteBoardEventType.NOTE_BOARD_EOA
})
@Retention(RetentionPolicy.SOURCE)
public @interface NoteBoardEventType {
    int NOTE_BOARD_SOA = 0;    //알림판 전송 모드 시작
    int NOTE_BOARD_SOF = 1;    //알림판 전송 시작
    int NOTE_BOARD_EOF = 2;    //알림판 전송 마침
    int NOTE_BOARD_EOA = 3;    //알림판 전송 모드 마침
}
