/*
 * Four kinds of navigation: screen change, dialog, server request or external jump.
 */
package com.telmeno.suichebao.model.specialcar

enum class SpecialCarNavType {
    NAVIGATE,
    DIALOG,
    REQUEST_SERVER,
    EXTERNAL_JUMP
}
