/*
 * Shows a button that displays the title of the currently selected item and keeps the selectable
 * items in a BackMenu popup. The constructors inflate the button first and create the popup
 * second. The callers must add items through addChip or addItem. refresh shows the popup under the
 * button. Selections made in code update the button text and selectedIndex. Selections made in the
 * popup go through ButtonSpinnerItemListener, which setSelectionListener installs together with
 * the SpinnerListener that selectItem notifies.
 */
package com.ixnevan.customviews;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;

import com.mimeza.res.AttrIds;
import com.dewakartu.indo.R;
import com.ixnevan.customviews.popup.BackMenu;
import com.ixnevan.customviews.popup.SpinnerItem;
import com.ixnevan.customviews.popup.SpinnerValueItem;
import com.ixnevan.utils.LocalizedText;

public class ButtonSpinner extends LinearLayout {

	/**
	 * Inflated from btn_spinner; its text always shows the title of the chosen item.
	 */
	Button button;
	/**
	 * Holds every item; it is null until initChipBoard has run at the end of each constructor.
	 */
	BackMenu chipBoard;
	/**
	 * Stays null until setSelectionListener is called.
	 */
	SpinnerListener selectionListener;
	/**
	 * Position of the chosen item in chipBoard; 0 until something else is selected, so the first
	 * added chip counts as chosen.
	 */
	private int selectedIndex = 0;
	
	/**
	 * Only the inner button changes state; super is not called, so the layout's own enabled flag
	 * is left as it was.
	 */
	@Override
	public void setEnabled (boolean state) {
		this.button.setEnabled(state);
	}

	public ButtonSpinner(Context context) {
		super(context);
		this.initViews();
		this.initChipBoard();
	}

	public ButtonSpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.initViews();
		// Attributes are read by position in the shared AttrIds.attrsSeven set; index 5 is the
		// text size.
		TypedArray a = getContext().obtainStyledAttributes(attrs, AttrIds.attrsSeven, 0, 0);
		
		// getDimension already returns pixels, so the value is applied with COMPLEX_UNIT_PX below;
		// 0 means not set and keeps the size from the layout.
		float textSize = a.getDimension(5, 0); //text size
		if (this.button!=null && textSize!=0) {
			this.button.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		}
		a.recycle();
		// Must come after initViews and before any item method, because every item method goes
		// through chipBoard.
		this.initChipBoard();
	}

	private void initViews() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.btn_spinner, this);
		this.button = (Button)this.findViewById(R.id.button);
		this.button.setOnClickListener(new SpinnerButtonClickListener(this));
	}

	
	private void initChipBoard () {
		this.chipBoard = new BackMenu(this.getContext());
		this.chipBoard.enableAnimation();
	}
	
	/**
	 * Returns the popup item at selectedIndex; with no items added, what it returns depends on
	 * BackMenu.getItem.
	 */
	public final SpinnerItem getSelectedItem () {
		return this.chipBoard.getItem(selectedIndex);
	}
	
	/**
	 * index is a popup position; the button text is read straight from the item found there.
	 */
	public final void setSelectedPosition (int index) {
		this.selectedIndex = index;
		SpinnerItem item = this.chipBoard.getItem(index);
		button.setText(item.getTitle());
	}
	
	/**
	 * The third argument is the chip's position, taken from the count before adding: the first
	 * chip gets 0, the second 1. Any app-name placeholder in text is replaced through
	 * LocalizedText. Each row uses the dimen340 size.
	 */
	public final void addChip (int id, String text) {
		SpinnerValueItem chip = new SpinnerValueItem(id, LocalizedText.replaceAppName(this.getContext(),text), this.chipBoard.getItemCount());
		this.chipBoard.addItem(chip, this.getResources().getDimensionPixelOffset(R.dimen.dimen340));
		//select the first one if possible
		if (this.chipBoard.getItemCount()==1) this.button.setText(chip.getTitle());
	}

	/**
	 * id is used as a popup position, and the item there is cast to SpinnerValueItem. When trigger
	 * is true, setSelectionListener must have been called first, otherwise selectionListener is
	 * null.
	 */
	public final void selectItem (int id, boolean trigger) {
		SpinnerValueItem selectedItem = (SpinnerValueItem)this.chipBoard.getItem(id);
		if (selectedItem!=null) {
			this.button.setText(selectedItem.getTitle());
			this.selectedIndex  = id;
			if (trigger) this.selectionListener.onItemSelected(selectedItem);
		}
	}
	
	/**
	 * Unlike addChip, this does not put the first title on the button.
	 */
	public final void addItem (SpinnerItem item) {
		this.chipBoard.addItem(item, this.getResources().getDimensionPixelOffset(R.dimen.dimen340));
	}
	
	
	/**
	 * The index comes from item.getExtra(); a null item leaves both the text and selectedIndex
	 * unchanged.
	 */
	public final void showItem (SpinnerValueItem item) {
		if (item!=null) {
			this.button.setText(item.getTitle());
			this.selectedIndex  = item.getExtra();	
		}
		
	}
	
	

	public final void setSelectionListener(SpinnerListener selectionListener) {
		this.selectionListener = selectionListener;
		// The popup is connected to the listener only here, so popup picks made before this call
		// reach no SpinnerListener.
		this.chipBoard.setItemListener(new ButtonSpinnerItemListener(this));
	}
	
	public final void refresh () {
		this.chipBoard.show(this.button);
	}
	
	/**
	 * Clears only the popup items; selectedIndex and the button text keep their old values.
	 */
	public final void reset () {
		this.chipBoard.clear();
	}

}
