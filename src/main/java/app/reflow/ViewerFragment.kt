/*
 * Shows one stored entry on screen, either as a zoomable image loaded with Glide or as a video
 * played by the activity's shared ExoPlayer. The fields fileUri, fileId and position describe the
 * entry. They are written to the saved-state bundle and read back from it in both onCreate and
 * onCreateView. onViewCreated picks the image or video branch and wires up the button. onResume
 * sets the shared view model's page, sets the action-bar title and prepares the video, and onPause
 * undoes that. updateControlVisibility is the one place that uses Usage.canSync to decide whether
 * the button group is shown and whether the video may play.
 */
package app.reflow

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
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
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.bumptech.glide.f_2
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.fendavo.AppActivity
import com.ixrenia.common.R
import app.sync2.AppConfig
import app.sync2.FileVariant
import app.sync2.MediaType
import app.sync2.Repository
import app.sync2.SessionManager2.INSTANCE as Usage
import com.ixrenia.common.databinding.FragmentViewerBinding as ScreenBinding
import java.util.UUID
import player.EntryDataSourceFactory
import text.TemplateText
import app.reflow.PlayerEventListener as ViewerPlayerListener
import app.reflow.ReflowViewModel as ViewerViewModel

class ViewerFragment : Fragment() {

    /**
     * Used as the key for every Repository lookup in this class and as the Glide load source for
     * images.
     */
    var fileUri: String = ""
    /**
     * Null when no id was set or the saved text did not parse; the button click then does nothing,
     * and updateControlVisibility treats the group as hidden.
     */
    var fileId: UUID? = null
    /**
     * Passed to Usage.canSync together with fileId, and copied into the view model's pageIndex on
     * resume.
     */
    var position: Int = 0

    /**
     * Assigned only in the video branch of onViewCreated, so most uses check isInitialized first;
     * the video branch of onResume relies on isVideo having been true there as well.
     */
    lateinit var _videoPlayer: ExoPlayer
    var playerListener: ViewerPlayerListener? = null
    lateinit var _mainHandler: Handler

