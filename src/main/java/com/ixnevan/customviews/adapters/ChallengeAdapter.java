/*
 * Binds ChallengeItem rows to the item_daily_challengen layout for a list. getView reuses a
 * ChallengeViewHolder kept in the row's tag, fills localized texts, then chooses the row's
 * controls. When rewardMin equals rewardMax the row shows a claim button or a complete label;
 * otherwise the item's type picks an action button or a progress display. Each button gets a small
 * listener object that calls back into the ChallengeActionListener given to the constructor. Icons
 * come from BitmapLoader, and a ChallengeImageObserver delivers late ones through mainHandler.
 */
package com.ixnevan.customviews.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.object.BitmapLoader;
import com.ixnevan.ui.ChallengeItem;
import com.ixnevan.ui.ChallengeType;
import com.ixnevan.utils.LocalizedText;

import java.util.ArrayList;

public final class ChallengeAdapter extends ArrayAdapter<ChallengeItem>
{
	/**
	 * Filled by the constructor and by addItems; getView reads its rows through
	 * ArrayAdapter.getItem, which uses the list passed to super.
	 */
	private ArrayList<ChallengeItem> items = new ArrayList();
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Static, so it is shared by every instance: the first constructor decodes the default chip
	 * drawable and rounds its corners, and later adapters reuse that bitmap. It is shown when a
	 * row has no icon URL or its image is not available yet.
	 */
	public static Bitmap defaultChip;
	Activity activity;
	/**
	 * Package-private so that the click listener classes in this package can call it.
	 */
	ChallengeActionListener listener;
	/**
	 * Created on the thread that builds the adapter, so runnables posted by ChallengeImageObserver
	 * touch row views on that thread.
	 */
	Handler mainHandler = new Handler();

	/**
	 * Builds a new ARGB_8888 bitmap of the same size with rounded corners. It first paints a
	 * rounded rectangle as a mask, then draws the source through SRC_IN so that only pixels inside
	 * the mask keep the source's colors.
	 */
	private Bitmap roundCorners(Bitmap paramBitmap) {
		Bitmap output = Bitmap.createBitmap(paramBitmap.getWidth(), paramBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, paramBitmap.getWidth(), paramBitmap.getHeight());
		RectF rectF = new RectF(rect);
		// Unit 1 is dp, so the corner radius is 4 dp converted to pixels; at a density of 2.0 this
		// gives 8 px.
		float pixel = TypedValue.applyDimension(1, 4.0F, context.getResources().getDisplayMetrics());
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(-12434878);
		canvas.drawRoundRect(rectF, pixel, pixel, paint);
		// With SRC_IN the mask's own color never shows, and the corners outside the rounded shape
		// stay transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(paramBitmap, rect, rect, paint);
		return output;
	}

	public ChallengeAdapter(Context context, ArrayList<ChallengeItem> items, ChallengeActionListener listener)
	{
		// ArrayAdapter keeps this list and serves getCount and getItem from it.
		super(context, R.layout.item_daily_challengen, items);
		this.items.addAll(items);
		this.context = context;
		// "layout_inflater" is the system service name for LayoutInflater.
		this.inflater = ((LayoutInflater)context.getSystemService("layout_inflater"));
		this.listener=listener;
		// This runs after context is assigned, because roundCorners reads the display metrics from
		// it.
		if (this.defaultChip == null)
			defaultChip = roundCorners(BitmapFactory.decodeResource(context.getResources(), R.drawable.src_free_chip_default));
	}

	/**
	 * Runs replaceAppName with the activity field first and then replaceBrand on the result.
	 * setActivity must therefore come before any row is drawn.
	 */
	private String localize(String paramString)
	{
		return LocalizedText.replaceBrand(LocalizedText.replaceAppName(this.activity, paramString));
	}

	public final void setActivity(Activity paramActivity)
	{
		this.activity = paramActivity;
	}

	/**
	 * Appends only to the items field. It does not touch the list ArrayAdapter reads from and does
	 * not call notifyDataSetChanged.
	 */
	public final void addItems(ArrayList<ChallengeItem> paramArrayList)
	{
		items.addAll(paramArrayList);
	}

