/*
 * Routes a clicked URL. Addresses under the cmd host become a Command whose JSON payload starts
 * the lobby activity for a game. Other http or https addresses open in the in-app forum screen or,
 * when tagged, in the external browser, and any other scheme goes straight to a browsable view
 * intent.
 */
package com.ixnevan.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ixnevan.net.request.GameRequest;
import com.ixnevan.object.ActivityEntry;
import com.ixnevan.ui.ForumActivity;
import com.ixnevan.ui.LobbyActivity_v2;

import org.json.JSONException;
import org.json.JSONObject;

public final class UrlOpener {
	
	/**
	 * Must be an Activity for the http branches, which cast it to call startActivityForResult.
	 */
	private Context context;
	
	public UrlOpener(Context context) {
		this.context = context;	
	}
	
	public final void handleUrl(String url) {
		
		Command commandInfo = null;
		
		// The prefix lengths 11 and 12 cut exactly the scheme plus "cmd/", leaving the command
		// text.
		if (url.startsWith("http://cmd/")) {
			commandInfo = new Command(url.substring(11));
		}
		else if (url.startsWith("https://cmd/")) {
			commandInfo = new Command(url.substring(12));
		}
		
		if(commandInfo == null){
			if(url.startsWith("http://") || url.startsWith("https://")){
				// The forum tag is cut off before the URL is passed on, and the forum flag is set
				// to true.
				if(url.endsWith("#forumrajakartu")){
					url = url.substring(0, url.indexOf("#forumrajakartu"));
					Intent i = new Intent(context, ForumActivity.class);
					i.putExtra("com.ixnevan.us.forum_flag", true);
					i.putExtra("com.ixnevan.us.web_url", url);
					((Activity) context).startActivityForResult(i, 1001);

				}else if(url.endsWith("#outlink")){
					// The outlink tag stays on the URL; a failure to start the browser is only
					// printed.
					try {
						Intent i =  new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						i.addCategory(Intent.CATEGORY_BROWSABLE);
						context.startActivity(i);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}else{
					Intent i = new Intent(context, ForumActivity.class);
					i.putExtra("com.ixnevan.us.forum_flag", false);
					i.putExtra("com.ixnevan.us.web_url", url);
					((Activity) context).startActivityForResult(i, 1001);
				}

			}
			else{
				try {
					Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					i.addCategory(Intent.CATEGORY_BROWSABLE);
					context.startActivity(i);					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
		}
		else {
			try {
				// The payload must be a JSON object with gameid and game_title strings; a missing
				// field is printed and no activity starts.
				JSONObject json = new JSONObject(commandInfo.payload);
				
				Class<? extends Activity> cls = LobbyActivity_v2.class;
				ActivityEntry ae = new ActivityEntry(cls, json.getString("gameid"),
						json.getString("game_title"), -1);

				Intent intent = new Intent(context, ae.getActivityClass());
				GameRequest.escapeUnicode(ae.getLabel());
				intent.putExtra("com.iwin.homegalleryitem.id", ae);
				context.startActivity(intent);
							
			}
			catch (JSONException e) {
				e.printStackTrace();
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	 
	
}
