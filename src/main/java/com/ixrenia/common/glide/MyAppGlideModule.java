package com.ixrenia.common.glide;

import app.ads.util.AdsMiscUtils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

import glidemodel.LoaderEntry;
import glidemodel.ModelLoaderRegistry;
import glidemodel.MultiModelLoaderFactory;

import java.io.InputStream;

import loaders.StreamLoaderFactory;

import runtime.Intrinsics;

public final class MyAppGlideModule extends AdsMiscUtils {
    @Override
    public final void registerComponents(Context context, Glide glide, Registry registry) {
        Intrinsics.f(glide, "glide");
        StreamLoaderFactory factory = new StreamLoaderFactory(7);
        ModelLoaderRegistry loaderRegistry = registry.a;
        // prepend a String -> InputStream loader, then drop the cached loaders
        synchronized (loaderRegistry) {
            MultiModelLoaderFactory loaderFactory = loaderRegistry.a;
            synchronized (loaderFactory) {
                LoaderEntry entry = new LoaderEntry(String.class, InputStream.class, factory);
                loaderFactory.a.add(0, entry);
            }
            // Cached loader lookups made before this point would otherwise keep returning the old
            // loaders for String.
            loaderRegistry.b.a.clear();
        }
    }
}
