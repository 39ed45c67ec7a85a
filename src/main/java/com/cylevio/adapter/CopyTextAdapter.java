/*
 * Supplies a list widget with one text row per string, putting each string into the copy_text view
 * of the i8wan_item_copy layout; a null list is shown as empty.
 */
package com.cylevio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.i8dayou.an.mfhy_tt.R;

import java.util.List;

public class CopyTextAdapter extends BaseAdapter {
    private Context context;
    private List<String> items;

    public CopyTextAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call, so the recycled view passed in is never reused.
        view = LayoutInflater.from(context).inflate(R.layout.i8wan_item_copy, viewGroup, false);
        ((TextView) view.findViewById(R.id.copy_text)).setText(items.get(position));
        return view;
    }
}
