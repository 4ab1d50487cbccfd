/*
 * Catalogues the extra files for the conference room by type. addMap and addCustomImage put each
 * entry into etc_all, keyed by its unsigned file ID, and into a map for its type. Most type maps
 * are keyed by fileOrder. isDownloadDone compares the catalogue size with downloadingCount, a
 * public counter that nothing here changes. The factory methods build avatar and sticker entries;
 * custom stickers get file IDs with the top bit set, which isCustomImage detects.
 */
package com.valbetro.mvm.activity.A300_ConfRoom;

import android.util.LongSparseArray;

import com.valbetro.common.MvConstants;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;

import java.io.File;

public class EtcFileManager {
    /*
     * server fileType :
     * 1 "금지어 설정"
     * 2 "배경 지정"
     * 3 "스티커"
     * 4 "스탬프"
     * 5 "효과음"
     * 6 "챗 이모티콘"
     * 7 "아바타"
     * */

    public LongSparseArray<EtcFileData> etc_all = new LongSparseArray<EtcFileData>();
    /**
     * Type maps are keyed by fileOrder, so two files of the same type with the same order replace
     * each other.
     */
    public LongSparseArray<EtcFileData> etc_back = new LongSparseArray<EtcFileData>();
    public LongSparseArray<EtcFileData> etc_sticker = new LongSparseArray<EtcFileData>();
    public LongSparseArray<EtcFileData> etc_stamp = new LongSparseArray<EtcFileData>();
    public LongSparseArray<EtcFileData> etc_sound_effect = new LongSparseArray<EtcFileData>();
    public LongSparseArray<EtcFileData> etc_chat_emoticon = new LongSparseArray<EtcFileData>();
    public LongSparseArray<EtcFileData> etc_avatar = new LongSparseArray<EtcFileData>();
    public LongSparseArray<EtcFileData> etc_video_substitute = new LongSparseArray<EtcFileData>();
    public LongSparseArray<EtcFileData> etc_tutorial = new LongSparseArray<EtcFileData>();

    // 사용자가 추가한 이미지
    public LongSparseArray<EtcFileData> etc_custom_avatar = new LongSparseArray<EtcFileData>();
    public LongSparseArray<EtcFileData> etc_custom_sticker = new LongSparseArray<EtcFileData>();

    /**
     * Only the last type-1 entry added is kept.
     */
    public EtcFileData etc_prohibited_word;

    // Downloading
    public boolean isDownloading = false;       // 다운로드 작업중/완료
    /**
     * Compared with the size of etc_all by isDownloadDone.
     */
    public int downloadingCount = 0;

    private A300_ConfRoomActivity cr;
    public EtcFileManager(A300_ConfRoomActivity _cr) {
        cr = _cr;
    }

    public void addMap(EtcFileData etcFileData) {

        // Every entry lands in etc_all, replacing any entry with the same ID. Types without a case
        // below are kept only there.
        etc_all.put(etcFileData.getfileID(), etcFileData);

        switch(etcFileData.fileType) {
            case 1: // 금지어 설정 : 파일아님
                etc_prohibited_word = etcFileData;
                break;
            case 2: // 배경 지정
                etc_back.put(etcFileData.fileOrder, etcFileData);
                break;
            case 3: // 스티커
                etc_sticker.put(etcFileData.fileOrder, etcFileData);
                break;
            case 4: // 스탬프
                etc_stamp.put(etcFileData.fileOrder, etcFileData);
                break;
            case 5: // 효과음
                etc_sound_effect.put(etcFileData.fileOrder, etcFileData);
                break;
            case 6: // 챗 이모티콘
                etc_chat_emoticon.put(etcFileData.fileOrder, etcFileData);
                break;
            case 7: // 아바타
                etc_avatar.put(etcFileData.fileOrder, etcFileData);
                break;
            case 10: // 비디오 대체이미지
                // Video substitutes are keyed by file ID, not by order, so entries with equal
                // orders can coexist.
                etc_video_substitute.put(etcFileData.getfileID(), etcFileData);
                break;
            case 12: // 튜토리얼 영상
                etc_tutorial.put(etcFileData.fileOrder, etcFileData);
                break;
            default:
                break;
        }

    }    public void addCustomImage(EtcFileData etcFileData) {
        // Only stickers and avatars get a custom map; other types are kept only in etc_all.
        etc_all.put(etcFileData.getfileID(), etcFileData);

        switch(etcFileData.fileType) {
            case 3: // 스티커
                etc_custom_sticker.put(etcFileData.fileOrder, etcFileData);
                break;
            case 7: // 아바타
                etc_custom_avatar.put(etcFileData.fileOrder, etcFileData);
                break;
            default:
                break;
        }
    }    public boolean isDownloadDone() {
        // Reads the size through the activity's manager but compares it with this object's
        // counter. An empty catalogue with a count of 0 counts as done.
        if(cr.mEtcFileManager.etc_all.size() == downloadingCount)
            return true;
        else
            return false;
    }
    public EtcFileData getEtcFileDataByFileId(long fileID) {
        // Returns null when the ID is absent; pass the masked, unsigned ID.
        return etc_all.get(fileID);
    }
    /**
     * Both the stored name and the path end in the decimal file ID.
     */
    public EtcFileData makeAvatarEtcFileData(long fileID, int fileOrder, String title) {
        EtcFileData etcFileData = new EtcFileData();
        etcFileData.setfileID(fileID);
        etcFileData.fileOrder = fileOrder;
        etcFileData.fileType = 7;
        etcFileData.orgFileName = String.valueOf(fileID);
        etcFileData.path = MvConstants.ETC_FILE_PATH + fileID;
        etcFileData.title = title;
        return etcFileData;
    }
    public EtcFileData makeStickerEtcFileData(int fileID, int fileOrder, boolean isCustom) {
        String PATH = (isCustom)? MvConstants.CUSTOM_STICKER_PATH :  MvConstants.ETC_FILE_PATH;
        EtcFileData etcFileData = new EtcFileData();
        // Custom IDs are offset by Integer.MIN_VALUE, e.g. 7 gives -2147483641, stored as
        // 2147483655 with bit 31 set. This keeps them apart from server IDs in etc_all while the
        // path and name still use the plain ID. It holds for non-negative IDs only.
        etcFileData.setfileID((isCustom)? (Integer.MIN_VALUE + fileID) : fileID);
        etcFileData.fileOrder = fileOrder;
        etcFileData.fileType = 3;
        etcFileData.orgFileName = String.valueOf(fileID);
        etcFileData.path = PATH + fileID;
        etcFileData.title = "";
        return etcFileData;
    }
    /**
     * Any type other than 3 falls back to the avatar folder. File.list returns bare names, or null
     * if the folder is missing or unreadable.
     */
    public String[] getCustomImageList(int fileType) {
        String PATH = MvConstants.CUSTOM_AVATAR_PATH;
        switch(fileType) {
            case 3: // 스티커
                PATH = MvConstants.CUSTOM_STICKER_PATH;
                break;
            case 7: // 아바타
                PATH = MvConstants.CUSTOM_AVATAR_PATH;
                break;
            default:
                break;
        }
        File fileList = new File(PATH);
        return fileList.list();
    }
    public boolean isCustomImage(long fileID) {
        // custom images carry the top bit of the 32-bit file ID
        if((fileID & 0xFFFFFFFFL) >>> 31 == 1)
            return true;
        else
            return false;
    }
}
