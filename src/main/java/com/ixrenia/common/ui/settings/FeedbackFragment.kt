/*
 * Shows the app's version name and wires one button to FeedbackClickListener; when resumed, the
 * screen shows the action bar and hides the secondary bar.
 */
package com.ixrenia.common.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.ixrenia.common.R
import com.fendavo.AppActivity
import app.sync2.AppConfig
import listeners.FeedbackClickListener
import app.settings2.PeriodicUpdateTask
import app.config.AppUtils
import views.AlbumBinding

class FeedbackFragment : PeriodicUpdateTask() {
    /**
     * Nullable so onDestroyView can release the view; onViewCreated dereferences it with !!, which
     * relies on onCreateView having set it.
     */
    var binding: AlbumBinding? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val inflaters = inflater.inflate(R.layout.feedback_main, container, false)
        val main = AlbumBinding.bind(inflaters)
        binding = main
        return inflaters
    }

    override fun onDestroyView() {
        super.onDestroyView()
        AppUtils.hideKeyboard(requireActivity())
        binding = null
    }

    /**
     * Both casts assume the host extends AppCompatActivity and AppActivity; any other host throws
     * ClassCastException.
     */
    override fun onResume() {
        super.onResume()
        (activity as AppCompatActivity).supportActionBar?.show()
        (activity as AppActivity).hideSecondaryBar()
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        val t2 = binding!!
        t2.label.text = AppConfig.instance.versionName
        val abuse = binding!!
        // The listener receives the constant 7 and this fragment as given.
        abuse.button.setOnClickListener(FeedbackClickListener(7, this))
    }
}
