/*
 * Slide-in panel listing recent sic bo rounds in a ListView inflated from sicbo_history. toggle
 * slides the panel in from the left, or calls hide, which slides it back out. setResults copies
 * new rounds into the list shared with the adapter and pads short histories. When the panel is
 * showing, it also posts autoHideTask to run after two seconds. Both animations are built on first
 * use and then reused.
 */
package com.ixnevan.games.songbac.sicbo.customviews;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ixnevan.games.songbac.sicbo.history.RoundResult;

import java.util.ArrayList;

public class HistoryLabel extends RelativeLayout
{
    /**
     * Once the adapter exists it holds this same list, so setResults changes the list in place.
     */
    private ArrayList<RoundResult> results;
    ListView list;
    
    TranslateAnimation hideAnimation;
    TranslateAnimation showAnimation;
    DismissCallback listener;
    private SicboHistoryAdapter adapter;
    Handler handler;
    Runnable autoHideTask;
    
    public HistoryLabel(final Context context, final AttributeSet set) {
        super(context, set);
        this.results = new ArrayList<RoundResult>();
        this.handler = new Handler();
        this.autoHideTask = new UpdateHistoryRunnable(this);
        View.inflate(this.getContext(), com.dewakartu.indo.R.layout.sicbo_history, this);
        this.list = (ListView)this.findViewById(com.dewakartu.indo.R.id.historylist);
    }
    
    public final void toggle() {
        if (this.getVisibility() == View.VISIBLE) {
            this.hide();
        }
        else {
            if (this.showAnimation == null) {
                // Type 1 is RELATIVE_TO_SELF: X goes from minus one panel width to 0, so the panel
                // enters from its left. Pending autoHideTask runs are removed only when this
                // animation is first built.
                this.showAnimation = new TranslateAnimation(1, -1.0f, 1, 0.0f, 1, 0.0f, 1, 0.0f);
                this.showAnimation.setDuration(1000L);
                this.handler.removeCallbacks(this.autoHideTask);
                this.showAnimation.setAnimationListener(new ShowHistoryListener(this));
            }
            // Only a GONE panel is animated in (shown first: a GONE view's animation never runs).
            // An INVISIBLE one is left as it is.
            if (this.getVisibility() == View.GONE) {
                this.setVisibility(View.VISIBLE);
                this.startAnimation(this.showAnimation);
            }
        }
    }

    public final void setListener(final DismissCallback listener) {
        this.listener = listener;
    }
    
    /**
     * Padding starts at size - 1 and runs to 5, so a short list ends with 7 rows. Three rounds get
     * 4 empty rows and an empty list gets 7. Lists of 6 or more are left as given.
     */
    public final void setResults(final ArrayList<RoundResult> list) {
        // Short histories are padded with empty rows
        if (this.results == null) {
            this.results = list;
            if (this.results.size() < 6) {
                for (int i = this.results.size() - 1; i < 6; ++i) {
                    final RoundResult roundResult = new RoundResult();
                    this.results.add(roundResult);
                }
            }
        }
        else {
            this.results.clear();
            this.results.addAll(list);
            if (this.results.size() < 6) {
                for (int j = this.results.size() - 1; j < 6; ++j) {
                    final RoundResult roundResult2 = new RoundResult();
                    this.results.add(roundResult2);
                }
            }
        }
        // The first call creates the adapter over results; later calls only notify it, since it
        // already holds that list.
        if (this.adapter == null) {
            this.adapter = new SicboHistoryAdapter(this.getContext(), this.results);
            this.list.setAdapter(this.adapter);
        }
        else {
            this.adapter.notifyDataSetChanged();
        }
        // Each call while the panel is visible posts another run 2000 ms ahead; earlier posts are
        // not removed here.
        if (this.getVisibility() == View.VISIBLE) {
            this.handler.postDelayed(this.autoHideTask, 2000L);
        }
    }
    
    /**
     * Slides the panel out to the left over one second. A panel that is not VISIBLE is left alone.
     * Otherwise the pending autoHideTask is cancelled before the animation starts.
     */
    public final void hide() {
        if (this.hideAnimation == null) {
            this.hideAnimation = new TranslateAnimation(1, 0.0f, 1, -1.0f, 1, 0.0f, 1, 0.0f);
            this.hideAnimation.setDuration(1000L);
            this.hideAnimation.setAnimationListener(new HideHistoryListener(this));
        }
        if (this.getVisibility() == View.VISIBLE) {
            this.handler.removeCallbacks(this.autoHideTask);
            this.startAnimation(this.hideAnimation);
        }
    }
    
    @Override
    protected void onLayout(final boolean b, final int n, final int n2, final int n3, final int n4) {
        super.onLayout(b, n, n2, n3, n4);
    }
    
    @Override
    protected void onSizeChanged(final int n, final int n2, final int n3, final int n4) {
        super.onSizeChanged(n, n2, n3, n4);
    }
}
