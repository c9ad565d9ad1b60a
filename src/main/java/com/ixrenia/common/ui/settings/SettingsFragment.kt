/*
 * Lists the settings in a RecyclerView and redraws every row on each tick of PeriodicFragment,
 * constructed here with 1000L. onCreateView checks for the RecyclerView and binds the layout,
 * onViewCreated attaches a linear layout manager and SettingsAdapter2, and onTick calls
 * notifyDataSetChanged while attached. onStart sets the action bar: with no Repository it shows
 * the up button and hides the secondary bar, otherwise it shows the secondary bar.
 */
package com.ixrenia.common.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.fendavo.AppActivity
import app.sync2.Repository
import com.ixrenia.common.databinding.FragmentSettingsBinding as ListBinding
import app.settings2.SettingsAdapter2
import app.ads.PeriodicFragment

class SettingsFragment : PeriodicFragment(1000L) {
    var binding: ListBinding? = null
    /**
     * Both are created in onViewCreated; onTick reads the adapter, so it must not run before the
     * view is created.
     */
    lateinit var recyclerViewLayoutManager: LinearLayoutManager
    lateinit var recyclerViewAdapter: SettingsAdapter2

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558498, container, false)
        // The RecyclerView is looked up first; a missing view fails here with its resource name
        // instead of inside ListBinding.bind.
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131362563)
        if (recyclerView != null) {
            val layout = view as ConstraintLayout
            this.binding = ListBinding.bind(layout)
            return layout
        } else {
            val resourceName = view.resources.getResourceName(2131362563)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    public override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    public override fun onStart() {
        super.onStart()
        if (Repository.instance == null) {
            (activity as AppCompatActivity).supportActionBar?.show()
            (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(true)
            (activity as AppActivity).hideSecondaryBar()
        } else {
            (activity as AppCompatActivity).supportActionBar?.show()
            (activity as AppActivity).showSecondaryBar()
        }
    }

    public override fun onTick() {
        // Ticks can arrive after the fragment is detached; the isAdded check skips the refresh
        // then.
        if (this.isAdded) {
            // Rebinds every row, so each visible setting shows its latest value without tracking
            // which ones changed.
            recyclerViewAdapter.notifyDataSetChanged()
        }
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.recyclerViewLayoutManager = LinearLayoutManager(activity)
        this.recyclerViewAdapter = SettingsAdapter2(this)
        val recyclerView = binding!!.recyclerView
        // The list's size does not follow its contents, which lets RecyclerView skip relayout when
        // notifyDataSetChanged runs every tick.
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = recyclerViewLayoutManager
        recyclerView.adapter = recyclerViewAdapter
    }
}
