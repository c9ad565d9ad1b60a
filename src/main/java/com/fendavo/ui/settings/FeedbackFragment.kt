/*
 * Uses an item album binding as this screen's layout and hides the soft keyboard when its button
 * is tapped. On resume it hides MainActivity's bottom navigation, which the repository screen
 * shows again.
 */
package com.fendavo.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.fendavo.MainActivity

import databinding.ItemAlbumBinding

import util.KeyboardUtils

class FeedbackFragment : Fragment() {
    companion object {
        const val initialState = 0
    }
    private var binding: ItemAlbumBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ItemAlbumBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        fun onItemClicked() {
            KeyboardUtils.hideKeyboard(requireActivity())
        }
        binding!!.button!!.setOnClickListener {
            onItemClicked()
        }
    }

    override fun onResume() {
        super.onResume()
        val ab = (activity as AppCompatActivity).supportActionBar
        ab?.w()
        (activity as MainActivity).hideBottomNav()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The keyboard is hidden while the activity is still reachable and before the binding is
        // dropped, so it does not stay open after leaving the screen.
        KeyboardUtils.hideKeyboard(requireActivity())
        binding = null
    }

}
