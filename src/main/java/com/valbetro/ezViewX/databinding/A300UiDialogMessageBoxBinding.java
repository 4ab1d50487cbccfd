/*
 * Holds typed references to every view in the a300_ui_dialog_message_box layout: title and message
 * text, an edit field, a checkbox row and three button groups with their labels. A caller gets an
 * instance either from inflate, which builds the view tree and passes it to bind, or from bind on
 * a tree that is already inflated. bind looks up each id under the given root. It throws a
 * NullPointerException naming the first id it cannot find; otherwise it hands every view to the
 * private constructor. The fields are final, so a binding always points at the tree it was bound
 * to, and inflating the layout again needs a new binding.
 */
package com.valbetro.ezViewX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.valbetro.ezViewX.R;

public final class A300UiDialogMessageBoxBinding implements ViewBinding {
  /**
   * rootView and messageBoxRoot are the same object; both come from the view passed to bind. The
   * private field is reached through getRoot, as ViewBinding requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout messageBox3rdBorder;

  /**
   * A ConstraintLayout Group changes the visibility of every view it references. Showing or hiding
   * a whole button goes through this field, not through messageBoxBtn1Text alone.
   */
  @NonNull
  public final Group messageBoxBtn1;

  @NonNull
  public final TextView messageBoxBtn1Text;

  @NonNull
  public final Group messageBoxBtn2;

  @NonNull
  public final TextView messageBoxBtn2Text;

  @NonNull
  public final LinearLayout messageBoxBtn2ndBorder;

  @NonNull
  public final Group messageBoxBtn3;

  @NonNull
  public final TextView messageBoxBtn3Text;

  /**
   * A Guideline draws nothing; it only anchors the constraints of other views. Moving it shifts
   * every view constrained to it.
   */
  @NonNull
  public final Guideline messageBoxBtnGuide;

  @NonNull
  public final LinearLayout messageBoxBtnTopBorder;

  @NonNull
  public final LinearLayout messageBoxCheckbox;

  @NonNull
  public final ImageView messageBoxCheckboxImg;

  @NonNull
  public final TextView messageBoxCheckboxText;

  @NonNull
  public final EditText messageBoxInputEdittext;

  @NonNull
  public final ScrollView messageBoxMessageScroll;

  @NonNull
  public final TextView messageBoxMsg;

  @NonNull
  public final ConstraintLayout messageBoxRoot;

  @NonNull
  public final TextView messageBoxTitle;

  @NonNull
  public final ConstraintLayout messageBoxWindow;

