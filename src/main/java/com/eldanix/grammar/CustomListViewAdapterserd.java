package com.eldanix.grammar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The bookmarks list's adapter. Each row shows the bookmark's title, and its idx in the view idxs,
 * which FavaActivity reads back when the row is tapped or long-pressed.
 */
public class CustomListViewAdapterserd extends ArrayAdapter<RowItem> {

    private final int layoutId;

    public CustomListViewAdapterserd(Context context, int layoutId, List<RowItem> items) {
        super(context, layoutId, items);
        this.layoutId = layoutId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
        }
        RowItem item = getItem(position);
        ((TextView) row.findViewById(R.id.titles)).setText(item.getTitle());
        ((TextView) row.findViewById(R.id.idxs)).setText(item.getIdx());
        return row;
    }
}
