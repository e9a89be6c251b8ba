/*
 * Singleton segment of 19.58, 21.70 and 22.80; CoolingSystem starts at 22.80.
 */
package com.telmeno.suichebao.model.diagnosis

data object NetworkSystem : VideoSegment(19.58f, 21.70f, 22.80f)
