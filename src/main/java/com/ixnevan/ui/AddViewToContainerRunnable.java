package com.ixnevan.ui;

import android.view.View;
import android.widget.LinearLayout;

final class AddViewToContainerRunnable implements Runnable {
    final LobbyActivity_v2 activity;
    final LinearLayout container;
    final View view;

    AddViewToContainerRunnable(LobbyActivity_v2 activity, LinearLayout container, View view) {
        this.activity = activity;
        this.container = container;
        this.view = view;
    }

    @Override
    public final void run() {
        container.addView(view);
    }
}
