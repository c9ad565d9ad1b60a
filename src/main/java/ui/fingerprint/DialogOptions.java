package ui.fingerprint;

/** How the fingerprint prompt looks: its texts (0 for the defaults), accent colour and whether it can be dismissed. */
public final class DialogOptions {
    public int titleRes;
    public int descriptionRes;
    public int color;
    public boolean cancelable;
}
