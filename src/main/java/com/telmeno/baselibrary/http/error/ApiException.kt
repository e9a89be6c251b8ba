/*
 * A request the server answered with a failure status; carries that status and its message.
 */
package com.telmeno.baselibrary.http.error

class ApiException(val errCode: Int, val errMsg: String) : Exception(errMsg)
