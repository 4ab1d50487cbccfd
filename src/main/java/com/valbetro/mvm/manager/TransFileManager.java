/*
 * Tracks a conference room's file transfers by file ID and finishes downloads by renaming. addFile
 * records an entry; downCompleted renames the downloaded file from its ID-based name to the
 * original name; the cancel and fail handlers drop the entry. Callbacks get an int ID while the
 * map is keyed by Long.
 */
package com.valbetro.mvm.manager;

import com.valbetro.common.util.FileTransmitUtil;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.mvm.model.TransFileListData;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class TransFileManager
{
    private A300_ConfRoomActivity cr;
    public FileTransmitUtil mFileTransmitUtil;
    /**
     * Keyed by fileID; a second entry with the same ID replaces the first.
     */
    public Map<Long, TransFileListData> transFileMap = new HashMap<Long, TransFileListData>();
    public TransFileManager(A300_ConfRoomActivity cr)
    {
        this.cr = cr;
        mFileTransmitUtil = new FileTransmitUtil(cr);
    }

    public void addFile(TransFileListData transFileListData)
    {
        transFileMap.put(transFileListData.fileID, transFileListData);
    }

    /**
     * 파일 다운로드 완료 - fileID 로 저장된 파일명을 원래 파일명으로 변경<br>
     * @param fileID
     */
    public void downCompleted(int fileID)
    {
        // The key must be a Long; an Integer key never equals a Long, so the lookup would miss.
        TransFileListData listData = transFileMap.get(Long.valueOf(fileID));
        if(listData == null) return;

        File file = new File(listData.path);
        if(!file.exists()) return;

        // Only the last path part of the original name is used, so "x/../a.txt" becomes "a.txt".
        String orgName = fileNameOnly(listData.orgFileName);
        if(orgName == null) return;

        // Only the file name part is changed, so id digits in directory names stay as they are.
        // For id 12, "/d/12/12" becomes "/d/12/a.txt".
        String destPath = new File(file.getParentFile(), file.getName().replace(String.valueOf(listData.fileID), orgName)).getPath();
        File destFile = new File(destPath);
        File srcDir = file.getAbsoluteFile().getParentFile();
        File destDir = destFile.getAbsoluteFile().getParentFile();
        // The rename goes ahead only when the destination stays in the source's directory.
        if(srcDir == null || !srcDir.equals(destDir)) return;
        file.renameTo(destFile);
    }

    /**
     * Returns the part after the last '/' or '\\', so "dir\\b.pdf" gives "b.pdf". Null, empty, "."
     * and ".." give null, which stops the rename.
     */
    private static String fileNameOnly(String name)
    {
        if(name == null) return null;
        int idx = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
        String result = name.substring(idx + 1);
        if(result.isEmpty() || result.equals(".") || result.equals("..")) return null;
        return result;
    }

    /**
     * An unknown ID has no effect; the same holds for the other remove handlers.
     */
    public void downCanceled(int fileID)
    {
        transFileMap.remove(Long.valueOf(fileID));
    }

    public void downFailed(int fileID)
    {
        transFileMap.remove(Long.valueOf(fileID));
    }

    /**
     * 파일 업로드 완료 <br>
     * @param fileID
     */
    public void uploadCompleted(int fileID)
    {
        TransFileListData listData = transFileMap.get(Long.valueOf(fileID));
        if(listData == null) return;
        int[] files = new int[cr.mFileTargetUserList.size()];
        for(int i = 0; i < cr.mFileTargetUserList.size(); i++)
            files[i] = cr.mFileTargetUserList.get(i).getUserIndex();
    }

    public void uploadCanceled(int fileID)
    {
        transFileMap.remove(Long.valueOf(fileID));
    }

    public void uploadFailed(int fileID)
    {
        transFileMap.remove(Long.valueOf(fileID));
    }
}
