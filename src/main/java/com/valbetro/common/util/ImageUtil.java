/*
 * Static helpers that turn image sources (app drawables, encoded bytes, image files, PDF pages and
 * on-screen views) into Bitmaps, and write Bitmaps back out as JPEG or PNG files. The class holds
 * no state of its own; what it shares with other code are the MvConstants paths, since
 * makeAgendaDirectory assigns AGENDA_FILE_PATH and makeBlurImages fills BLUR_PATH with files named
 * by getBlurPath. bitmapToFile and rotateBitmap recycle bitmaps handed to them, so callers must
 * stop using those inputs afterwards. Most failures are logged and come back as null, an empty
 * list, 0 or the unchanged input rather than as exceptions. captureScreen on Android 8.0+ and the
 * Glide-based getBitmapFromFilePath deliver their results later through callbacks on the main
 * thread.
 */
package com.valbetro.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.pdf.PdfRenderer;
import android.media.ExifInterface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.view.PixelCopy;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.valbetro.android.common.util.Log;
import com.valbetro.android.common.util.TraceLog;
import com.valbetro.common.MvApplication;
import com.valbetro.common.MvConstants;
import com.valbetro.common.callback.CheckListener;
import com.valbetro.common.callback.LoadBitmapSuccessCallback;
import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A300_ConfRoom.document.draw.DrawState;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

public class ImageUtil {

    private static final String TAG = "SHMV";


    /**
     * Assigns the global MvConstants.AGENDA_FILE_PATH as a side effect, so any code that reads
     * that path depends on this having run first for the current conference; for confcode "C1" the
     * path becomes EXTERNAL_APP_PATH + "C1/" and the directory is created if it is missing.
     */
    public static void makeAgendaDirectory(String confcode) {
        // 아젠다파일 다운로드 경로
        MvConstants.AGENDA_FILE_PATH = MvConstants.EXTERNAL_APP_PATH + confcode +"/";
        File fp = new File(MvConstants.AGENDA_FILE_PATH);
        if (!fp.exists()) {
            fp.mkdirs();
        }
    }

    /**
     * Index is zero-padded to two digits, so 3 gives BLUR_PATH + "03.png" and 10 gives BLUR_PATH +
     * "10.png"; makeBlurImages writes files under exactly these names.
     */
    public static String getBlurPath(int idx) {
        return MvConstants.BLUR_PATH + String.format("%02d", idx) + ".png";
    }

    /**
     * Copies the ten blur drawables out to BLUR_PATH as PNG files, once each: a file that already
     * exists is skipped and never overwritten, so repeated calls only fill in missing entries.
     */
    public static void makeBlurImages() {
        File fp = new File(MvConstants.BLUR_PATH);
        if (!fp.exists()) {
            fp.mkdirs();
        }
        for (int i = 1; i <= 10; i++) {
            File file = new File(getBlurPath(i));
            if (!file.exists()) {
                // blur_01 is the starting value and no switch case replaces it for i == 1, which
                // is how the first file gets its image.
                int res = R.drawable.blur_01;
                switch (i) {
                    case  2: res = R.drawable.blur_02; break;
                    case  3: res = R.drawable.blur_03; break;
                    case  4: res = R.drawable.blur_04; break;
                    case  5: res = R.drawable.blur_05; break;
                    case  6: res = R.drawable.blur_06; break;
                    case  7: res = R.drawable.blur_07; break;
                    case  8: res = R.drawable.blur_08; break;
                    case  9: res = R.drawable.blur_09; break;
                    case 10: res = R.drawable.blur_10; break;
                }
                drawableToPng(MVUtil.getContext().getResources(), res, file.getAbsolutePath());
            }
        }
    }

