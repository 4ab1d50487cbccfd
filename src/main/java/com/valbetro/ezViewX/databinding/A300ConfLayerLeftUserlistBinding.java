/*
 * Binds the views of the a300_conf_layer_left_userlist layout to typed, non-null fields so callers
 * can reach them without repeated lookups. Either inflate overload builds the view tree and passes
 * its root to bind. bind resolves the nine child ids and builds the object through the private
 * constructor. bind can also be called on a tree inflated elsewhere. The object holds only
 * references into that one tree and keeps no other state.
 */
package com.valbetro.ezViewX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbetro.ezViewX.R;
import com.valbetro.mvm.widget.RootGestureView;

public final class A300ConfLayerLeftUserlistBinding implements ViewBinding {
  /**
   * The outer view of the layout, returned by getRoot; bind casts the view it is given to
   * FrameLayout, so the layout's top element must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RootGestureView confLeftLayerUserlistContainer;

  @NonNull
  public final LinearLayout confLeftLayerUserlistCount;

  @NonNull
  public final FrameLayout confLeftLayerUserlistFix;

  @NonNull
  public final RelativeLayout confLeftLayerUserlistTitle;

  @NonNull
  public final TextView confUserListTv;

  @NonNull
  public final TextView confUserlistSelectedCancel;

  @NonNull
  public final ExpandableListView confUserlistView;

  @NonNull
  public final TextView currentUserCnt;

  @NonNull
  public final TextView maxUserCnt;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private A300ConfLayerLeftUserlistBinding(@NonNull FrameLayout rootView,
      @NonNull RootGestureView confLeftLayerUserlistContainer,
      @NonNull LinearLayout confLeftLayerUserlistCount,
      @NonNull FrameLayout confLeftLayerUserlistFix,
      @NonNull RelativeLayout confLeftLayerUserlistTitle, @NonNull TextView confUserListTv,
      @NonNull TextView confUserlistSelectedCancel, @NonNull ExpandableListView confUserlistView,
      @NonNull TextView currentUserCnt, @NonNull TextView maxUserCnt) {
    this.rootView = rootView;
    this.confLeftLayerUserlistContainer = confLeftLayerUserlistContainer;
    this.confLeftLayerUserlistCount = confLeftLayerUserlistCount;
    this.confLeftLayerUserlistFix = confLeftLayerUserlistFix;
    this.confLeftLayerUserlistTitle = confLeftLayerUserlistTitle;
    this.confUserListTv = confUserListTv;
    this.confUserlistSelectedCancel = confUserlistSelectedCancel;
    this.confUserlistView = confUserlistView;
    this.currentUserCnt = currentUserCnt;
    this.maxUserCnt = maxUserCnt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static A300ConfLayerLeftUserlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static A300ConfLayerLeftUserlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here while still supplying parent lets the parent shape the root's layout
    // params without the inflater attaching it; attaching is done explicitly below.
    View root = inflater.inflate(R.layout.a300_conf_layer_left_userlist, parent, false);
    // A true attachToParent needs a non-null parent; the one-argument overload passes false, so it
    // never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id throws only once the root is already a child of
    // parent.
    return bind(root);
  }

  @NonNull
  public static A300ConfLayerLeftUserlistBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this block with id still holding the resource it was
    // looking for, so only the error path below sees it. For example, if conf_userListTv is
    // absent, the first four lookups succeed, id becomes R.id.conf_userListTv, the remaining
    // lookups are skipped, and the exception names that entry. Reaching the return means all nine
    // were found.
    missingId: {
      id = R.id.conf_leftLayer_userlist_container;
      // findViewById also checks rootView itself, not only its descendants.
      RootGestureView confLeftLayerUserlistContainer = rootView.findViewById(id);
      if (confLeftLayerUserlistContainer == null) {
        break missingId;
      }

      id = R.id.conf_leftLayer_userlist_count;
      LinearLayout confLeftLayerUserlistCount = rootView.findViewById(id);
      if (confLeftLayerUserlistCount == null) {
        break missingId;
      }

      id = R.id.conf_leftLayer_userlist_fix;
      FrameLayout confLeftLayerUserlistFix = rootView.findViewById(id);
      if (confLeftLayerUserlistFix == null) {
        break missingId;
      }

      id = R.id.conf_leftLayer_userlist_title;
      RelativeLayout confLeftLayerUserlistTitle = rootView.findViewById(id);
      if (confLeftLayerUserlistTitle == null) {
        break missingId;
      }

      id = R.id.conf_userListTv;
      TextView confUserListTv = rootView.findViewById(id);
      if (confUserListTv == null) {
        break missingId;
      }

      id = R.id.conf_userlist_selected_cancel;
      TextView confUserlistSelectedCancel = rootView.findViewById(id);
      if (confUserlistSelectedCancel == null) {
        break missingId;
      }

      id = R.id.conf_userlist_view;
      ExpandableListView confUserlistView = rootView.findViewById(id);
      if (confUserlistView == null) {
        break missingId;
      }

      id = R.id.current_user_cnt;
      TextView currentUserCnt = rootView.findViewById(id);
      if (currentUserCnt == null) {
        break missingId;
      }

      id = R.id.max_user_cnt;
      TextView maxUserCnt = rootView.findViewById(id);
      if (maxUserCnt == null) {
        break missingId;
      }

      // The cast needs rootView to be a FrameLayout; any other root type throws ClassCastException
      // even when every child was found.
      return new A300ConfLayerLeftUserlistBinding((FrameLayout) rootView,
          confLeftLayerUserlistContainer, confLeftLayerUserlistCount, confLeftLayerUserlistFix,
          confLeftLayerUserlistTitle, confUserListTv, confUserlistSelectedCancel, confUserlistView,
          currentUserCnt, maxUserCnt);
    }
    // getResourceName returns the qualified package:type/entry form, which makes the exception
    // text point at the exact missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
