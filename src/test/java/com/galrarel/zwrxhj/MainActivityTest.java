/*
 * Robolectric tests that launch MainActivity through the package's launch intent on a device
 * reporting a chosen OpenGL ES version, then drive it through lifecycle calls, messages sent with
 * the runtime's callFromGame and clicks on the latest dialog. The checks read the log messages
 * written under the tags Kgame, EgretNativeAndroid and MainActivity, in order. start fills the
 * shared controller, activity and runtime fields, so each test calls it before anything else.
 */
package com.galrarel.zwrxhj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private EgretNativeAndroid runtime;

    /** Starts MainActivity from the package's launch intent on a device with that OpenGL ES version. */
    private void start(int glEsVersion) {
        // The assertion below checks that the launcher entry for this package resolves to
        // MainActivity, so a manifest change shows up here first.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.pelledex.xlws.guopan");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        controller = Robolectric.buildActivity(MainActivity.class, launch);
        activity = controller.get();
        // reqGlEsVersion packs the major version in the upper 16 bits: 0x20000 is 2.0 and 0x10001
        // is 1.1. It must be set before setup, because setup runs onCreate, where the version is
        // checked.
        ConfigurationInfo info = new ConfigurationInfo();
        info.reqGlEsVersion = glEsVersion;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);
        controller.setup();
        // Reads the private field by reflection, so renaming nativeAndroid in MainActivity breaks
        // every test that calls start.
        runtime = ReflectionHelpers.getField(activity, "nativeAndroid");
    }

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * Idling the main looper runs the work the click posts, so dialog callbacks have logged before
     * the caller asserts.
     */
    private static void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The message reaches the interface MainActivity registered under startLoginSdkForNative,
     * which opens the account-name dialog whose view is the EditText filled in here.
     */
    private void signIn(String name) {
        runtime.callFromGame("startLoginSdkForNative", "");
        ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText(name);
        click(AlertDialog.BUTTON_POSITIVE);
    }

    @Test
    public void startsWithOpenGlEs2() {
        start(0x20000);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(runtime.getRootFrameLayout(), content.getChildAt(0));
        // Requires initSdk to reach the SDK before onCreate.
        assertEquals(List.of("initSdk", "onCreate", "onResume"), logs("Kgame"));
        assertTrue(logs("MainActivity").contains("onAnimSuccess"));
    }

    @Test
    public void withoutOpenGlEs2OnlyToasts() {
        start(0x10001);
        assertEquals("This device does not support OpenGL ES 2.0.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
        assertFalse(logs("Kgame").contains("initSdk"));
    }

    @Test
    public void lifecycleReachesRuntimeAndSdk() {
        start(0x20000);
        controller.pause().resume().stop().restart().newIntent(new Intent("again"));
        shadowOf(activity).callOnActivityResult(7, 1, null);
        controller.destroy();
        // The runtime sees setup's resume, then pause and resume; stop, restart, newIntent and
        // destroy never reach it.
        assertEquals(List.of("resume", "pause", "resume"), logs("EgretNativeAndroid"));
        assertEquals(List.of("initSdk", "onCreate", "onResume", "onPause", "onResume", "onStop", "onRestart",
                "onNewIntent Intent { act=again }", "onActivityResult 7 1 null", "onDestroy"), logs("Kgame"));
    }

    @Test
    public void pageMessagesAreLogged() {
        start(0x20000);
        runtime.callFromGame("@onState", "running");
        runtime.callFromGame("@onError", "lost");
        runtime.callFromGame("@onJSError", "bad js");
        assertTrue(logs("MainActivity").containsAll(List.of("Native get onState message: running",
                "Native get onError message: lost", "Native get onJSError message: bad js")));
    }

    @Test
    public void signInSendsUidTokenAndName() {
        start(0x20000);
        signIn("alice");
        signIn("alice");
        // Entry 0 is the resume from setup, and entries 1 and 2 are the two sign-ins, each
        // "backLoginInfoForJs: uid,token,name". The uid is derived from the name and matches
        // across both sign-ins, while the token is random and differs.
        String[] first = logs("EgretNativeAndroid").get(1).split(",");
        String[] second = logs("EgretNativeAndroid").get(2).split(",");
        assertTrue(first[0].startsWith("backLoginInfoForJs: "));
        assertEquals(List.of(first[0], "alice"), List.of(second[0], second[2]));
        assertFalse(first[1].equals(second[1]));
        // Exactly three fields, so a comma inside a name would break this split.
        assertEquals(3, first.length);
    }

    @Test
    public void emptyNameAndCancelSendNothing() {
        start(0x20000);
        // An empty name takes the failed path and Cancel takes onCancel. Neither sends a message
        // to the page, so only setup's resume is logged.
        signIn("");
        runtime.callFromGame("startLoginSdkForNative", "");
        click(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(List.of("resume"), logs("EgretNativeAndroid"));
    }

    @Test
    public void signOutSendsLogoutForJs() {
        start(0x20000);
        signIn("bob");
        runtime.callFromGame("logoutSdkForNative", "");
        // Entries are resume, the sign-in message, then logout with an empty message, which gives
        // "logoutForJs: ".
        assertEquals("logoutForJs: ", logs("EgretNativeAndroid").get(2));
    }

    @Test
    public void roleDataReachesSetDataInOrder() {
        start(0x20000);
        // The seven comma-separated values must arrive as separate setData arguments in the same
        // order.
        runtime.callFromGame("sendUserInfoForNative", "1,2,3,4,5,6,7");
        assertTrue(logs("Kgame").contains("setData [1, 2, 3, 4, 5, 6, 7]"));
    }

    @Test
    public void orderReachesPayAndIsUnpaid() {
        start(0x20000);
        // The fourth field becomes the order's long amount, so "0600" is logged as 600.
        runtime.callFromGame("doPayForNative", "a,b,c,0600,d");
        assertTrue(logs("Kgame").contains("pay [a, b, c, 600, d]"));
        assertTrue(logs("MainActivity").contains("支付失败"));
    }

    @Test
    public void backAsksBeforeExit() {
        start(0x20000);
        // Back is consumed and opens the exit dialog. Its Cancel button has no listener, so the
        // game neither exits nor finishes. The second back followed by OK leads to exitGame and
        // finishing the activity.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        click(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        assertFalse(logs("EgretNativeAndroid").contains("exitGame"));
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        click(AlertDialog.BUTTON_POSITIVE);
        assertTrue(logs("EgretNativeAndroid").contains("exitGame"));
        assertTrue(activity.isFinishing());
    }
}
