/*
 * Adapts one list of timer names for a spinner, drawing the collapsed selection with one layout
 * and each open entry with another. Both methods rebind a recycled row when given one, inflate a
 * fresh row otherwise, and then show the name at that position.
 */
package com.valbetro.mvm.activity.A300_ConfRoom.Timer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.valbetro.ezViewX.R;
import com.valbetro.ezViewX.databinding.ItemSpinnerTimmerDrpdownBinding;
import com.valbetro.ezViewX.databinding.ItemSpinnerTimmerGetviewBinding;

import java.util.ArrayList;

/**
 * Timer names of the timer dialog's spinner: item_spinner_timmer_getview for the selected row,
 * item_spinner_timmer_drpdown for the drop-down rows.
 */
public class TimerSpinnerAdapter extends ArrayAdapter<String> {

    private final LayoutInflater mInflater;

    public TimerSpinnerAdapter(Context context, ArrayList<String> timerNames) {
        // ArrayAdapter is handed the getview layout, but the overrides below build every row
        // themselves.
        super(context, R.layout.item_spinner_timmer_getview, timerNames);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView came from this same method, so bind finds its spinnerText again;
        // inflate passes parent with false to take its layout parameters without attaching.
        ItemSpinnerTimmerGetviewBinding binding = convertView == null
                ? ItemSpinnerTimmerGetviewBinding.inflate(mInflater, parent, false)
                : ItemSpinnerTimmerGetviewBinding.bind(convertView);
        binding.spinnerText.setText(getItem(position));
        return binding.getRoot();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        ItemSpinnerTimmerDrpdownBinding binding = convertView == null
                ? ItemSpinnerTimmerDrpdownBinding.inflate(mInflater, parent, false)
                : ItemSpinnerTimmerDrpdownBinding.bind(convertView);
        binding.spinnerText.setText(getItem(position));
        return binding.getRoot();
    }
}
