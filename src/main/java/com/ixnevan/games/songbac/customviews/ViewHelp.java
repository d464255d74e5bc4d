/*
 * Paged help overlay with a background view, a tappable content view, left, right and exit
 * buttons, a page indicator and a progress bar. Each page pairs a background resource id with an
 * optional bitmap for the content view. The page list, index and child views are package-visible
 * so the Prev, Next, Content and Exit click listeners can change pages and hide the overlay. reset
 * shows one blank placeholder page with the progress bar. setPages replaces the list, shows the
 * first page and, when the list is not empty, hides the progress bar.
 */
package com.ixnevan.games.songbac.customviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.PagerIndicator;
import com.ixnevan.customviews.ProgressBarChipSilver;

import java.util.ArrayList;

public class ViewHelp extends RelativeLayout {

    public View contentView;
    View backgroundView;
    ImageButton leftButton;
    ImageButton rightButton;
    ImageButton exitButton;
    PagerIndicator indicator;
    private ProgressBarChipSilver progressBar;

    /**
     * Each entry is a background resource id and a content bitmap or null; resource id 0 clears
     * the background.
     */
    ArrayList<Pair<Integer, Bitmap>> pages = new ArrayList<>();

    /**
     * Index into pages; the click listeners clamp it at 0 and, when it runs past the end, hide the
     * overlay and rewind it to 0.
     */
    int currentPage = 0;

    /**
     * Called by ExitClickListener after the overlay is hidden; may stay null.
     */
    OnClickListener exitListener;

    @SuppressWarnings("deprecation")
    @SuppressLint("NewApi")
    final void setBackgroundImage(final View view, final Bitmap bitmap) {
        // setBackground exists only from API 16, so older versions fall back to the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < 16) {
            view.setBackgroundDrawable(new BitmapDrawable(getResources(),
                    bitmap));
        } else {
            view.setBackground(new BitmapDrawable(getResources(),
                    bitmap));
        }
    }

    public ViewHelp(Context context) {
        super(context);

        initViews();
    }

    public ViewHelp(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    public ViewHelp(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initViews();
    }

    private void initViews() {
        final String infService = Context.LAYOUT_INFLATER_SERVICE;
        final LayoutInflater li;

        li = (LayoutInflater) getContext().getSystemService(infService);
        li.inflate(R.layout.view_help, this);

        // Find children
        backgroundView = findViewById(R.id.background);
        contentView = findViewById(R.id.content);

        leftButton = (ImageButton) findViewById(R.id.help_left);
        rightButton = (ImageButton) findViewById(R.id.help_right);
        exitButton = (ImageButton) findViewById(R.id.help_exit);
        leftButton.setOnClickListener(new PrevClickListener(this));
        rightButton.setOnClickListener(new NextClickListener(this));
        contentView.setOnClickListener(new ContentClickListener(this));
        exitButton.setOnClickListener(new ExitClickListener(this));
        indicator = (PagerIndicator) findViewById(R.id.indicator);

        progressBar = (ProgressBarChipSilver) findViewById(R.id.progressbar);

        // Reset views
        reset();
    }

    public final void reset() {
        pages.clear();
        // Placeholder page with resource 0 and no bitmap, so both backgrounds are cleared and the
        // list is never left empty; the indicator still shows zero pages.
        pages.add(new Pair<Integer, Bitmap>(0, null));
        indicator.setPageCount(0);
        currentPage = 0;
        backgroundView.setBackgroundResource(pages.get(currentPage).first);
        contentView.setBackgroundResource(pages.get(currentPage).first);
        leftButton.setVisibility(View.INVISIBLE);
        rightButton.setVisibility(View.INVISIBLE);

        // The progress bar stays visible until setPages receives a non-empty list.
        progressBar.setVisibility(View.VISIBLE);
    }

    public final void setExitListener(final OnClickListener listener) {
        this.exitListener = listener;
    }

    public final void setPages(final ArrayList<Pair<Integer, Bitmap>> pages) {
        this.pages.clear();
        // Entries are copied into this view's own list, so later changes to the caller's list do
        // not change the pages shown.
        this.pages.addAll(pages);
        indicator.setPageCount(this.pages.size());
        indicator.setCurrentPage(currentPage);
        currentPage = 0;

        // An empty list leaves the arrows and progress bar as they were, and the next page tap
        // hides the overlay.
        if (!this.pages.isEmpty()) {
            backgroundView.setBackgroundResource(0);
            backgroundView.setBackgroundResource(this.pages.get(
                    currentPage).first);
            // The content background is cleared even when the first page has no bitmap, so no
            // earlier image is left showing.
            contentView.setBackgroundResource(0);
            final Bitmap image = this.pages.get(
                    currentPage).second;
            if (image != null) {
                setBackgroundImage(contentView, image);
            }
            // The arrows become visible only here; reset hides them again.
            leftButton.setVisibility(View.VISIBLE);
            rightButton.setVisibility(View.VISIBLE);

            progressBar.setVisibility(View.GONE);
        }
    }
}
