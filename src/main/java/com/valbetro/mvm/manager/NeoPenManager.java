/*
 * Connects pens over classic Bluetooth or BLE for the owning A300_ConfRoomActivity, turns their
 * live dots and offline strokes into note drawing and answer-box checks, and offers firmware
 * updates. StartService must run first: it starts NeoSampleService, creates the pen controller,
 * reads bonded devices and sets serviceBind, and until then onPause, onResume and onDestroy return
 * at once. Pen events arrive as broadcasts; mBroadcastReceiver sends messages to handleMsg, dots
 * to the answer-box hit test or handleDot, and offline strokes into
 * NoteManager.strokes_offline_map. processStrokes and processDotTouch mark AnswerItemRect cells,
 * processStrokes collects the marked cells into neoPenCheckList, and processAnswer numbers them
 * and reports each to the note manager. The firmware check and download run on AsyncTasks that
 * share outer fields such as protocolVer, fwLocation and lastServerVersion.
 */
package com.valbetro.mvm.manager;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.RectF;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.ParcelUuid;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.valbetro.android.common.util.TraceLog;
import com.valbetro.common.callback.CheckListener;
import com.valbetro.common.site.SiteOptions;
import com.valbetro.common.util.MVUtil;
import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A300_ConfRoom.document.pen.NeoPenCheck;
import com.valbetro.mvm.activity.A300_ConfRoom.pen.NoteManager;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import kr.co.telbelio.RtpDbgMsg;
import kr.neolab.samplecode.Const;
import kr.neolab.samplecode.DeviceListActivity;
import kr.neolab.samplecode.FwUpdateDialog;
import kr.neolab.samplecode.InputPasswordDialog;
import kr.neolab.samplecode.MultiPenClientCtrl;
import kr.neolab.samplecode.NeoSampleService;
import kr.neolab.samplecode.PenClientCtrl;
import kr.neolab.samplecode.Util;
import kr.neolab.sdk.ink.structure.Dot;
import kr.neolab.sdk.ink.structure.DotType;
import kr.neolab.sdk.ink.structure.Stroke;
import kr.neolab.sdk.pen.bluetooth.BLENotSupportedException;
import kr.neolab.sdk.pen.bluetooth.BTLEAdt;
import kr.neolab.sdk.pen.bluetooth.lib.ProtocolNotSupportedException;
import kr.neolab.sdk.pen.offline.OfflineFileParser;
import kr.neolab.sdk.util.NLog;
import kr.neolab.sdk.util.StrokeUtil;
import kr.neolab.sdk.util.UuidUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NeoPenManager {

    public static final int REQ_GPS_EXTERNAL_PERMISSION = 4098;
    /**
     * Static, so one map is shared by every instance. It is keyed by the pen's page ID and filled
     * lazily, by the dot receiver or by processDotTouch, the first time a page ID is seen. The
     * boxes keep their check state, so marks from live dots and offline strokes add up over time.
     */
    public static Map<Integer,List<AnswerItemRect>> AnswerTouchRect = new HashMap<>();
    /**
     * A TreeMap with String keys "pageId_boxIndex", so keys iterate in string order: "10_0" comes
     * before "2_0". Each value maps a cell index to its NeoPenCheck, and processAnswer gives
     * positions to boxes in this key order.
     */
    public Map<String, Map<Integer, NeoPenCheck>> neoPenCheckList = new TreeMap<>();
    /**
     * processAnswer fills this under neopen_pageNum + "_" + boxIndex. The dot receiver looks it up
     * with pageId + "_" + boxIndex so that it can reuse an existing check, and that check's
     * sheetIndex, instead of building a new NeoPenCheck.
     */
    public Map<String, NeoPenCheck> AnserIndexMap = new HashMap<>();
    /**
     * Protocol 2 pens use the _20 base and all other pens use the plain base, both for the version
     * properties file and for the firmware file.
     */
    private static final String FW_BASE_URL = "http://domain/";
    private static final String FW_BASE_URL_20 = "http://domain_fw20/";
    private static final String FW_VERSION_CHK_FILE_F110 = "f1xx_firmware.properties";
    private static final String FW_VERSION_CHK_FILE_F120 = "protocol2.0_firmware.properties";
    private static final String FW_VERSION_CHK_FILE_F50 = "protocol2.0_firmware_f50.properties";
    /**
     * Uri.encode in download leaves these characters as they are. Because '%' is kept, a "%20"
     * inserted earlier stays "%20" instead of becoming "%2520", and ':' and '/' keep the URL's
     * structure.
     */
    private static final String ALLOWED_URI_CHARS = "@#&=*+-_.,:!?()/~'%";
    public static String EXTRA_DEVICE_SPP_ADDRESS = "device_spp_address";
    public static String EXTRA_DEVICE_LE_ADDRESS = "device_le_address";
    public static String EXTRA_IS_BLUETOOTH_LE = "is_bluetooth_le";
    public static String EXTRA_DEVICE_NAME = "device_name";
    public static String EXTRA_UUID_VER = "uuid_ver";
    public static String EXTRA_COLOR_CODE = "device_color_code";
    private static final int REQUEST_CONNECT_DEVICE_SECURE = 4;

    protected Notification.Builder mBuilder;
    protected NotificationManager mNotifyManager;
    protected Notification mNoti;

    private MultiPenClientCtrl multiPenClientCtrl;
    private PenClientCtrl penClientCtrl;
    private BluetoothLeScanner mLeScanner;
    private List<ScanFilter> mScanFilters;
    private ScanSettings mScanSetting;

    private ArrayAdapter<String> mPairedDevicesArrayAdapter;
    private ArrayAdapter<String> mNewDevicesArrayAdapter;
    public BluetoothAdapter mBtAdapter;
    FirmUpgradeCheckAsyncTask FrimUpgradetask;
    private FwUpdateDialog fwUpdateDialog;
    public InputPasswordDialog inputPassDialog;
    /**
     * Box and cell recorded at pen down, with -1 meaning no press is pending. Both are set back to
     * -1 once a move or an up sends a check.
     */
    int downboxIndex = -1;
    int downindex = -1;
    /**
     * Starts at -1, so the first dot with a non-zero pageId counts as a page change. After mapping
     * it holds the note page number rather than the pen page ID.
     */
    public int mPageNum = -1;
    /**
     * A 0.2 by 0.2 square centred on the dot that started the current dwell. It starts as an empty
     * RectF, and an empty RectF contains no point, so the first dot always resets it.
     */
    RectF lastDot = new RectF();
    int lastDotCount = 0;
    /**
     * Time in milliseconds when the current dwell started. It works together with lastDot for the
     * 1500 ms hold test.
     */
    public long mLastDotTime;

    /**
     * How long doDiscovery lets a BLE scan run before it stops the scan and connects to what it
     * found.
     */
    private final int PEN_FIND_BLUETOOTH_WAITTIMEOUT = 5000;
    private final int PEN_SINGLE_CONNECTION = 0;
    private final int PEN_MULTIPLE_CONNECTION = 1;
    /**
     * onPause writes this to the "neoPenManager" preferences and doRegisterReceivers reads it
     * back, defaulting to false there. When it is true, doRegisterReceivers tries to reconnect.
     */
    private boolean oldPenConnected = true;

    /**
     * These defaults are used until a write_page_changed broadcast replaces them. handleMsg passes
     * section, owner and bookcode to reqOfflineNoteInfo after a connection.
     */
    private int currentSectionId = 3;
    private int currentOwnerId = 27;
    private int currentBookcodeId = 441;
    private int currentPagenumber = -1;

    /**
     * Chooses between PenClientCtrl and MultiPenClientCtrl. StartService creates only the matching
     * controller, and almost every method branches on this value.
     */
    private int connectionMode = PEN_MULTIPLE_CONNECTION;
    private ArrayList<String> connectedList = null;
    /**
     * deviceMap holds BLE scan results keyed by SPP address; it is cleared when each BLE scan
     * starts and read by autoConnectPairedDevice. pairedDevicesMap holds bonded devices keyed by
     * address and is rebuilt in StartService and penConnect.
     */
    HashMap<String, DeviceInfo> deviceMap = new HashMap<>();
    HashMap<String, DeviceInfo> pairedDevicesMap = new HashMap<>();
    boolean serviceBind = false;
    A300_ConfRoomActivity cr;
    String TAG = "NeoPenManager";

    public NeoPenManager(A300_ConfRoomActivity act) {
        this.cr = act;
    }
    /**
     * Order matters: mBtAdapter is set before doRegisterReceivers, which calls
     * mBtAdapter.isEnabled(). The firmware check task is built only when at least one device is
     * bonded; otherwise FrimUpgradetask stays null and penUpgrade does nothing.
     */
    public void StartService(){
        NLog.d("StartService");

        Intent intent = new Intent();
        intent.setClass(cr, NeoSampleService.class);
        cr.startService(intent);

        if( connectionMode == PEN_SINGLE_CONNECTION )
        {
            penClientCtrl = PenClientCtrl.getInstance( cr.getApplicationContext() );
        }
        else
        {
            multiPenClientCtrl = MultiPenClientCtrl.getInstance( cr.getApplicationContext() );
            // handleMsg schedules the offline note request after a connection only while this flag
            // is false.
            multiPenClientCtrl.use_reqOfflineDataList = false;
        }
        // Register for broadcasts when a device is discovered
        IntentFilter mIntent = new IntentFilter();
        mIntent.addAction( BluetoothAdapter.ACTION_STATE_CHANGED);
        mIntent.addAction( BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        mIntent.addAction( BluetoothDevice.ACTION_ACL_CONNECTED);
        mIntent.addAction( BluetoothDevice.ACTION_ACL_DISCONNECTED);
        mIntent.addAction( BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        mIntent.addAction( BluetoothDevice.ACTION_FOUND);
        mIntent.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        mIntent.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        mIntent.addAction( BluetoothDevice.ACTION_PAIRING_REQUEST);

        // mReceiver stays registered until onDestroy; onPause does not remove it.
        cr.registerReceiver(mReceiver, mIntent);
        fwUpdateDialog = new FwUpdateDialog(cr);

        // Initialize array adapters. One for already paired devices and
        // one for newly discovered devices
        mPairedDevicesArrayAdapter = new ArrayAdapter<String>(cr, R.layout.neopen_device_name);
        mNewDevicesArrayAdapter = new ArrayAdapter<String>(cr, R.layout.neopen_device_name);

        // Get the local Bluetooth adapter
        mBtAdapter = BluetoothAdapter.getDefaultAdapter();

        // Get a set of currently paired devices
        Set<BluetoothDevice> pairedDevices = mBtAdapter.getBondedDevices();
        pairedDevicesMap.clear();

        // If there are paired devices, add each one to the ArrayAdapter
        if (pairedDevices.size() > 0)
        {
            for (BluetoothDevice device : pairedDevices)
            {

                DeviceInfo info = new DeviceInfo();
                info.sppAddress = device.getAddress(); //For Pen,
                info.leAddress = "";
                info.deviceName = device.getName();
                info.isLe = false;
                info.uuidVer = BTLEAdt.UUID_VER.VER_2.toString();
                info.colorCode = -1;
                pairedDevicesMap.put(device.getAddress(), info);
                mPairedDevicesArrayAdapter.add(device.getName() + "\n" + device.getAddress());
            }
            // The task is created here but not started. penUpgrade starts it, and handleMsg calls
            // penUpgrade when a pen connects.
            if (pairedDevicesMap.size() > 0) {

                // 펜이랑 연결되었을때 펌웨어 업그레이드 Check
                FrimUpgradetask = new FirmUpgradeCheckAsyncTask(protocolVer, new OnCheckListener() {
                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onCheckComplete() {
                        NLog.d("onCheckComplete");
                        // isDisconnect is set when a pen disconnects and cleared when one
                        // connects, so no prompt appears if the pen dropped while the check was
                        // running.
                        if (isDisconnect)
                            return;
                        // onCheckComplete runs on the task's background thread, once for each
                        // connected pen, so the dialog goes through runOnUiThread and can appear
                        // more than once when several pens are connected.
                        cr.runOnUiThread(() -> {

                            cr.showBaseAlertDialog("FW UPDATE", dialog -> {
                                String strUrl = "";
                                // protocolVer is the outer field that the check task writes last,
                                // so it is the protocol version of the last pen checked.
                                if (protocolVer == 2) {
                                    strUrl = FW_BASE_URL_20 + fwLocation;
                                } else {
                                    strUrl = FW_BASE_URL + fwLocation;
                                }
                                // Example: fwLocation "dir/fw.bin" resolves to
                                // Downloads/temp_firmware/dir/fw.bin. A location that climbs out
                                // with ".." resolves outside baseDir and is rejected before any
                                // folder is created.
                                File baseDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()
                                        + File.separator + "temp_firmware");
                                File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()
                                        + File.separator + "temp_firmware" + File.separator + fwLocation);
                                if (!isInsideDirectory(baseDir, file)) {
                                    NLog.e("invalid firmware location : " + fwLocation);
                                    return;
                                }
                                // mkdirs is needed because fwLocation can hold subfolders and
                                // FileOutputStream does not create missing parent directories.
                                File parentDir = file.getParentFile();
                                if (!parentDir.exists()) {
                                    parentDir.mkdirs();
                                }
                                // Stored in the outer field so that onDownloadComplete can reopen
                                // the same path.
                                fwFilePath = file.getAbsolutePath();
                                AsyncTask task = new AsyncFirmDownloadTask(strUrl, fwFilePath, new OnDownLoadListener() {
                                    @Override
                                    public void onDownloadFail() {

                                    }

                                    @Override
                                    public void onDownloadComplete() {
                                        File file = new File(fwFilePath);
                                        ArrayList<String> penSet = multiPenClientCtrl.getConnectDevice();
                                        for (String _penAddress : penSet) {
                                            // FW 업데이트 시작
                                            penAddress = _penAddress;
                                            if (protocolVer == 2) {
                                                // One model name gets the upgradePen2 overload with
                                                // an extra false argument; all other protocol 2 pens
                                                // use the three-argument form.
                                                if (multiPenClientCtrl.getDeviceName(penAddress).equals("NSP-C200")) {
                                                    multiPenClientCtrl.upgradePen2(penAddress, file, lastServerVersion, false);
                                                } else {
                                                    multiPenClientCtrl.upgradePen2(penAddress, file, lastServerVersion);
                                                }
                                            } else {
                                                multiPenClientCtrl.upgradePen(penAddress, file);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onDownloading(int percent, long downloadedLength) {
                                    }
                                });
                                // On API 11 and later the thread pool lets the download run beside
                                // other AsyncTasks instead of waiting on the serial default
                                // executor.
                                if (Build.VERSION.SDK_INT >= 11) {
                                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                                } else {
                                    task.execute(new Void[0]);
                                }
                            }, null);
                        });

                    }
                });
            }
        }

        // Set last, after the receivers are registered, because the lifecycle methods use it to
        // tell whether this setup has happened.
        serviceBind = true;
        doRegisterReceivers();
    }

    /**
     * Removes only the pen-event receiver. An IllegalArgumentException, which the platform throws
     * when the receiver is not registered, for example after two pauses in a row, is logged and
     * ignored. The connection flag is then saved so that onResume can reconnect.
     */
    public void onPause()
    {
        if( serviceBind == false )
        {
            return;
        }

        if( cr != null )
        {
            try {
                cr.unregisterReceiver(mBroadcastReceiver);
            } catch (IllegalArgumentException e) {
                TraceLog.w("unregisterReceiver Exception inbound");
            }
            SharedPreferences prefs = cr.getSharedPreferences("neoPenManager", 0);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("oldPenConnected", oldPenConnected);
            editor.apply();
        }
    }

    /**
     * Registers the pen-event receiver again, which also reloads oldPenConnected and may start a
     * reconnect.
     */
    public void onResume()
    {
        if( serviceBind == false )
        {
            return;
        }

        doRegisterReceivers();
    }

    /**
     * Discovery is cancelled and receivers are removed before the service stops, and only then are
     * pens disconnected. The serviceBind guard ensures mReceiver was registered, since
     * unregisterReceiver throws for an unknown receiver.
     */
    public void onDestroy()
    {
        if( serviceBind == false )
        {
            return;
        }

        Intent intent = new Intent();
        intent.setClass(cr, NeoSampleService.class);

        if( cr != null )
        {
            // Make sure we're not doing discovery anymore
            if (mBtAdapter != null) {
                mBtAdapter.cancelDiscovery();
            }
            // Unregister broadcast listeners
            cr.unregisterReceiver(mReceiver);

            cr.stopService(intent);
        }

        if( penClientCtrl != null )
        {
            penClientCtrl.disconnect();
        }

        if( multiPenClientCtrl != null )
        {
            // disconnect all pens
            ArrayList<String> penSet = multiPenClientCtrl.getConnectDevice();
            for( String penAddress : penSet )
            {
                multiPenClientCtrl.disconnect( penAddress );
            }
        }
    }

    /**
     * Handles only REQUEST_CONNECT_DEVICE_SECURE with RESULT_OK, and returns if no SPP address
     * came back. In single mode the result of setLeMode decides the call: true connects with both
     * SPP and LE addresses, adding false for VER_5, and false connects by SPP address alone. In
     * multiple mode one connect call takes both addresses and the LE flag.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if( requestCode == REQUEST_CONNECT_DEVICE_SECURE )
        {
            if (resultCode == Activity.RESULT_OK) {

                String name = data.getStringExtra( DeviceListActivity.EXTRA_DEVICE_NAME);
                String str = data.getStringExtra(DeviceListActivity.EXTRA_UUID_VER);
                BTLEAdt.UUID_VER uuidVer = BTLEAdt.UUID_VER.valueOf(str);
                int colorCode = data.getIntExtra(DeviceListActivity.EXTRA_COLOR_CODE, 0);

                String penSppAddress = data.getStringExtra(EXTRA_DEVICE_SPP_ADDRESS);

                if( penSppAddress == null ) {
                    return;
                }

                boolean isLe = data.getBooleanExtra(EXTRA_IS_BLUETOOTH_LE, false);
                String leAddress = data.getStringExtra(EXTRA_DEVICE_LE_ADDRESS);

                if( connectionMode == PEN_SINGLE_CONNECTION ){
                    boolean isNew = penClientCtrl.setLeMode( isLe );

                    if( isNew ){
                        if (uuidVer==BTLEAdt.UUID_VER.VER_5){
                            penClientCtrl.connect( penSppAddress, leAddress, false);
                        }else{
                            penClientCtrl.connect( penSppAddress, leAddress);
                        }
                    }
                    else {

                        try {
                            penClientCtrl.connect( penSppAddress);
                        } catch (BLENotSupportedException e) {
                            e.printStackTrace();
                        }
                    }

                }
                else {
                    //DeviceListActivity에서 Ble 검색 이후에 펜은 앱의 생명주기 동안 연결 리스트에 추가하지 않고 선택된 펜만 연결합니다.
                    multiPenClientCtrl.connect(penSppAddress, leAddress,isLe);

                }
            }
        }
    }

    /**
     * Registers the pen-event receiver for five custom actions and mReceiver for device-found and
     * discovery-finished, then reloads oldPenConnected. When the adapter is on it also prepares
     * the BLE scanner, a low-latency setting and filters for the V5 and V2 service UUIDs.
     */
    private void doRegisterReceivers(){
        IntentFilter mIntent = new IntentFilter( "action_pen_message" );
        mIntent.addAction( "action_pen_dot" );
        mIntent.addAction( "action_offline_strokes" );

        mIntent.addAction( "write_page_changed" );
        mIntent.addAction( "firmware_update" );

        if(cr != null) {
            cr.registerReceiver(mBroadcastReceiver, mIntent);

            // Register for broadcasts when a device is discovered
            IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
            cr.registerReceiver(mReceiver, filter);

            SharedPreferences prefs = cr.getSharedPreferences("neoPenManager", 0);
            if (prefs != null)
                oldPenConnected = prefs.getBoolean("oldPenConnected", false);
        }

        // mBtAdapter must already be set, which StartService does before it calls this method.
        if( mBtAdapter.isEnabled() ) {
            mLeScanner = mBtAdapter.getBluetoothLeScanner();
            mScanSetting = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
            mScanFilters = new ArrayList<>();
            //find ServiceUuid V5
            ScanFilter scanFilter = new ScanFilter.Builder().setServiceUuid(new ParcelUuid(Const.ServiceUuidV5)).build();
            mScanFilters.add(scanFilter);

            //find ServiceUuid V2
            ScanFilter scanFilter_v2 = new ScanFilter.Builder().setServiceUuid(new ParcelUuid(Const.ServiceUuidV2)).build();
            mScanFilters.add(scanFilter_v2);

            // Reconnects through the no-prompt overload, so a missing permission or a disabled
            // adapter makes it return silently.
            if( oldPenConnected ) {
                penConnect(SiteOptions.App.NEOPEN_LE_SCCAN_MODE);

            }
        }
    }

    /**
     * Does the same as onActivityResult for a stored DeviceInfo, except that uuidVer is a string
     * and is compared to VER_5 ignoring case. An IllegalArgumentException from the controller
     * reaches the caller.
     */
    private void connect(@NonNull DeviceInfo deviceInfo) {
        if( connectionMode == PEN_SINGLE_CONNECTION ){
            boolean isNew = penClientCtrl.setLeMode( deviceInfo.isLe );
            if( isNew ){
                if (BTLEAdt.UUID_VER.VER_5.toString().equalsIgnoreCase(deviceInfo.uuidVer)){
                    penClientCtrl.connect( deviceInfo.sppAddress, deviceInfo.leAddress, false);
                }else{
                    penClientCtrl.connect( deviceInfo.sppAddress, deviceInfo.leAddress);
                }
            } else {

                try {
                    penClientCtrl.connect( deviceInfo.sppAddress);
                } catch (BLENotSupportedException e) {
                    TraceLog.w("cannot connect singleConnect : " + e);
                }
            }

        } else {
            multiPenClientCtrl.connect(deviceInfo.sppAddress, deviceInfo.leAddress,deviceInfo.isLe);

        }
    }
    /**
     * Walks deviceMap, which holds the BLE scan results, not pairedDevicesMap. A device whose
     * connect throws IllegalArgumentException is logged and the loop goes on to the next one.
     */
    private void autoConnectPairedDevice(CheckListener doConnectCallback) {
        if (deviceMap.size() > 0) {
            for (Map.Entry<String, DeviceInfo> devicePair : deviceMap.entrySet()) {
                DeviceInfo deviceInfo = devicePair.getValue();

                try {
                    connect(deviceInfo);
                } catch (IllegalArgumentException e) {
                    TraceLog.w("cannot connect sppAddr: " + deviceInfo.sppAddress + ", exception : " + e);
                }
            }
        }
    }
    boolean is_le_scan = false;
    boolean isScanning = false;
    /**
     * The BLE branch clears deviceMap, starts the scan and posts a runnable on the activity
     * handler that stops it after 5000 ms, clears isScanning and connects to every pen found. The
     * classic branch restarts adapter discovery, whose results come back as ACTION_FOUND
     * broadcasts to mReceiver.
     */
    private void doDiscovery(boolean new_le_scan) {
        NLog.d( "doDiscovery()");

        mNewDevicesArrayAdapter.clear();

        if(new_le_scan) {
            deviceMap.clear();

            mLeScanner.startScan(mScanCallback);
            cr.mHandler.postDelayed(() -> {
                mLeScanner.stopScan(mScanCallback);
                isScanning = false;
                autoConnectPairedDevice(() -> {
                    if (isScanning) {
                        mLeScanner.stopScan(mScanCallback);
                        isScanning = false;
                    }

                });
            }, PEN_FIND_BLUETOOTH_WAITTIMEOUT);
        }
        else {

            if (mBtAdapter.isDiscovering()) {
                mBtAdapter.cancelDiscovery();
            }
            // Request discover from BluetoothAdapter
            mBtAdapter.startDiscovery();

        }
    }

    /**
     * Single mode asks the controller directly. Multiple mode counts as connected when the
     * controller reports at least one device. A null controller gives false.
     */
    private boolean isPenConnected(){
        boolean ret = false;

        if( connectionMode == PEN_SINGLE_CONNECTION
                && penClientCtrl != null )
        {
            ret = penClientCtrl.isConnected();
        }

        if( connectionMode == PEN_MULTIPLE_CONNECTION
                && multiPenClientCtrl != null
                && (multiPenClientCtrl.getConnectDevice() != null && !multiPenClientCtrl.getConnectDevice().isEmpty()))
        {
            ret = true;
        }

        return ret;
    }
    /**
     * The view is disabled during the action. A disconnect enables it again at once, while a
     * connect enables it after 6 s, which is just past the 5 s scan window, so a second tap cannot
     * cut the scan short.
     */
    public void penToggleConnection(View v) {
        if (cr != null) {
            MVUtil.setEnabled(v, false);
            if (isPenConnected()) {
                penDisconnect();
                MVUtil.setEnabled(v, true);
            } else {
                penConnect(SiteOptions.App.NEOPEN_LE_SCCAN_MODE,true);
                cr.mHandler.postDelayed(() -> {
                    MVUtil.setEnabled(v, true);
                }, 6 * 1000L);
            }
        }
    }

    /**
     * The no-prompt form, used by receivers and reconnects, where showing permission or enable
     * dialogs would be unwanted.
     */
    public void penConnect(boolean new_le_scan) {
        penConnect( new_le_scan , false );
    }
    /**
     * Returns early and marks the pen as unavailable when mRoomMode is empty or its element 6 is
     * 0. With isPermission the user is asked to enable Bluetooth or to grant fine location, and
     * the method returns until the next call; without it those cases return silently. After any
     * BLE scan the bonded list is rebuilt in both modes.
     */
    public void penConnect(boolean new_le_scan , boolean isPermission) {

        if (cr != null) {
            // 실시간필압보내기가 비허용일 경우 펜을 연결하지 않음
            if (cr.mOptionManager.option.mRoomMode.size() == 0 || cr.mOptionManager.option.mRoomMode.get(6) == 0) {
                cr.noteManager.doUpdatePenState(false, false);  //비활성화
                return;
            }
            if (new_le_scan) {
                if (isPermission) {
                    if (mBtAdapter == null || !mBtAdapter.isEnabled()) {
                        //블루투스 비활성상태라면 활성화시킬 수 있는 인텐트 요청
                        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        cr.startActivityForResult(intent, 702);
                        return;
                    }
                    if (cr.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        cr.requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 701);
                        return;
                    }
                } else {
                    if (mBtAdapter == null || !mBtAdapter.isEnabled()) {
                        //블루투스 비활성상태라면 Ble scan하지 않음
                        return;
                    }
                    if (cr.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        //위치권한 없으면 Le Scan 하지않음
                        return;
                    }
                }
                is_le_scan = new_le_scan;

                // Works as a toggle. Example: the first call sets true and scans; a call during
                // the scan sets false and returns. onScanResult then ignores results, while the
                // pending runnable still stops the scanner.
                isScanning = !isScanning;
                if (isScanning == false)
                    return;

                doDiscovery(true);
            }

            // Get the local Bluetooth adapter
            mBtAdapter = BluetoothAdapter.getDefaultAdapter();

            // Get a set of currently paired devices
            Set<BluetoothDevice> pairedDevices = mBtAdapter.getBondedDevices();
            pairedDevicesMap.clear();

            // If there are paired devices, add each one to the ArrayAdapter
            if (pairedDevices.size() > 0) {
                for (BluetoothDevice device : pairedDevices) {

                    DeviceInfo info = new DeviceInfo();
                    info.sppAddress = device.getAddress(); //For Pen,
                    info.leAddress = "";
                    info.deviceName = device.getName();
                    info.isLe = false;
                    info.uuidVer = BTLEAdt.UUID_VER.VER_2.toString();
                    info.colorCode = -1;
                    pairedDevicesMap.put(device.getAddress(), info);
                    mPairedDevicesArrayAdapter.add(device.getName() + "\n" + device.getAddress());
                    // Direct connects happen only outside BLE scanning; during a BLE scan the
                    // connections come from the scan results.
                    if (new_le_scan == false) {
                        //Ble Scan이 아닐때만 직접연결 시도
                        try {
                            // isAvailableDevice on the SPP address keeps only pens. The pen state
                            // is marked before the connect call, which goes through
                            // multiPenClientCtrl in every mode.
                            if (PenClientCtrl.getInstance(cr).isAvailableDevice(info.sppAddress)) {
                                cr.noteManager.doUpdatePenState(true, false);
                                multiPenClientCtrl.connect(info.sppAddress, info.leAddress, info.isLe);
                            }
                        } catch (BLENotSupportedException e) {
                            NLog.d(e.toString());
                        }
                    }
                }
            }

            // If there are no paired devices, get a message
            else {
                // With no bonded devices the pen state is switched off; noteManager is checked for
                // null before use on this path.
                if (null == cr.noteManager)
                    return;
                cr.noteManager.doUpdatePenState(false, false);
            }
        }
    }
    private ScanCallback mScanCallback = new ScanCallback() {
        // Converts the LE scan record to an SPP address and keeps the device only if the record or
        // that address passes isAvailableDevice. Entries are de-duplicated by SPP address, so
        // repeated advertisements keep the first RSSI. The first service UUID that matches V5 or
        // V2 sets the version and decodes color, company and product codes; with no match the
        // version stays VER_2, the color stays -1 and the other codes stay 0.
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            BluetoothDevice device = result.getDevice();
            if (null != device && isScanning == true) {

                String sppaddr= UuidUtil.changeAddressFromLeToSpp(result.getScanRecord().getBytes());
                String deviceInfo=device.getName()+"\n"+"[RSSI : "+result.getRssi()+"dBm]"+sppaddr;
                TraceLog.d("sppaddress : "+sppaddr +", deviceAddr : "+device.getAddress()+", rssi: "+result.getRssi());
                boolean availableScanResult=false;
                try {
                    availableScanResult= PenClientCtrl.getInstance(cr).isAvailableDevice(result.getScanRecord().getBytes())
                            || PenClientCtrl.getInstance(cr).isAvailableDevice(sppaddr);
                } catch (BLENotSupportedException e) { }

                if(availableScanResult) {
                    // Each accepted result also switches the single-pen controller to LE mode.
                    PenClientCtrl.getInstance(cr).setLeMode(true);
                    if (!deviceMap.containsKey(sppaddr)) {
                        NLog.d("ACTION_FOUND onLeScan : " + device.getName() + " sppAddress : " + sppaddr + ", COD:" + device.getBluetoothClass());
                        DeviceInfo info = new DeviceInfo();
                        info.sppAddress = sppaddr; //For Pen,
                        info.leAddress = device.getAddress();
                        info.deviceName = device.getName();
                        // isLe copies is_le_scan, which penConnect set before it started this
                        // scan.
                        info.isLe = is_le_scan;
                        info.uuidVer = BTLEAdt.UUID_VER.VER_2.toString();
                        info.colorCode = -1;
                        info.rssi = result.getRssi();


                        for(ParcelUuid parcelUuid : result.getScanRecord().getServiceUuids()) {
                            if (parcelUuid.toString().equals(Const.ServiceUuidV5.toString())) {
                                info.uuidVer = BTLEAdt.UUID_VER.VER_5.toString();

                                info.colorCode = UuidUtil.getColorCodeFromUUID(result.getScanRecord().getBytes());
                                info.companyCode = UuidUtil.getCompanyCodeFromUUID(result.getScanRecord().getBytes());
                                info.productCode = UuidUtil.getProductCodeFromUUID(result.getScanRecord().getBytes());
                                break;
                            } else if (parcelUuid.toString().equals(Const.ServiceUuidV2.toString())) {
                                info.uuidVer = BTLEAdt.UUID_VER.VER_2.toString();
                                info.colorCode = UuidUtil.getColorCodeFromUUID(result.getScanRecord().getBytes());
                                info.companyCode = UuidUtil.getCompanyCodeFromUUID(result.getScanRecord().getBytes());
                                info.productCode = UuidUtil.getProductCodeFromUUID(result.getScanRecord().getBytes());
                                break;
                            }
                        }
                        NLog.d("ACTION_FOUND onLeScan : " + device.getName() + " sppAddress : " +sppaddr + ", COD:" + device.getBluetoothClass()+", colorCode="+info.colorCode+", productCode="+info.productCode+", companyCode="+info.companyCode);

                        deviceMap.put(sppaddr, info);
                        mNewDevicesArrayAdapter.add(deviceInfo);
                    }

                }
            }
        }

        // Batch results are only logged; deviceMap is filled only from onScanResult.
        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            super.onBatchScanResults(results);
            for (ScanResult sr : results) {
                NLog.d("ScanResult - Results", sr.toString());
            }
        }

        // A failed scan is only logged. isScanning stays true until the 5 s runnable from
        // doDiscovery clears it.
        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            NLog.d("Scan Failed", "Error Code : " + errorCode);

        }
    };

    /**
     * Multiple mode stores the controller's device list in connectedList and disconnects every
     * address in it.
     */
    public void penDisconnect(){

        if( cr == null )
        {
            return;
        }

        if( connectionMode == PEN_SINGLE_CONNECTION ) {
            if (penClientCtrl.isConnected()) {
                penClientCtrl.disconnect();
            }
        }
        else {
            connectedList = multiPenClientCtrl.getConnectDevice();
            if( connectedList.size() > 0 )
            {
                for( int idx = 0; idx < connectedList.size(); idx++ )
                {
                    String _penAddress = connectedList.get(idx);
                    multiPenClientCtrl.disconnect( _penAddress );
                }
            }
        }

    }

    /**
     * Single mode opens the dialog only for an authorized pen. Multiple mode lists the connected
     * addresses, preselects the first, and opens the dialog for the one picked; with no pens
     * nothing is shown.
     */
    public void penUpgradeDlg() {
        if( cr == null )
        {
            return;
        }

        if( connectionMode == PEN_SINGLE_CONNECTION )
        {
            if( penClientCtrl.isAuthorized() )
            {
                fwUpdateDialog.show( penClientCtrl.getConnectDevice() );
            }
        }
        else
        {

            connectedList = multiPenClientCtrl.getConnectDevice();

            if( connectedList.size() > 0 )
            {
                String items[] = connectedList.toArray( new String[connectedList.size()] );
                AlertDialog.Builder alert = new AlertDialog.Builder( cr );
                alert.setSingleChoiceItems( items, 0, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick( DialogInterface dialog, int which )
                    {
                        fwUpdateDialog.show( connectedList.get( which ) );
                        dialog.dismiss();
                    }
                } );

                alert.create().show();
            }
        }
    }
    /**
     * Does nothing while USE_FW_UPDATE is false, when no task exists, or while the task is
     * running.
     */
    public void penUpgrade() {

        if( USE_FW_UPDATE && FrimUpgradetask!=null &&  FrimUpgradetask.isRuning == false) {

            NLog.d("penUpgrade");
            if (Build.VERSION.SDK_INT >= 11)
                FrimUpgradetask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            else
                FrimUpgradetask.execute();

        }
    }

    /**
     * Canonical paths resolve ".." and links before the comparison. The trailing separator keeps a
     * sibling such as temp_firmware2/x from matching the prefix temp_firmware. Any IOException
     * counts as outside.
     */
    private static boolean isInsideDirectory(File baseDir, File file) {
        try {
            String basePath = baseDir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The first switch maps each action to a code. Actions not listed, such as bond-state change,
     * pairing request or discovery start, stay at -1 and match no case. Only an adapter connection
     * change to STATE_CONNECTED leads to an action, a no-prompt penConnect; the other branches
     * read extras and drop them.
     */
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            int eventType = -1;
            switch( action ) {
                case BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED:

                    eventType = 0;
                    break;
                case BluetoothDevice.ACTION_FOUND:
                    eventType = 1;
                    break;
                case BluetoothAdapter.ACTION_DISCOVERY_FINISHED:
                    eventType = 2;
                    break;
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    eventType = 3;
                    break;
                case BluetoothDevice.ACTION_ACL_DISCONNECTED:
                    eventType = 4;
                    break;
                case BluetoothDevice.ACTION_ACL_CONNECTED:
                    eventType = 5;
                    break;
            }

            BluetoothDevice device;
            switch( eventType )
            {
                case 0:	// BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE,0);
                    switch(state){
                        case BluetoothAdapter.STATE_DISCONNECTED:
                            RtpDbgMsg.printDbgMsg( 8192, "BlueTooth Headset DEVICE disconnected");
                            break;
                        case BluetoothAdapter.STATE_CONNECTED:
                            RtpDbgMsg.printDbgMsg( 8192, "BlueTooth Headset DEVICE connected");
                            penConnect( SiteOptions.App.NEOPEN_LE_SCCAN_MODE );
                            break;
                    }
                    break;

                case 1:	// device found
                    device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    short RSSI = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI,Short.MIN_VALUE);
                    break;
                case 2:	// BluetoothAdapter.ACTION_DISCOVERY_FINISHED - discovery finished
                    mNewDevicesArrayAdapter.getCount();
                    break;

                case 4: // ACTION_ACL_DISCONNECTED
                    device = intent.getParcelableExtra(
                                    BluetoothDevice.EXTRA_DEVICE);
                    break;

                case 3: // bluetooth adapter state changed
                    intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, Integer.MIN_VALUE);
                    break;
            }
        }
    };


    /**
     * Routes the custom pen broadcasts registered in doRegisterReceivers: messages go to
     * handleMsg, dots are tested against answer boxes, offline strokes are stored, and page
     * changes move the draw board.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context cxt, Intent intent)
        {
            String action = intent.getAction();
            if( "action_pen_message".equals( action ) )    //펜메시지 수신시
            {
                // 펜 연결관련 메시지 수신
                String penAddress = intent.getStringExtra("pen_address");
                int messageType = intent.getIntExtra("message_type", 0);
                String content = intent.getStringExtra("content");

                handleMsg( penAddress, messageType, content);

            }
            else if( "action_pen_dot".equals( action ) )  //펜 좌표 수신시
            {
                // Dots are dropped unless the activity's mMode equals 7, so in any other mode
                // there is no drawing, page switching or answer check.
                if (cr.mMode != 7)
                    return;
            	// 펜에서 발생된 좌표 데이터
            	String penAddress = intent.getStringExtra("pen_address");
                Dot dot = intent.getParcelableExtra( "dot" );
                int dotType = dot.dotType;
                int sectionId = dot.sectionId;
                int ownerId = dot.ownerId;
                int noteId = dot.noteId;
                int pageId = dot.pageId;
                float x = dot.x;
                float y = dot.y;
                boolean isTouchDot =false;
                int i = -1;
                int j = -1;

                // Page IDs up to 90 get four boxes of seven cells in rows, and odd pages use
                // slightly shifted positions. Example for an even page, box 0: cell i spans x
                // 28.97+3.2i to 32.17+3.2i, so cell 0 is 28.97 to 32.17 and cell 6 is 48.17 to
                // 51.37, with y 6.45 to 9.65.
                if(pageId <=90 && !AnswerTouchRect.containsKey(pageId) ) {

                    if (pageId % 2 == 0) {
                        List<AnswerItemRect> itemRectList = new ArrayList<AnswerItemRect>();
                        itemRectList.add(new AnswerItemRect(28.97f, 6.45f, true, 7,3.2f));
                        itemRectList.add(new AnswerItemRect(75.92f, 6.45f, true, 7,3.2f));
                        itemRectList.add(new AnswerItemRect(28.97f, 75.45f, true, 7,3.2f));
                        itemRectList.add(new AnswerItemRect(75.92f, 75.45f, true, 7,3.2f));
                        AnswerTouchRect.put(pageId, itemRectList);
                    } else {

                        List<AnswerItemRect> itemRectList = new ArrayList<AnswerItemRect>();
                        itemRectList.add(new AnswerItemRect(30.86f, 6.51f, true, 7,3.2f));
                        itemRectList.add(new AnswerItemRect(78.92f, 6.51f, true, 7,3.2f));
                        itemRectList.add(new AnswerItemRect(30.86f, 75.88f, true, 7,3.2f));
                        itemRectList.add(new AnswerItemRect(78.92f, 75.88f, true, 7,3.2f));
                        AnswerTouchRect.put(pageId, itemRectList);
                    }


                }
                // Page 96 gets six columns of eleven cells and two single-cell rows. Example: the
                // column at 36.1 spans x 36.1 to 39.3, its cells step down 3.2 from y 22.6, and
                // cell 10 ends at 57.8. Page IDs above 90 other than 96 get no boxes.
                if (pageId == 96 && !AnswerTouchRect.containsKey(pageId)) {
                    List<AnswerItemRect> itemRectList = new ArrayList<AnswerItemRect>();
                    itemRectList.add(new AnswerItemRect(36.1f, 22.6f, false, 11,3.2f));
                    itemRectList.add(new AnswerItemRect(39.8f, 22.6f, false, 11,3.2f));
                    itemRectList.add(new AnswerItemRect(48.1f, 22.6f, false, 11,3.2f));
                    itemRectList.add(new AnswerItemRect(52.0f, 22.6f, false, 11,3.2f));
                    itemRectList.add(new AnswerItemRect(55.8f, 22.6f, false, 11,3.2f));
                    itemRectList.add(new AnswerItemRect(68.3f, 22.6f, false, 11,3.2f));
                    itemRectList.add(new AnswerItemRect(35.9f, 61.8f, true, 1, 22.6f,3.2f));
                    itemRectList.add(new AnswerItemRect(60.7f, 61.8f, true, 1, 10.7f,3.2f));
                    AnswerTouchRect.put(pageId, itemRectList);
                }

                // 좌표가 포함된 답안 박스(i)와 항목(j)을 찾습니다.
                List<AnswerItemRect> rects = AnswerTouchRect.get(pageId);
                if( rects != null ) {
                    for( int i1 = 0; i1 < rects.size(); i1++ )
                    {
                        if( rects.get(i1).contains( x, y )) {
                            for ( int j1 = 0; j1 < rects.get(i1).Item.length; j1++ )
                            {
                                if (rects.get(i1).Item[j1].contains(x, y)) {
                                    i = i1;
                                    j = j1;
                                    isTouchDot = true;
                                    break;
                                }
                            }
                            if( isTouchDot ){
                                break;
                            }
                        }
                    }
                }

                // A new pen page is mapped to a note page: a known mapping gives its page number,
                // and an unknown one gets the page after the last note page and is recorded. The
                // note view follows when that page is not the user's current page, and the draw
                // board always changes page. A pageId of 0 never triggers this.
                if (pageId != 0 && mPageNum != pageId){
                    mPageNum = pageId;
                    StrokeUtil.pageToNeoInk( sectionId, ownerId, noteId, pageId );

                    if (NoteManager.map_neopen_pageid_noteid.containsKey(mPageNum)) {
                        Long noteId1 = NoteManager.map_neopen_pageid_noteid.get(mPageNum);
                        mPageNum = cr.noteManager.getPageNum(noteId1);
                    } else {
                        mPageNum = cr.noteManager.getEndPageNum(0) + 1;
                        NoteManager.putNeoPenPageMap(cr.noteManager.getNoteID(mPageNum), pageId);
                    }

                    if( cr.noteManager != null && mPageNum != cr.noteManager.getMyPageNum()){
                        {
                            cr.noteManager.notePage( cr.noteManager.getNoteID(mPageNum), cr.noteManager.getSelectedNoteAgendaNumber());
                            cr.noteManager.noteZoom( cr.noteManager.getNoteID(mPageNum), cr.noteManager.getSelectedNoteAgendaNumber(),null, true );
                        }
                    }
                    cr.ui.mNoteCanvasFragment.getShareDrawBoardView().changePage( sectionId, ownerId, noteId, pageId );

                }


                if(isTouchDot && i>=0 && j>=0){
                    // A press is recorded only when none is pending, so a second down before the
                    // release does not move it.
                    if (DotType.isPenActionDown(dotType)) {
                        if (downboxIndex==-1 && downindex==-1) {
                            NLog.d("isPenActionDown i=" + i + " j=" + j);
                            downboxIndex = i;
                            downindex = j;

                        }
                    }

                    if( DotType.isPenActionMove(dotType)  ) {
                        // Fires only when the dot is in a different box and a different cell from
                        // the press, since both must differ: moving to the same cell index in
                        // another box does not fire. The recorded press is what gets sent, not the
                        // current dot.
                        if( downboxIndex >= 0 && downindex >= 0 && downboxIndex != i && downindex != j ) {
                            NLog.d("isPenActionMove i=" + downboxIndex + " j=" + downindex);

                            // 정답처리
                            if (null != cr.noteManager) {
                                // Removing pending 701 messages before sending with a 200 ms delay
                                // means only the last check queued within 200 ms reaches the
                                // handler. A known box is updated in place with the new cell and
                                // keeps its sheetIndex; a new one uses AnswerItemRect.use_count as
                                // its position.
                                cr.mHandler.removeMessages(701);
                                Message message = new Message();
                                message.what = 701;
                                NeoPenCheck neoPenCheck = null;
                                if (AnserIndexMap.containsKey(pageId+"_"+downboxIndex)) {
                                    neoPenCheck = AnserIndexMap.get(pageId+"_"+downboxIndex);
                                    neoPenCheck.clickBtnIndex=downindex;
                                    cr.noteManager.positionForSolveQuestion=neoPenCheck.sheetIndex;
                                }else{
                                    neoPenCheck =  new NeoPenCheck(mPageNum, pageId, downboxIndex,downindex);
                                    cr.noteManager.positionForSolveQuestion=AnswerItemRect.use_count;
                                }

                                message.obj = neoPenCheck;
                                cr.mHandler.sendMessageDelayed(message, 200);
                            }
                            downboxIndex = -1;
                            downindex = -1;

                        }
                    }
                    if (DotType.isPenActionUp(dotType)) {
                        // A release counts only on the same box and cell as the press, so lifting
                        // the pen elsewhere sends nothing.
                        if (downboxIndex == i && downindex == j) {
                            NLog.d("isPenActionUp i=" + i + " j=" + j);
                            // 정답처리
                            if (null != cr.noteManager) {
                                cr.mHandler.removeMessages(701);
                                Message message = new Message();
                                message.what = 701;
                                NeoPenCheck neoPenCheck = null;
                                if (AnserIndexMap.containsKey(pageId+"_"+downboxIndex)) {
                                    neoPenCheck = AnserIndexMap.get(pageId+"_"+downboxIndex);
                                    neoPenCheck.clickBtnIndex=downindex;
                                    cr.noteManager.positionForSolveQuestion=neoPenCheck.sheetIndex;
                                }else{
                                    neoPenCheck =  new NeoPenCheck(mPageNum, pageId, downboxIndex,downindex);
                                    cr.noteManager.positionForSolveQuestion=AnswerItemRect.use_count;
                                }
                                message.obj = neoPenCheck;
                                cr.mHandler.sendMessageDelayed(message, 200);
                            }
                            downboxIndex = -1;
                            downindex = -1;

                        }
                    }

                }

                // A dwell is a dot within 0.1 of the dwell start at least 1500 ms after it began.
                // Example: a dot at (10.00, 20.00) sets the square 9.9 to 10.1 by 19.9 to 20.1; a
                // dot at (10.05, 20.02) 1600 ms later triggers, while one at (10.2, 20.0) moves
                // the square and restarts the timer. Outside cells a dwell toggles the draw mode;
                // on a cell a down matching the pending press sends a check.
                if (lastDot.contains(x, y)) {
                    long mCurrentTime;
                    mCurrentTime = new Date(System.currentTimeMillis()).getTime();
                    if (mCurrentTime - mLastDotTime >= 1500) {
                        if (!isTouchDot) {
                            cr.ui.mNoteCanvasFragment.getShareDrawBoardView().onToogleMode();
                        } else if(  DotType.isPenActionDown(dotType) && downboxIndex == i && downindex==j ){
                            if (null != cr.noteManager) {
                                cr.mHandler.removeMessages(701);
                                Message message = new Message();
                                message.what = 701;
                                NeoPenCheck neoPenCheck = null;
                                if (AnserIndexMap.containsKey(pageId+"_"+downboxIndex)) {
                                    neoPenCheck = AnserIndexMap.get(pageId+"_"+downboxIndex);
                                    neoPenCheck.clickBtnIndex=downindex;
                                    cr.noteManager.positionForSolveQuestion=neoPenCheck.sheetIndex;
                                }else{
                                    neoPenCheck =  new NeoPenCheck(mPageNum, pageId, downboxIndex,downindex);
                                    cr.noteManager.positionForSolveQuestion=AnswerItemRect.use_count;
                                }
                                message.obj = neoPenCheck;
                                cr.mHandler.sendMessageDelayed(message, 200);

                            }
                        }
                        // The timer restarts after a trigger, so holding still fires again every
                        // 1.5 s.
                        mLastDotTime = new Date( System.currentTimeMillis()).getTime();
                    }
                }
                else {
                    mLastDotTime = new Date( System.currentTimeMillis()).getTime();
                    lastDot.left = x-0.1f;
                    lastDot.top = y-0.1f;
                    lastDot.right = x+0.1f;
                    lastDot.bottom = y+0.1f;
                }

                // Dots that land on an answer cell are not drawn as ink; only other dots go to the
                // draw board.
                if (!isTouchDot) {
                    handleDot(penAddress,dot);
                }
            }
            else if( "action_offline_strokes".equals( action ) )
            {
                String penAddress = intent.getStringExtra("pen_address");
                Parcelable[] parstrokes = intent.getParcelableArrayExtra("offline_strokes");
                int sectionId = intent.getIntExtra("sectionId", -1);
                int ownerId = intent.getIntExtra("ownerId", -1);
                int bookcodeId = intent.getIntExtra("bookcodeId", -1);

                // Strokes are only grouped by page here. They are checked against answer boxes
                // only when initAnswerList is set; processAnswer(true) then reports the results
                // and clears neoPenCheckList.
                if( parstrokes != null ) {
                    Stroke[] strokes = new Stroke[parstrokes.length];

                    for (int i = 0; i < strokes.length; i++)
                        strokes[i] = (Stroke) parstrokes[i];

                    addStrokes( penAddress, strokes );

                    if( cr.noteManager.initAnswerList ) {
                        cr.runOnUiThread(() -> {
                            //자신의 노트의 처리 결과를 바로 확인합니다.
                            cr.mNeoPenManager.processStrokes();
                            cr.mNeoPenManager.processAnswer(true);
                        });
                        cr.ui.mNoteCanvasFragment.getShareDrawBoardView().drawOfflineData( cr.noteManager.myLastSelectedNoteID );
                    }
                }
            }
            else if( "write_page_changed".equals( action ) )
            {
            	Dot dot = intent.getParcelableExtra( "dot" );
                int sectionId = dot.sectionId;
                int ownerId = dot.ownerId;
                int noteId = dot.noteId;
                int pageId = dot.pageId;

                // These values become the section, owner and bookcode passed to reqOfflineNoteInfo
                // the next time a pen connects.
                currentSectionId = sectionId;
                currentOwnerId = ownerId;
                currentBookcodeId = noteId;
                currentPagenumber = pageId;

				StrokeUtil.pageToNeoInk( sectionId, ownerId, noteId, pageId );

                cr.ui.mNoteCanvasFragment.getShareDrawBoardView().changePage( sectionId, ownerId, noteId, pageId );
            }
        }
    };

    /**
     * penUpgrade returns at once while this is false, so the check task never runs.
     */
    private boolean USE_FW_UPDATE = false;  //펌웨어 업데이트 기능 사용여부

    /**
     * Written by the check task on its background thread and read later by the dialog and download
     * callbacks; each pen checked overwrites the values from the previous one.
     */
    private String lastServerVersion = "";
    private String fwLocation = "";
    private String fwFilePath ="";
    private boolean success = false;
    private boolean isDisconnect = false;
    private boolean isSingleConnectionMode = false;
    private String penAddress = "";
    String fwVersion = "";
    int protocolVer = 0;

    String deviceName = "";

    /**
     * Checks each connected pen against a server properties file. isRuning is true from
     * onPreExecute to onPostExecute, and penUpgrade reads it.
     */
    class FirmUpgradeCheckAsyncTask extends AsyncTask<Void, Integer, Void>{

        private OnCheckListener listener;
        private int protocolVer;
        public boolean isRuning = false;

        /**
         * Only the listener is stored; the inner protocolVer is filled for each pen in
         * doInBackground.
         */
        public FirmUpgradeCheckAsyncTask(int protocolVer, OnCheckListener listener){
            this.listener = listener;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            isRuning = true;
        }

        /**
         * For each pen the protocol version picks the properties URL, and protocol 2 also switches
         * on the model name. Lines are split at '=': "version" sets lastServerVersion and
         * "location" sets fwLocation, and onCheckComplete is then called for that pen. An
         * IOException for one pen calls onError and the loop moves on.
         */
        @Override
        protected Void doInBackground(Void... params) {
            /**
             * 접속해 있는 펜들의 fw version을 확인한다.
             */
            NLog.d("FirmUpgradeCheckAsyncTask doInBackground");
            ArrayList<String> connectList =  multiPenClientCtrl.getConnectDevice();
            for(int i=0;i<connectList.size();i++){
                try {
                    String penAddress = connectList.get(i);
                    NLog.d("FirmUpgradeCheckAsyncTask penAddress="+penAddress);
                    /*
                     * FW Version을 가져옵니다.
                     *
                     */
                    fwVersion = multiPenClientCtrl.getPenFWVersion(penAddress);

                    // Sets both the inner field and the outer one, because the dialog callback
                    // reads the outer field to choose the download base URL.
                    protocolVer = NeoPenManager.this.protocolVer = multiPenClientCtrl.getProtocolVersion(penAddress);
                    String strUrl = "";
                    if(protocolVer==2) {
                        String modelName = multiPenClientCtrl.getDeviceName(penAddress);
                        NLog.d("FirmUpgradeCheckAsyncTask modelName="+modelName);
                        if( modelName != null && modelName.equals("NWP-F50") ) { //F50 확인
                            strUrl = FW_BASE_URL_20 + FW_VERSION_CHK_FILE_F50;
                        } else {
                            strUrl = FW_BASE_URL_20 + FW_VERSION_CHK_FILE_F120;
                        }
                    }
                    else{
                        strUrl = FW_BASE_URL + FW_VERSION_CHK_FILE_F110;
                    }
                    URL newPropertyUrl = new URL( strUrl );
                    NLog.d("FirmUpgradeCheckAsyncTask strUrl="+strUrl);
                    BufferedReader reader = new BufferedReader(  new InputStreamReader( newPropertyUrl.openStream() ) );
                    String line = null;
                    while( ( line = reader.readLine() ) != null )
                    {
                        NLog.d("FirmUpgradeCheckAsyncTask readLine="+line);

                        // split("=") keeps only the text between the first and second '=' in
                        // arr[1], so "location=a=b" stores "a".
                        String[] arr = line.split("=");
                        if( arr[0].equals("version") )
                        {
                            lastServerVersion = arr[1];
                        }
                        else if( arr[0].equals("location") )
                        {
                            fwLocation = arr[1];
                        }
                    }
                    reader.close();

                    listener.onCheckComplete();

                } catch( IOException ex )
                {
                    ex.printStackTrace();
                    NLog.e( ex.toString() );
                    listener.onError();
                }
            }

            NLog.i("FW", "Checking...latestVer=" + lastServerVersion + ",fwLocation="+fwLocation);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            isRuning = false;
        }
    }
    /**
     * 펌웨어 다운로드 AsyncTask
     *
     */
    class AsyncFirmDownloadTask extends AsyncTask<Void, Integer, Void> {
        /**
         * Smallest gap in milliseconds between two onDownloading callbacks.
         */
        private static final long BR_INTERVAL = 100;	// milliseconds

        String url = "";
        String filePath ="";
        private OnDownLoadListener listener;

        public AsyncFirmDownloadTask(String url, String filePath,OnDownLoadListener listener) {
            this.url = url;
            this.listener = listener;
            this.filePath = filePath;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected Void doInBackground(Void... params) {
            // A false result reports failure here; success is reported inside download through
            // onDownloadComplete.
            if( !download( url,filePath) ) {
                listener.onDownloadFail();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute( result );
        }

        /**
         * 파일 다운로드 함수
         */
        private boolean download( String url,String filePath ) {
            // Spaces become %20 before encoding, for example "a b.bin" becomes "a%20b.bin", and
            // '%' is in the allowed set so it stays. Only HTTP 200 leads to writing; any other
            // code falls through to return false with no file written. Connect and read time out
            // after 30 s each.
            InputStream inStream = null;
            BufferedInputStream bis = null;
            FileOutputStream outStream = null;
            BufferedOutputStream bos = null;
            HttpURLConnection conn = null;
            File destFile = null;

            byte[] data = new byte[1024];
            int readCount = 0;
            int downloadedLength = 0;
            int contentLength = 0;

            URL mUrl = null;

            try {
                url=url.replace(" ","%20");
                String encodeURL = Uri.encode(url,ALLOWED_URI_CHARS);
                mUrl = new URL(encodeURL);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            NLog.d("AsyncFirmDownloadTask url="+url.toString()+" ,filePath="+filePath);
            try {

                conn = (HttpURLConnection) mUrl.openConnection();
                conn.setRequestMethod("GET");
                conn.setConnectTimeout(30000);
                conn.setReadTimeout(30000);
                conn.setDoInput(true);

                conn.connect();

                if( conn.getResponseCode() == 200 )
                {
                    long BR_TIME = 0;
                    destFile = new File( filePath );
                    // An old file is removed first so the new download starts from empty.
                    if( destFile.exists() )
                        destFile.delete();

                    inStream = conn.getInputStream();
                    bis = new BufferedInputStream( inStream );
                    outStream = new FileOutputStream( destFile );
                    bos = new BufferedOutputStream( outStream );

                    contentLength = conn.getContentLength();
                    while( ( readCount = bis.read( data ) ) != -1 )
                    {
                        bos.write( data, 0, readCount );
                        downloadedLength += readCount;

                        long _time_ms = System.currentTimeMillis();
                        // BR_TIME starts at 0, so the first chunk always reports. Example:
                        // contentLength 200000 and 150000 bytes read give 75. A zero length
                        // reports 0, and 100 is capped to 99, so finishing is signalled only by
                        // onDownloadComplete.
                        if( _time_ms - BR_TIME > BR_INTERVAL ){
                            int progress = 0;
                            if(contentLength!=0)
                                progress = (downloadedLength*100/contentLength);
                            if( progress >= 100 ) progress = 99;
                            BR_TIME = _time_ms;
                            listener.onDownloading(progress,downloadedLength);
                        }
                    }
                    bos.flush();
                    NLog.d("AsyncFirmDownloadTask download filesize="+downloadedLength + "contentLength=" +contentLength+ "destFile"+destFile.length() );
                    listener.onDownloadComplete();
                    return true;
                }
            } catch( Exception ex )
            {
                // A failure part way through deletes the partial file so a later attempt does not
                // find a truncated firmware image.
                if( destFile != null && destFile.exists() ){
                    destFile.delete();
                }
                ex.printStackTrace();
            }
            finally {
                // Each close is wrapped on its own so that one failure does not stop the rest from
                // closing.
                if( inStream != null ) try { inStream.close(); } catch( Exception ex ){}
                if( bis != null ) 		try { bis.close(); } catch( Exception ex ){}
                if( outStream != null )	try { outStream.close(); } catch( Exception ex ){}
                if( bos != null ) 		try { bos.close(); } catch( Exception ex ){}
                if( conn != null ) 		try { conn.disconnect(); } catch( Exception ex ){}
            }
            return false;
        }
    }

    /**
     * Only the disconnect case and types 34 to 37 break out of the switch and reach
     * fwUpdateDialog.setMsg; every other case returns before it.
     */
    private void handleMsg(String penAddress,int messageType, String jsonStr) {

        if( cr == null )
        {
            return;
        }

        Log.d( TAG, "penAddress="+penAddress+ ",handleMsg : "+messageType );
        switch (messageType) {
            case 2:   //펜 연결 되었을 때
                isDisconnect = false;
                if( cr != null )
                {
                    // 펜연결시 펜버튼활성화
                    MVUtil.setEnabled(cr.ui.mDeviceBtnPen, true);
                    cr.ui.mDeviceBtnPen.setSelected( true );
                    oldPenConnected = true;
                    // 화면 업데이트
                    if( cr.noteManager != null ) {
                        // The offline note request waits 3 s after the connect. With several pens
                        // a chooser picks the one to ask, with one pen it is asked directly, and
                        // with none nothing happens. It uses the current section, owner and
                        // bookcode.
                        if (null != multiPenClientCtrl && multiPenClientCtrl.use_reqOfflineDataList == false) {
                            new Handler(cr.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    connectedList = multiPenClientCtrl.getConnectDevice();
                                    String items[] = connectedList.toArray(new String[connectedList.size()]);
                                    //최근 동기화 노트를 업데이트 합니다.
                                    if (connectedList.size() > 0) {
                                        if (connectedList.size() > 1) {
                                            AlertDialog.Builder builder = new AlertDialog.Builder(cr);
                                            builder.setTitle("오프라인 데이터 가져올 펜 선택");
                                            builder.setSingleChoiceItems(items, 0,
                                                    (dialog, item) -> {

                                                        try {
                                                            multiPenClientCtrl.reqOfflineNoteInfo( connectedList.get(item), currentSectionId, currentOwnerId, currentBookcodeId );
                                                        } catch (ProtocolNotSupportedException e) {
                                                            e.printStackTrace();
                                                        }
                                                        dialog.dismiss();
                                                    });
                                            AlertDialog alert = builder.create();
                                            // show alert dialog
                                            alert.show();
                                        } else if (connectedList.size() == 1) {
                                            try {
                                                multiPenClientCtrl.reqOfflineNoteInfo( connectedList.get(0), currentSectionId, currentOwnerId, currentBookcodeId );
                                            } catch (ProtocolNotSupportedException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }

                                }
                            }, 3*1000);
                        }
                        // The pen state is updated at once, without waiting for the delayed
                        // request.
                        cr.noteManager.doUpdatePenState( true,true);
                    }
                }
                penUpgrade();
                MVUtil.showBaseToast(cr.getString(R.string.LANG_TOAST_PEN_CONNECTED));
                return;

            case 4:    //펜 연결 끊겼을 때
                isDisconnect = true;
                if( cr != null )
                {
                    MVUtil.setEnabled(cr.ui.mDeviceBtnPen, true);
                    cr.ui.mDeviceBtnPen.setSelected( false );
                    // Recomputed rather than set to false, so in multiple mode it stays true while
                    // another pen is still connected, and the next resume reconnects.
                    oldPenConnected = isPenConnected();
                    // 화면 업데이트
                    if( cr.noteManager != null )
                        cr.noteManager.doUpdatePenState( true , false);
                }

                MVUtil.showBaseToast( cr.getString(R.string.LANG_TOAST_PEN_DISCONNECTED) );
                break;

            case 3: //펜 연결 실패
                MVUtil.showBaseToast( cr.getString(R.string.LANG_TOAST_PEN_CONNECT_FAILED) );
                return;

            case 5:
                // 연결후 오프라인 데이터를 받아들이기 위해 허용함
                if( connectionMode == PEN_SINGLE_CONNECTION ) {
                    penClientCtrl.setAllowOfflineData( true );
                }else {
                    multiPenClientCtrl.setAllowOfflineData( penAddress , true );
                }
                for( String _penAddress : multiPenClientCtrl.getConnectDevice() )
                {
                    multiPenClientCtrl.reqSetupPenHover( _penAddress, true );
                }
                return;

            case 34:
            case 35:
            case 36:
            case 37:
                break;

            // Each note in the list is only logged; a dialog appears when the list is non-empty,
            // and its confirm action does nothing.
            case 48: // offline data note list
                try {
                    JSONArray array = new JSONArray(jsonStr);

                    for( int idx = 0; idx < array.length(); idx++ )
                    {
                        JSONObject jobj = array.getJSONObject( idx );
                        int sectionId = jobj.getInt( "section_id" );
                        int ownerId = jobj.getInt( "owner_id" );
                        int noteId = jobj.getInt( "note_id" );

                        NLog.d( TAG, "offline("+(idx+1)+") note => sectionId : " + sectionId + ", ownerId : " + ownerId + ", noteId : " + noteId );
                    }
                    if(array.length()>0) {
                        cr.showBaseAlertDialog(cr.getString(R.string.LANG_NOTE_NEOPEN_OFFLINE_DATA_LIST), dialog -> {
                        }, null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;

            case 53: // offline data file created
                try {
                    JSONObject obj = new JSONObject( jsonStr );
                    int sectionId = obj.getInt("section_id");
                    int ownerId = obj.getInt("owner_id");
                    int noteId = obj.getInt("note_id");
                    int pageId = obj.getInt("page_id");
                    String filePath = obj.getString("file_path");


                    Log.d( TAG, "offline data file created => sectionId : " + sectionId + ", ownerId : " + ownerId + ", noteId : " + noteId + ", pageId : "+ pageId + " filePath : "+filePath );
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;

            // Offline files are parsed here only for protocol version 1 pens, using the address
            // from this message.
            case 51: // offline file transfer complete

                // 전송된 offline data file의 전달된 위치를 읽어서 parsing 하도록 함
                if(connectionMode == PEN_SINGLE_CONNECTION) {

                    if (penClientCtrl.getProtocolVersion() == 1) {
                        parseOfflineData(penAddress);
                    }
                }else {

                    if (multiPenClientCtrl.getProtocolVersion(penAddress) == 1) {
                        parseOfflineData(penAddress);
                    }
                }
                return;

            case 50: // offline file send status
                try {
                    JSONObject obj = new JSONObject( jsonStr );
                    int total_size = obj.getInt("total_size");
                    int received_size = obj.getInt("received_size");
                    Log.d( TAG, "offline data send status => total : " + total_size + ", progress : " + received_size );
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;

            // If the JSON cannot be read, the app name stays empty in the toast.
            case 84: // connect_failed_another_app_connected
                String appName = "";
                try {
                    JSONObject data = new JSONObject(jsonStr);
                    appName = data.getString("packageName");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Util.showToast( cr, String.format( "The pen is currently connected to %s app. If you want to proceed, please disconnect the pen from %s app.", appName, appName ) );
                return;
            // split on an empty list still yields one element, so the dialog shows whenever the
            // JSON parses. Confirming asks this pen for its offline data list.
            case 56: // EXIST_OFFLINE_NOTE
                try {
                    JSONObject data = new JSONObject( jsonStr );
                    int sectionId = data.getInt("section_id");
                    int ownerId = data.getInt("owner_id");
                    int bookcodeId = data.getInt("note_id");
                    int noteVersion = data.getInt("note_version");
                    boolean offline_invalid_page = data.getBoolean("offline_invalid_page");
                    String offline_page_list = data.getString("offline_page_list");
                    String[] splitStr = offline_page_list.split(",");

                    if( splitStr.length > 0 )
                    {
                        cr.showBaseAlertDialog(cr.getString(R.string.LANG_NOTE_NEOPEN_EXIIST_OFFLINE_DATA), dialog -> {
                            multiPenClientCtrl.reqOfflineDataList(penAddress);
                        }, dialog -> {
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;

            // Hover changes are followed by a status request to every connected pen.
            case 97: // PEN_SETUP_HOVER_ONOFF
                cr.showBaseToast("PEN_SETUP_HOVER_ONOFF");
                for( String _penAddress : multiPenClientCtrl.getConnectDevice() )
                {
                    multiPenClientCtrl.reqPenStatus( _penAddress );
                }
                return;
            case 99: // EVENT_LOW_BATTERY
                cr.showBaseToast("EVENT_LOW_BATTERY");
                return;
            default:
                return;
        }

        //FW 업데이트 로직 동작
        if( fwUpdateDialog != null )
        {
            fwUpdateDialog.setMsg( penAddress, messageType, jsonStr );
        }
    }


    /**
     * In single mode the address is ignored and the password goes to the one controller.
     */
    public void inputPassword(String sPenAddress, String pass)
    {
        if( connectionMode == PEN_SINGLE_CONNECTION ) {
            penClientCtrl.inputPassword(pass);
        }else {
            multiPenClientCtrl.inputPassword(sPenAddress, pass);
        }
    }

    /**
     * Hands the dot to the shared draw board under the pen's address so strokes from several pens
     * stay apart.
     */
    private void handleDot(String sPenAddress, Dot dot)
    {
        NLog.d( "penAddress="+sPenAddress+ ",handleDot type ="+dot.dotType );
        cr.ui.mNoteCanvasFragment.getShareDrawBoardView().addDot( sPenAddress, dot);
    }


    /**
     * Each file listed for the pen is parsed and its strokes are grouped by page. A file is
     * deleted only after a successful parse; a parse exception is logged, leaves that file in
     * place and moves on to the next.
     */
    private void parseOfflineData( String penAddress )
    {
        String[] files = OfflineFileParser.getOfflineFiles( penAddress );

        if( files == null || files.length == 0 )
            return;

        for( String file : files )
        {
            try
            {
                OfflineFileParser offline = new OfflineFileParser( file );
                Stroke[] strokes = offline.parse();

                if( strokes != null )
                {
                    ArrayList<Stroke> arr = new ArrayList<Stroke>( Arrays.asList(strokes) );
                    addStrokes( penAddress, strokes );
                }

                // 작업이 완료되면 파일을 지우도록 한다
                offline.delete();
            } catch( Exception ex )
            {
                Log.e( TAG, "parse file exeption occured.", ex );
            }
        }
    }


    // ArrayList<Stroke>로 받은후 처리
    public int addStrokes( ArrayList<Stroke> arr )
    {
        // Each stroke is appended to its page's list in the static offline map, creating the list
        // on first use, and processStrokes then runs. Example: strokes on pages 4, 4 and 5 add two
        // to page 4's list and one to page 5's. The return value is the number of pages held in
        // the map.
        ArrayList<Stroke> strokes = new ArrayList<Stroke>();

        // offline data parsing 완료후 pageId 별로 stroke 만들어서 넣는다.
        for( Stroke stroke : arr )
        {
            if( NoteManager.strokes_offline_map.containsKey( stroke.pageId ) )
            {
                strokes = NoteManager.strokes_offline_map.get( stroke.pageId );
            }
            else
            {
                strokes = new ArrayList<Stroke>();
            }

            strokes.add( stroke );
            NoteManager.strokes_offline_map.put( stroke.pageId, strokes );
        }

        processStrokes();

        return NoteManager.strokes_offline_map.size();
    }

    // Stroke[]로 받은후 처리
    public void addStrokes( String penAddress, Stroke[] arr )
    {
        // Groups strokes by page like the list form but does not process them; callers run
        // processStrokes when the page-to-note map is ready.
        ArrayList<Stroke> strokes = new ArrayList<Stroke>();

        // offline data parsing 완료후 pageId 별로 stroke 만들어서 넣는다.
        for( Stroke stroke : arr ) {
            if (NoteManager.strokes_offline_map.containsKey(stroke.pageId)) {
                strokes = NoteManager.strokes_offline_map.get(stroke.pageId);
            } else {
                strokes = new ArrayList<Stroke>();
            }

            strokes.add(stroke);
            NoteManager.strokes_offline_map.put(stroke.pageId, strokes);
        }

    }

    /**
     * Returns until the page-to-note map has entries. Otherwise it first marks cells from every
     * stored dot, then walks every box of every page and records each checked cell into
     * neoPenCheckList. Running it again rebuilds the same keys with new NeoPenCheck objects.
     */
    public void processStrokes() {
        // map_neopen_pageid_noteid 가 초기화되기 전에는 처리하지 않음
        if( NoteManager.map_neopen_pageid_noteid.size() == 0 )
        {
            return;
        }

        // 페이지별 Stroke의 좌표 중 터치된 항목을 체크합니다.
        for( Integer key : NoteManager.strokes_offline_map.keySet() )
        {
            ArrayList<Stroke> strokes = NoteManager.strokes_offline_map.get( key );

            for( Stroke stroke : strokes ) {
                ArrayList<Dot> dots = stroke.getDots();

                for( Dot dot : dots ) {
                    // Dots take the stroke's page so that processDotTouch looks up the right
                    // boxes.
                    dot.pageId = stroke.pageId;
                    // Only the first dot of a stroke that lands on a cell counts. Example: a
                    // stroke starting on cell 2 and dragged across cell 3 marks only cell 2.
                    if(processDotTouch( dot )){
                        break;
                    }
                }
            }
        }

        // 체크된 항목을 neoPenCheckList에 담습니다.
        for( Integer key : AnswerTouchRect.keySet() ) {
            int i = -1;
            for (AnswerItemRect rect : AnswerTouchRect.get(key)) {
                // Runs before the checks are read, so cells cleared by a later cell-6 mark are not
                // collected.
                rect.processRefreshCheck();
                i += 1;
                int k = -1;
                for (int j = 0; j < rect.check.length; j++) {
                    boolean checked = rect.check[j];
                    k += 1;
                    if (checked) {
                        // The looked-up value is the note ID stored for this pen page and is
                        // passed to getPageNum. Checked cells on pages with no mapping are
                        // skipped.
                        Long pageId = NoteManager.map_neopen_pageid_noteid.get( key );
                        if (pageId == null) {
                            continue;
                        }

                        String key1 = key + "_" + i;
                        if (!neoPenCheckList.containsKey(key1)) {
                            Map<Integer, NeoPenCheck> tempMap = new HashMap<>();
                            tempMap.put(k,new NeoPenCheck(cr.noteManager.getPageNum( pageId ) , key, i, k));
                            neoPenCheckList.put(key1, tempMap);
                        } else {
                            Map<Integer, NeoPenCheck> tempMap = neoPenCheckList.get(key1);
                            tempMap.put(k,new NeoPenCheck(cr.noteManager.getPageNum( pageId ) , key, i, k));
                            neoPenCheckList.put(key1, tempMap);
                        }
                    }
                }
            }
        }
    }
    /**
     * Builds the page's boxes on first sight, with the same layouts as the dot receiver, and then
     * marks the first cell that holds the dot using the dot's timestamp. Returns true only on such
     * a hit; page 0 and dots outside every cell return false.
     */
    public boolean processDotTouch(Dot dot){
        int i = -1;
        int j = -1;
        boolean isTouchDot = false;
        if(dot.pageId == 0) {
            return false;
        }
        if(!AnswerTouchRect.containsKey(dot.pageId)) {
            //네오팬 좌표를 AnswerTouchRect에 등록합니다.
            if(dot.pageId<=90) {

                if (dot.pageId % 2 == 0) {

                    List<AnswerItemRect> itemRectList = new ArrayList<AnswerItemRect>();
                    itemRectList.add(0, new AnswerItemRect(28.97f, 6.45f, true, 7,3.2f));
                    itemRectList.add(new AnswerItemRect(75.92f, 6.45f, true, 7,3.2f));
                    itemRectList.add(new AnswerItemRect(28.97f, 75.45f, true, 7,3.2f));
                    itemRectList.add(new AnswerItemRect(75.92f, 75.45f, true, 7,3.2f));
                    AnswerTouchRect.put(dot.pageId, itemRectList);

                } else {

                    List<AnswerItemRect> itemRectList = new ArrayList<AnswerItemRect>();
                    itemRectList.add(0, new AnswerItemRect(30.86f, 6.51f, true, 7,3.2f));
                    itemRectList.add(new AnswerItemRect(78.92f, 6.51f, true, 7,3.2f));
                    itemRectList.add(new AnswerItemRect(30.86f, 75.88f, true, 7,3.2f));
                    itemRectList.add(new AnswerItemRect(78.92f, 75.88f, true, 7,3.2f));
                    AnswerTouchRect.put(dot.pageId, itemRectList);
                }
            }

            if (dot.pageId == 96) {
                List<AnswerItemRect> itemRectList = new ArrayList<AnswerItemRect>();
                itemRectList.add(0, new AnswerItemRect(36.1f, 22.6f, false, 11,3.2f));
                itemRectList.add(new AnswerItemRect(39.8f, 22.6f, false, 11,3.2f));
                itemRectList.add(new AnswerItemRect(48.1f, 22.6f, false, 11,3.2f));
                itemRectList.add(new AnswerItemRect(52.0f, 22.6f, false, 11,3.2f));
                itemRectList.add(new AnswerItemRect(55.8f, 22.6f, false, 11,3.2f));
                itemRectList.add(new AnswerItemRect(68.3f, 22.6f, false, 11,3.2f));
                itemRectList.add(new AnswerItemRect(35.9f, 61.8f, true, 1, 22.6f,3.2f));
                itemRectList.add(new AnswerItemRect(60.7f, 61.8f, true, 1, 10.7f,3.2f));
                AnswerTouchRect.put(dot.pageId, itemRectList);
            }
        }

        List<AnswerItemRect> rects = AnswerTouchRect.get( dot.pageId );
        if( rects != null ) {
            i = - 1;
            // The labelled break leaves both loops at the first hit, so i and j hold that box and
            // cell.
            outer: for( AnswerItemRect answerRect : rects )
            {
                i++;
                j = -1;
                if( answerRect.contains( dot.x , dot.y ) ) {
                    for( RectF rectF : answerRect.Item )
                    {
                        j++;
                        if( rectF.contains( dot.x , dot.y ) ) {
                            answerRect.setCheck( j , dot.timestamp );
                            isTouchDot = true;
                            break outer;
                        }
                    }
                }
            }

        }
        if(isTouchDot && i>=0 && j>=0) {
            return true;
        }
        return false;
    }
    /**
     * Positions count boxes, not cells: every cell in one key shares a position. Example: keys
     * "1_0" with cell 2 and "1_1" with cells 0 and 3 give positions 0, 1 and 1. Each cell is
     * reported to onAnswerNeopen, and when a box has several cells its AnserIndexMap entry ends up
     * holding whichever is iterated last.
     */
    public void processAnswer(boolean clearNeoPenList) {
        if( neoPenCheckList == null || neoPenCheckList.size() <= 0 )
        {
            return;
        }

        //  neoPenCheckList를 AnserIndexMap 컬랙션으로 옮기고 정답을 전달합니다.
        int position = 0;
        for( String key : neoPenCheckList.keySet() ) {
            Map<Integer, NeoPenCheck> tempList = neoPenCheckList.get( key );
            for( Integer key1 : tempList.keySet() ) {
                NeoPenCheck neoPenCheck = tempList.get( key1 );
                neoPenCheck.sheetIndex =position;
                String key2 = neoPenCheck.neopen_pageNum + "_" + neoPenCheck.boxIndex;
                AnserIndexMap.put(key2,neoPenCheck);
                cr.noteManager.onAnswerNeopen(cr.noteManager.getNoteID(neoPenCheck.note_pageNum), position, neoPenCheck.clickBtnIndex);
            }
            position++;
        }

        if( clearNeoPenList )
        {
            neoPenCheckList.clear();
        }
    }

    /**
     * rssi is set only from BLE scan results, so bonded-device entries keep the default.
     */
    private class DeviceInfo {
        String sppAddress = "";
        String leAddress = "";
        String deviceName = "";
        boolean isLe = false;
        String uuidVer = "";
        int colorCode = 0;
        int productCode = 0;
        int companyCode = 0;
        int rssi = 999;
    }

    /**
     * One answer box of Count equal cells laid out in a row or a column, with per-cell checks and
     * timestamps. use_count is static and counts the boxes, across every instance, that have been
     * checked at least once; new checks in the dot receiver use it as their position.
     */
    public static class AnswerItemRect {

        /**
         * Latest mark time for each cell; cell 6 uses timestamp_refresh instead.
         */
        public Timestamp[] timestamp = null;
        public ArrayList<Timestamp> timestamp_refresh = new ArrayList<>();
        RectF[] Item;
        int Count;
        boolean isRow;
        public boolean[] check;
        static int use_count;
        boolean use;

        /**
         * Example row: (28.97, 6.45, true, 7, 3.2, 3.2) gives cell i from x 28.97+3.2i to
         * 32.17+3.2i, y 6.45 to 9.65. Example column: (36.1, 22.6, false, 11, 3.2, 3.2) gives x
         * 36.1 to 39.3 and cell i from y 22.6+3.2i, so cell 10 ends at 57.8.
         */
        public AnswerItemRect(float left, float top, boolean _isRow, int _Count, float width_interval, float height_interval) {
            Item = new RectF[_Count];
            check = new boolean[_Count];
            timestamp = new Timestamp[_Count];
            isRow = _isRow;
            Count = _Count;
            if (isRow) {
                for (int i = 0; i < Count; i++) {
                    Item[i] = new RectF();
                    Item[i].left = left + (i * width_interval);
                    Item[i].right = left + ((i + 1) * width_interval);
                    Item[i].top = top;
                    Item[i].bottom = top + height_interval;
                    check[i] = false;
                }
            } else {
                for (int i = 0; i < Count; i++) {
                    Item[i] = new RectF();

                    Item[i].left = left;
                    Item[i].right = left + width_interval;
                    Item[i].top = top + (i * height_interval);
                    Item[i].bottom = top + ((i + 1) * height_interval);
                    check[i] = false;
                }
            }
        }

        public static int getUseCount() {
            return use_count;
        }

        /**
         * Square cells: the one interval is used for both width and height.
         */
        public AnswerItemRect(float left, float top, boolean _isRow, int _Count, float interval) {
            this(left, top, _isRow, _Count, interval, interval);
        }

        /**
         * Tests the rectangle from the first cell's top-left to the last cell's bottom-right; with
         * no cells it returns false. RectF.contains includes the left and top edges and excludes
         * the right and bottom ones, so x = 32.17 in the example row belongs to cell 1, not cell
         * 0.
         */
        public boolean contains(float x, float y) {
            if (Item != null) {
                if (Item.length > 1) {
                    RectF rect = new RectF(Item[0].left, Item[0].top, Item[Item.length - 1].right, Item[Item.length - 1].bottom);
                    return rect.contains(x, y);
                } else if (Item.length == 1) {
                    RectF rect = new RectF(Item[0].left, Item[0].top, Item[0].right, Item[0].bottom);
                    return rect.contains(x, y);
                }
            }
            return false;
        }

        public boolean[] getCheck() {
            return check;
        }

        /**
         * An index beyond the cells is ignored. Cell 6 appends every mark time to
         * timestamp_refresh; other cells keep only their latest time, so an earlier mark arriving
         * later does not replace a newer one. The first mark on a box raises use_count once.
         */
        public void setCheck(int index, long timestamp) {
            Timestamp ts = new Timestamp(timestamp);
            if (check != null && check.length > index) {
                if (index == 6) {
                    timestamp_refresh.add(ts);
                } else if (this.timestamp[index] == null || this.timestamp[index].before(ts)) {
                    this.timestamp[index] = ts;
                }
                this.check[index] = true;

                if (!use) {
                    use_count++;
                    use = true;
                }
            }
        }
        /**
         * Example: cell 2 marked at 1000 ms and cell 6 at 2000 ms, so cell 2 is cleared; a cell
         * marked at 3000 ms stays checked. Only cells 0 to 4 are affected, cell 5 never is, and a
         * cleared cell stays cleared.
         */
        public void processRefreshCheck() {
            // 6번 항목이 체크되면 그보다 먼저 체크된 0~4번 항목을 해제합니다.
            if( check.length > 6 && check[6] ){
                for( Timestamp refreshTs : timestamp_refresh ) {
                    for( int idx = 0; idx < 5; idx++ ){
                        if( timestamp[idx] != null ) {
                            if( refreshTs.after( timestamp[idx] ) )
                                check[idx] = false;
                        }
                    }
                }
            }
        }
    }
}
