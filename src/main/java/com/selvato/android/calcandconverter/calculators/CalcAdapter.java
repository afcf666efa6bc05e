/*
 * Feeds a fixed array of labels to a list view, one row per entry, with each row's position used
 * as its item id.
 */
package com.selvato.android.calcandconverter.calculators;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * One text row per label, in the order given.
 */
public class CalcAdapter extends BaseAdapter {

    private final String[] labels;

    public CalcAdapter(String[] labels) {
        this.labels = labels;
    }

    @Override
    public int getCount() {
        return labels.length;
    }

    @Override
    public Object getItem(int position) {
        return labels[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows that scroll off come back as convertView and are only relabelled. The cast holds
        // because the root view of simple_list_item_1 is a TextView.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(labels[position]);
        return convertView;
    }
}
