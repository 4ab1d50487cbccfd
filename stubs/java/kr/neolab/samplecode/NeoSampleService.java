package kr.neolab.samplecode;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the background service of the NeoLAB pen SDK's sample app (not served by any
 * registry). The app starts and stops it around the pen connection; the stand-in pen needs no
 * service, so it does nothing.
 */
public class NeoSampleService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
