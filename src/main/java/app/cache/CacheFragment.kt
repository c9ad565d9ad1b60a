package app.cache

import actionbar.ActionBarBinding
import androidx.activity.addCallback
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import app.ads.EncryptingAuthCallback
import app.album2.AlbumListViewModel
import app.album2.ImageListAdapter
import app.album2.ObserverDispatcher
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import share.ShareViewModel as CacheViewModel
import androidx.core.content.ContextCompat as ColorResolver
import text.TemplateText
import com.bumptech.glide.e_2
import com.google.android.material.appbar.MaterialToolbar
import com.mikepenz.iconics.IconicsDrawable as IconDrawable
import app.ads.PeriodicFragment as BaseFragment
import com.mikepenz.iconics.typeface.library.fontawesome.FontAwesome.Icon as IconResources
import layouts.LayoutBinding
import androidx.activity.OnBackPressedDispatcher as BackPressDispatcher
import com.mikepenz.iconics.utils.colorInt
import com.mikepenz.iconics.utils.sizeDp
import app.sync2.AppConfig
import app.sync2.Repository
import tracking.ActivityTracker

class CacheFragment : BaseFragment() {
    var binding: LayoutBinding? = null

    var emptyStateBinding: ActionBarBinding? = null
    var progressDialog: ProgressDialog? = null

    var pendingRefresh = false

    // --- ViewModel wiring --------------------------------------------------

    val cacheViewModel: CacheViewModel
        get() = cacheViewModel0.value as CacheViewModel

    /**
     * Each read of cacheViewModel goes through this lazy, so the view model is created on first
     * access and reused afterwards.
     */
    val cacheViewModel0: Lazy<CacheViewModel> = activityViewModels<CacheViewModel>()

    val itemsViewModel0: Lazy<AlbumListViewModel> = activityViewModels<AlbumListViewModel>()

