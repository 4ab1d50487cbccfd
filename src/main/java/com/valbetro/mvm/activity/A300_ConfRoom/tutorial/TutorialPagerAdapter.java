/*
 * Supplies the tutorial ViewPager with one image page per entry in
 * cr.mEtcFileManager.etc_tutorial, read live on every call, so TutorialManager changes the pages
 * by editing that collection and calling notifyDataSetChanged. Each page is inflated fresh and its
 * image is loaded from the entry's file path with Glide.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.tutorial;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.valbetro.android.common.util.TraceLog;
import com.valbetro.ezViewX.R;
import com.valbetro.mvm.activity.A300_ConfRoom.EtcFileData;
import com.valbetro.mvm.activity.A300_ConfRoomActivity;

import org.jetbrains.annotations.NotNull;

class TutorialPagerAdapter extends PagerAdapter {

    A300_ConfRoomActivity cr;
    TutorialManager mManager;
    LayoutInflater inflater;

    TutorialPagerAdapter(A300_ConfRoomActivity cr, TutorialManager manager, LayoutInflater inflater) {
        this.cr = cr;
        this.mManager = manager;
        this.inflater = inflater;
    }

    @NotNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = inflater.inflate(R.layout.item_tutorial_page, null);
        ImageView imageView = itemView.findViewById(R.id.tutorial_image);
        // Pager position maps straight to valueAt order, the same indexing TutorialManager.show
        // and ignore use.
        EtcFileData etcFileData = cr.mEtcFileManager.etc_tutorial.valueAt(position);

        // A missing entry clears any pending Glide load on the view instead of loading an image.
        if (etcFileData == null) {
            TraceLog.w("Tutorial etcFileData is null.. position = " + position);
            Glide.with(itemView.getContext()).clear(imageView);
        } else
            Glide.with(itemView.getContext()).load(etcFileData.path).into(imageView);

        container.addView(itemView);
        return itemView;
    }

    @Override
    public int getCount() {
        return cr.mEtcFileManager.etc_tutorial.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * POSITION_NONE makes the pager recreate every page on notifyDataSetChanged, which is needed
     * because ignore shifts the positions of later entries.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
