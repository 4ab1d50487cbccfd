/*
 * Controls a shared document image and the drawing board laid over it. The image view shows one
 * owned bitmap. Loading a new one recycles the old bitmap, resets the zoom/scroll matrix to the
 * new size, and passes that matrix and size to the board so drawings line up with the image. An
 * ImageViewZoomScroll on the image view forwards touch-up and zoom values to the board. The board
 * is initialised once, by the first image change, rotation or canvas resize. The shown image can
 * also be saved as a JPEG under the Pictures folder in a subfolder named after the application.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.document.draw;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.valbetro.android.common.util.TraceLog;
import com.valbetro.common.MvApplication;
import com.valbetro.common.util.ImageUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ShareImgViewCtrl {
    public Activity mActivity;
    public Context mContext;

    public ImageView mImgView;

    /**
     * The bitmap currently shown. This class owns it and recycles it on replacement or close, so
     * callers must not use a bitmap after passing it in.
     */
    private Bitmap mBitmap = null;
    public ShareDrawBoardView mShareDrawBoardView;
    public ImageViewZoomScroll mImageZoomScroll;
    /**
     * Set by the first image change, rotation or canvas resize, so that initShareDrawBoardView
     * runs only once.
     */
    private boolean isStartBoardView = false;




    /**
     * context must be an Activity and drawBoardView a ShareDrawBoardView, or the casts throw
     * ClassCastException. The zoom controller is shared with the board, and its callbacks pass
     * touch-up values to sendRect01 and zoom values to onZoom.
     */
    public ShareImgViewCtrl(Context context, ImageView imgView, ImageView drawBoardView) {
        mContext = context;
        mActivity = (Activity) context;
        mImgView = imgView;

        mShareDrawBoardView = (ShareDrawBoardView) drawBoardView;


        mImageZoomScroll = new ImageViewZoomScroll(mImgView);
        mShareDrawBoardView.setImageZoomScrollObject(mImageZoomScroll);
        mImageZoomScroll.onTouchUpPositionListener = new ImageViewZoomScroll.OnTouchUpPositionListener() {

            @Override
            public void onTouchUp(float[] val) {
                mShareDrawBoardView.sendRect01(val);
            }

            @Override
            public void onTouchZoom(float[] val) {
                mShareDrawBoardView.onZoom(val);
            }
        };
    }


    /**
     * 스케치 보드에 그림을 생성 파일 저장
     *
     * @param conName 콘텐츠 이름
     */
    public void saveFileImgView(String conName) {
        // Saves whatever the image view shows, which must be a BitmapDrawable. conName must be
        // non-null because isEmpty is called on it.
        Bitmap bitmapOrg = ((BitmapDrawable) mImgView.getDrawable()).getBitmap();
        String fileName;
        String msDir = MvApplication.getApplicationName();

        //파일이름 지정
        if (!conName.isEmpty()) {
            fileName = String.format("%s.jpg", conName);
        } else {
            // An empty name falls back to the current time in milliseconds, for example
            // 1234567.jpg.
            fileName = String.format("%d.jpg", System.currentTimeMillis());
        }

        // Android 10 and later write through MediaStore into Pictures/<app name>. Older versions
        // write the file directly into the public Pictures directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                ContentValues contentValues = new ContentValues();
                // Add a media item that other apps shouldn't see until the item is fully written to the media store.
                contentValues.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, fileName);
                contentValues.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/*");
                contentValues.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + msDir);
                contentValues.put(MediaStore.Images.ImageColumns.IS_PENDING, 1);

                ContentResolver resolver = mContext.getContentResolver();
                Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                boolean written = false;

                try {
                    ParcelFileDescriptor parcelFileDescriptor = resolver.openFileDescriptor(imageUri, "w", null);
                    if (parcelFileDescriptor != null) {
                        FileOutputStream fileOutputStream = new FileOutputStream(parcelFileDescriptor.getFileDescriptor());

                        // Quality 100 is the highest JPEG setting. written becomes true only after
                        // the streams are flushed and closed.
                        bitmapOrg.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);

                        fileOutputStream.flush();
                        fileOutputStream.close();
                        parcelFileDescriptor.close();
                        written = true;
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // If writing failed, the entry is removed instead of being published.
                if (!written) {
                    resolver.delete(imageUri, null, null);
                    return;
                }

                // Now that we're finished, release the "pending" status, and allow other apps to view the image.
                contentValues.clear();
                // Runs only after a complete write, so no partial image is published.
                contentValues.put(MediaStore.Video.Media.IS_PENDING, 0);
                resolver.update(imageUri, contentValues, null, null);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            String externalStorage = Environment.DIRECTORY_PICTURES.toString() + File.separator + msDir;

            // 파일 경로지정
            File rootFilePath = Environment.getExternalStoragePublicDirectory(externalStorage);
            if (!rootFilePath.exists()) {
                rootFilePath.mkdir();
            }

            // 이미지 파일 생성
            File fileCacheItem = new File(rootFilePath.toString(), fileName);
            String filePath = rootFilePath.toString() + File.separator + fileName;

            try {
                fileCacheItem.createNewFile();
                FileOutputStream fileOutputStream = new FileOutputStream(fileCacheItem);
                bitmapOrg.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);

                // Asks the media scanner to index the new file so that gallery apps can show it.
                mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(fileCacheItem)));

                fileOutputStream.flush();
                fileOutputStream.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void initShareDrawBoardView() {
        mShareDrawBoardView.init(mContext);
    }

    /**
     * Only redraws the board and leaves the image view untouched.
     */
    public void drawImagePit() {
        refresh();
    }


    /**
     * Rotates the current image by 90 degrees per step, so val 1 gives 90 and val 3 gives 270. It
     * then resets the matrix to the rotated size, where width and height swap for odd steps.
     * Unlike changeImageBitmap, it keeps the board's current agenda key and rate. A bitmap must
     * already be loaded, since its size is read.
     */
    public void rotateImageBitmap(int val) {
        // 이미지 회전
        mImgView.setImageDrawable(null);

        mBitmap = ImageUtil.rotateBitmap(mBitmap, 90 * val);

        mImgView.setImageBitmap(mBitmap);
        mImgView.invalidate();

        mImageZoomScroll.setDefaultMatrix(mBitmap.getWidth(), mBitmap.getHeight());

        if (!isStartBoardView) {
            isStartBoardView = true;
            initShareDrawBoardView();
        }

        mShareDrawBoardView.setVisibility(View.VISIBLE);

        mShareDrawBoardView.changeBitmap(this.mImageZoomScroll.getMatrix(), mBitmap.getWidth(), mBitmap.getHeight(),
        		mShareDrawBoardView.mAgendaKey, mShareDrawBoardView.mRate);
    }

    public void changeImageByData(byte[] data, String agenda) {
        Bitmap bitmap = ImageUtil.createBitmap(data);
        if (bitmap != null) {
            changeImageBitmap(bitmap, agenda);
        } else {
            TraceLog.e("changeImageByData bitmap null agendakey = " + agenda);
        }
    }

    public void changeImageWhiteBoard(String agenda, int width, int height) {
        Bitmap bitmap = ImageUtil.createWhiteBoard(width, height);
        if (bitmap != null) {
            changeImageBitmap(bitmap, agenda);
        } else {
            TraceLog.e("changeImageWhiteBoard bitmap null agendakey = " + agenda);
        }
    }

    public void changeImageBitmap(Bitmap bitmap, String agenda) {
        changeImageBitmap(bitmap, agenda, 0, 0);
    }

    /**
     * The previous bitmap is detached from the view and then recycled before the new one is shown,
     * so the view never draws a recycled bitmap. If there is no view, the method returns without
     * taking the new bitmap.
     */
    public void changeImageBitmap(Bitmap bitmap, String agenda, int width, int height) {

        if(this.mImgView  == null){
            return;
        }

        this.mImgView.setImageBitmap(null);
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
        }
        mBitmap = null;

        mBitmap = bitmap;
        mImgView.setImageDrawable(null);
        this.mImgView.setImageBitmap(mBitmap);
        this.mImgView.invalidate();

        this.mImageZoomScroll.setDefaultMatrix(mBitmap.getWidth(), mBitmap.getHeight());

        if (!isStartBoardView) {
            isStartBoardView = true;
            initShareDrawBoardView();
        }
        // Applies the new bitmap's own size to the board and shows or hides it according to
        // agenda.
        changeCanvasBitmapSize(agenda);
    }


    /**
     * 그리기 방 초기화
     *
     * @param agenda  agenda node key
     */
    public void changeCanvasBitmapSize(String agenda) {
        // With no bitmap loaded there is no size to apply, so nothing changes.
        if (mBitmap == null) {
            return;
        }
        changeCanvasBitmapSize(agenda, mBitmap.getWidth(), mBitmap.getHeight());
    }

    /**
     * A null agenda hides the board. Otherwise the board is shown and rebuilt at the given size
     * with rate 1, whereas rotateImageBitmap passes the board's current rate.
     */
    public void changeCanvasBitmapSize(String agenda, int width, int height) {
        this.mImageZoomScroll.setDefaultMatrix(width, height);

        if (!isStartBoardView) {
            isStartBoardView = true;
            initShareDrawBoardView();
        }

        if (agenda != null) {
            mShareDrawBoardView.setVisibility(View.VISIBLE);

            mShareDrawBoardView.changeBitmap(this.mImageZoomScroll.getMatrix(), width, height, agenda,
            		1);
        } else {
            mShareDrawBoardView.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Recycles the owned bitmap. A new image must be set before rotateImageBitmap is called,
     * because it reads the bitmap's size.
     */
    public void close() {
        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap.recycle();
        }
        mBitmap = null;
    }

    public void refresh() {
        mShareDrawBoardView.refresh();
    }

    /**
     * Fit, zoom and scroll requests are passed to the board unchanged.
     */
    public void setWidthFit() {
    	mShareDrawBoardView.setWidthFit();
    }

    public void setPageFit() {
    	mShareDrawBoardView.setPageFit();
    }

    public void setImageZoomScale(float scaleRate) {
    	mShareDrawBoardView.setImageZoomScale(scaleRate);
    }

    /**
     * Reads the scale through the board's own zoom reference rather than through mImageZoomScroll.
     */
    public float getImageMatrixScale() {
        return (mShareDrawBoardView.mImageZoomScrollRef.getImageScale());
    }

    public void setImageScroll(int dx, int dy) {
    	mShareDrawBoardView.setImageScroll(dx, dy);
    }
}
