/*
 * Maps one board event message from JSON through Gson, carrying the event type, title, folder,
 * agenda key, file index, sizes and counts, zoom data, dimensions and rotation. Some fields, such
 * as width, height, isMyDoc and zoom_pos, have getters only, so they get their values only through
 * deserialization. Readers get UNKNOWN instead of null when the event type is missing.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.document.draw;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class BoardData {

	@SerializedName("eventType")
	private BoardEventType eventType;
	@SerializedName("sending")
	private int sending;
    @SerializedName("title")
    private String title; 
    @SerializedName("folder")
    private String folder; 
    @SerializedName("agenda")
    private String agenda;
    @SerializedName("dataLen")
    private int dataLen;
    @SerializedName("fileIndex")
    private int fileIndex;
    @SerializedName("zoom")
    private int zoom;
    /**
     * Kept as a raw JsonObject. Its inner keys are not read in this class, so whoever reads it
     * must parse it.
     */
    @SerializedName("zoom_pos")
    private JsonObject zoom_pos;
    /**
     * Defaults to 0 when the JSON omits the key, since Gson leaves unset fields at their initial
     * values.
     */
    @SerializedName("width")
    private int width = 0;
    @SerializedName("height")
    private int height = 0;
    @SerializedName("isMyDoc")
    private boolean isMyDoc;
    @SerializedName("fileType")
    private int fileType;
    @SerializedName("imageFileSize")
    private int imageFileSize;
    @SerializedName("fileCount")
    private int fileCount;
    @SerializedName("fileTotalSize")
    private int fileTotalSize;
    @SerializedName("rotateType")
    private int rotateType;
    

	public BoardEventType getEventType() {
    	// A missing eventType key, or a value that Gson leaves null, comes back as UNKNOWN, so
    	// callers can switch on the result without a null check.
    	if (eventType == null) return BoardEventType.UNKNOWN;
		return eventType;
	}
	public int getSending() {
		return sending;
	}
	public void setSending(int sending) {
		this.sending = sending;
	}
	public void setEventType(BoardEventType eventType) {
		this.eventType = eventType;
	}
	public int getFileTotalSize() {
		return fileTotalSize;
	}
	public void setFileTotalSize(int fileTotalSize) {
		this.fileTotalSize = fileTotalSize;
	}
	public int getFileCount() {
		return fileCount;
	}
	public void setFileCount(int fileCount) {
		this.fileCount = fileCount;
	}
	public int getImageFileSize() {
		return imageFileSize;
	}
	public void setImageFileSize(int imageFileSize) {
		this.imageFileSize = imageFileSize;
	}
	public int getFileType() {
		return fileType;
	}
	public void setFileType(int fileType) {
		this.fileType = fileType;
	}
	public boolean isMyDoc() {
		return isMyDoc;
	}
	public int getFileIndex() {
		return fileIndex;
	}
	public void setFileIndex(int fileIndex) {
		this.fileIndex = fileIndex;
	}
	public int getDataLen() {
		return dataLen;
	}
	public void setDataLen(int dataLen) {
		this.dataLen = dataLen;
	}
	
	public String getAgenda() {
		return agenda;
	}
	public void setAgenda(String agenda) {
		this.agenda = agenda;
	}

	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getFolder() {
		return folder;
	}
	public void setFolder(String folder) {
		this.folder = folder;
	}
	public int getZoom() {
		return zoom;
	}
	public void setzoom(int zoom) {
		this.zoom = zoom;
	}
	public JsonObject getZoom_pos() {
		return zoom_pos;
	}
	public int getWidth() {
		return width;
	}
	public int getHeight() {
		return height;
	}
	public void setRotateType(int rotateType) {
		// Accumulates rather than replaces; a message that arrives with rotateType 3 and is then
		// given +1 holds 4, and getRotateType returns 0.
		this.rotateType += rotateType;
	}
	public int getRotateType() {
		return rotateType%4;
	}
	@Override
	public String toString() {
		// Reflection prints every field, including the raw zoom_pos object, in JSON style.
		return ToStringBuilder.reflectionToString(this, ToStringStyle.JSON_STYLE);
	}    
}
