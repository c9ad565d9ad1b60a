package ui.fingerprint;

/** The fingerprint prompt that a screen shows, kept so that the screen can cancel it. */
public final class FingerprintDialogHolder {
    public FingerprintController controller;
}
