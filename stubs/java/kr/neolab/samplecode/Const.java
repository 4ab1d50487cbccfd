package kr.neolab.samplecode;

import android.os.Environment;

import java.io.File;
import java.util.UUID;

/**
 * Stand-in for the constants of the NeoLAB pen SDK's sample app (not served by any registry):
 * the folder for pen files, and the Bluetooth LE service UUIDs of the two pen protocol versions
 * (values of this stand-in; no real pen is reached under Robolectric).
 */
public class Const {

    public static final String SAMPLE_FOLDER_PATH =
            new File(Environment.getExternalStorageDirectory(), "neolab").getAbsolutePath();

    public static final UUID ServiceUuidV2 = UUID.fromString("0000a0a2-0000-1000-8000-00805f9b34fb");
    public static final UUID ServiceUuidV5 = UUID.fromString("0000a0a5-0000-1000-8000-00805f9b34fb");

    static {
        // Files are written straight into this folder by the board.
        new File(SAMPLE_FOLDER_PATH).mkdirs();
    }
}
