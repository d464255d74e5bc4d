/*
 * Writes an amount into the panel's chip text with grouping separators; for example, 1234567
 * becomes "1,234,567" in a locale that groups with commas. A value of -1 clears the text instead.
 */
package com.ixnevan.us.profile;

import java.text.DecimalFormat;

final class MoneyTextUpdater
  implements Runnable
{
  final ProfilePanelNew panel;
  final long amount;
  
  MoneyTextUpdater(ProfilePanelNew panel, long amount)
  {
    this.panel = panel;
    this.amount = amount;
  }
  
  public final void run()
  {
    // -1 means no amount to show
    if (amount != -1L)
    {
      DecimalFormat formatter = new DecimalFormat("###,###");
      String formatted = formatter.format(amount);
      panel.chipSilverText.setText(formatted);
    }
    else
    {
      panel.chipSilverText.setText("");
    }
  }
}
