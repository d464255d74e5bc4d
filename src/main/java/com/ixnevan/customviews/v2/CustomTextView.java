/*
 * Draws a short string of digits, signs, suffix letters and separators by copying each character's
 * region from a bitmap atlas instead of using a font. The two atlases and the
 * character-to-rectangle map are static: the first instance loads them and all later instances
 * share them. Each glyph is scaled to digitHeight while keeping its proportions. onMeasure and
 * onDraw use the same width formula, so the measured width matches the drawn one. normalAtlas
 * picks the normal or the alternative atlas at each draw.
 */
package com.ixnevan.customviews.v2;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.mimeza.res.AttrIds;
import com.dewakartu.indo.R;

import java.util.HashMap;

public class CustomTextView extends View {
  private Rect charRect;
  private int digitHeight;
  /**
   * Source rectangle for each drawable character; text may only use these keys, since every
   * character is looked up here when measuring and drawing.
   */
  private static HashMap<Character, Rect> charBounds;
  private Bitmap currentAtlas;
  /**
   * Regions in both atlases are computed from this bitmap's height.
   */
  private static Bitmap atlas;
  private static Bitmap loseAtlas;
  private Rect destRect;
  private int atlasHeight;
  private boolean normalAtlas;
  private Paint paint;
  private String text = "";

  public CustomTextView(Context context) {
    super(context);
    initResources();
  }

