/*
 * Binds one row per diagnosis check item. While the check is pending, the row shows a spinning
 * icon. After that it shows a coloured normal or abnormal label. The label strings and colours are
 * read from the context once, on first use, and then reused for every row. A status of 0 selects
 * the pending state. Any other status lets isSelect choose between normal and abnormal.
 */
package com.telmeno.suichebao.ui.diagnosis.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import com.telmeno.baselibrary.framework.adapter.BaseBindViewHolder
import com.telmeno.baselibrary.framework.adapter.BaseRecyclerViewAdapter
import com.telmeno.suichebao.R
import com.telmeno.suichebao.databinding.ItemFaultDiagnosisBinding
import com.telmeno.suichebao.model.CommonItemBean

/**
 * 描述：故障码adapter
 */
class FaultDiagnosisAdapter(val mContext: Context): BaseRecyclerViewAdapter<CommonItemBean, ItemFaultDiagnosisBinding>() {

    //正常
    private val faultNormal by lazy { mContext.getString(R.string.report_normal) }

    //异常
    private val faultException by lazy { mContext.getString(R.string.report_abnormal) }

    //正常结果颜色
    private val faultNormalColor by lazy { mContext.getColor(R.color.color_31C2A1) }

    //异常结果颜色
    private val faultExceptionColor by lazy { mContext.getColor(R.color.color_FF0000) }

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemFaultDiagnosisBinding {
        // Passing false lets the RecyclerView attach the row itself.
        return ItemFaultDiagnosisBinding.inflate(layoutInflater, parent, false)
    }

    override fun onBindDefViewHolder(holder: BaseBindViewHolder<ItemFaultDiagnosisBinding>,
                                     item: CommonItemBean?,
                                     position: Int) {
        // A null item leaves the holder exactly as its last bind left it.
        if (item == null) {
            return
        }
        holder.binding.apply {
            // For example, status 0 shows the spinner and hides the label. Status 1 or 2 hides the
            // spinner and shows the label.
            if (item.status == 0) {
                ivLoadAnim.visibility = View.VISIBLE
                tvStatus.visibility = View.GONE
                // The animation is restarted on every bind of a pending row.
                ivLoadAnim.startRotationAnimation()
            } else {
                // isSelect true shows the green "normal" label, and false shows the red "abnormal"
                // label.
                if (item.isSelect) {
                    ivLoadAnim.visibility = View.GONE
                    tvStatus.visibility = View.VISIBLE
                    //正常
                    tvStatus.setTextColor(faultNormalColor)
                    tvStatus.text = faultNormal
                } else {
                    ivLoadAnim.visibility = View.GONE
                    tvStatus.visibility = View.VISIBLE
                    //异常
                    tvStatus.setTextColor(faultExceptionColor)
                    tvStatus.text = faultException
                }
                // A recycled holder may still be spinning from an earlier pending item, so the
                // animation is cleared whenever a finished item is bound.
                ivLoadAnim.clearAnimation()
            }
            // The title is set in every state, pending or finished.
            tvTitle.text = item.content
        }
    }

    /**
     * Both pivots are 0.5 relative to the view, so the icon spins about its own centre. It makes
     * one turn per second at constant speed and repeats until it is cleared.
     */
    private fun View.startRotationAnimation(){
        //旋转动画
        val rotateAnimation = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            interpolator = LinearInterpolator()//插值器为线性插值器
            duration = 1000//旋转一周一秒
            repeatCount = Animation.INFINITE//无限次循环
        }
        this.startAnimation(rotateAnimation)//开始动画
    }
}
