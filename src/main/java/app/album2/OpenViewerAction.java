package app.album2;

import a9.w_2;

import android.os.Bundle;

import com.ixrenia.common.R;
import com.ixrenia.common.ui.album.AlbumFragment;

import z0.E_2;

public final class OpenViewerAction implements n9.a_2 {
    public final int position;
    public final AlbumFragment fragment;

    @Override
    public final Object g() {
        AlbumFragment fragment = this.fragment;
        E_2 navController = N1.e_2.f(fragment);
        int position = this.position;
        Bundle bundle = new Bundle();
        // The tapped position travels in the bundle under the key "initial_position", paired with
        // the nav_viewer destination id.
        bundle.putInt("initial_position", position);
        navController.m(R.id.nav_viewer, bundle, null);
        return w_2.a;
    }

    public OpenViewerAction(int position, AlbumFragment fragment) {
        this.position = position;
        this.fragment = fragment;
    }
}
