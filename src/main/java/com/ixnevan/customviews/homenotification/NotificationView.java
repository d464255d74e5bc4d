/*
 * What HomeNotification needs from a shown announcement: its data, a click handler, and a dismiss
 * that takes a DismissListener.
 */
package com.ixnevan.customviews.homenotification;

import android.view.View;

import com.ixnevan.object.Announcement;

public interface NotificationView {

    public abstract void dismiss(DismissListener listener);

    public abstract void setData(Announcement data);
    
    public abstract void setOnClickListener(View.OnClickListener listener);
}
