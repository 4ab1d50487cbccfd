/*
 * Gives typed access to the views of the a300_conf_layer_left_answer_sheet layout, whose root must
 * be a RelativeLayout. The inflate overloads create that tree and pass its root to bind, and bind
 * can also be called on a tree made elsewhere. bind checks each required id in order and stops at
 * the first one that is absent. For the included header, it passes the found view to
 * ItemLeftAnswerHeaderBinding.bind and stores the result rather than the raw view. Only a complete
 * set of lookups reaches the private constructor, which just stores the references.
 */
package com.valbetro.ezViewX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valbetro.ezViewX.R;
import com.valbetro.mvm.widget.RootGestureView;

/**
 * A built instance holds 13 direct view references plus one nested binding, all final and non-null
 * once bind has returned.
 */
public final class A300ConfLayerLeftAnswerSheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field is typed as RootGestureView, so the view with this id must be of that class, or the
   * typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RootGestureView confLeftLayerAnswerSheetContainer;

  @NonNull
  public final LinearLayout confLeftLayerAnswerSheetCover;

  @NonNull
  public final ScrollView confLeftLayerAnswerSheetParent;

  /**
   * This class sets no adapter or layout manager on any of its four RecyclerViews; it only holds
   * references to them.
   */
  @NonNull
  public final RecyclerView confLeftLayerAnswerSheetRecycler;

  @NonNull
  public final LinearLayout confLeftLayerAnswerSheetTitle;

  @NonNull
  public final TextView confLeftLayerQuestionSheetHeaderPage;

  @NonNull
  public final RecyclerView confLeftLayerQuestionSheetHeaderPageRecycler1;

  @NonNull
  public final TextView confLeftLayerQuestionSheetHeaderQuestion;

  @NonNull
  public final RecyclerView confLeftLayerQuestionSheetHeaderQuestionRecycler1;

  @NonNull
  public final TextView confLeftLayerQuestionSheetHeaderTcmtrl;

  @NonNull
  public final RecyclerView confLeftLayerQuestionSheetHeaderTcmtrlRecycler1;

  @NonNull
  public final ScrollView confLeftLayerQuestionSheetParent;

  @NonNull
  public final TextView confLeftLayerQuestionSheetStart;

  /**
   * Views of the included header are reached through this nested binding, not through fields of
   * this class. It is built from the view found under item_leftLayer_answer_sheet_header_parent.
   */
  @NonNull
  public final ItemLeftAnswerHeaderBinding itemLeftLayerAnswerSheetHeaderParent;

  /**
   * Private and called only from bind, after all 14 lookups have passed; it just stores
   * references.
   */
  private A300ConfLayerLeftAnswerSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull RootGestureView confLeftLayerAnswerSheetContainer,
      @NonNull LinearLayout confLeftLayerAnswerSheetCover,
      @NonNull ScrollView confLeftLayerAnswerSheetParent,
      @NonNull RecyclerView confLeftLayerAnswerSheetRecycler,
      @NonNull LinearLayout confLeftLayerAnswerSheetTitle,
      @NonNull TextView confLeftLayerQuestionSheetHeaderPage,
      @NonNull RecyclerView confLeftLayerQuestionSheetHeaderPageRecycler1,
      @NonNull TextView confLeftLayerQuestionSheetHeaderQuestion,
      @NonNull RecyclerView confLeftLayerQuestionSheetHeaderQuestionRecycler1,
      @NonNull TextView confLeftLayerQuestionSheetHeaderTcmtrl,
      @NonNull RecyclerView confLeftLayerQuestionSheetHeaderTcmtrlRecycler1,
      @NonNull ScrollView confLeftLayerQuestionSheetParent,
      @NonNull TextView confLeftLayerQuestionSheetStart,
      @NonNull ItemLeftAnswerHeaderBinding itemLeftLayerAnswerSheetHeaderParent) {
    this.rootView = rootView;
    this.confLeftLayerAnswerSheetContainer = confLeftLayerAnswerSheetContainer;
    this.confLeftLayerAnswerSheetCover = confLeftLayerAnswerSheetCover;
    this.confLeftLayerAnswerSheetParent = confLeftLayerAnswerSheetParent;
    this.confLeftLayerAnswerSheetRecycler = confLeftLayerAnswerSheetRecycler;
    this.confLeftLayerAnswerSheetTitle = confLeftLayerAnswerSheetTitle;
    this.confLeftLayerQuestionSheetHeaderPage = confLeftLayerQuestionSheetHeaderPage;
    this.confLeftLayerQuestionSheetHeaderPageRecycler1 = confLeftLayerQuestionSheetHeaderPageRecycler1;
    this.confLeftLayerQuestionSheetHeaderQuestion = confLeftLayerQuestionSheetHeaderQuestion;
    this.confLeftLayerQuestionSheetHeaderQuestionRecycler1 = confLeftLayerQuestionSheetHeaderQuestionRecycler1;
    this.confLeftLayerQuestionSheetHeaderTcmtrl = confLeftLayerQuestionSheetHeaderTcmtrl;
    this.confLeftLayerQuestionSheetHeaderTcmtrlRecycler1 = confLeftLayerQuestionSheetHeaderTcmtrlRecycler1;
    this.confLeftLayerQuestionSheetParent = confLeftLayerQuestionSheetParent;
    this.confLeftLayerQuestionSheetStart = confLeftLayerQuestionSheetStart;
    this.itemLeftLayerAnswerSheetHeaderParent = itemLeftLayerAnswerSheetHeaderParent;
  }

  /**
   * Narrows the View type declared by the ViewBinding interface to RelativeLayout, so callers can
   * use it without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent layout params and stays detached until the
   * caller adds it somewhere.
   */
  @NonNull
  public static A300ConfLayerLeftAnswerSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false makes the inflater return the new root rather than parent,
   * which is the view bind needs. parent still supplies layout params, and it must be non-null
   * when attachToParent is true because addView is called on it.
   */
  @NonNull
  public static A300ConfLayerLeftAnswerSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.a300_conf_layer_left_answer_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree inflated from this layout; findViewById searches rootView itself and all
   * of its descendants.
   */
  @NonNull
  public static A300ConfLayerLeftAnswerSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break anywhere in this block skips the constructor and reaches the throw below; only a
    // full set of lookups returns from inside it.
    missingId: {
      // The first missing view in this order ends the search. For example, if the container is
      // found but conf_leftLayer_answer_sheet_cover is not, id holds the cover's id at the break,
      // and only that id is named.
      id = R.id.conf_leftLayer_answer_sheet_container;
      RootGestureView confLeftLayerAnswerSheetContainer = rootView.findViewById(id);
      if (confLeftLayerAnswerSheetContainer == null) {
        break missingId;
      }

      id = R.id.conf_leftLayer_answer_sheet_cover;
      LinearLayout confLeftLayerAnswerSheetCover = rootView.findViewById(id);
      if (confLeftLayerAnswerSheetCover == null) {
        break missingId;
      }

      id = R.id.conf_leftLayer_answer_sheet_parent;
      ScrollView confLeftLayerAnswerSheetParent = rootView.findViewById(id);
      if (confLeftLayerAnswerSheetParent == null) {
        break missingId;
      }

      id = R.id.conf_leftLayer_answer_sheet_recycler;
      RecyclerView confLeftLayerAnswerSheetRecycler = rootView.findViewById(id);
      if (confLeftLayerAnswerSheetRecycler == null) {
        break missingId;
      }

      id = R.id.conf_leftLayer_answer_sheet_title;
      LinearLayout confLeftLayerAnswerSheetTitle = rootView.findViewById(id);
      if (confLeftLayerAnswerSheetTitle == null) {
        break missingId;
      }

      id = R.id.conf_leftLayer_question_sheet_header_page;
      TextView confLeftLayerQuestionSheetHeaderPage = rootView.findViewById(id);
      if (confLeftLayerQuestionSheetHeaderPage == null) {
        break missingId;
      }

      id = R.id.conf_leftLayer_question_sheet_header_page_recycler_1;
      RecyclerView confLeftLayerQuestionSheetHeaderPageRecycler1 = rootView.findViewById(id);
      if (confLeftLayerQuestionSheetHeaderPageRecycler1 == null) {
        break missingId;
      }

      id = R.id.conf_leftLayer_question_sheet_header_question;
      TextView confLeftLayerQuestionSheetHeaderQuestion = rootView.findViewById(id);
      if (confLeftLayerQuestionSheetHeaderQuestion == null) {
        break missingId;
      }

      id = R.id.conf_leftLayer_question_sheet_header_question_recycler_1;
      RecyclerView confLeftLayerQuestionSheetHeaderQuestionRecycler1 = rootView.findViewById(id);
      if (confLeftLayerQuestionSheetHeaderQuestionRecycler1 == null) {
        break missingId;
      }

      id = R.id.conf_leftLayer_question_sheet_header_tcmtrl;
      TextView confLeftLayerQuestionSheetHeaderTcmtrl = rootView.findViewById(id);
      if (confLeftLayerQuestionSheetHeaderTcmtrl == null) {
        break missingId;
      }

      id = R.id.conf_leftLayer_question_sheet_header_tcmtrl_recycler_1;
      RecyclerView confLeftLayerQuestionSheetHeaderTcmtrlRecycler1 = rootView.findViewById(id);
      if (confLeftLayerQuestionSheetHeaderTcmtrlRecycler1 == null) {
        break missingId;
      }

      id = R.id.conf_leftLayer_question_sheet_parent;
      ScrollView confLeftLayerQuestionSheetParent = rootView.findViewById(id);
      if (confLeftLayerQuestionSheetParent == null) {
        break missingId;
      }

      id = R.id.conf_leftLayer_question_sheet_start;
      TextView confLeftLayerQuestionSheetStart = rootView.findViewById(id);
      if (confLeftLayerQuestionSheetStart == null) {
        break missingId;
      }

      id = R.id.item_leftLayer_answer_sheet_header_parent;
      // Held as a plain View because it is never stored directly; it is used only as the root
      // handed to the nested bind.
      View itemLeftLayerAnswerSheetHeaderParent = rootView.findViewById(id);
      if (itemLeftLayerAnswerSheetHeaderParent == null) {
        break missingId;
      }
      // Runs only after the header view is found. Any exception thrown by the nested bind is not
      // caught here, so it leaves this method and no outer binding is returned.
      ItemLeftAnswerHeaderBinding binditemLeftLayerAnswerSheetHeaderParent = ItemLeftAnswerHeaderBinding.bind(itemLeftLayerAnswerSheetHeaderParent);

      // The cast is the only check of the root's type; a root that is not a RelativeLayout fails
      // here with ClassCastException after every lookup has passed.
      return new A300ConfLayerLeftAnswerSheetBinding((RelativeLayout) rootView,
          confLeftLayerAnswerSheetContainer, confLeftLayerAnswerSheetCover,
          confLeftLayerAnswerSheetParent, confLeftLayerAnswerSheetRecycler,
          confLeftLayerAnswerSheetTitle, confLeftLayerQuestionSheetHeaderPage,
          confLeftLayerQuestionSheetHeaderPageRecycler1, confLeftLayerQuestionSheetHeaderQuestion,
          confLeftLayerQuestionSheetHeaderQuestionRecycler1, confLeftLayerQuestionSheetHeaderTcmtrl,
          confLeftLayerQuestionSheetHeaderTcmtrlRecycler1, confLeftLayerQuestionSheetParent,
          confLeftLayerQuestionSheetStart, binditemLeftLayerAnswerSheetHeaderParent);
    }
    // id still holds the value from the failed lookup, so getResourceName gives that id's
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
