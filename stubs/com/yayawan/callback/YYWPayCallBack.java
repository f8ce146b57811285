// Stand-in for the channel SDK's billing callback (a service that is not rebuilt here).
package com.yayawan.callback;

import com.yayawan.domain.YYWOrder;
import com.yayawan.domain.YYWUser;

public interface YYWPayCallBack {
    void onPaySuccess(YYWUser user, YYWOrder order, Object obj);

    void onPayFailed(String message, Object obj);

    void onPayCancel(String message, Object obj);
}
