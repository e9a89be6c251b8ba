/*
 * Read-only toggle shared by form widgets; EditTextWithTitle implements both members.
 */
package com.telmeno.suichebao.ui.widget.form

interface IBaseView {
    fun isReadOnly(): Boolean
    fun setReadOnly(flag: Boolean)
}
