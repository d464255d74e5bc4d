/*
 * Wraps an EditText and a clear ImageButton in a horizontal layout inflated from
 * edittext_with_clearbutton. Each constructor inflates, then finds and sets up the views, and
 * binds the clear button last. The XML constructor also reads attributes between those two steps:
 * length limit, hint, next-focus target, input type and IME options. Focus, focus requests and the
 * window token are all passed from the container to the inner EditText, so the container behaves
 * as that field for focus handling.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Build;
import android.os.IBinder;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mimeza.res.AttrIds;
import com.dewakartu.indo.R;
import com.ixnevan.ui.MyApplication;

public class EditTextWithClear extends LinearLayout {

	EditText editText;
	ImageButton clearButton;
	
	/**
	 * -1 means no length limit and no input type set; findViews checks these sentinels.
	 */
	private int maxLength=-1;
	private int inputType=-1;
	/**
	 * Read from attribute index 12 but stored only; the editText gets defaultImeOptions in the
	 * constructor.
	 */
	private int imeOptions;
	private int defaultImeOptions;
	private int hintResId;
	
	public EditTextWithClear(Context context) {
		super(context);
		this.initLayout();
		this.findViews();
		this.bindClearListener();
	}

	public EditTextWithClear(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initLayout();
		this.findViews();
		
		TypedArray a = getContext().obtainStyledAttributes(attrs, AttrIds.attrsSeven, 0, 0);
		// Index 12 defaults to IME_NULL. Index 14 defaults to IME_FLAG_NO_FULLSCREEN.
		this.imeOptions = a.getInt(12, EditorInfo.IME_NULL);
		this.defaultImeOptions = a.getInt(14, EditorInfo.IME_FLAG_NO_FULLSCREEN);
		if (a.hasValue(8)) {
			this.maxLength = a.getInt(8, -1); 
			// A -1 here sends the lookup to the integer resource at index 9. That resource must
			// exist: Resources.getInteger throws NotFoundException for an id of -1.
			if (this.maxLength==-1) {
				//retrieve it from an integer resource
				int maxLengthId = a.getResourceId( 9, -1);
				this.maxLength = this.getResources().getInteger(maxLengthId);
			}
			// the views were set up before the attributes were read
			if (this.maxLength!=-1) {
				// Replaces any filters already set; with a limit of 16, typing or pasting past 16
				// characters is cut off.
				this.editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(this.maxLength)});
			}
		}
		
		if (a.hasValue(6)) {
			// Only a string resource is used; with 0, meaning no resource, the hint from the
			// layout stays.
			this.hintResId = a.getResourceId(6, 0); //hint
			if (hintResId!=0) {
				this.editText.setHint(this.getContext().getResources().getString(hintResId));
			}
		}
		
		
		if (a.hasValue(10)) {
			int nextFocusIndex = a.getResourceId(10, -1);
			if (nextFocusIndex!=0) {
				// The target is set on the container; when focus arrives there, onFocusChanged and
				// requestFocus pass it to the inner field.
				this.setNextFocusDownId(nextFocusIndex);
				// setNextFocusForwardId only exists from API 11, hence the version check.
				if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB) {
					this.setNextFocusForwardId(nextFocusIndex);
				}
			}
			
		}
		// With no attribute set, the field becomes plain text.
		this.inputType = a.getInt(13, InputType.TYPE_CLASS_TEXT);

		a.recycle();
		if (this.editText!=null) {
			// This overwrites the imeOptions value findViews applied, since findViews ran before
			// any attribute was read.
			this.editText.setImeOptions(this.defaultImeOptions);
			this.editText.setInputType(this.inputType);
		}
		this.bindClearListener();
	}

	private void initLayout () {
		this.setOrientation(LinearLayout.HORIZONTAL);
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.edittext_with_clearbutton, this);
	}
	
	private void bindClearListener () {
		this.clearButton.setOnClickListener(new ClearButtonClickListener(this));
	}
	
	public final void requestEditFocus () {
		this.editText.requestFocus();
	}
	
	public final void setInputType (int type) {
		this.editText.setInputType(type);
	}
	
	public final void setOnEditorActionListener (TextView.OnEditorActionListener imeActionListener) {
		this.editText.setOnEditorActionListener(imeActionListener);
	}
	
	private void findViews () {
		this.editText = (EditText)this.findViewById(R.id.edittextwithclear_edittext);
		this.editText.setTypeface(MyApplication.regularFont);
		this.clearButton = (ImageButton)this.findViewById(R.id.edittextwithclear_clear);
		int padding = this.getResources().getDimensionPixelOffset(R.dimen.dimen10);
		this.editText.setPadding(padding, 0, padding, 0);
		// Added before the clear button is hidden, so text changes after construction can toggle
		// its visibility.
		this.editText.addTextChangedListener(new ClearButtonWatcher(this));
		this.editText.setImeOptions(this.imeOptions);
		this.editText.setOnFocusChangeListener(new EditFocusListener(this));
		this.setOnFocusChangeListener(new ContainerFocusListener(this));
		// In both constructors this runs before any attribute is read, so here maxLength and
		// inputType are still -1.
		if (this.maxLength!=-1) {
			InputFilter[] FilterArray = new InputFilter[1];
			FilterArray[ 0] = new InputFilter.LengthFilter(this.maxLength) ;
			this.editText.setFilters(FilterArray);		
		}
		if (this.inputType!=-1) {
			this.editText.setInputType(this.inputType);
		}
		//init clearbutton to hide
		this.clearButton.setVisibility(View.GONE);
	}
	
	public final void setText (CharSequence text) {
		this.editText.setText(text);
	}
	
	public final Editable getText () {
		return this.editText.getText();
	}
	
	public final void setImeActionSend () {
		// Replaces all IME options, including any defaultImeOptions flags from attributes.
		this.editText.setImeOptions(EditorInfo.IME_ACTION_SEND|EditorInfo.IME_FLAG_NO_EXTRACT_UI);
	}
	
	public final void setImeActionNext () {
		this.editText.setImeOptions(EditorInfo.IME_ACTION_NEXT|EditorInfo.IME_FLAG_NO_EXTRACT_UI);
	}

	/**
	 * Callers receive the inner EditText's window token instead of the container's.
	 */
	@Override
    public IBinder getWindowToken() {
		return this.editText.getWindowToken();
    }
	
	/**
	 * Runs on both gaining and losing focus; either way the inner field is asked to take focus.
	 */
	@Override
	protected void onFocusChanged (boolean gainFocus, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
		this.editText.requestFocus();
	}
	
	/**
	 * The result tells whether the inner field actually took focus; super is not called.
	 */
	@Override
	public boolean requestFocus (int direction, Rect previouslyFocusedRect) {
		return this.editText.requestFocus(direction, previouslyFocusedRect);
	}
	
}
