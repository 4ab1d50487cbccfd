package com.valbetro.mvm.manager;

import com.valbetro.mvm.activity.A000_BaseActivity;

import java.util.ArrayList;

/**
 * The app's running activities, so that all of them can be finished at once.
 */
public class ProcessManager {

    private static ProcessManager _instance;

    public static synchronized ProcessManager getInstance() {
        if (_instance == null)
            _instance = new ProcessManager();
        return _instance;
    }

    private final ArrayList<A000_BaseActivity> mActivityList = new ArrayList<>();

    private ProcessManager() {
    }

    public void addActivity(A000_BaseActivity activity) {
        mActivityList.add(activity);
    }

    public void deleteActivity(A000_BaseActivity activity) {
        mActivityList.remove(activity);
    }

    /** Finishes every activity still in the list and empties it. */
    public void allEndActivity() {
        for (A000_BaseActivity activity : new ArrayList<>(mActivityList)) {
            if (!activity.isFinishing())
                activity.finish();
        }
        mActivityList.clear();
    }
}
