/*
 * Seat view for this table. It picks its size and margins from its seat index, rounds the avatar's
 * corners and runs the entry and win-alert fades. setSeatIndex rebuilds the seat for a new index.
 * When the view reports no screen position, the seat reports a position computed from a centred
 * table.
 */
package com.ixnevan.games.songbac;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.object.BitmapLoader;
import com.ixnevan.object.TimedMessage;
import com.ixnevan.utils.AppConfig;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.Logger;
import com.mimeza.res.AttrIds;

public class SongBacSeat extends SeatGeneral {

    /**
     * Looked up in findViews; setServerImage sets it and setServerVisible shows it.
     */
    protected ImageView serverImage;

    public SongBacSeat(Context context) {
        super(context);
    }

    /**
     * The inflation constructors read the layout attribute and build the layout, and they log any
     * exception instead of throwing it. The single-argument constructor does neither step.
     */
    public SongBacSeat(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        try {
            readAttributes(attributeSet, 0);
            initLayout();

        } catch (Exception e) {
            Logger.logError(getClass().getName(), "Error:" + e.getMessage(), e);
        }
    }

    public SongBacSeat(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        try {
            readAttributes(attributeSet, defStyle);
            initLayout();
        } catch (Exception e) {
            Logger.logError(getClass().getName(), "Error:" + e.getMessage(), e);
        }

    }

    /**
     * Returns a new ARGB_8888 bitmap with 4 dp rounded corners and leaves the input unchanged. A
     * rounded rectangle is painted as a mask, then the source is drawn over it with SRC_IN.
     */
    Bitmap roundCorners(Bitmap bitmap) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        final float roundPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        // SRC_IN keeps source pixels only where the mask was painted, so the corners stay
        // transparent and the mask colour never shows.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }

    /**
     * Takes the first attribute of AttrIds.attrsSeven as the layout resource and falls back to the
     * song bac seat layout.
     */
    private void readAttributes(AttributeSet attributeSet, int defStyle) {
        TypedArray a = getContext().obtainStyledAttributes(attributeSet, AttrIds.attrsSeven, defStyle, 0);
        layoutResId = a.getResourceId(0, R.layout.game_song_bac_seat);
        a.recycle();
    }

    /**
     * Estimates the seat's top-left by centring a 480x320 dp table on the longer and shorter
     * screen sides, then adding the seat's margins. For example, on 1920x1080 with scaleDp giving
     * 1440 and 960, the table's left is 240 and its top is 60, so margins of 100,50 give 340,110.
     */
    @Override
    public final int[] getBackgroundLocation() {
        // Longer and shorter side of the screen
        int orientation = getResources().getDisplayMetrics().widthPixels > getResources().getDisplayMetrics().heightPixels ?
                getResources().getDisplayMetrics().widthPixels : getResources().getDisplayMetrics().heightPixels;

        int shorterSideInScreen = getResources().getDisplayMetrics().heightPixels < getResources().getDisplayMetrics().widthPixels ?
                getResources().getDisplayMetrics().heightPixels : getResources().getDisplayMetrics().widthPixels;

        int mBackgroundWidth = DimensUtils.scaleDp(getContext(), 480);
        int mBackgroundHeight = DimensUtils.scaleDp(getContext(), 320);

        int mTableLeft = (orientation - mBackgroundWidth) / 2;
        int mTableTop = (shorterSideInScreen - mBackgroundHeight) / 2;

        int mInfoLeft =  mTableLeft + layoutParams.leftMargin;
        int mInfoTop = mTableTop + layoutParams.topMargin;

        return new int[]{mInfoLeft, mInfoTop};
    }

    /**
     * After the base class sets the player, an animated entry fades the win alert view in from
     * transparent over ActivityChangingDuration.
     */
    @Override
    public final void setPlayer(TimedMessage playerInfo, boolean animation) {
        super.setPlayer(playerInfo, animation);
        if (animation) {
            winAlertView.setVisibility(VISIBLE);
            AlphaAnimation winAlertAnimation = new AlphaAnimation(0, 1);
            winAlertAnimation.setDuration(getContext().getResources().getInteger(R.integer.ActivityChangingDuration));
            winAlertView.startAnimation(winAlertAnimation);
        }
    }

