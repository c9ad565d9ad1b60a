/*
 * Holds a list of files that can be changed, and it starts empty.
 */
package com.fendavo.data

data class WebApiFileList(
    val files: MutableList<WebApiFile> = mutableListOf()
)
