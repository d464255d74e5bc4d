/*
 * Opens the buy dialog for a tapped shop item, which it looks up in the activity's item adapter by
 * the tapped position.
 */
package com.ixnevan.ui;

import android.view.View;
import android.widget.AdapterView;

import com.ixnevan.object.ShopItem;

final class ShopItemClickListener implements AdapterView.OnItemClickListener {
    final ShopActivity activity;

    ShopItemClickListener(ShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        activity.showBuyDialog((ShopItem) activity.itemAdapter.getItem(position));
    }
}
