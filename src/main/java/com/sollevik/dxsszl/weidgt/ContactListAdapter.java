/*
 * Holds ContactItemInterface rows for a list, reusing recycled row views and passing each one,
 * with its item and position, to the subclass's populateDataForRow.
 */
package com.sollevik.dxsszl.weidgt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Inflates the row layout and leaves filling it to the subclass.
 */
public abstract class ContactListAdapter extends ArrayAdapter<ContactItemInterface> {
    private final int resource;

    public ContactListAdapter(Context context, int resource, List<ContactItemInterface> contactList) {
        super(context, resource, contactList);
        this.resource = resource;
    }

    public abstract void populateDataForRow(View parentView, ContactItemInterface item, int position);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled view still holds the previous row's data, so populateDataForRow must set
        // every field it uses.
        if (view == null) {
            // Passing parent with false takes the parent's layout params without attaching; the
            // list attaches the row itself.
            view = LayoutInflater.from(getContext()).inflate(resource, parent, false);
        }
        populateDataForRow(view, getItem(position), position);
        return view;
    }
}
