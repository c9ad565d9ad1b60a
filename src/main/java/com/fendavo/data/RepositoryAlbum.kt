/*
 * Models one album over a repository: the main album, the timeline, or a user album identified by
 * a UUID. Non-timeline albums keep their own file list, which addFile keeps ascending by
 * metaEncrypted.createdAt. The timeline reads the repository's file list directly and refuses
 * additions and removals. User album names are read from, and renamed in, the repository's
 * repositoryKeyEncrypted album list.
 */
package com.fendavo.data

import androidx.recyclerview.widget.DiffUtil
import java.util.UUID

/**
 * create is the only factory shown, and it always builds a user album with a non-null ID;
 * renameAlbum requires that ID.
 */
class RepositoryAlbum(private val _repository: Repository, private val _type: String, private val _albumID: UUID?) {
    private val _repositoryFiles: MutableList<RepositoryFile> = mutableListOf()

    companion object {
        fun getTypeOf(album: RepositoryAlbum): String {
            return album._type
        }

        fun getAlbumIdOf(album: RepositoryAlbum): UUID? {
            return album._albumID
        }

        fun create(repository: Repository, albumID: UUID): RepositoryAlbum {
            return RepositoryAlbum(repository, AlbumType.user, albumID)
        }

        // Items match when both ID and type match. Contents are compared with equals, which also
        // checks the repository but never the file list, so adding or removing files alone does
        // not count as a content change.
        val diffCallback: DiffUtil.ItemCallback<RepositoryAlbum> = object: DiffUtil.ItemCallback<RepositoryAlbum>() {
            override fun areItemsTheSame(oldItem: RepositoryAlbum, newItem: RepositoryAlbum): Boolean {
                return getAlbumIdOf(oldItem) == getAlbumIdOf(newItem) && getTypeOf(oldItem) == getTypeOf(newItem)
            }

            override fun areContentsTheSame(oldItem: RepositoryAlbum, newItem: RepositoryAlbum): Boolean {
                return oldItem == newItem
            }
        }
    }

    val albumID get() = this._albumID

    /**
     * A user album whose ID is missing from the key's album list gets an empty name rather than an
     * error.
     */
    val name: String get() {
        return when {
            this.isMain -> getStringResource(R.string.album_name_main)
            this.isTimeline -> ""
            else -> {
                return this._repository.repositoryKeyEncrypted.albums.firstOrNull { it.id == this._albumID }?.name ?: ""
            }
        }
    }

    val firstFileName: String get() {
        if (this._repositoryFiles.isEmpty()) {
            return ""
        }

        // Because addFile sorts ascending, this is the thumbnail of the earliest-created file.
        return this._repositoryFiles[0].getThumbnailUri()
    }

    val fileCount get() = files.count()

    val files: List<RepositoryFile> get() {
        return if (this.isTimeline) {
            this._repository.files
        } else {
            this._repositoryFiles
        }
    }

    val isMain: Boolean get() = this._type == AlbumType.main
    val isTimeline: Boolean get() = this._type == AlbumType.timeline

    fun addFile(repositoryFile: RepositoryFile) {
        if (this.isTimeline) {
            throw IllegalArgumentException("Failed requirement.")
        }

        this._repositoryFiles.add(repositoryFile)
        // The sort compares the createdAt strings lexically. sortBy is stable, so files with equal
        // timestamps keep their insertion order.
        if (this._repositoryFiles.size > 1) {
            this._repositoryFiles.sortBy { it.metaEncrypted.createdAt }
        }
    }

    /**
     * The search runs over files, so for the timeline the index refers to the repository's own
     * list.
     */
    fun indexOfFile(repositoryFileID: UUID): Int? {
        val index = this.files.indexOfFirst { it.id == repositoryFileID }

        if (index != -1) {
            return index
        }

        return null
    }

    fun removeFile(file: RepositoryFile): Boolean {
        if (this.isTimeline) {
            throw IllegalArgumentException("Failed requirement.")
        }

        // Matching is by ID rather than by instance, and only the first match is removed.
        val index = this._repositoryFiles.indexOfFirst { it.id == file.id }
        if (index != -1) {
            this._repositoryFiles.removeAt(index)
            return true
        }

        return false
    }

    fun renameAlbum(newDisplayName: String, repository: Repository): Boolean {
        if (this._type != AlbumType.user) {
            return false
        }

        // A slash becomes an underscore, so "a/b" is stored as "a_b". The empty check runs after
        // this replacement.
        val newName = newDisplayName.replace("/", "_")

        if (newName.isEmpty()) {
            return false
        }
        // An unchanged name returns true without writing anything or reloading.
        if (this.name == newName) {
            return true
        }

        require(this._albumID != null)

        // The update goes to the given repository, then the repositories are reloaded.
        repository.repositoryKeyEncrypted.updateAlbumName(this._albumID!!, newName)
        Repositories.instance.reload()
        return true
    }

    class AlbumType {
        companion object {
            private const val MAIN = "main"
            private const val TIMELINE = "timeline"
            private const val USER = "user"

            val main get() = MAIN
            val timeline get() = TIMELINE
            val user get() = USER
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RepositoryAlbum) return false

        if (this._repository != other._repository) return false
        if (this._type != other._type) return false
        if (this._albumID != other._albumID) return false

        return true
    }

    override fun hashCode(): Int {
        var result = this._repository.hashCode()
        result = 31 * result + this._type.hashCode()
        result = 31 * result + (this._albumID?.hashCode() ?: 0)

        return result
    }

    override fun toString(): String {
        return "RepositoryAlbum(_repository=$_repository, _type=$_type, _albumID=$_albumID)"
    }
}
