// Stand-in for the channel SDK's splash callback (a service that is not rebuilt here).
package com.yayawan.callback;

public interface YYWAnimCallBack {
    void onAnimSuccess(String msg, Object obj);

    void onAnimFailed(String msg, Object obj);

    void onAnimCancel(String msg, Object obj);
}
