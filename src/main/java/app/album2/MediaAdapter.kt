/*
 * Shows either an album or a timeline in a RecyclerView through one ListAdapter, and which one is
 * fixed by the public constructor that is called. That mode picks the diff callback, decides
 * whether view types come from each entry's ItemKind code, and chooses which holder
 * onCreateViewHolder builds. onBindViewHolder reads a ListItemState (album) or a ListEntry
 * (timeline) from currentList. It then asks SessionManager2 whether the file can sync to set the
 * mask group, mirrors the owning fragment's selection flag in the checkbox, and loads the
 * thumbnail with Glide. The fragment is cast back to its concrete type while binding, so the kind
 * and the fragment type must agree.
 */
package app.album2

import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.ixrenia.common.R
import com.ixrenia.common.databinding.ItemTimelineGroupTitleBinding
import com.ixrenia.common.databinding.ItemTimelineIconBinding
import com.ixrenia.common.ui.album.AlbumFragment
import com.ixrenia.common.ui.timeline.TimelineFragment
import app.sync2.AppSettings
import app.sync2.MediaType
import app.sync2.Repository
import app.sync2.RepositoryFile
import app.sync2.SessionManager2
import app.ads.ItemKind
import app.ads.ListEntry
import app.ads.ListItemState
import app.timeline.TimelineItemViewHolder
import app.ads.util.TimeFormatter
import com.ixrenia.common.databinding.ItemAlbumFileBinding
import java.io.File

/**
 * The primary constructor is private, so the kind can only be set through the two typed
 * constructors below. That keeps the later casts of fragment to AlbumFragment or TimelineFragment
 * consistent with the kind.
 */
