package com.valbetro.mvm.activity.A300_ConfRoom.chat;

import android.content.Context;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A300_ConfRoom.EtcFileData;

// 이모티콘 선택기.
public class EmoticonRecyclerViewAdapter extends RecyclerView.Adapter<EmoticonRecyclerViewAdapter.ViewHolder> {

    private LayoutInflater mInflater;
    /**
     * Rows follow the array's index order. For a LongSparseArray that means keys in ascending
     * order, not insertion order.
     */
    private LongSparseArray<EtcFileData> mData;
    private Context mContext;
    private ItemClickListener mClickListener;

    // data is passed into the constructor
    EmoticonRecyclerViewAdapter(Context context, LongSparseArray<EtcFileData> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData  = data;
        this.mContext = context;
    }

    // inflates the row layout from xml when needed
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.a300_conf_layer_left_chatting_item_emoticon, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the ImageView in each row
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        EtcFileData item = mData.valueAt(position);

        // A null item clears any pending Glide load, so a reused view does not show the previous
        // row's image.
        if (item == null)
            Glide.with(holder.itemView.getContext()).clear(holder.emoticon_iv);
        else
            Glide.with(holder.itemView.getContext()).load(item.path).into(holder.emoticon_iv);
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }


    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView emoticon_iv;
        ViewHolder(View itemView) {
            super(itemView);
            emoticon_iv = itemView.findViewById(R.id.emoticon_iv);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can be NO_POSITION (-1) while the layout is changing, and it is
            // passed to the listener unchecked.
            if (mClickListener != null) mClickListener.onItemClick(view, getAdapterPosition());
        }
    }

    // convenience method for getting data at click position
    EtcFileData getItem(int id) {
        // id is an index into the array, not a key.
        return mData.valueAt(id);
    }

    // allows clicks events to be caught
    void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }

    // callback for item click events
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
