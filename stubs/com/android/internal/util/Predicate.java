// Stand-in for the platform's internal interface com.android.internal.util.Predicate, which ACRA 4.9.2 calls and
// which the SDK 35 platform that hosts the app here no longer has.
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
