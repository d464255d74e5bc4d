/*
 * Switches the provider screen to another tab. It clears the current pages, shows a loading
 * message, moves the selected styling to the new tab, and then requests the list for that tab's
 * key.
 */
package com.ixnevan.ui;

import android.view.View;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.object.SimpleProduct;
import com.elbelor.sdk.ap;

final class ProviderTabClickListener implements View.OnClickListener {
	final int index;
	final BuyChipSelectCardProviderActivity activity;

	ProviderTabClickListener(BuyChipSelectCardProviderActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public final void onClick(View v) {
		// Tapping the tab that is already selected does nothing.
		if (index != activity.selectedTab) {
			// A tab keyed "-1" only shows a toast and returns before any view or selection
			// changes.
			if (activity.tabs.get(index).first.equals("-1")) {
				activity.showToast(activity.getString(R.string.general_coming_soon));
				return;
			}
			if (activity.pageAdapter != null) {
				activity.viewPager.removeAllViews();
				activity.pageAdapter.clearAdapters();
				activity.pageAdapter.notifyDataSetChanged();
			}
			activity.progressBar.setVisibility(View.VISIBLE);
			activity.messageView.setVisibility(View.VISIBLE);
			activity.messageView.setText(activity.getString(R.string.buychip_loading));
			// The old tab is looked up before selectedTab is reassigned below.
			TextView tv = (TextView) activity.tabLayout.findViewById(activity.tabIds[activity.selectedTab]);
			tv.setSelected(false);
			// ARGB colours: half-transparent white for the tab being left, while the new tab gets
			// opaque white.
			tv.setTextColor(0x80ffffff);
			tv = (TextView) activity.tabLayout.findViewById(activity.tabIds[activity.selectedTab = index]);
			tv.setSelected(true);
			// re-adding the selected tab puts it last so it draws above its neighbours
			activity.tabLayout.removeView(tv);
			activity.tabLayout.addView(tv);
			tv.setTextColor(0xFFFFFFFF);
			tv.bringToFront();
			if (activity.tabs.get(activity.selectedTab).first.equals("1")) {
				// Any exception from this call is swallowed, so the method request still runs.
				try {
					ap.e().a("OUT GAME", "Payment", "Listing BuyKoin");
				} catch (Exception e) {}
				activity.requestPurchaseMethod();
			} else if (activity.tabs.get(activity.selectedTab).first.equals("99")) {
				try {
					ap.e().a("OUT GAME", "Payment", "Listing GarudaPoint");
				} catch (Exception e) {}
				activity.requestPurchaseMethodAlt();
			} else {
				// Any other key uses a fixed method with value 2 and requests the quantity for
				// page 0.
				activity.selectedMethod = new SimpleProduct("GOOGLE_BILLING",
						2, "GOOGLE");
				activity.requestPurchaseQuantity(activity.selectedMethod, 0);
				try {
					ap.e().a("OUT GAME", "Payment", "Listing GooglePlay");
				} catch (Exception e) {}
			}
		}
	}
}
