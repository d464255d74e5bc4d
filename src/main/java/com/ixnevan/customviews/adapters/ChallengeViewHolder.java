/*
 * Caches the views of one challenge row in the row's tag. ChallengeAdapter.getView finds them once
 * per inflated row and reuses them when the row is recycled.
 */
package com.ixnevan.customviews.adapters;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public final class ChallengeViewHolder
{
    public ChallengeViewHolder(ChallengeAdapter paramChallengeAdapter)
    {
        this.owner = paramChallengeAdapter;
    }

    ImageView iconView;
    ImageView progressIcon;
    TextView titleView;
    TextView completeView;
    TextView descriptionView;
    TextView rewardsView;
    TextView progressTextView;
    TextView inProcessView;
    Button rewardButton;
    Button detailButton;
    final ChallengeAdapter owner;
}
