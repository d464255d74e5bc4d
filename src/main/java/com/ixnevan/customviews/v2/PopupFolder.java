/*
 * Base for a full-screen popup that holds a paged view. initViews builds the pager, indicator,
 * arrows and loading view, and wraps the layout in a focusable PopupWindow. setAnchor must come
 * before show, which resets closing, shows the window and grows the pager vertically. hide shrinks
 * and then releases; dismiss shrinks, keeps the folder and calls back; forceDismiss closes at
 * once. The closing flag, guarded by the instance lock, stops a second hide from restarting the
 * shrink.
 */
package com.ixnevan.customviews.v2;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.PagerIndicator;
import com.ixnevan.object.BitmapLoader;

import java.util.ArrayList;

public abstract class PopupFolder extends RelativeLayout {

    PopupWindow popupWindow;
    RelativeLayout anchorView;
    protected View loadingView;
    ScaleAnimation showAnimation;
    ScaleAnimation hideAnimation;
    protected ViewPager pager;
    /**
     * Duration in milliseconds of every grow and shrink animation.
     */
    final int ANIMATION_DURATION = 300;
    /**
     * Set by hide and forceDismiss and cleared by show and the end listeners; renderGames also
     * checks it before showing the indicator.
     */
    boolean closing = false;
    protected View prevButton, nextButton;
    protected PagerIndicator indicator;

    public PopupFolder(Context context) {
        super(context);
        // Only this constructor inflates the layout and sets the view's own click listener.
        inflate(context, R.layout.view_folder, this);
        setOnClickListener(new FolderButtonListener(this));
        // An override of initViews runs here, before the subclass constructor body, so it sees the
        // subclass fields unset.
        initViews();
        initAnimations();
    }

    public PopupFolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        initAnimations();
    }

    public PopupFolder(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
        initAnimations();
    }

    public final void initAnimations() {
        // Scales only Y, from 0 to 1 about the centre, so the pager opens from its middle line; X
        // stays at 1.
        showAnimation = new ScaleAnimation(1f, 1f,
                0f, 1f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        showAnimation.setDuration(ANIMATION_DURATION);
        showAnimation.setInterpolator(getContext(), android.R.anim.decelerate_interpolator);
        showAnimation.setAnimationListener(new FolderAnimationListener(this));

        hideAnimation = new ScaleAnimation(1f, 1f,
                1f, 0f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        hideAnimation.setDuration(ANIMATION_DURATION);
        hideAnimation.setInterpolator(getContext(), android.R.anim.decelerate_interpolator);
        // Its end listener releases the folder, so this animation is the final close.
        hideAnimation.setAnimationListener(new FolderHideListener(this));
    }

    protected void initViews() {
        pager = (ViewPager) findViewById(R.id.pager_panel);
        BitmapDrawable bg = new BitmapDrawable(
                getResources(),
                BitmapLoader.getInstance().getOrDecodeResource(
                        Integer.toHexString(R.drawable.bg_game_list_ximg),
                        R.drawable.bg_game_list_ximg));
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            //noinspection deprecation
            pager.setBackgroundDrawable(bg);
        } else {
            pager.setBackground(bg);
        }
        pager.setOnClickListener(new FolderEmptyClickListener(this));
        GamePagerAdapter adapter = new GamePagerAdapter(getContext(), new ArrayList<View>());
        pager.setAdapter(adapter);
        indicator = (PagerIndicator) findViewById(R.id.game_list_indicator);
        loadingView = findViewById(R.id.loading_game_list);
        loadingView.setVisibility(View.VISIBLE);
        pager.setOnPageChangeListener(new FolderPageChangeListener(this));

        // Focusable is true, so the window takes key events such as back.
        popupWindow = new PopupWindow(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        // Touches on the window are offered to FolderTouchListener first.
        popupWindow.setTouchInterceptor(new FolderTouchListener(this));
        prevButton = findViewById(R.id.pre_page);
        prevButton.setOnClickListener(new FolderPrevListener(this));
        nextButton = findViewById(R.id.next_page);
        nextButton.setOnClickListener(new FolderNextListener(this));
    }

    /**
     * Builds a fresh shrink instead of reusing hideAnimation, so the end listener is
     * FolderDismissListener with the caller's callback and no release happens. It neither checks
     * nor sets closing.
     */
    protected final void dismiss(PopupWindow.OnDismissListener dismissListener) {
        ScaleAnimation hideAnimation = new ScaleAnimation(1f, 1f,
                1f, 0f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        hideAnimation.setDuration(ANIMATION_DURATION);
        hideAnimation.setInterpolator(getContext(), android.R.anim.decelerate_interpolator);
        hideAnimation.setAnimationListener(new FolderDismissListener(this, dismissListener));
        // Any running grow or shrink is cancelled first, so only this shrink's listener completes.
        pager.clearAnimation();
        pager.startAnimation(hideAnimation);
    }

    public final void setAnchor(RelativeLayout anchor) {
        anchorView = anchor;
    }

    /**
     * Overrides must call this. The pager itself is kept, and its bitmap background is replaced by
     * colour 0.
     */
    protected void release() {
        popupWindow = null;
        anchorView = null;
        loadingView = null;
        hideAnimation = null;
        showAnimation = null;
        pager.setBackgroundColor(0);
    }

    /**
     * When the input method is active, back calls hide and is consumed before the IME sees it;
     * otherwise normal dispatch continues.
     */
    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        if (((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .isActive() && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            hide();
            return true;
        }
        return super.dispatchKeyEventPreIme(event);
    }

    public final boolean isShowing() {
        // Returns false after release, because the window is null then.
        return popupWindow == null ? false : popupWindow.isShowing();
    }

    public final void show() {
        // Reset under the lock, so a close that finished earlier does not block the next hide.
        synchronized (this) {
            closing = false;
        }
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0);
        pager.startAnimation(showAnimation);
    }

    /**
     * Only the first call while not closing starts the shrink; later calls are ignored until an
     * end listener clears the flag.
     */
    public final void hide() {
        synchronized (this) {
            if (!closing) {
                pager.startAnimation(hideAnimation);
                closing = true;
            }
        }
    }

    /**
     * Dismisses without animation and stops the pager's animation. closing stays true, so hide
     * does nothing until show resets it.
     */
    public final void forceDismiss() {
        synchronized (this) {
            closing = true;
            popupWindow.dismiss();
            pager.clearAnimation();
        }
    }
}
