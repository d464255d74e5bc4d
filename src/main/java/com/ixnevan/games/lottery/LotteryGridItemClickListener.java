/*
 * Handles a tap on one lottery grid button, based on the adapter's mode. In mode 1 it opens
 * LotteryBetActivity with the item's limit, range and type and the adapter's area and district
 * ids. In mode 2 it toggles the item's value in selectedIds and repaints the tapped view. In any
 * other mode the tap does nothing.
 */
package com.ixnevan.games.lottery;

import android.content.Intent;
import android.view.View;

import com.dewakartu.indo.R;

final class LotteryGridItemClickListener implements View.OnClickListener {
    final LotteryGridAdapter gridAdapter;
    final LotteryGridItem item;
    final View view;
    
    LotteryGridItemClickListener(final LotteryGridAdapter gridAdapter, final LotteryGridItem item, final View view) {
        this.gridAdapter = gridAdapter;
        this.item = item;
        this.view = view;
    }
    
    @Override
    public final void onClick(final View v) {
        if (gridAdapter.mode == 1) {
            final Intent i = new Intent(gridAdapter.getContext(), LotteryBetActivity.class);
            i.putExtra("com.ixnevan.games.lottery.LotteryGridAdapter.LimitNumber", item.limitNumber);
            i.putExtra("com.ixnevan.games.lottery.LotteryGridAdapter.Range", item.range);
            i.putExtra("com.ixnevan.games.lottery.LotteryBetActivity.ID_AREA", gridAdapter.areaId);
            i.putExtra("com.ixnevan.games.lottery.LotteryBetActivity.ID_DISTRICT", gridAdapter.districtId);
            i.putExtra("com.ixnevan.games.lottery.LotteryBetActivity.ID_TYPE", item.typeId);
            // This uses the adapter's activity field, so setActivity must be called before a mode
            // 1 tap.
            gridAdapter.activity.startActivity(i);
        }
        else if (gridAdapter.mode == 2) {
            // A value that is already selected is always deselected, whatever the limit.
            if (gridAdapter.selectedIds.containsKey(new Integer(item.value))) {
                view.setBackgroundResource(R.drawable.lottery_button_background);
                gridAdapter.selectedIds.remove(new Integer(item.value));
            }
            // a selection limit of -1 allows any number of selected items
            else if (gridAdapter.selectedIds.size() < gridAdapter.selectionLimit || gridAdapter.selectionLimit == -1) {
                view.setBackgroundResource(R.drawable.lottery_button_pressed_background);
                gridAdapter.selectedIds.put(new Integer(item.value), "x");
            }
        }
    }
}
