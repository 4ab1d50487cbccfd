// Stand-in for the AndroidX view-binding runtime (androidx.viewbinding.ViewBinding), which no
// registry we reach serves. Only what the app's generated binding classes use.
package androidx.viewbinding;

import android.view.View;

/**
 * A binding of one inflated layout: gives back the root view of that layout.
 */
public interface ViewBinding {
    View getRoot();
}
