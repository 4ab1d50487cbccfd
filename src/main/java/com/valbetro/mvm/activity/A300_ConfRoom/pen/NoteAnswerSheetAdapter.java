/*
 * Binds a SparseArray of answer entries to RecyclerView rows, showing a five-choice row when an
 * entry's objective-right value is nonzero and a free-text row otherwise. Rows are read by index
 * with valueAt, so row order follows the array's key order. Taps on the question number, the
 * choice buttons and the text box go to the activity's noteManager, which does the sending; the
 * adapter only reflects each entry's solved flag and the selected note ID as colours. setType
 * should be called with 0 or 1 before binding, or the number label keeps its old text.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.pen;

import android.graphics.Color;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valbetro.common.util.MVUtil;
import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A300_ConfRoom.pen.entity.NoteAnswerInfoEntity;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.mvm.theme.T;
import com.valbetro.mvm.theme.ThemeManager;

import org.apache.commons.lang3.StringUtils;

public class NoteAnswerSheetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_OBJECT = 0;
    private static final int VIEW_TYPE_SUBJECT = 1;
    /**
     * Number of choice buttons in an objective row, and also the number of low bits of the
     * objective answer mask that are read (bits 0 to 4).
     */
    private static final int OBJECT_NUMBER_COUNT = 5;

    private final A300_ConfRoomActivity cr;

    // 이 변수에선 int 형 숫자로 보여주어야 한다 0 = page-order , 1=order
    private int mType = -1;

    /**
     * Kept by reference, not copied, so changes the caller makes to it only show after
     * updateViewItems or another notify call.
     */
    private final SparseArray<NoteAnswerInfoEntity> answerMap;

    /**
     * Fields are filled in onCreateViewHolder, not here; mObjectItemAnswer index i matches answer
     * bit i.
     */
    public static class ObjectViewHolder extends RecyclerView.ViewHolder {
        private ViewGroup mItemParent;
        private TextView mItemQnum;
        private TextView[] mObjectItemAnswer;
        private ImageView mItemPen;

        public ObjectViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Fields are filled in onCreateViewHolder; mItemParent doubles as the focus target that pulls
     * focus off the edit box after an answer is sent.
     */
    public static class SubjectViewHolder extends RecyclerView.ViewHolder {
        private ViewGroup mItemParent;
        private TextView mItemQnum;
        private EditText mItemEdit;
        private ImageView mItemPen;

        public SubjectViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public NoteAnswerSheetAdapter(A300_ConfRoomActivity cr, SparseArray<NoteAnswerInfoEntity> itemList) {
        this.cr = cr;
        this.answerMap = itemList;
    }

    /**
     * 0 labels rows as page-order and 1 as order-1; any other value leaves label text untouched.
     * Does not refresh rows by itself.
     */
    public void setType(int pageOrder) {
        mType = pageOrder;
    }

    public void updateViewItems() {
        // Posts the full refresh through the activity's mHandler rather than running it in the
        // caller.
        cr.mHandler.post(this::notifyDataSetChanged);
    }

    @Override
    public int getItemViewType(int position) {
        // Position is an index into the SparseArray, not a key, so it stays valid for any set of
        // keys.
        NoteAnswerInfoEntity item = answerMap.valueAt(position);
        int type;
        // A null entry or an objective-right of 0 both give the subject type; onBindViewHolder
        // then skips binding for the null case.
        if (item != null && item.getObjectiveRight() != 0) {
            type = VIEW_TYPE_OBJECT;
        } else {
            type = VIEW_TYPE_SUBJECT;
        }

        return type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Any type other than VIEW_TYPE_OBJECT gets the subject layout, so only the two declared
        // types are expected here.
        if (viewType != VIEW_TYPE_OBJECT) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_left_answer_sheet_subject, parent, false);
            SubjectViewHolder holder;
            viewHolder = holder = new SubjectViewHolder(itemView);
            holder.mItemParent = itemView.findViewById(R.id.item_leftLayer_answer_sheet_subject_parent);
            holder.mItemQnum = itemView.findViewById(R.id.item_leftLayer_answer_sheet_subject_qnum);
            holder.mItemEdit = itemView.findViewById(R.id.item_leftLayer_answer_sheet_subject_answer);
            holder.mItemPen = itemView.findViewById(R.id.item_leftLayer_answer_sheet_subject_pen);
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_left_answer_sheet_object, parent, false);
            ObjectViewHolder holder;
            viewHolder = holder = new ObjectViewHolder(itemView);
            holder.mItemParent = itemView.findViewById(R.id.item_leftLayer_answer_sheet_object_parent);
            holder.mItemQnum = itemView.findViewById(R.id.item_leftLayer_answer_sheet_object_qnum);
            // Sized by OBJECT_NUMBER_COUNT; the five lookups below must stay in step with that
            // constant.
            holder.mObjectItemAnswer = new TextView[OBJECT_NUMBER_COUNT];
            holder.mObjectItemAnswer[0] = itemView.findViewById(R.id.item_leftLayer_answer_sheet_object_answer_1);
            holder.mObjectItemAnswer[1] = itemView.findViewById(R.id.item_leftLayer_answer_sheet_object_answer_2);
            holder.mObjectItemAnswer[2] = itemView.findViewById(R.id.item_leftLayer_answer_sheet_object_answer_3);
            holder.mObjectItemAnswer[3] = itemView.findViewById(R.id.item_leftLayer_answer_sheet_object_answer_4);
            holder.mObjectItemAnswer[4] = itemView.findViewById(R.id.item_leftLayer_answer_sheet_object_answer_5);
            holder.mItemPen = itemView.findViewById(R.id.item_leftLayer_answer_sheet_object_pen);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the same entry, so the cast in each branch matches the
        // holder made in onCreateViewHolder.
        final NoteAnswerInfoEntity answerInfo = answerMap.valueAt(position);
        final int viewType = getItemViewType(position);
        if (answerInfo == null) {
            return;
        }
        if (viewType == VIEW_TYPE_OBJECT) {
            showObject((ObjectViewHolder) holder, position);
        } else if (viewType == VIEW_TYPE_SUBJECT) {
            showSubject((SubjectViewHolder) holder, position);
        }
    }

    private void showObject(@NonNull ObjectViewHolder viewHolder, int position) {
        final NoteAnswerInfoEntity answerInfo = answerMap.valueAt(position);
        if (answerInfo == null) {
            return;
        }
        ThemeManager TM = ThemeManager.getInstance();

        setQnum(viewHolder.mItemQnum, answerInfo);
        // position is captured at bind time, so it is only correct until the rows are rebound.
        viewHolder.mItemQnum.setOnClickListener(view -> cr.noteManager.clickAnswerQnum(answerInfo, position));

        for (int i = 0; i < OBJECT_NUMBER_COUNT; i++) {
            final TextView occurred = viewHolder.mObjectItemAnswer[i];
            // (0x00000001 << i)
            final int anserNum = 0x1 << i;
            // A null solved flag counts as unsolved, giving the plain colours.
            if (answerInfo.getSolved() != null && answerInfo.getSolved()) {
                // Bit test on the answer mask: for an objective answer of 5 (binary 00101), i=0
                // tests 1 and i=2 tests 4, so the first and third buttons show as selected.
                if ((answerInfo.getObjectiveAnswer() & anserNum) > 0) {
                    // 풀이된 문제에서 선택된 답
                    ThemeManager.setShapeDrawable(occurred, TM.getColor(T.color.ETC_ANSWER_SOLVED_SEL_BACK), TM.getColor(T.color.ETC_ANSWER_BORDER), cr.getResources().getDimensionPixelSize(R.dimen.left_answer_sheet_padding));
                    occurred.setTextColor(Color.WHITE);
                } else {
                    // 풀이된 문제에서 선택되지 않은 답
                    ThemeManager.setShapeDrawable(occurred, TM.getColor(T.color.ETC_ANSWER_SOLVED_NOR_BACK), TM.getColor(T.color.ETC_ANSWER_BORDER), cr.getResources().getDimensionPixelSize(R.dimen.left_answer_sheet_padding));
                    occurred.setTextColor(Color.BLACK);
                }
            } else {
                // 여기선 원래 색
                ThemeManager.setShapeDrawable(occurred, TM.getColor(T.color.ETC_ANSWER_BACK), TM.getColor(T.color.ETC_ANSWER_BORDER), cr.getResources().getDimensionPixelSize(R.dimen.left_answer_sheet_padding));
                occurred.setTextColor(Color.BLACK);
            }
            // Each button sends its own bit value, e.g. the third button sends 4; how it merges
            // with the existing mask is left to noteManager.
            occurred.setOnClickListener(view -> cr.noteManager.sendObjectAnswer(answerInfo, position, anserNum));
        }
    }

    private void showSubject(@NonNull SubjectViewHolder viewHolder, int position) {
        final NoteAnswerInfoEntity answerInfo = answerMap.valueAt(position);
        if (answerInfo == null) {
            return;
        }
        ThemeManager TM = ThemeManager.getInstance();
        setQnum(viewHolder.mItemQnum, answerInfo);
        viewHolder.mItemQnum.setOnClickListener(view -> cr.noteManager.clickAnswerQnum(answerInfo, position));

        viewHolder.mItemEdit.setOnClickListener(view -> cr.noteManager.clickAnswerSubject(answerInfo, position));
        // Rebinding overwrites any unsent text in the box with the stored answer.
        viewHolder.mItemEdit.setText(answerInfo.getSubjectiveAnswer());

        // 풀이가 확인되었으면 풀이된 색
        if (answerInfo.getSolved() != null && answerInfo.getSolved()) {
            // The edit box has only solved and unsolved colours; there is no selected-answer state
            // as in objective rows.
            ThemeManager.setShapeDrawable(viewHolder.mItemEdit, TM.getColor(T.color.ETC_ANSWER_SOLVED_NOR_BACK), TM.getColor(T.color.ETC_ANSWER_BORDER), cr.getResources().getDimensionPixelSize(R.dimen.left_answer_sheet_padding));
        } else { // 그게 아니라면 원래 색
            ThemeManager.setShapeDrawable(viewHolder.mItemEdit, TM.getColor(T.color.ETC_ANSWER_BACK), TM.getColor(T.color.ETC_ANSWER_BORDER), cr.getResources().getDimensionPixelSize(R.dimen.left_answer_sheet_padding));
        }

        // 편집창의 포커스가 바뀌면
        viewHolder.mItemEdit.setOnFocusChangeListener((v, hasFocus) -> {
            // 포커스가 없다면
            if (!hasFocus) {
                // 키보드 다 지우고
                String answerData = ((EditText) v).getText().toString();
                // The keyboard is closed before the checks, so it hides even when nothing is sent.
                MVUtil.closeSoftKeyboard(cr);

                // 만약에 입력된 게 없다면 그대로 종료하거나
                // 입력하려는게 예전 그 데이터랑 같다면 끝
                if (answerData.isEmpty() || StringUtils.equals(answerInfo.getSubjectiveAnswer(), answerData)) {
                    return;
                }

                // Only reached when the text is non-empty and differs from the stored answer;
                // requesting focus on the parent afterwards stops the box from keeping focus.
                cr.noteManager.sendSubjectAnswer(answerInfo, position, answerData);
                // 포커스를 줄 수 있는 아무 객체로 런차
                viewHolder.mItemParent.requestFocus();
            }
        });
        // Handles only the send action; any other action returns false so the system default
        // applies.
        viewHolder.mItemEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) { // 전송 키를 눌렀다면
                // When the keyboard is not shown, the send action is still consumed by returning
                // true but nothing is sent.
                if (cr.mIsKeyboardShown) { // 키보드가 올라와 있다면
                    String answerData = ((EditText) v).getText().toString();
                    MVUtil.closeSoftKeyboard(cr);

                    // Same empty-or-unchanged check as the focus listener; returning false here
                    // leaves the action unconsumed.
                    if (answerData.isEmpty() || StringUtils.equals(answerInfo.getSubjectiveAnswer(), answerData)) {
                        // 입력된 값이 없거나 혹은 작성한 답변이 이전 답변과 같을 시 입력이 불가능합니다.
                        return false;
                    }

                    cr.noteManager.sendSubjectAnswer(answerInfo, position, answerData);
                    // 포커스를 줄 수 있는 아무 객체로 런차
                    viewHolder.mItemParent.requestFocus();
                }
                return true;
            }
            return false;
        });
    }

    @Override
    public int getItemCount() {
        int itemCount;
        // Both branches give the array size, so the count equals answerMap.size().
        if (answerMap.size() < 1) {
            itemCount = 0;
        } else {
            itemCount = answerMap.size();
        }
        return itemCount;
    }

    private void setQnum(@NonNull TextView itemQnum, @NonNull NoteAnswerInfoEntity noteAnswerInfo) {
        ThemeManager TM = ThemeManager.getInstance();

        // 해당 문제와 선택된 문제 번호가 같다면
        if (noteAnswerInfo.getSolveNoteID() != null && noteAnswerInfo.getSolveNoteID() == cr.noteManager.getSelectedNoteID()) {
            // The selected question gets the highlight colour with white text; a null note ID
            // never matches.
            ThemeManager.setShapeDrawable(itemQnum, TM.getColor(T.color.ETC_ANSWER_SELECTED_ANSWER_BACK), TM.getColor(T.color.ETC_ANSWER_BORDER), cr.getResources().getDimensionPixelSize(R.dimen.left_answer_sheet_padding));
            itemQnum.setTextColor(Color.WHITE);
        } else {
            ThemeManager.setShapeDrawable(itemQnum, TM.getColor(T.color.ETC_ANSWER_BACK), TM.getColor(T.color.ETC_ANSWER_BORDER), cr.getResources().getDimensionPixelSize(R.dimen.left_answer_sheet_padding));
            itemQnum.setTextColor(Color.BLACK);
        }

        // For type 0, page 3 and order 2 show as "3-2"; for type 1, order 2 shows as "2-1".
        if (mType == 0) {
            itemQnum.setText(noteAnswerInfo.getPageNumber() + "-" + noteAnswerInfo.getOrderNumber());
        } else if (mType == 1) {
            itemQnum.setText(noteAnswerInfo.getOrderNumber() + "-1");
        }
    }
}
