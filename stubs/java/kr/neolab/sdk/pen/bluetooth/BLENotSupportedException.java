package kr.neolab.sdk.pen.bluetooth;

/**
 * Stand-in for the NeoLAB pen SDK's exception (the SDK is not served by any registry): the asked
 * connection needs Bluetooth LE where it cannot be used.
 */
public class BLENotSupportedException extends Exception {

    public BLENotSupportedException(String message) {
        super(message);
    }
}