    // --- Fragment lifecycle -------------------------------------------------

    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        val onBackPressedCallback: BackPressDispatcher = requireActivity().onBackPressedDispatcher
        // The back-press callback is tied to this fragment's lifecycle and is removed with it.
        onBackPressedCallback.addCallback(this) { ShareActionHandler(this@CacheFragment, 2).invoke(null) }
        // Both observers use the fragment itself as owner, so they stay registered for the
        // fragment's whole life, including while binding is null after onDestroyView.
        cacheViewModel.progress.observe(this, CacheStateObserver(this, 0))
        cacheViewModel.result.observe(this, CacheStateObserver(this, 1))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view: View = inflater.inflate(2131558499, container, false)
        // Every child looked up here is required; a missing one throws a NullPointerException
        // naming its resource ID.
        val clear: Button? = ViewBindings.findChildViewById<View>(view, 2131361960) as Button?
        if (clear == null) {
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131361960)}")
        }
        val root: CoordinatorLayout = view as CoordinatorLayout
        val content: LinearLayout? = ViewBindings.findChildViewById<View>(view, 2131362226) as LinearLayout?
        if (content == null) {
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131362226)}")
        }
        val empty: LinearLayout? = ViewBindings.findChildViewById<View>(view, 2131362227) as LinearLayout?
        if (empty == null) {
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131362227)}")
        }
        val items: RecyclerView? = ViewBindings.findChildViewById<View>(view, 2131362458) as RecyclerView?
        if (items == null) {
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131362458)}")
        }
        val status: TextView? = ViewBindings.findChildViewById<View>(view, 2131362478) as TextView?
        if (status == null) {
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131362478)}")
        }
        val toolbar: MaterialToolbar? = ViewBindings.findChildViewById<View>(view, 2131362682) as MaterialToolbar?
        if (toolbar == null) {
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(2131362682)}")
        }
        // Set before the action bar setup below, which reads it back with binding!!.
        binding = LayoutBinding(root, clear, content, empty, items, status, toolbar)
        val activity = this.activity as AppCompatActivity?
        if (activity != null) {
            val b: LayoutBinding = binding!!
            val toolbar2: MaterialToolbar = b.toolbar as MaterialToolbar
            activity.setSupportActionBar(toolbar2)
        }
        val host2 = this.activity as AppCompatActivity?
        if (host2 != null) {
            val supportBar = host2.supportActionBar
            if (supportBar != null) {
                supportBar.setDisplayOptions(16, 26)
            }
        }

        // Inflate the custom action bar view with the action bar's themed inflater
        val systemService: Any? =
            (this.activity as AppCompatActivity?)?.supportActionBar?.themedContext?.getSystemService("layout_inflater")
        // Requires a host activity with a support action bar; if any step of the chain above
        // yields null, this non-null cast throws.
        val viewStub: View = (systemService as LayoutInflater).inflate(2131558428, container, false)
        val closeBtn: ImageView? = ViewBindings.findChildViewById<View>(viewStub, 2131361953) as ImageView?
        if (closeBtn == null) {
            throw NullPointerException("Missing required view with ID: ${viewStub.resources.getResourceName(2131361953)}")
        }
        val selfNuke: TextView? = ViewBindings.findChildViewById<View>(viewStub, 2131362647) as TextView?
        if (selfNuke == null) {
            throw NullPointerException("Missing required view with ID: ${viewStub.resources.getResourceName(2131362647)}")
        }
        val clearAll: TextView? = ViewBindings.findChildViewById<View>(viewStub, 2131362674) as TextView?
        if (clearAll == null) {
            throw NullPointerException("Missing required view with ID: ${viewStub.resources.getResourceName(2131362674)}")
        }
        // The custom action bar view is kept here so updateContent can change its title and action
        // visibility.
        emptyStateBinding = ActionBarBinding(viewStub as LinearLayout, closeBtn, selfNuke, clearAll)

        // Build the close icon drawable
        val ctx0: Context = closeBtn.getContext()
        val nukeIcon = IconDrawable(ctx0, IconResources.faw_times)
        // Invalidation is off while color and size are applied, so the icon redraws once after
        // both are set.
        nukeIcon.invalidationEnabled = false
        nukeIcon.invalidateSelf()
        val tint =
            ColorResolver.getColor(
                closeBtn.getContext(),
                2131100442,
            )
        nukeIcon.colorInt = tint
        nukeIcon.sizeDp = 18
        // Turned back on so later changes to the icon redraw it again.
        nukeIcon.invalidationEnabled = true
        nukeIcon.invalidateSelf()
        nukeIcon.invalidateSelf()
        closeBtn.setImageDrawable(nukeIcon)
        closeBtn.setOnClickListener(ShareClickListener(this, 0))
        val nukeColor =
            ColorResolver.getColor(
                requireContext(),
                2131100442,
            )
        (emptyStateBinding?.titleText as TextView?)?.setTextColor(nukeColor)
        (emptyStateBinding?.actionText as TextView?)?.setOnClickListener(ShareClickListener(this, 1))
        val selfHost2 = this.activity as AppCompatActivity?
        if (selfHost2 != null) {
            val customBar = selfHost2.supportActionBar
            if (customBar != null) {
                customBar.setCustomView(emptyStateBinding?.root as LinearLayout?, ActionBar.LayoutParams(-1, -1))
                val bgColor =
                    ColorResolver.getColor(
                        requireContext(),
                        2131100473,
                    )
                customBar.setBackgroundDrawable(ColorDrawable(bgColor))
            }
        }

        // Action button click listener
        (binding!!.button as Button).setOnClickListener(ShareClickListener(this, 2))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateContent()
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Dropping the binding releases the view hierarchy; any binding!! after this point throws
     * until onCreateView runs again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Shows the item list when a repository instance exists, otherwise the empty state.
     */
    fun updateContent() {
        // A present repository instance selects the list view; a null one selects the empty state
        // with its message and button.
        val repo = Repository.instance
        if (repo != null) {
            val title: TextView? = emptyStateBinding?.titleText as TextView?
            if (title != null) {
                // Zero format arguments; without a tracked activity the title is left blank.
                val os = arrayOfNulls<Any?>(0)
                val tracked: Activity? = ActivityTracker.instance.currentActivity
                title.text =
                    if (tracked != null) {
                        tracked.getString(2132017388)
                    } else {
                        ""
                    }
            }
            (emptyStateBinding?.actionText as TextView?)?.visibility = View.VISIBLE
            (binding!!.emptyLayout as LinearLayout).visibility = View.GONE
            (binding!!.contentLayout as LinearLayout).visibility = View.VISIBLE
            // Each call builds a fresh adapter and layout manager and attaches them to the list.
            val shareListener: ShareActionHandler = ShareActionHandler(this, 0)
            val adapter = ImageListAdapter(shareListener)
            val b: LayoutBinding = binding!!
            // The returned context is not used
            getContext()
            val layoutManager = GridLayoutManager(requireContext(), 2)
            val recyclerView: RecyclerView = b.list as RecyclerView
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = adapter
            val albumVm = itemsViewModel0.value as AlbumListViewModel
            // Observed with the view lifecycle, so this observer ends with the view, unlike the
            // ones registered in onCreate.
            val lifecycleHolder = viewLifecycleOwner
            val leaf = ObserverDispatcher(2, adapter)
            // Every call to updateContent adds one more observer for the current view.
            albumVm.items.observe(lifecycleHolder, leaf)
            (itemsViewModel0.value as AlbumListViewModel).load()
        } else {
            (emptyStateBinding?.titleText as TextView?)?.text = AppConfig.instance.appId
            (emptyStateBinding?.actionText as TextView?)?.visibility = View.INVISIBLE
            (binding!!.emptyLayout as LinearLayout).visibility = View.VISIBLE
            (binding!!.contentLayout as LinearLayout).visibility = View.GONE
            // A positive count selects one message and button text pair; zero or less selects the
            // other.
            val count = e_2.f(requireContext())
            val strings: TemplateText = EncryptingAuthCallback.FACTORY
            if (count > 0) {
                (binding!!.message as TextView).text = TemplateText.z(strings, 2132017387)
                (binding!!.button as Button).text = TemplateText.z(strings, 2132017586)
            } else {
                (binding!!.message as TextView).text = TemplateText.z(strings, 2132017383)
                (binding!!.button as Button).text = TemplateText.z(strings, 2132017577)
            }
        }
    }

    /** Shows a dialog with a single input field, numeric when [allAlbums] is true. */
    fun showIntervalDialog(allAlbums: Boolean) {
        // No parent is passed because the dialog hosts this view.
        val dialogView: View = LayoutInflater.from(requireContext()).inflate(2131558457, null, false)
        val input: EditText? = ViewBindings.findChildViewById<View>(dialogView, 2131362064) as EditText?
        if (input == null) {
            throw NullPointerException("Missing required view with ID: ${dialogView.resources.getResourceName(2131362064)}")
        }
        val root: LinearLayout = dialogView as LinearLayout
        if (allAlbums) {
            val os = arrayOfNulls<Any?>(0)
            val tracked: Activity? = ActivityTracker.instance.currentActivity
            input.hint =
                if (tracked != null) {
                    tracked.getString(2132017386)
                } else {
                    ""
                }
            // InputType.TYPE_CLASS_NUMBER, so only digits can be typed when allAlbums is true.
            input.inputType = 2
        } else {
            val os = arrayOfNulls<Any?>(0)
            val tracked: Activity? = ActivityTracker.instance.currentActivity
            input.hint =
                if (tracked != null) {
                    tracked.getString(2132017385)
                } else {
                    ""
                }
            // InputType.TYPE_CLASS_TEXT for the other mode.
            input.inputType = 1
        }
        val builder = AlertDialog.Builder(requireContext())
        val strings: TemplateText = EncryptingAuthCallback.FACTORY
        val dialogBuilder: AlertDialog.Builder =
            builder
                .setTitle(
                    TemplateText.z(strings, 2132017593),
                ).setView(root)
        // The listener keeps the EditText so it can read the entered value when OK is pressed.
        dialogBuilder.setPositiveButton(
            getString(android.R.string.ok),
            InputConfirmListener(
                input,
                this,
                1,
            ),
        )
        dialogBuilder.setNegativeButton(getString(android.R.string.cancel), null)
        // The neutral button is set through the builder params, and its text and listener variant
        // depend on allAlbums.
        if (allAlbums) {
            dialogBuilder.setNeutralButton(TemplateText.z(strings, 2132017646), ShareDialogClickListener(this, 0))
        } else {
            dialogBuilder.setNeutralButton(TemplateText.z(strings, 2132017645), ShareDialogClickListener(this, 1))
        }
        dialogBuilder.create().show()
    }
}
