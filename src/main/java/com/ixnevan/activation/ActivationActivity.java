/*
 * Shows the activation form with only the input group that matches ActivationUtils.activationType:
 * "1" for a code, "2" for a distributor name and password, and any other value for a recommending
 * user. onCreate must run before any click, because it stores the inputs, buttons and progress
 * dialog that ActivateClickListener and ActivationCheckThread read directly. Cancel, back and a
 * successful check all leave through gotoLoginHome. Server errors can be shown with the dialog
 * built in onCreateDialog.
 */
package com.ixnevan.activation;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.CustomDialogBuilder;
import com.ixnevan.customviews.EditTextWithClear;
import com.ixnevan.customviews.LoadingDialog;
import com.ixnevan.customviews.LoadingDialogBuilder;
import com.ixnevan.ui.BaseActivityOutGame;
import com.ixnevan.ui.LoadingActivity;

import org.json.JSONArray;

/**
 * Process activation with anyone of three ways:
 *  User Check.
 *  Distributor Check.
 *  Code Check.
 *  */
public class ActivationActivity extends BaseActivityOutGame
{
    Button cancelButton;
    Button activateButton;
    EditTextWithClear codeInput;
    EditTextWithClear distNameInput;
    EditTextWithClear distPassInput;
    EditTextWithClear userRecommendInput;
    LoadingDialog progressDialog;	
    
    /**
     * Dialog id handled by onCreateDialog; any other id falls through to the superclass.
     */
    final int errorDialogId = 400;

    /**
     * Restarts LoadingActivity with force_start set and force_activate cleared.
     * FLAG_ACTIVITY_CLEAR_TOP drops activities above an existing LoadingActivity in the task, and
     * finish closes this screen either way.
     */
    final void gotoLoginHome() {
    	Intent intent = new Intent(getApplicationContext(), LoadingActivity.class);
        intent.putExtra("force_activate", false);
        intent.putExtra("force_start", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public final void onUpdate(JSONArray jsonArray) {    	
    }

    @Override
    public final void onList(JSONArray jsonArray) {
    }

    @Override
    protected final void initViews() {    	
    }

    @Override
	public void onBackPressed() {
		// Back does not just pop this screen; it goes through gotoLoginHome so the loading screen
		// restarts with force_start.
		gotoLoginHome();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		inflateContent(R.layout.activity_activation);

        findViewById(R.id.btn_base_back).setVisibility(View.GONE);
        findViewById(R.id.btn_base_setting).setVisibility(View.GONE);
		
		//Init values
		if(ActivationUtils.activationType.equals("1")) {   //Show code view
			// Only one wrapper is visible at a time. The same type test below decides which input
			// fields get stored, so the two chains must stay in step.
			findViewById(R.id.wrapper_dist).setVisibility(View.GONE);
			findViewById(R.id.wrapper_user_recommend).setVisibility(View.GONE);
			findViewById(R.id.wrapper_code).setVisibility(View.VISIBLE);
		}else if(ActivationUtils.activationType.equals("2")) {  //Show username password view
			findViewById(R.id.wrapper_dist).setVisibility(View.VISIBLE);
			findViewById(R.id.wrapper_code).setVisibility(View.GONE);
			findViewById(R.id.wrapper_user_recommend).setVisibility(View.GONE);			
		}else {  //Show user recommend
			findViewById(R.id.wrapper_dist).setVisibility(View.GONE);
			findViewById(R.id.wrapper_code).setVisibility(View.GONE);
			findViewById(R.id.wrapper_user_recommend).setVisibility(View.VISIBLE);
		}
		
		//Store target views
		if(ActivationUtils.activationType.equals("1")) {   //Show code view
			// Only the fields of the active type are looked up and the others stay null.
			// ActivationCheckThread reads only the field for the same type.
			codeInput = (EditTextWithClear)findViewById(R.id.code_input);
		}
		else if(ActivationUtils.activationType.equals("2")) {  //Show username password view
			distNameInput = (EditTextWithClear)findViewById(R.id.dist_name);
			distPassInput = (EditTextWithClear)findViewById(R.id.dist_pass);
		}
		else {  //Show user recommend
			userRecommendInput = (EditTextWithClear)findViewById(R.id.user_recommend_input);
		}
		
		cancelButton = (Button) findViewById(R.id.cancel);
		activateButton = (Button) findViewById(R.id.activate);
		// One listener serves both buttons and tells them apart by reference, so both button
		// fields must be set before any click arrives.
		ActivateClickListener l = new ActivateClickListener(this);
		cancelButton.setOnClickListener(l);
		activateButton.setOnClickListener(l);
		
		LoadingDialogBuilder builder = new LoadingDialogBuilder(this);
    	// Non-cancelable, so it stays up while the request runs; only the success or error
    	// runnable dismisses it.
    	builder.setMessage(getString(R.string.sending)).setNonCancelable();
    	progressDialog = builder.build();

	}
	
	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		Dialog alert = null;
		// args must be non-null and carry the text to show under "msg".
		if (id == errorDialogId) {
			CustomDialogBuilder builder = new CustomDialogBuilder(this);
			builder.setTitle(getString(R.string.dialog_title_error)).setMessage((String)args.get("msg"))
				.setCloseListener(new ErrorDialogListener(this));

			alert = builder.createLinearDialog();
		} else {
			return super.onCreateDialog(id, args);
		}
		return alert;
	}	
}
