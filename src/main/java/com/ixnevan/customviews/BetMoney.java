package com.ixnevan.customviews;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.mimeza.res.AttrIds;
import com.dewakartu.indo.R;
import com.ixnevan.object.BitmapLoader;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.NumberFormatUtils;

/**
 * View dùng để hiển thị tiền cược của mỗi người trên bàn chơi
 * 
 */
public class BetMoney extends TextView {
	private long amount = 0;
	/**
	 * Shared by every BetMoney and BetMoneyTotal. The first view to build it fixes its size, and
	 * later views reuse it whatever their own text size.
	 */
	public static Bitmap chipBitmap;

	/**
	 * View dùng để hiển thị tiền cược của mỗi người trên bàn chơi
	 */
	public BetMoney(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The attributes are obtained and recycled without any value being read.
		TypedArray a = context.obtainStyledAttributes(attrs,
				AttrIds.attrsSeven, 0, 0);
		a.recycle();
		initView();
		// amount is 0 here, so a new view starts hidden until a nonzero amount arrives.
		setAmount(amount);

	}

	/**
	 * View dùng để hiển thị tiền cược của mỗi người trên bàn chơi
	 */
	public BetMoney(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.obtainStyledAttributes(attrs,
				AttrIds.attrsSeven, defStyle, 0);
		a.recycle();
		initView();
		setAmount(amount);
	}

	/**
	 * View dùng để hiển thị tiền cược của mỗi người trên bàn chơi
	 */
	public BetMoney(Context context) {
		super(context);
		initView();
		setAmount(amount);
	}

	/**
	 * Khởi tạo view
	 */
	private void initView() {
		Resources r = getResources();
		setBackgroundResource(R.drawable.shape_betmoney_bg);
		setGravity(Gravity.CENTER);
		setPadding(0, 0, r.getDimensionPixelOffset(R.dimen.dimen8), 0);
		setCompoundDrawablePadding(r.getDimensionPixelOffset(R.dimen.dimen5));

		this.setTextColor(Color.WHITE);
		this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10 * DimensUtils.ratio);
		this.setTypeface(Typeface.DEFAULT, Typeface.BOLD);

		if (chipBitmap == null) {
			chipBitmap = BitmapLoader.getInstance().getOrDecodeResource(
					String.valueOf(R.drawable.icon_chip_black_s),
					R.drawable.icon_chip_black_s);
			int padding = r.getDimensionPixelOffset(R.dimen.dimen2);

			// Square icon whose side is the text size in pixels plus two dimen2 paddings. For
			// example, 20px text with 2px padding gives 24×24.
			chipBitmap = Bitmap.createScaledBitmap(chipBitmap, padding * 2
					+ (int) getTextSize(), padding * 2 + (int) getTextSize(),
					true);
		}
		setCompoundDrawablesWithIntrinsicBounds((new BitmapDrawable(r,
				chipBitmap)), null, null, null);
		((GradientDrawable) getBackground()).setCornerRadius(DimensUtils
				.scaleDp(getContext(), 6));
	}

	public final void setAmount(long amount) {
		this.amount = amount;
		this.setText(NumberFormatUtils.formatAbbreviated(this.amount));
		// INVISIBLE keeps the view's layout space, so neighbouring views do not shift when the
		// amount reaches zero.
		if (this.amount == 0) {
			setVisibility(INVISIBLE);
		} else {
			setVisibility(VISIBLE);
		}
	}
}
