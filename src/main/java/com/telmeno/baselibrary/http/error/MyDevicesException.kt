/*
 * A failure reported by a device operation, with its message.
 */
package com.telmeno.baselibrary.http.error

class MyDevicesException(val errMsg: String) : Exception(errMsg)
