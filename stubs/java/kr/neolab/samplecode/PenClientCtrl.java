package kr.neolab.samplecode;

import android.content.Context;

import kr.neolab.sdk.pen.bluetooth.BLENotSupportedException;
import kr.neolab.sdk.util.UuidUtil;

/**
 * Stand-in for the one-pen controller of the NeoLAB pen SDK's sample app (not served by any
 * registry). It connects to one of the stand-in pens registered with PenStandIn.add; the pen
 * answers through the broadcasts described in PenStandIn. A device is "available" when a pen is
 * registered at its address (or at the address in its advertising data, see UuidUtil). In LE
 * mode (setLeMode(true)) a connection needs the LE address too, so connect(sppAddress) alone
 * throws BLENotSupportedException.
 */
public class PenClientCtrl {

    private static PenClientCtrl instance;

    private Context mContext;
    private boolean mLeMode = false;
    private String mAddress;

    private PenClientCtrl(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized PenClientCtrl getInstance(Context context) {
        if (instance == null) {
            instance = new PenClientCtrl(context);
        }
        // The latest application context is kept (a test host starts a new application per test).
        instance.mContext = context.getApplicationContext();
        return instance;
    }

    /** Returns the mode now in use: true for Bluetooth LE. */
    public boolean setLeMode(boolean isLe) {
        mLeMode = isLe;
        return mLeMode;
    }

    public boolean isAvailableDevice(String sppAddress) throws BLENotSupportedException {
        return PenStandIn.get(sppAddress) != null;
    }

    public boolean isAvailableDevice(byte[] scanRecord) throws BLENotSupportedException {
        return PenStandIn.get(UuidUtil.changeAddressFromLeToSpp(scanRecord)) != null;
    }

    public void connect(String sppAddress) throws BLENotSupportedException {
        if (mLeMode) {
            throw new BLENotSupportedException("LE mode needs the LE address of " + sppAddress);
        }
        doConnect(sppAddress);
    }

    public void connect(String sppAddress, String leAddress) {
        doConnect(sppAddress);
    }

    public void connect(String sppAddress, String leAddress, boolean isCompress) {
        doConnect(sppAddress);
    }

    public void disconnect() {
        PenStandIn pen = PenStandIn.get(mAddress);
        if (pen != null) {
            pen.disconnect();
        }
        mAddress = null;
    }

    public boolean isConnected() {
        PenStandIn pen = PenStandIn.get(mAddress);
        return pen != null && pen.isConnected();
    }

    public boolean isAuthorized() {
        PenStandIn pen = PenStandIn.get(mAddress);
        return pen != null && pen.isConnected() && pen.isAuthorized();
    }

    /** The connected pen's address, or null. */
    public String getConnectDevice() {
        return isConnected() ? mAddress : null;
    }

    public int getProtocolVersion() {
        PenStandIn pen = PenStandIn.get(mAddress);
        return pen != null ? pen.protocolVersion : 0;
    }

    public void inputPassword(String password) {
        if (isConnected()) {
            PenStandIn.get(mAddress).inputPassword(password);
        }
    }

    public void setAllowOfflineData(boolean allow) {
        if (isConnected()) {
            PenStandIn.get(mAddress).setAllowOfflineData(allow);
        }
    }

    /** One pen at a time: a new connection first drops the pen connected before. */
    private void doConnect(String sppAddress) {
        PenStandIn pen = PenStandIn.get(sppAddress);
        if (pen == null) {
            PenStandIn.sendConnectFailed(mContext, sppAddress);
            return;
        }
        if (mAddress != null && !mAddress.equals(sppAddress)) {
            disconnect();
        }
        mAddress = sppAddress;
        if (!pen.isConnected()) {
            pen.connect(mContext);
        }
    }
}
