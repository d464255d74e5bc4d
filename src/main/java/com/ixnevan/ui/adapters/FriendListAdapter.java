/*
 * Lists friends as FriendData rows in one of three modes fixed at construction. Mode 0 shows a
 * join button only for friends who are playing, mode 1 shows an invite button on every row, and
 * mode 2 turns rows into a contact picker that looks up phone numbers. Besides the ArrayAdapter's
 * shown items it keeps a master list, friends, which insert, add, addFriend and clear update
 * together; the filterBy methods search the master list and clearShownItems empties only the shown
 * items. Avatars come from BitmapLoader, and an AvatarObserver posts ones that arrive later
 * through the adapter's handler.
 */
package com.ixnevan.ui.adapters;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.games.GameNames;
import com.ixnevan.games.data.FriendData;
import com.ixnevan.games.data.TextInfoRecord;
import com.ixnevan.object.ActivityEntry;
import com.ixnevan.object.BitmapLoader;
import com.ixnevan.object.TimedMessage;
import com.ixnevan.ui.FriendListActivity;
import com.ixnevan.utils.NumberFormatUtils;

import java.util.ArrayList;

public final class FriendListAdapter extends ArrayAdapter {
    private FriendFilter friendFilter;

    private int mode = 0; // 0 show join, 1 show invite, 2 contact picker mode

    /**
     * Master list of every friend added; the shown items may be a filtered subset.
     */
    ArrayList<TimedMessage> friends = new ArrayList<TimedMessage>();

    /**
     * Receives join clicks through onObjectSelected and invite clicks through onObjectRemoved.
     */
    ItemActionListener clickListener;

    SelectionListener actionListener;

    /**
     * Only set in mode 2, where getView queries phone numbers; null in the other modes.
     */
    ContentResolver resolver;

    private LayoutInflater inflater;

    /**
     * Bound to the looper of the thread that constructs the adapter; AvatarObserver posts avatar
     * updates through it so the views change on that thread.
     */
    Handler handler = new Handler();

    // There is only one default avatar for all the views, no matter
    // how many different views are created.
    public static Bitmap defaultAvatar = null;

    /**
     * Copies items into the master list, and decodes the shared default avatar only when no
     * instance has decoded it yet.
     */
    public FriendListAdapter(Context context, ArrayList<TimedMessage> items, ItemActionListener listener, int mode,
                             SelectionListener actionListener) {
        super(context, R.layout.friendlist_item, items);
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.clickListener = listener;
        this.cacheFriends(items);
        this.mode = mode;
        this.actionListener = actionListener;
        if (FriendListAdapter.defaultAvatar == null) {
            FriendListAdapter.defaultAvatar = BitmapFactory.decodeResource(context.getResources(), R.drawable.avatar2014_male);
        }
        if (mode == 2) {
            this.resolver = context.getContentResolver();
        }
    }

    /**
     * Adds entries one at a time, so friends is a separate list from items, which backs the shown
     * items.
     */
    private void cacheFriends(ArrayList<TimedMessage> items) {
        for (TimedMessage friend : items) {
            this.friends.add(friend);
        }
    }

    // Splits a "prefix@@@query" constraint into its prefix and lower-cased query.
    static String[] splitConstraint(CharSequence constraint) {
        // Trimming first makes "  on@@@x  " split like "on@@@x"; text made only of separators,
        // such as "@@@", splits into no parts and returns two empty strings.
        String text = constraint.toString().trim();
        // split drops trailing empty pieces, so "online@@@" and "online" both give ["online", ""];
        // "online@@@Ann" gives ["online", "ann"], "@@@Ann" keeps a leading empty piece and gives
        // ["", "ann"], and "a@@@b@@@c" gives ["a", "b"], ignoring c.
        String[] parts = text.split("@@@");
        String prefix = "";
        String query = "";
        // Text made only of separators yields two empty parts.
        if (!constraint.equals("@@@") && parts.length > 0) {
            if (parts.length == 1) {
                if (text.startsWith("@@@")) {
                    prefix = "";
                    query = parts[0].toLowerCase();
                } else {
                    prefix = parts[0];
                    query = "";
                }
            } else {
                // Only the query is lower-cased, matching the lower-cased names in filterByName;
                // the prefix keeps its case.
                prefix = parts[0];
                query = parts[1].toLowerCase();
            }
        }
        return new String[]{prefix, query};
    }

    // Clears only the shown items, keeping the cached list for later filtering.
    static void clearShownItems(FriendListAdapter adapter) {
        adapter.superClear();
    }

