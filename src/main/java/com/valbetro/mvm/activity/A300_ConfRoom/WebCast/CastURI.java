/*
 * Gson-mapped cast request holding a URI string plus integer target, width, height and type values
 * read from matching JSON keys.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.WebCast;

import com.google.gson.annotations.SerializedName;

public class CastURI
{
    @SerializedName("uri")
    public String uri;

    @SerializedName("target")
    public int target = 0;

    @SerializedName("width")
    public int width = 0;

    @SerializedName("height")
    public int height = 0;

    @SerializedName("type")
    public int type;
}
