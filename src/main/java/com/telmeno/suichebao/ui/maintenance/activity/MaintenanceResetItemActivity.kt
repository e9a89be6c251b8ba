/*
 * Shows a list of maintenance reset categories in a RecyclerView, using
 * MaintenanceResetItemAdapter and data from MaintenanceResetItemViewModel. Launch extras decide
 * which category name is requested and whether the car header, the search box and the letter side
 * bar are visible. initView registers the load page, and the callback passed to
 * registerAttachLayout runs initData. initData fetches the vehicle and the category list, which is
 * kept in mCitiesSectionList as the full source. Search text refilters that list into
 * mFilteredData, and side bar touches scroll the list to the first item whose letter matches.
 */
package com.telmeno.suichebao.ui.maintenance.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmeno.baselibrary.base.activity.BaseMvvmActivity
import com.telmeno.baselibrary.ext.gone
import com.telmeno.baselibrary.ext.onClick
import com.telmeno.baselibrary.ext.visible
import com.telmeno.baselibrary.network.NetworkStatus
import com.telmeno.baselibrary.network.NetworkUtils
import com.telmeno.suichebao.databinding.ActivityMaintenanceResetItemBinding
import com.telmeno.suichebao.ext.LoadSirDelegate
import com.telmeno.suichebao.ext.loadSirDelegate
import com.telmeno.suichebao.model.maintenance.MaintenanceCategoryBean
import com.telmeno.suichebao.ui.maintenance.adapter.MaintenanceResetItemAdapter
import com.telmeno.suichebao.ui.maintenance.viewmodel.MaintenanceResetItemViewModel
import com.telmeno.suichebao.ui.mycar.activity.LookCarActivity
import com.telmeno.suichebao.ui.widget.LetterIndexBar

/**
 * Desc 保养复位页面
 */
