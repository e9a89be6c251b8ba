/*
 * Produces the year choices for the selection screen and publishes them through yearList.
 */
package com.telmeno.suichebao.ui.year.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.telmeno.baselibrary.base.activity.BaseViewModel
import java.util.Calendar

class SelectYearViewModel : BaseViewModel() {


    private val _yearList = MutableLiveData<List<String>>()
    val yearList: LiveData<List<String>> = _yearList

    fun getYearData() {
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        val years = mutableListOf<String>()
        var year = currentYear
        // Counts down from the current year to 1990 inclusive, newest first, so a current year Y
        // yields Y − 1989 strings.
        while (year > 1989) {
            years.add(year.toString())
            year--
        }
        _yearList.value = years

    }

}
