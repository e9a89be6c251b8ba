/*
 * A generic serializable pair whose second value can be replaced after construction.
 */
package com.telmeno.suichebao.model.download

import java.io.Serializable

data class ItemPair <A, B>(
    val first : A ,
    var second : B
) :  Serializable
