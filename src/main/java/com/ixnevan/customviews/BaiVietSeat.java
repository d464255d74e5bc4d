/*
 * Seat view that switches its name label between a localized ready message and the player's name,
 * and routes observer registration to the inherited progress view. Dealer state, read through
 * isActive2, decides whether setRevealed may touch the label, while setSelectedState sets that
 * dealer state itself before writing the name.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;

import com.dewakartu.indo.R;
import com.ixnevan.utils.AppConfig;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.LocalizedText;

import java.util.Observer;

public class BaiVietSeat extends SeatGeneral {

	public boolean selected = false;
	public boolean flagged = false;

	public BaiVietSeat(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public BaiVietSeat(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaiVietSeat(Context context) {
		super(context);
	}

	public void reset() throws GameException {

	}

	/**
	 * Reports the inherited dealer flag, not the selected field.
	 */
	public boolean isActive2() {
		return isDealer;
	}

	public boolean isReady() {
		return false;
	}

	public void onStateChanged(boolean enabled, boolean show_pass) {
		
	}

	/**
	 * The flag is stored even for the dealer seat, but the label is then left alone. Otherwise
	 * true shows the localized ready string in yellow, and false shows the name in white, or five
	 * asterisks when AppConfig.maskPlayerName is set.
	 */
	public final void setRevealed(boolean reveal) {
		selected = reveal;
		if (isActive2()) {
			return;
		} else {
			if (reveal) {
				nameView.setText(Html
						.fromHtml("<font color=\"#ffff00\">"
								+ LocalizedText
										.getLocalizedString(getContext(),
												R.string.gamecontrol_tienlen_sansang)
								+ "</font>"));
			} else {
				if (AppConfig.maskPlayerName) {
					nameView.setText(Html
							.fromHtml("<font color=\"#ffffff\">*****</font>"));
				} else {
					nameView.setText(Html
							.fromHtml("<font color=\"#ffffff\">"
									+ playerInfo.message + "</font>"));
				}
			}
		}
	}

	/**
	 * Observers attach to progressView rather than to the seat itself, so they follow that view's
	 * notifications.
	 */
	@Override
	public void addObserver(Observer observer) {
		progressView.addObserver(observer);
	}

	@Override
	public void removeObserver(Observer observer) {
		progressView.removeObserver(observer);
	}

	/**
	 * Passing false only updates the dealer state; the selected field and the label keep their
	 * current values.
	 */
	public final void setSelectedState(boolean selected) {
		setDealer(selected);
		if (selected) {
			this.selected = true;
			if (AppConfig.maskPlayerName) {
				nameView.setText(Html
						.fromHtml("<font color=\"#ffffff\">*****</font>"));
			} else {
				nameView.setText(Html.fromHtml("<font color=\"#ffffff\">"
						+ playerInfo.message + "</font>"));
			}
		}
	}
}
