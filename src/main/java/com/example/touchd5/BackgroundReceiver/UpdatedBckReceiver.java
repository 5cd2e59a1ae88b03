package com.example.touchd5.BackgroundReceiver;

import android.view.View;
import android.view.WindowManager;

/** The floating lock layer of floating-button mode, put in place by the part that shows it. */
public class UpdatedBckReceiver {
    public static WindowManager floatWindowManagerLockScreen;
    public static View floatScreenLockLayout;
}
