package kr.neolab.samplecode;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;

import kr.neolab.sdk.pen.bluetooth.lib.ProtocolNotSupportedException;

/**
 * Stand-in for the several-pens controller of the NeoLAB pen SDK's sample app (not served by any
 * registry). It connects to the stand-in pens registered with PenStandIn.add; the pens answer
 * through the broadcasts described in PenStandIn. Connecting to an address with no registered
 * pen answers message 3 (connect failed). Requests for a pen that is not connected are ignored.
 */
public class MultiPenClientCtrl {

    private static MultiPenClientCtrl instance;

    /** When true, the offline note list is asked for as soon as a pen is authorized. */
    public boolean use_reqOfflineDataList = true;

    private Context mContext;
    private final ArrayList<String> mAddresses = new ArrayList<>();

    private MultiPenClientCtrl(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized MultiPenClientCtrl getInstance(Context context) {
        if (instance == null) {
            instance = new MultiPenClientCtrl(context);
        }
        // The latest application context is kept (a test host starts a new application per test).
        instance.mContext = context.getApplicationContext();
        return instance;
    }

    public void connect(String sppAddress, String leAddress, boolean isLe) {
        PenStandIn pen = PenStandIn.get(sppAddress);
        if (pen == null) {
            PenStandIn.sendConnectFailed(mContext, sppAddress);
            return;
        }
        if (pen.isConnected()) {
            return;
        }
        if (!mAddresses.contains(sppAddress)) {
            mAddresses.add(sppAddress);
        }
        pen.connect(mContext);
        if (use_reqOfflineDataList && pen.isAuthorized()) {
            pen.reqOfflineDataList();
        }
    }

    public void disconnect(String address) {
        mAddresses.remove(address);
        PenStandIn pen = PenStandIn.get(address);
        if (pen != null) {
            pen.disconnect();
        }
    }

    /** The addresses of the pens this controller connected that are still connected. */
    public ArrayList<String> getConnectDevice() {
        ArrayList<String> list = new ArrayList<>();
        for (String address : mAddresses) {
            if (connected(address) != null) {
                list.add(address);
            }
        }
        return list;
    }

    public String getDeviceName(String address) {
        PenStandIn pen = PenStandIn.get(address);
        return pen != null ? pen.name : null;
    }

    public String getPenFWVersion(String address) {
        PenStandIn pen = PenStandIn.get(address);
        return pen != null ? pen.fwVersion : null;
    }

    public int getProtocolVersion(String address) {
        PenStandIn pen = PenStandIn.get(address);
        return pen != null ? pen.protocolVersion : 0;
    }

    public void inputPassword(String address, String password) {
        PenStandIn pen = connected(address);
        if (pen != null && pen.inputPassword(password) && use_reqOfflineDataList) {
            pen.reqOfflineDataList();
        }
    }

    public void setAllowOfflineData(String address, boolean allow) {
        PenStandIn pen = connected(address);
        if (pen != null) {
            pen.setAllowOfflineData(allow);
        }
    }

    public void reqOfflineDataList(String address) {
        PenStandIn pen = connected(address);
        if (pen != null) {
            pen.reqOfflineDataList();
        }
    }

    /** Offline note info is a request of protocol 2 and above. */
    public void reqOfflineNoteInfo(String address, int sectionId, int ownerId, int noteId) throws ProtocolNotSupportedException {
        PenStandIn pen = connected(address);
        if (pen == null) {
            return;
        }
        if (pen.protocolVersion < 2) {
            throw new ProtocolNotSupportedException("offline note info needs protocol 2, the pen has " + pen.protocolVersion);
        }
        pen.reqOfflineNoteInfo(sectionId, ownerId, noteId);
    }

    /** The app reads no status answer, so the stand-in pen sends none. */
    public void reqPenStatus(String address) {
    }

    public void reqSetupPenHover(String address, boolean on) {
        PenStandIn pen = connected(address);
        if (pen != null) {
            pen.setHover(on);
        }
    }

    /** Without a version the stand-in pen keeps the one it has. */
    public void upgradePen(String address, File firmware) {
        upgradePen2(address, firmware, null);
    }

    public void upgradePen2(String address, File firmware, String version) {
        PenStandIn pen = connected(address);
        if (pen != null) {
            pen.upgrade(firmware, version);
        }
    }

    public void upgradePen2(String address, File firmware, String version, boolean isCompress) {
        upgradePen2(address, firmware, version);
    }

    private PenStandIn connected(String address) {
        PenStandIn pen = PenStandIn.get(address);
        return pen != null && pen.isConnected() ? pen : null;
    }
}
