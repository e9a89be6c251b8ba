/*
 * Holder of one list row inflated through a view binding, which it keeps as binding.
 */
package com.telmeno.baselibrary.framework.adapter

import androidx.viewbinding.ViewBinding

open class BaseBindViewHolder<VB : ViewBinding>(val binding: VB) : BaseViewHolder(binding.root)
