/*
 * Shows one chip-package grid cell inflated from get_chips_grid_item2, with icon, title, info,
 * old-info and VIP-point views. Only the constructor that takes a ChipEntry and a ChipGridListener
 * inflates and binds these views. It stores both objects and attaches a ChipItemClickListener to
 * the icon. Each setter hides its views for empty input and shows them otherwise.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dewakartu.indo.R;
import com.ixnevan.object.ChipEntry;
import com.ixnevan.utils.AppConfig;

public class GetChipGridItem extends RelativeLayout {

	private ImageView icon;
	private TextView titleView,infoView, oldInfoView;
	private RelativeLayout markOld;
	private TextView vipTitleView, vipPointView;
	private ImageView starView;
	ChipEntry item;
	ChipGridListener listener;
	
	/**
	 * The global AppConfig.isVip flag is read once here to choose which info view setInfo will
	 * fill.
	 */
	public GetChipGridItem(Context context, ChipEntry chip, ChipGridListener listener) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.get_chips_grid_item2, this);
		this.icon = (ImageView)this.findViewById(R.id.get_chips_grid_item_icon);
		this.titleView = (TextView)this.findViewById(R.id.get_chips_grid_item_title);
		if (AppConfig.isVip) {
			this.infoView = (TextView)this.findViewById(R.id.get_chips_grid_item_info_vip);
			this.infoView.setVisibility(View.VISIBLE);
			// For VIP users the regular info view is hidden, so only the VIP variant shows.
			this.findViewById(R.id.get_chips_grid_item_info).setVisibility(View.GONE);
		} else {
			this.infoView = (TextView)this.findViewById(R.id.get_chips_grid_item_info);
		}
		
		this.oldInfoView = (TextView)this.findViewById(R.id.get_chips_grid_item_info_old);
		this.markOld = (RelativeLayout)this.findViewById(R.id.mark_old);
		
		this.vipTitleView = (TextView)this.findViewById(R.id.vippoint_title);
		this.vipPointView = (TextView)this.findViewById(R.id.vippoint);
		this.starView = (ImageView)this.findViewById(R.id.star);
		
		
	
		// Only the icon responds to clicks, not the whole cell.
		this.icon.setOnClickListener(new ChipItemClickListener(this));
		
		
		this.item = chip;
		this.listener = listener;
		
	}

	/**
	 * This and the next constructor inflate nothing, so every view field stays null and the
	 * setters need the ChipEntry constructor.
	 */
	public GetChipGridItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public GetChipGridItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * 0 hides the title, value and star together. Any other value shows them with a plus sign, so
	 * 5 is shown as "+5".
	 */
	public final void setVipPoint (int vipPoint) {
		if (vipPoint==0) {
			this.vipTitleView.setVisibility(View.GONE);
			this.vipPointView.setVisibility(View.GONE);
			this.starView.setVisibility(View.GONE);
		} else {
			this.vipTitleView.setVisibility(View.VISIBLE);
			this.vipPointView.setVisibility(View.VISIBLE);
			this.starView.setVisibility(View.VISIBLE);
			this.vipPointView.setText("+"+vipPoint);
		}
		
		
	}
	
	public final void setIcon (Bitmap image) {
		this.icon.setImageBitmap(image);
	}
	
	/**
	 * A null or empty title hides the view instead of showing blank text.
	 */
	public final void setTitle (String title) {
		if (title!=null && !title.equals("")) {
			 this.titleView.setVisibility(View.VISIBLE);
			 this.titleView.setText(title);
		} else this.titleView.setVisibility(View.GONE);
		
	}
	
	public final void setIconResource (int resId) {
		this.icon.setImageResource(resId);
	}
	
	/**
	 * Acts on whichever info view the constructor chose.
	 */
	public final void setInfo (String info) {
		if (info!=null && !info.equals("")) {
			this.infoView.setText(info);
			this.infoView.setVisibility(View.VISIBLE);
		} else {
			this.infoView.setVisibility(View.GONE);
		}
	}
	
	/**
	 * The old-price marker is shown or hidden together with the old info text.
	 */
	public final void setOldInfo (String info) {
		if (info!=null && !info.equals("")) {
			this.oldInfoView.setText(info);
			this.oldInfoView.setVisibility(View.VISIBLE);
			this.markOld.setVisibility(View.VISIBLE);
		} else {
			this.oldInfoView.setVisibility(View.GONE);
			this.markOld.setVisibility(View.GONE);
		}
	}
	
	
}
