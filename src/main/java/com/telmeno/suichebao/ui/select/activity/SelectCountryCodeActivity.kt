/*
 * Shows a searchable list of country entries and returns the tapped one to the caller as an
 * activity result. initView reads the current selection and the mode from the launching intent and
 * attaches the adapter to the RecyclerView. initData sets the title and hint and asks the view
 * model for either country or phone-code data. The observer turns each emitted list into
 * selectable items and marks and scrolls to the one matching the current selection. Text typed
 * into the search box then filters those cached items by their display text.
 */
package com.telmeno.suichebao.ui.select.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmeno.baselibrary.base.activity.BaseMvvmActivity
import com.telmeno.baselibrary.ext.string
import com.telmeno.suichebao.R
import com.telmeno.suichebao.databinding.ActivitySelectAreaCodeBinding
import com.telmeno.suichebao.ext.LoadPageState
import com.telmeno.suichebao.ext.loadSirDelegate
import com.telmeno.suichebao.model.CountryCodeBean
import com.telmeno.suichebao.model.SelectItemBean
import com.telmeno.suichebao.ui.adapter.CommonSelectAdapter
import com.telmeno.suichebao.ui.select.viewmodel.SelectCountryCodeViewModel

class SelectCountryCodeActivity : BaseMvvmActivity<ActivitySelectAreaCodeBinding, SelectCountryCodeViewModel>() {

    companion object {
        const val TYPE_SELECT_PHONE = 0
        const val TYPE_SELECT_COUNTRY = 1
    }

    /**
     * Entry passed in by the caller; while it is null, no item is marked checked.
     */
    private var selectCode: CountryCodeBean? = null

    private val mCountryCodeSelectAdapter: CommonSelectAdapter<CountryCodeBean> by lazy {
        CommonSelectAdapter()
    }
    private var selectType = TYPE_SELECT_COUNTRY

    /**
     * Full, unfiltered item list, so each search filters from the complete set rather than from
     * the previous result; it is replaced whenever the view model emits.
     */
    private var mSelectData: List<SelectItemBean<CountryCodeBean>>? = emptyList()

    private val loadPage by loadSirDelegate()

    /**
     * Hands the entry back under "result_intent" with RESULT_OK and closes the screen.
     */
    private fun resultActivity(countryCode: CountryCodeBean) {
        val intent = Intent()
        intent.putExtra("result_intent", countryCode)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun initClick() {
        mCountryCodeSelectAdapter.setOnItemClickListener { view, position ->
            val selectItem = mCountryCodeSelectAdapter.getItem(position)
            selectItem?.apply {
                resultActivity(data!!)
            }
        }
        mBinding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The match is a case-insensitive substring test on display text, so an empty query
            // restores the full list; a null mSelectData yields a null filterList and the Empty
            // state.
            override fun afterTextChanged(s: Editable?) {
                loadPage.setState(LoadPageState.Loading)
                val query = s.toString().lowercase()
                val filterList = mSelectData?.filter {
                    it.content.lowercase().contains(query)
                }
                if (filterList.isNullOrEmpty()) {
                    loadPage.setState(LoadPageState.Empty)
                } else {
                    loadPage.setState(LoadPageState.Success)
                }
                // Clearing before addAll replaces the shown items instead of appending to them.
                mCountryCodeSelectAdapter.clear()
                mCountryCodeSelectAdapter.data.addAll(filterList.orEmpty())
                mCountryCodeSelectAdapter.notifyDataSetChanged()
            }

        })
    }

    override fun initData() {
        // The mode chooses the title, the hint and which view model loader fills countryCodeList.
        if (selectType == TYPE_SELECT_COUNTRY) {
            mBinding.titleBar.setMiddleText(R.string.car_origin)
            mBinding.searchEditText.setHint(string(this, R.string.select_please_enter_origin_car))
            mViewModel.getCountryCodeData()
        } else {
            mBinding.titleBar.setMiddleText(R.string.select_area_code)
            mBinding.searchEditText.setHint(string(this, R.string.select_please_enter_area_code))
            mViewModel.getPhoneCodeData()
        }
    }

    override fun initObservers() {
        mViewModel.countryCodeList.observe(this) {
            // Index of the last checked item, scrolled to once the list is set
            var selectIndex = -1
            val selectData = it?.mapIndexed { index, item ->
                val tag: String?
                val checked: Boolean
                if (selectType == TYPE_SELECT_COUNTRY) {
                    tag = item.countryName
                    // Country mode compares only countryCode, while phone mode needs both
                    // phoneCode and countryCode to match, so countries that share a phone code are
                    // not all checked.
                    checked = selectCode?.countryCode == item.countryCode
                } else {
                    // For example, phoneCode "1" with countryName "Canada" gives the label
                    // "+1Canada", which is also the text searched.
                    tag = "+" + item.phoneCode + item.countryName
                    checked = selectCode?.phoneCode == item.phoneCode && selectCode?.countryCode == item.countryCode
                }
                if (checked) {
                    // If several items match, the last one wins.
                    selectIndex = index
                }
                SelectItemBean<CountryCodeBean>(tag ?: "", isSelect = checked, data = item)
            }
            mSelectData = selectData
            mCountryCodeSelectAdapter.setData(selectData)
            if (selectIndex != -1) {
                mBinding.areaCodeList.scrollToPosition(selectIndex)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        intent?.apply {
            // API 33 and above uses the typed getParcelableExtra overload; older versions fall
            // back to the untyped one.
            selectCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelableExtra("country_code_intent", CountryCodeBean::class.java)
            } else {
                getParcelableExtra("country_code_intent")
            }
            // A missing extra defaults to country mode.
            selectType = this.getIntExtra("select_type_intent", TYPE_SELECT_COUNTRY)
        }
        mBinding.areaCodeList.layoutManager = LinearLayoutManager(this)
        mBinding.areaCodeList.adapter = mCountryCodeSelectAdapter
        loadPage.registerAttachLayout(mBinding.areaCodeList)
    }
}