    /**
     * When true, hides the background and gift view and shows the server image; false leaves all
     * three as they are.
     */
    public void setServerVisible(boolean sersTragetVisible) {
        if (sersTragetVisible) {
            backgroundLayout.setVisibility(INVISIBLE);
            giftView.setVisibility(GONE);
            serverImage.setVisibility(VISIBLE);
        }
    }

    /**
     * onClear recomputes layoutParams for the new index before initLayout and the scaling run, so
     * setLayoutParams applies the new position. The avatar click listener is attached only when an
     * avatar callback exists.
     */
    @Override
    public void setSeatIndex(int seatIndex) {
        super.setSeatIndex(seatIndex);
        onClear();
        initLayout();
        DimensUtils.scaleView(this);
        setLayoutParams(layoutParams);
        if (avatarClickCallback != null) {
            avatarView.setOnClickListener(new SeatPlayListener(SongBacSeat.this));
        }
    }

    /**
     * On a win, shows the alert, waits WinAlertDurationInMillis, then fades it out over
     * ActivityChangingDuration, with SeatAnimationListener receiving the events. A loss does
     * nothing.
     */
    @Override
    public final void showWinAlert(boolean isWin) {
        if (isWin) {
            winAlertView.setVisibility(VISIBLE);
            AlphaAnimation winAlertAnimation = new AlphaAnimation(1, 0);
            winAlertAnimation.setDuration(getContext().getResources().getInteger(R.integer.ActivityChangingDuration));
            winAlertAnimation.setStartOffset(getContext().getResources().getInteger(R.integer.WinAlertDurationInMillis));
            winAlertAnimation.setAnimationListener(new SeatAnimationListener(SongBacSeat.this));
            winAlertView.startAnimation(winAlertAnimation);
        }
    }


    public final void setServerImage(int imageID) {
        serverImage.setImageResource(imageID);
    }

    /**
     * A result of 0,0 counts as not placed, so a seat that really sits at the screen's top-left
     * corner also gets the computed position.
     */
    @Override
    public void getLocationOnScreen(int[] location) {
        super.getLocationOnScreen(location);
        if ((location[0] != 0) || (location[1] != 0)) {
            return;
        } else {
            // Not laid out on screen yet: fall back to the computed table position
            int[] backgroundLocation = getBackgroundLocation();
            location[0] = backgroundLocation[0];
            location[1] = backgroundLocation[1];
        }
    }

