// Stand-in for the channel SDK, a sign-in and billing service that is not rebuilt here: sign-in asks for an
// account name in a dialog, billing always answers unpaid, and the rest logs what the SDK would get.
package com.yayawan.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.widget.EditText;

import com.yayawan.callback.YYWAnimCallBack;
import com.yayawan.callback.YYWExitCallback;
import com.yayawan.callback.YYWPayCallBack;
import com.yayawan.callback.YYWUserCallBack;
import com.yayawan.domain.YYWOrder;
import com.yayawan.domain.YYWUser;

import java.util.Arrays;
import java.util.UUID;

public class Kgame {

    private static final String TAG = "Kgame";
    private static final Kgame instance = new Kgame();
    private YYWUser user;
    private YYWUserCallBack userCallBack;

    public static Kgame getInstance() {
        return instance;
    }

    public void initSdk(Activity activity) {
        Log.d(TAG, "initSdk");
    }

    public void onCreate(Activity activity) {
        Log.d(TAG, "onCreate");
    }

    public void onPause(Activity activity) {
        Log.d(TAG, "onPause");
    }

    public void onResume(Activity activity) {
        Log.d(TAG, "onResume");
    }

    public void onStop(Activity activity) {
        Log.d(TAG, "onStop");
    }

    public void onRestart(Activity activity) {
        Log.d(TAG, "onRestart");
    }

    public void onDestroy(Activity activity) {
        Log.d(TAG, "onDestroy");
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode + " " + data);
    }

    public void onNewIntent(Intent intent) {
        Log.d(TAG, "onNewIntent " + intent);
    }

    /** Shows no splash. */
    public void anim(Activity activity, YYWAnimCallBack callback) {
        callback.onAnimSuccess("", null);
    }

    public void login(Activity activity, final YYWUserCallBack callback) {
        final EditText name = new EditText(activity);
        new AlertDialog.Builder(activity)
                .setTitle("Account name")
                .setView(name)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String userName = name.getText().toString();
                        if (userName.isEmpty()) {
                            callback.onLoginFailed("No account name", null);
                            return;
                        }
                        user = new YYWUser();
                        user.userName = userName;
                        user.uid = UUID.nameUUIDFromBytes(userName.getBytes()).toString();
                        user.token = UUID.randomUUID().toString();
                        userCallBack = callback;
                        callback.onLoginSuccess(user, null);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onCancel();
                    }
                })
                .show();
    }

    public void logout(Activity activity) {
        if (user == null) {
            return;
        }
        user = null;
        userCallBack.onLogout(null);
    }

    /** Logs the role data, in order, that the SDK would upload. */
    public void setData(Activity activity, String... data) {
        Log.d(TAG, "setData " + Arrays.toString(data));
    }

    /** Logs the order and answers unpaid: no billing here. */
    public void pay(Activity activity, YYWOrder order, YYWPayCallBack callback) {
        Log.d(TAG, "pay " + Arrays.asList(order.orderId, order.goods, order.description, order.amount, order.extra));
        callback.onPayFailed("Unpaid: no billing service", null);
    }

    public void exit(Activity activity, final YYWExitCallback callback) {
        new AlertDialog.Builder(activity)
                .setMessage("Leave the game?")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onExit();
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }
}
