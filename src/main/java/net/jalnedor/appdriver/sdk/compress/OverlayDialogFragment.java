/*
 * Dialog fragment that shows a caller-supplied FrameLayout in a title-less dialog with a
 * transparent background. Before show, the caller sets the layout with setLayout and passes a
 * "style" int in the arguments. Releasing the back key finishes the host activity, and touches
 * outside the dialog do not dismiss it.
 */
package net.jalnedor.appdriver.sdk.compress;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

public final class OverlayDialogFragment extends android.support.v4.app.DialogFragment implements
		DialogInterface.OnKeyListener {

	private int style;
	private Activity activity = null;
	private FrameLayout layout = null;

	public void setLayout(FrameLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		this.activity = this.getActivity();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The style is read only on first creation; after a restore setStyle is not called again.
		if (savedInstanceState == null) {
			style = getArguments().getInt("style");
			setStyle(style, 0);
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dlg = super.onCreateDialog(savedInstanceState);
		Window win = dlg.getWindow();
		win.setGravity(1);

		dlg.requestWindowFeature(1);
		dlg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.alpha(0)));
		dlg.setOnKeyListener(this);
		dlg.setCancelable(true);
		dlg.setCanceledOnTouchOutside(false);

		return dlg;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout lives only in a field, so after recreation from saved state there is nothing
		// to show and null leaves the dialog without a content view.
		if (savedInstanceState == null) {
			return layout;
		}

		return null;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		boolean handled = false;

		// Acts only on the release of an uncancelled back press, so one press finishes the
		// activity once; returning true consumes the event so the dialog itself is not cancelled
		// by it.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_UP
				&& !event.isCanceled()) {

			handled = true;
			Activity activity = getActivity();
			// Skips finish when the activity is already finishing.
			if (!activity.isFinishing()) {
				this.activity.finish();
			}
		}

		return handled;
	}
}
