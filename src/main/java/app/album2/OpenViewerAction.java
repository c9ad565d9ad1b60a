/*
 * Deferred navigation from an AlbumFragment to the viewer destination, usable wherever a Function0
 * is expected. invoke puts the stored position in a bundle under "initial_position" and returns
 * Unit.
 */
package app.album2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import android.os.Bundle;

import com.ixrenia.common.R;
import com.ixrenia.common.ui.album.AlbumFragment;


public final class OpenViewerAction implements Function0<Object> {
    public final int position;
    public final AlbumFragment fragment;

    @Override
    public final Object invoke() {
        AlbumFragment fragment = this.fragment;
        NavController navController = NavHostFragment.findNavController(fragment);
        int position = this.position;
        Bundle bundle = new Bundle();
        bundle.putInt("initial_position", position);
        // Passing null NavOptions means the destination's default navigation options apply.
        navController.navigate(R.id.nav_viewer, bundle, null);
        return Unit.INSTANCE;
    }

    public OpenViewerAction(int position, AlbumFragment fragment) {
        this.position = position;
        this.fragment = fragment;
    }
}
