/*
 * A horizontal LinearLayout with a 48dp avatar on the left and a column of name and cash on the
 * right, all built in code. setUserInfo fills the texts and takes the avatar from BitmapLoader,
 * passing an AvatarPanel observer that wraps this panel. toCircle crops a loaded bitmap to a round
 * shape. applyFont and setHighlighted only restyle views that are already built.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.object.BitmapLoader;
import com.ixnevan.object.TimedMessage;
import com.ixnevan.ui.MyApplication;
import com.ixnevan.utils.AppConfig;
import com.ixnevan.utils.NumberFormatUtils;

/**
 * The user's small profile header on the home and lobby screens: round avatar, name and cash.
 * A tap on it opens the profile (the screen sets the click listener).
 */
public class ProfilePanel extends LinearLayout {
	/**
	 * Package-private, unlike the text views, so code in this package such as AvatarPanel can
	 * reach it.
	 */
	ImageView avatarView;
	private TextView nameView;
	private TextView cashView;

	public ProfilePanel(Context context) {
		super(context);
		initViews();
	}

	public ProfilePanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	private void initViews() {
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		// 48dp in pixels; at density 3 that is 144px, and the text padding below is a sixth of it,
		// 24px.
		int size = (int) (48 * getResources().getDisplayMetrics().density);
		avatarView = new ImageView(getContext());
		avatarView.setImageResource(R.drawable.avatar2014_male);
		addView(avatarView, new LayoutParams(size, size));
		LinearLayout texts = new LinearLayout(getContext());
		texts.setOrientation(VERTICAL);
		int padding = size / 6;
		texts.setPadding(padding, 0, padding, 0);
		nameView = new TextView(getContext());
		nameView.setTextColor(Color.WHITE);
		nameView.setSingleLine(true);
		cashView = new TextView(getContext());
		cashView.setTextColor(Color.YELLOW);
		cashView.setSingleLine(true);
		texts.addView(nameView);
		texts.addView(cashView);
		addView(texts, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Shows the user (message = name, time = cash, extra = avatar URL). The avatar is loaded in the
	 * background when it is not cached yet.
	 */
	public final void setUserInfo(TimedMessage user) {
		// A null user changes nothing, so the previous values stay on screen.
		if (user == null) {
			return;
		}
		// Only the name is masked; the cash is still shown.
		nameView.setText(AppConfig.hidePlayerInfo ? "*****" : user.message);
		cashView.setText(NumberFormatUtils.formatCompact(user.time));
		// With no avatar URL, fetch is not called and the current avatar stays.
		if (user.extra != null && user.extra.length() > 0) {
			Bitmap avatar = BitmapLoader.getInstance().fetch(new AvatarPanel(this), user.extra);
			// A null result leaves the current image in place; only a bitmap returned at once is
			// cropped and shown here.
			if (avatar != null) {
				avatarView.setImageBitmap(toCircle(avatar));
			}
		}
	}

	public final void setHighlighted(boolean highlighted) {
		setSelected(highlighted);
		// When not highlighted, the panel is drawn at 80% opacity.
		setAlpha(highlighted ? 1f : 0.8f);
	}

	public final void applyFont() {
		// Each font is applied only when it has been loaded, otherwise the view keeps its default
		// typeface.
		if (MyApplication.boldFont != null) {
			nameView.setTypeface(MyApplication.boldFont);
		}
		if (MyApplication.regularFont != null) {
			cashView.setTypeface(MyApplication.regularFont);
		}
	}

	/**
	 * Crops a bitmap to the circle inscribed in its centre square.
	 */
	public static Bitmap toCircle(Bitmap bitmap) {
		// The crop is a centred square of the shorter side; for a 200x120 bitmap, size is 120,
		// left is 40 and top is 0.
		int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
		Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
		// The circle is drawn first. With SRC_IN, the bitmap then keeps only the pixels where the
		// circle already is, and everything outside stays transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		int left = (bitmap.getWidth() - size) / 2;
		int top = (bitmap.getHeight() - size) / 2;
		canvas.drawBitmap(bitmap, new Rect(left, top, left + size, top + size), new Rect(0, 0, size, size), paint);
		return output;
	}
}
