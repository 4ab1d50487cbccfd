/*
 * Gives typed access to the views of the a300_conf_layer_callinfo_fragment layout, whose root must
 * be a ScrollView. Callers either use an inflate overload, which builds the view tree and hands
 * its root to bind, or call bind directly on a tree inflated elsewhere. bind looks up each
 * required view by id in a fixed order and stops at the first one that is absent. If all are
 * found, it passes them to the private constructor, so every public field of a built instance is
 * non-null. The object keeps nothing but these final references, and getRoot returns the root they
 * were found under.
 */
package com.valbetro.ezViewX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.valbetro.ezViewX.R;

/**
 * bind is the only path to an instance, so holding one means all 27 looked-up views were found;
 * each field is final and is set once, in the constructor.
 */
public final class A300ConfLayerCallinfoFragmentBinding implements ViewBinding {
  /**
   * This is the view handed to bind, exposed only through getRoot. It is never looked up by id, so
   * it is not among the views the missing-id check covers.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView callInfoAudioLoss;

  @NonNull
  public final TextView callInfoAudioLossLabel;

  @NonNull
  public final TextView callInfoCpuUsageGraph;

  @NonNull
  public final TextView callInfoCpuUsageMain;

  @NonNull
  public final TextView callInfoCpuUsageText;

  @NonNull
  public final TextView callInfoCpuUsageTitle;

  @NonNull
  public final TextView callInfoCpuUsageUnable;

  @NonNull
  public final TextView callInfoRamEmptyText;

  @NonNull
  public final TextView callInfoRamEmptyTitle;

  @NonNull
  public final TextView callInfoRamTotalText;

  @NonNull
  public final TextView callInfoRamTotalTitle;

  @NonNull
  public final TextView callInfoRamUsageGraph;

  @NonNull
  public final TextView callInfoRamUsageMain;

  @NonNull
  public final TextView callInfoRamUsageText;

  @NonNull
  public final TextView callInfoRamUsageTitle;

  @NonNull
  public final TextView callInfoState;

  /**
   * A Guideline is an invisible ConstraintLayout helper, so this reference is for reading or
   * moving a constraint line, not for showing content.
   */
  @NonNull
  public final Guideline callInfoStateEndGuideline;

  @NonNull
  public final TextView callInfoVideoLoss;

  @NonNull
  public final TextView callInfoVideoLossLabel;

  /**
   * Because this must be a ConstraintLayout and the root must be a ScrollView, a successful bind
   * proves this is a different view from rootView.
   */
  @NonNull
  public final ConstraintLayout callinfoFragmentParentLayout;

  @NonNull
  public final TextView callinfoTotalBandwidthDown;

  @NonNull
  public final TextView callinfoTotalBandwidthDownLabel;

  @NonNull
  public final TextView callinfoTotalBandwidthUp;

  @NonNull
  public final TextView callinfoTotalBandwidthUpLabel;

  @NonNull
  public final FrameLayout callinfoVisualRepresentation;

  @NonNull
  public final TextView networkInfoStateTitle;

  @NonNull
  public final Guideline systemInfoStateEndGuideline;

