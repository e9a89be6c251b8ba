/*
 * A city picker screen that loads province and city data through the view model and returns the
 * chosen city to its caller. The cities flow fills a master section list and the adapter, and
 * dismisses the loading indicator started in initData. Typing in the search box filters that
 * master list into a separate list shown by the same adapter. The letter side bar scrolls the grid
 * to a matching section header. Tapping a city or a record entry puts a CitiesBean under
 * "result_intent", sets RESULT_OK and finishes.
 */
package com.telmeno.suichebao.ui.oilprice.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.telmeno.baselibrary.base.activity.BaseMvvmActivity
import com.telmeno.baselibrary.ext.gone
import com.telmeno.baselibrary.ext.visible
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.suichebao.databinding.ActivitySelectCityBinding
import com.telmeno.suichebao.model.oilprice.CitiesBean
import com.telmeno.suichebao.ui.oilprice.adapter.SelectCityAdapter
import com.telmeno.suichebao.ui.oilprice.viewmodel.TodayOilPriceViewModel
import com.telmeno.suichebao.ui.widget.LetterIndexBar

import kotlinx.coroutines.launch

class SelectCityActivity : BaseMvvmActivity<ActivitySelectCityBinding, TodayOilPriceViewModel>(),
    LetterIndexBar.OnSideBarListener {
    /**
     * Master list of every section entry; only the cities collector replaces its contents, so
     * searches always filter from the full data.
     */
    private val mCitiesSectionList: MutableList<CitiesBean> by lazy { mutableListOf() }
    /**
     * Reused for every search: cleared and refilled, then handed to the adapter.
     */
    private var mFilteredData = mutableListOf<CitiesBean>()
    private val mSelectCityAdapter by lazy { SelectCityAdapter(this) }

    private fun initRecycleView() {
        mBinding.rvCarBrand.apply {
            layoutManager =
                GridLayoutManager(this@SelectCityActivity, 3).apply {
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            // View types 1 and 3 take one of three columns; all others span the full row
                            return when (mSelectCityAdapter.getItemViewType(position)) {
                                1 -> 1
                                3 -> 1
                                else -> 3
                            }
                        }
                    }
                }


            adapter = mSelectCityAdapter
        }
    }

    private fun initSideBar() {
        mBinding.sideBar.setLetters(mViewModel.letterArray)
        mBinding.sideBar.setSideBarListener(this)
    }


    override fun initClick() {
        mBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                searchData(s?.toString())
            }
        })
        mSelectCityAdapter.onItemClickListener = { view, position ->
            val data = mSelectCityAdapter.data[position]
            // Type 1 returns the tapped city itself and type 3 returns the cities held in its
            // record; taps on any other type, such as type 2 headers, do nothing.
            if (data.type == 1) {
                if (data.isSearch) {
                    //判断是否是搜索的结果, 将搜索的结果存起来
                    mViewModel.putCityRecord(data)
                }
                resultActivity(data)
            } else if (data.type == 3) {
                data.record?.let {
                    resultActivity(it.cities)
                }
            }
        }
        // The callback receives an adapter position; the first character of that entry's name
        // becomes the highlighted letter in the side bar.
        mSelectCityAdapter.onStickListener = {
            val data = mSelectCityAdapter.data[it]
            data.name?.let {
                mBinding.sideBar.updateSideBarItem(
                    it.first().toString()
                )
            }
        }

    }

    private fun scrollPosition(selectedValue: String?) {
        // Only type 2 header entries are considered, and the last one whose name contains the
        // letter wins. For "B" that is the last header containing "b" in either case. A null value
        // becomes "", which every name contains, so it picks the last header overall.
        val position = mCitiesSectionList.withIndex()
            .filter { it.value.type == 2 }
            .lastOrNull { it.value.name?.contains(selectedValue ?: "", ignoreCase = true) == true }
            ?.index

        // With no matching header, nothing scrolls. The index refers to the master list, which
        // matches adapter positions because the side bar is hidden while search results are shown.
        position?.let { pos ->
            val layoutManager = mBinding.rvCarBrand.layoutManager
            if (layoutManager is LinearLayoutManager) {
                layoutManager.scrollToPositionWithOffset(pos, 0)
            }
        }

    }

    private fun resultActivity(result: CitiesBean) {
        val intent = Intent()
        intent.putExtra("result_intent", result)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun initData() {
        // The loading indicator is dismissed only when the cities flow emits; the provinces flow
        // is only logged.
        showLoading()
        mViewModel.getProvincesData()
        mViewModel.getCitiesData()
    }

    override fun initObservers() {
        lifecycleScope.launch {
            mViewModel.provincesJsonMap.collect {
                LogUtil.d("$it", tag = TAG)
            }
        }
        lifecycleScope.launch {
            mViewModel.citiesJsonMap.collect {
                LogUtil.d("$it", tag = TAG)
                mCitiesSectionList.clear()
                mCitiesSectionList.addAll(it)
                mSelectCityAdapter.setData(it)
                dismissLoading()
            }
        }
    }

    private fun searchData(value: String?) {
        // Typing before the cities have arrived changes nothing.
        if (mCitiesSectionList.isEmpty()) return
        // A blank query restores the full list and brings the side bar back.
        if (value.isNullOrBlank()) {
            mFilteredData.clear()
            mFilteredData.addAll(mCitiesSectionList)
            mBinding.sideBar.visible()
        } else {
            mFilteredData.clear()
            // Only type 1 entries can match, so headers and records drop out. Matches are copied
            // before isSearch is set, which leaves the master list's entries unflagged.
            val result = mCitiesSectionList.filter {
                it.name?.contains(value, ignoreCase = true) == true && it.type == 1
            }.map {
                it.copy().apply {
                    this.isSearch = true
                }
            }
            mFilteredData.addAll(result)
            // The side bar is hidden because header positions do not exist in the filtered list.
            mBinding.sideBar.gone()
        }
        mSelectCityAdapter.setData(mFilteredData)
    }

    override fun initView(savedInstanceState: Bundle?) {
        initSideBar()
        initRecycleView()
    }

    override fun onSideSelected(
        letterIndexBar: LetterIndexBar?,
        position: Int,
        currentY: Float,
        selectedValue: String?
    ) {
        scrollPosition(selectedValue)
        // The hint bubble follows the touch position on the bar.
        mBinding.sideHint.translationY = currentY
        mBinding.sideHint.text = selectedValue
        mBinding.sideHint.visibility = View.VISIBLE
    }

    override fun onSideTouchState(letterIndexBar: LetterIndexBar?, isTouch: Boolean) {
        // The bubble disappears as soon as the finger leaves the bar.
        if (!isTouch) {
            mBinding.sideHint.visibility = View.GONE
        }
    }


    companion object {
        /**
         * The caller registers the launcher and reads the "result_intent" extra when the result is
         * RESULT_OK.
         */
        fun toSelectCityPage(context: Context, launcher: ActivityResultLauncher<Intent>) {
            launcher.launch(Intent(context, SelectCityActivity::class.java))
        }
    }
}
