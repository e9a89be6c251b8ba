/*
 * Holds one throttle check reading and derives a verdict from it, as a Parcelable bean. The
 * rotation and throttle sub-statuses are merged into one status code, which then picks the
 * localized result text. Every derived value is recomputed on each read from the mutable fields,
 * so changing a field changes the verdict.
 */
package com.telmeno.suichebao.model.partfunc

import android.os.Parcelable
import com.telmeno.baselibrary.utils.getStringFromResource
import com.telmeno.suichebao.R
import kotlinx.parcelize.Parcelize

@Parcelize
data class ThrottleCheckResultBean(var throttle:Double?=null,
                                   var temperature:Double? = null,
                                   var rotation:Double? = null,
                                   var rotationMax:Double? = null,
                                   var rotationMin:Double? = null,
                                   var revList:MutableList<Double> = mutableListOf()):Parcelable{
    /**
     * 0 表示正常, -1 中断检测，后面都是异常
     */
    val checkResultStatus:Int
        get() {
            val rotationStatus = checkResultRotationStatus
            val throttleStatus = checkResultThrottleStatus
            return when{
                rotationStatus == -1 || throttleStatus == -1 -> -1
                rotationStatus == 0 && throttleStatus == 0 -> 0
                // Only a rotation deviation with the throttle in range gives 1; any throttle
                // anomaly gives 2, whatever the rotation.
                rotationStatus == 1 && throttleStatus ==0 -> 1
                else -> 2
            }
        }

    val checkResultDesc: String
        get() {
            return when(checkResultStatus){
                -1 -> getStringFromResource(R.string.tvcb_tip_detection_interrupt)
                0 -> getStringFromResource(R.string.tvcb_tip_works_properly)
                1 -> getStringFromResource(R.string.tvcb_tip_idle_anomaly)
                2 -> getStringFromResource(R.string.tvcb_tip_carbon_deposit)
                else -> ""
            }
        }

    //  @return  0 转速正常或数据不全 1 转速偏离超过3%
    val checkResultRotationStatus:Int
        get() {
            return if(rotationMax == null || rotation ==null || rotationMin ==null)0
            else{
                // Both gaps are measured relative to rotation: rotation 800 with max 820 gives
                // 0.025 and passes, while max 830 gives 0.0375 and yields 1.
                if((rotationMax!!-rotation!!)/ rotation !! <= 0.03 && (rotation!! - rotationMin!!)/ rotation !! <= 0.03) 0 else 1
            }
        }

    //节气门判断  0 正常或无数据 1 角度<=0或>=22
    val checkResultThrottleStatus:Int
        get() {
            return if(throttle ==null)0
            else if(throttle!! < 22 && throttle!! > 0) 0 else 1
        }
}
