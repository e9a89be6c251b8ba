/*
 * Turns one battery chart result into LiveData for the result screen, and runs a frame-by-frame
 * troubleshooting animation. dealCharData posts a report bean and an expanded list of chart
 * points, or shows a warning toast when there is no result. initAnimation must run before
 * startAnimation or stopAnimation can do anything; until then the isInitialized checks make both
 * calls do nothing. Each initAnimation call replaces the drawable that is held.
 */
package com.telmeno.suichebao.ui.parttest.battery.viewmodel

import android.graphics.drawable.AnimationDrawable
import androidx.lifecycle.MutableLiveData
import com.telmeno.baselibrary.base.activity.BaseViewModel
import com.telmeno.baselibrary.ext.string
import com.telmeno.baselibrary.helper.MyAppHelper
import com.telmeno.baselibrary.utils.getDrawable
import com.telmeno.baselibrary.widget.toast.TipsToast
import com.telmeno.dal.BatteryChartBean
import com.telmeno.suichebao.R
import com.telmeno.suichebao.common.battery.BatteryManager
import com.telmeno.suichebao.ui.report.model.ReportBatteryBean

class BatteryCheckResultViewModel: BaseViewModel() {

    val reportBatteryLiveData = MutableLiveData<ReportBatteryBean>()
    val chartEntriesLiveData = MutableLiveData<ArrayList<BatteryChartBean.Chart.Data>>()

    /**
     * postValue can be called from any thread. When the input is null nothing is posted, so
     * observers keep whatever values they had before.
     */
    fun dealCharData(batteryResult: BatteryChartBean.Chart?) {
        if (batteryResult != null) {
            val reportBatteryBean = BatteryManager.dealBatteryData(batteryResult, fromType = 0)
            reportBatteryLiveData.postValue(reportBatteryBean)

            val listT = BatteryManager.expandElements(batteryResult)
            chartEntriesLiveData.postValue(listT)
        } else {
            TipsToast.showWarningTips(MyAppHelper.application.string(R.string.bat_tip_check_fail))
        }
    }

    /**
     * 蓄电池故障排查 动画
     */
    private lateinit var animationDrawable: AnimationDrawable
    /**
     * Each frame stays on screen for duration milliseconds, 50 by default. Ids whose drawable
     * lookup gives null are skipped, so three ids with one missing give two frames, and an empty
     * list gives an animation with no frames.
     */
    fun initAnimation(frameIds: List<Int>, duration: Int = 50): AnimationDrawable {
        animationDrawable = AnimationDrawable()
        for (id in frameIds) {
            getDrawable(id)?.let {
                animationDrawable.addFrame(it, duration)
            }
        }
        return animationDrawable
    }

    fun startAnimation() {
        if (::animationDrawable.isInitialized) {
            if (!animationDrawable.isRunning) {
                // Setting this to false makes the animation loop until stopAnimation is called.
                animationDrawable.isOneShot = false // 是否循环
                animationDrawable.start()
            }
        }
    }

    fun stopAnimation() {
        if (::animationDrawable.isInitialized) {
            if (animationDrawable.isRunning) {
                animationDrawable.stop()
            }
        }
    }

}
