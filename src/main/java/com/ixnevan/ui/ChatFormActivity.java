/*
 * A chat screen that replays a serialized chat history and an optional incoming message into a
 * text console, lets the user type a reply, and returns that reply to the caller as the activity
 * result. onCreate binds the views, gives the editor and send-button listeners this activity,
 * pre-fills the input, and registers a receiver for new chat broadcasts. onDestroy unregisters the
 * receiver under the same condition used to register it.
 */
package com.ixnevan.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.EditTextWithClear;
import com.ixnevan.object.ChatHistory;
import com.ixnevan.object.ChatMessage2;
import com.ixnevan.utils.Logger;

import java.util.ArrayList;

public class ChatFormActivity extends Activity {
	private TextView console;
	EditTextWithClear messageInput;
	private Button sendButton;

	private BroadcastReceiver receiver = new ChatMessageReceiver(this);
		
	/**
	 * 
	 * Append message text view.  
	 */
	final void logToConsole(ChatMessage2 msg) {
		if(msg == null) { 
			Logger.logTagged("ChatFormActivity_DUYNT", "logToChatConsole: message is null");
		} else {
			String username, bkgColor; 
			// Type 0 labels the line with the sender in yellow, type 1 uses a fixed console label
			// in white, and any other type gets an empty name and an empty color attribute.
			switch(msg.type) {
			case 0:
				username = msg.sender;
				bkgColor = "#ffff00"; 
				break;
			case 1:
				username = "console:";
				bkgColor = "#ffffff";
				break;
			default:
				username = "";
				bkgColor = "";
				break;
			}
			
			// Each entry starts with a line break, so even the first message is preceded by a
			// blank line.
			console.append(Html.fromHtml("<br /><font color=\"" + bkgColor + "\">" 
								+ username + ": "
							+ "</font><font color=\"#FFFFFF\">" 
								+ msg.text 
							+ "</font>"));
		}
	}

	/**
	 * Returns the typed message as the result (or cancels when it is empty) and closes the form.
	 */
	static void sendMessage(ChatFormActivity activity) {
		String message = activity.messageInput.getText().toString().trim();
		// Because the text is trimmed first, whitespace-only input counts as empty and returns
		// RESULT_CANCELED.
		if (!message.equals("")) {
			Intent intent = new Intent();
			intent.putExtra("com.ixnevan8.chatform.send_message", message);
			activity.setResult(RESULT_OK, intent);
		} else {
			activity.setResult(RESULT_CANCELED);
		}
		activity.finish();
		activity.overridePendingTransition(0, R.anim.push_bottom_out);
	}
	
	@Override
	public void finish() {
		super.finish();
		// Any path that calls finish slides this form out toward the bottom, with no entry
		// animation for the screen beneath.
		overridePendingTransition(0, R.anim.push_bottom_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.base_chatform);
		
		console = (TextView) findViewById(R.id.chatform_console);
		messageInput = (EditTextWithClear) findViewById(R.id.chatform_message);
		sendButton = (Button)findViewById(R.id.chatform_send);

		messageInput.setImeActionNext();
		messageInput.setOnEditorActionListener(new EditorActionSendListener(this));			
		
		sendButton.setOnClickListener(new SendClickListener2(this));			
		
		Bundle extras = getIntent().getExtras();
		
		if(extras != null) {
			if(extras.containsKey("com.ixnevan8.chatform.all_message")) {
				// The cast assumes the extra is a ChatHistory, and data is dereferenced without a
				// null check.
				ChatHistory data = (ChatHistory) extras.getSerializable("com.ixnevan8.chatform.all_message");
				ArrayList<ChatMessage2> messages = data.messages;
				
				if(messages == null) {
					Logger.logTagged("ChatFormActivity_DUYNT", "logToChatConsole: messages null");
				} else {
					int size = messages.size();
					for(int i=0;i<size;i++) {
						logToConsole(messages.get(i));
					}
					
					final ScrollView scroll = (ScrollView)findViewById(R.id.scrollview);
					// Posting defers the scroll until the appended text has been laid out, so the
					// scroll height is final.
					scroll.post(new ScrollToBottomRunnable(this, scroll));
				}
			}
			
			if(extras.containsKey("com.ixnevan8.chatform.receive")) {
				logToConsole((ChatMessage2)extras.getSerializable("com.ixnevan8.chatform.receive"));
			}
			
			if(extras.containsKey("com.ixnevan8.chatform.pretext")) {
				messageInput.setText(extras.getString("com.ixnevan8.chatform.pretext"));
			}
			
			// The receiver is registered only inside this block, which is why onDestroy repeats
			// the extras check before unregistering.
			registerReceiver(receiver, new IntentFilter("com.ixnevan8.chatform.action.receive_chat_message"));
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The receiver is registered only when the intent carries extras.
		if (getIntent().getExtras() != null) {
			unregisterReceiver(receiver);
		}
	}
}
