/*
 * Holds a security-token credential result, with status, expiry and a key pair, for passing
 * between Android components.
 */
package com.telmeno.suichebao.model.download

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the Parcelable code from these constructor properties.
 */
@Parcelize
data class BeanSTSResult(
    val StatusCode: Int,
    val status: String,
    @SerializedName("SecurityToken") val securityToken: String,
    @SerializedName("Expiration") val expiration: String,
    @SerializedName("AccessKeyId") val accessKeyId: String,
    @SerializedName("AccessKeySecret") val accessKeySecret: String,
) : Parcelable, Serializable
