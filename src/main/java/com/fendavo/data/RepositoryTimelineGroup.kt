/*
 * Holds one day's bucket of repository files for a timeline list and turns its stored day key into
 * display text. Each group is keyed by a yyyyMMdd day string plus a type, and the date-unknown
 * type goes with an empty day. Files are re-sorted by date on every add. DiffCallback lets a
 * RecyclerView adapter compare groups by day and type first, then by their file lists.
 */
package com.fendavo.data

import android.icu.text.DateFormat
import android.icu.text.SimpleDateFormat
import androidx.recyclerview.widget.DiffUtil
import com.fendavo.R
import jni.JniHelper
import java.util.Locale

data class RepositoryTimelineGroup(private var _timelineDay: String, private var _type: String) {

    private var _repositoryFiles: MutableList<RepositoryFile> = mutableListOf()

    val timelineDay get() = _timelineDay
    val repositoryFiles get() = _repositoryFiles
    val isDateUnknown get() = (_type == GroupType.dateUnknown)

    fun addFile(file: RepositoryFile) {
        _repositoryFiles.add(file)
        // Re-sorts the whole list on each add, so repositoryFiles stays ordered without callers
        // having to sort it.
        sortByDate(_repositoryFiles)
    }

    fun getDisplayDay(): String {
        if (_type == GroupType.dateUnknown) {
            // A date-unknown group must carry an empty day, so formatting gives the unknown-date
            // label instead of trying to parse a date.
            require(timelineDay.isEmpty())
        }
        return formatTimelineDay(timelineDay)
    }

    fun removeFile(file: RepositoryFile): Boolean {
        // Matches by id rather than equality, so a different instance of the same file is still
        // removed; only the first match is removed.
        val index = _repositoryFiles.indexOfFirst { it.id == file.id }
        if (index != -1) {
            _repositoryFiles.removeAt(index)
            return true
        }
        return false
    }

    class GroupType {
        companion object {
            val normal get() = NORMAL
            val dateUnknown get() = DATE_UNKNOWN
            private const val NORMAL = "normal"
            private const val DATE_UNKNOWN = "date_unknown"
        }
    }

    companion object {

        val DiffCallback = object : DiffUtil.ItemCallback<RepositoryTimelineGroup>() {

            override fun areItemsTheSame(oldItem: RepositoryTimelineGroup, newItem: RepositoryTimelineGroup): Boolean {
                // Data class equality covers only the constructor fields, day and type, so two
                // groups with the same day and type count as the same item even if their files
                // differ.
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: RepositoryTimelineGroup, newItem: RepositoryTimelineGroup): Boolean {
                return oldItem._timelineDay == newItem._timelineDay && oldItem._type == newItem._type &&
                    oldItem._repositoryFiles == newItem._repositoryFiles
            }
        }

        fun formatTimelineDay(timelineDay: String): String {
            if (timelineDay.isEmpty()) {
                return JniHelper.shared.getString(R.string.timeline_date_unknown)
            }
            val day = kotlin.run {
                // Day keys are parsed as yyyyMMdd with an English locale, then shown in the device
                // locale's long date style.
                val timelineDayFormatter = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)
                timelineDayFormatter.parse(timelineDay)
            }
            return kotlin.run {
                val formatter = DateFormat.getDateInstance(
                    DateFormat.LONG, Locale.getDefault()
                )
                formatter.format(day)
            }
        }
    }
}
