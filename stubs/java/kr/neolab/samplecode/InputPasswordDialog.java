package kr.neolab.samplecode;

import android.app.Dialog;
import android.content.Context;

/**
 * Stand-in for the pen password dialog of the NeoLAB pen SDK's sample app (not served by any
 * registry). The app only declares a field of this type and never creates it.
 */
public class InputPasswordDialog extends Dialog {

    public InputPasswordDialog(Context context) {
        super(context);
    }
}
