/*
 * Names four file kinds as the ints 1 to 4. The IntDef lets lint flag any other int passed where
 * this type is expected, and SOURCE retention keeps it out of compiled classes.
 */
package com.valbetro.mvm.model.e;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({
        TransportFileType.FACE_TO_FACE_IMAGE ,
        TransportFileType.USER_VIDEO_IMAGE ,
        TransportFileType.ROOM_CHAT_CTNT ,
        TransportFileType.FACE_TO_FACE_IMAGE_WITH_AI
})
@Retention(RetentionPolicy.SOURCE)
public @interface TransportFileType {
    int FACE_TO_FACE_IMAGE = 1;
    int USER_VIDEO_IMAGE = 2;
    int ROOM_CHAT_CTNT = 3;
    int FACE_TO_FACE_IMAGE_WITH_AI = 4;
}
