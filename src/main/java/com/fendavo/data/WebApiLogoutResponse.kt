/*
 * Holds a logout response whose result string defaults to "OK".
 */
package com.fendavo.data

data class WebApiLogoutResponse(val result: String = "OK")
