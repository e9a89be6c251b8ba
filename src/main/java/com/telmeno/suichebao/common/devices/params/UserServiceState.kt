/*
 * Each agreement or authorization choice carries a message and a distinct status from 1 to 4.
 */
package com.telmeno.suichebao.common.devices.params

enum class UserServiceState(val msg: String, val status: Int = 0) {
    NO_USER_AGREEMENT_STATE("不同意用户协议", 1),
    NO_PERMISSION_APP("不同意授权App", 2),
    USER_AGREEMENT_STATE("同意用户协议", 3),
    PERMISSION_APP("同意授权App", 4)
}
