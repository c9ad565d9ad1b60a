/*
 * Shows the current repository's settings as an eleven-row list in three fixed sections. The first
 * holds the repository key and a password action, the second holds storage sizes summed per file
 * type, and the third holds the last sync time and a close action. SettingsAdapter maps each flat
 * position to a section by subtracting the section counts in turn, and it reads Repositories again
 * on every bind instead of caching data. The fragment creates the adapter and a main-thread
 * Handler in onViewCreated. Between onResume and onPause a runnable reposts itself each second,
 * rebinding every row while the repository is set up and navigating back when it is not.
 */
package com.fendavo.ui.settings

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.fendavo.MainActivity
import com.fendavo.R
import com.fendavo.data.Repositories
import com.fendavo.data.Repository
import com.fendavo.data.RepositoryFile
import com.fendavo.data.RepositoryFileType
import f6.MediaViewModel
import k6.FragmentRepositorySettingsBinding
import k6.ItemRepositoryInfoBinding
import k6.ItemSettingsBinding
import k6.ItemSettingsHeaderBinding

class RepositorySettingsFragment : Fragment() {

    /**
     * Keeps the fragment only to reach its context and string resources while binding. The row
     * count is fixed, so the list length never depends on what the repository contains.
     */
    class SettingsAdapter(private val fragment: RepositorySettingsFragment) : RecyclerView.Adapter<SettingsAdapter.SettingsViewHolder>() {

        /**
         * Each section size counts that section's own header row. Both getItemViewType and
         * onBindViewHolder derive positions from these three counts, so changing one reshapes
         * both.
         */
        private val headerCount = 3
        private val storageCount = 5
        private val actionCount = 3

        override fun getItemCount() = headerCount + storageCount + actionCount

        /**
         * Headers sit at 0, headerCount (3) and headerCount + storageCount (8), and every other
         * position up to 10 is an info row. For example, position 5 matches no constant branch,
         * reaches else and gets TYPE_INFO.
         */
        override fun getItemViewType(position: Int): Int {
            return when (position) {
                0 -> TYPE_HEADER
                1 -> TYPE_INFO
                2 -> TYPE_INFO
                headerCount -> TYPE_HEADER
                headerCount + storageCount -> TYPE_HEADER
                // Positions past the last section fall back to the header type.
                else -> if (position < getItemCount()) TYPE_INFO else TYPE_HEADER
            }
        }

        class SettingsViewHolder(v: View, viewType: Int) : RecyclerView.ViewHolder(v) {
            /**
             * The binding class must match the layout inflated for the same view type in
             * onCreateViewHolder. There, TYPE_INFO reaches item_repository_info only through the
             * else branch.
             */
            val binding: ViewBinding = when (viewType) {
                TYPE_HEADER -> ItemSettingsHeaderBinding.bind(v)
                TYPE_INFO -> ItemRepositoryInfoBinding.bind(v)
                else -> ItemSettingsBinding.bind(v)
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): SettingsViewHolder {
            val layoutId = when (viewType) {
                TYPE_HEADER -> R.layout.item_settings_header
                TYPE_NORMAL -> R.layout.item_settings
                else -> R.layout.item_repository_info
            }

            val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)

            return SettingsViewHolder(view, viewType)
        }

        class RepositoryClickListener(private val adapter: SettingsAdapter, private val repository: Repository, private val position: Int) : View.OnClickListener {
            override fun onClick(v: View) {

            }
        }

        class PhotoClickListener : View.OnClickListener {
            override fun onClick(v: View) {

            }
        }

        class VideoClickListener : View.OnClickListener {
            override fun onClick(v: View) {

            }
        }

        class DocumentClickListener : View.OnClickListener {
            override fun onClick(v: View) {

            }
        }

        class TotalClickListener : View.OnClickListener {
            override fun onClick(v: View) {

            }
        }

        class ActionClickListener(private val adapter: SettingsAdapter, private val action: Int) : View.OnClickListener {
            override fun onClick(v: View) {

            }
        }

        class TimeClickListener : View.OnClickListener {
            override fun onClick(v: View) {

            }
        }

        /**
         * Adds metaEncrypted.size over the given files, so an empty collection gives zero. Files
         * of sizes 1024 and 2048 yield 3072, which the caller passes to Formatter.formatFileSize
         * for a locale-aware label.
         */
        private fun sumSizes(files: Iterable<RepositoryFile>) = files.map { it.metaEncrypted.size }.sum()

