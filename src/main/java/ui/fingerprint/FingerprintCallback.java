package ui.fingerprint;

import javax.crypto.Cipher;

/** What a fingerprint prompt reports back: the sensor's state and the outcome of a scan. */
public interface FingerprintCallback {
    boolean isHardwareAvailable();

    void onAuthenticationSucceeded();

    void onCancel();

    void onCryptoSuccess(Cipher cipher);

    void onError(String message);

    void onNoEnrollment();

    void onNoHardware();

    void onReset();
}
