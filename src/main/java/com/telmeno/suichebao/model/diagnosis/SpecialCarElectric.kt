/*
 * Plays from 8.5 s to 11.8 s, title at 10.6 s, looping forever.
 */
package com.telmeno.suichebao.model.diagnosis

data object SpecialCarElectric : VideoSegment(8.5f, 10.6f, 11.8f, -1)
