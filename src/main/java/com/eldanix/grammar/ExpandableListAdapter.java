/*
 * Feeds an ExpandableListView. Group rows come from the list in its order, and each group's
 * children come from the map entry keyed by that group's name. The adapter keeps the list and map
 * it is given and reads them on every call, so counts and items follow their current contents.
 * Both kinds of row are a single TextView from a built-in platform layout, made or reused by
 * textRow.
 */
package com.eldanix.grammar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * The drawer's adapter: the topic groups in list order, each with the children stored under its
 * name.
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final List<String> groups;
    private final Map<String, List<String>> children;

    public ExpandableListAdapter(Context context, List<String> groups,
            Map<String, List<String>> children) {
        this.context = context;
        this.groups = groups;
        this.children = children;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    /**
     * Every group name needs an entry in the map; a missing one makes this method and getChild
     * throw a NullPointerException.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return children.get(groups.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children.get(groups.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Child ids are unique only within a group: the first child of every group gets id 0.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
            ViewGroup parent) {
        return textRow(android.R.layout.simple_expandable_list_item_1, getGroup(groupPosition),
                convertView, parent);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
            View convertView, ViewGroup parent) {
        return textRow(android.R.layout.simple_list_item_1, getChild(groupPosition, childPosition),
                convertView, parent);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children must report selectable for the list to pass child clicks on to its child click
        // listener.
        return true;
    }

    /**
     * The cast relies on both built-in layouts having a TextView as their root; a recycled row is
     * only given new text.
     */
    private View textRow(int layoutId, Object text, View convertView, ViewGroup parent) {
        TextView row = (TextView) convertView;
        if (row == null) {
            row = (TextView) LayoutInflater.from(context).inflate(layoutId, parent, false);
        }
        row.setText((String) text);
        return row;
    }
}
