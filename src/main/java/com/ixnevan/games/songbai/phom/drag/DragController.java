package com.ixnevan.games.songbai.phom.drag;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.IBinder;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.ixnevan.customviews.base.GameActionControls;
import com.ixnevan.games.songbai.phom.adapter.CardData;
import com.ixnevan.games.songbai.phom.adapter.DropTarget;
import com.ixnevan.games.songbai.phom.customviews.CardView;
import com.ixnevan.games.songbai.phom.customviews.DragLayer;
import com.ixnevan.games.songbai.phom.customviews.SendCardZone;
import com.ixnevan.object.Card;
import com.ixnevan.utils.GameException;
import com.ixnevan.utils.Logger;

import java.util.ArrayList;

/**
 * Drives one card drag. interceptTouch records the down point, startDrag creates the floating
 * view, handleTouch moves and drops it, and endDrag resets state. setDragLayer and setCards must
 * be called before touch events arrive, because every event is clamped against the drag layer.
 */
public final class DragController
{
	private View sourceView;
	/** The view that moves around while you drag. */
	private DragView dragView;
	/** Which view wants to be the drop target. */
	private DropTarget hoverTarget;
	/** The window token used to query the input method manager. */
	private IBinder windowToken;
	/** X coordinate of the down event. */
	private float downX;

	/** Y coordinate of the down event. */
	private float downY;

	/** Whether or not we're dragging. */
	private boolean dragging;
	/**
	 * -1 means no source card. Otherwise it indexes into cards.
	 */
	private int sourceIndex = -1;
	private ArrayList<CardView> cards = new ArrayList<>();
	private Context context;
	public DragController(Context context){
		this.context = context;
		velocityTracker = VelocityTracker.obtain();
	}

	/** Debugging tag used by the helper methods. */
	private static final String TAG = "DragController";

	private Rect hitRect = new Rect();
	private final int[] dragLayerLocation = new int[2];
	private  DisplayMetrics displayMetrics = new DisplayMetrics();

	private VelocityTracker velocityTracker;

	public void setDraggedIndex(int index){
		sourceIndex = index;
	}
	public void setWindowToken(IBinder token)
	{
		windowToken = token;
	}

	/**
	 * Starts a drag
	 * 
	 * @param view
	 *            The card view being dragged
	 * @param data
	 *            The card carried by the drag
	 */
	public void startDrag(View view, Card data)
	{
		view.clearFocus();
		view.setPressed(false);

		 Bitmap b;
		boolean willNotCache = view.willNotCacheDrawing();
		// Caching is forced on and the background zeroed only while the snapshot is taken. Both
		// settings are restored after a successful copy.
		view.setWillNotCacheDrawing(false);
		int color = view.getDrawingCacheBackgroundColor();
		view.setDrawingCacheBackgroundColor(0);
		if (color != 0)
		{
			view.destroyDrawingCache();
		}
		view.buildDrawingCache();
		Bitmap drawingCache = view.getDrawingCache();
		if (drawingCache == null)
		{
			Log.e("Helper", "failed getViewBitmap(" + view + ")", new RuntimeException());
			b = null;
		}
		else
		{
			b = Bitmap.createBitmap(drawingCache);
			view.destroyDrawingCache();
			view.setWillNotCacheDrawing(willNotCache);
			view.setDrawingCacheBackgroundColor(color);
		}
		if (null == b)
		{
			Log.e(TAG, "bitmap b null");
		}
		else
		{
			if(actionControls!=null)actionControls.setIntercepting(true);

			final int[] dragLayerPos = dragLayerLocation;
			if (dragLayer != null)
			{
				dragLayer.getLocationInLayer(view, dragLayerPos);
			}
			else
			{
				Logger.logTagged(TAG, "mDragLayer nulll");
			}
			// Clamped ACTION_DOWN coordinate; startDrag depends on interceptTouch having stored it
			// first.
			pendingDrop = false;
			int dragLayerX = dragLayerPos[0] + view.getPaddingLeft();
			int dragLayerY = dragLayerPos[1] + view.getPaddingTop();

			Log.e(TAG, "screenX: " + dragLayerX);
			Log.e(TAG, "screenY: " + dragLayerY);

			dragData = data;

			final int dragViewWidth = b.getWidth();
			final int dragViewHeight = b.getHeight();

			if(inputMethodManager==null){
				inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
				Log.e(TAG,"init mInputMethodManager");
			}
			inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
			if (dragLayer != null)
			{
				DragLayer.noOpStart();
			}
			// Offset the drag view so it appears to be dragged at the point of the down event.
			int screenX = (int) downX - dragLayerX;
			int screenY = (int) downY - dragLayerY;
			dragging = true;
			if (vibrator != null)
			{
				vibrator.vibrate(35);
			}

			dragView = new DragView(context, dragLayer, b, screenX, screenY, dragViewWidth, dragViewHeight);

			// Three fifths of the enlarged bitmap, in integer math: 130 gives 78. They stay at -1
			// outside a drag, which nearly disables clamping.
			touchOffsetY = dragView.getBitmapHeight() * 3 / 5;
			touchOffsetX = dragView.getBitmapWidth() * 3 / 5;
			dragView.showAt((int) downX, (int) downY);
			// Called immediately, so the card under the finger is notified before any move.
			updateHover((int) downX, (int) downY);
			// DragView already holds its own scaled bitmap, since the ratio is never 1. Only b is
			// released here.
			b.recycle();
			// view must be a CardView. The cast runs after the drag view is already on screen.
			sourceIndex = ((CardView)view).index2;
			((CardView)view).setBackgroundHex("#00000000");
		}
	}