    var _binding: ScreenBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws
     * because _binding is null.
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
        val groupData: Group? = ViewBindings.findChildViewById(self, 2131362171)
        val photo: PhotoView? = ViewBindings.findChildViewById(self, 2131362208)
        val icon: ImageView? = ViewBindings.findChildViewById(self, 2131362204)
        val video: PlayerView? = ViewBindings.findChildViewById(self, 2131362421)
        val title: TextView? = ViewBindings.findChildViewById(self, 2131362653)
        val buyMore: Button? = ViewBindings.findChildViewById(self, 2131362654)
        val des: TextView? = ViewBindings.findChildViewById(self, 2131362655)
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
                // The root is cast and bound only after all seven child lookups succeed, so the
                // binding never holds a missing view.
                val root = self as ConstraintLayout
                this._binding = ScreenBinding.bind(root)
                // Same restore steps as onCreate, so the fields hold saved values whichever of the
                // two callbacks runs first.
                savedInstanceState?.apply {
                    fileUri = getString(DIALOG_IMAGE_FILE_URI, "")
                    // A null fileId is saved as the text "null", which UUID.fromString rejects
                    // with IllegalArgumentException, so it comes back as null.
                    fileId = getString(DIALOG_IMAGE_FILE_ID, "").let {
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
        // Reached only through one of the missing-view branches; the message names the first
        // absent id in the order listed above.
        throw NullPointerException("Missing required view with ID: " + self.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound to the main looper so that updateRunnable touches views on the UI thread.
        this._mainHandler = Handler(Looper.getMainLooper())

        //region UI
        val photo = this.binding.photoView as PhotoView
        val video = this.binding.playerView as PlayerView
        val buyMore = this.binding.buttonView as Button
        //endregion

        if (this.isVideo()) {
            photo.visibility = View.GONE
            video.visibility = View.INVISIBLE
            // The player belongs to the activity; this class removes its listener and stops it in
            // onPause but never releases it.
            this._videoPlayer = (this.activity as AppActivity)._videoPlayer
        } else {
            photo.visibility = View.VISIBLE
            video.visibility = View.GONE
            // DiskCacheStrategy.NONE keeps Glide from writing the loaded file into its disk cache.
            Glide.with(photo).load(this.fileUri)
                .placeholder(R.drawable.ic_image_placeholder).diskCacheStrategy(DiskCacheStrategy.NONE).into(photo)
            photo.setOnPhotoTapListener { _, _, _ ->
                // A tap switches between the normal and the fullscreen view, and ends a slideshow.
                this.viewModel.setMode(if (this.viewModel.mode.value == ReflowMode.Normal) ReflowMode.Fullscreen else ReflowMode.Normal)
                this.updateControlVisibility()
            }
        }

        //region Events

        //region Buy More Events

        this.updateMoreText()
        buyMore.setOnClickListener {
            // Does nothing without a fileId; otherwise hands the id and a callback that
            // re-evaluates the controls to f_2.A.
            fileId?.let { f_2.A(it) { this.updateControlVisibility() } }
        }
        // Sets the first state right away, before the loading observer fires.
        this.updateControlVisibility()

        //endregion

        this.viewModel.loading.observe(this.viewLifecycleOwner) {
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
        outState.putString(this.DIALOG_IMAGE_FILE_ID, fileId.toString())
        outState.putInt(this.DIALOG_IMAGE_FILE_POSITION, position)
    }

    override fun onResume() {
        super.onResume()
        (this.activity as AppActivity).refreshBalance()

        // Posted once per resume and removed in onPause, so a callback never runs while the
        // fragment is paused.
        this._mainHandler.post(this.updateRunnable)

        //region Video Player

        if (this::_videoPlayer.isInitialized) _videoPlayer.apply {
            // Restarts playback only if the shared player is already prepared and was meant to be
            // playing.
            if (playbackState == ExoPlayer.STATE_READY && playWhenReady) {
                play()
            }
        }

        //endregion

        //region Settings ActionBar

        Repository.instance?.apply {
            this.findItemByUri(fileUri)?.also {
                this@ViewerFragment.viewModel.apply {
                    this.pageSource = it
                    this.pageIndex = this@ViewerFragment.position
                }
                val album = this.getCurrentAlbum()
                // A file at index 4 of a 12-file album gives "(5/12)"; an id missing from the
                // album falls back to 0 and shows "(1/12)".
                val pos = album.indexOfFile(it.fileId) ?: 0
                // Timeline albums show the entry's own name; other albums show the album title.
                val name = if (album.isTimeline()) it.getName() else album.getTitle()
                val title = "$name (${pos + 1}/${album.getFileCount()})"
                (this@ViewerFragment.activity as? AppCompatActivity)?.supportActionBar?.title = title
            }
        }

        //endregion

        //region Load Image And Video & Play Video Player

        if (this.isVideo()) {
            // A new listener is created on each resume and removed again in onPause, so listeners
            // do not pile up.
            this.playerListener = ViewerPlayerListener(this)
            this._videoPlayer.addListener(playerListener!!)
            (this.binding.playerView as PlayerView).player = this._videoPlayer

            Repository.instance?.findItemByUri(fileUri)?.also { entry ->
                // The player reads the data file through the decrypting source.
                val mediaItem = MediaItem.fromUri(Uri.fromFile(entry.getFile(FileVariant.data)))
                val source = ProgressiveMediaSource.Factory(EntryDataSourceFactory(entry)).createMediaSource(mediaItem)
                this._videoPlayer.setMediaSource(source)
                this._videoPlayer.seekTo(0)
                // Autoplay is withheld only when canSync returns true; a null fileId gives null,
                // which is not true, so the video plays.
                this._videoPlayer.playWhenReady = fileId?.let { Usage.canSync(it, position) } != true
                this._videoPlayer.prepare()
            }
        }

        //endregion
    }

    override fun onPause() {
        super.onPause()
        this._mainHandler.removeCallbacks(this.updateRunnable)

        if (this::_videoPlayer.isInitialized) {
            if (playerListener != null) _videoPlayer.removeListener(playerListener!!)
            // Stops the shared player and detaches it from this view so another screen can take it
            // over.
            _videoPlayer.stop()

            //region UI

            (this.binding.playerView as PlayerView).player = null
            (this.binding.playerView as PlayerView).visibility = View.GONE

            //endregion
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive by the fragment.
        this._binding = null
    }

    //endregion

    //region Functions

    private fun updateMoreText() {
        //region UI

        val des = this.binding.textView as TextView

        //endregion

        val coin: Number = Usage.state.coinPriceFile ?: 0
        // Falls back to the configured page size when the pending user has no file limit; the
        // price falls back to 0.
        val count = Usage.pendingUser.limitFileCount ?: AppConfig.instance.pageSize
        // Fills the "count" and "coin" placeholders of the string resource before rendering it
        // into the description.
        des.text = TemplateText.factory.from(R.string.viewer_use_more_app).apply {
            putParameter(count, "count")
            putParameter(coin, "coin")
        }.render()
    }

    fun isVideo(): Boolean {
        // False when the repository is absent, the entry is not found, it has no metaEncrypted, or
        // its type is anything other than video.
        return Repository.instance?.findItemByUri(fileUri)?.metaEncrypted?.resolveMediaType() == MediaType.video
    }

    fun updateControlVisibility() {
        // True only when a fileId exists and canSync accepts it with the current position.
        val showMoreBar = fileId?.let { Usage.canSync(it, position) } ?: false

        //region UI

        val groupData = this.binding.groupView as Group

        //endregion

        //region Execute

        groupData.visibility = if (!showMoreBar) View.INVISIBLE else View.VISIBLE
        // Keeps the video paused while the group is shown; hiding the group turns autoplay back
        // on.
        if (this::_videoPlayer.isInitialized) this._videoPlayer.playWhenReady = !showMoreBar

        //endregion
    }

    //endregion

    //region Variables

    private val DIALOG_IMAGE_FILE_URI = "extra_file_uri"
    private val DIALOG_IMAGE_FILE_ID = "extra_file_id"
    private val DIALOG_IMAGE_FILE_POSITION = "extra_file_position"

    val hideDelayMs: Long = 1000
    /**
     * Posted from onResume so the controls are re-evaluated once the fragment is visible again.
     */
    val updateRunnable: Runnable = Runnable { updateControlVisibility() }

    //endregion
}
