/*
 * Implements one callback whose `kind` field picks one of six behaviours, using the two objects
 * captured at construction and the argument given to `b`. Kind 0 passes a deferred's outcome to a
 * completer as a value, a cancellation or an error. Kind 1 closes a resource, running a cleanup
 * first on error. Kind 2 fills a builder, kind 3 removes a pending Runnable, and kind 4 sets up an
 * options builder. Any other kind maps a back stack entry to an entry or null. The captured
 * objects must have the types the chosen kind casts them to.
 */
package app.util;

import C1.e_2;

import P9.G_2;

import a9.w_2;

import android.os.Bundle;

import d3.g_2;

import java.util.Iterator;
import java.util.concurrent.CancellationException;

import l5.h_2;

import n9.l_2;

import o9.j;

import u1.T_2;

import w.i_2;
import w.k_2;

import x9.D_2;

import app.android.handler.d_2;

import z0.A_2;
import z0.C_2;
import z0.E_2;
import z0.H_2;
import z0.Q_2;
import z0.n_2;

public final class ContinuationAction extends j implements l_2 {
    public final Object capturedA;
    public final Object capturedB;
    /**
     * Picks the branch in `b`; any value outside 0 to 4 falls into the default branch.
     */
    public final int kind;

    /**
     * The kind goes between the two captured objects, so callers must keep this argument order.
     */
    public ContinuationAction(Object capturedA, int kind, Object capturedB) {
        super(1);
        this.kind = kind;
        this.capturedA = capturedA;
        this.capturedB = capturedB;
    }

    /**
     * Kinds 0 to 4 always return the shared `w_2.a` unit; only the default branch returns
     * something else, an entry or null.
     */
    @Override
    public final Object b(Object argument) {
        z0.l_2 entry;
        w_2 unit = w_2.a;
        Object second = this.capturedB;
        Object first = this.capturedA;
        switch (this.kind) {
            case 0:
                Throwable error = (Throwable) argument;
                // A null throwable takes the success path: the deferred's `d()` value is offered
                // to the future through `i`.
                if (error == null) {
                    D_2 deferred = (D_2) second;
                    Object completed = deferred.d();
                    i_2 completer = (i_2) first;
                    // `d` is set to true before completion is tried, in all three paths, even when
                    // the future then rejects the outcome.
                    completer.d = true;
                    k_2 future = completer.b;
                    // The completer's `a`, `b` and `c` are cleared only when `b` is non-null and
                    // `i` returns true; otherwise they stay as they were.
                    if (future != null && future.b.i(completed)) {
                        completer.a = null;
                        completer.b = null;
                        completer.c = null;
                    }
                } else if (error instanceof CancellationException) {
                    i_2 cancelledCompleter = (i_2) first;
                    cancelledCompleter.d = true;
                    k_2 cancelledFuture = cancelledCompleter.b;
                    if (cancelledFuture != null && cancelledFuture.b.cancel(true)) {
                        cancelledCompleter.a = null;
                        cancelledCompleter.b = null;
                        cancelledCompleter.c = null;
                    }
                } else {
                    i_2 failedCompleter = (i_2) first;
                    failedCompleter.d = true;
                    k_2 failedFuture = failedCompleter.b;
                    // Any other throwable is handed to `j`, and the same clearing rule applies.
                    if (failedFuture != null && failedFuture.b.j(error)) {
                        failedCompleter.a = null;
                        failedCompleter.b = null;
                        failedCompleter.c = null;
                    }
                }
                return unit;
            case 1:
                // `a()` on the first object runs only on error; closing `g` on the second object
                // happens on both paths.
                if (((Throwable) argument) != null) {
                    ((I2.k_2) first).a();
                }
                ((G_2) second).g.close();
                return unit;
            case 2:
                e_2 builder = (e_2) argument;
                o9.i_2.f(builder, "$this$fromEnvironment");
                T_2 source = (T_2) first;
                // Copies `source.b` into `d`, passes `source.d` to `C` on `builder.a`, and stores
                // the second captured object as `i`.
                builder.d = source.b;
                builder.a.C(source.d);
                builder.i = (g_2) second;
                return unit;
            // Removes the captured Runnable from the handler's `c`, so a post that has not run yet
            // is dropped.
            case 3:
                ((d_2) first).c.removeCallbacks((Runnable) second);
                return unit;
            case 4:
                H_2 optionsBuilder = (H_2) argument;
                o9.i_2.f(optionsBuilder, "$this$navOptions");
                h_2 anim = optionsBuilder.a;
                // The fields are reset to 0, 0, -1 and -1 on every call, so a destination that is
                // not a `C_2` keeps only these values.
                anim.a = 0;
                anim.b = 0;
                anim.c = -1;
                anim.d = -1;
                A_2 destination = (A_2) first;
                if (destination instanceof C_2) {
                    int destinationCompanion = A_2.z_3;
                    o9.i_2.f(destination, "<this>");
                    Iterator it = u9.i_2.E(destination, z0.b_2.g).iterator();
                    A_2 parent;
                    A_2 current;
                    // Walks the sequence from `E(destination, z0.b_2.g)` and stops at the first
                    // element equal to the `b` of `controller.h()`, or to null when `h()` returns
                    // null. Only when no element matches are `d` set from `k(j()).h` and `e` set
                    // to true. For example, with [X, Y] and a current `b` equal to Y, the loop
                    // ends at Y and neither field changes.
                    do {
                        if (!it.hasNext()) {
                            int graphCompanion = C_2.R;
                            optionsBuilder.d = a.a_2.k(((E_2) second).j()).h;
                            optionsBuilder.e = true;
                            break;
                        }
                        parent = (A_2) it.next();
                        E_2 controller = (E_2) second;
                        current = controller.h();
                    } while (!o9.i_2.a(parent, current != null ? current.b : null));
                }
                return unit;
            default:
                z0.l_2 backStackEntry = (z0.l_2) argument;
                o9.i_2.f(backStackEntry, "backStackEntry");
                A_2 entryDestination = backStackEntry.b;
                // A null destination, or one that is not an `A_2`, makes the branch return null.
                if (!(entryDestination instanceof A_2)) {
                    entryDestination = null;
                }
                if (entryDestination != null) {
                    Bundle arguments = backStackEntry.d();
                    z0.G_2 navOptions = (z0.G_2) second;
                    // Returns null when `c` returns null for this destination.
                    A_2 navigated = ((Q_2) first).c(entryDestination, arguments, navOptions);
                    if (navigated != null) {
                        // If `c` gives back the same destination, the original entry is reused.
                        // Otherwise a new entry is built through `x`, using the new destination,
                        // the arguments from its `f` and the controller's state.
                        if (navigated.equals(entryDestination)) {
                            entry = backStackEntry;
                        } else {
                            n_2 state = ((Q_2) first).b();
                            Bundle newArguments = navigated.f(backStackEntry.d());
                            E_2 stateController = state.h;
                            entry = c9.d_2.x(stateController.a_4, navigated, newArguments, stateController.k(), stateController.o);
                        }
                        // If `x` yields null, control falls through to return null.
                        if (entry != null) {
                            return entry;
                        }
                    }
                }
                return null;
        }
    }
}
