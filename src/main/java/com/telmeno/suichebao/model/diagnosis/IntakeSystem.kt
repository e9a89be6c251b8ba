/*
 * Singleton segment starting at 13.40, the same as Ignition's last value.
 */
package com.telmeno.suichebao.model.diagnosis

data object IntakeSystem : VideoSegment(13.40f, 15.00f, 15.80f)
