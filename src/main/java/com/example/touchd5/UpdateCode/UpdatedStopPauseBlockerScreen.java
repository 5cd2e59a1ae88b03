/*
 * Shows a full-screen PIN overlay when a broadcast with the action
 * "TouchDisable.Updated.Stop_Pause_Screen" arrives, and lets a correct PIN or a fingerprint scan
 * take down the touch-blocking overlays that other classes keep in static fields. onReceive
 * inflates and attaches the overlay and stores its views in instance fields, so the listeners,
 * confirmButtonClick and the fingerprint callback can reach them after onReceive returns. The
 * "floatMenuAction" extra and the floating-button preference together decide whether blocking is
 * stopped or paused and which overlays are removed. Receiver.unLockDialogShown is set true on each
 * receipt and set back to false on cancel or on a successful unlock.
 */
package com.example.touchd5.UpdateCode;

import static com.example.touchd5.BackgroundReceiver.Receiver.updateWindowManagerLockScreen;
import static com.example.touchd5.BackgroundReceiver.Receiver.updatedScreenLockLayout;
import static com.example.touchd5.BackgroundReceiver.UpdatedBckReceiver.floatScreenLockLayout;
import static com.example.touchd5.BackgroundReceiver.UpdatedBckReceiver.floatWindowManagerLockScreen;
import static com.example.touchd5.UpdateCode.UpdatedDimlyScreen.mWindowManagerDimly;
import static com.example.touchd5.UpdateCode.UpdatedDimlyScreen.updated_dimly_screen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.biometric.BiometricManager;

import com.example.touchd5.BackgroundReceiver.Receiver;
import com.example.touchd5.Main.MainActivity;
import com.example.touchd5.R;
import com.example.touchd5.UpdateCode.Utilities.PlayPauseSetter;
import com.example.touchd5.UpdateCode.Utilities.SharedPreferencesGetSet;

import me.aflak.libraries.callback.FingerprintCallback;
import me.aflak.libraries.view.Fingerprint;

/**
 * The fields are written in onReceive and read later by the listeners and callbacks, so
 * confirmButtonClick and showDialogForFingerPrint only work after onReceive has handled the
 * matching action.
 */
public class UpdatedStopPauseBlockerScreen extends BroadcastReceiver {
    ImageView password_stop_blocker_pin_image_view;
    /**
     * height is the display height; navBarHeight and statusBarHeight stay 0 when the system
     * dimension is not found, so the window then falls back to the plain display height.
     */
    int statusBarHeight, navBarHeight, height;
    TextView password_stop_blocker_pin_txt_view;
    EditText circlePinField;
    RelativeLayout password_stop_blocker;
    Context context;
    WindowManager updatedWindowManagerPasswordScreen;
    Switch switchForFingerUnlock;
    Button confirmButton;
    Fingerprint fingerprint;
    /**
     * Holds the "floatMenuAction" extra; only "StopBlocking" and "PauseBlocking" are acted on, and
     * any other string leaves every overlay in place after a correct PIN.
     */
    String actionOfFloatMenu;

