/*
 * Compound view showing a captcha image. Tapping the image asks the server for a new captcha for
 * the user given to setUser, and CaptchaLoadCallback posts the result to the host activity's UI
 * thread. setUser must run before loadCaptcha, because an empty user id makes it do nothing and
 * the callback needs the host.
 */
package com.ixnevan.vip.customviews;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dewakartu.indo.R;
import com.ixnevan.vip.b.VipApiClient;

import org.json.JSONException;
import org.json.JSONObject;

public class Captcha extends LinearLayout
{

	public Captcha(Context context)
	{
		super(context);

		// Both constructors inflate before binding, because captcha_img exists only after the
		// layout is inflated.
		inflateLayout();
		bindViews();
	}

	public Captcha(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		inflateLayout();
		bindViews();
	}

	private void inflateLayout()
	{
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.vip_captcha, this);
	}

	ImageView captchaImage;

	private void bindViews()
	{
		captchaImage = (ImageView) findViewById(R.id.captcha_img);
		captchaImage.setOnClickListener(new CaptchaClickListener(this));
	}

	private String userId = "";

	/**
	 * Activity whose UI thread receives the loaded image; it is null until setUser is called.
	 */
	Activity host;

	public final void loadCaptcha() {
		if (userId.length() != 0) {
			CaptchaLoadCallback callback = new CaptchaLoadCallback(this);
			String id = userId;
			try {
				JSONObject jsonData = new JSONObject();
				jsonData.put("userid", id);
				VipApiClient.sendPathRequest("http://203.0.113.10:8324/acc/getcaptcha",
						jsonData, "POST", callback);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	public final void setUser(String userId, Activity host) {
		this.userId = userId;
		this.host = host;
	}
}
