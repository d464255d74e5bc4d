/*
 * Shared base for the pre-login screens. Dialog and toast requests made from any thread reach the
 * UI thread, through runOnUiThread for the loading and message dialogs and through the activity's
 * handler for errors and confirmations. The builders record the last error or confirm dialog in
 * currentDialog, so closeDialogs can dismiss it together with the loading, message and help
 * dialogs. showHelp builds the whole help dialog in code on every call, and the handle methods
 * turn server replies into a toast, the question dialog or saved configuration.
 */
package com.ixnevan.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.ButtonSpinner;
import com.ixnevan.customviews.CustomDialogBuilder;
import com.ixnevan.customviews.LoadingDialog;
import com.ixnevan.customviews.ProgressBarChipSilver;
import com.ixnevan.net.callback.ObjectPacket;
import com.ixnevan.net.request.NotificationHandler;
import com.ixnevan.object.StringPair;
import com.ixnevan.ui.adapters.HelpGuideAdapter;
import com.ixnevan.utils.AppConfig;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.LocalizedText;
import com.ixnevan.utils.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the screens shown before the user is logged in (loading, login home, login). Loading and
 * message dialogs, error dialogs and toasts, its own four-tab help and the question dialog.
 */
public abstract class BaseActivityBeforeLogin extends BaseActivity {
	/** Created with the activity, so posted work runs on the UI thread. */
	Handler handler = new Handler();
	/** Message dialog of showLoadingMessage; closed whenever the loading dialog shows. */
	LoadingDialog messageDialog;
	/** Last dialog made by createNetworkDialog / createConfirmDialog, cleared when it closes. */
	Dialog currentDialog;

	{
		// Before login only the server-config push (type 5) matters to these screens.
		pushCallback = new ServerMessageListener(this);
	}

	/**
	 * runOnUiThread runs the runnable at once when already on the UI thread and posts it
	 * otherwise, so a call from the UI thread has changed the dialog by the time it returns.
	 */
	public void setLoading(boolean loading) {
		runOnUiThread(new LoadingDialogRunnable2(this, loading));
	}

	public void showLoadingMessage(String message) {
		runOnUiThread(new ProgressDialogRunnable2(this, message));
	}

	/** Error in a dialog with a close button. */
	public void showError(String message) {
		// handler.post always queues, even on the UI thread, so the dialog appears only after the
		// current message finishes; the show methods can therefore be called from network threads.
		handler.post(new ShowDialogRunnable(this, message));
	}

	/** Error as a short toast. */
	public void showErrorMessage(String message) {
		handler.post(new ToastRunnable(this, message));
	}

	/** A message whose button runs listener. */
	public void showMessageDialog(String message, DialogInterface.OnClickListener listener) {
		handler.post(new ShowConfirmDialogRunnable(this, message, listener));
	}

	/**
	 * This only builds the dialog; showing it is the caller's step. An earlier currentDialog
	 * reference is overwritten without being dismissed.
	 */
	Dialog createNetworkDialog(String message) {
		CustomDialogBuilder builder = new CustomDialogBuilder(this);
		builder.setMessage(message);
		builder.setNeutralButton(getString(R.string.general_close), new ClearDialogListener(this));
		builder.setCancelListener(new ClearOnCancelListener(this));
		currentDialog = builder.createLinearDialog();
		return currentDialog;
	}

	Dialog createConfirmDialog(String message, DialogInterface.OnClickListener listener) {
		CustomDialogBuilder builder = new CustomDialogBuilder(this);
		builder.setMessage(message);
		// Unlike the network dialog, the OK button runs the caller's listener here, so
		// ClearOnCancelListener resets currentDialog only when the dialog is cancelled.
		builder.setNeutralButton(getString(R.string.general_ok), listener);
		builder.setCancelListener(new ClearOnCancelListener(this));
		currentDialog = builder.createLinearDialog();
		return currentDialog;
	}

	/** Closes the dialogs this activity keeps. */
	final void closeDialogs() {
		// currentDialog is dismissed and dropped, while the other three are only dismissed and
		// keep their references. Dismissing a dialog that is not showing does nothing, so this
		// call needs no check of which dialogs are open.
		if (currentDialog != null) {
			currentDialog.dismiss();
			currentDialog = null;
		}
		if (messageDialog != null) {
			messageDialog.dismiss();
		}
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		if (helpDialog != null) {
			helpDialog.dismiss();
		}
	}

