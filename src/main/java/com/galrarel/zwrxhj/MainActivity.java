/*
 * Hosts a game page in the native runtime and bridges it to a login and payment SDK. onCreate
 * configures and starts the runtime, registers named interfaces that the page's script can call,
 * then initializes the SDK and starts its splash animation. Calls from script arrive in runtime
 * callbacks, are posted to the UI thread and become SDK login, logout, user-data or pay calls;
 * login results go back to the script through callExternalInterface. Activity lifecycle events are
 * forwarded to the SDK, and pause and resume also go to the runtime.
 */
package com.galrarel.zwrxhj;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.yayawan.callback.YYWAnimCallBack;
import com.yayawan.callback.YYWExitCallback;
import com.yayawan.callback.YYWPayCallBack;
import com.yayawan.callback.YYWUserCallBack;
import com.yayawan.domain.YYWOrder;
import com.yayawan.domain.YYWUser;
import com.yayawan.main.Kgame;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.egret.runtime.launcherInterface.INativePlayer;

public class MainActivity extends Activity {

    /**
     * Created first in onCreate; the lifecycle, back-key and bridge methods below all dereference
     * it.
     */
    private EgretNativeAndroid nativeAndroid;
    private String isSdkReady = "0";
    /**
     * Holds "0" or "1"; set to "1" once the script asks for login.
     */
    private String isGameReady = "0";
    private Boolean isPermission = false;
    private final String TAG = "MainActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        nativeAndroid = new EgretNativeAndroid(this);

        // Returning here leaves the activity with no content view, no registered interfaces and no
        // SDK initialization.
        if (!nativeAndroid.checkGlEsVersion()) {
            Toast.makeText(this, "This device does not support OpenGL ES 2.0.", Toast.LENGTH_LONG).show();
            return;
        }

        nativeAndroid.config.showFPS = false;
        nativeAndroid.config.fpsLogTime = 30;
        nativeAndroid.config.disableNativeRender = true;
        nativeAndroid.config.clearCache = false;
        nativeAndroid.config.loadingTimeout = 0;
        nativeAndroid.config.immersiveMode = true;
        nativeAndroid.config.useCutout = true;
        // Interfaces are registered before initialize loads the page, so the bridge names are in
        // place when the page's script starts.
        setExternalInterfaces();
        if (!nativeAndroid.initialize("https://login.game.example/game/android.html")) {
            Toast.makeText(this, "Initialize native failed.", Toast.LENGTH_LONG).show();
            return;
        }

        // Reached only when initialize returned true.
        setContentView(nativeAndroid.getRootFrameLayout());
        //初始化sdk
        Kgame.getInstance().initSdk(this);
        // initSdk runs before the lifecycle onCreate is forwarded, and the splash below starts
        // only after both.
        Kgame.getInstance().onCreate(this);

