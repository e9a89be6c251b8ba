/*
 * Binds video entries into rows that show a cover and a name, and tracks which cover URLs last
 * failed to load so callers can ask isReload whether any cover needs another try. The image
 * callback adds URLs to failedList or removes them, and setData empties that list before new data
 * arrives.
 */
package com.telmeno.suichebao.ui.main.homepage.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import com.telmeno.baselibrary.framework.adapter.BaseBindViewHolder
import com.telmeno.baselibrary.framework.adapter.BaseRecyclerViewAdapter
import com.telmeno.baselibrary.glide.setUrl
import com.telmeno.suichebao.constant.HttpConstant
import com.telmeno.suichebao.databinding.ItemCarGuideVideoBinding
import com.telmeno.suichebao.model.VideoBean

class CarGuideVideoAdapter() : BaseRecyclerViewAdapter<VideoBean, ItemCarGuideVideoBinding>() {
    private val failedList = mutableListOf<String>()
    /**
     * Each URL is listed at most once: a true flag drops it, a false flag adds it, and an empty
     * URL is ignored.
     */
    private val onFailed: (String, Boolean) -> Unit = { url: String, isSuc: Boolean ->
        when {
            TextUtils.isEmpty(url) -> Unit
            isSuc -> if (failedList.contains(url)) failedList.remove(url) else Unit
            !failedList.contains(url) -> failedList.add(url)
            else -> Unit
        }
    }

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemCarGuideVideoBinding = ItemCarGuideVideoBinding.inflate(layoutInflater, parent, false)

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<ItemCarGuideVideoBinding>,
        item: VideoBean?,
        position: Int
    ) {
        // A null item is skipped, and a null name shows empty text.
        item?.let { vi ->
            holder.binding.videoImage.setUrl(HttpConstant.URL_PREFIX + vi.theCover, onFailed)
            holder.binding.videoName.text = vi.name ?: ""
        }
    }

    fun isReload(): Boolean = failedList.isNotEmpty()


    override fun setData(list: Collection<VideoBean?>?) {
        // Clearing first keeps failures from the old list from counting against the new one.
        failedList.clear()
        super.setData(list)
    }
}
