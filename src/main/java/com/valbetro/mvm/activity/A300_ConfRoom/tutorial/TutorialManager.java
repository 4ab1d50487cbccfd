/*
 * Runs the in-room tutorial overlay: a ViewPager whose pages come from
 * cr.mEtcFileManager.etc_tutorial, the same collection TutorialPagerAdapter reads. parseInfo turns
 * a server info string into tutorial entries, skips screens the user has muted, and requests
 * downloads of their files. show jumps to the page for a screen ID, ignore drops the current page
 * and persists its screen ID, and resetTutorial clears that persisted list. The arrow buttons and
 * the page listener keep the "n/total" label and the visibility of the back and forward arrows in
 * sync with the current page.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.tutorial;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valbetro.android.common.util.Log;
import com.valbetro.android.common.util.TraceLog;
import com.valbetro.common.MvConstants;
import com.valbetro.common.util.MVUtil;
import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A300_ConfRoom.EtcFileData;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;

import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.Set;

public class TutorialManager {

    private static final String TAG = "SHMV_" + TutorialManager.class.getSimpleName();
    private static final String PREF_TUTORIAL_IGNORE_LIST_KEY = "tutorialIgnoreList";

    private final ViewGroup conf_tutorial;
    private final ViewPager conf_tutorial_viewpager;
    private final TutorialPagerAdapter pagerAdatper;
    /**
     * Screen IDs the user chose never to see again; loadIgnoreScreenID replaces it from
     * preferences on each parseInfo call.
     */
    private LinkedList<Integer> mTutorialIgnoreList = new LinkedList<>();

    public A300_ConfRoomActivity cr;
    public final TextView tutorial_index;
    public final ImageView tutorial_back;
    public final ImageView tutorial_forward;
    private final ViewGroup tutorial_never_see_again_btn;
    private final ViewGroup tutorial_close_btn;

    public TutorialManager(A300_ConfRoomActivity activity) {
        cr = activity;

        conf_tutorial = cr.findViewById(R.id.conf_tutorial);
        conf_tutorial_viewpager = cr.findViewById(R.id.conf_tutorial_viewpager);
        pagerAdatper = new TutorialPagerAdapter(cr, this, cr.getLayoutInflater());
        conf_tutorial_viewpager.setAdapter(pagerAdatper);
        tutorial_index = cr.findViewById(R.id.tutorial_index);
        tutorial_back = cr.findViewById(R.id.tutorial_back);
        tutorial_back.setVisibility(View.GONE);
        tutorial_forward = cr.findViewById(R.id.tutorial_forward);
        tutorial_never_see_again_btn = cr.findViewById(R.id.tutorial_never_see_again_btn);
        tutorial_close_btn = cr.findViewById(R.id.tutorial_close_btn);

        // Back and forward clicks clamp to the pager range, so a click on either end does nothing.
        tutorial_back.setOnClickListener((v) -> {
            int index = conf_tutorial_viewpager.getCurrentItem() - 1;
            if (index >= 0) conf_tutorial_viewpager.setCurrentItem(index);
        });
        tutorial_forward.setOnClickListener((v) -> {
            int index = conf_tutorial_viewpager.getCurrentItem() + 1;
            if (index < pagerAdatper.getCount()) conf_tutorial_viewpager.setCurrentItem(index);
        });
        // The current pager position is also the index into etc_tutorial, which is what ignore
        // expects.
        tutorial_never_see_again_btn.setOnClickListener((v) -> ignore(conf_tutorial_viewpager.getCurrentItem())
        );
        tutorial_close_btn.setOnClickListener((v) -> hide());

        conf_tutorial_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Log.d(TAG, "onPageSelected position = " + position);
                setIndex(position);
                tutorial_back.setVisibility(View.VISIBLE);
                tutorial_forward.setVisibility(View.VISIBLE);
                if (position == 0) {
                    tutorial_back.setVisibility(View.GONE);
                } else if (position == pagerAdatper.getCount() - 1) {
                    tutorial_forward.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Entries are separated by "|" and their fields by ",", for example "1,501,0|11,502,1" yields
     * two entries; fields after the third are ignored, shorter entries are skipped, and a
     * non-numeric field logs a warning and drops only that entry.
     */
    public void parseInfo(String info) {
        //info screenID, fileID, fileOrder|
        loadIgnoreScreenID();
        for (String s : info.split("\\|")) {
            String[] ss = s.split(",");
            if (ss.length < 3) continue;
            EtcFileData etcFileData = null;
            try {
                int screenID = Integer.parseInt(ss[0]);
                int fileID = Integer.parseInt(ss[1]);
                int order = Integer.parseInt(ss[2]);
                // Screens on the ignore list produce no entry at all, so they never become pages.
                if (isNotIgnore(screenID)) {
                    etcFileData = new EtcFileData();
                    etcFileData.fileType = 12;
                    etcFileData.screenID = screenID;
                    etcFileData.setfileID(fileID);
                    etcFileData.fileOrder = order;
                    etcFileData.path = MvConstants.ETC_FILE_PATH + etcFileData.getfileID();
                }
            } catch (NumberFormatException e) {
                TraceLog.w(e);
            }
            if (etcFileData != null) {
                cr.mEtcFileManager.addMap(etcFileData);
            }
        }
        // Requests a download for every entry currently in etc_tutorial, including entries added
        // by earlier calls.
        for (int i = 0; i < cr.mEtcFileManager.etc_tutorial.size(); i++) {
            cr.mMvLibManager.sendRequestFileDownload(cr.mEtcFileManager.etc_tutorial.valueAt(i).getfileID());
        }
    }

    /**
     * Linear scan of the ignore list; each element is unboxed for comparison with the int screen
     * ID.
     */
    private boolean isNotIgnore(int screenID) {
        for (Integer i : mTutorialIgnoreList) {
            if (i == screenID) return false;
        }
        return true;
    }

    /**
     * Shows a one-based position, for example index 0 of 3 pages gives "1/3".
     */
    private void setIndex(int index) {
        tutorial_index.setText(String.format("%d/%d", index + 1, pagerAdatper.getCount()));
    }

    /**
     * Uses the first etc_tutorial entry whose screenID matches; when none matches, the overlay
     * stays hidden and nothing changes.
     */
    public void show(int screenID) {
        boolean isFind = false;
        int index = -1;
        for (int i = 0; i < cr.mEtcFileManager.etc_tutorial.size(); i++) {
            if (cr.mEtcFileManager.etc_tutorial.valueAt(i).screenID == screenID) {
                index = i;
                isFind = true;
                break;
            }
        }
        if (!isFind) {
            return;
        }

        TraceLog.d("TUTORIAL", TraceLog.LogEventType.USER, "show screenID = " + screenID);
        // The adapter is refreshed before setCurrentItem so the pager's page count reflects
        // etc_tutorial.
        pagerAdatper.notifyDataSetChanged();
        conf_tutorial_viewpager.setCurrentItem(index, false);
        setIndex(index);
        tutorial_back.setVisibility(index == 0 ? View.GONE : View.VISIBLE);
        // Forward is hidden only on the last page when it is not also the first, so one page shows
        // forward while back is hidden.
        tutorial_forward.setVisibility(index != 0 && index == pagerAdatper.getCount() - 1 ? View.GONE : View.VISIBLE);
        conf_tutorial.setVisibility(View.VISIBLE);
    }

    public void hide() {
        TraceLog.d("TUTORIAL", TraceLog.LogEventType.USER, "hide");
        conf_tutorial.setVisibility(View.GONE);
    }

    /**
     * Reads the screen ID before removeAt because the entry is looked up by position; position
     * must be a valid index into etc_tutorial.
     */
    public void ignore(int position) {
        conf_tutorial.setVisibility(View.GONE);
        saveIgnoreScreenID(cr.mEtcFileManager.etc_tutorial.valueAt(position).screenID);
        cr.mEtcFileManager.etc_tutorial.removeAt(position);
        pagerAdatper.notifyDataSetChanged();
    }

    /**
     * An empty stored value leaves the current in-memory list untouched; otherwise Gson replaces
     * it with the stored JSON list.
     */
    private void loadIgnoreScreenID() {
        String tmp = cr.mSetting.mPref.getString(PREF_TUTORIAL_IGNORE_LIST_KEY, "");
        if (tmp.isEmpty()) return;
        Type type = new TypeToken<LinkedList<Integer>>() {
        }.getType();
        mTutorialIgnoreList = new Gson().fromJson(tmp, type);
    }

    /**
     * Writes the whole list back as JSON under a single key; apply saves it without blocking the
     * caller.
     */
    private void saveIgnoreScreenID(int screenID) {
        TraceLog.d("TUTORIAL", TraceLog.LogEventType.USER, "ignore screenID = " + screenID);

        mTutorialIgnoreList.add(screenID);
        String listStr = MVUtil.parseObjectToJson(mTutorialIgnoreList);
        SharedPreferences.Editor editor = cr.mSetting.mPref.edit();
        editor.putString(PREF_TUTORIAL_IGNORE_LIST_KEY, listStr);
        editor.apply();
    }

    /**
     * Removes every preference key that contains the ignore-list key name. Pages already removed
     * by ignore return only when parseInfo runs again.
     */
    public void resetTutorial() {
        mTutorialIgnoreList.clear();
        SharedPreferences.Editor editor = cr.mSetting.mPref.edit();
        Set<String> keys = cr.mSetting.mPref.getAll().keySet();
        for (String tmp : keys) {
            if (tmp.contains(PREF_TUTORIAL_IGNORE_LIST_KEY)) {
                editor.remove(tmp);
            }
        }
        editor.apply();
    }

    /**
     * True when at least one tutorial page exists and the option to hide the tutorial setting
     * button is off.
     */
    public boolean isShowTutorial() {
        return pagerAdatper.getCount() > 0 && !cr.mOptionManager.option.bHideSetting_Button_Tutorial;
    }
}
