package com.example.touchd5.UpdateCode;

import android.view.View;
import android.view.WindowManager;

/** The dim layer over the screen, put in place by the part that shows it. */
public class UpdatedDimlyScreen {
    public static WindowManager mWindowManagerDimly;
    public static View updated_dimly_screen;
}
