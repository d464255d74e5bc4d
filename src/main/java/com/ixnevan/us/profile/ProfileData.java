/*
 * Parses one profile's name, level and achievement statistics from JSON into serializable fields,
 * so the result can travel in a Bundle. Each of the three groups is read in its own try block. A
 * missing or bad field stops only its own group, leaving the defaults or any values set before the
 * failure.
 */
package com.ixnevan.us.profile;

import java.io.Serializable;
import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

import com.ixnevan.utils.LocalizedText;

public final class ProfileData
  implements Serializable
{
  public String userId = "";
  public String name = "";
  public int level = 1;
  public int levelProgress = 0;
  public int winHands = 0;
  public int drawHands = 0;
  public int loseHands = 0;
  public int totalHands = 0;
  public String winLoseMoney = "";
  public String maxWinHandMoney = "";
  
  public ProfileData(JSONObject data, String gameId)
  {
    // The entry's key, not a value from the JSON, becomes userId.
    userId = gameId;
    try
    {
      name = LocalizedText.replaceBrand(data.getString("name"));
    }
    catch (JSONException e) {}
    try
    {
      JSONObject levelData = data.getJSONObject("level");
      level = levelData.getInt("level");
      // Percentage of max_exp reached; for example, 30 of 120 gives 3000/120 = 25. A max_exp of 0
      // throws ArithmeticException, which is caught below; levelProgress stays 0 while level is
      // already set.
      levelProgress = ((int)(levelData.getLong("exp") * 100L / levelData.getLong("max_exp")));
    }
    catch (JSONException e) {}catch (Exception e) {}
    try
    {
      JSONObject achievement = data.getJSONObject("achievement");
      winHands = achievement.getInt("win_hands");
      drawHands = achievement.getInt("draw_hands");
      totalHands = achievement.getInt("total_hands");
      // Derived rather than read; for example, 10 total hands with 4 wins and 1 draw gives 5
      // losses.
      loseHands = (totalHands - winHands - drawHands);
      DecimalFormat formatter = new DecimalFormat("###,###");
      maxWinHandMoney = formatter.format(achievement.getLong("max_win_hand_money"));
      winLoseMoney = formatter.format(achievement.getLong("win_lose_money"));
    }
    catch (JSONException e) {}catch (Exception e) {}
  }
}