  /**
   * Private, so bind, after its null checks, is the only caller; the constructor just stores
   * references and does no lookups or checks of its own.
   */
  private A300ConfLayerCallinfoFragmentBinding(@NonNull ScrollView rootView,
      @NonNull TextView callInfoAudioLoss, @NonNull TextView callInfoAudioLossLabel,
      @NonNull TextView callInfoCpuUsageGraph, @NonNull TextView callInfoCpuUsageMain,
      @NonNull TextView callInfoCpuUsageText, @NonNull TextView callInfoCpuUsageTitle,
      @NonNull TextView callInfoCpuUsageUnable, @NonNull TextView callInfoRamEmptyText,
      @NonNull TextView callInfoRamEmptyTitle, @NonNull TextView callInfoRamTotalText,
      @NonNull TextView callInfoRamTotalTitle, @NonNull TextView callInfoRamUsageGraph,
      @NonNull TextView callInfoRamUsageMain, @NonNull TextView callInfoRamUsageText,
      @NonNull TextView callInfoRamUsageTitle, @NonNull TextView callInfoState,
      @NonNull Guideline callInfoStateEndGuideline, @NonNull TextView callInfoVideoLoss,
      @NonNull TextView callInfoVideoLossLabel,
      @NonNull ConstraintLayout callinfoFragmentParentLayout,
      @NonNull TextView callinfoTotalBandwidthDown,
      @NonNull TextView callinfoTotalBandwidthDownLabel, @NonNull TextView callinfoTotalBandwidthUp,
      @NonNull TextView callinfoTotalBandwidthUpLabel,
      @NonNull FrameLayout callinfoVisualRepresentation, @NonNull TextView networkInfoStateTitle,
      @NonNull Guideline systemInfoStateEndGuideline) {
    this.rootView = rootView;
    this.callInfoAudioLoss = callInfoAudioLoss;
    this.callInfoAudioLossLabel = callInfoAudioLossLabel;
    this.callInfoCpuUsageGraph = callInfoCpuUsageGraph;
    this.callInfoCpuUsageMain = callInfoCpuUsageMain;
    this.callInfoCpuUsageText = callInfoCpuUsageText;
    this.callInfoCpuUsageTitle = callInfoCpuUsageTitle;
    this.callInfoCpuUsageUnable = callInfoCpuUsageUnable;
    this.callInfoRamEmptyText = callInfoRamEmptyText;
    this.callInfoRamEmptyTitle = callInfoRamEmptyTitle;
    this.callInfoRamTotalText = callInfoRamTotalText;
    this.callInfoRamTotalTitle = callInfoRamTotalTitle;
    this.callInfoRamUsageGraph = callInfoRamUsageGraph;
    this.callInfoRamUsageMain = callInfoRamUsageMain;
    this.callInfoRamUsageText = callInfoRamUsageText;
    this.callInfoRamUsageTitle = callInfoRamUsageTitle;
    this.callInfoState = callInfoState;
    this.callInfoStateEndGuideline = callInfoStateEndGuideline;
    this.callInfoVideoLoss = callInfoVideoLoss;
    this.callInfoVideoLossLabel = callInfoVideoLossLabel;
    this.callinfoFragmentParentLayout = callinfoFragmentParentLayout;
    this.callinfoTotalBandwidthDown = callinfoTotalBandwidthDown;
    this.callinfoTotalBandwidthDownLabel = callinfoTotalBandwidthDownLabel;
    this.callinfoTotalBandwidthUp = callinfoTotalBandwidthUp;
    this.callinfoTotalBandwidthUpLabel = callinfoTotalBandwidthUpLabel;
    this.callinfoVisualRepresentation = callinfoVisualRepresentation;
    this.networkInfoStateTitle = networkInfoStateTitle;
    this.systemInfoStateEndGuideline = systemInfoStateEndGuideline;
  }

