// Stand-in for the push service com.tencent.android.tpush.XGPushManager (not available here): registering
// an account (the "*" account unregisters) does nothing but report success to the callback, if one is given.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushManager {

    public static void registerPush(Context context, String account) {
        registerPush(context, account, null);
    }

    public static void registerPush(Context context, String account, XGIOperateCallback callback) {
        if (callback != null) {
            callback.onSuccess(null, 0);
        }
    }
}
