/*
 * Draws a level badge: a chip image with the rank's decimal digits on top, each digit cut from a
 * sheet of ten equal-width cells. loadLayout fixes the drawing size from the layout width and
 * height attributes, keeping the chip's 74:69 ratio, and loads both bitmaps through BitmapLoader.
 * setRank stores the text and its centring offset, and draw paints the chip and then the digits.
 * The bitmaps are dropped on detach and fetched again on attach.
 */
package com.ixnevan.customviews.v2;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.dewakartu.indo.R;
import com.ixnevan.object.BitmapLoader;
import com.ixnevan.utils.Logger;

public class ProfileLevelView extends View {
    Bitmap digitsBitmap, chipBitmap;
    int digitWidth, digitHeight;
    /**
     * Width of one digit cell and height of the whole digit sheet, in sheet pixels.
     */
    float digitSheetUnit, digitSheetHeight;
    int viewWidth, viewHeight;
    int chipWidth, chipHeight;
    /**
     * Base sizes in design units, used only as ratios between chip and digit.
     */
    final int DIGIT_BASE_WIDTH = 38;
    final int DIGIT_BASE_HEIGHT = 49;
    final int CHIP_BASE_WIDTH = 74;
    final int CHIP_BASE_HEIGHT = 69;
    int offsetX = 0;
    /**
     * digitOffset trims each source cell's left edge by one base unit of the sheet; digitStep
     * insets each destination slot by one base unit of the view.
     */
    float digitOffset = 0, digitStep = 0;
    final Rect srcRect = new Rect();
    final RectF dstRect = new RectF();
    boolean loaded = false;
    String rankText = "";

    public ProfileLevelView(Context context) {
        super(context);
        loadLayout(context, null);
    }

    public ProfileLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadLayout(context, attrs);
    }

    public ProfileLevelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadLayout(context, attrs);
    }

    private void loadLayout(Context context, AttributeSet attrs) {
        final int[] ATTRS = new int[]{
                android.R.attr.layout_width,
                android.R.attr.layout_height
        };

        TypedArray array = context.obtainStyledAttributes(attrs, ATTRS);
        // The one-argument constructor passes null attrs, so both sizes read as the default 0.
        int viewWidth = array.getDimensionPixelSize(0, 0);
        int viewHeight = array.getDimensionPixelSize(1, 0);

        Logger.logDebug("ProfileLevelView", "size of view: " + viewWidth + ", " + viewHeight);

        // Fits the 74:69 chip ratio inside the given box. For example, a 148x69 box is wider than
        // 74/69, so the height rules: viewWidth = 69*74/69 = 74 and viewHeight = 69. A 0x0 box
        // gives a NaN ratio, the comparison is false, and both sizes stay 0.
        if (((float)viewWidth) / ((float)viewHeight) > ((float)CHIP_BASE_WIDTH / (float)CHIP_BASE_HEIGHT)) {
            /// If view is wider than the base ratio => use height as unit
            this.viewWidth = viewHeight * CHIP_BASE_WIDTH / CHIP_BASE_HEIGHT;
            this.viewHeight = viewHeight;
        } else {
            this.viewWidth = viewWidth;
            this.viewHeight = viewWidth * CHIP_BASE_HEIGHT / CHIP_BASE_WIDTH;
        }

        try {
            chipBitmap = BitmapLoader.getInstance().getOrDecodeResource(String.valueOf(R.drawable.ic_profile_chip_level_img), R.drawable.ic_profile_chip_level_img);
            chipWidth = chipBitmap.getWidth();
            chipHeight = chipBitmap.getHeight();

            // The digit slot is 38/74 of the width. With viewWidth 74, digitWidth = 38, digitStep
            // = 38/38 = 1.0 and digitHeight = 38*49/38 = 49. Integer division rounds each size
            // down.
            digitWidth = (this.viewWidth * DIGIT_BASE_WIDTH) / CHIP_BASE_WIDTH;
            digitStep = digitWidth / ((float)DIGIT_BASE_WIDTH);
            digitHeight = (digitWidth * DIGIT_BASE_HEIGHT) / DIGIT_BASE_WIDTH;

            digitsBitmap = BitmapLoader.getInstance().getOrDecodeResource(String.valueOf(R.drawable.ic_profile_number_level_img), R.drawable.ic_profile_number_level_img);
            // The sheet is read as ten cells for 0 to 9; a 380-pixel sheet gives 38 per cell and
            // digitOffset 1.0.
            digitSheetUnit = (float)digitsBitmap.getWidth() / 10;
            digitOffset = digitSheetUnit / ((float)DIGIT_BASE_WIDTH);

            digitSheetHeight = (float) digitsBitmap.getHeight();
            // Set only after both bitmaps load; if either load throws, loaded stays false and
            // setRank and draw do nothing.
            loaded = true;
        } catch (Throwable t) {
            t.printStackTrace();
        }
        array.recycle();
    }

    public final void setRank(int rank) {
        Logger.logTagged("ProfileLevelView", "Set rank =" + rank);
        if (loaded) {
            rankText = String.valueOf(rank);
            // A single digit is centred: with viewWidth 74 and digitWidth 38, offsetX = (74-38)>>1
            // = 18. Two or more digits start at 0.
            if (rank < 10) {
                offsetX = (viewWidth - digitWidth) >> 1;
            } else {
                offsetX = 0;
            }
            // A view that is already shown is just redrawn; otherwise it is made visible.
            if (isShown()) {
                invalidate();
            } else {
                setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        if (!loaded || !isShown()) {
            return;
        }
        srcRect.set(0, 0, chipHeight, chipHeight);
        dstRect.set(.0f, .0f, viewHeight, viewHeight);
        canvas.drawBitmap(chipBitmap, srcRect, dstRect, null);
        for (int i = 0; i < rankText.length(); i++) {
            // rankText comes only from String.valueOf(int), and each character's distance from '0'
            // picks the sheet cell.
            int digit = rankText.charAt(i) - '0';
            // The source cell for digit d spans d*unit+digitOffset to (d+1)*unit; for example, d=3
            // with unit 38 gives 115 to 152.
            srcRect.set((int) (digit * digitSheetUnit + digitOffset), 0, (int) (((float) (digit + 1)) * digitSheetUnit), (int) digitSheetHeight);
            // Slot i spans offsetX+i*digitWidth+digitStep to offsetX+(i+1)*digitWidth; for rank 7
            // with offsetX 18 and width 38, that is 19 to 56.
            dstRect.set(offsetX + digitWidth * i + digitStep, 0f, offsetX + (i + 1) * digitWidth, digitHeight);
            canvas.drawBitmap(digitsBitmap, srcRect, dstRect, null);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reloads only if the first load succeeded; a failure now sets loaded false, so drawing
        // stops.
        if (loaded && (chipBitmap == null || digitsBitmap == null)) {
            try {
                chipBitmap = BitmapLoader.getInstance().getOrDecodeResource(String.valueOf(R.drawable.ic_profile_chip_level_img), R.drawable.ic_profile_chip_level_img);
                digitsBitmap = BitmapLoader.getInstance().getOrDecodeResource(String.valueOf(R.drawable.ic_profile_number_level_img), R.drawable.ic_profile_number_level_img);
            } catch (Throwable t) {
                loaded = false;
                t.printStackTrace();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Dropping both references leaves a detached view holding no bitmaps; onAttachedToWindow
        // fetches them again.
        super.onDetachedFromWindow();
        digitsBitmap = null;
        chipBitmap = null;
    }
}
