/*
 * Plain mutable holder of a label, amount, tag and count, all package-private.
 */
package it.dorlatro.sdk.collector;

public final class PartyEvent{

    String label;
    float amount;
    String tag;

   int count;

}
