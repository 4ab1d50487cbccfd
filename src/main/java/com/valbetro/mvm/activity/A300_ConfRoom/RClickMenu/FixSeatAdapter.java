/*
 * Shows FixSeatItem rows in one of two layouts: a seat-type row (name is null) with its seat
 * label, or a user row with its ID and name. Checked items show a themed check mark. A row click
 * reports its position to the listener as a type click or a user click, depending on the same name
 * test.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.RClickMenu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbetro.ezViewX.R;
import com.valbetro.mvm.theme.T;
import com.valbetro.mvm.theme.ThemeManager;

import java.util.ArrayList;
import java.util.List;

public class FixSeatAdapter extends ArrayAdapter<FixSeatItem> {

	private Context mContext;
	/**
	 * Holds the caller's list by reference. The dialog flips check flags on that same list and
	 * then calls notifyDataSetChanged, so the rows redraw from the changed items.
	 */
	private List<FixSeatItem> fixSeatItemList = new ArrayList<>();
	private OnFixListener mOnFixListener;

	/**
	 * Callbacks receive the adapter position, which indexes straight into the list the dialog
	 * passed in.
	 */
	interface OnFixListener {
		void onClickTypeItem(int num);
		void onClickUserItem(int num);
	}

	public FixSeatAdapter(Context context, int textViewResourceId, List<FixSeatItem> objects, OnFixListener listener) {
		super(context, textViewResourceId, objects);
		mContext = context;
		this.fixSeatItemList = objects;
		this.mOnFixListener = listener;
	}

	/**
	 * Swaps the list that getCount and getView read. The super class's storage is left as it was.
	 */
	public void updateFixedList(List<FixSeatItem> menuList) {
		this.fixSeatItemList = menuList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Counts this adapter's own list rather than the ArrayAdapter storage, so updateFixedList
		// changes what is shown.
		return this.fixSeatItemList.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final Context context = parent.getContext();
		final int pos = position;
		final FixSeatItem item = this.fixSeatItemList.get(position);

		// The layout is picked only when a new view is inflated. Items built with the
		// three-argument FixSeatItem constructor have a null name and get the seat layout.
		if (convertView == null) {
			LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			if (item.name == null) {
				convertView = vi.inflate(R.layout.a300_ui_fixseat_dialog_seat_item, parent, false);
			} else {
				convertView = vi.inflate(R.layout.a300_ui_fixseat_dialog_id_name_item, parent, false);
			}
		}
		ImageView check = (ImageView) convertView.findViewById(R.id.adapterImageView);
		Drawable d = ThemeManager.getDraw(T.drawable.popup_seat_check);
		check.setImageDrawable(d);

		TextView seatTV = (TextView) convertView.findViewById(R.id.adapterTextView1);
		TextView idTV = (TextView) convertView.findViewById(R.id.id_adapterTextView1);
		TextView nameTV = (TextView) convertView.findViewById(R.id.id_adapterTextView2);

		// Only the text views used by the item's kind are filled.
		if (item.name == null) {
			seatTV.setText(item.seat);

		} else {
			idTV.setText(item.id);
			nameTV.setText(item.name);
		}

		if (item.check) {
			check.setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE keeps the check mark's space, so the text stays aligned whether or not a
			// row is checked.
			check.setVisibility(View.INVISIBLE);
		}

		// The listener is reset on every bind and captures this row's item and position, so a
		// recycled view reports the row it now shows.
		convertView.setOnClickListener((v) -> {
			if (item.name == null) {
				mOnFixListener.onClickTypeItem(pos);
			} else {
				mOnFixListener.onClickUserItem(pos);
			}
		});

		return convertView;
	}
}