	public void setActionControls(GameActionControls actionControls) {
		this.actionControls = actionControls;
	}

	public void setDragLayer(DragLayer dragLayer) {
		this.dragLayer = dragLayer;
	}

	private InputMethodManager inputMethodManager;
	private Vibrator vibrator;
	private GameActionControls actionControls;
	private DragLayer dragLayer;

	private Rect visibleRect = new Rect();
	private int[] clampedPosition = new int[2];

	/**
	 * Keeps the touch point far enough inside the drag layer's visible area for the drag view to fit.
	 */
	private int[] computeClampedPosition(float x, float y)
	{
		int clampedX, clampedY;

		// Keeps the touch point far enough from each edge for the drag view. For example, visible
		// 0..800 with offset 78 clamps x to 78..721. y is then moved down a further 20 px, even at
		// the limit.
		dragLayer.getLocalVisibleRect(visibleRect);
		int minTouchX = visibleRect.left + touchOffsetX;
		int maxTouchX = visibleRect.right - 1 - touchOffsetX;

		int minTouchY = visibleRect.top + touchOffsetY;
		int maxTouchY = visibleRect.bottom - 1 - touchOffsetY;

		clampedX = (int) Math.max(minTouchX, Math.min(x, maxTouchX));
		clampedY = (int) Math.max(minTouchY, Math.min(y, maxTouchY))+20;
		clampedPosition[0]=clampedX;
		clampedPosition[1]=clampedY;
		// Returns the shared array, which the next call overwrites.
		return clampedPosition;
	}
	private void addMovement(MotionEvent event) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
	}

	CardData dragData = null;
	int touchOffsetX = -1;
	int touchOffsetY = -1;

	private SendCardZone sendCardZone;
	public void setSendCardZone(SendCardZone sendCardZone) {
		this.sendCardZone = sendCardZone;
	}

	/**
	 * Moves the drag view and updates the highlighted drop target.
	 * 
	 * @param x
	 *            The x coordinate of the last touch event, in the drag layer's coordinate system.
	 * @param y
	 *            The y coordinate of the last touch event, in the drag layer's coordinate system.
	 */
	private void updateHover(int x, int y)
	{

		dragView.moveTo(x, y);

		DropTarget dropTarget = findTargetAt(x, y, dragLayerLocation);

		if (dropTarget != null)
		{
			// A target is notified only on entry, not on every move over the same card.
			if (hoverTarget == dropTarget)
			{
			}
			else
			{
				// If we already have a target, let them know we re leaving
				if (hoverTarget != null)
				{
					hoverTarget.clearHighlight();
				}
				dropTarget.onCardClicked(sourceIndex);
			}
		}
		else
		{
			if (hoverTarget != null)
			{
				hoverTarget.clearHighlight();
			}

		}
		// Updated last, so the comparison above sees the previous target.
		hoverTarget = dropTarget;
	}

	private DropTarget findTargetAt(int x, int y, int[] location)
	{
		final Rect r = hitRect;
		final ArrayList<CardView> targets = cards;
		final int count = targets.size();

		// Walks backwards, so where hit rects overlap, the card later in the list wins.
		for (int i = count - 1; i >= 0; i--)
		{
			final CardView target = targets.get(i);
			{
				target.getHitRect(r);
				dragLayer.getLocationInLayer(target, location);
				// getHitRect is in parent coordinates; this shifts it into drag layer coordinates.
				r.offset(location[0] - target.getLeft(), location[1] - target.getTop());
				if (r.contains(x, y))
				{
					// On a hit, location is reused to return the touch point relative to the
					// target.
					location[0] = x - location[0];
					location[1] = y - location[1];
					return target;
				}
			}
		}
		return null;
	}

	/**
	 * Ends the drag and tears down all the variables.
	 */
	private void endDrag(boolean success)
	{
		// Only the first call after a drag does cleanup. Later calls just release the action
		// controls.
		if (dragging)
		{
			dragging = false;
			if(sourceIndex!=-1){
				// An index beyond the current list skips the source notification but still clears
				// it.
				if(cards.size()>sourceIndex){
					CardView cardView = cards.get(sourceIndex);
					if(cardView!=null){
						cardView.onDropComplete(dragData, success);
					}
				}
				sourceIndex = -1;
			}

			if (dragLayer != null)
			{
				DragLayer.noOpEnd();
			}
			if (dragView != null)
			{
				dragView.detachFromLayer();
				Log.e(TAG, "mDragView.remove()");
				dragView = null;
			}
			dragData = null;
			touchOffsetY = -1;
			touchOffsetX = -1;
		}
		// Runs even with no drag, so every up or cancel releases the controls.
		if(actionControls!=null)actionControls.setIntercepting(false);
	}

	/**
	 * Drop the drag view at a particular position.
	 *
	 * @return Whether a drop target was found there.
	 * @throws GameException 
	 */
	private boolean dropAt(float posX, float posY) throws GameException
	{
		
		int dropX = (int) posX;
		int dropY = (int) posY;

		final int[] loc = dragLayerLocation;
		boolean ret = false;
		final DropTarget dropTarget = findTargetAt(dropX, dropY, loc);

		if (dropTarget != null)
		{

			dropTarget.clearHighlight();
			// The drop target takes the dragged card as its own.
			dropTarget.resetAfterDrop(dragData, sourceIndex);

			ret = true;

		}

		return ret;
	}

	/**
	 * Passes an unhandled focus move on to the source view, if there is one.
	 */
	public boolean handleUnhandledMove(View v, int direction)
	{
		return sourceView != null && sourceView.dispatchUnhandledMove(v, direction);
	}
	public boolean isDragging() {
		return dragging;
	}
	/**
	 * Called for every touch event so a running drag can intercept it.
	 */
	public boolean interceptTouch(MotionEvent ev) throws GameException
	{
		addMovement(ev);
		final int action = ev.getAction();
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
					.getDefaultDisplay()
					.getMetrics(displayMetrics);
		}
		// Every event is clamped, including ACTION_DOWN.
		final int[] correctedXY = computeClampedPosition(ev.getX(), ev.getY());
		final int dragLayerX = correctedXY[0];
		final int dragLayerY = correctedXY[1];
		switch (action)
		{

		case MotionEvent.ACTION_DOWN:
			// Remember location of down touch
			downX = dragLayerX;
			downY = dragLayerY;
			hoverTarget = null;
			break;

		case MotionEvent.ACTION_MOVE:
			break;
		// Here cancel also attempts a drop at the clamped point. In handleTouch, cancel only ends
		// the drag as failed.
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			 if (dragging)
			{
				if (dropAt(dragLayerX, dragLayerY))
				{
					endDrag(true);
				}
				else
				{
					endDrag(false);
				}
			}
			else
			{
				endDrag(false);
			}
			break;
		}
		// Once a drag has started this returns true, so the layer takes the rest of the gesture.
		return dragging;
	}

	/**
	 * If we're in the middle of a drag, cancel it.
	 */
	public void cancelDrag()
	{
		Log.e(getClass().getName(), "cancelDrag");
		endDrag(false);
	}

	/**
	 * Handles the touch events while a drag is running.
	 * 
	 * @param ev
	 *            Touch event received by the drag layer
	 * @return Whether a drag was running when the event arrived.
	 * @throws GameException 
	 */
	public boolean handleTouch(MotionEvent ev) throws GameException
	{
		boolean handled = false;
		if (dragging)
		{

			addMovement(ev);
			// Update the velocity tracker
			final int action = ev.getAction();
			final int[] correctedXY = computeClampedPosition(ev.getX(), ev.getY());
			final int dragLayerX = correctedXY[0];
			final int dragLayerY = correctedXY[1];


			switch (action)
			{

			case MotionEvent.ACTION_MOVE:
				updateHover(dragLayerX, dragLayerY);
				break;
			case MotionEvent.ACTION_DOWN:
				downX = dragLayerX;
				downY = dragLayerY;
				break;
			case MotionEvent.ACTION_CANCEL:
				cancelDrag();
				break;
			case MotionEvent.ACTION_UP:
				// Are we still over the move target
				updateHover(dragLayerX, dragLayerY);
				if (dragging)
				{
					if (dropAt(dragLayerX, dragLayerY))
					{
						endDrag(true);
					}
					else
					{
						endDrag(false);
					}
				}
				else
				{
					endDrag(false);
				}

				break;
			}
			// Every event is consumed while dragging, whatever its action.
			handled = true;
		}
		return handled;
	}

	public boolean isActive()
	{
		return this.dragging;
	}
	private boolean dragEnabled = false;
	public boolean isDragEnabled(){
		return dragEnabled;
	}
	public void setCards(ArrayList<CardView> cards) {
		this.cards = cards;
	}

	boolean pendingDrop = false;
}
