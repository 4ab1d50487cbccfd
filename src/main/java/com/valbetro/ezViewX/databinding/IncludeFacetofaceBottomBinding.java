package com.valbetro.ezViewX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valbetro.ezViewX.R;

/**
 * Abstract binding for the include_facetoface_bottom layout: the face-to-face dialog's bottom bar
 * with the camera, mic and speaker buttons and the request, reject, accept, AI and capture buttons.
 * Every field is set once in the constructor.
 */
public abstract class IncludeFacetofaceBottomBinding extends ViewDataBinding {
  @NonNull
  public final TextView ftfAcceptTxt;

  @NonNull
  public final TextView ftfAiTxt;

  @NonNull
  public final View ftfBtnCam;

  @NonNull
  public final ImageView ftfBtnCamImg;

  @NonNull
  public final View ftfBtnMic;

  @NonNull
  public final ImageView ftfBtnMicImg;

  @NonNull
  public final View ftfBtnSpk;

  @NonNull
  public final ImageView ftfBtnSpkImg;

  @NonNull
  public final TextView ftfCaptureSendTxt;

  @NonNull
  public final TextView ftfJoinConfirmRequestTxt;

  @NonNull
  public final TextView ftfRejectTxt;

  protected IncludeFacetofaceBottomBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView ftfAcceptTxt, TextView ftfAiTxt, View ftfBtnCam,
      ImageView ftfBtnCamImg, View ftfBtnMic, ImageView ftfBtnMicImg, View ftfBtnSpk,
      ImageView ftfBtnSpkImg, TextView ftfCaptureSendTxt, TextView ftfJoinConfirmRequestTxt,
      TextView ftfRejectTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ftfAcceptTxt = ftfAcceptTxt;
    this.ftfAiTxt = ftfAiTxt;
    this.ftfBtnCam = ftfBtnCam;
    this.ftfBtnCamImg = ftfBtnCamImg;
    this.ftfBtnMic = ftfBtnMic;
    this.ftfBtnMicImg = ftfBtnMicImg;
    this.ftfBtnSpk = ftfBtnSpk;
    this.ftfBtnSpkImg = ftfBtnSpkImg;
    this.ftfCaptureSendTxt = ftfCaptureSendTxt;
    this.ftfJoinConfirmRequestTxt = ftfJoinConfirmRequestTxt;
    this.ftfRejectTxt = ftfRejectTxt;
  }

  @NonNull
  public static IncludeFacetofaceBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<IncludeFacetofaceBottomBinding>inflateInternal(inflater, R.layout.include_facetoface_bottom, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeFacetofaceBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<IncludeFacetofaceBottomBinding>inflateInternal(inflater, R.layout.include_facetoface_bottom, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeFacetofaceBottomBinding bind(@NonNull View view) {
    return (IncludeFacetofaceBottomBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.include_facetoface_bottom);
  }
}
