/*
 * Shows a grid of numbered cells built from a SparseIntArray of divisors and an Integer array of
 * picked values. For each position, questionMap.get(position) gives a divisor n; the cell shows
 * position / n and is drawn black when code[position % n] equals that quotient. Clicks are passed
 * to an optional ViewItemClickListener with the current array and position, and updateItems swaps
 * the array and redraws every cell.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.pen;

import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;

public class NoteQuestionSheetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private A300_ConfRoomActivity cr;
    private LayoutInflater mInflater;

    private SparseIntArray questionMap;
    private ViewItemClickListener mClickListener = null;

    /**
     * Indexed by position % n, so its length must cover every remainder the divisors in
     * questionMap produce.
     */
    private Integer[] code;

    public static class QuestionSheetItemViewHolder extends RecyclerView.ViewHolder {
        public TextView mQuestionItem;

        public QuestionSheetItemViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Receives the whole picked-value array along with the tapped position, so the listener can
     * work out column and value itself.
     */
    public interface ViewItemClickListener {
        void onItemClick(Integer[] code, int position);
    }

    public NoteQuestionSheetAdapter(A300_ConfRoomActivity cr, SparseIntArray questionMap, Integer[] code) {
        this.cr = cr;

        this.mInflater = LayoutInflater.from(cr);
        this.questionMap = questionMap;
        this.code = code;
    }

    public void setClickListener(ViewItemClickListener viewItemClickListener) {
        this.mClickListener = viewItemClickListener;
    }

    /**
     * Replaces the array and redraws every cell; questionMap is left as it is.
     */
    public void updateItems(Integer[] code) {
        this.code = code;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View itemView = mInflater.inflate(R.layout.a300_conf_layer_left_question_sheet_item, parent, false);
        QuestionSheetItemViewHolder holder;

        viewHolder = holder = new QuestionSheetItemViewHolder(itemView);
        holder.mQuestionItem = itemView.findViewById(R.id.conf_leftLayer_question_sheet_item);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Example with n = 5: position 12 shows "2" and is highlighted only if code[2] is 2.
        int numberCount = questionMap.get(position);
        QuestionSheetItemViewHolder questionSheetItemViewHolder = (QuestionSheetItemViewHolder) holder;
        questionSheetItemViewHolder.mQuestionItem.setText(String.valueOf((position / numberCount)));

        boolean visiable = (code[position % numberCount] != null && (code[position % numberCount] == (position / numberCount)));
        if (visiable) {
            questionSheetItemViewHolder.mQuestionItem.setBackgroundColor(Color.BLACK);
            questionSheetItemViewHolder.mQuestionItem.setTextColor(Color.WHITE);
        } else {
            questionSheetItemViewHolder.mQuestionItem.setBackground(ContextCompat.getDrawable(cr, R.drawable.note_answer_sheet_base_item));
            questionSheetItemViewHolder.mQuestionItem.setTextColor(Color.BLACK);
        }

        // mClickListener and code are read when the tap happens, so a later setClickListener or
        // updateItems still applies to rows already bound.
        questionSheetItemViewHolder.mQuestionItem.setOnClickListener(view -> {
            if (mClickListener != null) {
                mClickListener.onItemClick(code, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One cell per entry in questionMap, with positions assumed to be its keys 0 to size - 1.
        return questionMap.size();
    }
}
