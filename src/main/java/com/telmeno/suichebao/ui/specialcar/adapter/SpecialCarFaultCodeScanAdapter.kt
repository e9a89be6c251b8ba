/*
 * Renders a scan list that mixes category header rows and system rows, choosing each row's layout
 * from the item's own itemType. System rows run in one of two modes fixed at construction. In scan
 * mode, curSysState drives a spinning loader or a status dot. In result mode, only the dot is
 * shown. The rotation started while binding is cleared when the state changes or the row is
 * detached, so off-screen rows do not keep animating.
 */
package com.telmeno.suichebao.ui.specialcar.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.telmeno.baselibrary.ext.gone
import com.telmeno.baselibrary.ext.visible
import com.telmeno.suichebao.R
import com.telmeno.suichebao.databinding.ItemSpecialCarAutoScanCategoryBinding
import com.telmeno.suichebao.databinding.ItemSpecialCarAutoScanSystemBinding
import com.telmeno.suichebao.model.specialcar.SpecialCarCommonBean
import com.chad.library.adapter4.BaseMultiItemAdapter

/**
 * resultFlag is captured once by the system-row binder, so every row in one adapter instance uses
 * the same mode: true shows only the result dot, false shows live progress.
 */
class SpecialCarFaultCodeScanAdapter(resultFlag: Boolean = false) :
    BaseMultiItemAdapter<SpecialCarCommonBean.DataBean.ISBean>() {

    init {
        // Both layouts are registered in a chain, and onItemViewType returns each item's itemType,
        // so every item must carry TYPE_CATEGORY or TYPE_SYSTEM to get a layout.
        addItemType(
            TYPE_CATEGORY,
            object : OnMultiItemAdapterListener<SpecialCarCommonBean.DataBean.ISBean, ItemCategoryVH> {
                override fun onBind(
                    holder: ItemCategoryVH,
                    position: Int,
                    item: SpecialCarCommonBean.DataBean.ISBean?
                ) {
                    // A null item returns early and leaves whatever the recycled holder showed
                    // before.
                    if (item == null) {
                        return
                    }
                    // A null lb becomes an empty string, so a recycled row never keeps the
                    // previous item's text.
                    holder.viewBinding.tvName.text = item.lb ?: ""

                }

                override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ItemCategoryVH {
                    val binding = ItemSpecialCarAutoScanCategoryBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                    return ItemCategoryVH(binding)
                }
            })

            .addItemType(TYPE_SYSTEM, object : OnMultiItemAdapterListener<SpecialCarCommonBean.DataBean.ISBean, ItemSystemVH> {
                override fun onBind(
                    holder: ItemSystemVH,
                    position: Int,
                    item: SpecialCarCommonBean.DataBean.ISBean?,
                ) {
                    if (item == null) {
                        return
                    }
                    with(holder.viewBinding){
                        // Both icons are hidden first because holders are recycled; each branch
                        // then reveals only what it needs, and a curSysState other than 0, 1 or 2
                        // leaves both hidden.
                        ivLoadAnim.gone()
                        ivDot.gone()
                        if (resultFlag) {
                            ivDot.visible()
                            // The dot is ic_normal when dtcItems is null or empty and ic_abnormal
                            // when it has any entry; for example, two entries give ic_abnormal.
                            if (item.dtcItems.isNullOrEmpty()){
                                ivDot.setBackgroundResource(R.drawable.ic_normal)
                            }else{
                                ivDot.setBackgroundResource(R.drawable.ic_abnormal)
                            }
                        } else {
                            tvName.maxLines =1
                            when(item.curSysState ){
                                0->{
                                    ivLoadAnim.visible()
                                    // State 0 restarts the rotation from 0° on every bind of the
                                    // row.
                                    startRotationAnimation(ivLoadAnim)
                                }
                                1-> {
                                    // The rotation is cleared first because this view may have
                                    // spun while the row was in state 0.
                                    stopRotate(ivLoadAnim)
                                    ivDot.visible()
                                    if (item.dtcItems.isNullOrEmpty()){
                                        ivDot.setBackgroundResource(R.drawable.ic_normal)
                                    }else{
                                        ivDot.setBackgroundResource(R.drawable.ic_abnormal)
                                    }
                                }
                                2-> {
                                    // State 2 shows the loader image but still, with no rotation.
                                    ivLoadAnim.visible()
                                    stopRotate(ivLoadAnim)
                                }
                            }
                        }
                        tvName.text = item.lb ?: ""
                    }


                }

                override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ItemSystemVH {
                    val binding = ItemSpecialCarAutoScanSystemBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        false
                    )
                    return ItemSystemVH(binding)
                }
            }).onItemViewType { position, list ->
                list[position].itemType
            }
    }

    companion object {
        /**
         * These values must match the itemType values stored on the items.
         */
        const val TYPE_CATEGORY = 0
        const val TYPE_SYSTEM = 1
    }

    class ItemCategoryVH(val viewBinding: ItemSpecialCarAutoScanCategoryBinding) :
        RecyclerView.ViewHolder(
            viewBinding.root
        )

    class ItemSystemVH(val viewBinding: ItemSpecialCarAutoScanSystemBinding) :
        RecyclerView.ViewHolder(
            viewBinding.root
        )

    /**
     * 开始加载页旋转动画
     */
    private fun startRotationAnimation(imageview: View) {
        /**
         * The view rotates one full turn around its own centre (pivot 0.5, 0.5 of its size). It
         * turns at an even speed, taking 1000 ms per turn, and repeats until clearAnimation is
         * called.
         */
        val rotateAnimation = RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        rotateAnimation.interpolator = LinearInterpolator()
        rotateAnimation.duration = 1000
        rotateAnimation.repeatCount = Animation.INFINITE
        imageview.startAnimation(rotateAnimation)
    }

    /**
     * Removes any running animation from the view; it is called both on state changes and on
     * detach.
     */
    private fun stopRotate(view: ImageView) {
        view.clearAnimation()
    }

    /**
     * Only system rows carry the loader. Clearing it here stops the infinite rotation for rows
     * that scroll away, and binding a state-0 row again starts it anew.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if (holder is ItemSystemVH) {
            val loadAnimView = holder.viewBinding.ivLoadAnim
            stopRotate(loadAnimView)
        }
    }

}
