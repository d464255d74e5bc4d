/*
 * Feeds the profile's achievement ViewPager with one AchievementFragment per ProfileData entry, in
 * the order they were added. Callers change the list with addItem and clearItems, then call
 * notifyDataSetChanged. Because every page reports itself as changed, the pager rebuilds its
 * fragments each time.
 */
package com.ixnevan.us.profile;

import android.support.v4.app.Fragment;

import java.util.ArrayList;

/**
 * Adapter for viewpager listing fragment with individual achievenments
 */
public final class AchievementPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
	
	/** Items of this pager adapter */
	private ArrayList<ProfileData>	items;
	
	
	/**
	 * Constructor for viewpager
	 * @param fm - fragment manager
	 */
	public AchievementPagerAdapter(android.support.v4.app.FragmentManager fm) {
		super(fm);
		items = new ArrayList<ProfileData>();
	}
	
	
	@Override
	public Fragment getItem(int position) {
		// A new fragment is created for each request; it does not cache fragments by position.
		return AchievementFragment.newInstance(items.get(position));
	}
	
	
	/**
	 * Add item to adapter
	 * @param adata - achievement
	 */
	public void addItem(ProfileData adata) {
		items.add(adata);
	}
	
	
	@Override
	public int getCount() {
		// Drives the page count; after clearItems the pager shows nothing until items are added.
		return items.size();
	}
	
	
	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE
		return -2;
	}
	
	
	/**
	 * Clears all loaded items
	 */
	public void clearItems() {
		items.clear();
	}
	
}
