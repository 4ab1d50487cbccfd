package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Firebase Dynamic Links (the library is not served by Maven Central). There is no
 * link service: the link is the one the intent itself carries, read from the extra
 * "com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA" (a Uri or a string) when present, else from
 * intent.getData(). The task is already complete, with null data when the intent has no link.
 */
public class FirebaseDynamicLinks {

    private static final String EXTRA_DYNAMIC_LINK_DATA = "com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA";

    private static FirebaseDynamicLinks instance;

    public static synchronized FirebaseDynamicLinks getInstance() {
        if (instance == null) {
            instance = new FirebaseDynamicLinks();
        }
        return instance;
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri link = null;
        if (intent != null) {
            Object extra = intent.getExtras() != null ? intent.getExtras().get(EXTRA_DYNAMIC_LINK_DATA) : null;
            if (extra instanceof Uri) {
                link = (Uri) extra;
            } else if (extra instanceof String) {
                link = Uri.parse((String) extra);
            } else {
                link = intent.getData();
            }
        }
        return Tasks.forResult(link != null ? new PendingDynamicLinkData(link) : null);
    }
}