  public CustomTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initResources();
    TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, AttrIds.attrsTwo, 0, 0);
    try {
      this.text = attributes.getString(0);
      // An absent height attribute gives 0, replacing the atlas-height default set in
      // initResources.
      this.digitHeight = attributes.getDimensionPixelSize(1, 0);
      this.normalAtlas = attributes.getBoolean(3, true);
    } finally {
      attributes.recycle();
    }
  }

  public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initResources();
    TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, AttrIds.attrsTwo, 0, 0);
    try {
      this.text = attributes.getString(0);
      this.digitHeight = attributes.getDimensionPixelSize(1, 0);
      this.normalAtlas = attributes.getBoolean(3, true);
    } finally {
      attributes.recycle();
    }

  }

  // Loads the shared glyph atlases once and maps each character to its region in them.
  private void initResources() {
    Resources resources = getResources();
    if ((atlas == null) || (atlas == null)){
      atlas = BitmapFactory.decodeResource(resources, R.drawable.number_atlas);
      loseAtlas = BitmapFactory.decodeResource(resources, R.drawable.number_lose_atlas);
      int height = atlas.getHeight();
      // Offsets are written against a 44-pixel height and scaled by the real height, so an
      // 88-pixel atlas doubles every edge and '0' spans 118 to 174.
      float scale = height / 44.0F;
      charBounds = new HashMap<>();
      charBounds.put('+', new Rect(0, 0, (int)(scale * 28.0F), height));
      charBounds.put(' ', new Rect((int)(scale * 27.0F), 0, (int)(scale * 33.0F), height));
      charBounds.put('-', new Rect((int)(scale * 32.0F), 0, (int)(scale * 52.0F), height));
      charBounds.put('0', new Rect((int)(scale * 59.0F), 0, (int)(scale * 87.0F), height));
      charBounds.put('1', new Rect((int)(scale * 95.0F), 0, (int)(scale * 114.0F), height));
      charBounds.put('2', new Rect((int)(scale * 127.0F), 0, (int)(scale * 151.0F), height));
      charBounds.put('3', new Rect((int)(scale * 158.0F), 0, (int)(scale * 184.0F), height));
      charBounds.put('4', new Rect((int)(scale * 190.0F), 0, (int)(scale * 218.0F), height));
      charBounds.put('5', new Rect((int)(scale * 224.0F), 0, (int)(scale * 251.0F), height));
      charBounds.put('6', new Rect((int)(scale * 257.0F), 0, (int)(scale * 284.0F), height));
      charBounds.put('7', new Rect((int)(scale * 288.0F), 0, (int)(scale * 316.0F), height));
      charBounds.put('8', new Rect((int)(scale * 322.0F), 0, (int)(scale * 350.0F), height));
      charBounds.put('9', new Rect((int)(scale * 355.0F), 0, (int)(scale * 382.0F), height));
      charBounds.put('k', new Rect((int)(scale * 390.0F), 0, (int)(scale * 418.0F), height));
      charBounds.put('m', new Rect((int)(scale * 424.0F), 0, (int)(scale * 462.0F), height));
      charBounds.put('b', new Rect((int)(scale * 470.0F), 0, (int)(scale * 498.0F), height));
      // Upper- and lower-case letters share the same regions.
      charBounds.put('K', new Rect((int)(scale * 390.0F), 0, (int)(scale * 418.0F), height));
      charBounds.put('M', new Rect((int)(scale * 424.0F), 0, (int)(scale * 462.0F), height));
      charBounds.put('B', new Rect((int)(scale * 470.0F), 0, (int)(scale * 498.0F), height));
      charBounds.put(';', new Rect((int)(scale * 505.0F), 0, (int)(scale * 518.0F), height));
      charBounds.put('.', new Rect((int)(scale * 526.0F), 0, (int)(scale * 538.0F), height));
      charBounds.put(',', new Rect((int)(scale * 546.0F), 0, (int)(scale * 559.0F), height));
    }
    this.currentAtlas = atlas;
    this.atlasHeight = this.currentAtlas.getHeight();
    // These defaults are set on every construction; the attribute constructors overwrite them
    // afterwards.
    this.text = "";
    this.digitHeight = this.atlasHeight;
    this.normalAtlas = true;
    this.paint = new Paint();
    this.destRect = new Rect();
    this.paint.setColor(-16777216);
    this.paint.setAntiAlias(true);
  }

  /**
   * Takes effect at the next measure and draw; it requests neither.
   */
  public final void setDigitHeight(int height){
    this.digitHeight = height;
  }

  public final void setText(String text, boolean normal){
    this.text = text;
    this.normalAtlas = normal;
    // Width depends on the text, so a new layout pass is needed; the new text is drawn even when
    // the width stays the same.
    requestLayout();
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas){
    super.onDraw(canvas);
    // Chosen at each draw so the flag from setText applies; the lose atlas is sampled with
    // rectangles and an atlasHeight taken from the normal atlas.
    this.currentAtlas = (this.normalAtlas ? atlas : loseAtlas);
    if ((this.text != null) && (!this.text.equals(""))){
      int left = getPaddingLeft();
      int top = getPaddingTop();
      for (int index = 0; index < this.text.length(); index++){
        char character = this.text.charAt(index);
        this.charRect = charBounds.get(character);
        // Integer scaling: a 56-pixel source glyph with atlas height 88 and digitHeight 44 is
        // drawn 28 pixels wide, and each glyph starts where the previous one ended.
        int width = this.charRect.width() * this.digitHeight / this.atlasHeight;
        this.destRect.set(left, top, left + width, top + this.digitHeight);
        left += width;
        canvas.drawBitmap(this.currentAtlas, this.charRect, this.destRect, this.paint);
      }
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
    int totalWidth = 0;
    for (int index = 0; this.text != null && index < this.text.length(); index++){
      char character = this.text.charAt(index);
      this.charRect = charBounds.get(character);
      // Same formula as onDraw, so the sum equals the drawn width; with null or empty text only
      // the padding remains.
      totalWidth += this.charRect.width() * this.digitHeight / this.atlasHeight;
    }
    int width = getPaddingLeft() + totalWidth + getPaddingRight();
    int height = this.digitHeight + getPaddingTop() + getPaddingBottom();
    super.onMeasure(width, height);
    // The size is set directly rather than resolved against the parent's specs, so the view always
    // takes its content size.
    setMeasuredDimension(width, height);
  }
}
