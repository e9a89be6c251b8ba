/*
 * Supplies country entries to a single LiveData from two sources. getCountryCodeData builds
 * entries from the JVM's ISO country codes, with names in the default locale sorted by its
 * collator. getPhoneCodeData parses an asset JSON file instead. Both sources write the same
 * LiveData, so the last call to finish decides which list observers see.
 */
package com.telmeno.suichebao.ui.select.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telmeno.baselibrary.base.activity.BaseViewModel
import com.telmeno.baselibrary.ext.gson
import com.telmeno.baselibrary.helper.MyAppHelper
import com.telmeno.suichebao.ext.readAssetFileTextAsync
import com.telmeno.suichebao.model.CountryCodeBean
import com.telmeno.suichebao.model.CountryCodeListBean
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.launch
import java.text.Collator
import java.util.Locale

class SelectCountryCodeViewModel : BaseViewModel() {
    private val _countryCodeList = MutableLiveData<List<CountryCodeBean>>()
    val countryCodeList: LiveData<List<CountryCodeBean>> = _countryCodeList

    private fun getISOCountriesWithNames(): List<CountryCodeBean> {
        val currentLocale = Locale.getDefault()
        // The collator sorts names by the rules of the current locale instead of by raw character
        // codes.
        val collator = Collator.getInstance(currentLocale)

        return Locale.getISOCountries()
            .map { countryCode ->
                val countryName = Locale("", countryCode)
                    .getDisplayCountry(currentLocale)
                CountryCodeBean(countryName, countryCode = countryCode)
            }
            .sortedWith(compareBy { collator.getCollationKey(it.countryName) })
    }

    fun getCountryCodeData() {
        viewModelScope.launch {
            // This call does not suspend, so building and sorting the list runs on the main
            // thread.
            val countryCode = getISOCountriesWithNames()
            _countryCodeList.value = countryCode
        }
    }
    fun  getPhoneCodeData() {
        viewModelScope.launch {
        val chineseCountryJson = MyAppHelper.application.readAssetFileTextAsync("chineseCountryJson.txt")
           // 使用Gson解析JSON数据

            val countryCodeList = gson(true).fromJson<CountryCodeListBean>(
                chineseCountryJson,
                object : TypeToken<CountryCodeListBean>() {}.type
            )

            // 更新LiveData
            _countryCodeList.value = countryCodeList.data?: emptyList()

       }


    }


}
