/*
 * Base class for in-game button panels. A subclass passes a layout id, or 0 to read the id from a
 * styled attribute. That layout is inflated into this view, and then the subclass hooks initViews
 * and bindEvents run in that order. Exceptions are logged rather than thrown. Touch interception
 * can be switched on to keep touches from reaching the child buttons.
 */
package com.ixnevan.customviews.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.mimeza.res.AttrIds;
import com.ixnevan.utils.Logger;

/**
 * 
 * View cha cho cụm các button trong game.
 *
 */
public  abstract class GameActionControls extends RelativeLayout {
	protected abstract void initViews();
	protected abstract void bindEvents();
	public abstract void applyState(int inState);
	public     AlertStateCallback     listener;   
	
	public GameActionControls(int _layoutId, Context context, AttributeSet attrs){
		super(context, attrs);
		try {			
			// A zero id means the layout id comes from the first entry of the attrs set.
			if (_layoutId == 0){
				_layoutId = resolveStyleId(attrs, 0);
			}
			inflateLayout(_layoutId);
		} catch (Exception e) {
			Logger.logError(getClass().getName(), "Error@GameActionControls:" + e.getMessage(), e);
		}
	}
	
	public GameActionControls(int _layoutId, Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle); 
		try {			
			if (_layoutId == 0){
				_layoutId = resolveStyleId(attrs, defStyle);
			}
			inflateLayout(_layoutId);
		} catch (Exception e) {
			Logger.logError(getClass().getName(), "Error@GameActionControls:" + e.getMessage(), e);
		}
	}
	
	/**
	 * These constructors inflate nothing and never call initViews or bindEvents.
	 */
	public GameActionControls(Context context, AttributeSet attrs){
		super(context, attrs);
	}
	
	public GameActionControls(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
	}
	
	public GameActionControls(Context context){
		super(context);
	}
	private int resolveStyleId(AttributeSet attrs, int defStyle){
		TypedArray ta = getContext().obtainStyledAttributes(attrs, AttrIds.attrsSeven,defStyle, 0);
		int resId = ta.getResourceId(0, 0);
		ta.recycle();
		return resId;
	}
	private void inflateLayout(int _layoutId){
		// Old children are cleared so that inflating again does not stack layouts. initViews runs
		// before bindEvents so the views exist before they are wired.
		removeAllViews();
		LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(_layoutId, this);
		initViews();
		bindEvents();
	}

	public final void setListener(AlertStateCallback listener) {
		this.listener = listener;
	}
	
	public final void setIntercepting(boolean yn){
		this.yn = yn;
	}
	
	private boolean yn = false;
	 
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// While this returns true, every touch in the panel goes to this view instead of the
		// buttons.
		return yn;
	}
}
