/*
 * Binds the conference status bar layer to nineteen typed child views. These include the join,
 * own, presenter and voice-activity boxes, the mic, interpreter, packet-drop and seat images, the
 * name and score texts, and a PeakmeterView inside its own container. Both inflate overloads
 * inflate the layout without attaching it, optionally add it to the parent, then call bind, the
 * only caller of the private constructor. bind looks up each ID once in a fixed order. It either
 * returns a binding whose final fields are all non-null or throws a NullPointerException naming
 * the first ID it could not find. The root must be a RelativeLayout.
 */
package com.valbetro.ezViewX.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valbetro.ezViewX.R;
import com.valbetro.mvm.widget.PeakmeterView;

public final class A300ConfStatusbarLayerBinding implements ViewBinding {
    /**
     * Returned by getRoot as a RelativeLayout, which is why bind casts the root to that type.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout joinBox;

    @NonNull
    public final RelativeLayout myBox;

    @NonNull
    public final RelativeLayout presenterBox;

    @NonNull
    public final RelativeLayout statusBarInterpreterLayout;

    @NonNull
    public final RelativeLayout statusbarBg;

    @NonNull
    public final ImageView statusbarBgFullIv;

    @NonNull
    public final ImageView statusbarBgIv;

    @NonNull
    public final ImageView statusbarInterpreterImg;

    @NonNull
    public final ImageView statusbarMicImg;

    @NonNull
    public final RelativeLayout statusbarNameBlank;

    @NonNull
    public final LinearLayout statusbarNamePeakContainer;

    @NonNull
    public final LinearLayout statusbarNameview;

    @NonNull
    public final ImageView statusbarPacketDrop;

    @NonNull
    public final RelativeLayout statusbarPeakmeterContainer;

    /**
     * Declared as PeakmeterView, so a view of another class under this ID makes bind throw
     * ClassCastException at the assignment instead of storing it.
     */
    @NonNull
    public final PeakmeterView statusbarPeakmeterView;

    @NonNull
    public final TextView statusbarScoreTv;

    @NonNull
    public final ImageView statusbarSeatMark;

    @NonNull
    public final TextView statusbarTv;

    @NonNull
    public final RelativeLayout vadBox;

