/*
 * Builds system picker intents for images, documents, the camera, video and audio, and handles
 * their results for the conference room activity. Each activityResultWith method turns the
 * returned URI into a path and passes it to the activity's managers. Picked files start a transfer
 * to the listed users, and images are re-encoded when needed before rotateImage. Documents go to
 * server conversion or to convertPdf, while video and audio start media sharing. DOC_FILE_TYPE is
 * the shared table of extensions and MIME types: it narrows the document picker and decides which
 * document results are accepted.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.document.files;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.SparseArray;

import androidx.core.content.FileProvider;

import com.valbetro.android.common.util.Log;
import com.valbetro.android.common.util.TraceLog;
import com.valbetro.common.MvConstants;
import com.valbetro.common.util.FilePathUtil;
import com.valbetro.common.util.FileTransmitUtil;
import com.valbetro.common.util.ImageUtil;
import com.valbetro.common.util.MVUtil;
import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A000_BaseActivity;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.mvm.model.TransFileListData;
import com.valbetro.mvm.model.VideoQualityInfoItem;
import com.valbetro.mvm.model.user.ConfUser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class FileIntentManager {
	/**
	 * Target size passed to resizeScaleImage when a custom avatar image is scaled.
	 */
	private static final int CUSTOM_IMAGE_MIN_SIZE = 640;
    /**
     * Request codes for the pickers; each value is distinct, so a result can be matched to the
     * picker that produced it.
     */
    public static final int REQUEST_CODE_CONTENT_PICKER_IMAGE               = 200;
    public static final int REQUEST_CODE_CONTENT_PICKER_DOC                 = 201;
    public static final int REQUEST_CODE_CONTENT_PICKER_CAMERA              = 202;
    public static final int REQUEST_CODE_CONTENT_PICKER_CAMERA_WITH_MODE    = 203;
    public static final int REQUEST_CODE_CONTENT_PICKER_VIDEO               = 210;
	public static final int REQUEST_CODE_CONTENT_PICKER_AUDIO               = 211;
    public static final int REQUEST_CODE_CONTENT_PICKER_FILE                = 220;

    public static final int REQUEST_CODE_CONTENT_PICKER_CUSTOM_AVATAR_IMAGE = 301;
	/**
	 * Largest file name that resizeName returns, extension and dot included.
	 */
	public static final int FILE_NAME_LENGTH = 30;

	/**
	 * Maps group indexes 0 to 5 to tables of lowercase extensions and MIME types. getDocIntent
	 * looks groups up by key with get(i), while activityResultWithDOC walks every group by
	 * position with valueAt.
	 */
	public  static  final SparseArray<Map<String,String>> DOC_FILE_TYPE;
	static {
		DOC_FILE_TYPE =    new SparseArray<Map<String,String>>();

		Map<String,String> mimeMap = new HashMap<String,String>();
		mimeMap.put("ppt","application/vnd.ms-powerpoint");
		mimeMap.put("pot","application/vnd.ms-powerpoint");
		mimeMap.put("pps","application/vnd.ms-powerpoint");
		mimeMap.put("pptx","application/vnd.openxmlformats-officedocument.presentationml.presentation");
		mimeMap.put("pptm","application/vnd.ms-powerpoint.presentation.macroEnabled.12");
		mimeMap.put("ppsx","application/vnd.openxmlformats-officedocument.presentationml.slideshow");
		DOC_FILE_TYPE.put(0, mimeMap);  //Power_Point

		mimeMap = new HashMap<String,String>();
		mimeMap.put("doc" , "application/msword");
		mimeMap.put("docx" , "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
		mimeMap.put("docm" , "application/vnd.ms-word.document.macroEnabled.12");
		DOC_FILE_TYPE.put(1, mimeMap);  //Word

		mimeMap = new HashMap<String,String>();
		mimeMap.put("xls","application/vnd.ms-excel");
		mimeMap.put("xlsx","application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
		mimeMap.put("xlsm","application/vnd.ms-excel.sheet.macroEnabled.12");
		DOC_FILE_TYPE.put(2, mimeMap); //Excel

		mimeMap = new HashMap<String,String>();
		mimeMap.put("pdf" , "application/pdf");
		DOC_FILE_TYPE.put(3, mimeMap);  //PDF

		mimeMap = new HashMap<String,String>();
		mimeMap.put("hwp" , "application/x-hwp");
		DOC_FILE_TYPE.put(4, mimeMap);  //HWP

		mimeMap = new HashMap<String,String>();
		mimeMap.put("txt" , "text/plain");
		mimeMap.put("bat" , "application/bat");
		mimeMap.put("ini" , "text/plain");
		mimeMap.put("h" , "text/plain");
		mimeMap.put("cpp" , "text/plain");
		DOC_FILE_TYPE.put(5, mimeMap);  //TEXT
	}
    /**
     * Asks the document picker for one local file of any type. The initial Download location and
     * the advanced flag are added only on API 26 and above, where EXTRA_INITIAL_URI exists.
     */
    public static Intent getFileIntent(){
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        Uri uri = Uri.parse("content://com.android.externalstorage.documents/document/primary%3ADownload");

        intent.setType("*/*"); //선택할 파일의 타입을 지정
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE,false); //다중 선택 허용(true) 비허용(false)
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true); //선택할 파일의 소스를 내부 플래시로 제한 (구글 드라이브등 클라우드 사용을 제한둠) (true 기기 내부)
        if (Build.VERSION.SDK_INT >= 26) {
            intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri);
			intent.putExtra("android.content.extra.SHOW_ADVANCED",true);
        }
        return intent;
    }

	public static Intent getImageIntent(){
		Intent imageIntent = new Intent(Intent.ACTION_PICK);
		imageIntent.setType("image/*");
		return imageIntent;
	}

    public static Intent getDocIntent(List<Integer> docConvertType){

		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
		Uri uri = Uri.parse("content://com.android.externalstorage.documents/document/primary%3ADownload");


      	intent.setType("*/*"); //선택할 파일의 타입을 지정 (FileIntentManager DOC_FILE_TYPE 리스트에 있는 형식만 선택가능)

		List<String> mimeTypes = new LinkedList<String>();
		String[] mimeTypeStr;

		// Group i is added when its entry equals 4, and group 3 is added whenever the list has at
		// least four entries. For example, [0, 4, 0, 0] adds the group at index 1 and the group at
		// index 3.
		for (int i = 0; i < docConvertType.size(); i++) {
			if (docConvertType.get(i) == 4 ||  i == 3) {
				Map<String, String> docType = DOC_FILE_TYPE.get(i);
				for (Map.Entry<String, String> entry : docType.entrySet()) {
					mimeTypes.add(entry.getValue());
				}
			}
		}
		mimeTypeStr = mimeTypes.toArray(new String[0]);
		intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypeStr);
		intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE,false); //다중 선택 허용(true) 비허용(false)
		intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true); //선택할 파일의 소스를 내부 플래시로 제한 (구글 드라이브등 클라우드 사용을 제한둠) (true 기기 내부)
		if (Build.VERSION.SDK_INT >= 26) {
			intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri);
			intent.putExtra("android.content.extra.SHOW_ADVANCED",true);
		}
		return intent;
    }

    /**
     * The camera writes its full-size image to filename through a FileProvider URI. getUriForFile
     * throws IllegalArgumentException if that file is not under a path the provider is set up to
     * share.
     */
    public static Intent getCameraIntent(Context context, String filename){
        Intent integer = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        integer.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, MvConstants.FILE_PROVIDER_NAME, new File(filename)));
        return integer;
    }
    /**
     * Picks an item from the external video store; getAudioIntent below does the same for audio.
     */
    public static Intent getVideoIntent(){
        Intent mediaIntent = new Intent("android.intent.action.PICK");
        mediaIntent.setData(android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
		return mediaIntent;
    }

	public static Intent getAudioIntent() {
		Intent mediaIntent = new Intent("android.intent.action.PICK");
		mediaIntent.setData(android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
		return mediaIntent;
	}

	/**
	 * Returns without doing anything when there is no picked URI, no current user or no
	 * recipients. Otherwise it starts a transfer, records it in mTransFileManager, and only after
	 * that sets up the send direction.
	 */
	public static void activityResultWithFile(A300_ConfRoomActivity cr, Intent data, ArrayList<ConfUser> userList) {
		if (data == null || data.getData() == null || cr.me() == null || userList == null || userList.size() == 0)
			return;

		int sdkVersion = Build.VERSION.SDK_INT;
		boolean isNewVersion = false;
		boolean isDrive = false;
		if (sdkVersion < Build.VERSION_CODES.KITKAT) {
			isNewVersion = false;
		} else {
			isNewVersion = true;
		}

		// The path can be null for a drive document; such a document still continues with a null
		// path, while any other null path stops here.
		String fileName = FilePathUtil.getFileName(cr, data.getData());
		String path = FilePathUtil.getPath(cr, data.getData());
		if (isNewVersion && A000_BaseActivity.isDriveDocument(data.getData()))
			isDrive = true;

		Log.d("FilePathUtils", "File - : " + path);

		if (path == null && isDrive == false) {
			return;
		}

		// User indexes are copied in the same order as userList.
		int[] destUserIndex = new int[userList.size()];
		for (int i = 0; i < userList.size(); i++) {
			destUserIndex[i] = userList.get(i).getUserIndex();
		}

		//파일 업로드
		long fileID = cr.mMvLibManager.sendTransFileStartInfo(path, fileName, destUserIndex);

		//TransFileData 생성하여  TransFileManager 에 추가
		TransFileListData transFileData = new TransFileListData();
		// The ID returned by sendTransFileStartInfo ties this record to the transfer that was just
		// started.
		transFileData.fileID = fileID;
		transFileData.uploadUserIndex = cr.me().getUserIndex();
		transFileData.orgFileName = fileName;
		transFileData.path = path;
		cr.mTransFileManager.addFile(transFileData);

		// Runs after addFile, so the record is already registered when the transmit settings are
		// set up.
		cr.mTransFileManager.mFileTransmitUtil.initSettings(transFileData, FileTransmitUtil.Direction.SEND);
	}

	/**
	 * Re-encodes the picked image as a JPEG only when its MIME type is unknown or PNG, and scales
	 * it down if its pixel count is over the option limit. In every case that returns normally, it
	 * passes the file to use and the original path to rotateImage.
	 */
	public static void activityResultWithImage(A300_ConfRoomActivity cr, Intent data) {
		if (data == null)
			return;

		int sdkVersion = Build.VERSION.SDK_INT;
		boolean isNewVersion = false;
		boolean isDrive = false;

		if (sdkVersion < Build.VERSION_CODES.KITKAT) {
			isNewVersion = false;
		} else {
			isNewVersion = true;
		}

		String fileName;
		String path = FilePathUtil.getPath(cr, data.getData());
		String resultFileName = path;

		if (isNewVersion && A000_BaseActivity.isDriveDocument(data.getData()))
			isDrive = true;

		Log.d("FilePathUtils", "File - : " + path);

		if (path == null && isDrive == false) {
			return;
		}

		// With inJustDecodeBounds set, decodeFile fills only outMimeType and the image size and
		// allocates no pixels.
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);

		// mimeType이 없거나 png 인 경우 JPEG 로 다시 저장
        if (opts.outMimeType == null
			|| (
				!opts.outMimeType.equals("image/gif") &&
				!opts.outMimeType.equals("image/jpeg") &&
				!opts.outMimeType.equals("image/jpg") &&
				!opts.outMimeType.equals("image/bmp") &&
				opts.outMimeType.equals("image/png")
			)) {
			// The test above is true only when the MIME type is null or exactly image/png; a PNG
			// also passes all the other comparisons. JPEG, GIF, BMP and any other known type skip
			// this block and keep the original path.
			opts.inJustDecodeBounds = false;

			Bitmap srcImg = null;

			// A drive document has no file path, so its bitmap is read through the content
			// resolver instead.
			if (isDrive) {
				srcImg = A000_BaseActivity.getDriveImagePath(cr.getContentResolver(), data.getData());
			} else {
				srcImg = BitmapFactory.decodeFile(path, opts);
			}

			if (srcImg == null) {
				return;
			}

			//이미지 크기 제한
			if (srcImg.getWidth() * srcImg.getHeight() > cr.mOptionManager.option.mDocImageSize) {
				// The limit is on the pixel count: a 4000 x 3000 image has 12,000,000 pixels, and
				// that number is compared with mDocImageSize.
				srcImg = ImageUtil.resizeScaleImage(srcImg, cr.mOptionManager.option.getDocImagePixelSize());
			}

			// The copy is named after the current time in milliseconds, with no extension. From
			// here resultFileName points to the copy while path still holds the original.
			fileName = MvConstants.AGENDA_FILE_PATH + System.currentTimeMillis() ;
			resultFileName = fileName;
			File f = new File(fileName);
			FileOutputStream fos = null;
			try {
				f.createNewFile();
				fos = new FileOutputStream(f);
				srcImg.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			} catch (IOException e) {
				// If the write fails, the error is only logged and resultFileName still names the
				// new file.
				Log.exceptionLog(FileIntentManager.class.getName(),"activityResultWithImage",e);
			} finally {
				MVUtil.safeClose(fos);
			}
		}

		// Gets the re-encoded copy (or the original path) first, then the original path, with
		// false for the last flag.
		cr.rotateImage(resultFileName, path, false);
	}

    /**
     * Sends supported documents for conversion, or converts a PDF locally with convertPdf. Shows a
     * not-supported alert when nothing handles the file.
     */
    public static void activityResultWithDOC(A300_ConfRoomActivity cr,Intent data){
        if (data == null)
            return;

        String path = FilePathUtil.getPath(cr,data.getData());
        Log.d("FilePathUtils", "File - : " + path);

        if (path == null){
            return;
        }

		// The name is the last path segment, and the type is the text after its last dot, in
		// lowercase. For example, "/x/Report.Final.PPTX" gives "pptx"; a name with no dot uses the
		// whole name as its type.
		String[] pathDetail = path.split("/");
		String fileName    = pathDetail[pathDetail.length-1];
		String[] fileDetail = fileName.split("\\.");
		String fileType    = fileDetail[fileDetail.length-1];
		fileType = fileType.toLowerCase();
		fileName = resizeName(fileName);

		boolean bShow_FIle_Type_Not_Supported_Popup = true;

		// Non-PDF files, and PDFs when mDocConvertType.get(3) equals 4, are checked against the
		// table. Every other PDF takes the local convertPdf branch.
		if (!fileType.equals("pdf") || cr.mOptionManager.option.mDocConvertType.get(3)==4) {
			// Each extension appears in just one group, so sendDocConvertFile runs at most once
			// even though break only leaves the inner loop.
			for (int i = 0; i < DOC_FILE_TYPE.size(); i++) {
				Map<String,String> docType = DOC_FILE_TYPE.valueAt(i);

				for (Map.Entry<String,String> entry: docType.entrySet()) {
					if (fileType.equals(entry.getKey())) {
						cr.mMvLibManager.sendDocConvertFile(path,fileName);
						bShow_FIle_Type_Not_Supported_Popup = false;
						break;
					}
				}
			}
		} else {
			try {

				// Dialog changes are posted with runOnUiThread so they run on the UI thread, and
				// the dialog is set to FILES mode before it is shown.
				cr.runOnUiThread(() -> {
					cr.ui.mDataUpDownDialog.setMessage(cr.getString(R.string.LANG_MSG_UPLOAD_FILE));
					cr.ui.mDataUpDownDialog.setType(DataUpDownDialog.FileType.FILES);
					cr.ui.mDataUpDownDialog.show();
				});

				fileName = resizeName(fileName);

				bShow_FIle_Type_Not_Supported_Popup = false;
				cr.convertPdf(path,fileName);
			} catch (NullPointerException e) {
				Log.exceptionLog(FileIntentManager.class.getName(),"activityResultWithPDF",e);
			}
		}

		// Reached with the flag still set only when a non-PDF extension matched nothing in the
		// table.
		if (bShow_FIle_Type_Not_Supported_Popup) {
			cr.showBaseAlertDialog(cr.getString(R.string.LANG_MSG_NOT_SUPPORTED_FILE));
		}
    }

    /**
     * The camera already wrote to fileName, so the same name is given as both the result and the
     * source.
     */
    public static void activityResultWithCamera(A300_ConfRoomActivity cr,String fileName,boolean modifyReso) {
        cr.rotateImage(fileName,fileName,modifyReso);
    }

    /**
     * Handles only content URIs. It reads the DATA column of the first row to get the real path
     * and name, and accepts only the mp4 extension.
     */
    public static void activityResultWithVideo(A300_ConfRoomActivity cr,Intent data){
        if(cr.me() == null)
            return;

        Uri selectedVideoPath=data.getData();

        if (selectedVideoPath.getScheme().toString().compareTo("content")==0) {
            Cursor cursor = cr.getContentResolver().query(selectedVideoPath, null, null, null, null);

            String file_name;
            String file_path;
            if (cursor.moveToFirst()) {
                Uri selectedVideoURI = Uri.parse(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)));
                file_name = selectedVideoURI.getLastPathSegment().toString();
                file_path = selectedVideoURI.getPath();

                String extension = "";
                String[] fileDetail = file_name.split("\\.");
                extension    = fileDetail[fileDetail.length-1];
                extension = extension.toLowerCase();

                // The frame rate and bit rate come from the quality info for the current mode,
                // parsed from strings, and are passed with 50 and the repeat flag.
                if(extension.equals("mp4") == true){
                    Log.d("File Name :", file_name + "file_path : " + file_path);

                    // Video 재생을 위한 Setting 설정
                    VideoQualityInfoItem ui = cr.ui.mSettingLayerAdt.mQualityAdt.getVideoQualtyInfo(cr.mMode);

                    // 권한이 없는 사람이 재생중인경우 stop하고 시작
                    if(cr.mMediaState == 2 && cr.mMediaSharingInfo.userIndex != cr.me().getUserIndex()){ // 현재 영상이 플레이중이면서 내가 권한이 없는경우

                        // When mMediaState is 2 and another user is sharing, sharing is stopped
                        // first, and the new start is posted 1000 ms later. Otherwise it starts at
                        // once.
                        cr.mMvLibManager.mediaShareStop();
                        cr.mHandler.postDelayed(() -> {
                            if(cr.mMvLibManager.mediaShareStart(file_path, Integer.parseInt(ui.framerate), Integer.parseInt(ui.bitrate),50,cr.bMediaRepeatOn )){
                                videoStartUI(cr,file_path,file_name);
                            }else{
								cr.showBaseAlertDialog(cr.getString(R.string.LANG_MSG_NOT_SUPPORTED_FORMAT));
                            }
                        },1000L);
                    }else {
                        // 영상을 재생할수 있는 경우
                        if(cr.mMvLibManager.mediaShareStart(file_path, Integer.parseInt(ui.framerate), Integer.parseInt(ui.bitrate),50,cr.bMediaRepeatOn )){
                            videoStartUI(cr,file_path,file_name);
                        }else{
							cr.showBaseAlertDialog(cr.getString(R.string.LANG_MSG_NOT_SUPPORTED_FORMAT));
                        }
                    }
                }else{
					cr.showBaseAlertDialog(cr.getString(R.string.LANG_MSG_VIDEO_EXTENSION));
                }
            }
        }
    }

	/**
	 * 비디오가 실행될때 보여지는 UI
	 */
	private static void videoStartUI(A300_ConfRoomActivity cr,String filePath,String fileName){
		cr.mMediaFilePath = filePath;
		cr.ui.mMediaFileName.setText(fileName);
		cr.ui.mMediaStartBtn.setSelected(true);
	}

	/**
	 * Unlike the video path, any extension is accepted. The start is always posted 1000 ms later,
	 * whether or not a stop was called first.
	 */
	public static void activityResultWithAudio(A300_ConfRoomActivity cr,Intent data) {
		if(cr.me() == null)
			return;
		Uri selectedAudioPath = data.getData();

		if (selectedAudioPath.getScheme().toString().compareTo("content")==0)
		{
			Cursor cursor = cr.getContentResolver().query(selectedAudioPath, null, null, null, null);

			String file_name = "";
			String file_path = "";
			if (cursor.moveToFirst())
			{
				Uri selectedVideoURI = Uri.parse(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)));
				file_name = selectedVideoURI.getLastPathSegment().toString();
				file_path = selectedVideoURI.getPath();

				String extension = "";
				String[] fileDetail = file_name.split("\\.");
				extension = fileDetail[fileDetail.length-1];
				extension = extension.toLowerCase();
				// 권한이 없는 사람이 재생중인경우 stop하고 시작
				if(cr.mMediaState == 2 && cr.mMediaSharingInfo.userIndex != cr.me().getUserIndex()){
					cr.mMvLibManager.mediaShareStop();
				}
				// Video 재생을 위한 Setting 설정
				VideoQualityInfoItem ui = cr.ui.mSettingLayerAdt.mQualityAdt.getVideoQualtyInfo(cr.mMode);
				// file_path and file_name are assigned twice, so they are not effectively final;
				// these final copies are what the lambda captures.
				final String finalFile_path = file_path;
				final String finalFile_name = file_name;
				cr.mHandler.postDelayed(() -> {
					if(cr.mMvLibManager.mediaShareStart(finalFile_path, Integer.parseInt(ui.framerate), Integer.parseInt(ui.bitrate),50,cr.bMediaRepeatOn )){
						Log.d("File Name :", finalFile_name + "file_path : " + finalFile_path);

						cr.mMediaFilePath = finalFile_path;
						cr.ui.mMediaFileName.setText(finalFile_name);
						cr.ui.mMediaStartBtn.setSelected(false); // Audio 일때는 이미지 토글 안함
					}else{
						cr.showBaseAlertDialog(cr.getString(R.string.LANG_MSG_NOT_SUPPORTED_FORMAT));
					}
				},1000L);
			}
		}

	}

	/**
	 * 사용자가 업로드한 커스텀 이미지를 바탕으로 아바타 이미지를 생성하고 서버에 전송
	 */
	public static void activityResultWithCustomAvatarImage(A300_ConfRoomActivity cr,Intent data){
		if (cr.me() == null)
			return;
		String savePath = MvConstants.CUSTOM_AVATAR_PATH;
		String path = FilePathUtil.getPath(cr, data.getData());
		boolean isDrive = A000_BaseActivity.isDriveDocument(data.getData()) ? true : false;

		Log.d("FilePathUtils", "File - : " + path);
		if (path == null && isDrive == false) {
			return;
		}
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);

		if (opts.outMimeType != null) {
			opts.inJustDecodeBounds = false;

			Bitmap srcImg = null;
			if (isDrive)
				srcImg = A000_BaseActivity.getDriveImagePath(cr.getContentResolver(), data.getData());
			else
				srcImg = BitmapFactory.decodeFile(path, opts);

			if (srcImg == null) {
				return;
			}
			//이미지 크기 제한
			Bitmap resultImage = ImageUtil.getOriginRotatedImage(srcImg, path);
			resultImage = ImageUtil.resizeScaleImage(resultImage, CUSTOM_IMAGE_MIN_SIZE);
			// The saved file is always CUSTOM_AVATAR_PATH followed by "0", so each new avatar
			// overwrites the previous one.
			String fileName = savePath + 0;
			ImageUtil.saveImage(fileName, resultImage, Bitmap.CompressFormat.JPEG);
			cr.mvSetup.sendRequestFileUpload(7, fileName, "0", true);
		} else {
			TraceLog.w("선택된 이미지의 mimeType이 null입니다.");
		}
	}

	/**
	 * 파일 이름은 확장자를 유지한 채 최대 30글자로 제한함
	 */
	public static String resizeName(String fileName) {
		String[] fileNameDotSplit;
		String extension;

		// Splitting on a literal dot gives one element when the name has no dot, so the extension
		// is then the whole name; the branch below handles that case. Names of 30 characters or
		// fewer come back unchanged, with the case of their extension kept as it was.
		fileNameDotSplit = fileName.split("\\.");
		extension = fileNameDotSplit[fileNameDotSplit.length - 1];
		extension = extension.toLowerCase();

		if (fileName.length() > FILE_NAME_LENGTH) {
			// Keeps the head of the name and appends the lowercased extension, 30 characters in
			// total. For example, a 40-character .pptx name keeps 25 characters plus ".pptx". A
			// name with no dot keeps its first 30 characters. An extension longer than 29
			// characters makes the end index negative and substring throws.
			if (fileNameDotSplit.length == 1)
				fileName = fileName.substring(0, FILE_NAME_LENGTH);
			else
				fileName = fileName.substring(0, FileIntentManager.FILE_NAME_LENGTH - extension.length() - 1) + "." + extension;
		}
		return fileName;
	}
}
