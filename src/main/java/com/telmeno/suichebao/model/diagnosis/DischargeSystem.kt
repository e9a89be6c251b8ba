/*
 * Singleton segment of 25.30, 26.50 and 27.70, just above CoolingSystem's 25.20.
 */
package com.telmeno.suichebao.model.diagnosis

data object DischargeSystem : VideoSegment(25.30f, 26.50f, 27.70f)
