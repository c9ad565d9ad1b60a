/*
 * Holds nine collaborators supplied at construction and uses them to build a request: a wraps the
 * options in a LoadRequest, creates an lk bound to this object, and passes all of it with the
 * options' label and two false flags to C7_2.e, returning its Me result.
 */
package com.google.android.gms.internal.ads;

import adclient.ListenerFactory;

import adparams.AdParams;

import android.content.Context;

import common.LoadRequest;

public final class ll {
    public final Context a;
    public final E4_2 b;
    public final A7_2 c;
    public final ListenerFactory d;
    public final If e;
    public final d6_2 f;
    public final mi g;
    public final On h;
    public final rs i;

    public ll(
        Context context,
        E4_2 executor,
        A7_2 config,
        ListenerFactory listenerFactory,
        If dispatcher,
        d6_2 storage,
        mi timer,
        On policy,
        rs tracker
    ) {
        this.a = context;
        this.b = executor;
        this.c = config;
        this.d = listenerFactory;
        this.e = dispatcher;
        this.f = storage;
        this.g = timer;
        this.h = policy;
        this.i = tracker;
    }

    /**
     * Any zzchp propagates to the caller unchanged, since nothing here catches it.
     */
    public final Me a(
        AdParams options,
        hs adUnit,
        js callback
    ) throws zzchp {
        LoadRequest request = LoadRequest.of(options);
        // The lk gets this instance, so it reaches the same collaborators held in these fields.
        lk transport = new lk(2, this);
        return C7_2.e(
            request,
            a,
            b,
            f,
            c,
            e,
            transport,
            h,
            adUnit,
            callback,
            i,
            options.label,
            d,
            false,
            false
        );
    }
}
