/*
 * Holds an intake air-flow reading in L/s and an engine-load percentage with a result code and
 * description, parcels them between Android components, and grades the air flow against a fixed
 * band.
 */
package com.telmeno.suichebao.model.partfunc

import android.os.Parcelable
import com.telmeno.suichebao.common.partfunc.AirFlowCheckState
import kotlinx.parcelize.Parcelize

@Parcelize
data class AirMassFlowCheckResultBean(
    // 进气量
    // L/s
    var airFlow: Double? = null,
    // 负荷
    // %
    var engineLoad: Double? = null,
    var checkResultStatus: Int = 0,
    var checkResultDesc: String = "",
) : Parcelable {

    companion object {
        fun calculateAirFlowStatus(airFlow: Double?): AirFlowCheckState {
            return if (null != airFlow) {
                when {
                    // Both bounds are inclusive, so 2.00 and 5.12 grade as NORMAL, while 5.13
                    // grades as excessive and 1.99 as low.
                    airFlow in 2.00..5.12 -> {
                        AirFlowCheckState.NORMAL
                    }

                    airFlow > 5.12 -> {
                        AirFlowCheckState.ABNORMAL_EXCESSIVE_INTAKE
                    }

                    airFlow < 2.00 -> {
                        AirFlowCheckState.ABNORMAL_LOW_INTAKE
                    }

                    else -> {
                        // Reached only for NaN, because every comparison with NaN is false.
                        AirFlowCheckState.NORMAL
                    }
                }
            } else {
                AirFlowCheckState.NORMAL
            }
        }
    }
}
