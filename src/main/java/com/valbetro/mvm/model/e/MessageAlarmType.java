/*
 * Defines alarm kinds as the separate bit values 1, 2, 4 and 8, which lint checks where this
 * annotation is used.
 */
package com.valbetro.mvm.model.e;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        MessageAlarmType.TOAST ,
        MessageAlarmType.POPUP ,
        MessageAlarmType.CHAT  ,
        MessageAlarmType.SOUND
})
@Retention(RetentionPolicy.SOURCE)
public @interface MessageAlarmType {
    // Each value has its own bit, so TOAST | SOUND gives 9 and each bit can be tested back with
    // AND. The IntDef has no flag = true, so lint accepts only single values.
    int TOAST = 1;
    int POPUP = 2;
    int CHAT  = 4;
    int SOUND = 8;
}
