/*
 * Holds short- and long-term fuel trim readings with per-trim and combined result codes and a
 * description. Each trim is graded against its own band, and the two grades are then merged into
 * one overall state. The combined grading calls both single-trim graders, so changing a band there
 * also changes the overall result.
 */
package com.telmeno.suichebao.model.partfunc

import android.os.Parcelable
import com.telmeno.suichebao.common.partfunc.FuelOilCheckState
import kotlinx.parcelize.Parcelize
import kotlin.math.nextUp

@Parcelize
data class FuelSystemCheckResultBean(
    // 短期燃油修正
    var fuelSystemShort: Double? = null,
    // 长期燃油修正
    var fuelSystemLong: Double? = null,
    var checkResultStatusShort: Int = 0,
    var checkResultStatusLong: Int = 0,
    var checkResultStatus: Int = 0,
    var checkResultDesc: String = "",
) : Parcelable {

    companion object {

        fun calculateFuelShortStatus(fuelSystemShort: Double?): FuelOilCheckState {
            return if (null != fuelSystemShort) {
                when (fuelSystemShort) {
                    in -10.00..10.00 -> {
                        FuelOilCheckState.SHORT_GOOD
                    }

                    in 10.00.nextUp()..100.00 -> {
                        FuelOilCheckState.SHORT_TOO_THIN
                    }

                    in -100.00..(-10.00).nextUp() -> {
                        FuelOilCheckState.SHORT_TOO_STRONG
                    }

                    else -> {
                        // Readings beyond ±100, or NaN, end up here.
                        FuelOilCheckState.UNKNOWN
                    }
                }
            } else {
                // A missing reading counts as good, so the combined result then depends on the
                // long-term trim alone.
                FuelOilCheckState.SHORT_GOOD
            }
        }

        /**
         * Mirrors the short-term grading with a ±15 limit, so 15.00 is LONG_GOOD and 15.01 is
         * LONG_TOO_THIN.
         */
        fun calculateFuelLongStatus(fuelSystemLong: Double?): FuelOilCheckState {
            return if (null != fuelSystemLong) {
                when (fuelSystemLong) {
                    in -15.00..15.00 -> {
                        FuelOilCheckState.LONG_GOOD
                    }

                    in 15.00.nextUp()..100.00 -> {
                        FuelOilCheckState.LONG_TOO_THIN
                    }

                    in -100.00..(-15.00).nextUp() -> {
                        FuelOilCheckState.LONG_TOO_STRONG
                    }

                    else -> {
                        FuelOilCheckState.UNKNOWN
                    }
                }
            } else {
                FuelOilCheckState.LONG_GOOD
            }
        }

        /**
         * A negative state value marks a grade as abnormal. If only one trim is abnormal, its
         * grade is returned, and both good gives NORMAL. Any other mix becomes ABNORMAL.
         */
        fun calculateResultStatus(fuelSystemShort: Double?, fuelSystemLong: Double?): FuelOilCheckState {
            var state = calculateFuelShortStatus(fuelSystemShort)
            val state1 = calculateFuelLongStatus(fuelSystemLong)

            if (state == FuelOilCheckState.SHORT_GOOD && state1 == FuelOilCheckState.LONG_GOOD) {
                state = FuelOilCheckState.NORMAL
            } else if (state.state < 0 && state1.state >= 0) {
                // only the short-term state is abnormal: report it as is
            } else if (state.state >= 0 && state1.state < 0) {
                state = state1
            } else {
                state = FuelOilCheckState.ABNORMAL
            }
            return state
        }
    }
}
