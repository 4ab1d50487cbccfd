/*
 * Shows the splash layout and then hands control to the next activity. If this activity is not the
 * task root and the launcher started it again without dynamic-link data, it finishes at once, and
 * onCreate skips the hand-off. Otherwise it starts A010_HubActivity, or the class of NextActivity
 * when that is set, in a cleared new task. Any data URI from the launching intent is passed along.
 */
package com.valbetro.mvm.activity;

import android.content.Intent;
import android.os.Bundle;

import com.valbetro.ezViewX.R;

public class A001_SplashActivity extends A000_BaseActivity {
	/**
	 * Only this object's runtime class is used, as the target of NextActivity(). When it is null,
	 * A010_HubActivity is started.
	 */
	protected A000_BaseActivity NextActivity;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ShowSplashPage();
		// isFinishing() is true here only if ShowSplashPage called finish(), so a duplicate
		// launcher start never opens a second hub.
		if(!isFinishing()) NextActivity();
	}

	protected void ShowSplashPage() {

		if(!isTaskRoot()) {
			Intent intent = getIntent();
			// A repeated launcher MAIN start is allowed to go on only when it carries Firebase
			// dynamic-link extra data.
			if(intent.hasCategory(Intent.CATEGORY_LAUNCHER) && getIntent().getAction() != null && getIntent().getAction().equals(Intent.ACTION_MAIN)) {
				if( getIntent().hasExtra("com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA") == false) {
					logD("SHLAUNCH restart Error. finish new activity..");
					finish();
					return;
				} else {
					logD("SHLAUNCH with dynamic link. continue new activity..");
				}

			}
		}

		setContentView(R.layout.a001_splash);
	}
	protected void NextActivity() {
		Intent i = new Intent();
		if( getIntent().getData() != null )
			i.setData( getIntent().getData() );

		if(NextActivity != null) {
			i.setClass(this, NextActivity.getClass());
		} else {
			i.setClass(this, A010_HubActivity.class);
		}

		// NEW_TASK together with CLEAR_TASK removes every activity already in the task, so back
		// never returns to the splash.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | 									//생성하려는 액티비티의 태스크가 존재하지 않는 다면 새로 생성한다.
				Intent.FLAG_ACTIVITY_CLEAR_TASK);									//기존 태스크의 액티비티를 모두 종료하고 새로 시작한다.

		startActivity(i);
		finish();
		// Passing zero for both animations removes the transition between splash and next screen.
		overridePendingTransition(0,0);
	}

}
