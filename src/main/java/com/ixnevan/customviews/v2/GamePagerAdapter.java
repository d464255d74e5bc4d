/*
 * Pages a flat list of game item views into a ViewPager, ten per page in two rows of five. Each
 * page is built on demand: its slice of items is moved into new row layouts. A short last page is
 * then topped up with invisible placeholder tiles, so every page keeps the same two-by-five grid.
 * Pages are keyed by their RelativeLayout root.
 */
package com.ixnevan.customviews.v2;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.utils.cache.ThemeBitmapCache;

import java.util.ArrayList;

final class GamePagerAdapter extends PagerAdapter {
	Context context;
	final ArrayList<View> pages = new ArrayList<View>();

	GamePagerAdapter(Context context, ArrayList<View> views) {
		this.context = context;
		// Copies the view references into this adapter's own list, so later changes to the
		// caller's list do not alter the pages.
		pages.addAll(views);
	}

	@Override
	public int getCount() {
		int pagesize = 10;
		// Rounds up: 23 views give 2 + 1 = 3 pages, 20 give 2, and an empty list gives 0.
		int size = pages.size() / pagesize + ((pages.size() % pagesize != 0) ? 1 : 0);
		return size;
	}

	@Override
	public boolean isViewFromObject(View view, Object obj) {
		// Keys are the page roots themselves, so identity comparison is enough.
		return view == (RelativeLayout) obj;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		RelativeLayout root = new RelativeLayout(context);
		LinearLayout mainLayout = new LinearLayout(context);
		mainLayout.setGravity(Gravity.CENTER);
		mainLayout.setOrientation(LinearLayout.VERTICAL);

		LinearLayout linearLayout = new LinearLayout(context);

		mainLayout.addView(linearLayout);

		// The slice starts at position * 10 and is cut short on the last page: with 23 views, page
		// 2 starts at 20 and takes 3.
		int start = position * 10;
		// Tracks the position within the current row, and the placeholder loop reuses it to find
		// where the first row ends.
		int row = 1;
		int numViews = 10;
		if (pages.size() - start < numViews) {
			numViews = pages.size() - start;
		}
		for (int i = 0; i < numViews; ++i) {
			// An item may still sit in a page built earlier; it is detached first, because a view
			// can have only one parent.
			if (pages.get(start + i).getParent() != null) {
				((ViewGroup) pages.get(start + i).getParent()).removeView(pages.get(start + i));
			}
			linearLayout.addView(pages.get(start + i));

			// The fifth item starts a second row with a top margin; the i + 1 < 10 test keeps the
			// tenth item from opening an empty third row.
			if ((i + 1) % 5 == 0 && i + 1 < 10) {
				row = 1;
				linearLayout = new LinearLayout(context);

				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.topMargin = (int) context.getResources().getDimension(R.dimen.dimen10);
				mainLayout.addView(linearLayout, layoutParams);
			} else {
				row++;
			}
		}

		// Empty Columns
		for (int i = 0; i < 10 - numViews; ++i) {
			View view = View.inflate(context, R.layout.view_one_game, null);

			ImageView im = (ImageView) view.findViewById(R.id.game_icon);
			ThemeBitmapCache cache = ThemeBitmapCache.getInstance();
			im.setImageBitmap(cache.loadResourceBitmap(Integer.toHexString(R.drawable.icon_maubinh), R.drawable.icon_maubinh));
			((TextView) view.findViewById(R.id.game_name)).setText("abc");

			// INVISIBLE keeps the placeholder's space, so short pages keep full-width rows; its
			// icon and text are never seen.
			view.setVisibility(View.INVISIBLE);

			linearLayout.addView(view);
			// Breaks to the second row when the first fills. Example with 3 items: row is 4
			// afterwards, so at i = 1 the sum 4 + 1 is divisible by 5 and 5 < 10 holds; row two
			// starts after 5 tiles, and the last 5 placeholders fill it.
			if ((row + i) % 5 == 0 && i + 1 + numViews < 10) {
				linearLayout = new LinearLayout(context);

				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				layoutParams.topMargin = (int) context.getResources().getDimension(R.dimen.dimen10);
				mainLayout.addView(linearLayout, layoutParams);
			}
		}

		// The grid is centred in a full-size root, and that root is also the key object returned
		// to the pager.
		root.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
		root.setGravity(Gravity.CENTER);
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rlp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		root.addView(mainLayout, rlp);

		((ViewPager) container).addView(root);
		return root;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((RelativeLayout) object);
	}
}
