/*
 * Runnable posted by LotteryMainResultHeader.showResults to apply a results list to the header on
 * the UI thread. It puts the stored title on the date button, chooses the heading and the spinner
 * visibility from the list size and the result type, then rebuilds the district chips.
 */
package com.ixnevan.games.lottery.customviews;

import android.view.View;

import com.dewakartu.indo.R;
import com.ixnevan.games.lottery.LotteryMainResponse;

import java.util.ArrayList;

final class LotteryResultUpdater implements Runnable {
    final LotteryMainResultHeader header;
    final ArrayList results;
    final int resultType;

    LotteryResultUpdater(final LotteryMainResultHeader lotteryMainResultHeader, final ArrayList list, final int type) {
        super();
        header = lotteryMainResultHeader;
        results = list;
        resultType = type;
    }

    @Override
    public final void run() {
        header.dateButton.setText(header.title);
        if (results == null) {
            header.districtSpinner.setVisibility(View.GONE);
        } else {
            // A single district needs no choice, so the spinner is hidden; two or more districts
            // show it under the generic heading.
            if (results.size() == 1) {
                header.districtSpinner.setVisibility(View.GONE);
            } else {
                header.titleText.setText(header.getResources().getString(R.string.lottery_main_result_title));
                header.districtSpinner.setVisibility(View.VISIBLE);
            }

            // Type 1 overrides whichever heading was set above.
            if (resultType == 1) {
                header.titleText.setText(header.getResources().getString(R.string.lottery_main_north_result_title));
            }

            // reset runs before the loop, so chips from an earlier update are replaced; chip index
            // i equals the list position.
            header.districtSpinner.reset();

            for (int i = 0; i < results.size(); i++) {
                LotteryMainResponse lotteryMainResponse = (LotteryMainResponse) results.get(i);
                header.districtSpinner.addChip(i, lotteryMainResponse.districtName);
            }
        }
    }
}
