package app.reflow;

import android.util.Log;
import android.view.View;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.ui.PlayerView;

import C6.m_2;
import app.databinding.ReflowPageBinding;
import h4.n0_2;

public final class PlayerEventListener implements n0_2 {
    public final ViewerFragment fragment;

    public PlayerEventListener(ViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void h(PlaybackException error) {
        m_2.f(this.fragment.Q(), "Player ERROR: " + error.getMessage()).g();
    }

    @Override
    public void s(int state) {
        // States follow ExoPlayer's numbering: 1 idle, 2 buffering, 3 ready, 4 ended. Any other
        // value returns silently.
        if (state != 1) {
            if (state != 2) {
                if (state == 3) {
                    Log.d("ReflowPageFragment", "player -> Ready");
                    // Only Ready shows the player view. Other states just log and leave visibility
                    // unchanged.
                    ReflowPageBinding viewBinding = fragment.binding;
                    PlayerView playerView = (PlayerView) viewBinding.player;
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
