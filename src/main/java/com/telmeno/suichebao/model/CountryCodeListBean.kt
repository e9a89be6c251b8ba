/*
 * The country list asset (chineseCountryJson.txt).
 */
package com.telmeno.suichebao.model

data class CountryCodeListBean(val data: List<CountryCodeBean>? = null)
