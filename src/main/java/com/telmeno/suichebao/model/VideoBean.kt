/*
 * Video record whose cover, name and id default to empty strings but may be null.
 */
package com.telmeno.suichebao.model

data class VideoBean(
    val theCover : String? = "",
    val name: String? = "",
    val videoId: String? = ""
)
