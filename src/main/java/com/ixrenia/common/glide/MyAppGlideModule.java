/*
 * Registers StreamLoaderFactory as a String to InputStream model loader ahead of Glide's built-in
 * ones, so Glide tries it first for string models.
 */
package com.ixrenia.common.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;

import loaders.StreamLoaderFactory;

import kotlin.jvm.internal.Intrinsics;

@GlideModule
public final class MyAppGlideModule extends AppGlideModule {
    @Override
    public final void registerComponents(Context context, Glide glide, Registry registry) {
        Intrinsics.checkNotNullParameter(glide, "glide");
        // A fresh factory is created on each call and handed to the registry.
        StreamLoaderFactory factory = new StreamLoaderFactory();
        // prepend a String -> InputStream loader; Glide drops its cached loaders for String
        registry.prepend(String.class, InputStream.class, factory);
    }
}
