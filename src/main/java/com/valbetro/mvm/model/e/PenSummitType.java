/*
 * Names three submission contexts, live class, homework and exam, as the ints 0 to 2. SOURCE
 * retention means the annotation serves only lint and is gone after compiling.
 */
package com.valbetro.mvm.model.e;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        PenSummitType.LIVE_CLASS,
        PenSummitType.HOMEWORK  ,
        PenSummitType.EXAM      ,
})
@Retention(RetentionPolicy.SOURCE)
public @interface PenSummitType {
    int LIVE_CLASS = 0;
    int HOMEWORK   = 1;
    int EXAM       = 2;
}
