/*
 * Places, moves and removes chip views on a shared chip layer (chipWrapper) and tracks the chips
 * laid on each bet slot in chipsBySlot, with the player name stored as each chip's label. Bets
 * enter through sendBetChips, which creates one chip per chip level via sendChipToBetHolder and
 * files it under its slot. Refunds take the tracked chips by label or by slot key and send each
 * one to a target view through animateChip. Each multi-chip operation hands the caller's callback
 * to just one chip, or completes it directly when nothing moves, so completion is reported once.
 */
package com.ixnevan.games.songbac.poker3cards.customviews;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Display;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.ActionCallback;
import com.ixnevan.customviews.base.GameChipController;
import com.ixnevan.games.songbac.customviews.ChipView;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.Logger;
import com.ixnevan.utils.sound.SoundManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class GameChipControllerPoker3Cards extends GameChipController {
    public ArrayList<String> slotKeys = new ArrayList<>();
    /**
     * Chips on each bet slot, keyed by slot name. Lists are created on first use in
     * sendChipToBetHolder and are emptied, not removed, by inflateChipLayout.
     */
    protected HashMap<String, ArrayList<ChipView>> chipsBySlot = new HashMap();

    /**
     * @param context Environment
     * @param attrs   The preferred XML attributes
     */
    public GameChipControllerPoker3Cards(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GameChipControllerPoker3Cards(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Move a chip view to the center of the holder and remove it
    private void animateChip(final ChipView chip, int delay, final View holder, final ActionCallback callback, boolean animating) {
        // Moves a chip from its top-left screen point to the holder's centre, then drops it. For a
        // chip at (100,200) and a holder at (300,400) sized 80x60, the move is (240,230). Without
        // animation, the callback runs first and the chip is hidden and removed at once. With
        // animation, the start waits delay ms, and ChipAnimEndListener receives the callback and
        // the chip.
        int[] startCoords = new int[2];
        chip.getLocationOnScreen(startCoords);
        int[] endCoords = new int[2];
        holder.getLocationOnScreen(endCoords);
        endCoords[0] += holder.getWidth() / 2;
        endCoords[1] += holder.getHeight() / 2;

        if (!animating) { // No animating
            if (callback != null)
                callback.onComplete();
            chip.setVisibility(View.GONE);
            removeChipView(chip);
            return;
        }

        TranslateAnimation animation = new TranslateAnimation(0, endCoords[0] - startCoords[0], 0, endCoords[1] - startCoords[1]);
        animation.setDuration(500);
        animation.setStartOffset(delay);
        animation.setAnimationListener(new ChipAnimEndListener(this, callback, chip));
        chip.startAnimation(animation);
    }

    @Override
    public final void layoutForDisplay(Display display) {
    }

    public final void removeChipView(View chip) {
        // Holds the chip layer's monitor during removal, so this cannot interleave with other code
        // synchronized on chipWrapper.
        synchronized (chipWrapper) {
            chipWrapper.removeView(chip);
        }
    }

    /**
     * Creates a chip of the given level, labelled playerName, at a random spot in slot and files
     * it under slotName. With animate false, the chip is placed directly (or skipped when
     * removeAfter is true) and the callback runs at once. With animate true, the chip is always
     * added and slides in, and ChipMoveEndListener receives the callback, the removeAfter flag,
     * the chip and the list.
     */
    public final void sendChipToBetHolder(View chipView, Rect slot, String playerName, String slotName, int level, ActionCallback callback, boolean animate, boolean removeAfter) {
        Logger.logDebug("GameChipControllerSongBac", "sendChipToBetHolder");
        int[] startCoords = new int[2];
        chipView.getLocationOnScreen(startCoords);
        startCoords[0] += chipView.getWidth() / 2;
        startCoords[1] += chipView.getHeight() / 2;
        int[] endCoords = new int[2];
        int side = DimensUtils.getScaledDimen(getContext(), R.dimen.chip_size);
        // Random offset inside the slot; an offset past one chip size is pulled back by that size
        // to keep the chip inside. For example, with width 100 and side 40, x of 80 becomes 40 so
        // the chip spans 40 to 80, while x of 30 stays 30.
        int x = (int) (Math.random() * slot.width());
        int y = (int) (Math.random() * slot.height());
        if (x > side) x -= side;
        if (y > side) y -= side;
        endCoords[0] = slot.left + x;
        endCoords[1] = slot.top + y;
        // The slot's list is made on first use, so playerChips is never null below.
        ArrayList<ChipView> playerChips = chipsBySlot.get(slotName);
        if (playerChips == null) {
            playerChips = new ArrayList<>();
            chipsBySlot.put(slotName, playerChips);
        }
        ChipView bet = new ChipView(this.getContext());
        bet.setChipLevel(level);
        bet.setLabel(playerName);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DimensUtils.getScaledDimen(getContext(), R.dimen.chip_size), DimensUtils.getScaledDimen(getContext(), R.dimen.chip_size));
        layoutParams.setMargins(endCoords[0], endCoords[1], 0, 0);
        bet.setLayoutParams(layoutParams);
        if (!animate) {
            if (!removeAfter) {
                layoutParams.setMargins(endCoords[0], endCoords[1], 0, 0);
                bet.setLayoutParams(layoutParams);
                chipWrapper.addView(bet);
                if (playerChips != null) {
                    playerChips.add(bet);
                }
            }
            if (callback != null)
                callback.onComplete();
        } else {
            // The chip starts displaced by the gap between the source centre and its target
            // margins, then slides to zero offset, which is its laid-out position.
            TranslateAnimation animation = new TranslateAnimation(startCoords[0] - endCoords[0], 0, startCoords[1] - endCoords[1], 0);
            int duration = getContext().getResources().getInteger(R.integer.GatherChipSongBacDuration);
            animation.setDuration(duration);
            animation.setAnimationListener(new ChipMoveEndListener(this, callback, removeAfter, bet, playerChips));
            chipWrapper.addView(bet);
            if (playerChips != null) {
                playerChips.add(bet);
            }
            bet.startAnimation(animation);
        }
    }

    /**
     * Sends one chip per chip level of each player to the slot, starting from chipView. Only the
     * final chip of the final player gets the caller's callback. If any chip was sent, the chip
     * sound plays; if there were no chips at all, the callback is completed directly, since no
     * chip would report it.
     */
    public final void sendBetChips(SeatGeneral chipView, Rect slot, String slotName, ArrayList<Pair<String, ArrayList<Integer>>> chipsForEachPlayer, ActionCallback callback, boolean animate) {
        boolean sounding = false;
        for (int j = 0; j < chipsForEachPlayer.size(); j++) {
            Pair<String, ArrayList<Integer>> player = chipsForEachPlayer.get(j);
            String playerId = player.first;
            ArrayList<Integer> chips = player.second;
            for (int l = 0; l < chips.size(); l++) {
                int chipLevel = chips.get(l);
                // The body of this loop runs once per chip level, with m always 0.
                for (int m = 0; m <= 0; m++) {
                    ActionCallback cb = m == 0 && l == chips.size() - 1 && j == chipsForEachPlayer.size() - 1 ? callback : null;
                    sendChipToBetHolder(chipView, slot, playerId, slotName, chipLevel, cb, animate, false);
                    sounding = true;
                }
            }
        }
        // Effect Sound
        if (sounding) {
            // SFX on the same thread
            SoundManager.getInstance(getContext()).playSound(14);
        } else if (callback != null)
            callback.onComplete();
    }

    /**
     * Copies startView's image, layout size and scale type into a new ImageView and hides
     * startView. When animating, the copy flies from startView's screen point to endView's centre,
     * with ChipPayEndListener holding the callback and the copy. Without animation, the copy is
     * never added and the callback runs at once. The sound plays in both cases.
     */
    public final void payChipToDealer(SeatGeneral endView, ImageView startView, ActionCallback callback, boolean animate) {
        Logger.logDebug("GameChipControllerSongBac", "payChipToDealer maubinh 3 la");
        ImageView imageView = new ImageView(getContext());
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(startView.getLayoutParams()));
        imageView.setScaleType(startView.getScaleType());
        imageView.setImageDrawable(startView.getDrawable());
        int[] startCoords = new int[2];
        startView.getLocationOnScreen(startCoords);
        Logger.logDebug("GameChipControllerSongBac", "startloc: " + startCoords[0] + ", " + startCoords[1]);
        startView.setVisibility(View.GONE);
        int[] endCoords = new int[2];
        endView.getLocationOnScreen(endCoords);
        endCoords[0] += endView.getWidth() / 2;
        endCoords[1] += endView.getHeight() / 2;
        if (!animate) {
            if (callback != null)
                callback.onComplete();
        } else {
            chipWrapper.addView(imageView);
            TranslateAnimation animation = new TranslateAnimation(Animation.ABSOLUTE, startCoords[0],
                    Animation.ABSOLUTE, endCoords[0], Animation.ABSOLUTE, startCoords[1],
                    Animation.ABSOLUTE, endCoords[1]);
            animation.setDuration(500);
            animation.setStartOffset(0);
            animation.setAnimationListener(new ChipPayEndListener(this, callback, imageView));
            imageView.startAnimation(animation);
        }
        // Effect Sound
        // SFX on the same thread
        SoundManager.getInstance(getContext()).playSound(14);
    }

    /**
     * Collects every tracked chip labelled playerName across all slots. The chips are taken out of
     * their slot lists.
     */
    public final void refundSlotToPlayer(String playerName, View endView, ActionCallback callback, boolean animate) {
        Logger.logDebug("GameChipControllerSongBac", "refundToPlayerFromSlot 2");
        ArrayList<ChipView> chipViews = new ArrayList<>();
        for (Map.Entry<String, ArrayList<ChipView>> playerChips : chipsBySlot.entrySet()) {
            ArrayList<ChipView> chips = playerChips.getValue();
            int i = 0;
            // Matches are removed in place, and the index advances only when the chip stays, so
            // the chip that slides into position i is checked as well.
            while (i < chips.size()) {
                if (chips.get(i).getLabel().equals(playerName))
                    chipViews.add(chips.remove(i));
                else
                    i++;
            }
        }
        // The effective delay
        if (!chipViews.isEmpty()) {
            // Staggers chips by 36 ms each, capping the spread near 500 ms. With 20 chips,
            // 20*36=720 exceeds 500, so the step becomes 500/20=25 and the last chip starts at 475
            // ms.
            int chipAnimDelayFactor = 36;
            if (chipViews.size() * chipAnimDelayFactor > 500) {
                chipAnimDelayFactor = 500 / chipViews.size();
            }
            // Run all chips
            for (int i = 0; i < chipViews.size(); i++) {
                // Only the last chip, which has the longest start delay, carries the callback, so
                // completion is reported once.
                if (i == chipViews.size() - 1)
                    animateChip(chipViews.get(i), i * chipAnimDelayFactor, endView, callback, animate);
                else
                    animateChip(chipViews.get(i), i * chipAnimDelayFactor, endView, null, animate);
            }
            // SFX on the same thread
            SoundManager.getInstance(getContext()).playSound(14);
        } else if (callback != null)
            callback.onComplete();
    }

    /**
     * Sends every chip under each key of the slotKeys parameter (not the field) to a target. The
     * winner's chips go to masterSlot, a chip whose label has a seat in endViews goes to that
     * seat, and the rest go to defaultSlot. Unlike refundSlotToPlayer, the chips stay in
     * chipsBySlot here.
     */
    public final void refundToPlayers(Hashtable<String, SeatGeneral> endViews, String winnerName, View masterSlot, View defaultSlot, ArrayList<String> slotKeys, ActionCallback callback, boolean animate) {
        Logger.logDebug("GameChipControllerSongBac", "refundToPlayerFromSlot 0");
        // Stays true until the last chip of the last key is animated. Once false, it triggers the
        // sound; while still true at the end, the callback is completed directly.
        boolean sounding = true;
        for (int i = 0; i < slotKeys.size(); i++) {
            ArrayList<ChipView> chipViews = chipsBySlot.get(slotKeys.get(i));
            if (chipViews == null) {
                continue;
            }
            // The effective delay
            int chipAnimDelayFactor = 12;
            // The step is 12 ms, replaced by 500/(size*3) when size*36 exceeds 166. Four chips
            // give 144 and keep 12; five give 180 and a step of 500/15=33. An empty list gives 0,
            // so the division never runs with size 0.
            if (chipViews.size() * chipAnimDelayFactor * 3 > 166) {
                chipAnimDelayFactor = 500 / (chipViews.size() * 3);
            }
            // Run all chips
            for (int j = 0; j < chipViews.size(); j++) {
                String name = chipViews.get(j).getLabel();
                View endView = endViews.get(name);
                if (name.equals(winnerName))
                    endView = masterSlot;
                else if (endView == null)
                    endView = defaultSlot;
                // Only the last chip of the last key carries the callback. If that key's list is
                // missing or empty, no chip gets it, and it is completed at the end instead.
                if (i == slotKeys.size() - 1 && j == chipViews.size() - 1) {
                    animateChip(chipViews.get(j), j * chipAnimDelayFactor, endView, callback, animate);
                    sounding = false;
                } else
                    animateChip(chipViews.get(j), j * chipAnimDelayFactor, endView, null, animate);

            }
        }
        // Effect Sound?
        if (!sounding) {
            // SFX on the same thread
            SoundManager.getInstance(getContext()).playSound(14);
        }
        if (sounding && callback != null)
            callback.onComplete();
    }

    /**
     * Clears every view from the chip layer and empties each slot's list while keeping the keys,
     * so later bets reuse the same lists.
     */
    public final void inflateChipLayout() {
        // Remove chips
        chipWrapper.removeAllViews();
        // Clean slot
        for (String key : chipsBySlot.keySet()) {
            ArrayList<?> playerSlot = chipsBySlot.get(key);
            playerSlot.clear();
        }
    }
}