	/**
	 * Four tabs sharing one container: guide list, feedback, about and the video guide. The about
	 * tab shows first.
	 */
	public final void showHelp() {
		CustomDialogBuilder builder = new CustomDialogBuilder(this);
		builder.setCloseListener(new DismissLoginDialogListener(this));
		// One padding value from dimen10 is shared by the first guide line and
		// HelpItemClickListener, so topic texts get the same insets.
		int padding = getResources().getDimensionPixelOffset(R.dimen.dimen10);
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout helpContent = (LinearLayout) inflater.inflate(R.layout.dialog_help, null);
		TextView tab1 = (TextView) helpContent.findViewById(R.id.dialoghelp_guide);
		TextView tab2 = (TextView) helpContent.findViewById(R.id.dialoghelp_feedback);
		TextView tab3 = (TextView) helpContent.findViewById(R.id.dialoghelp_about);
		TextView tab4 = (TextView) helpContent.findViewById(R.id.dialoghelp_tutorial);
		RelativeLayout container = (RelativeLayout) helpContent.findViewById(R.id.content);

		RelativeLayout guideContent = (RelativeLayout) inflater.inflate(R.layout.help_guide, null);
		ListView guideList = (ListView) guideContent.findViewById(R.id.guidelist);
		ScrollView guideText = (ScrollView) guideContent.findViewById(R.id.guidecontent);

		RelativeLayout feedbackView = (RelativeLayout) inflater.inflate(R.layout.help_feedback, null);
		ButtonSpinner topicSpinner = (ButtonSpinner) feedbackView.findViewById(R.id.feedback_topic);
		EditText mailText = (EditText) feedbackView.findViewById(R.id.feedback_content);
		Button sendBtn = (Button) feedbackView.findViewById(R.id.send);

		LinearLayout aboutView = (LinearLayout) inflater.inflate(R.layout.about, null);
		// Inflated with a null root, the about layout has lost the size parameters of its XML
		// root; these make it fill the RelativeLayout container.
		aboutView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));
		TextView version = (TextView) aboutView.findViewById(R.id.app_version);
		version.setText(getString(R.string.version_lb) + getString(R.string.version));
		// In debug mode the version line is rebuilt with the build string appended after a dash.
		if (AppConfig.debugMode)
			version.setText(getString(R.string.version_lb) + getString(R.string.version) + " - " + getString(R.string.build));
		TextView publisher = (TextView) aboutView.findViewById(R.id.app_publisher);
		publisher.setText("Publisher: " + BaseActivity.channel);
		TextView homepage = (TextView) aboutView.findViewById(R.id.app_website);
		homepage.setText(getString(R.string.wedsite_lb) + getString(R.string.homepage));
		ImageButton customerBtn = (ImageButton) aboutView.findViewById(R.id.app_customer);
		customerBtn.setOnClickListener(new RequestClickListener(this));

		// The video tab has no layout file: a RelativeLayout holds a WebView that starts INVISIBLE
		// with a progress spinner centred over it, and ProgressWebViewClient2 is given that
		// spinner.
		RelativeLayout videoContent = new RelativeLayout(getApplicationContext());
		WebView videoView = new WebView(getApplicationContext());
		videoView.setTag("webview_guide");
		videoView.setVerticalScrollBarEnabled(false);
		videoView.setHorizontalScrollBarEnabled(false);
		WebSettings settings = videoView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		videoView.setBackgroundColor(Color.TRANSPARENT);
		videoView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT));
		videoView.setVisibility(View.INVISIBLE);
		// This padding is 10 raw pixels and is not scaled by density, unlike the dimen10 padding.
		videoContent.setPadding(10, 10, 10, 10);
		videoContent.addView(videoView);
		ProgressBarChipSilver progress = new ProgressBarChipSilver(getApplicationContext());
		progress.setProgressAnimation();
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		progress.setLayoutParams(params);
		videoContent.addView(progress);
		videoView.setWebViewClient(new ProgressWebViewClient2(this, progress));
		videoView.setWebChromeClient(new VideoFullscreenChromeClient(this));

		// The adapter starts empty and gets nine topics in this fixed order, each body passed
		// through LocalizedText.replaceAppName. HelpItemClickListener receives the same adapter,
		// so list positions map to these entries.
		HelpGuideAdapter guideAdapter = new HelpGuideAdapter(getApplicationContext(), new ArrayList<StringPair>());
		guideAdapter.add(new StringPair(getString(R.string.guide_topic_poker_title),
				LocalizedText.replaceAppName(getApplicationContext(), getString(R.string.guide_topic_poker))));
		guideAdapter.add(new StringPair(getString(R.string.help_sicbo_title),
				LocalizedText.replaceAppName(getApplicationContext(), getString(R.string.help_sicbo))));
		guideAdapter.add(new StringPair(getString(R.string.help_baccarat_title),
				LocalizedText.replaceAppName(getApplicationContext(), getString(R.string.help_baccarat))));
		guideAdapter.add(new StringPair(getString(R.string.help_capsa_banting_title),
				LocalizedText.replaceAppName(getApplicationContext(), getString(R.string.help_capsa_banting))));
		guideAdapter.add(new StringPair(getString(R.string.help_capsasusun_title),
				LocalizedText.replaceAppName(getApplicationContext(), getString(R.string.help_capsacusun))));
		guideAdapter.add(new StringPair(getString(R.string.help_empatsatuopen_title),
				LocalizedText.replaceAppName(getApplicationContext(), getString(R.string.help_empatsatuopen))));
		guideAdapter.add(new StringPair(getString(R.string.help_remi_title),
				LocalizedText.replaceAppName(getApplicationContext(), getString(R.string.help_remi))));
		guideAdapter.add(new StringPair(getString(R.string.help_cangkulan_title),
				LocalizedText.replaceAppName(getApplicationContext(), getString(R.string.help_cangkulan))));
		guideAdapter.add(new StringPair(getString(R.string.help_domino_title),
				LocalizedText.replaceAppName(getApplicationContext(), getString(R.string.help_domino))));
		// Until a topic is picked, the guide pane shows this single white TextView holding the
		// guide_firstline text.
		TextView topicContent = new TextView(getApplicationContext());
		topicContent.setTextColor(Color.parseColor("#FFFFFF"));
		topicContent.setPadding(padding, padding, padding, padding);
		topicContent.setText(getString(R.string.guide_firstline));
		guideText.addView(topicContent);
		guideList.setAdapter(guideAdapter);
		guideList.setOnItemClickListener(new HelpItemClickListener(this, guideText, guideAdapter, padding));

		// Topic ids run from 1 to 8 in display order. selectItem runs before setSelectionListener,
		// so that first selection cannot reach SpinnerSelectListener.
		topicSpinner.addChip(1, getString(R.string.feedback_thich_ibet));
		topicSpinner.addChip(2, getString(R.string.feedback_ghet_ibet));
		topicSpinner.addChip(3, getString(R.string.feedback_khong_chay));
		topicSpinner.addChip(4, getString(R.string.feedback_chay_loi));
		topicSpinner.addChip(5, getString(R.string.feedback_loi_nhieu));
		topicSpinner.addChip(6, getString(R.string.feedback_khong_download));
		topicSpinner.addChip(7, getString(R.string.feedback_cai_tien));
		topicSpinner.addChip(8, getString(R.string.feedback_khong_co));
		topicSpinner.selectItem(0, false);
		topicSpinner.setSelectionListener(new SpinnerSelectListener(this, topicSpinner));
		sendBtn.setOnClickListener(new SendClickListener(this, topicSpinner, mailText));

		// Every tab listener gets the shared container, its own content view and all four tab
		// views; the guide tab also gets guideText, the adapter and the padding.
		tab1.setOnClickListener(new HelpListTabListener(this, container, guideContent, tab1, tab2, tab3, tab4,
				guideText, guideAdapter, padding));
		tab2.setOnClickListener(new HelpTabListener(this, container, feedbackView, tab1, tab2, tab3, tab4));
		tab3.setOnClickListener(new FaqTabListener(this, container, aboutView, tab1, tab2, tab3, tab4));
		tab4.setOnClickListener(new GuideTabListener(this, container, videoContent, tab1, tab2, tab3, tab4));

		// At this point only the about content is in the container and only tab3 has the selected
		// background; the other tabs keep their layout backgrounds until a tab listener changes
		// them.
		container.addView(aboutView);
		tab3.setBackgroundResource(R.drawable.dialoghelp_title_selected);

		builder.setCustomView(helpContent);
		// Kept in helpDialog so closeDialogs can dismiss it; a second showHelp replaces the
		// reference without dismissing the first dialog.
		helpDialog = builder.createLinearDialog();
		helpDialog.show();
	}

	/** Reply to the help feedback: its first "ok" (or "error") string as a toast. */
	public void handleFeedbackResult(ObjectPacket packet) {
		try {
			JSONArray result;
			// "ok" wins when both keys are present, and with neither key nothing is shown. For
			// {"ok": ["Sent"]} the toast reads Sent; for {"ok": []} getString(0) throws and the
			// error is only logged.
			if (packet.has("ok")) {
				result = packet.getJsonArray("ok");
			} else if (packet.has("error")) {
				result = packet.getJsonArray("error");
			} else {
				return;
			}
			showErrorMessage(result.getString(0));
		} catch (JSONException e) {
			Logger.logError("BaseActivityBeforeLogin", "Error@handleFeedbackResult:" + e.getMessage(), e);
		}
	}

	/**
	 * Reply of the about tab's customer button: the question dialog, its topics being [id, label]
	 * pairs from the server.
	 */
	public void handleRequestArray(JSONArray topics) throws JSONException {
		// A plain full-screen translucent Dialog, not built with CustomDialogBuilder and never
		// stored in currentDialog, so closeDialogs does not close it.
		Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(getLayoutInflater().inflate(R.layout.dialog_send_question, null, false));
		EditText content = (EditText) dialog.findViewById(R.id.feedback_content);
		ButtonSpinner topic = (ButtonSpinner) dialog.findViewById(R.id.feedback_topic);
		// Each topic must be a two-element array of an int id and a string label, so [[3,
		// "Payment"]] adds id 3. A malformed item throws JSONException before the dialog is shown.
		for (int i = 0; i < topics.length(); i++) {
			JSONArray item = topics.getJSONArray(i);
			topic.addChip(item.getInt(0), item.getString(1));
		}
		topic.setSelectionListener(new SpinnerSelectionListener2(this, topic));
		Button submit = (Button) dialog.findViewById(R.id.send);
		Button close = (Button) dialog.findViewById(R.id.dialogclosetop_close);
		// Only the spinner, the text field and the submit button are scaled; the close button
		// keeps its layout size.
		DimensUtils.scaleView(topic);
		DimensUtils.scaleEditText(content);
		DimensUtils.scaleView(submit);
		close.setOnClickListener(new DismissViewListener(this, dialog));
		submit.setOnClickListener(new SubmitClickListener(this, topic, content, dialog));
		dialog.show();
	}

	/** Server configuration push (type 5). */
	public void handleSocketPacket(JSONObject data) throws JSONException {
		// The whole data object goes to saveServerConfig unchanged.
		saveServerConfig(data);
	}

	/**
	 * These screens handle NETWORK_NOTIFICATION themselves (LoadingActivity, LoginHomeActivity,
	 * LoginActivity), so BaseActivity's listener, which resumes the session and shows its own
	 * lost-connection dialog, is taken off again.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Placed after super.onCreate, so it runs once the base setup has been done.
		NotificationHandler.getInstance().unregister("NETWORK_NOTIFICATION", networkListener);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Repeated after super.onStart, so the listener is off again each time the screen comes
		// back to the foreground, whatever the base does on start.
		NotificationHandler.getInstance().unregister("NETWORK_NOTIFICATION", networkListener);
	}

	/**
	 * Empty, so JSON and list results that reach a pre-login screen are dropped unless a subclass
	 * overrides these methods.
	 */
	@Override
	public void onJsonResult(ObjectPacket packet) throws JSONException {
	}

	@Override
	public void onList(JSONArray array) {
	}
}
