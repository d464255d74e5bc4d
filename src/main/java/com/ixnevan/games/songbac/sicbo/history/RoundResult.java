/*
 * Plain holder for one round's history row: a label, a total and the dice values.
 */
package com.ixnevan.games.songbac.sicbo.history;

public final class RoundResult
{
    private String label;
    private int total;
    
    public final void setTotal(final int total) {
        this.total = total;
    }
    
    private int[] dice;
    
    public final void setLabel(final String label) {
        this.label = label;
    }
    
    public final void setDice(final int[] dice) {
        this.dice = dice;
    }
    
    public final int[] getDice() {
        return this.dice;
    }  
    public final String getLabel() {
        return this.label;
    }
    public final int getTotal() {
        return this.total;
    }
    
    /**
     * A new row has three zero dice, a total of 0 and a null label; HistoryLabel pads short
     * histories with such rows.
     */
    public RoundResult() {
        super();
        this.dice = new int[3];
    }
}
