/*
 * Plays from 4.8 s to 11 s, title at 9.8 s, repeating three times.
 */
package com.telmeno.suichebao.model.diagnosis

data object StartingSystem : VideoSegment(4.8f, 9.8f, 11f, 3)
