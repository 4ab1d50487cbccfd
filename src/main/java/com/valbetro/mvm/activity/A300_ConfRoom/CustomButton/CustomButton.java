/*
 * A FrameLayout used as a conference-room menu button that carries a numeric button ID and holds
 * its first child as the icon and its second child as the label. setBtnID must run after the
 * children are inflated, because that is where img and Text are fetched. isImageChangedBtn reports
 * whether the ID is one of five MvLibManager button constants.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.CustomButton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbetro.mvlib.MvLibManager;
import com.valbetro.mvm.theme.ThemeManager;

public class CustomButton extends FrameLayout{
    public int                  btnID  ;
    public ImageView            img         ;
    public TextView              Text        ;

    public CustomButton(Context context) {
        super(context);
    }

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setBtnID(int _btnID) {
        this.btnID = _btnID;
        // getChildAt returns null when no child exists at that index, so a button laid out with
        // only one child leaves Text null; the casts require an ImageView first and a TextView
        // second.
        img = (ImageView)getChildAt(0);
        Text = (TextView)getChildAt(1);
    }

    @Override
    public void setSelected(boolean selected) {
        ThemeManager.getInstance();
        if (isImageChangedBtn()) {
            super.setSelected(selected);
        } else {
            super.setSelected(selected);
        }
    }

    public boolean isImageChangedBtn() {
        if (btnID == MvLibManager.CUSTOM_BUTTON_CONF_START   ||
                btnID == MvLibManager.CUSTOM_BUTTON_CONF_PAUSE   ||
                btnID == MvLibManager.CUSTOM_BUTTON_SERVER_RECORD    ||
                btnID == MvLibManager.CUSTOM_BUTTON_SELF_VIEW   ||
                btnID == MvLibManager.CUSTOM_BUTTON_QNA         ){
            return true;
        } else {
            return false;
        }

    }
}