        anim();


    }

    @Override
    protected void onPause() {
        super.onPause();
        nativeAndroid.pause();
        Kgame.getInstance().onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        nativeAndroid.resume();
        Kgame.getInstance().onResume(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:

                // The back key is always consumed by returning true; the runtime is stopped and
                // the activity finished only if the SDK calls onExit.
                Kgame.getInstance().exit(this, new YYWExitCallback() {
                    @Override
                    public void onExit() {
                        nativeAndroid.exitGame();
                        finish();
                    }
                });
                return true;
            default:
                break;
        }

        return super.onKeyDown(keyCode, event);
    }


    private void setExternalInterfaces() {
        // The three "@"-prefixed interfaces only write the runtime's state and error messages to
        // the log.
        nativeAndroid.setExternalInterface("@onState", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.d(TAG, "Native get onState message: " + message);
            }
        });

        nativeAndroid.setExternalInterface("@onError", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.e(TAG, "Native get onError message: " + message);
            }
        });

        nativeAndroid.setExternalInterface("@onJSError", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.e(TAG, "Native get onJSError message: " + message);
            }
        });

        //启动登录
        nativeAndroid.setExternalInterface("startLoginSdkForNative", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                // Each script-callable handler hands its work to the UI thread through
                // runOnUiThread instead of calling the SDK inside the runtime callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        startLoginSdk();
                    }
                });
            }
        });


        nativeAndroid.setExternalInterface("sendUserInfoForNative", new INativePlayer.INativeInterface() {
            // message is final so the anonymous Runnable can capture it.
            @Override
            public void callback(final String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        sendUserInfo(message);
                    }
                });

            }
        });

        nativeAndroid.setExternalInterface("doPayForNative", new INativePlayer.INativeInterface() {
            @Override
            public void callback(final String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dopay(message);
                    }
                });

            }
        });

        nativeAndroid.setExternalInterface("logoutSdkForNative", new INativePlayer.INativeInterface() {
            @Override
            public void callback(final String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        logoutSdk();
                    }
                });

            }
        });
    }


    //开始登录sdk
    private void startLoginSdk() {
        Log.d(TAG, "startLoginSdk--->" + isSdkReady);
        isGameReady = "1";


        Kgame.getInstance().login(this, new YYWUserCallBack() {
            @Override
            public void onLogout(Object obj) {
                Log.d(TAG, "帐号退出");
                // An empty string is sent as the message, so the script only learns that a logout
                // happened.
                nativeAndroid.callExternalInterface("logoutForJs", "");
            }

            @Override
            public void onLoginSuccess(YYWUser user, Object obj) {
                String userid = user.uid;
                String username = user.userName;
                String token = user.token;
                Log.d(TAG, "登录成功--》" + userid + "," + username);
                // Sends uid, token and username joined by commas in that order; for uid "1001",
                // token "abc" and name "Bob" the script gets "1001,abc,Bob".
                nativeAndroid.callExternalInterface("backLoginInfoForJs", userid + "," + token + "," + username);

            }

            @Override
            public void onLoginFailed(String message, Object obj) {
                // Failure and cancel are only logged; nothing is sent back to the script in these
                // cases.
                Log.d(TAG, "登录失败");
            }

            @Override
            public void onCancel() {
                Log.d(TAG, "登录取消");
            }
        });

    }

    //注销sdk账号
    private void logoutSdk() {
        // Shown code tells the script about a logout only through the onLogout callback passed to
        // login.
        Kgame.getInstance().logout(this);
    }

    private void sendUserInfo(String uploadUserData) {
        Log.d(TAG, "upLoadUserGameData：" + uploadUserData);
        // Needs at least seven comma-separated fields, passed in order to setData; more are
        // ignored. String.split drops trailing empty strings, so "a,b,c,d,e,f," yields six
        // elements and data[6] throws ArrayIndexOutOfBoundsException.
        String[] data = uploadUserData.split(",");
        Kgame.getInstance().setData(this, data[0], data[1], data[2], data[3], data[4], data[5], data[6]);
    }


    private void dopay(String info) {
        Log.d(TAG, "dopay：" + info);
        // Needs at least five fields, and the fourth must parse as a long. For "o1,n,d,600,x" the
        // order gets "o1", "n", "d", 600L and "x"; a non-numeric fourth field throws
        // NumberFormatException before pay is called.
        String[] data = info.split(",");
        YYWOrder order = new YYWOrder(data[0], data[1], data[2], Long.parseLong(data[3]), data[4]);
        Kgame.getInstance().pay(this, order, new YYWPayCallBack() {

            @Override
            public void onPaySuccess(YYWUser user, YYWOrder order, Object obj) {
                Log.d(TAG, "充值成功回调");
            }

            @Override
            public void onPayFailed(String message, Object obj) {
                Log.d(TAG, "支付失败");
            }

            @Override
            public void onPayCancel(String message, Object obj) {
                Log.d(TAG, "支付退出");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each forwarding method below calls super first and then passes this activity and the
        // same arguments to the SDK.
        Kgame.getInstance().onDestroy(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Kgame.getInstance().onRestart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Kgame.getInstance().onStop(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Kgame.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Unlike the other forwards, only the intent is passed, without the activity.
        Kgame.getInstance().onNewIntent(intent);
    }

    public void anim() {
        Log.d(TAG, "闪屏开始");
        // Every outcome of the splash only writes a log line; nothing waits on it.
        Kgame.getInstance().anim(this, new YYWAnimCallBack() {
            @Override
            public void onAnimSuccess(String  msg, Object obj) {
                Log.d(TAG, "onAnimSuccess");
            }

            @Override
            public void onAnimFailed(String  msg, Object obj) {
                Log.d(TAG, "onAnimFailed");
            }

            @Override
            public void onAnimCancel(String  msg, Object obj) {
                Log.d(TAG, "onAnimCancel");
            }

        });
    }

}