  /**
   * Narrows the View type declared by the ViewBinding interface to ScrollView, so callers can use
   * scroll methods on the root without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached
   * anywhere; the caller must add it to a hierarchy.
   */
  @NonNull
  public static A300ConfLayerCallinfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only lets the inflater build layout params for the root. Inflating with attachToRoot
   * false makes the inflater return the new root itself rather than parent, which is the view bind
   * must receive. When attachToParent is true, the root is added afterwards with addView, so
   * parent must then be non-null.
   */
  @NonNull
  public static A300ConfLayerCallinfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.a300_conf_layer_callinfo_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree already inflated from this layout. Lookups use findViewById, which
   * searches rootView itself and all of its descendants.
   */
  @NonNull
  public static A300ConfLayerCallinfoFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block gives failures a single exit: any break skips the constructor and falls
    // through to the throw below. Success returns from inside the block, so the code after it runs
    // only when a view is missing.
    missingId: {
      // The first missing view in this order ends the search, so only one id is ever reported even
      // if several are absent. For example, if call_info_audio_loss is found but
      // call_info_audio_loss_label is not, id still holds the label's id at the break, and the
      // message names the label.
      id = R.id.call_info_audio_loss;
      TextView callInfoAudioLoss = rootView.findViewById(id);
      if (callInfoAudioLoss == null) {
        break missingId;
      }

      id = R.id.call_info_audio_loss_label;
      TextView callInfoAudioLossLabel = rootView.findViewById(id);
      if (callInfoAudioLossLabel == null) {
        break missingId;
      }

      id = R.id.call_info_cpu_usage_graph;
      TextView callInfoCpuUsageGraph = rootView.findViewById(id);
      if (callInfoCpuUsageGraph == null) {
        break missingId;
      }

      id = R.id.call_info_cpu_usage_main;
      TextView callInfoCpuUsageMain = rootView.findViewById(id);
      if (callInfoCpuUsageMain == null) {
        break missingId;
      }

      id = R.id.call_info_cpu_usage_text;
      TextView callInfoCpuUsageText = rootView.findViewById(id);
      if (callInfoCpuUsageText == null) {
        break missingId;
      }

      id = R.id.call_info_cpu_usage_title;
      TextView callInfoCpuUsageTitle = rootView.findViewById(id);
      if (callInfoCpuUsageTitle == null) {
        break missingId;
      }

      id = R.id.call_info_cpu_usage_unable;
      TextView callInfoCpuUsageUnable = rootView.findViewById(id);
      if (callInfoCpuUsageUnable == null) {
        break missingId;
      }

      id = R.id.call_info_ram_empty_text;
      TextView callInfoRamEmptyText = rootView.findViewById(id);
      if (callInfoRamEmptyText == null) {
        break missingId;
      }

      id = R.id.call_info_ram_empty_title;
      TextView callInfoRamEmptyTitle = rootView.findViewById(id);
      if (callInfoRamEmptyTitle == null) {
        break missingId;
      }

      id = R.id.call_info_ram_total_text;
      TextView callInfoRamTotalText = rootView.findViewById(id);
      if (callInfoRamTotalText == null) {
        break missingId;
      }

      id = R.id.call_info_ram_total_title;
      TextView callInfoRamTotalTitle = rootView.findViewById(id);
      if (callInfoRamTotalTitle == null) {
        break missingId;
      }

      id = R.id.call_info_ram_usage_graph;
      TextView callInfoRamUsageGraph = rootView.findViewById(id);
      if (callInfoRamUsageGraph == null) {
        break missingId;
      }

      id = R.id.call_info_ram_usage_main;
      TextView callInfoRamUsageMain = rootView.findViewById(id);
      if (callInfoRamUsageMain == null) {
        break missingId;
      }

      id = R.id.call_info_ram_usage_text;
      TextView callInfoRamUsageText = rootView.findViewById(id);
      if (callInfoRamUsageText == null) {
        break missingId;
      }

      id = R.id.call_info_ram_usage_title;
      TextView callInfoRamUsageTitle = rootView.findViewById(id);
      if (callInfoRamUsageTitle == null) {
        break missingId;
      }

      id = R.id.call_info_state;
      TextView callInfoState = rootView.findViewById(id);
      if (callInfoState == null) {
        break missingId;
      }

      id = R.id.call_info_state_end_guideline;
      // Assigning the result to a typed local casts it, so a view with this id that is not a
      // Guideline raises ClassCastException here instead of the missing-view error.
      Guideline callInfoStateEndGuideline = rootView.findViewById(id);
      if (callInfoStateEndGuideline == null) {
        break missingId;
      }

      id = R.id.call_info_video_loss;
      TextView callInfoVideoLoss = rootView.findViewById(id);
      if (callInfoVideoLoss == null) {
        break missingId;
      }

      id = R.id.call_info_video_loss_label;
      TextView callInfoVideoLossLabel = rootView.findViewById(id);
      if (callInfoVideoLossLabel == null) {
        break missingId;
      }

      id = R.id.callinfo_fragment_parent_layout;
      ConstraintLayout callinfoFragmentParentLayout = rootView.findViewById(id);
      if (callinfoFragmentParentLayout == null) {
        break missingId;
      }

      id = R.id.callinfo_total_bandwidth_down;
      TextView callinfoTotalBandwidthDown = rootView.findViewById(id);
      if (callinfoTotalBandwidthDown == null) {
        break missingId;
      }

      id = R.id.callinfo_total_bandwidth_down_label;
      TextView callinfoTotalBandwidthDownLabel = rootView.findViewById(id);
      if (callinfoTotalBandwidthDownLabel == null) {
        break missingId;
      }

      id = R.id.callinfo_total_bandwidth_up;
      TextView callinfoTotalBandwidthUp = rootView.findViewById(id);
      if (callinfoTotalBandwidthUp == null) {
        break missingId;
      }

      id = R.id.callinfo_total_bandwidth_up_label;
      TextView callinfoTotalBandwidthUpLabel = rootView.findViewById(id);
      if (callinfoTotalBandwidthUpLabel == null) {
        break missingId;
      }

      id = R.id.callinfo_visual_representation;
      FrameLayout callinfoVisualRepresentation = rootView.findViewById(id);
      if (callinfoVisualRepresentation == null) {
        break missingId;
      }

      id = R.id.network_info_state_title;
      TextView networkInfoStateTitle = rootView.findViewById(id);
      if (networkInfoStateTitle == null) {
        break missingId;
      }

      id = R.id.system_info_state_end_guideline;
      Guideline systemInfoStateEndGuideline = rootView.findViewById(id);
      if (systemInfoStateEndGuideline == null) {
        break missingId;
      }

      // The cast is the only check of the root's type. A root of any other class fails here with
      // ClassCastException, even after all 27 lookups have succeeded.
      return new A300ConfLayerCallinfoFragmentBinding((ScrollView) rootView, callInfoAudioLoss,
          callInfoAudioLossLabel, callInfoCpuUsageGraph, callInfoCpuUsageMain, callInfoCpuUsageText,
          callInfoCpuUsageTitle, callInfoCpuUsageUnable, callInfoRamEmptyText, callInfoRamEmptyTitle,
          callInfoRamTotalText, callInfoRamTotalTitle, callInfoRamUsageGraph, callInfoRamUsageMain,
          callInfoRamUsageText, callInfoRamUsageTitle, callInfoState, callInfoStateEndGuideline,
          callInfoVideoLoss, callInfoVideoLossLabel, callinfoFragmentParentLayout,
          callinfoTotalBandwidthDown, callinfoTotalBandwidthDownLabel, callinfoTotalBandwidthUp,
          callinfoTotalBandwidthUpLabel, callinfoVisualRepresentation, networkInfoStateTitle,
          systemInfoStateEndGuideline);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message shows
    // the id's name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout that lacks a required id fail at bind time rather than at some
    // later use of a field. A caller that wants to tolerate a missing view has to catch this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
