/*
 * Sorts a file list in place, newest createdAt first.
 */
package com.fendavo.data

fun MutableList<RepositoryFile>.sortByDate() {
    if (this.count() > 1) {
        this.sortWith { o1, o2 -> compareValues(o2.metaEncrypted.createdAt, o1.metaEncrypted.createdAt) }
    }
}
