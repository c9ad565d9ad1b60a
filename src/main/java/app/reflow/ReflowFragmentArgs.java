/*
 * Holds one navigation argument, an initial position, read from a Bundle and compared by that
 * value alone.
 */
package app.reflow;

import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class ReflowFragmentArgs implements NavArgs {
    /**
     * Set once in the constructor; fromBundle defaults it to 0.
     */
    public final int initialPosition;

    public ReflowFragmentArgs(int i) {
        this.initialPosition = i;
    }

    public static final ReflowFragmentArgs fromBundle(Bundle bundle) {
        int i;
        bundle.setClassLoader(ReflowFragmentArgs.class.getClassLoader());
        // A bundle without the initial_position key yields position 0 rather than an error.
        if (bundle.containsKey("initial_position")) {
            i = bundle.getInt("initial_position");
        } else {
            i = 0;
        }
        return new ReflowFragmentArgs(i);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReflowFragmentArgs) || this.initialPosition != ((ReflowFragmentArgs) obj).initialPosition) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Hashes the same single field that equals compares, so equal args give equal hashes.
        return Integer.hashCode(this.initialPosition);
    }

    public String toString() {
        return "ReflowFragmentArgs(initialPosition=" + this.initialPosition + ')';
    }
}
