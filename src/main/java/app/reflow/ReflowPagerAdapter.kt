package app.reflow

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.sync2.Repository
import app.sync2.RepositoryFile

/** The viewer's pages: one ViewerFragment per file of the current album. */
class ReflowPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    @Suppress("UNCHECKED_CAST")
    private fun files(): List<RepositoryFile> = Repository.instance?.getCurrentAlbum()?.getFiles() as List<RepositoryFile>? ?: emptyList()

    override fun getItemCount(): Int = files().size

    /** A page keeps its fragment while the list changes: its id is its file's hash. */
    override fun getItemId(position: Int): Long = files().getOrNull(position)?.hashCode()?.toLong() ?: 0

    override fun containsItem(itemId: Long): Boolean = files().any { it.hashCode().toLong() == itemId }

    override fun createFragment(position: Int): Fragment {
        val file = files()[position]
        return ViewerFragment().apply {
            fileUri = file.getUri()
            fileId = file.fileId
            this.position = position
        }
    }
}
