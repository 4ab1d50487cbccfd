/*
 * Full-screen dialog that assigns a seat type and a user to the seat channel picked in the
 * right-click menu. The seat-type list is built once. Choosing a type sets seatRoleType and fills
 * or locks the ID and name fields from whoever holds that role. The magnify button rebuilds a
 * filtered user list, and picking a user copies their ID and name into the fields. The complete
 * button checks the entered user against roles and seat types, then sends the assignment and
 * dismisses. seatRoleType and the two edit fields are the state these steps share.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.RClickMenu;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.mvm.base.BaseDialog;
import com.valbetro.mvm.model.RoleType;
import com.valbetro.mvm.model.seat.ConfSeat;
import com.valbetro.mvm.model.user.ConfUser;
import com.valbetro.mvm.theme.T;
import com.valbetro.mvm.theme.ThemeManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnFixListener so both list adapters call back into this dialog with the clicked
 * position.
 */
public class FixSeatDialog extends BaseDialog implements FixSeatAdapter.OnFixListener {

	private Context mContext;
	private A300_ConfRoomActivity cr;
	private ViewGroup magnifyBtn, backBtn, appointBtn;
	private LinearLayout seatTypeBtn;
	private TextView seatName;		//좌석 명
	private TextView fixSeatTop;	//상단 좌석타입 명시
    private ImageView magnifyImage;
	private ListView mFixTypeListView, mFixUserListView;
	public ScrollView mScrollView;
	private LinearLayout fixSeatIDTop;
	private EditText idEdit;		//아이디 입력 칸
	private EditText nameEdit;	//이름 입력 칸
	private TextView channelName;

	/**
	 * Defaults to 참석자 to match the first type item, which getFixSeatList creates already checked.
	 * Only onClickTypeItem changes it. Validation, the user-list filter and sendConfSeat all read
	 * it.
	 */
	private RoleType seatRoleType = RoleType.참석자;
	/**
	 * Zero-based channel of the selected seat. It is shown one-based, so channel 0 appears as seat
	 * 1 in the title.
	 */
	private int ch;

	private List<FixSeatItem> mFixTypeItemList = new ArrayList<>();
	private List<FixSeatItem> mFixUserItemList = new ArrayList<>();
	private FixSeatAdapter mFixTypeAdapter;
	private FixSeatAdapter mFixUserAdapter;

	private ConfSeat seatPresenter = null;

	/**
	 * cr is set only when the context is A300_ConfRoomActivity. onCreate reads cr directly, so the
	 * dialog expects to be created from that activity.
	 */
	public FixSeatDialog (Context context) {
		super(context);
		mContext = context;

		if (context instanceof A300_ConfRoomActivity) {
			cr = (A300_ConfRoomActivity) context;
		}

		setCancelable(false);                //백버튼 & BACK버튼으로 다이얼로그 클로즈 안됨
		setCanceledOnTouchOutside(false);    //다이얼로그 외부 클릭으로 다이얼로그 클로즈 안됨
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a300_ui_list_dialog);

		Window window = getWindow();
		window.setLayout(
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT);

		appointBtn = (ViewGroup) findViewById(R.id.list_dialog_select_complete);
		backBtn = (ViewGroup) findViewById(R.id.list_dialog_back);
		seatName = (TextView) findViewById(R.id.fixseat_seat_name_textView);
		fixSeatTop = (TextView) findViewById(R.id.fixseat_top_textview);
		channelName = (TextView) findViewById(R.id.fixseat_channel_NameView);

		magnifyBtn = (ViewGroup) findViewById(R.id.fixseat_magnify_btn);
		seatTypeBtn = (LinearLayout) findViewById(R.id.fixseat_seat_type_btn);

		idEdit = (EditText) findViewById(R.id.fixseat_id_edit);
		nameEdit = (EditText) findViewById(R.id.fixseat_name_edit);
		fixSeatIDTop = (LinearLayout) findViewById(R.id.fixseat_top_id_layout);

		mFixTypeListView = (ListView) findViewById(R.id.fixseat_type_lv);
		mFixUserListView = (ListView) findViewById(R.id.fixseat_user_lv);
		mScrollView = (ScrollView) findViewById(R.id.fixseat_scrollview);

		magnifyImage = (ImageView) findViewById(R.id.fixseat_magnify);

