/*
 * Minimal presenter for the note screen; the fragment builds and returns the note itself without
 * going through it.
 */
package com.telladex.logistics.takeaway.ordernote;

import static com.google.common.base.Preconditions.checkNotNull;

import android.support.annotation.NonNull;

/**
 * Holds the view only to register itself. subscribe and unsubscribe do nothing.
 */
public class OrderNotePresenter implements OrderNoteContract.OrderNoteContractPresenter {

    private OrderNoteContract.OrderNoteContractView view;

    OrderNotePresenter(@NonNull OrderNoteContract.OrderNoteContractView view) {
        this.view = checkNotNull(view);
        // Registration has to happen in the constructor, because the activity keeps no reference
        // to this object.
        this.view.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {

    }
}
