/*
 * Static helpers for the app: JSON parsing through one shared Gson and org.json into drawing, auth
 * and conference models; conversion between BGR hex strings and RGB ints; file, URL and
 * raw-resource copying; audio playback; keyboard and toast handling; and reflection-based copying
 * between objects. Many helpers read the static mContext, so setContext must run before
 * getHashKey, downloadFileFromURL, playAudio, getStatusBarHeight or the toast methods. The two
 * toast methods share mToast and mToastCountDown, so each new toast cancels the one before it.
 * Most I/O helpers log failures and return a fallback instead of throwing, and they close streams
 * through the safeClose overloads.
 */
package com.valbetro.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.CountDownTimer;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valbetro.android.common.util.Log;
import com.valbetro.android.common.util.TraceLog;
import com.valbetro.common.MvApplication;
import com.valbetro.common.MvConstants;
import com.valbetro.mvlib.model.MvLibOption;
import com.valbetro.mvm.activity.A000_BaseActivity;
import com.valbetro.mvm.activity.A300_ConfRoom.document.draw.DrawData;
import com.valbetro.mvm.model.MVRect;
import com.valbetro.mvm.model.VideoPosition;
import com.valbetro.mvm.model.auth.RoleAuthInfo;
import com.valbetro.mvm.model.auth.TypeAuthInfo;
import com.valbetro.mvm.setting.LogFileManager;

import cz.msebera.android.httpclient.Header;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.SocketException;
import java.net.URL;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.mozilla.universalchardet.UniversalDetector;

/**
 * Every member is static, so no instance is needed. Shared state lives in mContext, mGson,
 * constantNames and the two toast fields, and any caller can change it.
 */
public class MVUtil {

    private static final String TAG = "SHMV_UTIL";

    /**
     * Set only through setContext and null until then. getStatusBarHeight casts it to Activity and
     * the toast helpers cast it to A000_BaseActivity, so it must hold an object of that type when
     * those run.
     */
    private static Context mContext;
    /**
     * One Gson instance reused by every JSON helper in this class.
     */
    private static Gson mGson = new Gson();
    /**
     * Lazy cache from MvLibOption int constant values to their field names, filled on the first
     * getOptionName call.
     */
    private static Map<Integer, String> constantNames = null;

    public static Context getContext()
    {
        return mContext;
    }

    /**
     * Returns the Base64 of the SHA digest of the app's signing certificate. With several
     * signatures each hash is logged but only the last one is returned. If the package lookup or
     * the digest algorithm fails, the empty initial key is returned.
     */
    public static String getHashKey()
    {
        String key = "";

        try
        {
            // GET_SIGNATURES is needed so that packageInfo.signatures is filled.
            PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);

            for (Signature signature : packageInfo.signatures)
            {
                MessageDigest messageDigest = MessageDigest.getInstance("SHA");
                messageDigest.update(signature.toByteArray());
                // Flag 0 is Base64.DEFAULT, which wraps lines, so the encoded text ends with a
                // line break.
                key = new String(Base64.encode(messageDigest.digest(), 0));
                Log.d(TAG, key);
            }

        }
        catch (PackageManager.NameNotFoundException e)
        {
            Log.e(TAG, "Package name not found");
        }
        catch (NoSuchAlgorithmException e)
        {
            Log.e(TAG, "HashKey algorithm not found");
        }