    // Filtering by status: all, online, offline and playing.
    public final ArrayList<TimedMessage> filterByStatus(String constraint) {
        // Status comes from FriendData.state: 0 online, -1 offline, 1 playing. A constraint equal
        // to none of the four FriendListActivity prefixes yields an empty list, and a friend with
        // any other state appears only under the all prefix.
        ArrayList<TimedMessage> entries = new ArrayList<TimedMessage>();
        ArrayList<TimedMessage> entryToCompare = new ArrayList<TimedMessage>();
        entryToCompare.addAll(this.friends);
        for (TimedMessage friend : entryToCompare) {
            if (constraint.equals(FriendListActivity.filterPrefixAll)) {
                entries.add(friend);
            } else if (constraint.equals(FriendListActivity.filterPrefixOnline)) {
                if (((FriendData) friend).state == 0) {
                    entries.add(friend);
                }
            } else if (constraint.equals(FriendListActivity.filterPrefixOffline)) {
                if (((FriendData) friend).state == -1) {
                    entries.add(friend);
                }
            } else if (constraint.equals(FriendListActivity.filterPrefixPlaying)) {
                if (((FriendData) friend).state == 1) {
                    entries.add(friend);
                }
            }
        }
        return entries;
    }

    /**
     * Applies the filterByStatus test with constraint1, then keeps the friends whose lower-cased
     * name contains constraint2, which must already be lower case; for example the online prefix
     * with "bo" keeps online friends named "Bob" or "Abbot".
     */
    public final ArrayList<TimedMessage> filterByStatusAndName(String constraint1, String constraint2) {
        ArrayList<TimedMessage> entries = new ArrayList<TimedMessage>();
        ArrayList<TimedMessage> entries2 = new ArrayList<TimedMessage>();
        ArrayList<TimedMessage> entryToCompare = new ArrayList<TimedMessage>();
        entryToCompare.addAll(this.friends);
        for (TimedMessage friend : entryToCompare) {
            if (constraint1.equals(FriendListActivity.filterPrefixAll)) {
                entries.add(friend);
            } else if (constraint1.equals(FriendListActivity.filterPrefixOnline)) {
                if (((FriendData) friend).state == 0) {
                    entries.add(friend);
                }
            } else if (constraint1.equals(FriendListActivity.filterPrefixOffline)) {
                if (((FriendData) friend).state == -1) {
                    entries.add(friend);
                }
            } else if (constraint1.equals(FriendListActivity.filterPrefixPlaying)) {
                if (((FriendData) friend).state == 1) {
                    entries.add(friend);
                }
            }
        }

        for (TimedMessage friend : entries) {
            String friendName = friend.message.toString().toLowerCase();
            if (friendName.contains(constraint2)) {
                entries2.add(friend);
            }
        }

        return entries2;
    }

    /**
     * The same pos is used for the shown items and the master list; the cast throws for a
     * non-TimedMessage item.
     */
    @Override
    public final void insert(Object item, int pos) {
        super.insert((TimedMessage) item, pos);
        this.friends.add(pos, (TimedMessage) item);
    }

    /**
     * Routed through addFriend so both lists grow together; a non-TimedMessage object throws
     * ClassCastException.
     */
    @Override
    public final void add(Object friend) {
        this.addFriend((TimedMessage) friend);
    }

    public final void addFriend(TimedMessage friend) {
        super.add(friend);
        this.friends.add(friend);
    }

    /**
     * Searches the master list, so friends hidden by an earlier filter can match again. Names are
     * lower-cased but the constraint is not, so it must be lower case; an empty constraint returns
     * every friend.
     */
    public final ArrayList<TimedMessage> filterByName(String constraint) {
        ArrayList<TimedMessage> entries = new ArrayList<TimedMessage>();
        ArrayList<TimedMessage> entryToCompare = new ArrayList<TimedMessage>();
        entryToCompare.addAll(this.friends);
        for (TimedMessage friend : entryToCompare) {
            String friendName = friend.message.toString().toLowerCase();
            if (friendName.contains(constraint)) {
                entries.add(friend);
            }
        }

        return entries;
    }

    /**
     * Empties both the shown items and the master list, unlike clearShownItems.
     */
    @Override
    public final void clear() {
        super.clear();
        this.friends.clear();
    }

    // ArrayAdapter
    @Override
    public final Filter getFilter() {
        // Created on first use and reused afterwards.
        if (this.friendFilter == null) {
            this.friendFilter = new FriendFilter(this);
        }
        return this.friendFilter;
    }

