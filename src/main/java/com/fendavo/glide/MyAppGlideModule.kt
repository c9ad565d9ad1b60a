package com.fendavo.glide

import android.content.Context

import androidx.emoji2.text.l_2

import com.bumptech.glide.c_2
import com.bumptech.glide.h_2

import d2.a_2

import java.io.InputStream

import t1.q_2

class MyAppGlideModule: a_2() {
    override fun b(context: Context, glide: c_2, registry: h_2) {
        val factory = l_2()
        val modelLoaderRegistry = registry.a
        // The outer registry is locked first and its factory second. The cache is cleared while
        // the outer lock is still held, so keep this order.
        synchronized(modelLoaderRegistry) {
            val multiModelLoaderFactory = modelLoaderRegistry.a
            // Put the String -> InputStream loader in front of all others
            synchronized(multiModelLoaderFactory) {
                val entry = q_2.b_2(String::class.java, InputStream::class.java, factory)
                multiModelLoaderFactory.a.add(0, entry)
            }
            // Drop cached loaders so the new one is picked up
            modelLoaderRegistry.b.a.clear()
        }
    }
}
