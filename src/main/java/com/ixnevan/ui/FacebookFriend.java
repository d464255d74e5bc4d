/*
 * Holds one friend entry for the invite screen: its id, display name and picture URL, plus the
 * activity that created it.
 */
package com.ixnevan.ui;

public final class FacebookFriend {

	final FacebookInviteActivity activity;
	
	public String id = null;
    public String name = null;
    public String pictureUrl = null;

    public FacebookFriend(FacebookInviteActivity activity, String id, String name, String pictureUrl) {
    	this.activity = activity;
        this.id = id;
        this.name = name;
        this.pictureUrl = pictureUrl;
    }

    @Override
    public final String toString() {
        // Yields "name - id"; for example, name "A" and id "7" give "A - 7", and a null field
        // prints as "null".
        return name + " - " + id;
    }
}