		// The layout also holds a basic list section. This dialog hides that section and shows the
		// fix-seat one.
		findViewById(R.id.list_dialog_basic).setVisibility(View.GONE);
		findViewById(R.id.list_dialog_fixseat).setVisibility(View.VISIBLE);

		ch = cr.ui.mRClickMenuDialog.mSelectedSeatChannel;
		channelName.setText(mContext.getResources().getString(R.string.LANG_SETTING_PRESENTER_SEAT, ch+1));

		// Built before the prefill so the type list exists with the personal type checked.
		getFixSeatList();

		// Prefills the fields with the current occupant of this channel's seat in the local group.
		// An empty seat leaves them blank.
		ConfSeat seat = cr.mRoom.mSeatContainerMap.get(cr.myGroupNo()).getConfSeat(ch);
		if (seat != null && seat.getUser() != null) {
			String userID = seat.getUser().getUserID();
			String name = cr.mRoom.getDisplayName(seat.getUser());

			idEdit.setText(userID);
			nameEdit.setText(name);
		}

		// Full alpha marks the magnifier as enabled, matching setItems(..., true) for the default
		// personal type.
		magnifyImage.setImageAlpha(255);

		View.OnClickListener btnClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                int id = v.getId();
                // Each branch shows one list and hides the other. The type list is reused, but the
                // user list is rebuilt on every press so it reflects the current seatRoleType and
                // ID text.
                if (id == R.id.fixseat_seat_type_btn) {
                    mFixTypeListView.setVisibility(View.VISIBLE);
					mFixUserListView.setVisibility(View.INVISIBLE);
                    getFixSeatList();

                } else if (id == R.id.fixseat_magnify_btn) {
                    mFixTypeListView.setVisibility(View.INVISIBLE);
					mFixUserListView.setVisibility(View.VISIBLE);
                    getUserDataList();

                } else if (id == R.id.list_dialog_back) {
                    dismiss();

                } else if (id == R.id.list_dialog_select_complete) {
                    // 1. 선택한 좌석 번호, 로그인ID, 사용자명 가져오기 :
                    int selectedSeat = cr.ui.mRClickMenuDialog.mSelectedSeatChannel;
                    // Reads the ID fresh at click time. An empty ID fails both this flag and the
                    // userID test below.
                    boolean isApply = !idEdit.getText().toString().equals("") ? true : false;    //지정할 좌석의 로그인 ID 입력 여부
                    // Personal seats follow one rule set; VIP, presider, sub-presider and
                    // presenter seats follow the other branch.
                    boolean isPersonal = (seatRoleType == RoleType.참석자) ? true : false;        //개인좌석인 경우
                    String userID = idEdit.getText().toString();
                    String userName = nameEdit.getText().toString();

                    //2 좌석 타입이 개인좌석인 경우.
                    if (isPersonal) {
                        //지정할 유저 가져오기
                        ConfUser itemUser = cr.mRoom.getUserContainer().getUser(userID);
                        // 1. 로그인ID가 비어있으면 오류.
                        if (!isApply || userID.equals("")) {
                            String msg = mContext.getString(R.string.LANG_ERROR_LOGIN_ID);
                            cr.showBaseAlertDialog(msg);

                        } else if (itemUser != null && cr.mRoom.hasRole(itemUser)) {
                            // 2. 지정할 인원이 역할과 겹치는 경우 -> 지정X
                            String msg = mContext.getString(R.string.LANG_CANT_CHANGE_SEAT_WITH_ROLE);
                            cr.showBaseAlertDialog(msg);

                        } else if (itemUser != null && itemUser.isNotAttenderType()) {
                            // 3. 지정할 인원이 특별자리에 앉아 있는 경우 -> 지정X
                            String msg = mContext.getString(R.string.LANG_CANT_CHANGE_SEAT_WITH_TYPE, itemUser.getUserTypeName());
                            cr.showBaseAlertDialog(msg);

                        } else {
                            // 4. 지정할 인원이 고정좌석자이고, 방청석이 지정되어 있는 경우 -> 지정X
                            ConfSeat seat = cr.mRoom.getSeatContainer(cr.myGroupNo()).getConfSeatOfType(RoleType.방청객);

                            if (itemUser != null &&
                                    itemUser.isFixedSeat() &&
                                    seat != null &&
                                    seat.getUser() != null &&
                                    seat.getUser().getUserID().equals(idEdit.getText().toString())) {
                                String msg = mContext.getString(R.string.LANG_CANT_CHANGE_SEAT);
                                cr.showBaseAlertDialog(msg);

                            } else {
                                // 5. 해당 내용이 아니면 개별좌석자로 지정.
								cr.mMvLibManager.sendConfSeat(selectedSeat, seatRoleType.getValue(), userID, userName, 2);
                                dismiss();
                            }
                        }
                        //3 기타타입(개인좌석 X)
                    } else {
                        //지정할 유저 가져오기
                        ConfUser itemUser = cr.mRoom.getUserContainer().getUser(userID);
                        // 1 지정할 인원이고, 지정하려는 좌석의 역할(ex 진행자, 부진행자)이 아닌 경우 -> 지정X
                        if (itemUser != null && cr.mRoom.hasRole(itemUser) && (cr.mRoom.getRole(itemUser) != seatRoleType)) {

                            String msg = mContext.getString(R.string.LANG_CANT_CHANGE_SEAT_WITH_ROLE);
                            cr.showBaseAlertDialog(msg);

                            // 2 지정할 인원이 특별자리에 앉아 있는 경우 -> 지정X
                        } else if (itemUser != null && itemUser.isNotAttenderType()) {
                            String msg = mContext.getString(R.string.LANG_CANT_CHANGE_SEAT_WITH_TYPE, itemUser.getUserTypeName());
                            cr.showBaseAlertDialog(msg);

                            // 3 지정할 인원(위 항목에 해당 안되는 좌석 인원)이 이미 다른 개인좌석을 갖고 있음 -> 지정X
                        } else if (itemUser != null && cr.mRoom.getSeatContainer(cr.myGroupNo()).getConfSeatOfPersonalType(itemUser.getUserID()) != null && (cr.mRoom.getRole(itemUser) != seatRoleType)) {
                            String msg = mContext.getString(R.string.LANG_CANT_CHANGE_SEAT);
                            cr.showBaseAlertDialog(msg);

                        } else {
                            //4 그외의 모든 경우 지정 가능.
							cr.mMvLibManager.sendConfSeat(selectedSeat,seatRoleType.getValue(), userID, userName, 2);
                            dismiss();
                        }
                    }
                }
            }
        };

		magnifyBtn.setOnClickListener(btnClickListener);
		backBtn.setOnClickListener(btnClickListener);
		seatTypeBtn.setOnClickListener(btnClickListener);
		appointBtn.setOnClickListener(btnClickListener);

		idEdit.setOnClickListener(btnClickListener);

		idEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		initTheme();
	}

	/**
	 * Applies themed drawables and colors to the header, subtitle and list panels. It runs last in
	 * onCreate, after every view has been found.
	 */
	private void initTheme() {
		ThemeManager mThemeManager = ThemeManager.getInstance();

		ImageView backImage = findViewById(R.id.list_dialog_back_img);
		ThemeManager.setImageDrawable(backImage, T.drawable.popup_seat_back);

		ImageView moreImage = findViewById(R.id.fixseat_seat_type_btn_img);
		ThemeManager.setImageDrawable(moreImage, T.drawable.popup_seat_more);

		ThemeManager.setImageDrawable(magnifyImage, T.drawable.popup_seat_search);

		View titleBack = findViewById(R.id.list_dialog_title_back);
		titleBack.setBackgroundColor(mThemeManager.getColor(T.color.POPUP_TITLE_BACK));

		TextView titleText = findViewById(R.id.list_dialog_title);
		titleText.setTextColor(mThemeManager.getColor(T.color.POPUP_TITLE_TEXT));

		View nameLayout = findViewById(R.id.fixseat_channel_NameView_layout);
		nameLayout.setBackgroundColor(mThemeManager.getColor(T.color.POPUP_SEAT_SUBTITLE_BACK));

		View topLayout = findViewById(R.id.fixseat_top_parent);
		topLayout.setBackgroundColor(mThemeManager.getColor(T.color.POPUP_SEAT_SUBTITLE_BACK));

		View rightLayout = findViewById(R.id.fixseat_right_layout);
		rightLayout.setBackgroundColor(mThemeManager.getColor(T.color.POPUP_SEAT_LIST_BACK));

	}

	/**
	 * Single selection: only the clicked index stays checked, and it sets seatRoleType. The fields
	 * are then filled from the current holder of that role, or cleared, with editing locked or
	 * unlocked by type.
	 */
	@Override
	public void onClickTypeItem(int num) {
		/* 좌석 타입을 담는 LIST */
		for(int i=0; i<mFixTypeItemList.size(); i++) {
			/* 클릭한 좌석타입 체크 */
			if (i == num) {
                mFixTypeItemList.get(i).check = true;
                seatRoleType = mFixTypeItemList.get(i).role;
            } else {
                mFixTypeItemList.get(i).check = false;
            }
        }

        //좌석명 set
        seatName.setText(mFixTypeItemList.get(num).seat); //선택된 좌석이 바뀌면 이름도 바뀌도록 설정

        /* EditText 및 magnifyBtn 활성화 상태 컨트롤  */
        //선택한 좌석의 아이디 가져오기
        if (isExistRole(mFixTypeItemList.get(num).role)) {
            // 있으면 해당 유저 가져오기, 이름으로 나타내기
            ConfUser user = cr.mRoom.getRoleUser(mFixTypeItemList.get(num).role);
            String userId = user.getUserID();
            String userName = cr.mRoom.getDisplayName(user);

            //선택한 좌석 타입이 개인좌석이면 edit 및 btn 활성화
            ConfSeat seat = cr.mRoom.getSeatContainer(cr.myGroupNo()).getConfSeat(ch);

            if (seat != null && mFixTypeItemList.get(num).role == RoleType.참석자) {
                setItems(userId, userName, true);
            } else {
                setItems(userId, userName, false);
            }
        } else {
            // 존재하지 않으면 초기화 및 isEnable 설정
            //개인좌석이 아니면 false
            boolean isEnable = (mFixTypeItemList.get(num).role == RoleType.참석자)? true : false;
            setItems("", "", isEnable);
        }

		//현재 발표자 좌석이 있다면?
		if (seatPresenter != null && mFixTypeItemList.get(num).role == RoleType.발표자) {
			//선택한 좌석의 아이디 가져오기
			if (isExistRole(mFixTypeItemList.get(num).role)) {
				// 있으면 해당 유저 가져오기, 이름으로 나타내기
				ConfUser user = cr.mRoom.getRoleUser(mFixTypeItemList.get(num).role);
				String userId = user.getUserID();
				String userName = cr.mRoom.getDisplayName(user);
				setItems(userId, userName, false);
			} else {
				// 존재하지 않으면 초기화
				setItems("", "", false);
			}
		}

        //개인좌석이면?
        if (seatRoleType == RoleType.참석자){
            idEdit.setHint(cr.getString(R.string.LANG_ERROR_LOGIN_ID));
        } else {

            //ex 로그인ID(선택사항)
            idEdit.setHint(cr.getString(R.string.LANG_LOGIN_ID)+" ("+ cr.getString(R.string.LANG_INDIVISUAL_SEAT_PLACEHOLDER)+ ")");
        }

		//변경을 알려주기위해 한번더 해줌
		mFixTypeAdapter.notifyDataSetChanged();
	}

	/**
	 * Sets both fields and the magnifier together. A disabled magnifier is dimmed to alpha 50 out
	 * of 255.
	 */
	private void setItems(String userId, String userName, boolean isEnable) {
		idEdit.setText(userId);
		idEdit.setEnabled(isEnable);

		nameEdit.setText(userName);
		nameEdit.setEnabled(isEnable);

		magnifyBtn.setEnabled(isEnable);
		magnifyImage.setImageAlpha(isEnable ? 255 : 50);
	}

	@Override
	public void onClickUserItem(int num) {
		for(int i=0; i<mFixUserItemList.size(); i++) {
			if (i == num) {
				mFixUserItemList.get(i).check = true;
			} else {
				mFixUserItemList.get(i).check = false;
			}
		}

		//유저 ID 및 NAME 세팅
		idEdit.setText(mFixUserItemList.get(num).id);    //idEdit에 ID set
		nameEdit.setText(mFixUserItemList.get(num).name);  //nameEdit에 Name set

		mFixUserAdapter.notifyDataSetChanged();
	}

	/**
	 * The size-0 guard fills the type list and creates its adapter only once, so pressing the type
	 * button again keeps the current selection. Four types are always added, plus 발표자 when the
	 * presenter option is on.
	 */
	private void getFixSeatList() {
		if( mFixTypeItemList.size() == 0 ){
			mFixTypeItemList.add(new FixSeatItem(mContext.getString(R.string.LANG_PERSONAL_SEAT), true, RoleType.참석자));
			mFixTypeItemList.add(new FixSeatItem(mContext.getString(R.string.LANG_VIP), false, RoleType.VIP));
			mFixTypeItemList.add(new FixSeatItem(mContext.getString(R.string.LANG_PRESIDER), false, RoleType.진행자));
			mFixTypeItemList.add(new FixSeatItem(mContext.getString(R.string.LANG_SUBPRESIDER), false, RoleType.부진행자));

			if (cr.mOptionManager.option.bPresenterUse)
				mFixTypeItemList.add(new FixSeatItem(mContext.getString(R.string.LANG_PRESENTER), false, RoleType.발표자));

			mFixTypeAdapter = new FixSeatAdapter(mContext, 0, mFixTypeItemList, this);
			mFixTypeListView.setAdapter(mFixTypeAdapter);
		}

		fixSeatTop.setVisibility(View.VISIBLE);
		fixSeatIDTop.setVisibility(View.INVISIBLE);
	}

	/**
	 * Rebuilt on every call from users who have a channel. It skips users in special seat types
	 * and users with a role. When the target is not a personal seat, it also skips fixed-seat
	 * users. A new adapter is attached each time.
	 */
	private void getUserDataList() {
		mFixUserItemList.clear();

		for (ConfUser user : cr.mRoom.mUserContainer.getUserListHasChannel()) {
			//특정 자리에 앉아있는 사용자는 제외
			if (user.isNotAttenderType()) {
				continue;
			}

			//역할이 있으면 제외
			if (cr.mRoom.hasRole(user)) {
				continue;
			}

			// Pre-checks the row whose ID equals the text already in the ID field.
			boolean checked = user.getUserID().equals(idEdit.getText().toString());

			if (seatRoleType != RoleType.참석자 && user.isFixedSeat()) {
				continue;
			}

			FixSeatItem item = new FixSeatItem(user.getUserID(), cr.mRoom.getDisplayName(user), checked, user.getUserIndex());

			mFixUserItemList.add(item);
		}

		mFixUserAdapter = new FixSeatAdapter(mContext, 0, mFixUserItemList, this);
		mFixUserListView.setAdapter(mFixUserAdapter);

		fixSeatTop.setVisibility(View.INVISIBLE);
		fixSeatIDTop.setVisibility(View.VISIBLE);

		// An empty result still swaps the panels, then alerts that there are no attenders.
		if (cr != null && mFixUserItemList.size() == 0) {
			String msg = mContext.getString(R.string.LANG_ATTENDERS_ABSENT);
			cr.showBaseAlertDialog(msg);
		}
	}

    @Override
    public void onBackPressed() {
        // Dialog only cancels on back when it is cancelable. With setCancelable(false) in the
        // constructor, the back key leaves this dialog open.
        super.onBackPressed();
    }

	/**
	 * 해당 역할을 가진 유저가 있는지 확인
	 */
	public boolean isExistRole(RoleType roleType) {
		boolean isExist = false;

		for(ConfUser user: cr.mRoom.mUserContainer.getTotalUserList()) {
			if ( user == null )
				continue;

			RoleType role = cr.mRoom.mUserContainer.getRole(user.getUserIndex());

			switch (roleType) {
				case 방청객:
					if (role == RoleType.방청객)
						isExist = true;
					break;
				case VIP:
					if (role == RoleType.VIP)
						isExist = true;
					break;
				case 진행자:
					if (role == RoleType.진행자) {
						isExist = true;
					}
					break;
				case 부진행자:
					if (role == RoleType.부진행자)
						isExist = true;
					break;
				case 참석자:
					if (cr.ui.mRClickMenuDialog.getUser() != null && user.getUserIndex() == cr.ui.mRClickMenuDialog.getUser().getUserIndex()) {
						isExist = true;
					}
					break;
				case 발표자:
					if (role == RoleType.발표자){
						isExist = true;
					}
					break;
			}
		}

		return isExist;
	}
}
