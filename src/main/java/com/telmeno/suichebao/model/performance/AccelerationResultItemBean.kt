/*
 * Holds one acceleration result row's speed, split-time and total-time texts as nullable strings.
 */
package com.telmeno.suichebao.model.performance

data class AccelerationResultItemBean(
    var speedContent:String?=null,
    var timeContent:String?=null,
    var totalTimeContent:String?=null
)
