/*
 * Compound view showing one prize tier of a lottery result, with a title taken from a string table
 * and up to eight number slots from the inflated layout. setResult reads id_giai and a result
 * array from a JSON object. id_giai indexes the title table, and each result position maps to the
 * slot of the same index. setResult only ever makes slots visible and never hides them, so reusing
 * a view keeps the slots an earlier call revealed.
 */
package com.ixnevan.games.lottery.customviews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dewakartu.indo.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LotteryMainResultItem extends RelativeLayout {
    /**
     * Eight slot ids, so at most eight numbers can be shown per tier.
     */
    private int[] resultViewIds = {
            R.id.lottery_result_0, R.id.lottery_result_1, R.id.lottery_result_2,
            R.id.lottery_result_3, R.id.lottery_result_4, R.id.lottery_result_5,
            R.id.lottery_result_6, R.id.lottery_result_7
    };
    private TextView titleView;
    /**
     * Nine title ids indexed directly by id_giai, so id_giai is expected to be in 0..8; a larger
     * value throws ArrayIndexOutOfBoundsException, which nothing here catches.
     */
    private int[] titleIds = {
            R.string.lottery_result_title_0, R.string.lottery_result_title_1, R.string.lottery_result_title_2,
            R.string.lottery_result_title_3, R.string.lottery_result_title_4, R.string.lottery_result_title_5,
            R.string.lottery_result_title_6, R.string.lottery_result_title_7, R.string.lottery_result_title_8
    };

    public LotteryMainResultItem(final Context context) {
        super(context);
        inflateLayout();
        bindViews();
    }

    public LotteryMainResultItem(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
        bindViews();
    }

    public LotteryMainResultItem(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        inflateLayout();
        bindViews();
    }

    private void bindViews() {
        titleView = (TextView) findViewById(R.id.lottery_main_result_item_title_txt);
        titleView.setTextColor(Color.BLACK);
    }

    private void inflateLayout() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.lottery_main_result_item, this);
    }

    public final void setResult(final JSONObject resultArray) {
        try {
            int id_giai = resultArray.getInt("id_giai");
            JSONArray result = resultArray.getJSONArray("result");
            titleView.setText((int) titleIds[id_giai]);
            // The lottery_main_result_item_level2 container is revealed only when more than four
            // numbers arrive, for example six numbers but not four.
            if (result.length() > 4) {
                findViewById(R.id.lottery_main_result_item_level2).setVisibility(VISIBLE);
            }
            // An empty result array shows a fixed red placeholder text in the first slot and
            // returns without touching the other slots.
            if (result.length() == 0) {
                TextView t = (TextView) findViewById(resultViewIds[0]);
                t.setVisibility(VISIBLE);
                t.setTextColor(Color.RED);
                t.setText("\u0110ang quay");
                return;
            }
            for (int i = 0; i < result.length(); i++) {
                try {
                    // A seventh or later index past slot 7 throws ArrayIndexOutOfBoundsException
                    // from resultViewIds, which ends the loop, so numbers beyond the eighth are
                    // dropped.
                    TextView textView = (TextView) findViewById(resultViewIds[i]);
                    textView.setVisibility(VISIBLE);
                    // Tier 0 is drawn in red, both its numbers and its title.
                    if (id_giai == 0) {
                        textView.setTextColor(Color.RED);
                        titleView.setTextColor(Color.RED);
                    }
                    textView.setText(result.getString(i));
                } catch (final ArrayIndexOutOfBoundsException e) {
                    break;
                }
            }
        } catch (final JSONException e) {
            // A missing key or a value of the wrong type aborts the update and leaves the views
            // already set as they are.
            e.printStackTrace();
        }
    }
}
