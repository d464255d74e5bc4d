package com.ixnevan.games.songbai.phom.drag;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixnevan.games.songbai.phom.customviews.DragLayer;

/**
 * This class acts as an overlay view so that it can be dragged around the screen. It contains a bitmap which was
 * generated from the original item view being dragged.
 */
public final class DragView extends View {

    /**
     * Only this paint draws the bitmap; alpha is fixed at 255 in onDraw, so transparency comes
     * from the View's own alpha.
     */
    private Paint paint;
    private Bitmap bitmap;
    /**
     * We need to store this in order to know the correct location where the drag should begin at on every move event
     */
    private int offsetX;
    private int offsetY;
    private static float defaultScale = 1f;
    private DragLayer dragLayer = null;
    /**
     * Never changed in this class, so onDraw always draws the bitmap at 90% of its size.
     */
    private float scaleFactor = 0.9f;
    private Point lastPoint = null;
    private Rect hitRect = null;
    private boolean dragging = false;
    private Paint alphaPaint;

    public DragView(Context context, DragLayer dragLayer, Bitmap b, int originX, int originY, final int dimen, final int dimen2) {
        super(context);
        paint = new Paint();
        this.dragLayer = dragLayer;

        //scale the bitmap
        Matrix matrix = new Matrix();
        float plusExtend = 30;
        // Grows the source by 30 px in width, with the same factor for height. For example, dimen
        // 100 gives a ratio of 1.3 and a 130 px wide bitmap. dimen must be above zero, and dimen
        // and dimen2 must fit inside b, or createBitmap throws.
        float ratioScale = ((float)dimen + plusExtend) / dimen;
        matrix.setScale(ratioScale, ratioScale);
        bitmap = Bitmap.createBitmap(b, 0, 0, dimen, dimen2, matrix, true);

        // 15 is half of the 30 px added in width, applied to both offsets.
        this.offsetX = originX + 15;
        this.offsetY = originY + 15;

        // onMeasure ignores the spec and always reports the bitmap size, so UNSPECIFIED is enough.
        final int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

        // The bitmap may be scaled, we need to make sure our size is set to the scaled size
        measure(spec, spec);
        alphaPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    }

    public final int getBitmapWidth() {
        return bitmap.getWidth();
    }

    /**
     * Adds this view to the layer, so it must not already have a parent. Call it once per
     * DragView, and undo it with detachFromLayer.
     */
    public final void showAt(int x, int y) {
        dragLayer.addView(this);
        DragView.this.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(0, 0);
        params.width = bitmap.getWidth();
        params.height = bitmap.getHeight();
        setLayoutParams(params);
        // Translation only, with no relayout: the view's top-left sits at the touch point minus
        // the offset.
        setTranslationX(x - offsetX);
        setTranslationY(y - offsetY);
    }

    public final int getBitmapHeight() {
        return bitmap.getHeight();
    }

    final void moveTo(int x, int y) {
        setTranslationX(x - offsetX);
        setTranslationY(y - offsetY);
    }

    final void detachFromLayer() {

        // Does nothing when already detached, so repeated drag ends are harmless.
        if (getParent() != null) {
           Log.e("View","getParent() != null");
            DragView.this.setLayerType(View.LAYER_TYPE_NONE, null);
            dragLayer.removeView(DragView.this);
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        float scale = scaleFactor; //this is the difference in the scale between the item we're dragging and the placeholder
        // Shrinks around the centre. For example, w 130 at 0.9 draws 117 px wide, shifted by 6.5
        // px.
        if (scale < 0.999f)
        {
            float alphaMod = scale;
            float p = bitmap.getHeight();
            float w = bitmap.getWidth();
            canvas.translate((w - (w * alphaMod)) / 2.0f, (p - (p * alphaMod)) / 2.0f);
            canvas.scale(alphaMod, alphaMod); //scale the dragged view back down
        }
        paint.setAlpha(255);
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(bitmap.getWidth(), bitmap.getHeight());
    }

    @Override
    public final void setAlpha(float alpha) {
        super.setAlpha(alpha);
        // Maps 0..1 to 0..255. For example, 0.5 gives 127.
        alphaPaint.setAlpha((int) (255 * alpha));
        invalidate();
    }
}
