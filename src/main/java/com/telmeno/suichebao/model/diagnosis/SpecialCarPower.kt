/*
 * Plays from 0 s to 2.6 s, title at 2.05 s, looping forever.
 */
package com.telmeno.suichebao.model.diagnosis

data object SpecialCarPower : VideoSegment(0f, 2.05f, 2.6f, -1)
