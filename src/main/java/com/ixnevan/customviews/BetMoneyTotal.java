/*
 * Text view that shows a bet total with a chip icon on its left and hides itself whenever the
 * total is zero. Every constructor runs initView and then setTotal, so a new view starts
 * invisible; subclasses can override both initView and updateText to change the look and the text.
 * The chip bitmap is a static shared with BetMoney, decoded and scaled once by whichever view is
 * styled first.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.object.BitmapLoader;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.NumberFormatUtils;

/**
 * View dùng để hiển thị tiền cược của mỗi người trên bàn chơi
 * 
 * 
 */
public class BetMoneyTotal extends TextView {
	/**
	 * Protected so subclasses can read it in their own updateText.
	 */
	protected long total = 0;

	public BetMoneyTotal(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
		setTotal(total);

	}

	public BetMoneyTotal(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
		setTotal(total);
	}

	public BetMoneyTotal(Context context) {
		super(context);
		initView();
		setTotal(total);
	}

	/**
	 * Khởi tạo view
	 */
	protected void initView() {
		Resources r = getResources();
		setBackgroundResource(R.drawable.shape_betmoney_total_bg);
		setGravity(Gravity.CENTER);
		setPadding(0, 0, r.getDimensionPixelOffset(R.dimen.dimen8), 0);
		setCompoundDrawablePadding(r.getDimensionPixelOffset(R.dimen.dimen5));
		setTextColor(Color.WHITE);
		setTextSize(TypedValue.COMPLEX_UNIT_SP, 10 * DimensUtils.ratio);
		setTypeface(Typeface.DEFAULT, Typeface.BOLD);

		// One-time setup: later views reuse the bitmap as already scaled, even if their own text
		// size differs.
		if (BetMoney.chipBitmap == null) {
			BetMoney.chipBitmap = BitmapLoader.getInstance()
					.getOrDecodeResource(
							String.valueOf(R.drawable.icon_chip_black_s),
							R.drawable.icon_chip_black_s);
			int padding = r.getDimensionPixelOffset(R.dimen.dimen2);

			// The icon is square, two paddings plus the current text size in pixels; with dimen2
			// at 3 px and a 30 px text size it becomes 36 by 36.
			BetMoney.chipBitmap = Bitmap.createScaledBitmap(BetMoney.chipBitmap,
					padding * 2 + (int) getTextSize(), padding * 2
							+ (int) getTextSize(), true);
		}

		// Each view wraps the shared bitmap in its own BitmapDrawable. The cast that follows
		// assumes shape_betmoney_total_bg yields a GradientDrawable; any other drawable type
		// throws ClassCastException.
		setCompoundDrawablesWithIntrinsicBounds(
				(new BitmapDrawable(r, BetMoney.chipBitmap)), null, null, null);
		((GradientDrawable) getBackground()).setCornerRadius(DimensUtils
				.scaleDp(getContext(), 6));
	}

	/**
	 * Gán giá trị tiền cho View
	 */
	public void setTotal(long total) {
		this.total = total;
		updateText();
	}

	/**
	 * Cập nhật nội dung hiển thị của View
	 */
	protected void updateText() {
		// At zero the old text stays in place but hidden; it is only rewritten once a non-zero
		// total arrives.
		if (total == 0) {
			setVisibility(INVISIBLE);
		} else {
			setText(NumberFormatUtils.formatAbbreviated(total));
			setVisibility(VISIBLE);
		}
	}

	/**
	 * Lấy về giá trị tiền cược
	 */
	public final long getTotal() {
		return total;
	}
}
