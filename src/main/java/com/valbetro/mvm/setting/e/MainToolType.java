/*
 * Source-only annotation grouping integer codes for main drawing tools, numbered from zero.
 */
package com.valbetro.mvm.setting.e;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MainToolType {
    int PEN = 0;
    int HIGHLIGHT = 1;
    int ERASER_LINE = 2;
    /**
     * Equals the count of tool codes above.
     */
    int MAX_SIZE = 3;
}