	public final View getView(int paramInt, View view, ViewGroup paramViewGroup)
	{
		ChallengeViewHolder holder = null;
		// A new row is inflated and its views are looked up once. A recycled row brings its holder
		// back through the tag.
		if (view == null)
		{
			holder = new ChallengeViewHolder(this);
			view = this.inflater.inflate(R.layout.item_daily_challengen, null);
			holder.iconView = ((ImageView)view.findViewById(R.id.icon_challengen));
			holder.titleView = ((TextView)view.findViewById(R.id.title));
			holder.descriptionView = ((TextView)view.findViewById(R.id.desciption));
			holder.rewardsView = ((TextView)view.findViewById(R.id.rewards));
			holder.progressIcon = ((ImageView)view.findViewById(R.id.process));
			holder.rewardButton = ((Button)view.findViewById(R.id.btn_reward));
			holder.detailButton = ((Button)view.findViewById(R.id.btn_detail));
			holder.progressTextView = ((TextView)view.findViewById(R.id.txt_progress));
			holder.completeView = ((TextView)view.findViewById(R.id.txt_complete));
			holder.inProcessView = ((TextView)view.findViewById(R.id.txt_inprocess));
			view.setTag(holder);
		}else{
			holder = (ChallengeViewHolder)view.getTag();
		}

		final ChallengeItem item = getItem(paramInt);
		// The title view shows item.description, and the description view shows item.buttonText.
		// The rewards view shows iconUrl and footerText joined by ": ".
		holder.titleView.setText(localize(item.description));
		holder.descriptionView.setText(localize(item.buttonText));
		holder.rewardsView.setText(localize(item.iconUrl + ": " + item.footerText));
		// Everything is hidden first, because a recycled row still carries the visibility settings
		// of the item it showed before.
		holder.progressIcon.setVisibility(View.GONE);
		holder.rewardButton.setVisibility(View.GONE);
		holder.progressTextView.setVisibility(View.GONE);
		holder.completeView.setVisibility(View.GONE);
		holder.inProcessView.setVisibility(View.GONE);
		holder.detailButton.setVisibility(View.GONE);

		// A non-empty url shows the detail button, which opens ForumActivity for that url.
		if (!item.url.equals("")){
			holder.detailButton.setVisibility(View.VISIBLE);
			holder.detailButton.setOnClickListener(new OpenForumListener(this, item));
		}

		// Equal values, such as 3 and 3, take the claim path. When enabled is true, the button is
		// disabled and hidden and completeView is shown. Otherwise the button is enabled and
		// visible.
		if (item.rewardMin == item.rewardMax)
		{
			holder.rewardButton.setVisibility(View.VISIBLE);
			holder.rewardButton.setText(localize(this.context.getResources().getString(R.string.item_daily_challenge_get_reward)));
			holder.progressIcon.setVisibility(View.GONE);
			holder.progressTextView.setVisibility(View.GONE);
			holder.rewardButton.setOnClickListener(new ClaimRewardListener(this, item));
			if (item.enabled)
			{
				holder.rewardButton.setEnabled(false);
				holder.rewardButton.setVisibility(View.GONE);
				holder.completeView.setVisibility(View.VISIBLE);
			}else{
				holder.rewardButton.setEnabled(true);
				holder.rewardButton.setVisibility(View.VISIBLE);
				holder.completeView.setVisibility(View.GONE);
			}
		}else{
			// In every action branch below, enabled set to true disables the button but leaves it
			// visible.
			if (item.type == ChallengeType.FACEBOOK_AUTHENTICATION){
				holder.rewardButton.setVisibility(View.VISIBLE);
				holder.rewardButton.setText(localize(this.context.getResources().getString(R.string.free_chip_authentication)));
				if (item.enabled){
					holder.rewardButton.setEnabled(false);
				}else{
					holder.rewardButton.setEnabled(true);
				}
				holder.rewardButton.setOnClickListener(new AuthenticationListener(this, item));
			}else if (item.type == ChallengeType.FACEBOOK_INVITE){
				holder.rewardButton.setVisibility(View.VISIBLE);
				holder.rewardButton.setText(localize(this.context.getResources().getString(R.string.facebook_invited)));
				holder.rewardButton.setOnClickListener(new InviteListener(this, item));
				if (item.enabled){
					holder.rewardButton.setEnabled(false);
				}else{
					holder.rewardButton.setEnabled(true);
				}
			}else if (item.type == ChallengeType.SMS_CHALLENGE){
				holder.rewardButton.setVisibility(View.VISIBLE);
				holder.rewardButton.setText(localize(this.context.getResources().getString(R.string.general_send)));
				holder.rewardButton.setOnClickListener(new SmsListener(this, item));
				if (item.enabled){
					holder.rewardButton.setEnabled(false);
				}else{
					holder.rewardButton.setEnabled(true);
				}
			}else if (item.type == ChallengeType.SMS_CHALLENGE_2){
				holder.rewardButton.setVisibility(View.VISIBLE);
				holder.rewardButton.setText(localize(this.context.getResources().getString(R.string.general_send)));
				holder.rewardButton.setOnClickListener(new Sms2Listener(this, item));
				if (item.enabled){
					holder.rewardButton.setEnabled(false);
				}else{
					holder.rewardButton.setEnabled(true);
				}
			}else if (item.type == ChallengeType.FACEBOOK_SHARE){
				holder.rewardButton.setVisibility(View.VISIBLE);
				holder.rewardButton.setText(localize(this.context.getResources().getString(R.string.general_share)));
				holder.rewardButton.setOnClickListener(new ShareListener(this, item));
				if (item.enabled){
					holder.rewardButton.setEnabled(false);
				}else{
					holder.rewardButton.setEnabled(true);
				}
			}else if (item.type == ChallengeType.INSTALL_APPS){
				holder.rewardButton.setVisibility(View.VISIBLE);
				holder.rewardButton.setText(localize(this.context.getResources().getString(R.string.free_chip_install_app)));
				if (item.enabled){
					holder.rewardButton.setEnabled(false);
				}else{
					holder.rewardButton.setEnabled(true);
				}
				// This hides the detail button for install challenges even when a non-empty url
				// showed it above.
				holder.detailButton.setVisibility(View.GONE);
				holder.rewardButton.setOnClickListener(new InstallAppsListener(this, item));
			}else{
				holder.rewardButton.setVisibility(View.GONE);
				if (item.rewardMax == 1){
					holder.inProcessView.setVisibility(View.VISIBLE);
					holder.inProcessView.setText(item.code);
				}else{
					holder.progressIcon.setVisibility(View.VISIBLE);
					holder.progressTextView.setVisibility(View.VISIBLE);
					holder.progressTextView.setText(localize(item.rewardMin + "/" + item.rewardMax));
					holder.progressIcon.setBackgroundDrawable(new ProgressDrawable(this, this.context.getResources(), item.rewardMax, item.rewardMin));
				}
			}
		}

		// A null or empty subtitle means no icon, so the default chip is used. Otherwise the
		// subtitle is the image key passed to BitmapLoader.
		if ((item.subtitle == null) || (item.subtitle.equals("")))
		{
			holder.iconView.setImageBitmap(defaultChip);
		}else{
			// A non-null result is shown at once with rounded corners. On null the row shows
			// defaultChip until the observer delivers the image.
			Bitmap localBitmap = BitmapLoader.getInstance().fetch(new ChallengeImageObserver(this, paramViewGroup, paramInt, holder), item.subtitle);
			if (localBitmap != null)
				try
				{
					holder.iconView.setImageBitmap(roundCorners(localBitmap));
				}
				catch (OutOfMemoryError localOutOfMemoryError)
				{
					localOutOfMemoryError.printStackTrace();
				}
			else{
				holder.iconView.setImageBitmap(defaultChip);
			}
		}
		return view;
	}

}
