package kr.neolab.samplecode;

import android.app.Activity;

/**
 * Stand-in for the pen list screen of the NeoLAB pen SDK's sample app (not served by any
 * registry). The app never starts it; it reads only the names of the result extras.
 */
public class DeviceListActivity extends Activity {

    public static final String EXTRA_DEVICE_NAME = "device_name";
    public static final String EXTRA_UUID_VER = "uuid_ver";
    public static final String EXTRA_COLOR_CODE = "device_color_code";
}
