/*
 * Binds a list of permission items for one conference user to list rows, each showing the item's
 * name and a check mark that is visible only when the activity's room reports that the user holds
 * that permission. The constructor takes the activity, the user and the first list. getView
 * inflates rows and fills them through showAuth. updateAuthList swaps in a new list and asks the
 * list view to redraw.
 */
package com.valbetro.mvm.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;
import com.valbetro.mvm.model.user.ConfUser;
import com.valbetro.mvm.theme.T;
import com.valbetro.mvm.theme.ThemeManager;

import java.util.List;

/**
 * 사용자 권한관련 화면 표시 adapter
 * */
public class AuthInfoAdapter extends BaseAdapter  {

	private A300_ConfRoomActivity activity;
	private ConfUser user;
	private List<UserInfoDialog.AuthInfoItem> list;
	private LayoutInflater mInflater = null;

	AuthInfoAdapter(A300_ConfRoomActivity activity, final ConfUser user, final List<UserInfoDialog.AuthInfoItem> pList) {
		this.activity = activity;
		this.user = user;
		list = pList;
		mInflater = (LayoutInflater) activity.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * 권한 목록이 변경되었을 때 목록을 갱신.
	 * @param newList 새로운 권한 목룍
	 * */
	public void updateAuthList(List<UserInfoDialog.AuthInfoItem> newList) {
		// The new list is kept as given, not copied, and replaces the old one wholesale.
		list = newList;

		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public UserInfoDialog.AuthInfoItem getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids do not follow items when the list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		UserInfoDialog.AuthInfoItem item = getItem(position);
		if(convertView == null) {
			convertView = mInflater.inflate(R.layout.include_item_userinfo_auth, parent, false);
			// consume clicks on the item without any action
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});

		}

		ViewHolder holder = (ViewHolder)convertView.getTag();
		if(holder == null) {
			holder = new ViewHolder();
			holder.checked = (ImageView) convertView.findViewById(R.id.item_authinfo_auth_checked);
			holder.name = (TextView) convertView.findViewById(R.id.item_authinfo_auth_name);

			//select theme
			holder.checked.setImageDrawable(ThemeManager.getDraw(T.drawable.popup_userinfo_check));
		}


		// Runs on every bind, since a recycled row still shows the previous item's check state;
		// INVISIBLE rather than GONE keeps the mark's space so the names line up.
		showAuth(holder, item);

		return convertView;
	}

	/**
	 * list item에 권한 정보를 표시하고 권한 소유 유무를 표시해준다.
	 * @param holder adapter holder
	 * @param item 권한 정보
	 * */
	private void showAuth(ViewHolder holder, UserInfoDialog.AuthInfoItem item) {
		//check if user has specific-permission
		holder.checked.setVisibility(activity.mRoom.hasAuthOfUser(user, item.authID) ? View.VISIBLE : View.INVISIBLE);

		holder.name.setText(item.name);
	}

	static class ViewHolder {
		ImageView checked;
		TextView name;
	}
}
