/*
 * Rebuilds the achievement pager from a JSON object keyed by id. The entry under profileKey goes
 * first, followed by every other entry whose id GameNames resolves to a game name. It then
 * refreshes the adapter, moves to the first page, shows the page indicator only when there is more
 * than one page, and hides the loading bar. It changes views, so it must run on the UI thread.
 */
package com.ixnevan.us.profile;

import android.view.View;

import com.ixnevan.games.GameNames;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

final class LoadProfilesTask
  implements Runnable
{
  final ProfilePanelNew panel;
  final String profileKey;
  final JSONObject profileData;
  
  LoadProfilesTask(ProfilePanelNew panel, String profileKey, JSONObject profileData)
  {
    this.panel = panel;
    this.profileKey = profileKey;
    this.profileData = profileData;
  }
  
  public final void run()
  {
    panel.achievementAdapter.clearItems();
    // An empty profileKey skips the leading entry, and every key then goes through the game-name
    // filter below.
    if (profileKey.length() > 0) {
      try
      {
        JSONObject userProfile = profileData.getJSONObject(profileKey);
        panel.achievementAdapter.addItem(new ProfileData(userProfile, profileKey));
      }
      catch (JSONException e)
      {
        e.printStackTrace();
      }
    }
    Iterator<String> jsonKeys = profileData.keys();
    while (jsonKeys.hasNext())
    {
      String key = (String)jsonKeys.next();
      // Skips the key already added first, so that entry is not listed twice.
      if (!key.equals(profileKey)) {
        try
        {
          JSONObject gameProfile = profileData.getJSONObject(key);
          ProfileData item = new ProfileData(gameProfile, key);
          // only entries that map to a known game are shown
          if (GameNames.getGameName(item.userId, panel.getContext()) != null) {
            panel.achievementAdapter.addItem(item);
          }
        }
        catch (JSONException e)
        {
          e.printStackTrace();
        }
      }
    }
    panel.achievementAdapter.notifyDataSetChanged();
    if (panel.achievementAdapter.getCount() > 0) {
      panel.achievementPager.setCurrentItem(0);
    }
    // With one page or none, the indicator is left as it was rather than hidden here.
    if (panel.achievementAdapter.getCount() > 1)
    {
      panel.indicator.setVisibility(View.VISIBLE);
      panel.indicator.setPageCount(panel.achievementAdapter.getCount());
    }
    panel.loadingBar.setVisibility(View.GONE);
  }
}
