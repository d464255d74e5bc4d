/*
 * Shows the VIP point explanation as a toast placed just above the panel's about text.
 */
package com.ixnevan.us.profile;

import android.view.View;
import android.widget.Toast;

import com.dewakartu.indo.R;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.LocalizedText;

final class VipPointToastClickListener
  implements View.OnClickListener
{
  final ProfilePanelNew panel;
  
  VipPointToastClickListener(ProfilePanelNew panel)
  {
    this.panel = panel;
  }
  
  public final void onClick(View v)
  {
    final int[] location = new int[2];
    
    // Fills location with screen coordinates: location[0] is x and location[1] is y.
    panel.vipPointAboutText.getLocationOnScreen(location);
    Toast toast = Toast.makeText(panel.getContext(), LocalizedText.getLocalizedString(panel.getContext(), R.string.vip_point_explain), 2000);
    // show the explanation just above the tapped view
    toast.setGravity(51, location[0], location[1] - DimensUtils.dpToPx(panel.getContext(), 40));
    toast.show();
  }
}
