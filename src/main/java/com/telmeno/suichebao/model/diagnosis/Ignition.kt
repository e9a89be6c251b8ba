/*
 * Singleton segment of 11.0, 12.60 and 13.40; IntakeSystem starts at 13.40.
 */
package com.telmeno.suichebao.model.diagnosis

data object Ignition : VideoSegment(11.0f, 12.60f, 13.40f)
