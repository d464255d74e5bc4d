/*
 * Text view that can draw an outline around its glyphs and load a font from assets, both set
 * through XML attributes. onDraw paints the text normally. When a stroke color is set, it paints
 * the text a second time with a stroke style and the stroke color on top of the first pass. While
 * that pass runs, the drawing flag is set. The padding getters then return values cached before
 * the pass, and the invalidate, postInvalidate and requestLayout overrides here do nothing,
 * because the temporary color, background and drawable changes would otherwise request more
 * redraws or layouts.
 */
package com.ixnevan.games.songbac.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.mimeza.res.AttrIds;

/**
 * Custom TextView which can draw borders...
 */
public class TextView extends android.widget.TextView {
    /**
     * True only during the outline pass in onDraw; it gates the padding getters and the redraw and
     * layout requests below.
     */
    private boolean drawing = false;
    /**
     * Null means no outline; it is set only when the attribute at index 15 has a value.
     */
    private Integer strokeColor = null;
    private Paint.Join strokeJoin;
    private float strokeMiter;
    private float strokeWidth;
    /**
     * Compound paddings cached at the start of each onDraw, in the order left, right, top, bottom.
     */
    private int[] paddings;

    public TextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    public TextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }

        TypedArray a = getContext().obtainStyledAttributes(attrs,
                AttrIds.attrsFive);

        // Set custom font
        String fontName = a.getString(10);
        // The font name becomes an asset path, so a name X loads fonts/X.ttf.
        if (fontName != null) {
            String fontPath = "fonts/" + fontName + ".ttf";
            Typeface font = Typeface.createFromAsset(getContext().getAssets(), fontPath);
            setTypeface(font);
        }

        // Parse stroke attributes
        if (a.hasValue(15)) {
            // This block runs only when index 15, read as the color, has a value; width defaults
            // to 1, miter to 10 and color to opaque black.
            float strokeWidth = a.getFloat(13,
                    1.0f);
            int strokeColor = a.getColor(15,
                    0xff000000);
            float strokeMiter = a.getFloat(14,
                    10.0f);
            Paint.Join strokeJoin = null;

            // Values 0, 1 and 2 map to miter, bevel and round; any other value leaves the join
            // null.
            switch (a.getInt(16, 0)) {
            case 0:
                strokeJoin = Paint.Join.MITER;
                break;
            case 1:
                strokeJoin = Paint.Join.BEVEL;
                break;
            case 2:
                strokeJoin = Paint.Join.ROUND;
                break;
            }

            this.strokeWidth = strokeWidth;
            this.strokeColor = strokeColor;
            this.strokeJoin = strokeJoin;
            this.strokeMiter = strokeMiter;
        }
    }

    @Override
    public int getCompoundPaddingBottom() {
        // The compound drawables are removed during the outline pass, so the cached paddings keep
        // the outlined text at the same position as the first pass.
        return drawing == false ? super.getCompoundPaddingBottom()
                : paddings[3];
    }

    @Override
    public int getCompoundPaddingLeft() {
        return drawing == false ? super.getCompoundPaddingLeft() : paddings[0];
    }

    @Override
    public int getCompoundPaddingRight() {
        return drawing == false ? super.getCompoundPaddingRight() : paddings[1];
    }

    @Override
    public int getCompoundPaddingTop() {
        return drawing == false ? super.getCompoundPaddingTop() : paddings[2];
    }

    @Override
    public void invalidate() {
        // Ignored while drawing, because setTextColor and the background and drawable setters in
        // onDraw would otherwise schedule another draw each time.
        if (drawing == false) {
            super.invalidate();
        }
    }

    @Override
    public void invalidate(int l, int t, int r, int b) {
        if (drawing == false) {
            super.invalidate(l, t, r, b);
        }
    }

    @Override
    public void invalidate(Rect dirty) {
        if (drawing == false) {
            super.invalidate(dirty);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Cached before the drawing flag is set, so these calls still return the real paddings.
        paddings = new int[] { this.getCompoundPaddingLeft(),
                this.getCompoundPaddingRight(), this.getCompoundPaddingTop(),
                this.getCompoundPaddingBottom() };
        this.drawing = true;
        int color = getCurrentTextColor();

        if (this.strokeColor != null) {
            Drawable background = getBackground();
            // Background and compound drawables are taken off for the outline pass so only the
            // text is drawn again; both are restored afterwards.
            setBackgroundDrawable(null);

            Drawable[] drawables = getCompoundDrawables();
            setCompoundDrawables(null, null, null, null);

            TextPaint paint = this.getPaint();

            // Clearing the shader makes the outline use the plain stroke color.
            paint.setShader(null);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(this.strokeJoin);
            paint.setStrokeMiter(this.strokeMiter);

            this.setTextColor(this.strokeColor);
            paint.setStrokeWidth(this.strokeWidth);

            // Second pass: draws the outline over the filled text from the first super.onDraw.
            super.onDraw(canvas);

            // Fill style and the original color are restored so the next frame's first pass draws
            // normal text.
            paint.setStyle(Paint.Style.FILL);

            this.setTextColor(color);

            this.setBackgroundDrawable(background);
            this.setCompoundDrawables(drawables[0], drawables[1], drawables[2],
                    drawables[3]);
        }
        this.drawing = false;
    }

    @Override
    public void postInvalidate() {
        if (drawing == false) {
            super.postInvalidate();
        }
    }

    @Override
    public void postInvalidate(int left, int top, int right, int bottom) {
        if (drawing == false) {
            super.postInvalidate(left, top, right, bottom);
        }
    }

    @Override
    public void requestLayout() {
        if (drawing == false) {
            super.requestLayout();
        }
    }
}
