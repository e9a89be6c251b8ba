/*
 * Plays from 2.6 s to 5.9 s, title at 4.7 s; loopCount -1 loops forever.
 */
package com.telmeno.suichebao.model.diagnosis

data object SpecialCarChassis : VideoSegment(2.6f, 4.7f, 5.9f, -1)
