/*
 * Shows one ProfileData's level and hand and money statistics in a panel fragment. newInstance
 * puts the data into the argument bundle under "data", and onCreate reads it back into the field.
 * onCreateView inflates the layout, looks up its views and fills them only when data is non-null.
 * onSaveInstanceState writes the same field out again under the same key. The views are filled
 * once, when they are created, so later changes to the field are not shown.
 */
package com.ixnevan.us.profile;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dewakartu.indo.R;

public final class AchievementFragment extends Fragment
{
  private ProfileData data;
  private TextView levelText;
  private TextView levelTitleText;
  private ProgressBar levelProgressBar;
  private TextView winHandsText;
  private TextView drawHandsText;
  private TextView loseHandsText;
  private TextView maxWinMoneyText;
  private TextView winMoneyText;
  
  /**
   * The data travels in the arguments bundle, which the framework keeps when it recreates the
   * fragment.
   */
  static AchievementFragment newInstance(ProfileData data)
  {
    final AchievementFragment f = new AchievementFragment();
    final Bundle args = new Bundle();
    args.putSerializable("data", data);
    f.setArguments(args);
    return f;
  }
  
  public final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Missing arguments leave data null, and onCreateView then shows the bare layout without
    // values.
    data = (getArguments() != null ? (ProfileData)getArguments().getSerializable("data") : null);
  }
  
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    final View root = inflater.inflate(R.layout.profile_achievement_panel, container, false);
    levelText = (TextView) root.findViewById(R.id.profile_level);
    levelTitleText = (TextView) root.findViewById(R.id.profile_level_title);
    levelProgressBar = (ProgressBar) root.findViewById(R.id.profile_levelprogress);
    winHandsText = (TextView) root.findViewById(R.id.profile_win_hands_txt);
    drawHandsText = (TextView) root.findViewById(R.id.profile_draw_hands_txt);
    loseHandsText = (TextView) root.findViewById(R.id.profile_lose_hands_txt);
    maxWinMoneyText = (TextView) root.findViewById(R.id.profile_max_win_money_txt);
    winMoneyText = (TextView) root.findViewById(R.id.profile_win_money_txt);
    if (data != null)
    {
      levelText.setText(data.level + "");
      levelProgressBar.setProgress(data.levelProgress);
      // Renders a grey "Level" followed by the profile's name in white.
      levelTitleText.setText(Html.fromHtml("<font color=\"#B3B3B3\">Level</font><font color=\"#FFFFFF\"> " + data.name + "</font>"));
      // Zero total hands takes this branch, which keeps the percentage below from dividing by
      // zero.
      if (data.totalHands == 0)  {
          winHandsText.setText("0");
      } else {
          // Integer percentage, truncated: 7 wins out of 9 hands shows "7/9(77%)", since 700/9 =
          // 77.
          winHandsText.setText(data.winHands + "/" + data.totalHands + "(" + data.winHands * 100 / data.totalHands + "%)");
      }
      drawHandsText.setText(data.drawHands + "");
      loseHandsText.setText(data.loseHands + "");
      maxWinMoneyText.setText(data.maxWinHandMoney);
      winMoneyText.setText(data.winLoseMoney);
    }
    return root;
  }
  
  public final void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    outState.putSerializable("data", data);
  }
}
