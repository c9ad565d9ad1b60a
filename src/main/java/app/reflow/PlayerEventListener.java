/*
 * Reacts to player callbacks for a ViewerFragment. An error raises a long toast that carries the
 * error message, and each state change is logged; the ready state also shows the binding's player
 * view.
 */
package app.reflow;

import android.util.Log;
import android.view.View;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.ui.PlayerView;

import android.widget.Toast;

import com.google.android.exoplayer2.Player;
import com.ixrenia.common.databinding.FragmentViewerBinding;

public final class PlayerEventListener implements Player.Listener {
    /**
     * The fragment whose context and view binding the callbacks use.
     */
    public final ViewerFragment fragment;

    public PlayerEventListener(ViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        Toast.makeText(this.fragment.requireContext(), "Player ERROR: " + error.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        // States 1 to 4 log Idle, Buffering, Ready and Ended; any other value returns without
        // logging.
        if (state != 1) {
            if (state != 2) {
                if (state == 3) {
                    Log.d("ReflowPageFragment", "player -> Ready");
                    FragmentViewerBinding viewBinding = fragment.getBinding();
                    PlayerView playerView = (PlayerView) viewBinding.playerView;
                    // Only the ready state changes the view, and no branch here hides it again.
                    playerView.setVisibility(View.VISIBLE);
                    return;
                } else if (state != 4) {
                    return;
                } else {
                    Log.d("ReflowPageFragment", "player -> Ended");
                }
            } else {
                Log.d("ReflowPageFragment", "player -> Buffering");
            }
        } else {
            Log.d("ReflowPageFragment", "player -> Idle");
        }
    }
}
