/*
 * Robolectric tests that drive the stop/pause PIN overlay from end to end. showScreen sends the
 * broadcast and idles the main looper so the receiver runs and adds its view. It then takes the
 * last view in the window manager as the overlay. Tests first store settings and fill the static
 * layer fields with views added to the same window manager. They then act through the overlay's
 * field, buttons and switch. Finally they check the views that remain, the static flags, the
 * stored preferences, toasts and notifications.
 */
package com.example.touchd5.UpdateCode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.biometrics.BiometricManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.example.touchd5.BackgroundReceiver.Receiver;
import com.example.touchd5.BackgroundReceiver.UpdatedBckReceiver;
import com.example.touchd5.Main.MainActivity;
import com.example.touchd5.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

/** Each test starts the screen as Android does: the broadcast reaches the manifest's receiver. */
@RunWith(RobolectricTestRunner.class)
public class UpdatedStopPauseBlockerScreenTest {
    private Application app;
    private WindowManager windowManager;
    /**
     * showScreen sets this for each test, and every helper that looks up child views reads it.
     */
    private View overlay;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        windowManager = app.getSystemService(WindowManager.class);
        // Setting the flags to true first lets the later assertFalse checks prove that the screen
        // cleared them.
        Receiver.checkerForTouchBlock = true;
        Receiver.filterOnDimly = true;
        // The layers are static, so one test's layers would otherwise reach the next.
        Receiver.updateWindowManagerLockScreen = null;
        UpdatedBckReceiver.floatWindowManagerLockScreen = null;
        UpdatedDimlyScreen.mWindowManagerDimly = null;
    }

    // The PIN and the mode that the app's settings screen would have stored.
    private void storeSettings(String floatingBtnFunctionality) {
        // apply is enough here, because the in-memory values are visible to the next read in the
        // same process.
        prefs().edit().putString("password", "1234")
                .putString("floatingBtnFunctionality", floatingBtnFunctionality).apply();
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences("touchd5", Context.MODE_PRIVATE);
    }

    /**
     * sendBroadcast only queues delivery, so the looper must be idled before reading the view
     * list. Taking the last view assumes the overlay was added after any layers the test seeded;
     * an empty list would throw.
     */
    private void showScreen(String floatMenuAction) {
        app.sendBroadcast(new Intent("TouchDisable.Updated.Stop_Pause_Screen")
                .putExtra("floatMenuAction", floatMenuAction));
        shadowOf(Looper.getMainLooper()).idle();
        List<View> views = views();
        overlay = views.get(views.size() - 1);
    }

    private List<View> views() {
        // Shadow.extract returns Robolectric's shadow of the app's window manager. Its getViews
        // lists the views that were added and not yet removed.
        return ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews();
    }

    // A layer that another part of the app would have put on the screen.
    private View addLayer() {
        // The layer is added to the same window manager, so views() shows later whether the screen
        // removed it.
        View layer = new View(app);
        windowManager.addView(layer, new WindowManager.LayoutParams());
        return layer;
    }

    private EditText pinField() {
        return overlay.findViewById(R.id.password_stop_blocker_circle_pin_field);
    }

    private ShadowFingerprintManager fingerprintManager() {
        // Every call reaches the one FingerprintManager service, the same one the Fingerprint view
        // scans through.
        return Shadow.extract(app.getSystemService(FingerprintManager.class));
    }

    private void turnOnFingerUnlock() {
        ((Switch) overlay.findViewById(R.id.switch_password_stop_blocker)).setChecked(true);
    }

    private void pressEnter() {
        pinField().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        // Idling runs any work the key handling posted before the assertions read the results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void broadcastShowsThePinOverlayAndStartsMainActivity() {
        showScreen("StopBlocking");

        assertNotNull(overlay.findViewById(R.id.password_stop_blocker_circle_pin_field));
        // TYPE_APPLICATION_OVERLAY is the window type for drawing over other apps on API 26 and
        // later.
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                ((WindowManager.LayoutParams) overlay.getLayoutParams()).type);
        assertEquals(MainActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(Receiver.unLockDialogShown);
    }

    @Test
    public void typingFourCharactersShowsWhetherThePinIsRight() {
        storeSettings("yes");
        showScreen("StopBlocking");
        TextView result = overlay.findViewById(R.id.password_stop_blocker_pin_txt_view);
        Button confirm = overlay.findViewById(R.id.confirm_btn_password_stop_blocker);

        // The result updates from the typed text alone, with no button press. "1234" matches,
        // "123" is too short so the result hides and confirm is disabled, and "9999" has four
        // characters but is wrong.
        pinField().setText("1234");
        assertEquals("Correct", result.getText().toString());
        assertTrue(confirm.isEnabled());

        pinField().setText("123");
        assertEquals(View.GONE, result.getVisibility());
        assertFalse(confirm.isEnabled());

        pinField().setText("9999");
        assertEquals("Incorrect", result.getText().toString());
        assertEquals(View.VISIBLE, result.getVisibility());
        assertFalse(confirm.isEnabled());
    }

    @Test
    public void rightPinStopsBlockingAndSetsMainActivitysButtonAgain() {
        storeSettings("yes");
        // Storing the flag as shown makes MainActivity start with its button disabled. After
        // unlocking, the flag must read false and the broadcast must enable the button again.
        prefs().edit().putBoolean("floatingLayoutShown", true).apply();
        // setup runs onCreate through onResume, so the set-button receiver is registered before
        // the overlay appears.
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Button mainButton = mainActivity.findViewById(R.id.main_activity_btn);
        assertFalse(mainButton.isEnabled());
        // Both layers share one window manager, so views() later shows exactly which ones the stop
        // path removed.
        UpdatedBckReceiver.floatScreenLockLayout = addLayer();
        UpdatedBckReceiver.floatWindowManagerLockScreen = windowManager;
        UpdatedDimlyScreen.updated_dimly_screen = addLayer();
        UpdatedDimlyScreen.mWindowManagerDimly = windowManager;
        showScreen("StopBlocking");

        pinField().setText("1234");
        overlay.findViewById(R.id.confirm_btn_password_stop_blocker).performClick();
        // Idling lets the set-button broadcast reach MainActivity.
        shadowOf(Looper.getMainLooper()).idle();

        // Only the activity's own window remains, so the lock layer, the dim layer and the overlay
        // were all removed.
        assertEquals(List.of(mainActivity.getWindow().getDecorView()), views());
        assertFalse(Receiver.checkerForTouchBlock);
        assertFalse(Receiver.unLockDialogShown);
        assertFalse(Receiver.filterOnDimly);
        assertFalse(prefs().getBoolean("floatingLayoutShown", true));
        assertTrue(mainButton.isEnabled());
    }

    @Test
    public void rightPinWithEnterPausesBlockingAndLeavesTheDimLayer() {
        storeSettings("yes");
        UpdatedBckReceiver.floatScreenLockLayout = addLayer();
        UpdatedBckReceiver.floatWindowManagerLockScreen = windowManager;
        View dim = addLayer();
        UpdatedDimlyScreen.updated_dimly_screen = dim;
        UpdatedDimlyScreen.mWindowManagerDimly = windowManager;
        // Pause differs from stop in these checks: the dim layer stays and the paused flag is
        // stored.
        showScreen("PauseBlocking");
        // Turning the switch on starts a fingerprint scan, so the end of the test can check that
        // the scan was cancelled.
        turnOnFingerUnlock();

        pinField().setText("1234");
        pressEnter();

        assertEquals(List.of(dim), views());
        assertFalse(Receiver.checkerForTouchBlock);
        assertFalse(Receiver.unLockDialogShown);
        assertTrue(prefs().getBoolean("touchBlockingPaused", false));
        // The scan that the switch started ends with the screen: a later touch finds none.
        assertThrows(IllegalStateException.class, fingerprintManager()::authenticationSucceeds);
    }

    @Test
    public void pauseInNotificationModeRemovesTheLockViewAndShowsTheNotificationAgain() {
        // "no" selects notification mode, so the lock view comes from Receiver instead of the
        // floating layer.
        storeSettings("no");
        Receiver.updatedScreenLockLayout = addLayer();
        Receiver.updateWindowManagerLockScreen = windowManager;
        showScreen("PauseBlocking");

        pinField().setText("1234");
        pressEnter();

        assertTrue(views().isEmpty());
        assertFalse(Receiver.checkerForTouchBlock);
        assertFalse(Receiver.unLockDialogShown);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // Exactly one notification is shown, which means pausing posted the lock notification
        // again.
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
    }

    @Test
    public void enterOnAnEmptyFieldAsksForThePin() {
        storeSettings("yes");
        showScreen("StopBlocking");

        // Enter on an empty field only shows a toast, and the overlay stays as the sole view.
        pressEnter();

        assertEquals("Please Enter The Pin", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(overlay), views());
    }

    @Test
    public void cancelRemovesTheOverlayAndEndsTheFingerprintScan() {
        storeSettings("yes");
        showScreen("StopBlocking");
        turnOnFingerUnlock();

        overlay.findViewById(R.id.cancel_btn_password_stop_blocker).performClick();

        assertTrue(views().isEmpty());
        assertFalse(Receiver.unLockDialogShown);
        assertThrows(IllegalStateException.class, fingerprintManager()::authenticationSucceeds);
    }

    @Test
    public void biometricAnswersOtherThanSuccessTurnTheSwitchOffWithTheirToast() {
        // Each non-success answer is set on the shadow before the switch is toggled, and every
        // time the switch must flip back off.
        ShadowBiometricManager biometrics = Shadow.extract(app.getSystemService(BiometricManager.class));
        showScreen("StopBlocking");
        Switch fingerUnlock = overlay.findViewById(R.id.switch_password_stop_blocker);

        biometrics.setCanAuthenticate(false);
        fingerUnlock.setChecked(true);
        assertEquals("There is no Biometric Sensor in your device.", ShadowToast.getTextOfLatestToast());
        assertFalse(fingerUnlock.isChecked());

        biometrics.setCanAuthenticate(true);
        biometrics.setAuthenticatorType(BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE);
        fingerUnlock.setChecked(true);
        assertEquals(" Biometric Sensor not AVAILABLE right now.", ShadowToast.getTextOfLatestToast());
        assertFalse(fingerUnlock.isChecked());

        biometrics.setAuthenticatorType(BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED);
        fingerUnlock.setChecked(true);
        assertEquals("You have not registered any Biometric.", ShadowToast.getTextOfLatestToast());
        assertFalse(fingerUnlock.isChecked());
    }

    @Test
    public void successfulFingerprintScanStopsBlockingLikeTheRightPin() {
        storeSettings("yes");
        showScreen("StopBlocking");

        turnOnFingerUnlock();
        // authenticationSucceeds delivers to the callback of the running scan. It throws
        // IllegalStateException when no scan is running, which other tests use to prove that a
        // scan was cancelled.
        fingerprintManager().authenticationSucceeds();
        shadowOf(Looper.getMainLooper()).idle();

        // The end state matches a right PIN in stop mode; since no layers were seeded, the list
        // ends empty.
        assertTrue(views().isEmpty());
        assertFalse(Receiver.checkerForTouchBlock);
        assertFalse(Receiver.unLockDialogShown);
    }
}
