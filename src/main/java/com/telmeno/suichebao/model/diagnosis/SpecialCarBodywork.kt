/*
 * Plays from 5.8 s to 8.6 s, title at 7.8 s, looping forever.
 */
package com.telmeno.suichebao.model.diagnosis

data object SpecialCarBodywork : VideoSegment(5.8f, 7.8f, 8.6f, -1)