        override fun onBindViewHolder(
            holder: SettingsViewHolder,
            position: Int
        ) {
            // Every branch below checks the binding's runtime type before writing. A holder whose
            // type does not fit its position is left untouched instead of throwing.
            val binding = holder.binding

            if (position < headerCount) {
                if (position == 0) {
                    if (binding is ItemSettingsHeaderBinding) {
                        binding.title.text = "设置"
                    }
                }
                else if (position == 1) {
                    if (binding is ItemRepositoryInfoBinding) {
                        // The repository is looked up on each bind rather than stored, so the
                        // once-per-second rebind picks up a change of current repository. When
                        // there is none, this row writes nothing.
                        val repository = Repositories.currentRepository()
                        if (repository != null) {
                            binding.title.text = fragment.getString(R.string.repository_key_title)
                            binding.value.text = repository.repositoryKeyEncrypted.asString()
                            // Visibility and the click listener are set on every bind because
                            // holders are recycled between rows. The arrow is made visible only on
                            // positions 1 and 2.
                            binding.arrow.visibility = View.VISIBLE
                            holder.itemView.setOnClickListener(
                                RepositoryClickListener(
                                    this,
                                    repository,
                                    position
                                )
                            )
                        }
                    }
                }
                else if (position == 2) {
                    if (binding is ItemRepositoryInfoBinding) {
                        val repository = Repositories.currentRepository()
                        if (repository != null) {
                            binding.title.text = "修改密码"
                            binding.value.text = ""
                            binding.arrow.visibility = View.VISIBLE
                            // ActionClickListener takes an integer action code: this row passes 0
                            // and the close row in the last section passes 1.
                            holder.itemView.setOnClickListener(ActionClickListener(this, 0))
                        }
                    }
                }
            }

            // Rebases the position onto the storage section. For rows 0 to 2, nPos is negative
            // (position 1 gives -2), so it passes the storageCount test but matches neither 0 nor
            // any when branch and writes nothing. The same happens again after the next
            // subtraction.
            var nPos = position - headerCount
            if (nPos < storageCount) {
                if (nPos == 0) {
                    if (binding is ItemSettingsHeaderBinding) {
                        binding.title.text = "容量"
                    }
                }
                else {
                    if (binding is ItemRepositoryInfoBinding) {
                        when (nPos) {
                            1 -> {
                                val repository = Repositories.currentRepository()
                                // A null repository or a null file list falls through the Elvis
                                // operator to 0L, so the row shows a zero size rather than no
                                // value.
                                val total = repository?.getFilesByType(RepositoryFileType.photo)?.let { sumSizes(it) } ?: 0L
                                binding.title.text = "照片"
                                binding.value.text =
                                    Formatter.formatFileSize(fragment.requireContext(), total)
                                binding.arrow.visibility = View.GONE
                                holder.itemView.setOnClickListener(PhotoClickListener())
                            }
                            2 -> {
                                val repository = Repositories.currentRepository()
                                val total = repository?.getFilesByType(RepositoryFileType.video)?.let { sumSizes(it) } ?: 0L
                                binding.title.text = "视频"
                                binding.value.text =
                                    Formatter.formatFileSize(fragment.requireContext(), total)
                                binding.arrow.visibility = View.GONE
                                holder.itemView.setOnClickListener(VideoClickListener())
                            }
                            3 -> {
                                val repository = Repositories.currentRepository()
                                val total = repository?.getFilesByType(RepositoryFileType.document)?.let { sumSizes(it) } ?: 0L
                                binding.title.text = "文档"
                                binding.value.text =
                                    Formatter.formatFileSize(fragment.requireContext(), total)
                                binding.arrow.visibility = View.GONE
                                holder.itemView.setOnClickListener(DocumentClickListener())
                            }
                            4 -> {
                                val repository = Repositories.currentRepository()
                                // Sums every file of the repository regardless of type, rather
                                // than filtering by one type like the three rows above.
                                val total = repository?.files?.let { sumSizes(it) } ?: 0L
                                binding.title.text = "总计存储容量"
                                binding.value.text =
                                    Formatter.formatFileSize(fragment.requireContext(), total)
                                binding.arrow.visibility = View.GONE
                                holder.itemView.setOnClickListener(TotalClickListener())
                            }
                        }
                    }
                }
            }

            // Rebases again for the closing section: position 8 gives nPos 0 (the header), 9 gives
            // 1 (last sync time) and 10 gives 2 (the close action).
            nPos -= storageCount
            if (nPos < actionCount) {
                if (nPos == 0) {
                    if (binding is ItemSettingsHeaderBinding) {
                        binding.title.text = "关闭"
                    }
                }
                else {
                    if (binding is ItemRepositoryInfoBinding) {
                        if (nPos == 1) {
                            val lastSyncTime = Repositories.instance().getLastSyncTime()
                            val lastSyncTimeString = formatTime(lastSyncTime)
                            // A blank result from formatTime is shown as a fixed label instead of
                            // an empty value.
                            val lastTimeString = if (lastSyncTimeString.isBlank()) lastSyncTimeString + "从不" else lastSyncTimeString
                            binding.title.text = fragment.getString(R.string.last_sync_time)
                            binding.value.text = lastTimeString
                            binding.arrow.visibility = View.GONE
                            holder.itemView.setOnClickListener(TimeClickListener())
                        }
                        else if (nPos == 2) {
                            // The danger color is resolved from the fragment's context at bind
                            // time and applied to the title through colorText.
                            binding.title.text = "立刻关闭".colorText(
                                ContextCompat.getColor(fragment.requireContext(), R.color.danger)
                            )
                            binding.value.text = ""
                            binding.arrow.visibility = View.GONE
                            holder.itemView.setOnClickListener(ActionClickListener(this, 1))
                        }
                    }
                }
            }
        }