    /**
     * byte 배열을 디코딩 하여 Bitmap 형태로 돌려준다.
     *
     * @param bData encode된 bmp 정보를 갖는 바이트배열
     * @return 디코드된 비트맵 데이타
     */
    public static Bitmap createBitmap(byte[] bData) {
        // Null input throws inside the try and is caught below, so the method returns null; bytes
        // that BitmapFactory cannot decode also leave the result null.
        Bitmap bitmap = null;
        ByteArrayInputStream inStream = null;
        try {
            inStream = new ByteArrayInputStream(bData);
            BitmapFactory.Options optA = new BitmapFactory.Options();
            optA.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(inStream, null, optA);

            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inSampleSize = 1;
            opt.inPurgeable = true;
            opt.inDither = true;

            // Decodes at full resolution (sample size 1) from the array itself, not from inStream.
            bitmap = BitmapFactory.decodeByteArray(bData, 0, bData.length, opt);
        } catch (NullPointerException e) {
            Log.e(TAG, "createBitmap error..", e);
        } finally {
            MVUtil.safeClose(inStream);
        }
        return bitmap;
    }
    /**
     * 화이트보드 비트 이미지 구함.
     * @param width
     * @param height
     * @return
     */
    public static Bitmap createWhiteBoard(int width, int height) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPurgeable = true;
        opt.inDither = true;

        // A zero width or height replaces both sides, so (0, 900) yields a 1600x1200 board rather
        // than keeping 900.
        if (width == 0 || height == 0) {
            width = 1600;
            height = 1200;
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // 배경은 기본적으로 화이트 보드 영역이라 해서 항상 화이트...
        bitmap.eraseColor(MVUtil.getContext().getResources().getColor(R.color.WHITE));

        return bitmap;
    }


    /**
     * 이미지를 목표 사이즈로 줄인다.
     * @param orgBitmap 원본비트맵
     * @param resizeSize 리사이즈 사이즈.
     */
    public static Bitmap resizeScaleImage(Bitmap orgBitmap, int resizeSize) {
        // 리사이즈 사이즈가 0 이하일 경우 예외처리
        if (resizeSize <= 0) {
            Log.w(TAG, "resizeScaleImage size : " + resizeSize);
            return orgBitmap;
        }
        // width, height가 모두 resize 사이즈가 보다 작을 때는 수행하지 않음
        else if (orgBitmap.getWidth() < resizeSize && orgBitmap.getHeight() < resizeSize) {
            Log.d(TAG, "Bitmap size is smaller than convert size.. width = "
                    + orgBitmap.getWidth() + ", height = " + orgBitmap.getHeight());
            return orgBitmap;
        }

        // IMAGE SCALED
        float scale = Math.min((float)resizeSize / orgBitmap.getWidth(), (float)resizeSize / orgBitmap.getHeight());
        return Bitmap.createScaledBitmap(orgBitmap, Math.round(orgBitmap.getWidth() * scale),
                Math.round(orgBitmap.getHeight() * scale), false);
    }


    /**
     * 비트맵 파일을 jpeg 파일로 변환하다.
     * @param bm 비트맵
     * @param path 파일 경로
     * @return 파일
     */
    public static File bitmapToFile(Bitmap bm, String path) {
        File file = new File(path);
        FileOutputStream outStream = null;
        try {
            outStream = new FileOutputStream(file);

            bm.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            outStream.flush();
            outStream.close();

            // Recycles the caller's bitmap after a successful write; any later drawing with bm
            // will fail, and on an exception the bitmap is left unrecycled.
            bm.recycle();

        } catch (FileNotFoundException fe) {
            Log.exceptionLog(MVUtil.class.getName(), "bitmapToFile", fe);
        } catch (IOException ie) {
            Log.exceptionLog(MVUtil.class.getName(), "bitmapToFile", ie);
        } finally {
            MVUtil.safeClose(outStream);
        }

        return file;
    }


    /**
     * Receives the captured bitmap from captureScreen; on Android 8.0+ it is called later on the
     * main thread, on older versions synchronously inside captureScreen.
     */
    public interface CaptureData {
        void onCapture(Bitmap capture);
    }

