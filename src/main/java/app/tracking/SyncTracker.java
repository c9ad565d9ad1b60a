package app.tracking;

/**
 * Tracks the automatic account logins: how many are still waiting for the server, and the error
 * of the last one that finished (null when it succeeded).
 */
public final class SyncTracker {
    public String lastError;
    public int pending;

    public final void log(String error) {
        this.lastError = error;
        if (this.pending > 0) {
            this.pending--;
        }
    }
}