class MediaAdapter private constructor(
    private val kind: Int,
    private val fragment: Fragment,
    private val tapListener: (Int, Nothing) -> Any?,
    private val longPressListener: (Int, Nothing) -> Any?
) : ListAdapter<Any, RecyclerView.ViewHolder>(
    when (kind) {
        /**
         * The diff callback is chosen once, at construction, from the kind. Album lists are diffed
         * as ListItemState items and timeline lists as ListEntry items. The unchecked cast to
         * ItemCallback<Any> means a list holding the wrong item type fails only when the callback
         * runs.
         */
        KIND_ALBUM -> ListItemState.ITEM_FACTORY
        else -> ListEntry.FACTORY
    } as DiffUtil.ItemCallback<Any>) {

    // Fixes the kind to KIND_TIMELINE, so binding treats every item as a ListEntry and casts the
    // fragment to TimelineFragment.
    constructor(
        fragment: TimelineFragment,
        tapListener: (Int, Nothing) -> Any?,
        longPressListener: (Int, Nothing) -> Any?
    ) : this(KIND_TIMELINE, fragment, tapListener, longPressListener)

    // Fixes the kind to KIND_ALBUM, so binding treats every item as a ListItemState wrapping a
    // RepositoryFile and casts the fragment to AlbumFragment.
    constructor(
        fragment: AlbumFragment,
        tapListener: (Int, Nothing) -> Any?,
        longPressListener: (Int, Nothing) -> Any?
    ) : this(KIND_ALBUM, fragment, tapListener, longPressListener)

    // Each non-null list is copied into a new ArrayList before it is handed to ListAdapter. Later
    // changes to the caller's list then cannot change what is being diffed, and resubmitting the
    // same mutated instance still starts a fresh diff. A null list clears the adapter.
    override fun submitList(list: List<Any>?) {
        when (kind) {
            KIND_ALBUM -> super.submitList(list?.let { java.util.ArrayList(it) })
            else -> super.submitList(list?.let { java.util.ArrayList(it) })
        }
    }

    // Timeline view types are the numeric code of each entry's ItemKind, and onCreateViewHolder
    // maps them back to a kind. Album items all share the default view type.
    override fun getItemViewType(position: Int): Int {
        return when (kind) {
            KIND_TIMELINE -> (currentList[position] as ListEntry).kind.code
            else -> super.getItemViewType(position)
        }
    }

    // Album mode builds one view that holds both a grid and a list layout, so switching view modes
    // needs no new holders. Timeline mode inflates a different layout for each ItemKind.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (this.kind) {
            KIND_ALBUM -> {
                // Inflated with no parent and attachToRoot false, so the root's layout params are
                // not generated from the RecyclerView. The timeline branch passes the parent
                // instead.
                val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_album_file, null as ViewGroup?, false)
                // Each lookup below throws a NullPointerException naming the missing resource id,
                // so a layout without a required view fails when the holder is created rather than
                // when it is bound.
                val gridContent =
                    inflate.findViewById<View>(R.id.gridContent) ?: throw NullPointerException(
                        "Missing required view with ID: "
                                + inflate.resources.getResourceName(R.id.gridContent)
                    )

                val checkBox = gridContent.findViewById<CheckBox>(R.id.checkBox)
                    ?: throw NullPointerException(
                        "Missing required view with ID: "
                                + gridContent.resources.getResourceName(R.id.checkBox)
                    )

                val vipMaskGroup = gridContent.findViewById<Group>(R.id.vipMaskGroup)
                    ?: throw NullPointerException(
                        "Missing required view with ID: "
                                + gridContent.resources.getResourceName(R.id.vipMaskGroup)
                    )
                // The results of these guideline lookups are discarded; they only confirm that the
                // views exist in the grid layout.
                gridContent.findViewById<Guideline?>(R.id.guideline1) ?: throw NullPointerException(
                    "Missing required view with ID: "
                            + gridContent.resources.getResourceName(R.id.guideline1)
                )
                gridContent.findViewById<Guideline?>(R.id.guideline2) ?: throw NullPointerException(
                    "Missing required view with ID: "
                            + gridContent.resources.getResourceName(R.id.guideline2)
                )
                gridContent.findViewById<Guideline?>(R.id.guideline3) ?: throw NullPointerException(
                    "Missing required view with ID: "
                            + gridContent.resources.getResourceName(R.id.guideline3)
                )
                gridContent.findViewById<Guideline?>(R.id.guideline4) ?: throw NullPointerException(
                    "Missing required view with ID: "
                            + gridContent.resources.getResourceName(R.id.guideline4)
                )
                gridContent.findViewById<Guideline?>(R.id.guideline5) ?: throw NullPointerException(
                    "Missing required view with ID: "
                            + gridContent.resources.getResourceName(R.id.guideline5)
                )
                gridContent.findViewById<Guideline?>(R.id.guideline6) ?: throw NullPointerException(
                    "Missing required view with ID: "
                            + gridContent.resources.getResourceName(R.id.guideline6)
                )
                val largeIcon = gridContent.findViewById<ImageView>(R.id.largeIcon)
                    ?: throw NullPointerException(
                        "Missing required view with ID: "
                                + gridContent.resources.getResourceName(R.id.largeIcon)
                    )
                gridContent.findViewById<ImageView?>(R.id.dashCircle)
                    ?: throw NullPointerException(
                        "Missing required view with ID: "
                                + gridContent.resources.getResourceName(R.id.dashCircle)
                    )
                gridContent.findViewById<TextView>(R.id.vipMaskText)
                    ?: throw NullPointerException(
                        "Missing required view with ID: "
                                + gridContent.resources.getResourceName(R.id.vipMaskText)
                    )
                val durationText = gridContent.findViewById<TextView>(R.id.durationText)
                    ?: throw NullPointerException(
                        "Missing required view with ID: "
                                + gridContent.resources.getResourceName(R.id.durationText)
                    )
                val listContent = inflate.findViewById<ConstraintLayout>(R.id.listContent)
                    ?: throw NullPointerException(
                        "Missing required view with ID: "
                                + inflate.resources.getResourceName(R.id.listContent)
                    )

                // The tile (list) layout repeats several ids from the grid layout, such as
                // checkBox, vipMaskGroup and dashCircle. Its lookups are therefore scoped to
                // tileContent so they find the tile's own views and not the grid's.
                val tileContent = inflate.findViewById<View>(R.id.tileContent)
                    ?: throw NullPointerException(
                        "Missing required view with ID: "
                                + inflate.resources.getResourceName(R.id.tileContent)
                    )
                val tileCheckBox = tileContent.findViewById<CheckBox>(R.id.checkBox)
                    ?: throw NullPointerException(
                        "Missing required view with ID: "
                                + tileContent.resources.getResourceName(R.id.checkBox)
                    )
                val tileVipMaskGroup = tileContent.findViewById<Group>(R.id.vipMaskGroup)
                    ?: throw NullPointerException(
                        "Missing required view with ID: "
                                + tileContent.resources.getResourceName(R.id.vipMaskGroup)
                    )
                tileContent.findViewById<Guideline>(R.id.guideline1)
                    ?: throw NullPointerException(
                        "Missing required view with ID: "
                                + tileContent.resources.getResourceName(R.id.guideline1)
                    )
                tileContent.findViewById<Guideline>(R.id.guideline2)
                    ?: throw NullPointerException(
                        "Missing required view with ID: "
                                + tileContent.resources.getResourceName(R.id.guideline2)
                    )
                tileContent.findViewById<Guideline>(R.id.guideline3)
                    ?: throw NullPointerException(
                        "Missing required view with ID: "
                                + tileContent.resources.getResourceName(R.id.guideline3)
                    )
                tileContent.findViewById<Guideline>(R.id.guideline4)
                    ?: throw NullPointerException(
                        "Missing required view with ID: "
                                + tileContent.resources.getResourceName(R.id.guideline4)
                    )
                // Unlike the other lookups, these two do not throw, so a tile layout without
                // guideline5 or guideline6 is accepted.
                val guideline5Tile = tileContent.findViewById<Guideline?>(R.id.guideline5)
                val guideline6Tile = tileContent.findViewById<Guideline?>(R.id.guideline6)
                val tileImage = tileContent.findViewById<ImageView>(R.id.smallIcon)
                    ?: throw NullPointerException(
                        "Missing required view with ID: "
                                + tileContent.resources.getResourceName(R.id.smallIcon)
                    )
                val tileDashCircle = tileContent.findViewById<ImageView?>(R.id.dashCircle)
                    ?: throw NullPointerException(
                        "Missing required view with ID: "
                                + tileContent.resources.getResourceName(R.id.dashCircle)
                    )
                val tileNameText = tileContent.findViewById<TextView>(R.id.nameText)
                    ?: throw NullPointerException(
                        "Missing required view with ID: "
                                + tileContent.resources.getResourceName(R.id.nameText)
                    )
                val tileSizeText = tileContent.findViewById<TextView>(R.id.sizeText)
                    ?: throw NullPointerException(
                        "Missing required view with ID: "
                                + tileContent.resources.getResourceName(R.id.sizeText)
                    )
                tileContent.findViewById<TextView>(R.id.vipMaskText)
                    ?: throw NullPointerException(
                        "Missing required view with ID: "
                                + tileContent.resources.getResourceName(R.id.vipMaskText)
                    )
                val itemProAlbumLock = inflate.findViewById<ConstraintLayout>(R.id.itemProAlbumLock)
                    ?: throw NullPointerException(
                        "Missing required view with ID: "
                                + inflate.resources.getResourceName(R.id.itemProAlbumLock)
                    )
                // Binding happens only after every required lookup above has passed. The holder
                // built from this binding gets both listeners.
                val itemBinding = ItemAlbumFileBinding.bind(inflate)

                return AlbumItemViewHolder(itemBinding, tapListener, longPressListener)
            }

            else -> {
                // first throws NoSuchElementException if no ItemKind has the given code. That
                // holds only as long as getItemViewType returns codes taken from ItemKind.
                val kind = ItemKind.values().first { it.code == viewType }
                // This when is exhaustive over ItemKind, so adding a kind requires adding a layout
                // here.
                val layout = when (kind) {
                    ItemKind.SEPARATOR -> R.layout.item_timeline_group_head
                    ItemKind.TITLE -> R.layout.item_timeline_group_title
                    ItemKind.FILE -> R.layout.item_timeline_icon
                }
                // The parent is passed only so the layout params are resolved; attachToRoot is
                // false because RecyclerView attaches the view itself.
                val inflate = LayoutInflater.from(parent.context)
                    .inflate(layout, parent, false)
                // The holder stores the kind, and onBindViewHolder branches on holder.kind rather
                // than on the entry.
                return TimelineItemViewHolder(inflate, kind, tapListener, longPressListener)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (this.kind) {
            KIND_ALBUM -> {
                // Album mode only ever creates AlbumItemViewHolder, so this cast matches what
                // onCreateViewHolder returned.
                val holder = holder as AlbumItemViewHolder
                val state = currentList[position] as ListItemState
                val file = state.item as RepositoryFile
                // expanded is recomputed on every bind from the adapter position, so it follows
                // the current list order rather than any earlier value stored on the state.
                state.expanded = SessionManager2.INSTANCE.canSync(file.fileId, position)
                val root = holder.rootLayout
                // The tag and id are overwritten on every bind, so after a view is recycled they
                // describe the item at its new position.
                root.tag = state
                root.id = position
                // Any view mode other than "large_icons" falls through to the list layout. The
                // chosen branch sets which checkbox, image and mask group the shared code below
                // updates.
                val largeIcons = AppSettings.DEFAULT.viewMode == "large_icons"
                val albumFragment = fragment as AlbumFragment
                val checkBox: CheckBox
                val imageView: ImageView
                val vipMaskGroup: Group
                if (largeIcons) {
                    holder.gridLayout.visibility = View.VISIBLE
                    holder.listLayout.visibility = View.GONE
                    val meta = file.metaEncrypted
                    val mediaType = meta.resolveMediaType()

                    val durationText = holder.durationText
                    // The duration shows only for videos that have a duration. In every other case
                    // it is set to GONE, so a recycled view does not keep a previous video's text.
                    if (mediaType == MediaType.video && meta.duration != null) {
                        durationText.visibility = View.VISIBLE
                        durationText.text = file.getDurationText()
                    } else {
                        durationText.visibility = View.GONE
                    }
                    checkBox = holder.checkBox
                    imageView = holder.largeIcon
                    vipMaskGroup = holder.vipMaskGroup
                } else {
                    holder.gridLayout.visibility = View.GONE
                    holder.listLayout.visibility = View.VISIBLE
                    holder.tileNameText.text = file.getName()
                    // Size of the stored data file next to the item
                    val size = Formatter.formatFileSize(
                        albumFragment.requireContext(),
                        File(file.parentPath, "${file.fileId}.data").length()
                    )
                    holder.tileSizeText.text = size
                    checkBox = holder.tileCheckBox
                    imageView = holder.tileImage
                    vipMaskGroup = holder.tileVipMaskGroup
                }

                // INVISIBLE rather than GONE keeps the mask's space in the layout, so cells stay
                // the same size whether or not the mask shows.
                if (state.expanded)
                    vipMaskGroup.visibility = View.VISIBLE
                else
                    vipMaskGroup.visibility = View.INVISIBLE

                // While the album fragment has a selection pending, every item shows its checkbox
                // with the stored selected flag. Otherwise the checkbox is removed from the
                // layout.
                if (albumFragment.selectionPending) {
                    checkBox.visibility = View.VISIBLE
                    checkBox.isChecked = state.selected
                } else {
                    checkBox.visibility = View.GONE
                }

                // Thumbnails skip Glide's disk cache and are loaded again on each bind. The
                // placeholder shows while loading, and dontAnimate stops a fade from replaying
                // when a recycled view is rebound.
                Glide.with(imageView)
                    .load(file.getThumbUrl())
                    .placeholder(R.drawable.photo)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .centerCrop()
                    .dontAnimate()
                    .into(imageView)
                return
            }
            else -> {
                // Timeline mode only creates TimelineItemViewHolder, and its kind came from this
                // position's view type, so the entry's kind and holder.kind agree.
                val holder = holder as TimelineItemViewHolder
                val entry = currentList[position] as ListEntry
                when (holder.kind) {
                    // Separator rows have no data to bind.
                    ItemKind.SEPARATOR -> Unit
                    ItemKind.TITLE -> {
                        // A TITLE entry must carry its group in extra; the !! throws a
                        // NullPointerException if it does not.
                        val group = entry.extra!!
                        val binding = holder.binding as ItemTimelineGroupTitleBinding
                        binding.root.apply {
                            tag = entry
                            id = position
                        }
                        val isUnknownDate = group.type == "date_unknown"
                        val day = group.timelineDay
                        // A group without a known date carries no day
                        require(!isUnknownDate || day.isEmpty())
                        binding.title.text = TimeFormatter.formatDayTitle(day)
                    }
                    ItemKind.FILE -> {
                        // A FILE entry must carry its file in item; the !! throws a
                        // NullPointerException if it does not.
                        val file = entry.item!!
                        // canSync gets the file's index in the whole current album rather than its
                        // timeline position, matching what the album screen passes. With no
                        // repository instance the index falls back to 0.
                        val indexInAll = Repository.instance?.currentAlbum
                            ?.indexOfFile(file.fileId) ?: 0
                        // The result is stored on the entry and then decides whether the mask
                        // group below is shown.
                        entry.expanded = SessionManager2.INSTANCE.canSync(file.fileId, indexInAll)

                        val binding = holder.binding as ItemTimelineIconBinding
                        binding.root.apply {
                            tag = entry
                            id = position
                        }
                        val meta = file.metaEncrypted
                        val mediaType = meta.resolveMediaType()

                        // Same duration rule as the album grid: it shows only for videos with a
                        // duration and is hidden otherwise.
                        val durationText = binding.durationText
                        if (mediaType == MediaType.video && meta.duration != null) {
                            durationText.visibility = View.VISIBLE
                            durationText.text = file.getDurationText()
                        } else {
                            durationText.visibility = View.GONE
                        }

                        val vipMaskGroup = binding.vipMaskGroup
                        if (entry.expanded)
                            vipMaskGroup.visibility = View.VISIBLE
                        else
                            vipMaskGroup.visibility = View.INVISIBLE

                        val checkBox = binding.checkBox
                        val timelineFragment = fragment as TimelineFragment
                        // needsRefresh plays the part here that selectionPending plays in the
                        // album branch. It shows each entry's checkbox with its selected flag, or
                        // removes the checkbox.
                        if (timelineFragment.needsRefresh) {
                            checkBox.visibility = View.VISIBLE
                            checkBox.isChecked = entry.selected
                        } else {
                            checkBox.visibility = View.GONE
                        }

                        val imageView = binding.image
                        // Same Glide settings as the album branch, so thumbnails look and cache
                        // the same way on both screens.
                        Glide.with(imageView)
                            .load(file.getThumbUrl())
                            .placeholder(R.drawable.photo)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .centerCrop()
                            .dontAnimate()
                            .into(imageView)
                    }
                }
                return
            }
        }

    }

    // These constants are used only as the adapter's mode. They are not RecyclerView view types,
    // which in timeline mode come from ItemKind codes.
    private companion object {
        const val KIND_ALBUM = 0
        const val KIND_TIMELINE = 1
    }
}
