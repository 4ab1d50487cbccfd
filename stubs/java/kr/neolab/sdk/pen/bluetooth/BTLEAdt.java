package kr.neolab.sdk.pen.bluetooth;

/**
 * Stand-in for the NeoLAB pen SDK's Bluetooth LE adapter class (the SDK is not served by any
 * registry); the app uses only its service UUID version names.
 */
public class BTLEAdt {

    public enum UUID_VER {
        VER_2, VER_5
    }
}
