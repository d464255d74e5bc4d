/*
 * Reloads one shop category on refresh: it hides messages, empties the item list and redraws it,
 * then loads the category's URL.
 */
package com.ixnevan.ui;

import com.ixnevan.customviews.Refreshable;
import com.ixnevan.object.ShopCate;

final class CateReloadListener implements Refreshable {
    final ShopActivity activity;
    final ShopCate cate;

    CateReloadListener(ShopActivity activity, ShopCate cate) {
        this.activity = activity;
        this.cate = cate;
    }

    @Override
    public final void onRefresh() {
        activity.hideMessages();
        activity.itemAdapter.clear();
        // Notifying right after clear shows the emptied list while the new content loads.
        activity.itemAdapter.notifyDataSetChanged();
        activity.loadTabContent(cate.getUrl());
    }
}
