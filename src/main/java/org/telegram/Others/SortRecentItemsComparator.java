/*
 * Orders DocumentSelectActivity.ListItem objects for the recent-items list by handing each
 * comparison to the activity's _lambda$sortRecentItems$8$DocumentSelectActivity method. Besides
 * java.util.Comparator it implements j$.util.Comparator. Each default method of that interface is
 * forwarded to the matching static method in Comparator$_CC, with this comparator as the base
 * order.
 */
package org.telegram.Others;

import j$.util.Comparator$_CC;
import j$.util.function.Function;
import j$.util.function.ToDoubleFunction;
import j$.util.function.ToIntFunction;
import j$.util.function.ToLongFunction;

import java.util.Comparator;

/* compiled from: -$$Lambda$DocumentSelectActivity$qkGvkpFBoAR5jv4iycwzeSqejXU */
public final /* synthetic */ class SortRecentItemsComparator implements Comparator, j$.util.Comparator {
    /**
     * Activity whose method decides the order. It is held for as long as this comparator lives.
     */
    public final /* synthetic */ DocumentSelectActivity documentSelectActivity;

    public /* synthetic */ SortRecentItemsComparator(DocumentSelectActivity documentSelectActivity) {
        this.documentSelectActivity = documentSelectActivity;
    }

    /**
     * Both arguments are cast to ListItem, so any other type throws ClassCastException. The sign
     * of the result comes from the activity method.
     */
    public final int compare(Object obj, Object obj2) {
        return this.documentSelectActivity._lambda$sortRecentItems$8$DocumentSelectActivity((DocumentSelectActivity.ListItem) obj, (DocumentSelectActivity.ListItem) obj2);
    }

    /**
     * Returns a comparator that gives the opposite of the order from compare.
     */
    @Override
    public Comparator reversed() {
        return Comparator$_CC.$default$reversed(this);
    }

    /**
     * Each thenComparing variant returns a comparator that applies this order first and uses the
     * given key or comparator only to break ties.
     */
    @Override
    public Comparator thenComparing(Function function) {
        return Comparator$_CC.$default$thenComparing(this, function);
    }

    @Override
    public Comparator thenComparing(Function function, Comparator comparator) {
        return Comparator$_CC.$default$thenComparing(this, function, comparator);
    }

    @Override
    public Comparator thenComparing(Comparator comparator) {
        return Comparator$_CC.$default$thenComparing(this, comparator);
    }

    @Override
    public Comparator thenComparingDouble(ToDoubleFunction function) {
        return Comparator$_CC.$default$thenComparingDouble(this, function);
    }

    @Override
    public Comparator thenComparingInt(ToIntFunction function) {
        return Comparator$_CC.$default$thenComparingInt(this, function);
    }

    @Override
    public Comparator thenComparingLong(ToLongFunction function) {
        return Comparator$_CC.$default$thenComparingLong(this, function);
    }
}
