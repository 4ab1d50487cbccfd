/*
 * Runs a settings panel of six collapsible sections (device, display, custom, multi-room, quality,
 * layout), each made of a header button and a content container whose height is animated between 0
 * and its measured natural height. The constructor finds the views, records each container's
 * natural height, builds one sub-adapter per section and attaches a single shared click listener.
 * A click flips the button's selected state, and that new state decides whether the container
 * expands or collapses. setWithRole re-measures the heights and shows or hides whole sections from
 * the host activity's room permissions and options, and refresh replays it with the last stored
 * role. The host Context type decides which sections appear at all.
 */
package com.valbetro.mvm.setting;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.valbetro.android.common.util.Log;
import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A200_LobbyActivity;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;

public class SettingAdapter {
	String TAG = "ConfSettingLayerAdapter";
	/**
	 * Last role passed to setWithRole, replayed by refresh(); the constructor always starts it as
	 * false.
	 */
	private boolean bAmIPresider = false;

	public ViewGroup mSettingLayerContainer;
	ViewGroup mSettingLayer;
	public ScrollView mScrollView;
	
	ViewGroup mDevice;
	ViewGroup mDeviceBtn;
	ViewGroup mDeviceContainer;
	/**
	 * Each xContainerHeight field is the target height used when that section expands, filled by
	 * initPart or resize from an unconstrained measure.
	 */
	int mDeviceContainerHeight = -1;

	ViewGroup mDisplay;
	ViewGroup mDisplayBtn;
	ViewGroup mDisplayContainer;
	int mDisplayContainerHeight = 1;

  ViewGroup mCustom;
  ViewGroup mCustomBtn;
  ViewGroup mCustomContainer;
  int mCustomContainerHeight = -1;
	
	ViewGroup mMultiRoom;
	ViewGroup mMultiRoomBtn;
	ViewGroup mMultiRoomContainer;
	int mMultiRoomContainerHeight = -1;

	ViewGroup mQuality;
	ViewGroup mQualityBtn;
	ViewGroup mQualityContainer;
	int mQualityContainerHeight = -1;

	public ViewGroup mLayout;
	ViewGroup mLayoutBtn;
	ViewGroup mLayoutContainer;
	int mLayoutContainerHeight = -1;

	public SettingDeviceAdapter mDeviceAdt;
	public SettingDisplayAdapter mDisplayAdt;
	public SettingCustomAdapter mCustomAdt;
	public SettingMultiRoomAdapter mMultiRoomAdt;
	public SettingQualityAdapter mQualityAdt;
	public SettingLayoutAdapter mLayoutAdt;

	/**
	 * Only the most recently started animator is kept here; starting another does not cancel
	 * earlier ones.
	 */
	ValueAnimator mHeightAnimation = null;
    /**
     * Animation length in milliseconds for every expand and collapse.
     */
    final int HEIGHT_ANI_DURATION = 200;

    Context mContext;
    A200_LobbyActivity lobbyActivity;
	A300_ConfRoomActivity confRoomActivity;