    @Override
    public void onReceive(Context context, Intent intent) {
        //get the stopBlocking or Pause Blocking Flag....

        actionOfFloatMenu = intent.getStringExtra("floatMenuAction");

        this.context = context;
        // Set before the action check, so even an intent with a different action marks the unlock
        // dialog as shown.
        Receiver.unLockDialogShown = true;               //give the value of unlock dialog....
        String action = intent.getAction();
        if (action.equals("TouchDisable.Updated.Stop_Pause_Screen")) {
            Log.e("StopPauseBlockerScreen", "RECEIVED");
            // On Android 12 and later a toast is shown and MainActivity is started in a cleared,
            // new task before the PIN overlay is added on top.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                Toast.makeText(context, "Scroll Up", Toast.LENGTH_SHORT).show();
                Intent i = new Intent(context, MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(i);
            }
            updatedWindowManagerPasswordScreen = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            password_stop_blocker = (RelativeLayout) inflater.inflate(R.layout.password_stop_blocker, null);
            circlePinField = password_stop_blocker.findViewById(R.id.password_stop_blocker_circle_pin_field);
            password_stop_blocker_pin_txt_view = password_stop_blocker.findViewById(R.id.password_stop_blocker_pin_txt_view);
            password_stop_blocker_pin_image_view = password_stop_blocker.findViewById(R.id.password_stop_blocker_pin_image_view);
            // The window is made taller than this height by both bar heights so that, with
            // FLAG_LAYOUT_NO_LIMITS, it also covers the bar areas; for example 2200 + 130 + 70
            // gives a 2400-pixel window.
            height = updatedWindowManagerPasswordScreen.getDefaultDisplay().getHeight();

            //navigation bar height...............
            Resources resources = context.getResources();
            // getIdentifier returns 0 when no such system dimension exists, which the check below
            // uses to keep the default of 0.
            int resourceID = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceID > 0) {
                navBarHeight = resources.getDimensionPixelSize(resourceID);
            }
            //status bar height...................
            int statusBarId = resources.getIdentifier("status_bar_height", "dimen", "android");
            if (statusBarId > 0) {
                statusBarHeight = resources.getDimensionPixelSize(statusBarId);
            }
            int LAYOUT_FLAG;
            // From Android 8 apps must use TYPE_APPLICATION_OVERLAY for windows over other apps;
            // older releases use TYPE_SYSTEM_ALERT, and both need the draw-over-other-apps
            // permission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }
            // FLAG_NOT_FOCUSABLE is not set, so this window can take focus and keyboard input,
            // which the PIN field needs.
            WindowManager.LayoutParams paramsFloat = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    height + navBarHeight + statusBarHeight,
                    LAYOUT_FLAG,
                    WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                            | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                            | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    PixelFormat.TRANSLUCENT);
            password_stop_blocker.setFitsSystemWindows(false);
            // Hides the status and navigation bars in sticky immersive mode, so a swipe only shows
            // them briefly and the overlay stays full screen.
            password_stop_blocker.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);

            // The translucent black background is applied only once the view is attached, inside
            // the same null check.
            if (updatedWindowManagerPasswordScreen != null) {
                updatedWindowManagerPasswordScreen.addView(password_stop_blocker, paramsFloat);
                int color = context.getColor(R.color.blackTrans);
                password_stop_blocker.setBackgroundColor(color);           //set color back......
            }
            confirmButton = password_stop_blocker.findViewById(R.id.confirm_btn_password_stop_blocker);
            // Stays disabled until the text watcher sees exactly the stored PIN.
            confirmButton.setEnabled(false);                  //because no pin is entered YET;
            switchForFingerUnlock = password_stop_blocker.findViewById(R.id.switch_password_stop_blocker);
            // Only switching on starts the biometric check; switching off, including when checkBio
            // or an error unchecks it, does nothing here, so unchecking from code causes no loop.
            switchForFingerUnlock.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        checkBio(context);
                    }
                }
            });

            //set Focus on edit.....
            circlePinField.requestFocus();
            // The watcher gives live feedback, but confirmButtonClick checks the PIN again,
            // because the Enter key reaches it whatever the button state is.
            circlePinField.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Validation runs only at exactly four characters; a fifth character matches
                    // neither branch, so the look from the last four-character check stays.
                    if (s.toString().length() == 4) {
                        // The stored PIN is read from preferences on every four-character entry
                        // rather than cached, so a PIN changed elsewhere takes effect here at
                        // once.
                        SharedPreferencesGetSet sp = new SharedPreferencesGetSet();                     //create a class object....
                        String passwordIs = sp.getPasswordSP(context);
                        // On a match the field and text turn to the accent color, a check icon
                        // appears and the confirm button is enabled and restyled.
                        if (s.toString().equals(passwordIs)) {
                            circlePinField.setBackground(context.getDrawable(R.drawable.gray_edit_text_with_blue_border));
                            circlePinField.setTextColor(context.getColor(R.color.colorAccent));        //set color to edit text...
                            password_stop_blocker_pin_txt_view.setText("Correct");
                            password_stop_blocker_pin_txt_view.setTextColor(context.getColor(R.color.colorAccent));   //set color to text
                            password_stop_blocker_pin_txt_view.setVisibility(View.VISIBLE);
                            password_stop_blocker_pin_image_view.setBackground(context.getDrawable(R.drawable.ic_baseline_check_circle_outline));
                            password_stop_blocker_pin_image_view.setVisibility(View.VISIBLE);
                            confirmButton.setEnabled(true);
                            confirmButton.setTextColor(Color.WHITE);
                            confirmButton.setBackground(context.getDrawable(R.drawable.blue_with_white_border));
                        } else if (!(s.toString().equals(passwordIs))) {
                            // On a mismatch the field turns orange, a cancel icon shows, and the
                            // confirm button is disabled and set back to its gray style.
                            circlePinField.setBackground(context.getDrawable(R.drawable.gray_edit_text_with_orange_border));
                            circlePinField.setTextColor(context.getColor(R.color.editTextOrange));        //set color to edit text...
                            password_stop_blocker_pin_txt_view.setText("Incorrect");
                            password_stop_blocker_pin_txt_view.setTextColor(context.getColor(R.color.editTextOrange));   //set color to text
                            password_stop_blocker_pin_txt_view.setVisibility(View.VISIBLE);
                            password_stop_blocker_pin_image_view.setBackground(context.getDrawable(R.drawable.ic_baseline_cancel_orange));
                            password_stop_blocker_pin_image_view.setVisibility(View.VISIBLE);
                            confirmButton.setEnabled(false);
                            confirmButton.setTextColor(Color.BLACK);
                            confirmButton.setBackground(context.getDrawable(R.drawable.light_gray_round_background));
                        }
                    } else if (s.toString().length() < 4) {
                        // Deleting back below four characters resets the field to neutral, hides
                        // the status text and icon and disables confirm, so an earlier "Correct"
                        // state can't be used with a shorter entry.
                        circlePinField.setBackground(context.getDrawable(R.drawable.gray_edit_text_back));    //set background to pre-state
                        circlePinField.setTextColor(context.getColor(R.color.black));        //set color to edit text...
                        password_stop_blocker_pin_txt_view.setVisibility(View.GONE);
                        password_stop_blocker_pin_image_view.setVisibility(View.GONE);
                        confirmButton.setEnabled(false);
                        confirmButton.setTextColor(Color.BLACK);
                        confirmButton.setBackground(context.getDrawable(R.drawable.light_gray_round_background));
                    }
                }
            });
            circlePinField.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Only the key-down of Enter triggers confirmation and is consumed; every
                    // other key and the Enter key-up return false so the field still handles them.
                    if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                        confirmButtonClick();
                        return true;
                    }
                    return false;
                }
            });
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmButtonClick();
                }
            });
            Button cancelButton = password_stop_blocker.findViewById(R.id.cancel_btn_password_stop_blocker);
            // Cancel removes only the PIN overlay and clears unLockDialogShown; touch blocking and
            // its overlays stay as they were.
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //remove the view...
                    updatedWindowManagerPasswordScreen.removeViewImmediate(password_stop_blocker);
                    Receiver.unLockDialogShown = false;               //cancel the lockDialogPAss
                }
            });

        }
    }

    /**
     * Asks BiometricManager whether weak-class biometric authentication is possible right now;
     * only BIOMETRIC_SUCCESS starts a scan, while the listed failure codes uncheck the switch and
     * explain why in a toast. A status code not listed here does nothing and leaves the switch on.
     */
    public void checkBio(Context context) {
        BiometricManager biometricManager = BiometricManager.from(context);
        // BIOMETRIC_WEAK accepts any enrolled biometric the platform rates at least weak, not only
        // strong sensors.
        switch (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)) {
            case BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED:
            case BiometricManager.BIOMETRIC_STATUS_UNKNOWN:
            case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
            case BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED:
                switchForFingerUnlock.setChecked(false);
                Toast.makeText(context, "There is no Biometric Sensor in your device.", Toast.LENGTH_SHORT).show();
                break;
            case BiometricManager.BIOMETRIC_SUCCESS:
                showDialogForFingerPrint();
                break;
            case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
                switchForFingerUnlock.setChecked(false);
                Toast.makeText(context, " Biometric Sensor not AVAILABLE right now.", Toast.LENGTH_SHORT).show();
                break;
            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
                switchForFingerUnlock.setChecked(false);
                Toast.makeText(context, "You have not registered any Biometric.", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    private void showDialogForFingerPrint() {
        // The fingerprint view is part of the same inflated PIN layout, and its scan is cancelled
        // when that layout leaves the screen, by cancel or by the right PIN.
        fingerprint = password_stop_blocker.findViewById(R.id.fingerprint);
        password_stop_blocker.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // The fingerprint field is set before this listener is added, so it is never null
                // when the detach fires.
                fingerprint.cancel();
            }
        });
        // Success repeats the correct-PIN branch of confirmButtonClick, so no PIN needs to be
        // entered; a single failed attempt changes nothing here.
        fingerprint.callback(new FingerprintCallback() {
            @Override
            public void onAuthenticationSucceeded() {
                //get the touch block floating button functionality from the shared preferences....
                SharedPreferencesGetSet sp = new SharedPreferencesGetSet();                     //create a class object....
                String floatingStates = sp.getFloatingBtnFunctionalitySP(context);
                // "yes" selects the path that removes floatScreenLockLayout from
                // floatWindowManagerLockScreen; any other value uses Receiver's
                // updateWindowManagerLockScreen and updatedScreenLockLayout instead.
                if (floatingStates.equals("yes")) {
                    if (actionOfFloatMenu.equals("StopBlocking")) {
                        // Clearing checkerForTouchBlock and unLockDialogShown before removing
                        // views means the shared flags are already reset while the windows come
                        // down.
                        Receiver.checkerForTouchBlock = false;       //make it false now....
                        Receiver.unLockDialogShown = false;
                        //////set value for Bool Sp becz unlock press so change....
                        sp.unSetFloatingLayoutShownSP(context);                            //cuz floating layout is removed From the screen Now
                        //remove both windows
                        //remove the view if not removed.....
                        updatedWindowManagerPasswordScreen.removeViewImmediate(password_stop_blocker);
                        // Nulling the static window manager after removal makes this and any later
                        // null check skip a second removeViewImmediate on the detached layout.
                        if (floatWindowManagerLockScreen != null && floatScreenLockLayout != null) {
                            floatWindowManagerLockScreen.removeViewImmediate(floatScreenLockLayout);
                            floatWindowManagerLockScreen = null;
                        }
                        // The broadcast tells MainActivity to reset its button, and only the stop
                        // path sends it; the pause path leaves the activity's button alone.
                        sendBroadCastToSetButtonInMainActivity(context);                         //set button again..
                        // Only stopping removes the dim overlay and clears Receiver.filterOnDimly;
                        // pausing leaves a dim screen on.
                        if (mWindowManagerDimly != null) {
                            mWindowManagerDimly.removeViewImmediate(updated_dimly_screen);
                            mWindowManagerDimly = null;
                            //set filter On Dimly flag to false...
                            //set dimly off
                            Receiver.filterOnDimly = false;
                        }
                    } else if (actionOfFloatMenu.equals("PauseBlocking")) {
                        //make flag to false..........
                        Receiver.checkerForTouchBlock = false;
                        Receiver.unLockDialogShown = false;
                        updatedWindowManagerPasswordScreen.removeViewImmediate(password_stop_blocker);
                        //remove view from the update window Manager Lock screen...
                        if (floatWindowManagerLockScreen != null && floatScreenLockLayout != null) {
                            floatWindowManagerLockScreen.removeViewImmediate(floatScreenLockLayout);
                            floatWindowManagerLockScreen = null;
                        }
                        //play pause setter class and set pauseTouchBlocking.........
                        PlayPauseSetter playPauseSetter = new PlayPauseSetter();
                        // Pausing hands the rest to PlayPauseSetter and, unlike stopping, keeps
                        // the floating-layout preference set.
                        playPauseSetter.pauseTouchBlocking(context);
                    }
                } else {
                    //if callFrom action is to Display notification on the status bar....
                    if (actionOfFloatMenu.equals("PauseBlocking")) {
                        Receiver.unLockDialogShown = false;
                        // Removing the overlay detaches it, and the detach listener then cancels
                        // the running fingerprint scan.
                        updatedWindowManagerPasswordScreen.removeViewImmediate(password_stop_blocker);
                        //just display noti
                        sendBroadCastToServiceToShowLockNotification(context);
                        //remove the lockView.......
                        if (updateWindowManagerLockScreen != null) {
                            updateWindowManagerLockScreen.removeViewImmediate(updatedScreenLockLayout);
                            // checkerForTouchBlock is cleared only when the lock window manager is
                            // still held; if it is already null the flag is left unchanged.
                            Receiver.checkerForTouchBlock = false;
                            updateWindowManagerLockScreen = null;
                        }
                    }
                }
            }

            @Override
            public void onAuthenticationFailed() {

            }

            @Override
            public void onAuthenticationError(int errorCode, String errString) {
                // Unchecking on an error lets the user switch it on again, which runs checkBio and
                // starts a new scan.
                switchForFingerUnlock.setChecked(false);
            }
        })
                .circleScanningColor(android.R.color.black)
                .fingerprintScanningColor(R.color.colorAccent)
                .authenticate();
    }

    /**
     * Reads the stored PIN and the field text afresh on every call; empty input gives a toast, and
     * a wrong non-empty PIN matches no branch and leaves the overlay up with no extra message. A
     * correct PIN takes the same stop or pause branches as the fingerprint callback.
     */
    public void confirmButtonClick() {
        //get the value from shared preferences....
        SharedPreferencesGetSet sp = new SharedPreferencesGetSet();                     //create a class object....
        String passwordIs = sp.getPasswordSP(context);
        String enteredPin = circlePinField.getText().toString();
        //if both matches......
        if (enteredPin.isEmpty()) {
            Toast.makeText(context, "Please Enter The Pin", Toast.LENGTH_SHORT).show();
        } else if (enteredPin.equals(passwordIs)) {
            //get the touch block floating button functionality from the shared preferences....
            String floatingStates = sp.getFloatingBtnFunctionalitySP(context);
            // Same preference check as the fingerprint path, so both unlock routes end in the same
            // overlay and flag state.
            if (floatingStates.equals("yes")) {
                if (actionOfFloatMenu.equals("StopBlocking")) {
                    Receiver.checkerForTouchBlock = false;       //make it false now....
                    Receiver.unLockDialogShown = false;
                    //////set value for Bool Sp becz unlock press so change....
                    sp.unSetFloatingLayoutShownSP(context);                            //cuz floating layout is removed From the screen Now
                    //remove both windows
                    //remove the view if not removed.....
                    updatedWindowManagerPasswordScreen.removeViewImmediate(password_stop_blocker);
                    // The PIN overlay is removed first, then the lock overlay, so the PIN screen
                    // is never left floating over an empty screen.
                    if (floatWindowManagerLockScreen != null && floatScreenLockLayout != null) {
                        floatWindowManagerLockScreen.removeViewImmediate(floatScreenLockLayout);
                        floatWindowManagerLockScreen = null;
                    }
                    sendBroadCastToSetButtonInMainActivity(context);                         //set button again..
                    if (mWindowManagerDimly != null) {
                        // The dim view is removed through the same static window manager that
                        // added it, which is then nulled so the next check skips it.
                        mWindowManagerDimly.removeViewImmediate(updated_dimly_screen);
                        mWindowManagerDimly = null;
                        //set filter On Dimly flag to false...
                        //set dimly off
                        Receiver.filterOnDimly = false;
                    }
                } else if (actionOfFloatMenu.equals("PauseBlocking")) {
                    //make flag to false..........
                    Receiver.checkerForTouchBlock = false;
                    Receiver.unLockDialogShown = false;
                    updatedWindowManagerPasswordScreen.removeViewImmediate(password_stop_blocker);
                    //remove view from the update window Manager Lock screen...
                    if (floatWindowManagerLockScreen != null && floatScreenLockLayout != null) {
                        floatWindowManagerLockScreen.removeViewImmediate(floatScreenLockLayout);
                        floatWindowManagerLockScreen = null;
                    }
                    //play pause setter class and set pauseTouchBlocking.........
                    PlayPauseSetter playPauseSetter = new PlayPauseSetter();
                    // pauseTouchBlocking takes the context to carry on the paused state outside
                    // this receiver.
                    playPauseSetter.pauseTouchBlocking(context);
                }
            } else {
                //if callFrom action is to Display notification on the status bar....
                if (actionOfFloatMenu.equals("PauseBlocking")) {
                    Receiver.unLockDialogShown = false;
                    // The PIN overlay comes down before the notification broadcast, so the
                    // status-bar notification shows with no overlay over it.
                    updatedWindowManagerPasswordScreen.removeViewImmediate(password_stop_blocker);
                    //just display noti
                    sendBroadCastToServiceToShowLockNotification(context);
                    //remove the lockView.......
                    if (updateWindowManagerLockScreen != null) {
                        // checkerForTouchBlock is set false only together with the lock view's
                        // removal, so blocking is never reported off while that overlay still
                        // stays on screen.
                        updateWindowManagerLockScreen.removeViewImmediate(updatedScreenLockLayout);
                        Receiver.checkerForTouchBlock = false;
                        updateWindowManagerLockScreen = null;
                    }
                }
            }
        }
    }

    private void sendBroadCastToServiceToShowLockNotification(Context context) {
        //send the  broadcast to the service and show the lock notification again...
        Intent sendLockNoti = new Intent("hexCoders.touchDisable");
        sendLockNoti.putExtra("Service", "start the service");
        context.sendBroadcast(sendLockNoti);
    }

    private void sendBroadCastToSetButtonInMainActivity(Context context) {
        //send the broadcast so the main activity sets its button again...
        Intent setButtonIntent = new Intent("hexCoders.touchDisable.service.receiver.set.button");
        context.sendBroadcast(setButtonIntent);
    }
}