class MaintenanceResetItemActivity : BaseMvvmActivity<ActivityMaintenanceResetItemBinding, MaintenanceResetItemViewModel>(),
    LetterIndexBar.OnSideBarListener {

    companion object {
        private const val CATEGORY_NAME_KEY = "categoryName"

        /** 是否支持搜索 */
        private const val SEARCH_NAME_KEY = "isSearch"

        /** 显示车辆信息 */
        private const val SHOW_CAR_INFO_KEY = "isShowCarInfo"

        /**
         * Public entry for the top level: no category name, car header shown and search enabled.
         */
        fun toMaintenanceResetPage(context: Context) {
            toMaintenanceResetPage(context, null, true, true)
        }

        /**
         * Item clicks call this for a child level, passing isShowCarInfo false and keeping the
         * default isSearch false, so the child page hides its header, search bar and side bar.
         */
        private fun toMaintenanceResetPage(
            context: Context,
            categoryName: String?,
            isShowCarInfo : Boolean = true,
            isSearch : Boolean = false
        ) {
            val intent = Intent(context, MaintenanceResetItemActivity::class.java)
            // When the category name is null the extra is left absent, so categoryName falls back
            // to mViewModel.defaultValue.
            if (categoryName != null) {
                intent.putExtra(CATEGORY_NAME_KEY, categoryName)
            }
            intent.putExtra(SHOW_CAR_INFO_KEY, isShowCarInfo)
            intent.putExtra(SEARCH_NAME_KEY, isSearch)
            context.startActivity(intent)
        }
    }

    /**
     * Lazy, so the intent and view model are first read when initData asks for the list.
     */
    private val categoryName by lazy { intent.getStringExtra(CATEGORY_NAME_KEY) ?: mViewModel.defaultValue }

    private val maintenanceResetItemAdapter by lazy { MaintenanceResetItemAdapter(false) }

    private val isSearch by lazy { intent.getBooleanExtra(SEARCH_NAME_KEY, false) }

    private val isShowCarInfo by lazy { intent.getBooleanExtra(SHOW_CAR_INFO_KEY, true) }

    /** 保存完整的分类数据 */
    private val mCitiesSectionList = mutableListOf<MaintenanceCategoryBean>()

    /** 保存展示的数据 */
    private var mFilteredData = mutableListOf<MaintenanceCategoryBean>()

    private val loadPage: LoadSirDelegate by loadSirDelegate()

    override fun initClick() {
        with(mBinding){
            // Opens LookCarActivity in mode 2 only when the view model has a current vehicle;
            // otherwise the click does nothing.
            headerCar.llCarName.onClick {
                mViewModel.currentVehicle?.let { vehicle ->
                    LookCarActivity.toLookCarPage(
                        this@MaintenanceResetItemActivity,
                        vehicle.id,
                        fromType = 2
                    )
                }
            }
            etSearch.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // Every edit refilters from the full list, not from the previous result.
                override fun afterTextChanged(s: Editable?) {
                    searchData(s?.toString())
                }
            })
        }
        maintenanceResetItemAdapter.setOnItemClickListener { _, _, position ->
            maintenanceResetItemAdapter.getItem(position)?.let {
                // A whether value of 2 opens the result page, or does nothing if the name is null.
                // A value of 1 opens this page again for that category with the car header hidden.
                // A value of 0 opens the search page, and any other value is ignored.
                when (it.whether) {
                    2 -> it.categoryName?.let {
                        MaintenanceResetResultActivity.toMaintenanceResetDetailsPage(
                            this, it
                        )
                    }

                    1 -> toMaintenanceResetPage(this, it.categoryName, false)
                    0 -> MaintenanceResetSearchActivity.toMaintenanceResetSearchPage(this)
                }
            }
        }
        // When a new item sticks at the top, the side bar highlights the first character of that
        // item's letter.
        maintenanceResetItemAdapter.onStickListener = { position: Int ->
            maintenanceResetItemAdapter.getItem(position)?.let {
                it.letter?.let {
                    mBinding.sideBar.updateSideBarItem(it.first().toString())
                }
            }
        }
    }

    override fun initObservers() {
        // The no-network view appears only when the value is true, and the loading dialog is
        // dismissed either way.
        mViewModel.errorLiveData.observe(this){
            if (it){
                loadPage.showNoNetwork()
            }
            dismissLoading()
        }
        mViewModel.vehicleBeanLiveData.observe(this){ vehicle ->
            if (isShowCarInfo){
                if (vehicle!=null){
                    // Brand and carType are joined, a missing one as empty; for example "A" plus
                    // "B6" shows "AB6". If the joined text is empty, the header is hidden.
                    val data = (vehicle.brand ?: "") + (vehicle.carType ?: "")
                    if (TextUtils.isEmpty(data)){
                        mBinding.headerCar.container.visibility = View.GONE
                    }else{
                        mBinding.headerCar.container.visibility = View.VISIBLE
                        mBinding.headerCar.tvCarName.text = data
                    }
                }else{
                    mBinding.headerCar.container.visibility = View.GONE
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // If the device is offline, this shows the no-network page; otherwise it shows success and
        // loads the data.
        loadPage.registerAttachLayout(mBinding.llContent){
            if (NetworkUtils.getNetWorkState() == NetworkStatus.NO_NETWORK){
                loadPage.showNoNetwork()
            }else{
                loadPage.showSuccess()
                initData()
            }
        }
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = maintenanceResetItemAdapter
        initSideBar()
        if (isShowCarInfo){
            mBinding.headerCar.container.visible()
        }else{
            mBinding.headerCar.container.gone()
        }
        // Pages opened without search hide both the search bar and the letter side bar.
        if (!isSearch){
            mBinding.rlSearch.gone()
            mBinding.sideBar.gone()
        }
    }

    override fun initData() {
        getVehicle()
        showLoading()
        // Each emission replaces the full list and submits it. Letters are set only when the view
        // model has some, so otherwise the empty set from initSideBar remains.
        mViewModel.getSuiCheBaoDocumentCategoryList(categoryName).observe(this) {
            mCitiesSectionList.clear()
            mCitiesSectionList.addAll(it ?: mutableListOf())
            maintenanceResetItemAdapter.submitList(mCitiesSectionList.toMutableList())
            // Even after data arrives, an offline state still switches to the no-network page.
            if (NetworkUtils.getNetWorkState() == NetworkStatus.NO_NETWORK){
                loadPage.showNoNetwork()
            }
            if (mViewModel.letterArray.isNotEmpty()) {
                mBinding.sideBar.setLetters(mViewModel.letterArray)
            }
            dismissLoading()
        }
    }

    /**
     * The vehicle is fetched again whenever the page returns to the foreground, so the header is
     * refreshed.
     */
    override fun onRestart() {
        super.onRestart()
        getVehicle()
    }

    private fun getVehicle(){
        mViewModel.getVehicle()
    }

    private fun initSideBar() {
        // The side bar starts with no letters until initData supplies them.
        mBinding.sideBar.setLetters(mutableListOf())
        mBinding.sideBar.setSideBarListener(this)
    }

    private fun scrollPosition(selectedValue: String?) {
        // Finds the first item whose letter contains the selection, ignoring case. A null
        // selection becomes "", which every letter contains, so it goes to position 0.
        val position = mCitiesSectionList.indexOfFirst {
            it.letter.contains(selectedValue ?: "", ignoreCase = true)
        }
        // 如果找到了对应的首字母项，则滚动到该项
        if (position >= 0) {
            (mBinding.recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
                position, 0
            )
        }
    }

    override fun onSideSelected(
        letterIndexBar: LetterIndexBar?,
        position: Int,
        currentY: Float,
        selectedValue: String?
    ) {
        // The hint label follows the finger's Y position and shows the selected letter.
        scrollPosition(selectedValue)
        with(mBinding){
            sideHint.translationY = currentY
            sideHint.text = selectedValue
            sideHint.visible()
        }
    }

    /** 按名称过滤数据 */
    private fun searchData(value: String?) {
        // Typing before the data has loaded changes nothing.
        if (mCitiesSectionList.isNullOrEmpty()) {
            // 数据列表为空，直接返回
            return
        }
        // 如果数据列表不为空，则进行搜索
        if (value.isNullOrBlank()) {
            // 搜索值为空，展示所有数据
            mFilteredData.clear()
            // A blank query restores the full list and shows the side bar again.
            mFilteredData.addAll(mCitiesSectionList)
            mBinding.sideBar.visible()
        } else {
            mFilteredData.clear()
            val result = mutableListOf<MaintenanceCategoryBean>()
            for (bean in mCitiesSectionList) {
                // A case-insensitive substring match, so "oil" matches "Engine Oil"; items whose
                // categoryName is null never match.
                if (bean.categoryName?.contains(value, true) == true) {
                    result.add(bean)
                }
            }
            // Matches are added as copies with isSearch set to true.
            result.forEach { bean ->
                mFilteredData.add(bean.copy().also { copiedBean ->
                    copiedBean.isSearch = true
                })
            }
            // The view model's "none of the above" entry is appended only when something matched,
            // so a query with no match shows an empty list.
            if (mFilteredData.isNotEmpty()) {
                mFilteredData.add(mViewModel.noneOfTheAboveCategoryBean)
            }
            // The side bar is hidden while filtering because scrollPosition looks up positions in
            // mCitiesSectionList, and those do not line up with the filtered list.
            mBinding.sideBar.gone()
        }
        maintenanceResetItemAdapter.submitList(mFilteredData.toMutableList())
    }

    override fun onSideTouchState(letterIndexBar: LetterIndexBar?, isTouch: Boolean) {
        // The hint label is hidden once the finger leaves the side bar.
        if (!isTouch) {
            mBinding.sideHint.gone()
        }
    }
}
