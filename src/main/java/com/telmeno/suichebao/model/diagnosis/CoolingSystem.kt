/*
 * Singleton segment whose first value 22.80 matches NetworkSystem's last value.
 */
package com.telmeno.suichebao.model.diagnosis

data object CoolingSystem : VideoSegment(22.80f, 24.10f, 25.20f)
