// Stand-in for the fingerprint library me.aflak.libraries, which no registry here serves: a view
// that scans through the device's FingerprintManager and, while it scans, shows as a plain circle
// in the two colours it is given.
package me.aflak.libraries.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.util.AttributeSet;
import android.view.View;

import me.aflak.libraries.callback.FingerprintCallback;

/**
 * Shows an oval in the two colours set by the chained setters, scans through the system
 * FingerprintManager and relays each outcome to the callback; set the callback before
 * authenticate, and call cancel only afterwards.
 */
public class Fingerprint extends View {
    private FingerprintCallback callback;
    private int circleScanningColor, fingerprintScanningColor;
    private CancellationSignal scan;

    public Fingerprint(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Fingerprint callback(FingerprintCallback callback) {
        this.callback = callback;
        return this;
    }

    public Fingerprint circleScanningColor(int colorRes) {
        circleScanningColor = colorRes;
        return this;
    }

    public Fingerprint fingerprintScanningColor(int colorRes) {
        fingerprintScanningColor = colorRes;
        return this;
    }

    public void authenticate() {
        GradientDrawable scanning = new GradientDrawable();
        scanning.setShape(GradientDrawable.OVAL);
        scanning.setColor(getContext().getColor(fingerprintScanningColor));
        scanning.setStroke(8, getContext().getColor(circleScanningColor));
        setBackground(scanning);
        scan = new CancellationSignal();
        getContext().getSystemService(FingerprintManager.class).authenticate(null, scan, 0,
                new FingerprintManager.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                        callback.onAuthenticationSucceeded();
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        callback.onAuthenticationFailed();
                    }

                    @Override
                    public void onAuthenticationError(int errorCode, CharSequence errString) {
                        callback.onAuthenticationError(errorCode, String.valueOf(errString));
                    }
                }, null);
    }

    public void cancel() {
        scan.cancel();
    }
}
