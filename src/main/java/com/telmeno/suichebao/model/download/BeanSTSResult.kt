/*
 * Holds a security-token credential result, with status, expiry and a key pair, for passing
 * between Android components.
 */
package com.telmeno.suichebao.model.download

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the Parcelable code from these constructor properties.
 */
@Parcelize
data class BeanSTSResult(
    val StatusCode: Int,
    val status: String,
    val SecurityToken: String,
    val Expiration: String,
    val AccessKeyId: String,
    val AccessKeySecret: String,
) : Parcelable, Serializable
