/*
 * Builds the match screen once bet data has loaded. Each bet kind present on MatchActivity fills
 * its prepared slots. Each missing kind hides its layout and separator. Score bets get dynamically
 * inflated buttons sorted into win, draw and lose rows. If no kind is present at all, an alert is
 * shown whose confirmation leaves the screen through NoBetRateCallback.
 */
package com.ixnevan.games.football2014;

import android.app.Dialog;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.ui.Callback;
import com.ixnevan.utils.DimensUtils;

final class UpdateMatchViewRunnable
        implements Runnable
{
    final MatchActivity activity;

    UpdateMatchViewRunnable(MatchActivity footballactiviy)
    {
        activity = footballactiviy;
    }

    @Override
    public final void run()
    {
        activity.setLoadingVisible(false);
        // The scroll container is revealed only now that data exists.
        activity.findViewById(R.id.scrolllayout).setVisibility(View.VISIBLE);
        if (activity.cuocChapBet != null)
        {
            ((TextView) activity.cuocChapLayout.findViewById(R.id.kind_bet)).setText(activity.cuocChapBet.name);
            // Assumes details has at least two entries. Fewer throw
            // ArrayIndexOutOfBoundsException.
            activity.cuocChapSlot1.setSelection(activity.cuocChapBet, activity.cuocChapBet.details[0]);
            // Slot 1 shows the part of details[0].subtitle before the first character with code
            // 58. If that character is at index 4, the text is characters 0–3. The subtitle must
            // contain it, because indexOf returns -1 and substring(0, -1) throws.
            activity.cuocChapSlot1.updateText(activity.cuocChapBet.details[0].subtitle.substring(0, activity.cuocChapBet.details[0].subtitle.indexOf(58)), activity.cuocChapBet.details[0].buttonText, activity.cuocChapBet.details[0].odds);
            activity.cuocChapSlot2.setSelection(activity.cuocChapBet, activity.cuocChapBet.details[1]);
            // Slot 2 shows what follows the first character with code 58 in details[1].subtitle.
            // If the character is missing, indexOf gives -1 and the whole subtitle is shown.
            activity.cuocChapSlot2.updateText(activity.cuocChapBet.details[1].subtitle.substring(activity.cuocChapBet.details[1].subtitle.indexOf(58) + 1), activity.cuocChapBet.details[1].buttonText, activity.cuocChapBet.details[1].odds);
        }
        else
        {
            activity.cuocChapLayout.setVisibility(View.GONE);
            activity.findViewById(R.id.sep1).setVisibility(View.GONE);
        }
        if (activity.taiXiuBet != null)
        {
            ((TextView) activity.taiXiuLayout.findViewById(R.id.kind_bet)).setText(activity.taiXiuBet.name);
            activity.taiXiuSlot1.setSelection(activity.taiXiuBet, activity.taiXiuBet.details[0]);
            // Each line shows the detail title in bold, then a non-breaking space and the
            // subtitle.
            activity.taiXiuSlot1.updateDisplay(Html.fromHtml((new StringBuilder()).append("<font><b>").append(activity.taiXiuBet.details[0].title).append("</b>&nbsp;").append(activity.taiXiuBet.details[0].subtitle).append("</font>").toString()), activity.taiXiuBet.details[0].buttonText, activity.taiXiuBet.details[0].odds);
            activity.taiXiuSlot2.setSelection(activity.taiXiuBet, activity.taiXiuBet.details[1]);
            activity.taiXiuSlot2.updateDisplay(Html.fromHtml((new StringBuilder()).append("<font><b>").append(activity.taiXiuBet.details[1].title).append("</b>&nbsp;").append(activity.taiXiuBet.details[1].subtitle).append("</font>").toString()), activity.taiXiuBet.details[1].buttonText, activity.taiXiuBet.details[1].odds);
        }
        else
        {
            activity.taiXiuLayout.setVisibility(View.GONE);
            activity.findViewById(R.id.sep2).setVisibility(View.GONE);
        }
        if (activity.chauAuBet != null)
        {
            ((TextView) activity.chauAuLayout.findViewById(R.id.kind_bet)).setText(activity.chauAuBet.name);
            // Three fixed slots, so chauAuBet.details needs at least three entries.
            activity.chauAuSlot1.setSelection(activity.chauAuBet, activity.chauAuBet.details[0]);
            activity.chauAuSlot1.updateDisplay(Html.fromHtml((new StringBuilder()).append("<font><b>").append(activity.chauAuBet.details[0].title).append("</b></font>").toString()), activity.chauAuBet.details[0].buttonText, activity.chauAuBet.details[0].odds);
            activity.chauAuSlot2.setSelection(activity.chauAuBet, activity.chauAuBet.details[1]);
            activity.chauAuSlot2.updateDisplay(Html.fromHtml((new StringBuilder()).append("<font><b>").append(activity.chauAuBet.details[1].title).append("</b></font>").toString()), activity.chauAuBet.details[1].buttonText, activity.chauAuBet.details[1].odds);
            activity.chauAuSlot3.setSelection(activity.chauAuBet, activity.chauAuBet.details[2]);
            activity.chauAuSlot3.updateDisplay(Html.fromHtml((new StringBuilder()).append("<font><b>").append(activity.chauAuBet.details[2].title).append("</b></font>").toString()), activity.chauAuBet.details[2].buttonText, activity.chauAuBet.details[2].odds);
        }
        else
        {
            activity.chauAuLayout.setVisibility(View.GONE);
            activity.findViewById(R.id.sep3).setVisibility(View.GONE);
        }
        if (activity.tySoBet != null)
        {
            BetDetail details[] = activity.tySoBet.details;
            for (BetDetail detail : details)
            {
                // A fresh slot view is inflated per detail. Nothing clears the three target rows
                // first, so running this again would add more slots.
                LinearLayout slot = (LinearLayout) View.inflate(activity.getApplicationContext(), R.layout.view_football2014_slotbet, null);
                slot.setGravity(Gravity.LEFT);
                // Each slot takes a third of cuoc_ty_so_slots' current width and is 40 dp tall.
                // The container must already be measured, because getWidth() is 0 before layout.
                slot.setLayoutParams(new AbsListView.LayoutParams(
                        activity
                                .findViewById(R.id.cuoc_ty_so_slots)
                                .getWidth()
                                / 3,
                        DimensUtils.dpToPx(
                                activity.getApplicationContext(),
                                40)));
                slot.setPadding(0, 0, 0,
                        DimensUtils.dpToPx(
                                activity.getApplicationContext(),
                                8));
                TextView slotName =
                        (TextView) slot.findViewById(R.id.slotname);
                Button slotBut =
                        (Button) slot.findViewById(R.id.slotactionbet);
                slotName.setText(detail.title);
                slotBut.setText(detail.buttonText);
                // Zero odds leave the button visible but disabled.
                slotBut.setEnabled(detail.odds != 0);
                slotBut.setOnClickListener(new BetClickListener(this, detail));

                // Add slot to proper field
                if (!detail.title.contains("-"))
                {
                    activity.tySoDrawSlots.addView(slot);
                }
                else
                {
                    // Only the first two parts are read, after trimming, so " 2 - 1 " parses.
                    // Non-numeric parts throw NumberFormatException.
                    String goalStr[] = detail.title.split("-");
                    int firstTeam = Integer.parseInt(goalStr[0].trim());
                    int secondTeam = Integer.parseInt(goalStr[1].trim());

                    if (firstTeam > secondTeam)
                    {
                        activity.tySoWinSlots.addView(slot);
                    }
                    else if (firstTeam == secondTeam)
                    {
                        activity.tySoDrawSlots.addView(slot);
                    }
                    else
                    {
                        activity.tySoLoseSlots.addView(slot);
                    }
                }
            }
        }
        else
        {
            activity.tySoLayout.setVisibility(View.GONE);
            activity.findViewById(R.id.sep3).setVisibility(View.GONE);
        }

        // Each missing kind was hidden above, so this alert covers only the case where the screen
        // would otherwise be empty.
        if (activity.cuocChapBet == null && activity.chauAuBet == null
                && activity.taiXiuBet == null && activity.tySoBet == null)
        {
            Callback callback = new NoBetRateCallback(this);
            Dialog dialog = MatchActivity.createMessageDialog(activity,
                    activity.getString(R.string.football_alert_bet_rate_empty),
                    callback);
            dialog.show();
        }
    }
}