        return key;
    }

    /**
     * Reads the first two bytes as a little-endian signed short and widens it to int. For example,
     * bytes {0x10, 0x01} give 0x0110 = 272, and {0xFF, 0xFF} give -1. Fewer than two bytes throws
     * BufferUnderflowException.
     */
    public static int getLaserPointerCoordi(byte[] bytesLaserPointer)
    {
        ByteBuffer byteBuffer = ByteBuffer.wrap(bytesLaserPointer);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        return byteBuffer.getShort();
    }

    // 로그 폴더 생성!
    public static boolean makeLogDirectory()
    {
        // Returns true only when the directory was missing and mkdirs created it, so an existing
        // directory yields false.
        boolean isCreate = false;
        File file = new File(MvConstants.LOG_PATH);
        if(!file.exists()) isCreate = file.mkdirs();
        return isCreate;
    }

    public static String getRealPathFromURI(Context context, Uri contentUri)
    {
        Cursor cursor = null;

        try
        {
            // Asks only for the media DATA column and returns its value from the first row. The
            // URI must resolve to at least one row that has this column. The finally block closes
            // the cursor on every path.
            String[] proj = { MediaStore.Images.Media.DATA };
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        }
        finally
        {
            if(cursor != null) cursor.close();
        }
    }

    /**
     * Returns null instead of throwing when Gson rejects the input. A null or empty string also
     * gives null from Gson.
     */
    public static <T> T parseJsonData(String jsonData, Class<T> clazz)
    {
        try
        {
            return mGson.fromJson(jsonData, clazz);
        }
        catch (RuntimeException e)
        {
            Log.exceptionLog(MVUtil.class.getName(), "parseJsonData", e);
            return null;
        }
    }

    /**
     * Serialises the JSONObject and parses it like the String overload. A null argument raises
     * NullPointerException, which is a RuntimeException, so it also ends as null.
     */
    public static <T> T parseJsonData(JSONObject jsonData, Class<T> clazz)
    {
        try
        {
            return mGson.fromJson(jsonData.toString(), clazz);
        }
        catch (RuntimeException e)
        {
            Log.exceptionLog(MVUtil.class.getName(), "parseJsonData", e);
            return null;
        }
    }

    // int color to hexadecimal color
    public static String convertChatColor(int colorInt)
    {
        // The format keeps the low 24 bits as six upper-case hex digits after '#', so 0x00112233
        // becomes "#112233". The return then swaps the first and last digit pairs, giving
        // "#332211". The same swap converts BGR to RGB and back.
        String color = String.format("#%06X", 0xFFFFFF & colorInt);

        return "#" + color.charAt(5) + color.charAt(6) + color.charAt(3) + color.charAt(4)
                + color.charAt(1) + color.charAt(2);

    }

    // bgr to rgb
    public static String convertChatColor(String colorHex)
    {
        // A null input maps to black. Otherwise the input is expected as "0x00BBGGRR": the replace
        // turns it into "#BBGGRR", and characters 1..6 are swapped pairwise, so "0x00112233"
        // becomes "#332211". Shorter strings throw StringIndexOutOfBoundsException.
        if(colorHex == null)
            return "#000000";
        colorHex = colorHex.replace("0x00", "#");

        return "#" + colorHex.charAt(5) + colorHex.charAt(6) + colorHex.charAt(3) + colorHex.charAt(4)
                + colorHex.charAt(1) + colorHex.charAt(2);

    }

    /**
     * Darkens each channel by 30, clamps at 0 and drops alpha, because Color.rgb always returns an
     * opaque colour. For example, 0xFF20A010 gives red 32→2, green 160→130 and blue 16→0
     * (clamped), so the result is rgb(2,130,0).
     */
    public static int getOutLineColor(int color)
    {
        int red = (color>>16) & 0xFF;
        int green = (color>>8) & 0xFF;
        int blue = (color>>0) & 0xFF;

        int diff = 30;

        red = red - diff;
        if(red < 0) red = 0;

        green = green - diff;
        if(green < 0) green = 0;

        blue = blue - diff;
        if(blue < 0) blue = 0;

        return Color.rgb(red, green, blue);
    }

    /**
     * Keeps the first four characters as a prefix and appends the reordered hex digits, so
     * "0x00112233" becomes "0x00332211", which Integer.decode can read.
     */
    public static String bgrToRgbPrefix(String bgr)
    {
        return bgr.substring(0, 4) + bgrToRgb(bgr);
    }

    /**
     * Reads three two-character groups after a four-character prefix and returns them in reverse
     * order: "0x00112233" becomes "332211". Inputs shorter than ten characters throw
     * StringIndexOutOfBoundsException.
     */
    public static String bgrToRgb(String bgr)
    {
        String r = bgr.substring(4, 6);
        String g = bgr.substring(6, 8);
        String b = bgr.substring(8, 10);

        return b + g + r;
    }

    /**
     * Color.parseColor on six hex digits gives an opaque colour with alpha 0xFF.
     */
    public static int bgrToRgbInt(String bgr)
    {
        return Color.parseColor("#" + bgrToRgb(bgr));
    }

    /**
     * json data 를 받아 DrawData List 로 반환
     * @param jsonData
     * @return
     */
    public static List<DrawData> parseDrawDataArray(String jsonData)
    {
        // Builds one DrawData per array element. A JSONException inside the loop stops parsing,
        // and the list returned holds only the elements finished before the failing one.
        List<DrawData> list = new ArrayList<DrawData>();
        JSONArray arrayData = null;

        try
        {
            // Text that is not a JSON array is passed to parseDrawData as a single object and
            // returned as a one-element list.
            arrayData = new JSONArray(jsonData);
        }
        catch (JSONException e1)
        {
            list.add(parseDrawData(jsonData));
            return list;
        }

        try
        {
            if (arrayData.length() > 0)
            {
                for (int i = 0; i < arrayData.length(); i++)
                {
                    DrawData drawData = new DrawData();

                    JSONObject jsonData1 = arrayData.getJSONObject(i);
                    drawData.setDrawType(jsonData1.getInt("drawType"));
                    drawData.setFigureType(jsonData1.getInt("figureType"));
                    drawData.setBrush(jsonData1.getBoolean("isBrush"));
                    drawData.setThickness(jsonData1.getInt("thickness"));
                    drawData.setPointCount(jsonData1.getInt("pointCount"));
                    // The colour arrives as a prefixed BGR hex string. bgrToRgbPrefix reorders it,
                    // and Integer.decode reads the "0x" prefix, so "0x00112233" becomes 0x332211.
                    drawData.setColor(Integer.decode(MVUtil.bgrToRgbPrefix(jsonData1.getString("color"))));
                    drawData.setFontSize(jsonData1.getDouble("fontSize"));

                    JSONArray pointsArray = jsonData1.getJSONArray("points");
                    List<int[]> pointList = new ArrayList<int[]>();

                    int pointsArrayLength = pointsArray.length();
                    JSONArray xyPoints;
                    for (int j = 0; j < pointsArrayLength; j++)
                    {
                        xyPoints = pointsArray.getJSONArray(j);

                        // Each point becomes a segment {x, y, nextX, nextY}, and the last point is
                        // paired with itself. For example, points [[1,2],[3,4]] give {1,2,3,4} and
                        // {3,4,3,4}.
                        int points[] = new int[4];
                        points[0] = xyPoints.getInt(0);
                        points[1] = xyPoints.getInt(1);

                        if (j < pointsArrayLength - 1)
                        {
                            JSONArray xyPoints2 = pointsArray.getJSONArray(j + 1);
                            points[2] = xyPoints2.getInt(0);
                            points[3] = xyPoints2.getInt(1);
                        }
                        else
                        {
                            points[2] = xyPoints.getInt(0);
                            points[3] = xyPoints.getInt(1);
                        }

                        pointList.add(points);
                    }

                    drawData.setPoints(pointList);

                    // Each key from here on is read with a getter that throws when the key is
                    // missing. So one absent field ends the whole array parse.
                    drawData.setText(jsonData1.getString("text"));
                    drawData.setAgenda(jsonData1.getString("agenda"));

                    drawData.setFontName(jsonData1.getString("fontName"));
                    drawData.setItalic(jsonData1.getBoolean("isItalic"));
                    drawData.setUnderLine(jsonData1.getBoolean("isUnderLine"));
                    drawData.setStrikeOut(jsonData1.getBoolean("isStrikeOut"));
                    drawData.setBold(jsonData1.getBoolean("isBold"));
                    drawData.setShow(jsonData1.getBoolean("isShow"));

                    drawData.setCbImgPosX(jsonData1.getInt("cbImgPosX"));
                    drawData.setCbImgPosY(jsonData1.getInt("cbImgPosY"));
                    drawData.setCbImgWidth(jsonData1.getInt("cbImgWidth"));
                    drawData.setCbImgHeight(jsonData1.getInt("cbImgHeight"));
                    drawData.setCbImgFile(jsonData1.getString("cbImgFile"));

                    list.add(drawData);
                }
            }
        }
        catch (JSONException e)
        {
            Log.exceptionLog(MVUtil.class.getName(), "parseJSONArray", e);
        }

        return list;
    }

    /**
     * json string 을 받아 DrawData 로 반환
     * @param jsonString
     * @return
     */
    public static DrawData parseDrawData(String jsonString)
    {
        // Never returns null. A malformed string or a missing key is logged, and the object comes
        // back with only the fields set before the failure. Points use the same segment pairing as
        // parseDrawDataArray.
        DrawData drawData = new DrawData();
        try {
            JSONObject jsonData = new JSONObject(jsonString);

            drawData.setDrawType(jsonData.getInt("drawType"));
            drawData.setFigureType(jsonData.getInt("figureType"));
            drawData.setBrush(jsonData.getBoolean("isBrush"));
            drawData.setThickness(jsonData.getInt("thickness"));
            drawData.setPointCount(jsonData.getInt("pointCount"));
            drawData.setColor(Integer.decode(MVUtil.bgrToRgbPrefix(jsonData.getString("color"))));
            drawData.setFontSize(jsonData.getDouble("fontSize"));

            JSONArray pointsArray = jsonData.getJSONArray("points");
            List<int[]> pointList = new ArrayList<int[]>();

            int pointsArrayLength = pointsArray.length();
            JSONArray xyPoints;
            for(int i=0; i<pointsArrayLength; i++)
            {
                xyPoints = pointsArray.getJSONArray(i);

                int points[] = new int[4];
                points[0] = xyPoints.getInt(0);
                points[1] = xyPoints.getInt(1);

                if(i < pointsArrayLength - 1)
                {
                    JSONArray xyPoints2 = pointsArray.getJSONArray(i + 1);
                    points[2] = xyPoints2.getInt(0);
                    points[3] = xyPoints2.getInt(1);
                }
                else
                {
                    points[2] = xyPoints.getInt(0);
                    points[3] = xyPoints.getInt(1);
                }

                pointList.add(points);
            }

            drawData.setPoints(pointList);

            drawData.setText(jsonData.getString("text"));
            drawData.setAgenda(jsonData.getString("agenda"));

            drawData.setFontName(jsonData.getString("fontName"));
            drawData.setItalic(jsonData.getBoolean("isItalic"));
            drawData.setUnderLine(jsonData.getBoolean("isUnderLine"));
            drawData.setStrikeOut(jsonData.getBoolean("isStrikeOut"));
            drawData.setBold(jsonData.getBoolean("isBold"));
            drawData.setShow(jsonData.getBoolean("isShow"));

            drawData.setCbImgPosX(jsonData.getInt("cbImgPosX"));
            drawData.setCbImgPosY(jsonData.getInt("cbImgPosY"));
            drawData.setCbImgWidth(jsonData.getInt("cbImgWidth"));
            drawData.setCbImgHeight(jsonData.getInt("cbImgHeight"));
            drawData.setCbImgFile(jsonData.getString("cbImgFile"));
        } catch (JSONException e) {
            Log.exceptionLog(MVUtil.class.getName(), "parseDrawData", e);
        }

        return drawData;
    }

    /**
     * json string 을 받아 DrawData 리스트로 반환
     * undo 데이터와 drawType 173 데이터는 리스트에 들어가지 않는다.
     * @param jsonString
     * @return
     */
    public static List<DrawData> parseDrawDataMulti(String jsonString)
    {
        List<DrawData> dataList = new ArrayList<>();

        try {
            JSONArray arrayData = new JSONArray(jsonString);
            JSONObject jsonData;
            for (int i=0; i<arrayData.length(); i++)
            {
                jsonData = arrayData.getJSONObject(i);

                // Each element is serialised again and passed to parseDrawData, so a bad element
                // yields a partly filled DrawData instead of stopping the loop.
                DrawData data = MVUtil.parseDrawData(jsonData.toString());
                if(!data.isUndo() && data.getDrawType() != 173)
                    dataList.add(data);
            }
        } catch (JSONException e) {
            // Any JSONException, including one from a non-object element partway through, falls
            // back to parsing the whole text as one object. That result is appended without the
            // undo or type filter, after the entries already collected.
            Log.exceptionLog(MVUtil.class.getName(), "parseDrawDataMulti", e);
            dataList.add(MVUtil.parseDrawData(jsonString));
        }
        return dataList;
    }

    /**
     * json data 를 받아 clazz class generic type 으로 반환
     * @param jsonString
     * @return
     */
    public static Object[] parseJsonArrayData(String jsonString, Class clazz)
    {
        // Stays null when the text is not a JSON array. If an element fails, the array is already
        // sized to the full length, so its slot and all later slots remain null. Gson errors are
        // not caught here.
        Object[] results = null;

        try {
            JSONArray arrayData = new JSONArray(jsonString);
            results = new Object[arrayData.length()];
            JSONObject jsonData;
            for (int i=0; i<arrayData.length(); i++)
            {
                jsonData = arrayData.getJSONObject(i);
                results[i] = mGson.fromJson(jsonData.toString(), clazz);
            }
        } catch (JSONException e) {
            Log.exceptionLog(MVUtil.class.getName(), "parseJsonArrayData", e);
        }
        return results;
    }

    /**
     * Unlike parseJsonArrayData, this always returns a list; it is empty when the text is not an
     * array. Parsing stops at the first element that is not an object, and the elements already
     * added are kept.
     */
    public static ArrayList parseJsonArrayDataToList(String jsonString, Class clazz)
    {
        ArrayList arrayList = new ArrayList();

        try {
            JSONArray arrayData = new JSONArray(jsonString);
            JSONObject jsonData;

            for (int i=0; i<arrayData.length(); i++)
            {
                jsonData = arrayData.getJSONObject(i);
                arrayList.add(mGson.fromJson(jsonData.toString(), clazz));
            }
        } catch (JSONException e) {
            Log.exceptionLog(MVUtil.class.getName(), "parseJsonArrayDataToList", e);
        }
        return arrayList;
    }

    /** 객체를 json으로 parsing */
    public static String parseObjectToJson(Object obj)
    {
        // Gson leaves out null fields by default, so they are absent from the output JSON.
        return mGson.toJson(obj);
    }

    /** 초대자 역할권한 String 배열을 RoleAuth List 배열로 */
    public static List<RoleAuthInfo> parseRoleAuthArray(String response)
    {
        List<RoleAuthInfo> resultList = null;

        // The text is searched for "roleType" as a plain substring. Exactly one match means a
        // single object, which is wrapped in a one-element list. Any other count, zero included,
        // is parsed as an array, and a null response gives null.
        if(StringUtils.countMatches(response, "roleType") == 1)
        {
            RoleAuthInfo roleInfo = mGson.fromJson(response, new TypeToken<RoleAuthInfo>(){}.getType());
            resultList = new ArrayList<>();
            resultList.add(roleInfo);
        }
        else
        {
            resultList = mGson.fromJson(response, new TypeToken<ArrayList<RoleAuthInfo>>(){}.getType());
        }

        return resultList;
    }

    /** 초대자 대상타입 String 배열을 TypeAuth List 배열로 */
    public static List<TypeAuthInfo> parseTypeAuthArray(String response)
    {
        List<TypeAuthInfo> resultList = null;

        // Same rule as parseRoleAuthArray, keyed on how many times "userType" appears in the raw
        // text.
        if(StringUtils.countMatches(response, "userType") == 1)
        {
            TypeAuthInfo typeInfo = mGson.fromJson(response, new TypeToken<TypeAuthInfo>(){}.getType());
            resultList = new ArrayList<>();
            resultList.add(typeInfo);
        }
        else
        {
            resultList = mGson.fromJson(response, new TypeToken<ArrayList<TypeAuthInfo>>(){}.getType());
        }

        return resultList;
    }

    public static JSONObject parseStringToJSON(String initData) throws JSONException
    {
        return new JSONObject(initData);
    }

    /**
     * For each named key whose value is a String, the value is replaced with the int from
     * Integer.decode, so "0xFF00" or "#FF00" both become 65280. Missing keys, null keys and
     * non-string values are left unchanged. A string that cannot be decoded throws
     * NumberFormatException.
     */
    public static JSONObject decodeColorStringToRgbInt(String initData, String ... targets) throws JSONException
    {
        JSONObject jsonData = parseStringToJSON(initData);
        for(String target : targets)
        {
            if(!jsonData.isNull(target))
            {
                Object obj = jsonData.get(target);
                if(obj.getClass() == String.class)
                {
                    jsonData.put(target, Integer.decode((String) obj).intValue());
                }
            }
        }
        return jsonData;
    }

    /**
     * Deletes a directory tree depth-first: plain files first, then subdirectories through
     * recursion, then the root itself. A path to a plain file gets null from listFiles and is left
     * in place. Results of delete are ignored, and synchronized serialises callers on the class.
     */
    public synchronized static void removeCachedShareFile(String path)
    {
        File root = new File(path);
        if (!root.exists())
        {
            return;
        }
        File[] files = root.listFiles();
        if (files == null)
        {
            return;
        }
        for (File file : files)
        {
            if (file.isDirectory())
            {
                removeCachedShareFile(file.getAbsolutePath());
            }
            else
            {
                file.delete();
            }
        }
        root.delete();
    }

    /**
     * Reads the response body line by line, trims each non-empty line and joins them with no
     * separator. For example, lines " {\"a\":1" and "}" give {"a":1}. Decoding uses the default
     * charset. Errors are logged and rethrown, and the reader is closed in every case.
     */
    public static String sendForGet(HttpURLConnection conn) throws IOException
    {
        StringBuilder jsonString = new StringBuilder();

        BufferedReader br = null;
        try
        {
            br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            String line;
            while ((line = br.readLine()) != null)
            {
                if(!"".equals(line)){
                    jsonString.append(line.trim());
                }
            }
        }
        catch (SocketException e)
        {
            android.util.Log.e("ShareModule", " sendForGet() SocketException : " +  e.getMessage(), e);
            throw e;
        }
        catch (IOException e)
        {
            android.util.Log.e("ShareModule", " sendForGet() IOException : " +  e.getMessage(), e);
            throw e;
        }
        finally
        {
            if(br != null)
            {
                try
                {
                    br.close();
                }
                catch (IOException e)
                {
                    android.util.Log.e("ShareModule", "sendForGet : close() : " +  e.getMessage(), e);
                }
            }
        }

        return jsonString.toString();
    }

    /**
     * apk 다운로드!
     * @param apkPath
     * @param apkSeq 부여 받은 seq!
     */
    public synchronized static void downloadNewestVersion(String apkPath, String apkSeq)
    {
        // Streams the server file for the given sequence into the update directory as
        // mv_<apkPath>.apk. Any existing file with that name is deleted first. I/O errors are
        // logged, not thrown.
        InputStream is = null;
        FileOutputStream fos = null;

        try
        {
            is = new URL(MvConstants.UPDATE_ADDR + "/filedownload.do?seq=" + apkSeq).openStream();

            // The directory must exist before FileOutputStream can open a file inside it.
            File file = new File(MvConstants.MUPDATE_APK_PATH);
            if(!file.exists()) file.mkdirs();

            file = new File(MvConstants.MUPDATE_APK_PATH + "mv_" + apkPath + ".apk");
            if(file.exists()) file.delete();

            fos = new FileOutputStream(file);

            byte[] buffer = new byte[1024];

            while(true)
            {
                int readCnt = is.read(buffer);
                // read returns -1 at end of stream; a count of zero also ends the copy.
                if(readCnt <= 0) break;
                fos.write(buffer, 0, readCnt);
            }

            fos.flush();

        }
        catch (IOException e)
        {
            Log.exceptionLog(MVUtil.class.getName(), "downloadNewestVersion", e);
        }
        finally
        {
            safeClose(fos);
            safeClose(is);
        }
    }

    /**
     * Copies the URL content into the cache directory under tempFileName, overwriting any file
     * already there, and returns that file. On an I/O error the partial file is deleted and null
     * is returned. mContext must be set.
     */
    public static File downloadFileFromURL(URL url, String tempFileName)
    {
        InputStream is = null;
        FileOutputStream fos = null;

        File file = null;

        try
        {
            is = url.openStream();
            file = new File(mContext.getCacheDir() + File.separator + tempFileName);
            fos = new FileOutputStream(file);

            byte[] buffer = new byte[1024];

            while(true)
            {
                int readCnt = is.read(buffer);
                if(readCnt <= 0) break;
                fos.write(buffer, 0, readCnt);
            }

            fos.flush();
        }
        catch (IOException e)
        {
            Log.exceptionLog(MVUtil.class.getName(), "downloadFileFromURL", e);
            // Closes the stream before deleting the file. The second safeClose in finally then
            // closes an already closed stream, which has no effect.
            safeClose(fos);
            if(file != null) file.delete();
            file = null;
        }
        finally
        {
            safeClose(fos);
            safeClose(is);
        }

        return file;
    }

    /**
     * Returns false instead of throwing when setContext has not been called.
     */
    public static boolean isUseWifi()
    {
        if(mContext != null) return isUseWifi(mContext);
        else return false;
    }

    /**
     * True only when an active network exists, its capabilities can be read, and one of its
     * transports is Wi-Fi. A network that has Wi-Fi among several transports counts.
     */
    public static boolean isUseWifi(Context context)
    {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = cm.getActiveNetwork();

        if(network == null) return false;

        NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(network);

        if(networkCapabilities == null) return false;

        return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    /**
     * Stores the context that every mContext-based helper uses. The reference is kept until
     * another call replaces it.
     */
    public static void setContext(Context context)
    {
        mContext = context;
    }

    /**
     * Sorts strings by ascending length, which getProhibitWord uses to check longer words first.
     * The subtraction cannot overflow because lengths are never negative. Null elements throw.
     */
    public static class StringLengthListSort implements Comparator<String>
    {
        @Override
        public int compare(String o1, String o2)
        {
            return (o1.length() - o2.length());
        }
    }

    /**
     * Returns the top of the window's visible display frame. mContext must be an Activity.
     */
    public static int getStatusBarHeight()
    {
        Rect rectangle = new Rect();
        Window window = ((Activity)mContext).getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        return rectangle.top;
    }

    /**
     * Native Lib Log파일명 변경 적용
     * @return NativeLogFile Name
     */
    public static String getNativeLogFilename(){
        // Joins LOG_PATH and the file name with no separator, so LOG_PATH must end with one.
        String fileName = LogFileManager.getLogFileName("BODA_AOS_LIB_", new Date(), ".log");
        return MvConstants.LOG_PATH + fileName;
    }

    /**
     * Copies one byte per read and write call with no buffering, creating or truncating the output
     * file. On success the explicit closes release both files, and the later safeClose calls do
     * nothing more. Errors are logged.
     */
    public static void fileCopy(String inFileName, String outFileName)
    {
        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            in = new FileInputStream(inFileName);
            out = new FileOutputStream(outFileName);
            while (true) {
                int c = in.read();
                if (c == -1) break;
                out.write(c);
            }
            in.close();
            out.close();
        } catch (IOException e) {
            Log.exceptionLog(MVUtil.class.getName(), "fileCopy", e);
        }
        finally
        {
            safeClose(in);
            safeClose(out);
        }
    }

    /**
     * 파일 확장자 추출
     * @param filePath
     * @return
     */
    public static String fileTypeName(String filePath)
    {
        // Returns the text after the last dot in lower case, so "a/B.PDF" gives "pdf". With no
        // dot, lastIndexOf gives -1, the start becomes 0 and the whole path comes back lowered.
        return StringUtils.substring(filePath, StringUtils.lastIndexOf(filePath, ".")+1, filePath.length()).toLowerCase();
    }

    /**
     * All four edges are inclusive, so a touch exactly at left + width still counts as inside.
     */
    public static boolean isTouchInside(VideoPosition videoPosition, float x, float y)
    {
        if((x >= videoPosition.getLeft() && x <= videoPosition.getLeft() + videoPosition.getWidth())
                && (y >= videoPosition.getTop() && y <= videoPosition.getTop() + videoPosition.getHeight()))
            return true;

        return false;
    }

    /**
     * Rect 를 받아 parsing
     * Rect (x, y, width, height)
     * @param rect
     * @return
     */
    public static android.graphics.Rect parseRect(String rect)
    {
        // MVRect holds left, top, width and height, which are converted to right and bottom edges:
        // {10,20,30,40} becomes Rect(10,20,40,60). Unparseable JSON gives an empty Rect at the
        // origin.
        MVRect mvRect = MVUtil.parseJsonData(rect, MVRect.class);

        if(mvRect != null)
        {
            int left = mvRect.getLeft();
            int top = mvRect.getTop();
            int width = mvRect.getWidth();
            int height = mvRect.getHeight();
            return new android.graphics.Rect(left, top, left + width, top + height);
        }
        else
        {
            return new android.graphics.Rect(0, 0, 0, 0);
        }
    }

    /**
     * yyyy/MM/dd-HH:mm:ss
     * 위와 같은 String 을 받아 time 으로 parsing
     * @param time
     * @return
     */
    public static long parseTime(String time)
    {
        // The date part comes before '-' and the time part after it. Each part is split on '/' or
        // ':' and read as three integers, and missing parts throw.
        String[] dateAndTime = time.split("-");
        StringTokenizer stringTokenizer = new StringTokenizer(dateAndTime[0], "/");

        int year = Integer.parseInt(stringTokenizer.nextToken());
        // Calendar months start at 0, so the month read from the text is reduced by one.
        int month = Integer.parseInt(stringTokenizer.nextToken()) - 1;
        int date = Integer.parseInt(stringTokenizer.nextToken());

        stringTokenizer = new StringTokenizer(dateAndTime[1], ":");
        int hour = Integer.parseInt(stringTokenizer.nextToken());
        int minute = Integer.parseInt(stringTokenizer.nextToken());
        int second = Integer.parseInt(stringTokenizer.nextToken());
        // Uses the device's default time zone. Milliseconds are zeroed so that equal strings
        // always give equal results.
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, date, hour, minute, second);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTimeInMillis();
    }

    /**
     * 단말기 해상도에 대응하는 픽셀(pixel) 값을 되돌린다.
     *
     * @param dp  DP(Density independent Pixel)값
     */
    public static int getDp(int dp)
    {
        // 스크린의 밀도를 구한다.
        float scale = mContext.getResources().getDisplayMetrics().density;

        // 픽셀 =  DP(Density independent Pixel)값 * 밀도
        return (int)(dp * scale);
    }

    /** 응답에 &amp; 문자오는 경우 처리 */
    public static String[] ChangeParseData(String[] parseData){
        // Rewrites the array in place and returns the same array object.
        for (int i = 0; i < parseData.length; i++) {
            parseData[i] = ChangeParseData(parseData[i]);
        }
        return parseData;
    }//end of ChangeParseData

    /** 응답에 &amp; 문자오는 경우 처리 */
    public static String ChangeParseData(String parseData){
        // Replaces the characters ¢, £ and ¤ with &, = and | respectively. A null input throws.
        return parseData.replace('¢', '&').replace('£', '=').replace('¤', '|');
    }//end of ChangeParseData

    /**
     * 1. 설명 : url에 http 또는 https 프로토콜이 포함되면 true, 포함되지 않으면 false반환
     *
     * @param url 검사할 url
     * @return
     */
    public static boolean isContainProtocol(String url){
        if(url==null) return false;
        boolean isContain = false;
        if(url.contains("http://") || url.contains("https://"))isContain = true;

        return isContain;
    }

    /**
     * Counts dots by removing them and comparing the lengths. Two or more dots count as a URL, so
     * "a.b.c" gives true and "a.b" gives false.
     */
    public static boolean isContainURL(String url){
        if(url==null) return false;
        boolean isContain = false;
        if(url.length()-url.replace(".", "").length()>= 2)isContain = true;

        return isContain;
    }

    /**
     * Null gives false; otherwise true when at least one '/' appears anywhere in the string.
     */
    public static boolean isContainSlash(String url){
        if(url==null) return false;
        boolean isContain = false;
        if(url.contains("/"))isContain = true;

        return isContain;
    }

    public static String getUrl(String orgUrl){
        if(orgUrl==null) return "";

        String returnUrl;
        orgUrl = orgUrl.replace(" ","");//공백처리
        int startLgt = 0;
        if(orgUrl.contains("://")){
            startLgt = orgUrl.indexOf("://");
            String val1 = orgUrl.split("://")[0];
            if(val1.contains("https")){
                startLgt -= 5;
                returnUrl = orgUrl.substring(startLgt);
            }else if(val1.contains("http")){
                startLgt -= 4;
                returnUrl = orgUrl.substring(startLgt);
            }else{
                returnUrl = orgUrl;
            }
        }else{
            returnUrl = orgUrl;
        }
        return returnUrl;
    }

    /**
     * 소프트키보드 활성화
     */
    public static void openSoftKeyboard(Activity activity)
    {
        // Does nothing when no view has focus. SHOW_FORCED keeps the keyboard open until it is
        // explicitly hidden.
        View view = activity.getCurrentFocus();
        if(view != null)
        {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * 소프트키보드 비활성화
     */
    public static void closeSoftKeyboard(Activity activity)
    {
        // Hides the keyboard using the focused view's window token, then removes focus from that
        // view. Does nothing when no view has focus.
        View view = activity.getCurrentFocus();
        if(view != null)
        {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            view.clearFocus();
        }
    }

    /** 키보드 유무 체크 */
    public static boolean isOpenSoftKeyboard(Activity activity)
    {
        // isAcceptingText reports whether an editor is connected to the input method, and that
        // answer is used here as the keyboard check.
        InputMethodManager imm = ((InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE));
        return imm.isAcceptingText();
    }

    /**
     * Returns the value of the first header whose name contains "Set-Cookie", matched
     * case-sensitively. Later cookie headers are ignored, and null is returned when none match.
     */
    public static String GetCookie(Header[] headers)
    {
        for (Header h : headers)
        {
            if (h.getName() != null && h.getName().contains("Set-Cookie"))
            {
                return h.getValue();
            }
        }
        return null;
    }

    /**
     * 금지어 처리
     *
     * @param prohibitWrodFilename 금지어 파일명
     * @param targetWord           검열단어
     * @return String 금지어처리된 단어
     */
    public static String getProhibitWord(String prohibitWrodFilename, String targetWord)
    {
        // Words are read from the file in the charset findFileEncoding detects. Each
        // case-insensitive occurrence in targetWord is replaced with the same number of '*'. If
        // the file cannot be read, targetWord is returned unchanged.
        List<String> prohList = new ArrayList<>();
        FileInputStream fis = null;
        InputStreamReader isr = null;
        BufferedReader br = null;

        try
        {
            String s;

            fis = new FileInputStream(prohibitWrodFilename);
            isr = new InputStreamReader(fis, findFileEncoding(prohibitWrodFilename));

            br = new BufferedReader(isr);
            while((s = br.readLine()) != null)
            {
                // A line may hold several words separated by commas. Empty pieces are kept here
                // and skipped later by the isEmpty check.
                prohList.addAll(Arrays.asList(s.split(",")));
            }

            br.close();
        }
        catch (IOException e)
        {
            Log.exceptionLog(MVUtil.class.getName(), "getProhibitWord", e);
            return targetWord;
        }
        finally
        {
            safeClose(br);
            safeClose(isr);
            safeClose(fis);
        }

        Collections.sort(prohList, new MVUtil.StringLengthListSort()); //금지어는 글자수 순으로 으름차순 정렬해야한다.
        StringBuilder prohWord = new StringBuilder(targetWord);
        String toChatWord = targetWord.toLowerCase();
        // Walks from the end of the sorted list, so the longest words are masked first. Matches
        // are found in the lowercased copy and replaced in prohWord. Masking keeps the length, so
        // positions stay aligned.
        for (int i = prohList.size() - 1; i >= 0; i--)
        {
            String toProhWord = prohList.get(i).toLowerCase();
            if (!toProhWord.isEmpty() && toChatWord.contains(toProhWord))
            {
                int idx;
                int sz = toProhWord.length();
                // Example: word "ab" in "xabyab". The first match at 1 masks 1..3, the search from
                // 3 finds 4 and masks it, the next search returns -1, and the result is "x**y**".
                // toChatWord is never changed, so a shorter word inside an already masked span
                // matches again and masks the same characters.
                int szSt = idx = StringUtils.indexOf(toChatWord, toProhWord);
                int szEd = idx + sz;
                do {
                    prohWord.replace(szSt, szEd, StringUtils.repeat("*", sz));
                    idx = StringUtils.indexOf(toChatWord, toProhWord, szEd);
                    sz = toProhWord.length();
                    szSt = idx;
                    szEd = idx + sz;
                } while (idx != -1);
            }
        }

        return prohWord.toString();
    }

    /**
     * Feeds the file to UniversalDetector in blocks of 4096 bytes and returns the detected charset
     * name, falling back to "euc-kr" when nothing is detected. A file that cannot be opened throws
     * before detection starts. Read errors are logged and rethrown, and runtime errors during
     * detection fall back to the default.
     */
    public static String findFileEncoding(String fName) throws IOException
    {
        final String defEncoding = "euc-kr";

        final byte[] buffer = new byte[4096];
        FileInputStream fis = null;
        File file = new File(fName);
        fis = new FileInputStream(file);

        /* --------------------------------------
         * detect charset
         * -------------------------------------- */
        UniversalDetector detector = new UniversalDetector(null);
        String encName = null;

        try
        {
            while (true)
            {
                int read = fis.read(buffer);
                // Stops reading once the detector reports it is done, so a large file is not
                // always read in full.
                if (read > 0 && (!detector.isDone()))
                {
                    detector.handleData(buffer, 0, read);
                }
                else
                {
                    break;
                }
            }

            detector.dataEnd();
            encName = detector.getDetectedCharset();

        }
        catch(RuntimeException e)
        {
            Log.e(TAG, "findFileEncoding RuntimeException", e);
        }
        catch(IOException e)
        {
            Log.e(TAG, "findFileEncoding No encoding detected.");
            throw e;
        }
        finally
        {
            detector.reset();
            safeClose(fis);
        }

        if(encName == null){
            Log.e(TAG, "findFileEncoding No encoding detected.");
            encName = defEncoding;
        }

        return encName;
    }

    /**
     * 설명 : 입력 스트림을 이용한 오디오파일 재생기능//playAudio와 다른점은 파일 imputStream이용해 byy[]로 만들고, 그것을 다시 fileOutputSteam해새 cache폴더에 저장후 재생진행함...
     * 최초에는 cache to rawPath(temp~~)생성후, 재생딘계로 가는데 rawPath파일이 남아있다.(temp~~)
     * cache폴더에서 파일삭제(temp~~) 체크해야됨!!!
     *
     * @param audioPath
     */
    public static MediaPlayer playAudio(String audioPath)
    {
        // Plays the file on AudioManager.STREAM_VOICE_CALL.
        return playAudio(audioPath, AudioManager.STREAM_VOICE_CALL);
    }

    /**
     * Copies the file into a temp file in the cache directory, plays the copy through its file
     * descriptor, and returns the started player. The caller owns the player and must release it.
     * On an I/O error the player is released and null is returned. mContext must be set.
     */
    public static MediaPlayer playAudio(String audioPath, int streamType)
    {
        File tempMp3 = null;
        FileOutputStream fos = null;
        FileInputStream fis = null;
        MediaPlayer mPlayer = null;
        try
        {
            // createTempFile uses the suffix exactly as given, so the name ends in "mp3" with no
            // dot. deleteOnExit only acts when the VM exits normally.
            tempMp3 = File.createTempFile("sample", "mp3", mContext.getCacheDir());
            tempMp3.deleteOnExit();

            File rawPath = new File(audioPath);
            int audioLength = (int) rawPath.length();
            byte[] raw = new byte[audioLength];

            fis = new FileInputStream(rawPath);
            BufferedInputStream bis = new BufferedInputStream(fis);
            // Reads the whole source into one buffer sized to the file length.
            bis.read(raw, 0, audioLength);
            bis.close();

            fos = new FileOutputStream(tempMp3);
            fos.write(raw);
            fos.close();

            mPlayer = new MediaPlayer();
            // fis now refers to the temp-file stream; the first stream was closed through bis. The
            // finally block closes this one after prepare, which is allowed because MediaPlayer no
            // longer needs the caller's descriptor once setDataSource returns.
            fis = new FileInputStream(tempMp3);
            mPlayer.setDataSource(fis.getFD());
            mPlayer.setAudioStreamType(streamType);
            mPlayer.prepare();
            mPlayer.start();

        }
        catch (IOException e)
        {
            Log.exceptionLog(MVUtil.class.getName(), "playAudio", e);
            if(mPlayer != null) mPlayer.release();
            return null;
        }
        finally
        {
            safeClose(fis);
            safeClose(fos);
        }

        return mPlayer;

    }

    /**
     * raw밑에 파일 재생
     *
     * @param rawRes
     * @return
     */
    public static MediaPlayer playAudioRes(int rawRes)
    {
        MediaPlayer mPlayer;
        try
        {
            // MediaPlayer.create returns a player that is already prepared, so start can follow at
            // once. The caller must release the returned player.
            mPlayer = MediaPlayer.create(mContext, rawRes);
            mPlayer.start();
        }
        catch (IllegalStateException e1)
        {
            Log.exceptionLog(MVUtil.class.getName(), "playAudioRes", e1);
            return null;
        }

        return mPlayer;
    }

    /**
     * 설명 : raw 에서 텍스트 파일 다운
     *
     * @param resId
     * @return
     */
    public static String getStringFromRawFile(int resId)
    {
        // Uses MvApplication's context instead of mContext, so it works before setContext. The
        // resource is decoded as UTF-8 in chunks of 1024 characters. On an I/O error, whatever was
        // read so far is returned.
        InputStream rawResource = MvApplication.getAppContext().getResources().openRawResource(resId);
        Writer writer = new StringWriter();
        char[] buffer = new char[1024];
        try
        {
            Reader reader = new BufferedReader(new InputStreamReader(rawResource, StandardCharsets.UTF_8.name()));
            int n;
            while ((n = reader.read(buffer)) != -1)
            {
                writer.write(buffer, 0, n);
            }
        }
        catch (IOException e)
        {
            Log.exceptionLog(MVUtil.class.getName(), "getStringFromRawFile", e);
        }
        finally
        {
            safeClose(rawResource);
        }

        return writer.toString();
    }

    /**
     * ConfInfoEx json형태 String 파싱
     * @return HashMap JsonObject에서 ConfInfoEx 가져와 형태별 명령이름과 Object매칭해서 저장해놓음.
     */
    public static HashMap<String, JSONObject> parseConfInfoEx(String confInfoEx)
    {
        HashMap<String, JSONObject> confInfoExHashMap = new HashMap<String, JSONObject>();
        JSONObject jsonData;
        try
        {
            // Text starting with '[' is an array of {cmd, data} objects; anything else is one
            // object. Each cmd maps to its data object, or to null when data is absent. A later
            // duplicate cmd overwrites an earlier one, and a parse error keeps the entries added
            // before it.
            if(confInfoEx.charAt(0) == '[')
            {
                JSONArray jsonArray = new JSONArray(confInfoEx);
                for(int i=0; i<jsonArray.length(); i++)
                {
                    jsonData = (JSONObject) jsonArray.get(i);
                    confInfoExHashMap.put(jsonData.getString("cmd"), jsonData.has("data") ? jsonData.getJSONObject("data") : null);
                }
            }
            else
            {
                jsonData = new JSONObject(confInfoEx);
                confInfoExHashMap.put(jsonData.getString("cmd"), jsonData.has("data") ? jsonData.getJSONObject("data") : null);
            }
        }
        catch (JSONException e)
        {
            Log.exceptionLog(MVUtil.class.getName(), "parseConfInfoEx", e);
        }

        return confInfoExHashMap;
    }

    /**
     * camelCase 형식을 CAMEL_CASE 형식으로 변환
     */
    public static String camelToSnake(String str) {
        // Inserts '_' between a lower-case letter and the run of capitals after it, then
        // upper-cases everything. So "confRoomId" gives "CONF_ROOM_ID" and "userID" gives
        // "USER_ID".
        String regex = "([a-z])([A-Z]+)";
        String replacement = "$1_$2";
        str = str.replaceAll(regex, replacement).toUpperCase();
        return str;
    }

    /**
     * Each safeClose overload ignores null and logs a failed close instead of throwing, so it can
     * be called in finally blocks even after an explicit close.
     */
    public static void safeClose(Writer writer)
    {
        if(writer != null)
        {
            try
            {
                writer.close();
            }
            catch (IOException e)
            {
                Log.exceptionLog(MVUtil.class.getName(), "safeClose writer", e);
            }
        }
    }

    /**
     * Java picks this overload over the Writer one for a BufferedWriter argument; the behaviour is
     * the same.
     */
    public static void safeClose(BufferedWriter bw)
    {
        if(bw != null)
        {
            try
            {
                bw.close();
            }
            catch (IOException e)
            {
                Log.exceptionLog(MVUtil.class.getName(), "safeClose bw", e);
            }
        }
    }

    public static void safeClose(Reader reader)
    {
        if(reader != null)
        {
            try
            {
                reader.close();
            }
            catch (IOException e)
            {
                Log.exceptionLog(MVUtil.class.getName(), "safeClose reader", e);
            }
        }
    }

    public static void safeClose(InputStream is)
    {
        if(is != null)
        {
            try
            {
                is.close();
            }
            catch (IOException e)
            {
                Log.exceptionLog(MVUtil.class.getName(), "safeClose is", e);
            }
        }
    }

    public static void safeClose(OutputStream os)
    {
        if(os != null)
        {
            try
            {
                os.close();
            }
            catch (IOException e)
            {
                Log.exceptionLog(MVUtil.class.getName(), "safeClose os", e);
            }
        }
    }

    /**
     * Sockets that are already closed are skipped.
     */
    public static void safeClose(Socket s)
    {
        if(s != null)
        {
            if(!s.isClosed())
            {
                try
                {
                    s.close();
                }
                catch (IOException e)
                {
                    Log.exceptionLog(MVUtil.class.getName(), "safeClose s", e);
                }
            }
        }
    }

    /**
     * Decodes the Base64 claims into JSON and takes custNm and telNo. It returns a one-element
     * array [{"userName", "contact"}], UTF-8 encoded as URL-safe Base64 with no line wrapping.
     * Returns null when the JSON is invalid or either key is missing.
     */
    public static String makeInviteUsers(String claims){
        String convMimeStr = null;

        try{
            String str = new String(Base64.decode(claims,0));
            JSONObject jsonObject = new JSONObject(str);
            String userName = jsonObject.getString("custNm");
            String contact = jsonObject.getString("telNo");
            JSONObject inviteUserJsonObj = new JSONObject();
            inviteUserJsonObj.put("userName", userName);
            inviteUserJsonObj.put("contact", contact);
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(inviteUserJsonObj);
            String json = jsonArray.toString();
            Log.d(TAG, "makeInviteUsers encoding : " + json);

            byte[] bstr = json.getBytes(StandardCharsets.UTF_8.name());
            convMimeStr = new String(Base64.encode(bstr, Base64.URL_SAFE|Base64.NO_WRAP));
        }catch (JSONException e){
            Log.exceptionLog(MVUtil.class.getName(), "makeInviteUsers", e);
        } catch (UnsupportedEncodingException e) {
            Log.exceptionLog(MVUtil.class.getName(), "makeInviteUsers", e);
        }

        return convMimeStr;
    }

    /**
     * Compares raw screen coordinates against the view's on-screen bounds, inclusive on every
     * edge.
     */
    public static boolean chkTouchInside(View view, int rawX, int rawY)
    {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return rawX >= location[0] && rawX <= location[0] + view.getWidth()
                && rawY >= location[1] && rawY <= location[1] + view.getHeight();
    }

    /**
     * Scans linearly and returns the first key whose value equals value, or null when no key
     * matches. With duplicate values, the key returned depends on the map's iteration order, and a
     * null value throws.
     */
    public static <K, V> K getKey(Map<K, V> map, V value) {
        for (K o : map.keySet()) {
            if (value.equals(map.get(o))) {
                return o;
            }
        }
        return null;
    }

    /**
     * Shared by both toast helpers so that a new toast cancels the previous toast and its timer.
     */
    private static Toast mToast;
    private static CountDownTimer mToastCountDown;

    /**
     * Shows msg for mSetting.mToastShowTime seconds: a CountDownTimer re-shows a LENGTH_LONG toast
     * about once a second and cancels it at the end. Nothing is shown when mContext is null or
     * MvConstants.isPause() is true, and mContext must be an A000_BaseActivity. For example, a
     * setting of 5 gives a 5000 ms timer.
     */
    public static void showBaseToast(final Object msg)
    {
        if(mContext == null || MvConstants.isPause()) return;

        // Cancels the previous toast and its timer first, so only one message is on screen at a
        // time.
        if(mToast != null)
        {
            mToast.cancel();
        }

        if(mToastCountDown != null)
        {
            mToastCountDown.cancel();
        }

        // The toast is created with empty text and then set to msg.toString(), so any object is
        // accepted; a null msg throws.
        final Toast once = Toast.makeText(mContext, "", Toast.LENGTH_LONG);
        once.setText(msg.toString());
        int showTime = ((A000_BaseActivity)mContext).mSetting.mToastShowTime * 1000;

        CountDownTimer toastCountDown;
        toastCountDown = new CountDownTimer(showTime, 1000) {
            public void onTick(long millisUntilFinished) {once.show(); }
            public void onFinish() {once.cancel(); }
        };

        once.show();
        toastCountDown.start();

        mToast = once;
        mToastCountDown = toastCountDown;
    }

    /**
     * Uses the same timing and single-toast rule as showBaseToast, but replaces the toast view's
     * background with the given colour.
     */
    public static void showColorToast(final Object msg, final int background)
    {
        if(mContext == null || MvConstants.isPause()) return;

        if(mToast != null)
        {
            mToast.cancel();
        }

        if(mToastCountDown != null)
        {
            mToastCountDown.cancel();
        }

        final Toast once = Toast.makeText(mContext, "", Toast.LENGTH_LONG);
        View view = once.getView();
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(background);
        // The corner radius is 100 pixels, so the ends of the toast are rounded.
        shape.setCornerRadius(100);
        view.setBackground(shape);

        once.setText(msg.toString());
        int showTime = ((A000_BaseActivity)mContext).mSetting.mToastShowTime * 1000;

        CountDownTimer toastCountDown;
        toastCountDown = new CountDownTimer(showTime, 1000) {
            public void onTick(long millisUntilFinished) {once.show(); }
            public void onFinish() {once.cancel(); }
        };

        once.show();
        toastCountDown.start();

        mToast = once;
        mToastCountDown = toastCountDown;
    }

    /**
     * Returns -1 when the text is not an integer, so a failure cannot be told apart from parsing
     * "-1".
     */
    public static int parseInt(String number)
    {
        return parseInt(number, -1);
    }

    /**
     * Any exception, including NumberFormatException for null or non-numeric text, is printed and
     * failThen is returned.
     */
    public static int parseInt(final String src, int failThen)
    {
        try{
            return Integer.parseInt(src);
        }catch (Exception e) {
            e.printStackTrace();
        }

        return failThen;
    }

    /**
     * A parse failure becomes -1, which then reads as 4294967295.
     */
    public static long parseUInt(final String src)
    {

        return parseUInt(parseInt(src));

    }

    /**
     * Reads the int's 32 bits as unsigned: the cast sign-extends and the mask clears the upper 32
     * bits, so -2 becomes 4294967294.
     */
    public static long parseUInt(final int src)
    {

        return 0xFFFFFFFFL & ((long)src);

    }

    /**
     * Keeps only the low 32 bits of the long, so 0x100000005L becomes 5.
     */
    public static long parseUInt(final long src)
    {

        return 0xFFFFFFFFL & src;

    }

    /**
     * Unboxes each element in order; a null element throws NullPointerException.
     */
    public static int[] parseIntArray(List<Integer> integers)
    {
        return integers.stream().mapToInt(i -> i).toArray();
    }

    /**
     * Returns the MvLibOption field name for an int value, or "Unknown" when no field has that
     * value. When two int fields share a value, the one visited last wins.
     */
    public static String getOptionName(int optionType){
        String optionName = "Unknown";

        try {
            if (constantNames == null) {
                // The map is filled locally and only assigned to the static field once it is
                // complete.
                Map<Integer, String> constantNames = new HashMap<Integer, String>();
                for (Field constantName : MvLibOption.class.getDeclaredFields()) {
                    if (Integer.TYPE == constantName.getType()) {
                        // Only fields of primitive int type are taken. get(null) reads them as
                        // static values.
                        constantNames.put((Integer) constantName.get(null), constantName.getName());
                    }
                }
                MVUtil.constantNames = constantNames;
            }

            if (constantNames.get(optionType) != null)
                optionName = constantNames.get(optionType);

        } catch (IllegalAccessException e) {
            Log.e(TAG, "getOptionName", e);
        }

        return optionName;
    }


    /**
     * Creates toClazz through its no-arg constructor and copies every field of fromObj that is not
     * static final, inherited ones included. Each value goes into every target field whose name
     * matches, ignoring case. Returns null for a null source or when instantiation or any set
     * fails.
     */
    public static <T> T convertObject(Object fromObj, Class<T> toClazz)
    {
        if(fromObj == null)
            return null;

        try {

            T toObj = toClazz.newInstance();

            List<Field> fromFields = getAllFields(fromObj);
            List<Field> toFields = getAllFields(toObj);

            for (Field fromField : fromFields)
            {
                // Only fields that are both static and final are skipped. Other static fields are
                // copied, and setting a static target field changes it for the whole target class.
                if(isStaticFinal(fromField))
                    continue;

                fromField.setAccessible(true);
                Object fromData = fromField.get(fromObj);

                for (Field toField : toFields)
                {
                    // Fields match by name only. An incompatible type makes set throw
                    // IllegalArgumentException, which ends the whole copy with null.
                    if(fromField.getName().equalsIgnoreCase(toField.getName()))
                    {
                        toField.setAccessible(true);
                        toField.set(toObj, fromData);
                    }
                }
            }

            return toObj;

        } catch (IllegalAccessException | IllegalArgumentException | SecurityException | InstantiationException e) {
            TraceLog.w("from " + fromObj.getClass().getName() + " to " + toClazz.getName());
            return null;
        }
    }


    /**
     * True only when the field is both static and final.
     */
    private static boolean isStaticFinal(Field field)
    {
        int modifiers = field.getModifiers();
        return Modifier.isStatic(modifiers) && Modifier.isFinal(modifiers);
    }


    /**
     * Walks from the runtime class up to, but not including, Object, collecting the declared
     * fields of each level, private ones included.
     */
    private static List<Field> getAllFields(Object obj)
    {
        List<Field> result = new ArrayList<>();
        Class<?> clazz = obj.getClass();

        while (clazz != Object.class)
        {
            result.addAll(Arrays.asList(clazz.getDeclaredFields()));
            clazz = clazz.getSuperclass();
        }

        return result;
    }

    /**
     * Converts each element in turn. A failed element becomes null, so the result keeps the
     * input's size and order.
     */
    public static <T> List<T> convertObject(List<?> objects, Class<T> toClazz)
    {
        List<T> result = new ArrayList<>();

        for (Object fromObj : objects)
        {
            result.add(convertObject(fromObj, toClazz));
        }

        return result;
    }

    /**
     * A disabled view is also dimmed to half opacity; an enabled view is restored to full opacity.
     */
    public static void setEnabled(View view, boolean isEnable)
    {
        if(isEnable) view.setAlpha(1f);
        else view.setAlpha(0.5f);

        view.setEnabled(isEnable);
    }

    /**
     * Writes each int as four bytes in big-endian order, ByteBuffer's default, so {1} becomes
     * {0,0,0,1}.
     */
    public static byte[] convertByteArray(int[] data)
    {
        ByteBuffer buffer = ByteBuffer.allocate(data.length * 4);
        buffer.asIntBuffer().put(data);

        return buffer.array();
    }

    /**
     * Reads the first four bytes as an int in the given order, so {1,0,0,0} little-endian gives 1.
     * Fewer than four bytes throws BufferUnderflowException.
     */
    public static int toInt(byte[] bytes, ByteOrder bo)
    {
        ByteBuffer bb = ByteBuffer.allocate(bytes.length);
        bb.order(bo);
        // flip sets the limit to the bytes written and rewinds the position to 0, so the read
        // starts at the first byte. The cast to Buffer avoids the ByteBuffer.flip override that
        // newer JDKs add.
        bb.put(bytes);
        ((Buffer) bb).flip();

        return bb.getInt();
    }

    /**
     * Same as toInt but reads the first eight bytes as a long; fewer than eight bytes throws
     * BufferUnderflowException.
     */
    public static long toLong(byte[] bytes, ByteOrder bo)
    {
        ByteBuffer bb = ByteBuffer.allocate(bytes.length);
        bb.order(bo);
        bb.put(bytes);
        ((Buffer) bb).flip();

        return bb.getLong();
    }

    /**
     * Rounds factor down to a power of two, capped at 16: 5 gives 4, 20 gives 16, and 1 or less
     * gives 1.
     */
    public static int calcInSampleSize(int factor)
    {
        int inSampleSize = 1;

        if (factor >= 16)
            inSampleSize = 16;
        else if (factor >= 8)
            inSampleSize = 8;
        else if (factor >= 4)
            inSampleSize = 4;
        else if (factor >= 2)
            inSampleSize = 2;

        return inSampleSize;
    }

    // 0: camera, 1: microphone, 2: speaker
    public static String getDeviceName(int devType)
    {
        // Any other value, negatives included, gives "SECOND".
        return devType == 0 ? "CAM" :
                devType == 1 ? "MIC" :
                        devType == 2 ? "SPK" : "SECOND";
    }

    // 0: open, 1: close
    public static String getDeviceStateName(int dev)
    {
        // Any value other than 0 or 1 gives "NO DEVICE".
        return dev == 0 ? "ON" :
                dev == 1 ? "OFF" : "NO DEVICE";
    }

    /**
     * Returns the red, green and blue bytes and drops alpha, so 0xFF112233 becomes {0x11, 0x22,
     * 0x33}.
     */
    public static byte[] rgbToByteArray(int intRgb)
    {
        return new byte[] { (byte)((intRgb >> 16) & 0xFF), (byte)((intRgb >> 8) & 0xFF), (byte)((intRgb >> 0) & 0xFF) };
    }

}
