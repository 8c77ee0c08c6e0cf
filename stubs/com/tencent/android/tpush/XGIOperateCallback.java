// Stand-in for the push service callback com.tencent.android.tpush.XGIOperateCallback (not available here).
package com.tencent.android.tpush;

public interface XGIOperateCallback {

    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
