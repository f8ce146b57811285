// Stand-in for the channel SDK's sign-in callback (a service that is not rebuilt here).
package com.yayawan.callback;

import com.yayawan.domain.YYWUser;

public interface YYWUserCallBack {
    void onLogout(Object obj);

    void onLoginSuccess(YYWUser user, Object obj);

    void onLoginFailed(String message, Object obj);

    void onCancel();
}
