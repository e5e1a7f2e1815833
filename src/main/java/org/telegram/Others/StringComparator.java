/*
 * Compares two Strings in natural String order, which is case-sensitive by UTF-16 code unit, so
 * "B" sorts before "a" because 66 is less than 97. The constructor is private, so the shared
 * INSTANCE is the only object. The j$.util.Comparator default methods are forwarded to
 * Comparator$_CC.
 */
package org.telegram.Others;

import j$.util.Comparator$_CC;
import j$.util.function.Function;
import j$.util.function.ToDoubleFunction;
import j$.util.function.ToIntFunction;
import j$.util.function.ToLongFunction;

import java.util.Comparator;

/* compiled from: -$$Lambda$Ds7dtVnGrflEw4_LvNOxA0cDT4Y */
public final /* synthetic */ class StringComparator implements Comparator, j$.util.Comparator {
    /**
     * The comparator holds no state, so one instance serves every caller.
     */
    public static final /* synthetic */ StringComparator INSTANCE = new StringComparator();

    private /* synthetic */ StringComparator() {
    }

    /**
     * A non-String argument throws ClassCastException. A null argument throws
     * NullPointerException, because compareTo is called on the first argument and reads the
     * second.
     */
    public final int compare(Object obj, Object obj2) {
        return ((String) obj).compareTo((String) obj2);
    }

    @Override
    public Comparator reversed() {
        return Comparator$_CC.$default$reversed(this);
    }

    @Override
    public Comparator thenComparing(Function function) {
        return Comparator$_CC.$default$thenComparing(this, function);
    }

    @Override
    public Comparator thenComparing(Function function, Comparator comparator) {
        return Comparator$_CC.$default$thenComparing(this, function, comparator);
    }

    /**
     * Ties under string order, meaning equal strings, are passed on to the given comparator.
     */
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