	public SettingAdapter(Context context, ViewGroup settinglayer) {
		mContext = context;
		mSettingLayer = settinglayer;

		// If any looked-up view is missing, the NullPointerException skips the rest of the setup
		// and is only logged, so later fields stay null.
		try {
			mSettingLayerContainer = (ViewGroup) (settinglayer.findViewById(R.id.conf_setting_container));
			mScrollView = settinglayer.findViewById(R.id.conf_setting_scrollview);

			/**
			 * 각각의 서브메뉴에 대한 컨테이너에 대한 초기화
			 */
			mDevice = (ViewGroup) (settinglayer.findViewById(R.id.conf_setting_device));
			mDeviceBtn = (ViewGroup) (settinglayer.findViewById(R.id.conf_setting_device_btn));
			mDeviceContainer = (ViewGroup) (settinglayer.findViewById(R.id.conf_setting_device_container));
			// The height is taken from the container's contents as inflated, before the
			// sub-adapter is built; setWithRole measures again later.
			mDeviceContainerHeight = initPart(mDeviceBtn, mDeviceContainer);
			mDeviceAdt = new SettingDeviceAdapter(mContext, mDeviceContainer);

			mDisplay = (ViewGroup) (settinglayer.findViewById(R.id.conf_setting_display));
			mDisplayBtn = (ViewGroup) (settinglayer.findViewById(R.id.conf_setting_display_btn));
			mDisplayContainer = (ViewGroup) (settinglayer.findViewById(R.id.conf_setting_display_container));
			mDisplayContainerHeight = initPart(mDisplayBtn, mDisplayContainer);
			mDisplayAdt = new SettingDisplayAdapter(mContext, mDisplayContainer);

      mCustom = (ViewGroup) (settinglayer.findViewById(R.id.conf_setting_custom));
      mCustomBtn = (ViewGroup) (settinglayer.findViewById(R.id.conf_setting_custom_btn));
      mCustomContainer = (ViewGroup) (settinglayer.findViewById(R.id.conf_setting_custom_container));
      mCustomContainerHeight = initPart(mCustomBtn, mCustomContainer);
      mCustomAdt = new SettingCustomAdapter(mContext, mCustomContainer);

			mMultiRoom = (ViewGroup) (settinglayer.findViewById(R.id.conf_setting_multi_room));
			mMultiRoomBtn = (ViewGroup) (settinglayer.findViewById(R.id.conf_setting_multi_room_btn));
			mMultiRoomContainer = (ViewGroup) (settinglayer.findViewById(R.id.conf_setting_multi_room_container));
			mMultiRoomContainerHeight = initPart(mMultiRoomBtn, mMultiRoomContainer);
			mMultiRoomAdt = new SettingMultiRoomAdapter(mContext, mMultiRoom);

			mQuality = (ViewGroup) (settinglayer.findViewById(R.id.conf_setting_quality));
			mQualityBtn = (ViewGroup) (settinglayer.findViewById(R.id.conf_setting_quality_btn));
			mQualityContainer = (ViewGroup) (settinglayer.findViewById(R.id.conf_setting_quality_container));
			mQualityContainerHeight = initPart(mQualityBtn, mQualityContainer);
			mQualityAdt = new SettingQualityAdapter(mContext, mQualityContainer);

			mLayout = (ViewGroup) (settinglayer.findViewById(R.id.conf_setting_layout));
			mLayoutBtn = (ViewGroup) (settinglayer.findViewById(R.id.conf_setting_layout_btn));
			mLayoutContainer = (ViewGroup) (settinglayer.findViewById(R.id.conf_setting_layout_container));
			mLayoutContainerHeight = initPart(mLayoutBtn, mLayoutContainer);
			mLayoutAdt = new SettingLayoutAdapter(mContext, mLayoutContainer);

			// All six buttons share one listener, which tells them apart by identity.
			mDeviceBtn.setOnClickListener(onClickBtn);
			mDisplayBtn.setOnClickListener(onClickBtn);
			mCustomBtn.setOnClickListener(onClickBtn);
			mMultiRoomBtn.setOnClickListener(onClickBtn);
			mQualityBtn.setOnClickListener(onClickBtn);
			mLayoutBtn.setOnClickListener(onClickBtn);

            // In the lobby only the device section and a trimmed display section stay visible.
            if(mContext instanceof A200_LobbyActivity) {
                lobbyActivity = (A200_LobbyActivity) mContext;
                mDisplayAdt.alias_box.setVisibility(View.GONE);
                mDisplayAdt.userinfo_box.setVisibility(View.GONE);
                mDisplayAdt.highlight_box.setVisibility(View.GONE);
                mDisplayAdt.autohide_box.setVisibility(View.GONE);
                mDisplayAdt.personal_msg_alarm_use_box.setVisibility(View.GONE);
				mDisplayAdt.maintain_zoom_page_change_box.setVisibility(View.GONE);
				mCustom.setVisibility(View.GONE);
                mMultiRoom.setVisibility(View.GONE);
                mQuality.setVisibility(View.GONE);
                mLayout.setVisibility(View.GONE);

                // Called after the rows are hidden so the re-measure leaves out GONE rows and the
                // stored display height shrinks to match.
                setWithRole(false);
            }
            if(mContext instanceof A300_ConfRoomActivity) {
                confRoomActivity = (A300_ConfRoomActivity) mContext;
                setWithRole(false);
            }

            // Buttons are all unselected here, so every section starts collapsed.
            hideAllContainer();
		} catch (NullPointerException e) {
			Log.exceptionLog(this, "ConfSettingLayerAdapter init", e);
		}
	}

