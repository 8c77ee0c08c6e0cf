/*
 * Declares an empty view and presenter pair for the note screen, used only so that each can refer
 * to the other.
 */
package com.telladex.logistics.takeaway.ordernote;

import com.telladex.logistics.common.BasePresenter;
import com.telladex.logistics.common.BaseView2;

interface OrderNoteContract {

    interface OrderNoteContractView extends BaseView2<OrderNoteContractPresenter> {

    }

    interface OrderNoteContractPresenter extends BasePresenter {

    }
}
