/*
 * Shows one button whose enabled state follows the stored floating-layout flag. The flag is read
 * in onCreate and again each time the set-button broadcast arrives. The receiver is registered in
 * onCreate and removed in onDestroy, so button updates only happen while the activity exists.
 */
package com.example.touchd5.Main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;

import com.example.touchd5.R;
import com.example.touchd5.UpdateCode.Utilities.SharedPreferencesGetSet;

public class MainActivity extends Activity {
    Button mainActivityButton;

    // Sets the button again when blocking is stopped from the PIN screen.
    private final BroadcastReceiver setButtonReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            setButton();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mainActivityButton = findViewById(R.id.main_activity_btn);
        setButton();
        // The sender must use exactly this action string. A receiver registered at runtime hears
        // only broadcasts sent while it is registered.
        IntentFilter filter = new IntentFilter("hexCoders.touchDisable.service.receiver.set.button");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The exported flag exists from Android 13. With RECEIVER_NOT_EXPORTED, only
            // broadcasts from this app reach the receiver.
            registerReceiver(setButtonReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(setButtonReceiver, filter);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops later broadcasts from calling setButton on a
        // destroyed activity's view.
        unregisterReceiver(setButtonReceiver);
        super.onDestroy();
    }

    // The button is enabled while the floating layout is not shown.
    private void setButton() {
        // A missing key reads as false, so on a fresh install the button starts enabled.
        mainActivityButton.setEnabled(!new SharedPreferencesGetSet().getFloatingLayoutShownSP(this));
    }
}
