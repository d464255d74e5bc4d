/*
 * Opens the service-category picker for a payment, either as the Easy2PayScreen activity or as a
 * ChoiceDialog, depending on the owner's useScreen flag. Each vector element is a String array
 * whose entries 0, 1 and 2 are split into three parallel arrays for the intent extras. The ids
 * array carries the ptx transaction id at index 0 and the user id at index 1.
 */
package com.android.easy2pay;

import android.app.Activity;
import android.content.Intent;

import java.util.Vector;

final class PaymentLauncher implements Runnable
{	private final Vector serviceCats;
	private final String[] ids;
	final CancelCallback owner;
	
	PaymentLauncher(CancelCallback mainActivity, Vector v, String[] transactionIds)
	{	owner = mainActivity;// constructor
		serviceCats = v;
		ids = transactionIds;
	}
	
	@Override
	public final void run()
	{
		if(owner.useScreen)
		{
Easy2PayScreen e = new Easy2PayScreen();
// The owner is set statically before startActivity because an intent extra cannot hold this
// object.
Easy2PayScreen.setOwner(owner);
Intent i = new Intent(owner.context, e.getClass());
			i.putExtra("title", (String) owner.info.get("title"));
			i.putExtra("desc", (String) owner.info.get("description"));
			
			String dp[], sc[], c[];
			
			dp = new String[serviceCats.size()];
			sc = new String[serviceCats.size()];
			c = new String[serviceCats.size()];
			// Row m of the vector fills slot m of all three arrays, keeping them aligned by index.
			for(int m = 0; m < serviceCats.size(); m++)
			{	String r[] = (String[]) serviceCats.elementAt(m);
				dp[m] = r[0];
				sc[m] = r[1];
				c[m] = r[2];
			}
			i.putExtra("pids", dp);
			i.putExtra("pdescs", sc);
			i.putExtra("scodes", c);
			i.putExtra("ptxid", ids[0]);
			i.putExtra("userid", ids[1]);
			i.putExtra("langId", ""+owner.langId);
			
			((Activity)owner.context).startActivity(i);
		}
		else new ChoiceDialog(
			owner.context, 
			(String) owner.info.get("title"), 
			(String) owner.info.get("description"), 
			serviceCats, 
			ids[0], ids[1], owner, owner.langId).show();
	}//run
}