        companion object {
            private const val TYPE_HEADER = 0
            private const val TYPE_INFO = 1
            private const val TYPE_NORMAL = 2
        }
    }

    private val viewModel: MediaViewModel by activityViewModels()

    /**
     * Non-null only between onCreateView and onDestroyView. Clearing it in onDestroyView lets the
     * view hierarchy be released while the fragment instance lives on.
     */
    private var _binding: FragmentRepositorySettingsBinding? = null

    /**
     * Throws if read outside that window, for instance from a callback that runs after the view is
     * destroyed.
     */
    private val binding get() = _binding!!

    private lateinit var recyclerViewLayoutManager: LinearLayoutManager
    private lateinit var recyclerViewAdapter: SettingsAdapter
    /**
     * Created in onViewCreated, which runs before onResume, so both onResume and onPause can rely
     * on it being initialized.
     */
    private lateinit var _mainHandler: Handler
    private val refreshIntervalMillis = 1000L


    /**
     * Runs on the main looper. While the repository is set up it rebinds all eleven rows, so sizes
     * and sync time stay current; otherwise it leaves this screen. Either way it schedules itself
     * again after refreshIntervalMillis, so only removeCallbacks in onPause stops the loop.
     */
    private val refreshRunnable = object : Runnable {
        override fun run() {
            if (Repositories.instance().isSetUp()) {
                recyclerViewAdapter.notifyDataSetChanged()
            } else {
                findNavController().navigateUp()
            }
            _mainHandler.postDelayed(this, refreshIntervalMillis)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRepositorySettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    /**
     * Stopping the loop here keeps it from touching the adapter or navigation while the fragment
     * is not resumed.
     */
    override fun onPause() {
        super.onPause()

        // removing callback.
        _mainHandler.removeCallbacks(refreshRunnable)
    }

    /**
     * Requires the host to be MainActivity, since the casts throw otherwise. The post queues the
     * first refresh on the main thread, and that refresh keeps rescheduling itself.
     */
    override fun onResume() {
        super.onResume()

        (activity as AppCompatActivity).supportActionBar?.hide()
        (activity as MainActivity).hideBottomNav()

        // re-adding the callback.
        _mainHandler.post(refreshRunnable)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        recyclerViewLayoutManager = LinearLayoutManager(activity)
        recyclerViewAdapter = SettingsAdapter(this)

        // The row count is constant, and setHasFixedSize(true) tells RecyclerView that adapter
        // changes do not alter its own size.
        with(binding.recyclerView) {
            setHasFixedSize(true)
            layoutManager = this@RepositorySettingsFragment.recyclerViewLayoutManager
            adapter = this@RepositorySettingsFragment.recyclerViewAdapter
        }

        _mainHandler = Handler(Looper.getMainLooper())

        // Runs after the adapter is attached. The refresh loop started in onResume rebinds the
        // rows after this call.
        Repositories.instance().load()
    }
}
