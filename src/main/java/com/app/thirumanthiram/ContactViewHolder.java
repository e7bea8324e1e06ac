/*
 * Looks up the row views of contact_list_layout once per holder, so the adapter can set text and
 * listeners on each bind without searching the view tree again.
 */
package com.app.thirumanthiram;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

class ContactViewHolder extends RecyclerView.ViewHolder {

    TextView contactName;
    TextView phoneNum;

    ImageView deleteButton;
    ImageView editButton;
    TextView chapterLabel;

    ContactViewHolder(View view) {

        super(view);

        contactName = view.findViewById(R.id.contactName);
        phoneNum = view.findViewById(R.id.phoneNum);

        deleteButton = view.findViewById(R.id.deleteContact);
        editButton = view.findViewById(R.id.editContact);
        chapterLabel = view.findViewById(R.id.contactthalam);

    }
}
