package app.reflow

import K4.E_2
import K6.N_2
import K6.T_2
import V5.y_2
import Z4.F_2
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.media.session.b_2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.exoplayer2.IllegalSeekPositionException
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.gms.internal.measurement.R1_2
import com.fendavo.AppActivity
import core.Config
import core.FileLibrary
import app.sync2.FileVariant
import app.sync2.MediaType
import core.Usage
import databinding.ScreenBinding
import h4.A_2
import h4.C_2
import h4.M_2
import h4.O
import h4.P_2
import h4.Q_2
import h4.S_2
import h4.Z_2
import h4.h0_2
import h4.o_2
import h4.t0_2
import java.util.ArrayList
import java.util.Collections
import java.util.Random
import java.util.UUID
import m4.p_2
import player.EntryDataSourceFactory
import text.StringTemplate

class ViewerFragment : Fragment() {

    var fileUri: String = ""
    var fileId: UUID? = null
    var position: Int = 0

    lateinit var _videoPlayer: o_2
    var playerListener: ViewerPlayerListener? = null
    lateinit var _mainHandler: Handler

    var _binding: ScreenBinding? = null
    /**
     * Throws if read before `onCreateView` has set `_binding`.
     */
    val binding get() = _binding!!

    //region Viewer ViewModel

    val viewModel: ViewerViewModel by activityViewModels()

    //endregion

    //region Lifecycle

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        val self = inflater.inflate(2131558484, container, false)

        //region UI
        val groupData: Group? = b_2.k(self, 2131362171)
        val photo: PhotoView? = b_2.k(self, 2131362208)
        val icon: ImageView? = b_2.k(self, 2131362204)
        val video: PlayerView? = b_2.k(self, 2131362421)
        val title: TextView? = b_2.k(self, 2131362653)
        val buyMore: Button? = b_2.k(self, 2131362654)
        val des: TextView? = b_2.k(self, 2131362655)
        //endregion

