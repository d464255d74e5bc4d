/*
 * Shows one amount label per bet key over the betting cells. setBet creates a label the first time
 * a key gets a positive amount and places it over the given Cell. Later calls only update that
 * label's text, and an amount of zero or below removes it. hideBets fades out all labels and
 * forgets them, so the next positive amount inflates new ones. After release the map is gone, and
 * neither setBet nor hideBets may be called.
 */
package com.ixnevan.games.songbac.sicbo.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnevan.games.songbac.sicbo.view.Cell;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.NumberFormatUtils;

import java.util.HashMap;

public class BetLayout extends RelativeLayout {
    public final String TAG;
    /**
     * At most one label per bet key; setBet reuses the entry, while a non-positive amount or
     * hideBets drops it.
     */
    HashMap<String, TextView> betViews;
    
    public BetLayout(final Context context) {
        super(context);
        this.TAG = "BetLayout";
        this.betViews = new HashMap<String, TextView>();
    }
    
    public BetLayout(final Context context, final AttributeSet set) {
        super(context, set);
        this.TAG = "BetLayout";
        this.betViews = new HashMap<String, TextView>();
    }
    
    public BetLayout(final Context context, final AttributeSet set, final int n) {
        super(context, set, n);
        this.TAG = "BetLayout";
        this.betViews = new HashMap<String, TextView>();
    }
    
    public final void release() {
        this.betViews.clear();
        this.betViews = null;
    }
    
    /**
     * The cell is read only when the label is created, so a label keeps its first position. A
     * non-positive amount for an unknown key just removes a map entry that is not there.
     */
    public final void setBet(final String key, final long maxBet, final Cell view) {
        TextView viewById = this.betViews.get(key);
        if (maxBet > 0L) {
            if (viewById == null) {
                viewById = (TextView)LayoutInflater.from(this.getContext()).inflate(com.dewakartu.indo.R.layout.sicbo_totalbet, null);
                DimensUtils.scaleView((View)viewById);
                // The label is 30x20 dp times DimensUtils.ratio; at density 1.5 and ratio 1 that
                // is 45x30 px.
                final int n = (int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30.0f, this.getResources().getDisplayMetrics()) * DimensUtils.ratio);
                final int n2 = (int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20.0f, this.getResources().getDisplayMetrics()) * DimensUtils.ratio);
                final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(n, n2);
                final int[] array = new int[2];
                // Screen coordinates become margins, so a label matches its cell only while this
                // layout starts at the screen origin. For a 60x40 cell at (100, 200) and a 45x30
                // label: left = 100 + 30 - 22 = 108 and top = 200 + 40 - 30 = 210, which puts the
                // label's bottom on the cell's bottom.
                view.getLocationOnScreen(array);
                // Place the label centred under the bottom edge of the cell
                layoutParams.setMargins(array[0] + view.getWidth() / 2 - n / 2, array[1] + view.getHeight() - n2, 0, 0);
                viewById.setLayoutParams(layoutParams);
                // Index 0 draws the label beneath the layout's other children.
                this.addView((View)viewById, 0);
                this.betViews.put(key, viewById);
            }
            viewById.setText((CharSequence)NumberFormatUtils.formatCompact(maxBet));
        }
        else {
            if (viewById != null) {
                this.removeView((View)viewById);
            }
            this.betViews.remove(key);
        }
    }
    
    public final void hideBets() {
        for (final TextView textView : this.betViews.values()) {
            final AlphaAnimation showAnimation = new AlphaAnimation(1.0f, 0.0f);
            showAnimation.setDuration(1000L);
            showAnimation.setAnimationListener((AlphaAnimation.AnimationListener)new FadeOutListener(this, textView));
            // 0 is VISIBLE and 4 is INVISIBLE; labels that are already hidden skip the one-second
            // fade but are still marked INVISIBLE and dropped from the map.
            if (textView.getVisibility() == 0) {
                textView.startAnimation(showAnimation);
            }
            textView.setVisibility(4);
        }
        this.betViews.clear();
    }
}