	/**
	 * measure(0, 0) passes UNSPECIFIED specs, so the result is the content's natural height
	 * whatever the parent allows; an unselected section is also forced to a 0 px layout height so
	 * it starts closed, while a selected one keeps its current layout height. The measured height
	 * is returned either way.
	 */
	int initPart(ViewGroup btn, ViewGroup container) {
    	int height;
		container.measure(0, 0);
		height = container.getMeasuredHeight();
		if (btn.isSelected() == false) {
			ViewGroup.LayoutParams lp = container.getLayoutParams();
			lp.height =  0;
			container.setLayoutParams(lp);
		}
		return height;
	}

	/**
	 * The selected flag is flipped first, so every check below reads the state the section is
	 * moving to.
	 */
	View.OnClickListener onClickBtn = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        	v.setSelected(!v.isSelected());
			// Closing a section in the conference room also closes the soft keyboard; this casts
			// mContext to Activity.
			if (!v.isSelected() && confRoomActivity != null) {
				confRoomActivity.mChatManager.closeSoftKeyboard((Activity)mContext);
			}
        	if (v == mDeviceBtn) showhideContainer(v.isSelected(), mDeviceContainer, mDeviceContainerHeight);
        	else if (v == mDisplayBtn) showhideContainer(v.isSelected(), mDisplayContainer, mDisplayContainerHeight);
        	else if (v == mQualityBtn) showhideContainer(v.isSelected(), mQualityContainer, mQualityContainerHeight);
        	else if (v == mMultiRoomBtn) showhideContainer(v.isSelected(), mMultiRoomContainer, mMultiRoomContainerHeight);
          else if (v == mCustomBtn) showhideContainer(v.isSelected(), mCustomContainer, mCustomContainerHeight);
        	else if (v == mLayoutBtn) toggleLayoutContainer(v, true);
        }
    };

    /**
     * Defaults endAnim to true, so an opened section also nudges the scroll view when it finishes.
     */
    public void showhideContainer(boolean bShow, final ViewGroup tagetContainer, final int targetHeight) {
		showhideContainer(bShow, tagetContainer, targetHeight, true);
	}

	public void showhideContainer(boolean bShow, final ViewGroup tagetContainer, final int targetHeight, final boolean endAnim) {
	    // Opening animates to the measured content height. Closing always animates to 0 px and
	    // ignores targetHeight.
	    if (bShow) mHeightAnimation = slideHeightAnimation(tagetContainer, targetHeight, HEIGHT_ANI_DURATION, endAnim);
        else mHeightAnimation = slideHeightAnimation(tagetContainer, 0, HEIGHT_ANI_DURATION, endAnim);
    }
    /**
     * Animates from the view's last measured height to END_HEIGHT, writing each frame's value into
     * the layout height; for example, opening from 0 to 300 px with the default easing passes 150
     * px at 100 ms.
     */
    private ValueAnimator slideHeightAnimation(final View v, final int END_HEIGHT, int DURATION, boolean endAnim) {
        ValueAnimator va = ValueAnimator.ofInt(v.getMeasuredHeight(), END_HEIGHT);
        va.addUpdateListener(valueAnimator -> {
            int value = (Integer) valueAnimator.getAnimatedValue();
            ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
            layoutParams.height = value;
            v.setLayoutParams(layoutParams);
        });

        // With endAnim false, no listener is attached, so the scroll view is left where it is.
        if (endAnim) {
			va.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					// Collapses end at 0, so this half-row nudge of the scroll view runs only
					// after a section opens. It runs only when endAnim is true.
					if (END_HEIGHT != 0) {
						// Scrolls down by half the sub-menu row height; with a 48 px dimension the
						// target is the current scroll position plus 24 px.
						mScrollView.smoothScrollTo(mScrollView.getScrollY(), mScrollView.getScrollY() + (mContext.getResources().getDimensionPixelSize(R.dimen.setting_layer_sub_menu_height)/2));
                    }
				}
			});
		}

        va.setDuration(DURATION);
        va.start();
		return va;
    }

	/**
	 * Deselects every button and animates every container to 0; endAnim is true but the end height
	 * is 0, so no scroll nudge follows.
	 */
	public void hideAllContainer() {
		mDeviceBtn.setSelected(false);
		mDisplayBtn.setSelected(false);
		mCustomBtn.setSelected(false);
		mMultiRoomBtn.setSelected(false);
		mQualityBtn.setSelected(false);
		mLayoutBtn.setSelected(false);
		
		showhideContainer(false, mDeviceContainer, 0);
		showhideContainer(false, mDisplayContainer, 0);
    showhideContainer(false, mCustomContainer, 0);
		showhideContainer(false, mMultiRoomContainer, 0);
		showhideContainer(false, mQualityContainer, 0);
		showhideContainer(false, mLayoutContainer, 0);
	}
	
	/**
	 * Re-applies the stored role, then, only inside the conference room, shows the tutorial reset
	 * button while the tutorial manager reports the tutorial as showing.
	 */
	public void refresh() {
    	setWithRole(bAmIPresider);
		if (confRoomActivity != null) {
			if (confRoomActivity.mTutorialManager != null && confRoomActivity.mTutorialManager.isShowTutorial()) {
				mDisplayAdt.tutorial_reset_btn.setVisibility(View.VISIBLE);
			}
			else {
				mDisplayAdt.tutorial_reset_btn.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * The custom adapter refreshes first so its new contents are included when its container is
	 * re-measured. Five heights are recomputed here; the layout container is measured only when it
	 * opens.
	 */
	public void setWithRole(boolean bPresider) {
        Log.d(TAG, "setWithRole : " + bPresider);
		bAmIPresider = bPresider;
	    
	    mCustomAdt.refresh();
		mCustomContainerHeight = resize(mCustomBtn, mCustomContainer);
    mDeviceContainerHeight = resize(mDeviceBtn, mDeviceContainer);
    mDisplayContainerHeight = resize(mDisplayBtn, mDisplayContainer);
    mMultiRoomContainerHeight = resize(mMultiRoomBtn, mMultiRoomContainer);
    mQualityContainerHeight = resize(mQualityBtn, mQualityContainer);

		// Permission-based visibility applies only in the conference room and only once me() is
		// non-null.
		if (confRoomActivity != null && confRoomActivity.me() != null) {
			if(confRoomActivity.mRoom.hasMyAuth(16384)) {//active 체크시 비활성 표시 해제
				mMultiRoom.setVisibility(View.VISIBLE);
				mQuality.setVisibility(View.VISIBLE);
			}
			else {
				mMultiRoom.setVisibility(View.GONE);
				mQuality.setVisibility(View.GONE);
			}
			if(confRoomActivity.mRoom.hasMyAuth(16400)) {
				mLayout.setVisibility(View.VISIBLE);
			}
			else {
				mLayout.setVisibility(View.GONE);
			}
			if (confRoomActivity.mRoom.hasMyAuth(16391)) {
				mDisplayAdt.maintain_zoom_page_change_box.setVisibility(View.VISIBLE);
			}
			else {
				mDisplayAdt.maintain_zoom_page_change_box.setVisibility(View.GONE);
			}
		}
		// These option checks run after the permission checks and override them. If the first room
		// mode is 0 and the conference is MCU, layout is first hidden, then shown again by the MCU
		// branch, so it ends VISIBLE.
		if (confRoomActivity != null && confRoomActivity.mOptionManager.option != null) {
			if(confRoomActivity.mOptionManager.option.mRoomMode.size() != 0 && confRoomActivity.mOptionManager.option.mRoomMode.get(0) == 0) {
				mLayout.setVisibility(View.GONE);
			}
            // An MCU conference hides multi-room and the same display rows as the lobby.
            if (confRoomActivity.mOptionManager.option.bMCUConf) {
            	mMultiRoom.setVisibility(View.GONE);
            	mLayout.setVisibility(View.VISIBLE);
            	mDisplayAdt.alias_box.setVisibility(View.GONE);
                mDisplayAdt.userinfo_box.setVisibility(View.GONE);
                mDisplayAdt.highlight_box.setVisibility(View.GONE);
                mDisplayAdt.autohide_box.setVisibility(View.GONE);
                mDisplayAdt.personal_msg_alarm_use_box.setVisibility(View.GONE);
				mDisplayAdt.maintain_zoom_page_change_box.setVisibility(View.GONE);
            }
		}
	}

	/**
	 * Restores WRAP_CONTENT and re-measures; an unselected section is then set back to 0 by
	 * initPart, while a selected one keeps wrap-content and follows its new contents.
	 */
	private int resize(ViewGroup btn, ViewGroup tagetContainer) {
      ViewGroup.LayoutParams heightContainer = tagetContainer.getLayoutParams();
      heightContainer.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      tagetContainer.setLayoutParams(heightContainer);
      return initPart(btn, tagetContainer);
    }

	/**
	 * Opening re-measures the layout container at wrap-content, collapses it to 0, then starts the
	 * animation. Closing animates straight to 0.
	 */
	private void toggleLayoutContainer(View v, boolean bEndAnim) {
		if (v.isSelected()) {
			// 0. 레이아웃 선택 설정창 컨테이너의 레이아웃을 WRAP_CONTENT 로 재설정
			ViewGroup.LayoutParams heightContainer = mLayoutContainer.getLayoutParams();
			heightContainer.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			mLayoutContainer.setLayoutParams(heightContainer);

			// 1. 레이아웃 선택 설정창 컨테이너 재 측정
			mLayoutContainer.measure(0, 0);
			mLayoutContainerHeight = mLayoutContainer.getMeasuredHeight();

			// 2. 레이아웃 선택 설정창 컨테이너 Height 를 접힌상태로 설정
			ViewGroup.LayoutParams hidden_heightContainer = mLayoutContainer.getLayoutParams();
			hidden_heightContainer.height = 0;
			mLayoutContainer.setLayoutParams(hidden_heightContainer);
			// The layout height set here is 0, but this unconstrained measure still reports the
			// content's natural height.
			mLayoutContainer.measure(0, 0);

			// 3. 재측정된 값으로 애니메이션 시작
			mLayoutContainer.post(new Runnable() {
				@Override
				public void run() {
					showhideContainer(v.isSelected(), mLayoutContainer, mLayoutContainerHeight, bEndAnim);
				}
			});
		}
		else {
			showhideContainer(v.isSelected(), mLayoutContainer, mLayoutContainerHeight, bEndAnim);
		}
	}

	/**
	 * Collapses everything, then opens only the layout section without the end-of-animation nudge.
	 * It counts the visible sections above layout, up to five, and later scrolls past them. It
	 * reads resources from confRoomActivity, so it needs the conference room as host.
	 */
	public void showLayoutOnly(){
		hideAllContainer();
		float count = 0;
		if (mDevice.getVisibility() == View.VISIBLE) count++;
		if (mDisplay.getVisibility() == View.VISIBLE) count++;
		if (mCustom.getVisibility() == View.VISIBLE) count++;
		if (mMultiRoom.getVisibility() == View.VISIBLE) count++;
		if (mQuality.getVisibility() == View.VISIBLE) count++;
		mLayoutBtn.setSelected(true);
		toggleLayoutContainer(mLayoutBtn, false);
		final ScrollView scrollView = mScrollView;
		final float total = count;
		// The 400 ms delay is twice the animation length. The target is count × (top_menu_height +
		// line_margin), with each product cast to int separately; for example, three visible
		// sections with 50 px and 2 px give 150 + 6 = 156 px.
		scrollView.postDelayed((()->{
			scrollView.smoothScrollTo(scrollView.getScrollY(), (int)(confRoomActivity.getResources().getDimensionPixelSize(R.dimen.top_menu_height) * total) + (int)(confRoomActivity.getResources().getDimensionPixelSize(R.dimen.setting_layer_line_margin) *total));
		}), 400);

	}
}
