/*
 * The brand list asset (carmakerJson.txt): titled sections, each with its brands.
 */
package com.telmeno.suichebao.model

data class CarBrandResponse(val data: List<Section> = emptyList()) {
    data class Section(val title: String? = null, val carSectionData: List<CarBrandItem> = emptyList())
}
