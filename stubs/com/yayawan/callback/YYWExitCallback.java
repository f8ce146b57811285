// Stand-in for the channel SDK's exit callback (a service that is not rebuilt here).
package com.yayawan.callback;

public interface YYWExitCallback {
    void onExit();
}
