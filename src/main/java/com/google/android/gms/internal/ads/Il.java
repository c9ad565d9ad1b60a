/*
 * Times events and writes their outcomes as strings into the map b.a. y stores an event's
 * elapsed-realtime start in a. h reports success and v reports failure; each writes a task entry
 * if that event was started and then, if d holds an observer for the event, calls a to write a
 * label entry. Starts are never removed from a, so repeated outcomes for one event measure from
 * the same start.
 */
package com.google.android.gms.internal.ads;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Set;

import timeutil.Clock;

public final class Il implements Ws {

    public final Dl b;
    /**
     * Start times in milliseconds keyed by event, written only by y.
     */
    public final HashMap a;
    public final HashMap d;
    public final Clock c;

    public Il(Dl stats, Set observers, Clock clock) {
        this.b = stats;
        this.a = new HashMap();
        this.d = new HashMap();

        // every observer is registered under the renderer key
        for (Hl observer : (Set<Hl>) observers) {
            this.d.put(Ss.RENDERER, observer);
        }

        this.c = clock;
    }

    public final void a(Ss event, boolean isSuccess) {
        // Precondition: d must hold an observer for event, or this throws NullPointerException; h
        // and v check that before calling. The observer's b field is the key whose start time is
        // used.
        Ss labelKey = ((Hl) d.get(event)).b;

        if (a.containsKey(labelKey)) {
            String prefix = true != isSuccess ? "f." : "s.";
            // getClass() only forces a NullPointerException when the clock is null; the time
            // itself comes from SystemClock.
            c.getClass();
            long duration = SystemClock.elapsedRealtime() - (long) a.get(labelKey);
            String label = ((Hl) d.get(event)).a;
            // Example: a start at 1000 ms and a failure at 1400 ms write a label key mapped to
            // f.400.
            b.a.put("label.".concat(label), prefix.concat(String.valueOf(Long.toString(duration))));
        }
    }

    @Override
    public final void f(String token) {
    }

    @Override
    public final void h(Ss event, String detail) {
        if (a.containsKey(event)) {
            c.getClass();
            long duration = SystemClock.elapsedRealtime() - (long) a.get(event);
            // Example: y at 1000 ms and h at 1250 ms with detail x write task.x = s.250.
            b.a.put("task." + detail, "s." + Long.toString(duration));
        }

        if (d.containsKey(event)) {
            a(event, true);
        }
    }

    @Override
    public final void v(Ss event, String detail, Throwable error) {
        if (a.containsKey(event)) {
            c.getClass();
            long duration = SystemClock.elapsedRealtime() - (long) a.get(event);
            b.a.put("task." + detail, "f." + Long.toString(duration));
        }

        if (d.containsKey(event)) {
            a(event, false);
        }
    }

    @Override
    public final void y(Ss event, String detail) {
        c.getClass();
        long startTime = SystemClock.elapsedRealtime();
        a.put(event, startTime);
    }
}