    // ArrayAdapter
    @Override
    public final View getView(int pos, View convertView, ViewGroup parent) {
        // Rows are inflated once and their views cached in an ItemViewHolder kept as the view tag.
        // A recycled row is reset to empty texts and the default avatar before binding, so values
        // from the friend it showed before do not remain.
        ItemViewHolder holder;
        if (convertView == null) {
            holder = new ItemViewHolder(this);
            convertView = this.inflater.inflate(R.layout.friendlist_item, null);

            holder.icon = (ImageView) convertView.findViewById(R.id.avatar);
            holder.title = (TextView) convertView.findViewById(R.id.name);
            holder.subtitle = (TextView) convertView.findViewById(R.id.cash);
            holder.detail = (TextView) convertView.findViewById(R.id.status);
            holder.button = (Button) convertView.findViewById(R.id.join);

            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
            holder.title.setText("");
            holder.subtitle.setText("");
            holder.detail.setText("");
            holder.icon.setImageBitmap(FriendListAdapter.defaultAvatar);
        }

        // Every item is cast to FriendData, so the adapter must hold only that type; mode 2
        // further requires TextInfoRecord.
        FriendData actionItem = (FriendData) this.getItem(pos);

        holder.title.setText(actionItem.message);

        // time is shown in the cash view formatted as dollars; zero or less hides the view.
        if (actionItem.time <= 0) {
            holder.subtitle.setVisibility(View.GONE);
        } else {
            holder.subtitle.setVisibility(View.VISIBLE);
            holder.subtitle.setText(NumberFormatUtils.formatDollars(actionItem.time));
        }

        // Try to retrieve the avatar, we might have an URL, we might
        // not.
        boolean isEmpty = actionItem.extra == null || actionItem.extra.equals("");
        if (!isEmpty) {
            // extra holds the avatar URL. fetch may return the bitmap right away; otherwise the
            // default avatar is shown and the AvatarObserver passed in sets the image if the
            // loader notifies it later.
            BitmapLoader imageCache = BitmapLoader.getInstance();
            Bitmap image = imageCache.fetch(new AvatarObserver(this, holder), actionItem.extra);
            if (image != null) {
                holder.icon.setImageBitmap(image);
            } else {
                holder.icon.setImageBitmap(FriendListAdapter.defaultAvatar);
            }
        } else {
            holder.icon.setImageBitmap(FriendListAdapter.defaultAvatar);
        }

        // Modes 0 and 1 set the status line: online and offline use fixed strings, while playing
        // adds the description of the table named by title in GameNames, and with no such table
        // the line is left as it was.
        if (this.mode != 2) {
            switch (actionItem.state) {
                case 0:
                    holder.detail.setText(this.getContext().getString(R.string.friendlist_filter_online));
                    break;
                case -1:
                    holder.detail.setText(this.getContext().getString(R.string.friendlist_filter_offline));
                    break;
                case 1:
                    ActivityEntry table = GameNames.getInstance().getTable(actionItem.title);
                    if (table != null) {
                        holder.detail.setText(this.getContext().getString(R.string.friendlist_filter_playing) + "\n" + table.getDescription());
                    }
                    break;
            }
        }

        // In mode 0 only playing friends get a visible join button and a listener; INVISIBLE keeps
        // the button's space so rows stay aligned.
        if (this.mode == 0) {
            holder.button.setText(this.getContext().getString(R.string.friendlist_item_join));
            if (actionItem.state == 1) {
                holder.button.setOnClickListener(new JoinClickListener(this, actionItem));
                holder.button.setVisibility(View.VISIBLE);
            } else {
                holder.button.setVisibility(View.INVISIBLE);
            }
        } else if (this.mode == 1) {
            // In mode 1 every row gets an invite button.
            holder.button.setText(this.getContext().getString(R.string.friendlist_item_invite));
            holder.button.setOnClickListener(new InviteClickListener(this, actionItem));
            holder.button.setVisibility(View.VISIBLE);
        } else if (this.mode == 2) {
            // In mode 2 footer is used as the contact id and subtitle2 caches the phone number, so
            // the query only runs while subtitle2 is empty.
            TextInfoRecord record = (TextInfoRecord) actionItem;
            if (record.subtitle2.length() == 0) {
                Cursor phone = this.resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                        new String[]{record.footer}, null);

                // Reads every phone row for the contact, each overwriting subtitle2, so the last
                // row wins; a number starting with neither + nor 0 is stored as empty, e.g.
                // "+15550100" is kept but "5550100" becomes "", and an empty result makes the next
                // bind query again.
                while (phone != null) {
                    if (phone.moveToNext()) {
                        record.subtitle2 = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));

                        // Mobile phone have either + or 0 format.
                        String numb = record.subtitle2;
                        String validate = (numb.startsWith("+") || numb.startsWith("0")) ? numb : "";
                        record.subtitle2 = validate;
                    } else {
                        break;
                    }
                }
                // Closes the cursor whether or not any row was read.
                if (phone != null) {
                    phone.close();
                }
            }
            holder.subtitle.setText(record.subtitle2);
            // The picker hides the button and status and always shows the number; the whole row
            // becomes the click target.
            holder.button.setVisibility(View.GONE);
            holder.detail.setVisibility(View.GONE);
            holder.subtitle.setVisibility(View.VISIBLE);
            convertView.setOnClickListener(new ItemClickListener(this, record));
        }

        return convertView;
    }

    /**
     * Gives clearShownItems access to ArrayAdapter.clear without going through the override that
     * also empties friends.
     */
    private void superClear() {
        super.clear();
    }
}
