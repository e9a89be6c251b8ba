/*
 * Singleton segment of 15.90, 18.72 and 19.40, just above IntakeSystem's 15.80.
 */
package com.telmeno.suichebao.model.diagnosis

data object DynamicSystem : VideoSegment(15.90f, 18.72f, 19.40f)
