/*
 * Feeds the drawer's ListView with NavigationDrawerItem rows, each showing an icon and a title
 * from drawer_list_item. The list is kept as passed in, not copied. Item ids are the row
 * positions.
 */
package com.ralnelio.bluedoublecheck.ui.menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnelio.bluedoublecheck.R;

import java.util.ArrayList;

public final class NavigationDrawerAdapter extends BaseAdapter {
    private Context context;
    private ArrayList items;

    public NavigationDrawerAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Because positions serve as ids, an id names the same item only while the list keeps its
        // order.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled view is reused as it is. Only a missing view is inflated, and with no
            // parent, so the layout's root parameters from XML are not applied.
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.drawer_list_item, null);
        }
        ImageView imgIcon = (ImageView) convertView.findViewById(R.id.icon);
        TextView txtTitle = (TextView) convertView.findViewById(R.id.title);
        imgIcon.setImageResource(((NavigationDrawerItem) items.get(position)).iconResId);
        txtTitle.setText(((NavigationDrawerItem) items.get(position)).title);
        return convertView;
    }
}
