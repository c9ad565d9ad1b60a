/*
 * Forwards both spatializer state changes, availability and enablement, to the owning qI's g(), so
 * the owner re-evaluates on either change.
 */
package com.google.android.gms.internal.ads;

import android.media.Spatializer;

public final class lI implements Spatializer.OnSpatializerStateChangedListener {
    public final qI a;

    public lI(qI owner) {
        this.a = owner;
    }

    @Override
    public final void onSpatializerAvailableChanged(Spatializer spatializer, boolean isAvailable) {
        qI self = a;
        Pv nullRole = qI.j;
        self.g();
    }

    @Override
    public final void onSpatializerEnabledChanged(Spatializer spatializer, boolean isEnabled) {
        qI self = a;
        Pv nullRole = qI.j;
        self.g();
    }
}
