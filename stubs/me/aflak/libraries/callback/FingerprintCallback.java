// Stand-in for the fingerprint library me.aflak.libraries, which no registry here serves: the
// callback that its Fingerprint view hands the scan's outcome to.
package me.aflak.libraries.callback;

public interface FingerprintCallback {
    void onAuthenticationSucceeded();

    void onAuthenticationFailed();

    void onAuthenticationError(int errorCode, String errString);
}
