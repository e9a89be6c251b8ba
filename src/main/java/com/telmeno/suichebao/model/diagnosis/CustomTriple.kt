/*
 * Mutable loop count and loop flag paired with one fixed VideoSegment.
 */
package com.telmeno.suichebao.model.diagnosis

data class CustomTriple(var loopCount: Int, var isLoop: Boolean, val segment: VideoSegment)
