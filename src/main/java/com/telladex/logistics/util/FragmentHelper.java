package com.telladex.logistics.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import static com.google.common.base.Preconditions.checkNotNull;

public class FragmentHelper {
    /**
     * Adds a fragment to the provided activity.
     *
     * @param containerViewId the view id of the container for fragments
     */
    public static void addFragment(FragmentManager fragmentManager,
                                   Fragment fragment,
                                   int containerViewId) {
        // A null argument throws before any transaction begins.
        checkNotNull(fragmentManager);
        checkNotNull(fragment);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(containerViewId, fragment);
        // commit() is asynchronous, so the fragment is not yet added when this returns. Committing
        // after state is saved throws IllegalStateException.
        transaction.commit();
    }

}