    /**
     * Takes the root followed by the nineteen children in the same order bind finds them. Only
     * bind calls it, after every lookup has returned non-null.
     */
    private A300ConfStatusbarLayerBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout joinBox, @NonNull RelativeLayout myBox,
            @NonNull RelativeLayout presenterBox,
            @NonNull RelativeLayout statusBarInterpreterLayout, @NonNull RelativeLayout statusbarBg,
            @NonNull ImageView statusbarBgFullIv, @NonNull ImageView statusbarBgIv,
            @NonNull ImageView statusbarInterpreterImg, @NonNull ImageView statusbarMicImg,
            @NonNull RelativeLayout statusbarNameBlank,
            @NonNull LinearLayout statusbarNamePeakContainer,
            @NonNull LinearLayout statusbarNameview, @NonNull ImageView statusbarPacketDrop,
            @NonNull RelativeLayout statusbarPeakmeterContainer,
            @NonNull PeakmeterView statusbarPeakmeterView, @NonNull TextView statusbarScoreTv,
            @NonNull ImageView statusbarSeatMark, @NonNull TextView statusbarTv,
            @NonNull RelativeLayout vadBox) {
        this.rootView = rootView;
        this.joinBox = joinBox;
        this.myBox = myBox;
        this.presenterBox = presenterBox;
        this.statusBarInterpreterLayout = statusBarInterpreterLayout;
        this.statusbarBg = statusbarBg;
        this.statusbarBgFullIv = statusbarBgFullIv;
        this.statusbarBgIv = statusbarBgIv;
        this.statusbarInterpreterImg = statusbarInterpreterImg;
        this.statusbarMicImg = statusbarMicImg;
        this.statusbarNameBlank = statusbarNameBlank;
        this.statusbarNamePeakContainer = statusbarNamePeakContainer;
        this.statusbarNameview = statusbarNameview;
        this.statusbarPacketDrop = statusbarPacketDrop;
        this.statusbarPeakmeterContainer = statusbarPeakmeterContainer;
        this.statusbarPeakmeterView = statusbarPeakmeterView;
        this.statusbarScoreTv = statusbarScoreTv;
        this.statusbarSeatMark = statusbarSeatMark;
        this.statusbarTv = statusbarTv;
        this.vadBox = vadBox;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent, so layout parameters declared on the XML root are not applied
     * until the caller adds the view to a container.
     */
    @NonNull
    public static A300ConfStatusbarLayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static A300ConfStatusbarLayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attach is false lets the inflater use parent for layout parameters
        // but still return the layout root, which bind needs. With true the inflater would return
        // parent.
        View root = inflater.inflate(R.layout.a300_conf_statusbar_layer, parent, false);
        // A true attachToParent needs a non-null parent, otherwise addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any view already inflated from this layout, for example one included in a larger
     * tree, provided it is a RelativeLayout containing all nineteen IDs.
     */
    @NonNull
    public static A300ConfStatusbarLayerBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so the first missing view can be reported.
        int id;
        // A break from any check below exits this block past the return, so id always holds the ID
        // that failed.
        missingId: {
            // findViewById searches rootView and every descendant, so these children can sit at
            // any depth under the root.
            id = R.id.join_box;
            RelativeLayout joinBox = rootView.findViewById(id);
            if (joinBox == null) {
                break missingId;
            }

            id = R.id.my_box;
            RelativeLayout myBox = rootView.findViewById(id);
            if (myBox == null) {
                break missingId;
            }

            id = R.id.presenter_box;
            RelativeLayout presenterBox = rootView.findViewById(id);
            if (presenterBox == null) {
                break missingId;
            }

            id = R.id.status_bar_interpreter_layout;
            RelativeLayout statusBarInterpreterLayout = rootView.findViewById(id);
            if (statusBarInterpreterLayout == null) {
                break missingId;
            }

            id = R.id.statusbar_bg;
            RelativeLayout statusbarBg = rootView.findViewById(id);
            if (statusbarBg == null) {
                break missingId;
            }

            id = R.id.statusbar_bg_full_iv;
            ImageView statusbarBgFullIv = rootView.findViewById(id);
            if (statusbarBgFullIv == null) {
                break missingId;
            }

            id = R.id.statusbar_bg_iv;
            ImageView statusbarBgIv = rootView.findViewById(id);
            if (statusbarBgIv == null) {
                break missingId;
            }

            id = R.id.statusbar_interpreter_img;
            ImageView statusbarInterpreterImg = rootView.findViewById(id);
            if (statusbarInterpreterImg == null) {
                break missingId;
            }

            id = R.id.statusbar_mic_img;
            ImageView statusbarMicImg = rootView.findViewById(id);
            if (statusbarMicImg == null) {
                break missingId;
            }

            id = R.id.statusbar_name_blank;
            RelativeLayout statusbarNameBlank = rootView.findViewById(id);
            if (statusbarNameBlank == null) {
                break missingId;
            }

            id = R.id.statusbar_name_peak_container;
            LinearLayout statusbarNamePeakContainer = rootView.findViewById(id);
            if (statusbarNamePeakContainer == null) {
                break missingId;
            }

            id = R.id.statusbar_nameview;
            LinearLayout statusbarNameview = rootView.findViewById(id);
            if (statusbarNameview == null) {
                break missingId;
            }

            id = R.id.statusbar_packet_drop;
            ImageView statusbarPacketDrop = rootView.findViewById(id);
            if (statusbarPacketDrop == null) {
                break missingId;
            }

            id = R.id.statusbar_peakmeter_container;
            RelativeLayout statusbarPeakmeterContainer = rootView.findViewById(id);
            if (statusbarPeakmeterContainer == null) {
                break missingId;
            }

            // If two views shared an ID, findViewById would return whichever it reaches first, and
            // only that one is bound.
            id = R.id.statusbar_peakmeter_view;
            PeakmeterView statusbarPeakmeterView = rootView.findViewById(id);
            if (statusbarPeakmeterView == null) {
                break missingId;
            }

            id = R.id.statusbar_score_tv;
            TextView statusbarScoreTv = rootView.findViewById(id);
            if (statusbarScoreTv == null) {
                break missingId;
            }

            id = R.id.statusbar_seat_mark;
            ImageView statusbarSeatMark = rootView.findViewById(id);
            if (statusbarSeatMark == null) {
                break missingId;
            }

            id = R.id.statusbar_tv;
            TextView statusbarTv = rootView.findViewById(id);
            if (statusbarTv == null) {
                break missingId;
            }

            id = R.id.vad_box;
            RelativeLayout vadBox = rootView.findViewById(id);
            if (vadBox == null) {
                break missingId;
            }

            // Reached only when all nineteen lookups succeed. The root cast here throws
            // ClassCastException if the layout root is not a RelativeLayout.
            return new A300ConfStatusbarLayerBinding((RelativeLayout) rootView, joinBox, myBox,
                    presenterBox, statusBarInterpreterLayout, statusbarBg, statusbarBgFullIv,
                    statusbarBgIv, statusbarInterpreterImg, statusbarMicImg, statusbarNameBlank,
                    statusbarNamePeakContainer, statusbarNameview, statusbarPacketDrop,
                    statusbarPeakmeterContainer, statusbarPeakmeterView, statusbarScoreTv,
                    statusbarSeatMark, statusbarTv, vadBox);
        }
        // Example: if vad_box is the only absent ID, all eighteen earlier lookups pass, id holds
        // R.id.vad_box, and the message ends in a name of the form package:id/vad_box.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
