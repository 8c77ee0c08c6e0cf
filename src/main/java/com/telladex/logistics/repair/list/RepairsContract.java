/*
 * Contract between the repair list screen and its presenter. The presenter loads the first page,
 * or a further page by page id, and the view is a ListContract over Base items.
 */
package com.telladex.logistics.repair.list;

import com.telladex.logistics.common.BasePresenter;
import com.telladex.logistics.common.ListContract;
import com.telladex.logistics.data.Base;

interface RepairsContract {
    interface Presenter extends BasePresenter {

        void loadRepairs();
        void loadMoreRepairs(String pageId);
    }

    interface View2<O extends Base> extends ListContract<Presenter, O> {
    }
}
