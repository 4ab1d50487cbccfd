/*
 * Shows a full-screen dialog describing one conference user: a title with the user's name, a role
 * label, the user-type name and a grid of authority items. The constructor prepares an empty
 * AuthInfoAdapter and calls create(), which runs onCreate. onCreate binds the views, attaches the
 * adapter, applies the theme colours, then fills the texts and the authority list. Role data is
 * read from the activity's room user container by the user's index. The authority list reaches the
 * adapter only after the grid already holds that adapter.
 */
package com.valbetro.mvm.base;

import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.mvm.model.RoleType;
import com.valbetro.mvm.model.user.ConfUser;
import com.valbetro.mvm.theme.T;
import com.valbetro.mvm.theme.ThemeManager;

import java.util.LinkedList;
import java.util.List;

public class UserInfoDialog extends BaseDialog{
    /**
     * The conference-room activity supplies every label through getString and gives access to the
     * room's user container for role lookups.
     */
    A300_ConfRoomActivity cr;
    ConfUser user;

    ViewGroup title;
    ImageView back_btn;
    TextView title_txt;
    TextView role_txt;
    TextView user_type_txt;
    GridView auth_grid_view;
    AuthInfoAdapter mAdapter;

    /**
     * The fields must be set before create(), because create() runs onCreate at once and onCreate
     * reads cr, user and mAdapter. The adapter starts with an empty list and is filled later by
     * setAuthInfoData.
     */
    public UserInfoDialog(A300_ConfRoomActivity cr, ConfUser user) {
        super(cr);
        this.cr = cr;
        this.user = user;
        mAdapter = new AuthInfoAdapter(cr, user, new LinkedList<AuthInfoItem>());
        create();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.userinfo_dialog);
        Window window = getWindow();
        // The window is set to MATCH_PARENT in both directions after setContentView, so the dialog
        // covers the whole screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        title = (ViewGroup) findViewById(R.id.userinfo_dialog_title);
        back_btn = (ImageView) findViewById(R.id.userinfo_dialog_back_btn);
        title_txt = (TextView) findViewById(R.id.userinfo_dialog_title_txt);
        role_txt = (TextView) findViewById(R.id.userinfo_dialog_role_txt);
        user_type_txt = (TextView) findViewById(R.id.userinfo_dialog_user_type_txt);
        auth_grid_view = (GridView) findViewById(R.id.userinfo_dialog_auth_grid_view);
        // The adapter is attached before initUserInfo, so updateAuthList later acts on the adapter
        // the grid already shows.
        auth_grid_view.setAdapter(mAdapter);