        // The first required view that is missing decides the error
        val missingId = when {
            groupData == null -> 2131362171
            photo == null -> 2131362208
            icon == null -> 2131362204
            video == null -> 2131362421
            title == null -> 2131362653
            buyMore == null -> 2131362654
            des == null -> 2131362655
            else -> {
                val root = self as ConstraintLayout
                this._binding = ScreenBinding(root, groupData, photo, video, buyMore, des, 8)
                // Reads the same keys as `onCreate` from the same bundle, so it yields the same
                // values.
                savedInstanceState?.apply {
                    fileUri = getString(DIALOG_IMAGE_FILE_URI, "")
                    fileId = getString(DIALOG_IMAGE_FILE_ID, "").let {
                        // An unparsable or missing id becomes null instead of failing the restore.
                        try {
                            UUID.fromString(it)
                        } catch (e: IllegalArgumentException) {
                            null
                        }
                    }
                    position = getInt(DIALOG_IMAGE_FILE_POSITION)
                }
                return root
            }
        }
        // Reached only when a view lookup failed. The message names the first missing view in the
        // order checked above.
        throw NullPointerException("Missing required view with ID: " + self.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // `onResume` and `onPause` use this handler, so they rely on the view having been created
        // first.
        this._mainHandler = Handler(Looper.getMainLooper())

        //region UI
        val photo = this.binding.photoView as PhotoView
        val video = this.binding.playerView as PlayerView
        val buyMore = this.binding.buttonView as Button
        //endregion

        if (this.isVideo()) {
            photo.visibility = View.GONE
            video.visibility = View.INVISIBLE
            // The host must be an `AppActivity`; any other activity makes this cast throw.
            this._videoPlayer = (this.activity as AppActivity)._videoPlayer
        } else {
            photo.visibility = View.VISIBLE
            video.visibility = View.GONE
            com.bumptech.glide.c_2.f(photo).s(this.fileUri)
                .h(R.drawable.ic_image_placeholder).f(r3.k_2.b).J(photo)
            // A tap re-runs the lock check, so the purchase bar reflects the current usage state.
            photo.setOnPhotoTapListener { _, _, _ ->
                this.updateControlVisibility()
            }
        }

        //region Events

        //region Buy More Events

        this.updateMoreText()
        buyMore.setOnClickListener {
            Ads.showAlertPurchase(this.activity)
        }
        this.updateControlVisibility()

        //endregion

        this.viewModel.changes.observe(this.viewLifecycleOwner) {
            // Tied to the view lifecycle, so the observer is dropped together with the view.
            this.updateControlVisibility()
        }

        //endregion
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.apply {
            fileUri = getString(DIALOG_IMAGE_FILE_URI, "")
            fileId = getString(DIALOG_IMAGE_FILE_ID, "").let {
                try {
                    UUID.fromString(it)
                } catch (e: IllegalArgumentException) {
                    null
                }
            }
            position = getInt(DIALOG_IMAGE_FILE_POSITION)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(this.DIALOG_IMAGE_FILE_URI, fileUri)
        // A null `fileId` is stored as the text "null". On restore `UUID.fromString` rejects it
        // and the id comes back as null.
        outState.putString(this.DIALOG_IMAGE_FILE_ID, fileId.toString())
        outState.putInt(this.DIALOG_IMAGE_FILE_POSITION, position)
    }

    override fun onResume() {
        super.onResume()
        (this.activity as AppActivity).refreshBalance()

        // Posted once per resume. It does not repost itself, so the lock state is checked again
        // only on events.
        this._mainHandler.post(this.updateRunnable)

        //region Video Player

        if (this::_videoPlayer.isInitialized) (_videoPlayer as A_2).apply {
            if (U() == 3 && T()) {
                n0()
                if (I0.m == 0) {
                    FileLibrary.instance?.onVideoPlaying()
                }
            }
        }

        //endregion

        //region Settings ActionBar

        FileLibrary.instance?.apply {
            // When the entry is not found, the view model and the action bar title are left as
            // they were.
            this.findEntry(fileUri)?.also {
                this@ViewerFragment.viewModel.apply {
                    this.file = it
                    this.position = this@ViewerFragment.position
                }
                val title = if (this.currentAlbum().isAllFiles()) {
                    val nameFile = it.path()

                    var name = ja.b_2.l(nameFile)

                    //region Position Of Collect File

                    this.findFolder(nameFile)?.also { folder ->
                        val pos = folder.files.indexOfFirst { files -> files.id == it.id }
                            .takeIf { i -> i != -1 } ?: 0
                        // For example, index 2 in a folder of 5 files gives "name (3/5)".
                        name = "$name (${pos + 1}/${folder.files.size})"
                    }

                    //endregion

                    name
                } else {
                    // A null index falls back to 0, so the title reads "(1/N)".
                    val pos = this.currentAlbum().indexOf(it.id) ?: 0
                    "${this.currentAlbum().name()} (${pos + 1}/${this.currentAlbum().count()})"
                }
                (this@ViewerFragment.activity as? AppCompatActivity)?.supportActionBar?.title = title
            }
        }

        //endregion

        //region Load Image And Video & Play Video Player

        if (this.isVideo()) {
            // A new listener is added on every resume. `onPause` removes it, so listeners do not
            // pile up on the shared player.
            this.playerListener = ViewerPlayerListener(this)
            (this._videoPlayer as A_2).O.a(playerListener!!)
            (this.binding.playerView as PlayerView).player = this._videoPlayer

            FileLibrary.instance?.findEntry(fileUri)?.also { entry ->
                // Media item for the local data file
                val uri = Uri.fromFile(entry.file(FileVariant.data))
                val clipping = M_2()
                val drm = R1_2()
                drm.f = T_2.g
                val noHeaders = N_2.e
                drm.g = noHeaders
                Z4.a_2.j(drm.a == null || drm.e != null)
                val localConfiguration = if (uri != null) {
                    S_2(uri, null, if (drm.e != null) P_2(drm) else null, null,
                        Collections.emptyList(), null, noHeaders)
                } else {
                    null
                }
                val mediaItem = h4.W_2("", O(clipping), localConfiguration,
                    Q_2(-9223372036854775807L, -9223372036854775807L, -9223372036854775807L,
                        -3.4028235E38f, -3.4028235E38f),
                    Z_2.l0, h4.T_2.c)

                // Progressive source reading through the entry
                val dataSourceFactory = EntryDataSourceFactory(entry)
                val extractorsFactory = n4.j()
                val extractorFactory = C0.b_2(2, extractorsFactory)
                val drmLock = Any()
                val loadErrorPolicy = y_2(24)
                // `Uri.fromFile` never returns null, so `localConfiguration` is always built here
                // and the `!!` holds.
                val drmConfiguration = localConfiguration!!.c
                val drmSessionManager: p_2 = if (drmConfiguration != null && F_2.a >= 18) {
                    synchronized(drmLock) {
                        val manager = if (!drmConfiguration.equals(null)) B6.a_2.g(drmConfiguration) else null
                        manager!!
                    }
                } else {
                    p_2.a
                }
                val source = E_2(mediaItem, dataSourceFactory, extractorFactory, drmSessionManager, loadErrorPolicy)

                // Replace the player's playlist with this single source
                val player = this._videoPlayer as A_2
                player.n0()
                // A single-element list, so the player's playlist ends up holding only this
                // entry's source.
                val sources = Collections.singletonList(source)
                player.n0()
                player.n0()
                player.S(player.I0)
                player.P()
                player.i0++
                val holders = player.R
                if (!holders.isEmpty()) {
                    val size = holders.size
                    // Removing from the end keeps each remaining index valid while the list
                    // shrinks.
                    for (i in size - 1 downTo 0) {
                        holders.removeAt(i)
                    }
                    val order = player.n0
                    val indices = order.b
                    // Shuffle indices below `size` point at the removed holders and are dropped;
                    // higher ones shift down by `size`, and negative entries are kept as they are.
                    // For example, size 2 and [3, 0, 2, 1] give [1, 0].
                    val newIndices = IntArray(indices.size - size)
                    var removed = 0
                    for (i in indices.indices) {
                        var index = indices[i]
                        if (index >= 0 && index < size) {
                            removed++
                        } else {
                            val target = i - removed
                            if (index >= 0) {
                                index -= size
                            }
                            newIndices[target] = index
                        }
                    }
                    val nextLong = order.a.nextLong()
                    player.n0 = K4.M_2(newIndices, Random(nextLong))
                }
                val holderList = ArrayList<h0_2>()
                for (i in 0 until sources.size) {
                    val mediaSource: K4.a_2 = sources[i]
                    val holder = h0_2(mediaSource, player.S)
                    holderList.add(holder)
                    // After the clear, `holders` is empty, so inserting at `i` keeps it in the
                    // same order as `holderList` and `sources`.
                    holders.add(i, h4.z_2(holder.b, holder.a.o))
                }
                player.n0 = player.n0.a(holderList.size)
                val timeline = t0_2(holders, player.n0)
                val empty = timeline.q()
                val windowCount = timeline.d
                if (!empty && -1 >= windowCount) {
                    throw IllegalSeekPositionException()
                }
                val startIndex = timeline.a(player.h0)
                val info = player.X(player.I0, timeline, player.Y(timeline, startIndex, -9223372036854775807L))
                val state = info.e
                var newState = 2
                // With a valid start index and a state other than 1, the new state is 2, or 4 when
                // the timeline is empty or the index is past the window count. Otherwise the state
                // is left unchanged.
                if (startIndex != -1 && state != 1) {
                    if (timeline.q() || startIndex >= windowCount) {
                        newState = 4
                    }
                } else {
                    newState = state
                }
                val newInfo = info.f(newState)
                val startPositionUs = F_2.C(-9223372036854775807L)
                val shuffleOrder = player.n0
                player.N.h.a(17, C_2(holderList, shuffleOrder, startIndex, startPositionUs)).b()
                player.l0(newInfo, 0, 1, !player.I0.b.a.equals(newInfo.b.a) && !player.I0.a.q(), 4,
                    player.Q(newInfo), -1, false)

                (this._videoPlayer as A_2).g0(0)
                (this._videoPlayer as A_2).f0(fileId?.let { Usage.shared.isLocked(it, position) } != true)
                (this._videoPlayer as A_2).a0()
            }
        }

        //endregion
    }

    override fun onPause() {
        super.onPause()
        // Cancels the pending check so it cannot run once the fragment is paused.
        this._mainHandler.removeCallbacks(this.updateRunnable)

        if (this::_videoPlayer.isInitialized) {
            // The same listener instance is removed that `onResume` added.
            if (playerListener != null) (_videoPlayer as A_2).b0(playerListener!!)
            (_videoPlayer as A_2).apply {
                n0()
                c0.d(1, T())
                i0(null)
                D0 = M4.c_2(N_2.e)
            }

            //region UI

            (this.binding.playerView as PlayerView).player = null
            (this.binding.playerView as PlayerView).visibility = View.GONE

            //endregion
        }
    }

    //endregion

    //region Functions

    private fun updateMoreText() {
        //region UI

        val des = this.binding.textView as TextView

        //endregion

        val coin: Number = Usage.shared.price.coins?.toLong() ?: Config.defaults.coins
        // Falls back to the config defaults when the quota or the price is not yet known.
        val count = Usage.shared.quota.count ?: Config.defaults.count
        des.text = StringTemplate.from(R.string.viewer_use_more_app)
            .put(count, "count")
            .put(coin, "coin")
            .format()
    }

    fun isVideo(): Boolean {
        // False when the library or the entry is missing, so such files take the image path.
        return FileLibrary.instance?.findEntry(fileUri)?.info?.mediaType() == MediaType.video
    }

    fun updateControlVisibility() {
        // Without a `fileId` the lock check is skipped and the bar stays hidden.
        val showMoreBar = fileId?.let { Usage.shared.isLocked(it, position) } ?: false

        //region UI

        val groupData = this.binding.groupView as Group

        //endregion

        //region Execute

        groupData.visibility = if (!showMoreBar) View.INVISIBLE else View.VISIBLE
        // Guarded because image entries never set `_videoPlayer`.
        if (this::_videoPlayer.isInitialized) (this._videoPlayer as A_2).f0(!showMoreBar)

        //endregion
    }

    //endregion

    //region Variables

    private val DIALOG_IMAGE_FILE_URI = "extra_file_uri"
    private val DIALOG_IMAGE_FILE_ID = "extra_file_id"
    private val DIALOG_IMAGE_FILE_POSITION = "extra_file_position"

    val hideDelayMs: Long = 1000
    val updateRunnable: Runnable = Runnable { updateControlVisibility() }

    //endregion
}
