/*
 * Holds an error response as two strings, each empty when absent.
 */
package com.fendavo.data

data class WebApiError(
    val error: String = "",
    val message: String = ""
)
