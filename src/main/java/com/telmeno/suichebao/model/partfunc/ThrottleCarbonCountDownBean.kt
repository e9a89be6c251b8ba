/*
 * Mutable holder for a countdown's visibility, time value and next-button flag.
 */
package com.telmeno.suichebao.model.partfunc

data class ThrottleCarbonCountDownBean(var isShow :Boolean = false,var time:Long = 0L,var hasNextBtn:Boolean = false)
