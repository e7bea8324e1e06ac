/*
 * Binds a list of Contact items into RecyclerView rows that show the chapter title and the
 * contact's phone text rendered as HTML. onCreateViewHolder inflates one row layout into a
 * ContactViewHolder. onBindViewHolder fills that holder and attaches two listeners: tapping the
 * text starts Main2Activity with an HTML header and the raw text, and tapping the edit icon opens
 * a dialog prefilled with the contact's fields.
 */
package com.app.thirumanthiram;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

class ContactListAdapter extends RecyclerView.Adapter {

    private Context context;
    private ArrayList contacts;
    private ArrayList filteredContacts;
    private DatabaseHelper databaseHelper;
    String chapterTitle;

     ContactListAdapter(Context context, ArrayList contacts,String chapterTitle) {

        this.context = context;
        this.contacts = contacts;
        // filteredContacts starts as the same list object as contacts, so getItemCount, which
        // reads contacts, matches the positions onBindViewHolder reads from filteredContacts.
        this.filteredContacts = contacts;
       this.chapterTitle=chapterTitle;

        databaseHelper = new DatabaseHelper(this.context);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        Log.e("view", String.valueOf(viewType));

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.contact_list_layout, viewGroup, false);
        return new ContactViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Declared final so the click listeners below can capture the contact bound at this
        // position.
        final Contact contact = (Contact) filteredContacts.get(position);
        ContactViewHolder contactViewHolder = (ContactViewHolder) viewHolder;

        contactViewHolder.chapterLabel.setText("திருமந்திரம் "+chapterTitle);
        // Html.fromHtml turns tags such as <br/> in the stored text into line breaks in the row.
        contactViewHolder.phoneNum.setText((Html.fromHtml(contact.getPhone())));

        contactViewHolder.editButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                showEditDialog(contact);
            }
        });

        contactViewHolder.phoneNum.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, Main2Activity.class);
                // The header is HTML with <br/> breaks; the song text is passed unconverted under
                // its own key.
                intent.putExtra("info", "திருமந்திரம்  : " + chapterTitle + "<br/>அ௫ளியவர் : திருமூலர்" + " <br/>");
                intent.putExtra("songs", contact.getPhone());

                // Starting an activity from a non-activity context needs a new task; the flag keeps
                // that working whatever context the adapter is given.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                context.startActivity(intent);
            }
        });

    }

    /**
     * Returning the position makes every position its own view type, so a holder is only reused
     * for that same position, and onCreateViewHolder logs that position.
     */
    @Override
    public int getItemViewType(int position) {

        return position;
    }

    @Override
    public int getItemCount() {

        return contacts.size();
    }

    /**
     * Inflates add_contacts with no parent and fills both fields when contact is non-null. It then
     * shows them in an AlertDialog whose only button dismisses it with a toast.
     */
    private void showEditDialog(final Contact contact) {
        LayoutInflater inflater = LayoutInflater.from(context);
        final View contactView = inflater.inflate(R.layout.add_contacts, null);

        final EditText contactName = contactView.findViewById(R.id.enterName);
        final EditText contactPhone = contactView.findViewById(R.id.enterPhoneNum);

        if (contact != null) {
            contactName.setText(contact.getName());
            contactPhone.setText(String.valueOf(contact.getPhone()));
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Edit contact");
        builder.setView(contactView);
        builder.create();
        builder.setNegativeButton("CANCEL",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(context, "Task cancelled", Toast.LENGTH_LONG).show();
                    }
                });

        builder.show();
    }

}
