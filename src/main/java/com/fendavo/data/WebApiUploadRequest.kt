/*
 * Holds the token, name, type and content strings of an upload request.
 */
package com.fendavo.data

data class WebApiUploadRequest(
    val token: String = "",
    val name: String = "",
    val type: String = "",
    val content: String = ""
)
