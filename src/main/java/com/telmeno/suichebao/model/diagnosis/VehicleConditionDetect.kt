/*
 * Plays from 0 s to 4.8 s, title at 2.83 s, looping forever.
 */
package com.telmeno.suichebao.model.diagnosis

data object VehicleConditionDetect : VideoSegment(0f, 2.83f, 4.8f, -1)