        // The back button only dismisses the dialog; nothing else is saved or changed.
        back_btn.setOnClickListener((v) -> dismiss());
        initTheme();
        initUserInfo();
    }

    /**
     * Only the title bar background and the title text take colours from the ThemeManager
     * singleton; the other views keep their layout styling.
     */
    private void initTheme(){
        ThemeManager tm = ThemeManager.getInstance();
        title.setBackgroundColor(tm.getColor(T.color.POPUP_TITLE_BACK));
        title_txt.setTextColor(tm.getColor(T.color.POPUP_TITLE_TEXT));
    }

    private void initUserInfo(){
        // The user's name is passed as the format argument of LANG_USER_INFO_TITLE.
        title_txt.setText(cr.getString(R.string.LANG_USER_INFO_TITLE, user.getUserName()));
        setRoleText();
        user_type_txt.setText(user.getUserTypeName());
        setAuthInfoData();
    }

    /**
     * Looks up the role by user index. VIP, 진행자, 부진행자 and 발표자 go through checkPresenter, while any
     * other role shows LANG_PANEL with no suffix. For example, a 진행자 who also holds the 발표자 role
     * gets the LANG_PRESIDER text followed by the LANG_PRESENTER text in parentheses.
     */
    private void setRoleText(){
        String roleStr;
        RoleType role = cr.mRoom.getUserContainer().getRole(user.getUserIndex());
        switch (role) {
            case VIP:
                roleStr = checkPresenter(cr.getString(R.string.LANG_VIP));
                break;
            case 진행자:
                roleStr = checkPresenter(cr.getString(R.string.LANG_PRESIDER));
                break;
            case 부진행자:
                roleStr = checkPresenter(cr.getString(R.string.LANG_SUBPRESIDER));
                break;
            case 발표자:
                roleStr = checkPresenter(cr.getString(R.string.LANG_PRESENTER));
                break;
            default:
                roleStr = cr.getString(R.string.LANG_PANEL);
                break;
        }
        role_txt.setText(roleStr);
    }

    /**
     * Appends a space and the presenter label in parentheses only when the container reports the
     * 발표자 role for this user. Otherwise the label comes back unchanged.
     */
    private String checkPresenter(String str){
        if(cr.mRoom.getUserContainer().isRoleUser(user.getUserIndex(), RoleType.발표자)){
            str += " (" + cr.getString(R.string.LANG_PRESENTER) + ")";
        }
        return str;
    }

    /**
     * Builds 24 items with consecutive IDs from 16384 to 16407: seven in the first group and
     * seventeen in the second. The adapter receives them in list order, so inserting an item moves
     * every later one.
     */
    private void setAuthInfoData(){
        List<AuthInfoItem> list = new LinkedList<AuthInfoItem>();

        // 컨트롤 권한
        list.add(new AuthInfoItem(16384, cr.getString(R.string.LANG_AUTH_HOST)));
        list.add(new AuthInfoItem(16385, cr.getString(R.string.LANG_AUTH_GRANT)));
        list.add(new AuthInfoItem(16386, cr.getString(R.string.LANG_AUTH_CONTROL)));
        list.add(new AuthInfoItem(16387, cr.getString(R.string.LANG_AUTH_INVITE)));
        list.add(new AuthInfoItem(16388, cr.getString(R.string.LANG_AUTH_OUT)));
        list.add(new AuthInfoItem(16389, cr.getString(R.string.LANG_AUTH_CLOSE)));
        list.add(new AuthInfoItem(16390, cr.getString(R.string.LANG_AUTH_MODE)));

        // 발표 권한
        list.add(new AuthInfoItem(16391, cr.getString(R.string.LANG_AUTH_SHARE)));
        list.add(new AuthInfoItem(16392, cr.getString(R.string.LANG_AUTH_DRAW)));
        list.add(new AuthInfoItem(16393, cr.getString(R.string.LANG_AUTH_ERASE_ALL)));
        list.add(new AuthInfoItem(16394, cr.getString(R.string.LANG_AUTH_MIC)));
        list.add(new AuthInfoItem(16395, cr.getString(R.string.LANG_AUTH_CHAT)));
        list.add(new AuthInfoItem(16396, cr.getString(R.string.LANG_AUTH_MESSAGE)));
        list.add(new AuthInfoItem(16397, cr.getString(R.string.LANG_AUTH_RECORD)));
        list.add(new AuthInfoItem(16398, cr.getString(R.string.LANG_AUTH_SAVE_PRINT)));
        list.add(new AuthInfoItem(16399, cr.getString(R.string.LANG_AUTH_CHANNEL)));
        list.add(new AuthInfoItem(16400, cr.getString(R.string.LANG_AUTH_LAYOUT)));
        list.add(new AuthInfoItem(16401, cr.getString(R.string.LANG_AUTH_VIDEO_FLOAT)));
        list.add(new AuthInfoItem(16402, cr.getString(R.string.LANG_AUTH_ONE_VIDEO)));
        list.add(new AuthInfoItem(16403, cr.getString(R.string.LANG_AUTH_LEFT_WINDOW)));
        list.add(new AuthInfoItem(16404, cr.getString(R.string.LANG_AUTH_FILE)));
        list.add(new AuthInfoItem(16405, cr.getString(R.string.LANG_AUTH_SCORE)));
        list.add(new AuthInfoItem(16406, cr.getString(R.string.LANG_AUTH_END_ALARM)));
        list.add(new AuthInfoItem(16407, cr.getString(R.string.LANG_AUTH_DESKTOP_CONTROL)));

        // A new list is built on each call and handed over whole, so a repeated call supplies a
        // fresh list rather than adding to the earlier one.
        mAdapter.updateAuthList(list);
    }

    /**
     * Pairs a numeric authority ID with its display label. Both fields are public and, in the
     * shown code, are set only by the constructor.
     */
    static class AuthInfoItem{
        public AuthInfoItem(int authID, String name){
            this.authID = authID;
            this.name = name;
        }

        public int authID;
        public String name;
    }
}
