/*
 * Builds two ordered lookup tables the first time they are used, from resource strings, and
 * converts fuel-type labels between them. Each table maps a fuel-type key to that key plus one of
 * two suffix strings. getWellNumber removes either suffix from a label, then looks up what is left
 * in the table chosen by isZh, so a label in one suffix form comes back in the other.
 * getWellNumberKey only removes the suffixes.
 */
package com.telmeno.suichebao.ui.oilprice.viewmodel

import com.telmeno.baselibrary.utils.getStringFromResource
import com.telmeno.suichebao.R
import com.telmeno.suichebao.ext.isNumeric

private val textWellNumber: String by lazy {
  getStringFromResource(R.string.text_well_number)
}

private val textWellNumberZh: String by lazy {
  getStringFromResource(R.string.text_well_number_zh)
}

/**
 * Insertion order is kept, so iterating lists the 0 entry first and then 92 through 98 in rising
 * order.
 */
private val fuelOilLabelSelect: LinkedHashMap<String, String> by lazy {
  val number92 = getStringFromResource(R.string.text_oil_type_92)
  val number93 = getStringFromResource(R.string.text_oil_type_93)
  val number95 = getStringFromResource(R.string.text_oil_type_95)
  val number97 = getStringFromResource(R.string.text_oil_type_97)
  val number98 = getStringFromResource(R.string.text_oil_type_98)
  val number0 = getStringFromResource(R.string.text_oil_type_0)
  linkedMapOf(
    number0 to number0 + textWellNumber,
    number92 to number92 + textWellNumber,
    number93 to number93 + textWellNumber,
    number95 to number95 + textWellNumber,
    number97 to number97 + textWellNumber,
    number98 to number98 + textWellNumber,
  )
}

val fuelOilLabelSelectList: LinkedHashMap<String, String>
  get() = fuelOilLabelSelect

/**
 * This table has the same keys and order as fuelOilLabelSelect; only the appended suffix differs.
 */
private val fuelOilLabelSelectZh: LinkedHashMap<String, String> by lazy {
  val number92 = getStringFromResource(R.string.text_oil_type_92)
  val number93 = getStringFromResource(R.string.text_oil_type_93)
  val number95 = getStringFromResource(R.string.text_oil_type_95)
  val number97 = getStringFromResource(R.string.text_oil_type_97)
  val number98 = getStringFromResource(R.string.text_oil_type_98)
  val number0 = getStringFromResource(R.string.text_oil_type_0)
  linkedMapOf(
    number0 to number0 + textWellNumberZh,
    number92 to number92 + textWellNumberZh,
    number93 to number93 + textWellNumberZh,
    number95 to number95 + textWellNumberZh,
    number97 to number97 + textWellNumberZh,
    number98 to number98 + textWellNumberZh,
  )
}

val fuelOilLabelSelectZhList: LinkedHashMap<String, String>
  get() = fuelOilLabelSelectZh

/**
 * Returns an empty string for null input, for a stripped key that is blank or not numeric, and for
 * a numeric key with no table entry.
 */
fun getWellNumber(data: String?, isZh:Boolean = false): String {
  return data?.replace(textWellNumber, "")?.replace(textWellNumberZh, "")?.let { key ->
    val value = if (key.isNotBlank() && key.isNumeric()) {
      if(isZh){
        fuelOilLabelSelectZhList[key]
      }else{
         fuelOilLabelSelectList[key]
      }
    } else ""
    value ?: ""
  } ?: ""
}

fun getWellNumberKey(value: String?): String {
  // Both suffixes are removed, so a label in either form gives the same bare key.
  return value?.replace(textWellNumber, "")?.replace(textWellNumberZh, "") ?: ""
}
