package com.telladex.logistics.takeaway.ordernote;

import static com.google.common.base.Preconditions.checkNotNull;

import android.support.annotation.NonNull;

/**
 * Holds the view only to register itself. clearContent and dismissDialog do nothing.
 */
public class OrderNotePresenter implements OrderNoteContract.OrderNoteContractPresenter {

    private OrderNoteContract.OrderNoteContractView view;

    OrderNotePresenter(@NonNull OrderNoteContract.OrderNoteContractView view) {
        this.view = checkNotNull(view);
        this.view.setPresenter(this);
    }

    @Override
    public void clearContent() {

    }

    @Override
    public void dismissDialog() {

    }
}