    /**
     * Always shows the avatar view. The avatar changes only when loading is on and
     * playerInfo.extra holds a non-empty URL. In that case it uses the bitmap from fetch, or the
     * default male avatar when fetch returns null, and rounds the corners of either. The name and
     * cash, taken from playerInfo.time, are refreshed in every case.
     */
    @Override
    protected final void refreshPlayer() {
        Logger.logTagged("SeatGeneral", "Seat initControlsForPlayer");
        Logger.logTagged("SeatGeneral", "Seat initControlsForPlayer : " + playerInfo.extra);
        avatarView.setVisibility(VISIBLE);

        if (!AppConfig.skipAvatarLoading && playerInfo.extra != null && playerInfo.extra.length() > 0) {
            Bitmap bitmap = BitmapLoader.getInstance().fetch(new AvatarObserver(SongBacSeat.this), playerInfo.extra);
            if (bitmap != null) {
                Logger.logTagged("SeatGeneral", "set mAvatar  2");
                bitmap = roundCorners(bitmap);
                avatarView.setImageBitmap(bitmap);
            } else {
                bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.avatar2014_male);
                bitmap = roundCorners(bitmap);
                avatarView.setImageBitmap(bitmap);
            }
        }
        refreshName();
        setCash(playerInfo.time);
    }

    /**
     * Adds the server image lookup, sets a rounded default avatar and sizes the gift view to 18 dp
     * square.
     */
    @Override
    protected void findViews() {
        super.findViews();
        serverImage = (ImageView) findViewById(R.id.server_chuong);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.avatar2014_male);
        bitmap = roundCorners(bitmap);
        avatarView.setImageBitmap(bitmap);
        RelativeLayout.LayoutParams rllp = (RelativeLayout.LayoutParams) giftView.getLayoutParams();
        rllp.width = rllp.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, getResources()
                .getDisplayMetrics());

        // Seats with index below 5 pin the gift view to the right; the old left margin becomes the
        // right margin and the left and bottom margins are cleared.
        if (seatIndex < 5) {
            rllp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
            rllp.setMargins(0, rllp.topMargin, rllp.leftMargin, 0);
        }

        giftView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    /**
     * Builds new layout params from the seat dimens, resets layoutResId to the seat layout and
     * sets the left and top margins from seatIndex.
     */
    @Override
    protected void onClear() {

        Context context = getContext();
        layoutParams = new RelativeLayout.LayoutParams(
                DimensUtils.getScaledDimen(context, R.dimen.player_song_bai_seat_hasgift_width),
                DimensUtils.getScaledDimen(context, R.dimen.player_song_bai_seat_height));

        // Seat 0 gets no parent-left or parent-top rules; every other index gets both.
        if (seatIndex != 0) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
        }
        int left = 0;
        int top = 0;
        layoutResId = R.layout.game_song_bac_seat;
        // Seats 0, 1, 2, 7 and 8 share one top margin, 3 and 6 share another, and 4 and 5 share a
        // third; 3 and 4 share a left margin, as do 5 and 6. An index outside 0 to 8 keeps margins
        // 0,0.
        switch (seatIndex) {
            case 0:
                // Seat 0 is centred horizontally at (default width - seat width) / 2; for example,
                // (800 - 200) / 2 = 300.
                left = (DimensUtils.getScaledDimen(context, R.dimen.default_width)
                        - DimensUtils.getScaledDimen(context, R.dimen.player_song_bai_seat_hasgift_width)) / 2;
                top = DimensUtils.getScaledDimen(context, R.dimen.seat_song_bac_01287_margin_top);
                break;
            case 1:
                left = DimensUtils.getScaledDimen(context, R.dimen.seat_song_bac_1_margin_left);
                top = DimensUtils.getScaledDimen(context, R.dimen.seat_song_bac_01287_margin_top);
                break;
            case 2:
                left = DimensUtils.getScaledDimen(context, R.dimen.seat_song_bac_2_margin_left);
                top = DimensUtils.getScaledDimen(context, R.dimen.seat_song_bac_01287_margin_top);
                break;
            case 3:
                left = DimensUtils.getScaledDimen(context, R.dimen.seat_song_bac_34_margin_left);
                top = DimensUtils.getScaledDimen(context, R.dimen.seat_song_bac_36_margin_top);
                break;
            case 4:
                left = DimensUtils.getScaledDimen(context, R.dimen.seat_song_bac_34_margin_left);
                top = DimensUtils.getScaledDimen(context, R.dimen.seat_song_bac_45_margin_top);
                break;
            case 5:
                left = DimensUtils.getScaledDimen(context, R.dimen.seat_song_bac_56_margin_left);
                top = DimensUtils.getScaledDimen(context, R.dimen.seat_song_bac_45_margin_top);
                break;
            case 6:
                left = DimensUtils.getScaledDimen(context, R.dimen.seat_song_bac_56_margin_left);
                top = DimensUtils.getScaledDimen(context, R.dimen.seat_song_bac_36_margin_top);
                break;
            case 7:
                left = DimensUtils.getScaledDimen(context, R.dimen.seat_song_bac_7_margin_left);
                top = DimensUtils.getScaledDimen(context, R.dimen.seat_song_bac_01287_margin_top);
                break;
            case 8:
                left = DimensUtils.getScaledDimen(context, R.dimen.seat_song_bac_8_margin_left);
                top = DimensUtils.getScaledDimen(context, R.dimen.seat_song_bac_01287_margin_top);
                break;
        }
        layoutParams.setMargins(left, top, 0, 0);
    }
}
