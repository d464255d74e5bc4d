/*
 * Tracks chip views per player or slot and moves them across the screen with translate animations.
 * dealChipFromView and scatterChipsFromSeat create chips through addChipView, which places a new
 * ChipView in chipWrapper and records it in that key's list in chipsBySeat. The pay and refund
 * methods later read those lists and send chips toward a target view through flyChip. A caller's
 * ActionCallback is attached to at most one chip, the last one scheduled, so it marks the end of
 * the batch; with animate false, callbacks fire at once. inflateChipLayout empties the wrapper and
 * every list.
 */
package com.ixnevan.games.songbac.customviews;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.dewakartu.indo.R;
import com.ixnevan.customviews.SeatGeneral;
import com.ixnevan.customviews.base.ActionCallback;
import com.ixnevan.customviews.base.GameChipController;
import com.ixnevan.games.songbac.SongBacSeat;
import com.ixnevan.utils.DimensUtils;
import com.ixnevan.utils.sound.SoundManager;
import com.ixnevan.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class GameChipControllerSongBac extends GameChipController {
    public ArrayList<String> playerIds = new ArrayList<String>();
    /**
     * Store chips in slot
     */
    protected HashMap<String, ArrayList<ChipView>> chipsBySeat = new HashMap<String, ArrayList<ChipView>>();

    public GameChipControllerSongBac(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GameChipControllerSongBac(Context context, AttributeSet attrs,
                                     int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Returns the live stored list, creating and storing an empty one on first use, so anything
     * added to the result is visible through chipsBySeat.get afterwards.
     */
    private ArrayList<ChipView> getChipList(String playerId) {
        ArrayList<ChipView> chips = chipsBySeat.get(playerId);
        if (chips == null) {
            chips = new ArrayList<ChipView>();
            chipsBySeat.put(playerId, chips);
        }

        return chips;
    }

    @Override
    public void layoutForDisplay(Display display) {

    }

    /**
     * Moves an existing chip from its current screen position to the center of the target view,
     * starting after delay ms. Example: a chip at (100, 200) and a target at (300, 50) sized 80 by
     * 40 give a destination of (340, 70) and a translation of (240, -130). flyChip does not touch
     * chipsBySeat, so the chip stays listed unless the caller removes it.
     */
    private void flyChip(final ChipView chip, final int delay, final View to, final ActionCallback callback,
                         boolean animate) {
        int[] from = new int[2];
        chip.getLocationOnScreen(from);

        int[] destination = new int[2];
        to.getLocationOnScreen(destination);
        destination[0] += to.getWidth() / 2;
        destination[1] += to.getHeight() / 2;

        // Without animation the callback runs before the chip is hidden, and GONE drops it from
        // layout at once.
        if (!animate) {
            if (callback != null) {
                callback.onComplete();
            }
            chip.setVisibility(View.GONE);
        } else {
            TranslateAnimation anim = new TranslateAnimation(0,
                    destination[0] - from[0], 0, destination[1] - from[1]);
            // Fixed 500 ms flight; ChipHideAnimationListener gets both the callback and the chip
            // for the end of the flight.
            anim.setDuration(500);
            anim.setStartOffset(delay);
            anim.setAnimationListener(new ChipHideAnimationListener(this, callback, chip));
            chip.startAnimation(anim);
        }
    }

    /**
     * Deal one chip from {@code from} to a random spot inside {@code anchorArea}
     */
    public final void dealChipFromView(View from, Rect anchorArea, String to, String playerId,
                                       int chipLevel, ActionCallback callback, boolean animate) {
        int[] fromPoint = new int[2]; // upper-left corner
        if (from instanceof SongBacSeat) {
            Logger.logTagged("GameChipControllerSongBac", "from is SOng bac Seat");
        }
        // The source point is the center of from in screen coordinates; it only sets where the
        // slide starts.
        from.getLocationOnScreen(fromPoint);
        int[] toPoint = new int[2];
        fromPoint[0] += from.getWidth() / 2; // start from center
        fromPoint[1] += from.getHeight() / 2; // start from center

        // Picks a random point inside anchorArea, then pulls it back by one chip size when it lies
        // beyond chipSize, so a chip drawn from that corner stays inside the area. Example: width
        // 200, chip size 40 and random 190 become 150, so the chip spans 150 to 190; a random 30
        // stays at 30.
        int randomX = (int) (Math.random() * anchorArea.width());
        int randomY = (int) (Math.random() * anchorArea.height());

        int chipSize = DimensUtils
                .getScaledDimen(getContext(), R.dimen.chip_size);

        if (randomX > chipSize) {
            randomX -= chipSize;
        }

        if (randomY > chipSize) {
            randomY -= chipSize;
        }

        // toPoint serves both as the chip's layout margins and, against the screen-based
        // fromPoint, as the end of its slide.
        toPoint[0] = randomX + anchorArea.left;
        toPoint[1] = randomY + anchorArea.top;

        // The to argument becomes the chip's label while playerId picks the list it is recorded
        // in; refunds later match chips by that label.
        ArrayList<ChipView> chipArr = getChipList(playerId);
        addChipView(to, chipLevel, fromPoint, toPoint, chipArr, callback, animate);
    }

    /**
     * Deals {@code numTimes} copies of every chip in the slot of {@code toPlayerId} from {@code from}
     */
    public final void scatterChipsFromSeat(SeatGeneral from, Rect anchorArea,
                                           String toPlayerId, int numTimes, ActionCallback callback, boolean animate) {
        ArrayList<ChipView> possibleChips = getChipList(toPlayerId);
        Logger.logDebug("GameChipControllerSongBac", "So luong chip tai cua thang : " + possibleChips.size());
        // Iterates a copy because each deal appends to this same list, and walking the live list
        // would keep reaching the new chips. Example: 3 chips with numTimes 2 deal 6 new chips and
        // leave 9 in the list.
        ArrayList<ChipView> chipLists = (ArrayList<ChipView>) possibleChips.clone();
        boolean delivedSound = false;

        for (int i = 0; i < chipLists.size(); i++) {
            for (int j = 0; j < numTimes; j++) {
                ActionCallback act = null;
                // Only the final deal of the last chip carries the callback; with no chips or
                // numTimes below 1, nothing is dealt, the callback is not called and no sound
                // plays.
                if (j == numTimes - 1 && i == chipLists.size() - 1) {
                    act = callback;
                }

                dealChipFromView(from, anchorArea, chipLists.get(i).getLabel(), toPlayerId, chipLists.get(i)
                        .getChipLevel(), act, animate);
                delivedSound = true;
            }
        }

        if (delivedSound) {
            // One sound per batch, not one per chip.
            SoundManager.getInstance(getContext()).playSound(14);
        }
    }

    /**
     * All chips in slots not listed in {@code winners} fly to the dealer
     */
    public final void payChipsToDealer(SeatGeneral dealer,
                                       ArrayList<String> winners, ActionCallback callback, boolean animate) {
        Logger.logDebug("GameChipControllerSongBac", "payChipToDealer");
        ArrayList<ChipView> chips = new ArrayList<ChipView>();

        // Gathers chips from every slot whose id is not in winners, skipping null entries; the
        // order across slots follows HashMap iteration and is unspecified. The chips remain in
        // chipsBySeat after they fly.
        for (String slotId : chipsBySeat.keySet()) {
            if (!winners.contains(slotId)) {
                ArrayList<ChipView> chipArr = chipsBySeat.get(slotId);
                for (int i = 0; i < chipArr.size(); i++) {
                    if (chipArr.get(i) != null) {
                        chips.add(chipArr.get(i));
                    }
                }
            }
        }
        // With nothing to pay, the callback runs right away so the caller's sequence continues.
        if (chips.isEmpty()) {
            if (callback != null) {
                callback.onComplete();
            }
        } else {
            // The stagger is 36 ms per chip but shrinks so the last chip starts within 500 ms.
            // Example: 20 chips give 720 > 500, so delay becomes 25 and the last chip starts at
            // 475 ms; 10 chips keep 36.
            int delay = 36;
            if (chips.size() * delay > 500) {
                delay = 500 / chips.size();
            }
            for (int i = 0; i < chips.size(); i++) {
                ActionCallback act = null;
                if (i == chips.size() - 1) {
                    act = callback;
                }
                flyChip(chips.get(i), i * delay, dealer, act, animate);
            }
            if (!chips.isEmpty()) {
                SoundManager.getInstance(getContext()).playSound(14);
            }
        }

    }

    public void addChipView(String label, int chipLevel, int[] fromPoint,
                            int[] toPoint, ArrayList<ChipView> chipArr,
                            ActionCallback callback, boolean animate) {
        // The chip is a square at the scaled chip_size, positioned inside chipWrapper by its
        // top-left margins at toPoint.
        ChipView chip = new ChipView(getContext());
        chip.setChipLevel(chipLevel);
        chip.setLabel(label);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                DimensUtils.getScaledDimen(getContext(), R.dimen.chip_size),
                DimensUtils.getScaledDimen(getContext(), R.dimen.chip_size));
        params.setMargins(toPoint[0], toPoint[1], 0, 0);
        chip.setLayoutParams(params);
        // Non-animated chips appear in place and the callback fires at once.
        if (!animate) {
            params.setMargins(toPoint[0], toPoint[1], 0, 0);
            chip.setLayoutParams(params);
            chipWrapper.addView(chip);

            // A null chipArr leaves the chip on screen but untracked, so no pay or refund method
            // will move it.
            if (chipArr != null) {
                chipArr.add(chip);
            }

            if (callback != null) {
                callback.onComplete();
            }
        } else {
            // Runs from the offset fromPoint - toPoint back to zero, so the chip starts over the
            // source and slides to its laid-out spot. Example: from (500, 400) to (120, 80), the
            // chip starts 380 right of and 320 below its final place.
            TranslateAnimation anim = new TranslateAnimation(fromPoint[0]
                    - toPoint[0], 0, fromPoint[1] - toPoint[1], 0);
            anim.setDuration(getContext().getResources().getInteger(
                    R.integer.GatherChipSongBacDuration));

            anim.setAnimationListener(new ChipAnimationEndListener(this, callback));

            chipWrapper.addView(chip);

            // The chip is recorded before the slide ends, so a pay or refund during the flight
            // already includes it.
            if (chipArr != null) {
                chipArr.add(chip);
            }

            chip.startAnimation(anim);
        }
    }

    /**
     * Refund chips with given label {@code place} to {@code to}
     */
    public final void refundChipsToPlayer(String place, View to, boolean animate) {

        Logger.logDebug("GameChipControllerSongBac", "refundToPlayerFromSlot 2");
        ArrayList<ChipView> chips = new ArrayList<ChipView>();
        // Scans every slot for chips labelled place and takes them out of their lists; removal
        // waits until after the index loop so indexes stay valid while scanning.
        for (Map.Entry<String, ArrayList<ChipView>> entry : chipsBySeat.entrySet()) {
            ArrayList<ChipView> arr = entry.getValue();
            ArrayList<ChipView> removed = new ArrayList<ChipView>();
            for (int i = 0; i < arr.size(); i++) {
                if (arr.get(i).getLabel().equals(place)) {
                    chips.add(arr.get(i));
                    removed.add(arr.get(i));
                }

            }
            for (int i = 0; i < removed.size(); i++) {
                arr.remove(removed.get(i));
            }

        }
        if (!chips.isEmpty()) {
            // Same stagger rule as payChipsToDealer: 36 ms, or 500 / count when 36 ms per chip
            // would pass 500. Example: 20 chips give 25 ms and 10 chips give 36 ms.
            int delay = 500 / chips.size();
            if (chips.size() * 36 > 500) {

            } else {
                delay = 36;
            }
            for (int i = 0; i < chips.size(); i++) {
                // No callback is passed, so callers get no completion signal from this method.
                flyChip(chips.get(i), i * delay, to, null, animate);
            }

            SoundManager.getInstance(getContext()).playSound(14);
        }

    }

    /**
     * Returns every chip of slot {@code slotId} to the player whose id is its label
     */
    public final void refundChipsOfSeat(Hashtable<String, SeatGeneral> playerViews, String myId,
                                        View me, View defaultTarget, String slotId, boolean animate) {

        Logger.logDebug("GameChipControllerSongBac", "refundToPlayerFromSlot 1");
        boolean delivedSound = true;
        // A missing slot does nothing; an empty one plays no sound but is still cleared.
        ArrayList<ChipView> chips = chipsBySeat.get(slotId);
        if (chips != null) {
            // The stagger is 36 ms, or 500 / count once count * 36 passes 500; for example, 15
            // chips give 33 ms.
            int duration = 18 * 2;
            if (chips.size() * 2 * 18 > 500) {
                duration = 500 / chips.size();
            }

            for (int i = 0; i < chips.size(); i++) {
                // Each chip goes to the player named by its label: to me for myId, otherwise to
                // that player's seat in playerViews, falling back to defaultTarget when the player
                // has no seat.
                String playerId = chips.get(i).getLabel();
                View to = playerViews.get(playerId);
                if (playerId.equals(myId)) {
                    to = me;
                } else {
                    if (to == null) {
                        to = defaultTarget;
                    }
                }

                // Reaching the last chip shows that at least one chip flew, which gates the single
                // sound below.
                if (i == chips.size() - 1) {
                    delivedSound = false;

                }
                flyChip(chips.get(i), i * duration, to, null, animate);
            }

            if (!delivedSound) {
                SoundManager.getInstance(getContext()).playSound(14);
            }
            // Clearing after scheduling drops the chips from tracking while their flights
            // continue.
            chips.clear();
        }
    }

    /**
     * Returns the chips of every slot in {@code winnerSlots} to the players whose ids are their labels
     */
    public final void refundChipsToPlayers(
            Hashtable<String, SeatGeneral> playerViews, String myId,
            View me, View defaultTarget, ArrayList<String> winnerSlots,
            ActionCallback callback, boolean animate) {

        Logger.logDebug("GameChipControllerSongBac", "refundToPlayerFromSlot 0");
        boolean delivedSound = true;
        for (int j = 0; j < winnerSlots.size(); j++) {
            // Each slot's stagger restarts at zero, so the slots' chips fly at the same time.
            ArrayList<ChipView> chips = chipsBySeat.get(winnerSlots.get(j));

            // The stagger is 12 ms while count * 36 ≤ 166, which means up to 4 chips; from 5 chips
            // on it is 500 / (3 * count). Example: 5 chips give 33 ms and 10 give 16 ms.
            int duration = 4 * 3;
            if (chips.size() * 36 > 166) {
                duration = 500 / (chips.size() * 3);
            } else {
                duration = 4 * 3;
            }

            for (int i = 0; i < chips.size(); i++) {
                // Targets are chosen the same way as in refundChipsOfSeat.
                String playerId = chips.get(i).getLabel();
                View to = playerViews.get(playerId);
                if (playerId.equals(myId)) {
                    to = me;
                } else {
                    if (to == null) {
                        to = defaultTarget;
                    }
                }

                ActionCallback act = null;
                // Only the last chip of the last slot carries the callback and clears the flag
                // that triggers the sound.
                if (j == winnerSlots.size() - 1 && i == chips.size() - 1) {
                    act = callback;
                    delivedSound = false;
                    flyChip(chips.get(i), i * duration, to, act, animate);
                } else {
                    flyChip(chips.get(i), i * duration, to, null, animate);
                }

            }

        }
        // If the last slot was empty the flag stays true, so no sound plays and the callback runs
        // at once, even when earlier slots had chips. These lists are not cleared here.
        if (!delivedSound) {
            SoundManager.getInstance(getContext()).playSound(14);
        }

        if (delivedSound) {
            if (callback != null) {
                callback.onComplete();
            }
        }
    }

    /**
     * Removes every chip view from chipWrapper and empties each list while keeping its key, so
     * getChipList reuses the existing lists.
     */
    public final void inflateChipLayout() {
        chipWrapper.removeAllViews();

        for (String slotId : chipsBySeat.keySet()) {
            ArrayList<ChipView> chipArr = chipsBySeat.get(slotId);
            chipArr.clear();
        }
    }
}
