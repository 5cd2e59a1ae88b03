package com.example.touchd5.UpdateCode.Utilities;

import android.content.Context;

/** Records whether touch blocking is paused. */
public class PlayPauseSetter {
    public void pauseTouchBlocking(Context context) {
        new SharedPreferencesGetSet().setTouchBlockingPausedSP(context);
    }
}
