package com.selvato.android.calcandconverter.calculators;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/**
 * Binds each map's fields to the views of one row of the given layout.
 */
public class RowsAdapter extends SimpleAdapter {

    public RowsAdapter(Context context, List<Map<String, String>> data, int layout, String[] from, int[] to) {
        super(context, data, layout, from, to);
    }
}
