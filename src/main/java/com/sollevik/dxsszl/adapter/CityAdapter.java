/*
 * Fills each row of the contact-style city list with the item's display text, placed in the
 * cityName view inside the row's infoRowContainer; the resource and the list go straight to
 * ContactListAdapter.
 */
package com.sollevik.dxsszl.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sollevik.dxsszl.R;
import com.sollevik.dxsszl.weidgt.ContactItemInterface;
import com.sollevik.dxsszl.weidgt.ContactListAdapter;

import java.util.List;

public class CityAdapter extends ContactListAdapter {

    public CityAdapter(Context context, int resource,
            List<ContactItemInterface> contactList) {
        super(context, resource, contactList);
    }

    @Override
    public void populateDataForRow(View parentView,
            ContactItemInterface item, int position) {

        ((TextView) parentView.findViewById(R.id.infoRowContainer)
                .findViewById(R.id.cityName)).setText(item
                .getDisplayInfo());
    }

}