  /**
   * Private, so the only way to build an instance is bind, which has checked each argument for
   * null before this call.
   */
  private A300UiDialogMessageBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout messageBox3rdBorder, @NonNull Group messageBoxBtn1,
      @NonNull TextView messageBoxBtn1Text, @NonNull Group messageBoxBtn2,
      @NonNull TextView messageBoxBtn2Text, @NonNull LinearLayout messageBoxBtn2ndBorder,
      @NonNull Group messageBoxBtn3, @NonNull TextView messageBoxBtn3Text,
      @NonNull Guideline messageBoxBtnGuide, @NonNull LinearLayout messageBoxBtnTopBorder,
      @NonNull LinearLayout messageBoxCheckbox, @NonNull ImageView messageBoxCheckboxImg,
      @NonNull TextView messageBoxCheckboxText, @NonNull EditText messageBoxInputEdittext,
      @NonNull ScrollView messageBoxMessageScroll, @NonNull TextView messageBoxMsg,
      @NonNull ConstraintLayout messageBoxRoot, @NonNull TextView messageBoxTitle,
      @NonNull ConstraintLayout messageBoxWindow) {
    this.rootView = rootView;
    this.messageBox3rdBorder = messageBox3rdBorder;
    this.messageBoxBtn1 = messageBoxBtn1;
    this.messageBoxBtn1Text = messageBoxBtn1Text;
    this.messageBoxBtn2 = messageBoxBtn2;
    this.messageBoxBtn2Text = messageBoxBtn2Text;
    this.messageBoxBtn2ndBorder = messageBoxBtn2ndBorder;
    this.messageBoxBtn3 = messageBoxBtn3;
    this.messageBoxBtn3Text = messageBoxBtn3Text;
    this.messageBoxBtnGuide = messageBoxBtnGuide;
    this.messageBoxBtnTopBorder = messageBoxBtnTopBorder;
    this.messageBoxCheckbox = messageBoxCheckbox;
    this.messageBoxCheckboxImg = messageBoxCheckboxImg;
    this.messageBoxCheckboxText = messageBoxCheckboxText;
    this.messageBoxInputEdittext = messageBoxInputEdittext;
    this.messageBoxMessageScroll = messageBoxMessageScroll;
    this.messageBoxMsg = messageBoxMsg;
    this.messageBoxRoot = messageBoxRoot;
    this.messageBoxTitle = messageBoxTitle;
    this.messageBoxWindow = messageBoxWindow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static A300UiDialogMessageBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so layout params on the XML root are not resolved against a container and nothing
    // is attached. The caller must add getRoot() to a window or container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static A300UiDialogMessageBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, even when attachToParent is true. parent is used only to
    // build layout params, and the attach is the explicit addView below. A true attachToParent
    // with a null parent therefore throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.a300_ui_dialog_message_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so the missing-view check runs for every binding.
    return bind(root);
  }

  @NonNull
  public static A300UiDialogMessageBoxBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup returned null.
    int id;
    // Each step writes id before calling findViewById, then breaks out on null, so the first
    // missing view stops the search. For example, if message_box_btn2 is absent, id stays at that
    // value, message_box_btn2_text and later ids are never queried, and the exception names
    // message_box_btn2.
    missingId: {
      id = R.id.message_box_3rd_border;
      LinearLayout messageBox3rdBorder = rootView.findViewById(id);
      if (messageBox3rdBorder == null) {
        break missingId;
      }

      id = R.id.message_box_btn1;
      Group messageBoxBtn1 = rootView.findViewById(id);
      if (messageBoxBtn1 == null) {
        break missingId;
      }

      id = R.id.message_box_btn1_text;
      TextView messageBoxBtn1Text = rootView.findViewById(id);
      if (messageBoxBtn1Text == null) {
        break missingId;
      }

      id = R.id.message_box_btn2;
      Group messageBoxBtn2 = rootView.findViewById(id);
      if (messageBoxBtn2 == null) {
        break missingId;
      }

      id = R.id.message_box_btn2_text;
      TextView messageBoxBtn2Text = rootView.findViewById(id);
      if (messageBoxBtn2Text == null) {
        break missingId;
      }

      id = R.id.message_box_btn_2nd_border;
      LinearLayout messageBoxBtn2ndBorder = rootView.findViewById(id);
      if (messageBoxBtn2ndBorder == null) {
        break missingId;
      }

      id = R.id.message_box_btn3;
      Group messageBoxBtn3 = rootView.findViewById(id);
      if (messageBoxBtn3 == null) {
        break missingId;
      }

      id = R.id.message_box_btn3_text;
      TextView messageBoxBtn3Text = rootView.findViewById(id);
      if (messageBoxBtn3Text == null) {
        break missingId;
      }

      id = R.id.message_box_btn_guide;
      Guideline messageBoxBtnGuide = rootView.findViewById(id);
      if (messageBoxBtnGuide == null) {
        break missingId;
      }

      id = R.id.message_box_btn_top_border;
      LinearLayout messageBoxBtnTopBorder = rootView.findViewById(id);
      if (messageBoxBtnTopBorder == null) {
        break missingId;
      }

      id = R.id.message_box_checkbox;
      LinearLayout messageBoxCheckbox = rootView.findViewById(id);
      if (messageBoxCheckbox == null) {
        break missingId;
      }

      id = R.id.message_box_checkbox_img;
      ImageView messageBoxCheckboxImg = rootView.findViewById(id);
      if (messageBoxCheckboxImg == null) {
        break missingId;
      }

      id = R.id.message_box_checkbox_text;
      TextView messageBoxCheckboxText = rootView.findViewById(id);
      if (messageBoxCheckboxText == null) {
        break missingId;
      }

      id = R.id.message_box_input_edittext;
      EditText messageBoxInputEdittext = rootView.findViewById(id);
      if (messageBoxInputEdittext == null) {
        break missingId;
      }

      id = R.id.message_box_message_scroll;
      ScrollView messageBoxMessageScroll = rootView.findViewById(id);
      if (messageBoxMessageScroll == null) {
        break missingId;
      }

      id = R.id.message_box_msg;
      TextView messageBoxMsg = rootView.findViewById(id);
      if (messageBoxMsg == null) {
        break missingId;
      }

      // The root is not looked up by id; the view passed in is cast directly. A root that is not a
      // ConstraintLayout throws a ClassCastException here, not the missing-id error.
      ConstraintLayout messageBoxRoot = (ConstraintLayout) rootView;

      id = R.id.message_box_title;
      TextView messageBoxTitle = rootView.findViewById(id);
      if (messageBoxTitle == null) {
        break missingId;
      }

      id = R.id.message_box_window;
      ConstraintLayout messageBoxWindow = rootView.findViewById(id);
      if (messageBoxWindow == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, so getRoot and messageBoxRoot return the
      // same view.
      return new A300UiDialogMessageBoxBinding((ConstraintLayout) rootView, messageBox3rdBorder,
          messageBoxBtn1, messageBoxBtn1Text, messageBoxBtn2, messageBoxBtn2Text,
          messageBoxBtn2ndBorder, messageBoxBtn3, messageBoxBtn3Text, messageBoxBtnGuide,
          messageBoxBtnTopBorder, messageBoxCheckbox, messageBoxCheckboxImg, messageBoxCheckboxText,
          messageBoxInputEdittext, messageBoxMessageScroll, messageBoxMsg, messageBoxRoot,
          messageBoxTitle, messageBoxWindow);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
