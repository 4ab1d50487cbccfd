/*
 * Holds one downloadable extra file as read by Gson from the server's field names, plus its local
 * download state and screen group. The file ID is read and written as an unsigned 32-bit value.
 */
package com.valbetro.mvm.activity.A300_ConfRoom;

import com.google.gson.annotations.SerializedName;

public class EtcFileData {
    @SerializedName("fileID")
    private long fileID;
    @SerializedName("fileGroupID")
    public int fileGroupID;
    @SerializedName("fileOrder")
    public int fileOrder;
    @SerializedName("fileType")
    public int fileType;

    @SerializedName("orgFileName")
    public String orgFileName;
    @SerializedName("path")
    public String path;
    @SerializedName("title")
    public String title;

    public int downloadState;

    // 화면그룹ID
    public int screenID;

    public long getfileID() {
        // Only the low 32 bits are kept, so an int ID that went negative is read as unsigned, e.g.
        // -2147483641 becomes 2147483655. Gson fills the field directly, so the mask is applied
        // here as well as in the setter.
        return fileID & 0xFFFFFFFFL;
    }

    public void setfileID(long fileID) {
        this.fileID = fileID & 0xFFFFFFFFL;
    }
}
