package kr.neolab.samplecode;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/**
 * Stand-in for the firmware update dialog of the NeoLAB pen SDK's sample app (not served by any
 * registry). Its view is a single text built in code: show(penAddress) opens it for a pen, and
 * setMsg shows the pen messages passed on while it is open.
 */
public class FwUpdateDialog extends Dialog {

    private final TextView mText;

    public FwUpdateDialog(Context context) {
        super(context);
        mText = new TextView(context);
        setContentView(mText);
    }

    public void show(String penAddress) {
        setTitle("Firmware update");
        mText.setText(penAddress);
        show();
    }

    public void setMsg(String penAddress, int messageType, String content) {
        mText.setText(penAddress + " : " + messageType + (content != null ? " " + content : ""));
    }
}