    /**
     * 화면 캡쳐
     */
    public static void captureScreen(View captureView, CaptureData listener) {
        // 뷰가 보이지 않는 상태일 때는 스크린캡쳐가 되지 않도록 대응
        if (captureView.getVisibility() != View.VISIBLE) {
            Log.w(TAG, "captureView not visible..");
            return;
        }

        // From Android 8.0 the pixels are copied from the window surface, which also picks up
        // hardware-rendered content that View.draw into a software canvas may leave out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int[] loc = new int[2];
            captureView.getLocationInWindow(loc);
            // PixelCopy takes a rectangle in window coordinates, so the view's window position is
            // added to its size; a view at (0, 200) sized 1080x600 gives Rect(0, 200, 1080, 800).
            Rect dest = new Rect(loc[0], loc[1], loc[0] + captureView.getWidth(),
                    loc[1] + captureView.getHeight());
            // Precondition: the view's context must be an Activity, or this cast throws
            // ClassCastException.
            Activity activity = (Activity) captureView.getContext();
            Bitmap bitmap = Bitmap.createBitmap(captureView.getWidth(), captureView.getHeight(),
                    Bitmap.Config.ARGB_8888);
            PixelCopy.request(activity.getWindow(), dest, bitmap, new PixelCopy.OnPixelCopyFinishedListener() {
                @Override
                public void onPixelCopyFinished(int copyResult) {
                    // Only success reaches the listener; any other copy result drops the bitmap
                    // silently and the listener is never called.
                    if (copyResult == PixelCopy.SUCCESS) {
                        listener.onCapture(bitmap);
                    }
                }
            }, new Handler(Looper.getMainLooper()));
        } else {
            Bitmap bitmap = Bitmap.createBitmap(captureView.getWidth(), captureView.getHeight(), Bitmap.Config.ARGB_8888);
            captureView.draw(new Canvas(bitmap));
            listener.onCapture(bitmap);
        }
    }


    /**
     * pdf 페이지 수 구함
     * @param pdfFile pdf file
     * @return pdf 페이지 수
     */
    public static int getPdfPageCount(File pdfFile) {
        // Returns the page count, or 0 when the file cannot be opened or read, which looks the
        // same as a PDF with no pages.
        PdfRenderer pdfRenderer = null;
        try {
            pdfRenderer = new PdfRenderer(ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY));
            return pdfRenderer.getPageCount();
        } catch (FileNotFoundException fe) {
            Log.exceptionLog(MVUtil.class.getName(), "pdfToBitmap FileNotFound", fe);
        } catch (IOException ie) {
            Log.exceptionLog(MVUtil.class.getName(), "pdfToBitmap IO", ie);
        } finally {
            if (pdfRenderer != null) {
                pdfRenderer.close();
            }
        }
        return 0;
    }

    /**
     * pdf 파일을 bitmap 으로 변환 (전체 페이지)
     * @param context 공통 커넥스트 (getApplication)
     * @param pdfFile pdf file
     * @return pdf 에서 추출된 이미지들
     */
    public static ArrayList<Bitmap> pdfToBitmap(Context context, File pdfFile) {
        ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
        PdfRenderer pdfRenderer = null;
        try {
            pdfRenderer = new PdfRenderer(ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY));

            int pageCount = pdfRenderer.getPageCount();
            Log.d(TAG, "pdfToBitmap pageCount=" + pageCount);
            for (int i = 0; i < pageCount; i++) {
                Log.d(TAG, "pdfToBitmap idx=" + i);
                // PdfRenderer allows only one open page at a time, so each page is closed in the
                // inner finally before the next openPage.
                PdfRenderer.Page page = pdfRenderer.openPage(i);
                try {

                // PDF page sizes are in points (1/72 inch), so size in pixels is dpi * points /
                // 72; a 612x792 page at 480 dpi becomes 4080x5280.
                int width = context.getResources().getDisplayMetrics().densityDpi * page.getWidth() / 72;
                int height = context.getResources().getDisplayMetrics().densityDpi * page.getHeight() / 72;
                // Only the total pixel count is checked against PDF_WIDTH * PDF_HEIGHT; when it is
                // larger, the smaller of the two side ratios shrinks both sides so the page fits
                // inside that box with its aspect ratio kept. A page whose area is under the limit
                // keeps its size even if one side is longer than the bound.
                if (width * height > DrawState.PDF_WIDTH * DrawState.PDF_HEIGHT) {
                    float scale = Math.min(DrawState.PDF_WIDTH / (float)width, DrawState.PDF_HEIGHT / (float)height);
                    width = (int) (width * scale);
                    height = (int) (height * scale);
                }

                Log.d(TAG, "pdfToBitmap createBitmap");
                Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Log.d(TAG, "pdfToBitmap eraseColor");
                // Pages with transparent areas would otherwise render onto a transparent bitmap,
                // so the background is filled white first.
                bitmap.eraseColor(Color.WHITE);
                Log.d(TAG, "pdfToBitmap render start");
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                Log.d(TAG, "pdfToBitmap render end");

                bitmaps.add(bitmap);
                } finally {
                page.close();
                }
            }
        } catch (FileNotFoundException fe) {
            Log.exceptionLog(MVUtil.class.getName(), "pdfToBitmap FileNotFound", fe);
            bitmaps.clear();
        } catch (IOException ie) {
            Log.exceptionLog(MVUtil.class.getName(), "pdfToBitmap IO", ie);
            bitmaps.clear();
        } catch (OutOfMemoryError oe) {
            Log.exceptionLog(MVUtil.class.getName(), "pdfToBitmap OutOfMemory", oe);
            bitmaps.clear();
        } finally {
            if (pdfRenderer != null) {
                pdfRenderer.close();
            }
        }
        return bitmaps;
    }

    /**
     * pdf 파일을 bitmap 으로 변환 (단일 페이지)
     * @param context 공통 커넥스트 (getApplication)
     * @param pdfFile pdf file
     * @return pdf 에서 추출된 이미지
     */
    public static Bitmap pdfToBitmap(Context context, File pdfFile, int pageNum) {
        Bitmap bitmap = null;
        PdfRenderer pdfRenderer = null;
        try {
            pdfRenderer = new PdfRenderer(ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_ONLY));
            int pageCount = pdfRenderer.getPageCount();
            // This early return still passes through the outer finally, so the renderer is closed.
            if (pageNum < 0 || pageNum >= pageCount) {
                return bitmap;
            }
            PdfRenderer.Page page = pdfRenderer.openPage(pageNum);
            try {

            int width = context.getResources().getDisplayMetrics().densityDpi * page.getWidth() / 72;
            int height = context.getResources().getDisplayMetrics().densityDpi * page.getHeight() / 72;
            if (width * height > DrawState.PDF_WIDTH * DrawState.PDF_HEIGHT) {
                float scale = Math.min(DrawState.PDF_WIDTH / (float)width, DrawState.PDF_HEIGHT / (float)height);
                width = (int) (width * scale);
                height = (int) (height * scale);
            }

            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            } finally {
            page.close();
            }
        } catch (FileNotFoundException fe) {
            Log.exceptionLog(MVUtil.class.getName(), "pdfToBitmap page FileNotFound", fe);
        } catch (IOException ie) {
            Log.exceptionLog(MVUtil.class.getName(), "pdfToBitmap page IO", ie);
        } catch (OutOfMemoryError oe) {
            Log.exceptionLog(MVUtil.class.getName(), "pdfToBitmap page OutOfMemory", oe);
        } finally {
            if (pdfRenderer != null) {
                pdfRenderer.close();
            }
        }
        return bitmap;
    }

    /**
     * drawble 리소스를 이미지로 쓴다.
     * @param resources Resource
     * @param resId 리소로 ID
     * @param path 파일 경로
     */
    public static void drawableToJpg(Resources resources, int resId, String path) {
        Bitmap bitmap;
        FileOutputStream outStream = null;

        try {
            bitmap = BitmapFactory.decodeResource(resources, resId);
            File file = new File(path);
            outStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            outStream.flush();
            outStream.close();
            bitmap.recycle();
        } catch (FileNotFoundException fe) {
            Log.exceptionLog(MVUtil.class.getName(), "drawableToJpg", fe);
        } catch (IOException ie) {
            Log.exceptionLog(MVUtil.class.getName(), "drawableToJpg", ie);
        } finally {
            MVUtil.safeClose(outStream);
        }
    }

    /**
     * drawble 리소스를 이미지로 쓴다.
     * @param resources Resource
     * @param resId 리소로 ID
     * @param path 파일 경로
     */
    public static void drawableToPng(Resources resources, int resId, String path) {
        Bitmap bitmap;
        FileOutputStream outStream = null;

        try {
            bitmap = BitmapFactory.decodeResource(resources, resId);
            File file = new File(path);
            outStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
            outStream.flush();
            outStream.close();
            bitmap.recycle();
        } catch (FileNotFoundException fe) {
            Log.exceptionLog(MVUtil.class.getName(), "drawableToPng", fe);
        } catch (IOException ie) {
            Log.exceptionLog(MVUtil.class.getName(), "drawableToPng", ie);
        } finally {
            MVUtil.safeClose(outStream);
        }
    }

    /**
     * 비트맵 이미지를 회전 시킨다.
     * @param bitmap 회전할 원본 이미지
     * @param degrees 회전할 각도
     * @return 회전 시킨 이미지
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        // bitmap rotate
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);

        Bitmap resizeBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);
        Bitmap rotateBitmap = Bitmap.createBitmap(resizeBitmap, 0, 0, resizeBitmap.getWidth(), resizeBitmap.getHeight(),
                matrix, true);

        if (bitmap != rotateBitmap) bitmap.recycle();
        if (resizeBitmap != rotateBitmap) resizeBitmap.recycle();

        return rotateBitmap;
    }

    /**
     * Drawable Color 변경하여 사용하기
     * @param  d Drawable
     * @param  c ColorStateList
     * @return 색상 변경 된 Drawable
     */
    public static Drawable tintDrawable(Drawable d, ColorStateList c) {
        // wrap may return a different Drawable, so callers must use the returned object for the
        // tint to apply.
        d = DrawableCompat.wrap(d);
        DrawableCompat.setTintList(d, c);
        return d;
    }

    /**
     * 이미지 메타정보를 읽어 회전값을 구한다.
     * @param filePath 파일 경로
     * @return 회전각 0, 90, 180, 270
     */
    public static int getExifOrientation(String filePath) {
        int degree = 0;
        ExifInterface exif = null;

        try {
            exif = new ExifInterface(filePath);
        } catch (IOException io) {
            Log.e(TAG, "getExifOrientation : can't read exif");
        }

        if (exif != null) {
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);

            if (orientation != -1) {
                degree = 0;

                if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                    degree = 180;
                }
                else if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                    degree = 90;
                }
                else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                    degree = 270;
                }
                else {
                    degree = 0;
                }
            }
        }

        return degree;
    }

    /**
     * 이미지 파일 정보에서 이미지 width height 구함
     *
     * @param fileName 대상 이미지 경로
     * @return [width, height]
     */
    public static int[] getBitmapSize(String fileName) {
        // Both sides stay 0 only until the bounds decode sets them; no pixel memory is allocated
        // because only the header is read.
        int[] size = new int[] { 0, 0 };

        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(fileName, opt);
        size[0] = opt.outWidth;
        size[1] = opt.outHeight;

        return size;
    }

    /**
     * 이미지 저장
     *
     * @param absolutePath 절대경로
     * @param bmp 비트맵
     */
    public static void saveImage(String absolutePath, Bitmap bmp, Bitmap.CompressFormat format) {
        File file = new File(absolutePath);
        FileOutputStream outputStream = null;
        try {
            file.createNewFile();
            outputStream = new FileOutputStream(file);
            bmp.compress(format, 50, outputStream);
        }
        catch (IOException io) {
            Log.exceptionLog(MVUtil.class.getName(), "saveImage", io);
        }
        finally {
            MVUtil.safeClose(outputStream);
            MVUtil.safeClose(outputStream);
        }
    }

    /**
     * 이미지 경로를 받아 비트맵으로 반환합니다.
     * @param filePath
     * @return absoultePath : Bitmap
     */
    public static Bitmap getBitmapFromFilePath(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            return BitmapFactory.decodeFile(file.getAbsolutePath());
        } else {
            return null;
        }
    }

    /**
     * 이미지 경로를 받아 비트맵을 콜백으로 전달합니다.
     * @param filePath
     */
    public static void getBitmapFromFilePath(@NonNull Context context, String filePath, LoadBitmapSuccessCallback successCallback, CheckListener errorCallback) {
        getBitmapFromFilePath((Activity)context, filePath, successCallback, errorCallback);
    }

    /**
     * 이미지 경로를 받아 비트맵을 콜백으로 전달합니다.
     * @param filePath
     */
    public static void getBitmapFromFilePath(@NonNull Activity activity, String filePath, LoadBitmapSuccessCallback successCallback, CheckListener errorCallback) {
        // An empty or null path calls errorCallback synchronously, before anything is queued.
        if(StringUtils.isEmpty(filePath)) {
            if (errorCallback != null) errorCallback.done();
            return;
        }

        // When the activity is already going away neither callback is ever called.
        if (activity.isFinishing() || activity.isDestroyed()) return;

        Glide.with(activity)
                .asBitmap()
                .load(filePath)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        TraceLog.w("getBitmapFromFilePath loadBitmapFailed" + e);
                        // The activity is checked again because it may have finished while the
                        // load ran; returning false lets Glide carry on with its normal failure
                        // handling.
                        if (activity.isFinishing() || activity.isDestroyed()) return false;
                        activity.runOnUiThread(() -> {
                            if (errorCallback != null) errorCallback.done();
                        });
                        return false;
                    }
                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        if (activity.isFinishing() || activity.isDestroyed()) return false;
                        activity.runOnUiThread(() -> {
                            if (resource == null || resource.getWidth() == 0) {
                                TraceLog.w("getBitmapFromFilePath loadBitmap isNull");
                                if (errorCallback != null) errorCallback.done();
                            } else if (successCallback != null) successCallback.done(resource);
                        });
                        // Returning false tells Glide the result was not consumed here; submit()
                        // has no view target, so the callbacks are the only consumers.
                        return false;
                    }
                })
                .submit();
    }

    /**
     * 이미지 경로를 받아 리사이징된 사이즈의 비트맵으로 반환합니다.
     * @param filePath
     * @param width
     * @param height
     * @return
     */
    public static Bitmap getBitmapFromFilePath(String filePath, int width, int height) {
        File file = new File(filePath);
        if (file.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(filePath, options);
            // A bounds-only decode leaves outMimeType null when BitmapFactory does not recognise
            // the file as an image, which filters it out before the full decode.
            if (options.outMimeType == null) {
                TraceLog.w("선택된 이미지의 mimeType이 null입니다.");
                return null;
            }
            options.inJustDecodeBounds = false;

            return Bitmap.createScaledBitmap(BitmapFactory.decodeFile(file.getAbsolutePath(), options), Math.max(width, 1),  Math.max(height, 1), false);
        } else {
            return null;
        }
    }

    /**
     * Snapshots the view as it is drawn now into a new drawable; the view must already be laid
     * out, since Bitmap.createBitmap rejects a zero width or height.
     */
    public static Drawable getShadowDrawable(View v) {
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bitmap));

        return new BitmapDrawable(MvApplication.getAppContext().getResources(), bitmap);
    }

    /**
     * Returns a new bitmap rotated to match the EXIF orientation of path and leaves the input
     * unrecycled; when the EXIF data cannot be read or rotation throws, the original bitmap is
     * returned unchanged.
     */
    public static Bitmap getOriginRotatedImage(Bitmap bitmap, String path) {
        Bitmap rotatedBitmap = null;
        ExifInterface exif = null;
        int exifOrientation;
        int exifDegree = 0;
        try {
            exif = new ExifInterface(path);

            exifOrientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Only the three rotation values change the angle; normal, missing and mirrored
            // orientations keep 0 degrees.
            switch (exifOrientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    exifDegree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    exifDegree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    exifDegree = 270;
                    break;
            }

            Matrix matrix = new Matrix();
            matrix.postRotate(exifDegree);
            rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

            return rotatedBitmap;
        } catch (IOException e) {
            Log.exceptionLog(MVUtil.class.getName(), "getOriginRotatedImage", e);
            return bitmap;
        } catch (Exception e) {
            Log.exceptionLog(MVUtil.class.getName(), "getOriginRotatedImage", e);
            return bitmap;
        }
    }

}
