/*
 * Lists address-book contacts, each row showing name, phone, a shared rounded default avatar and a
 * send button that reports the row to an OnSendListener. It keeps two lists: the ArrayAdapter's
 * shown items and a master list, contacts, which add, addContact and clear update together.
 * filterByName searches the master list, and clearShownItems empties only the shown items, so the
 * master list still holds every contact for later filtering.
 */
package com.ixnevan.ui.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dewakartu.indo.R;

import java.util.ArrayList;

public final class ContactAdapter extends ArrayAdapter {
    private ContactFilter contactFilter;

    /**
     * Master list of every contact added; the shown items may be a filtered subset of it.
     */
    ArrayList<Contact> contacts = new ArrayList<Contact>();

    OnSendListener listener;

    /**
     * Built once in the constructor and reused for every row.
     */
    Bitmap defaultAvatar;

    Context context;

    Resources resources;

    LayoutInflater inflater;

    /**
     * The passed list backs the ArrayAdapter's shown items, and a separate copy of its entries
     * goes into contacts.
     */
    public ContactAdapter(Context context, ArrayList<Contact> contacts, OnSendListener listener) {
        super(context, R.layout.contact_item, contacts);
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.resources = context.getResources();
        this.addAllContacts(contacts);
        this.context = context;

        // Default avatar with rounded corners.
        Bitmap image = BitmapFactory.decodeResource(resources, R.drawable.avatar2014_male);

        // A blank ARGB bitmap the size of the decoded avatar, which can hold the transparent
        // corners.
        Bitmap bm = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bm);
        Paint p = new Paint();

        Rect r = new Rect(0, 0, image.getWidth(), image.getHeight());
        RectF rf = new RectF(r);

        // 4 dp converted to pixels for this display, for example 8.0 at density 2.0.
        final float roundPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics());

        p.setAntiAlias(true);
        c.drawARGB(0, 0, 0, 0);
        p.setColor(0xff424242);
        c.drawRoundRect(rf, roundPx, roundPx, p);

        // SRC_IN keeps the avatar only where the rounded rectangle was painted, so the corners
        // outside it stay transparent.
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        c.drawBitmap(image, r, r, p);

        this.defaultAvatar = bm;
        this.listener = listener;
    }

    /**
     * Adds entries one at a time, so contacts is a separate list from the caller's, which backs
     * the shown items.
     */
    private void addAllContacts(ArrayList<Contact> items) {
        for (Contact item : items) {
            this.contacts.add(item);
        }
    }

    // Clears only the shown items, keeping the cached list for later filtering.
    static void clearShownItems(ContactAdapter adapter) {
        adapter.superClear();
    }

    /**
     * Created on first use and reused by every later call, including getFilter.
     */
    public final ContactFilter getContactFilter() {
        if (this.contactFilter == null) {
            this.contactFilter = new ContactFilter(this);
        }
        return this.contactFilter;
    }

    /**
     * Searches the master list, not the shown items. Names are lower-cased but the constraint is
     * not, so it must already be lower case: "ann" matches "Anna" but "Ann" does not. An empty
     * constraint returns every contact.
     */
    public final ArrayList<Contact> filterByName(String constraint) {
        ArrayList<Contact> entries = new ArrayList<Contact>();
        ArrayList<Contact> contacts = new ArrayList<Contact>();
        ArrayList<Contact> entryToCompare = new ArrayList<Contact>();
        // Works on a copy, so the returned list is independent of the master list.
        entryToCompare.addAll(this.contacts);
        for (Contact entry : entryToCompare) {
            contacts.add(entry);
        }

        // Keep the contacts whose name contains the constraint.
        for (Contact name : contacts) {
            String contactName = name.name.toString().toLowerCase();
            if (contactName.contains(constraint)) {
                entries.add(name);
            }
        }

        return entries;
    }

    /**
     * Routes the generic add through addContact so both lists grow together; a non-Contact object
     * throws ClassCastException.
     */
    @Override
    public final void add(Object contact) {
        this.addContact((Contact) contact);
    }

    @Override
    public final void clear() {
        // Empties both the shown items and the master list, unlike clearShownItems.
        super.clear();
        this.contacts.clear();
    }

    public final void addContact(Contact contact) {
        super.add(contact);
        this.contacts.add(contact);
    }

    // ArrayAdapter
    @Override
    public final Filter getFilter() {
        return this.getContactFilter();
    }

    // ArrayAdapter
    @Override
    public final View getView(int pos, View convertView, ViewGroup parent) {
        // Rows are inflated once and their child views cached in a ContactViewHolder stored as the
        // view tag; recycled rows reuse that holder. Each bind copies the contact's name and phone
        // into the holder and attaches a fresh SendClickListener, so the button reports the
        // contact currently shown.
        ContactViewHolder holder;
        if (convertView == null) {
            holder = new ContactViewHolder(this);
            convertView = this.inflater.inflate(R.layout.contact_item, null);

            // Set up the view holder
            holder.avatarView = (ImageView) convertView.findViewById(R.id.avatar);
            holder.nameView = (TextView) convertView.findViewById(R.id.name);
            holder.phoneView = (TextView) convertView.findViewById(R.id.phonenumber);
            holder.sendButton = (Button) convertView.findViewById(R.id.send);
            convertView.setTag(holder);
        } else {
            holder = (ContactViewHolder) convertView.getTag();
        }

        Contact contactAtPos = (Contact) this.getItem(pos);
        holder.nameView.setText(contactAtPos.name);

        holder.phoneView.setText(contactAtPos.phone);

        // Every row shows the default avatar, as Contact has no image field.
        holder.avatarView.setImageBitmap(this.defaultAvatar);

        holder.phone = contactAtPos.phone;
        holder.name = contactAtPos.name;
        holder.sendButton.setOnClickListener(new SendClickListener(this, holder));
        return convertView;
    }

    /**
     * Gives clearShownItems access to ArrayAdapter.clear without going through the override that
     * also empties contacts.
     */
    private void superClear() {
        super.clear();
    }
}
