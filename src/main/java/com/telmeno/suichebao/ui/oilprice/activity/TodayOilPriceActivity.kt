/*
 * Shows today's fuel prices for a city and lets the user pick another city. On start, initData
 * either shows zeroed defaults with the no-network page when offline, or calls requestData for the
 * default city. requestData asks the view model for prices, observes the returned LiveData and
 * fills the price fields or resets them. Picking a city in SelectCityActivity returns a CitiesBean
 * through the result launcher, and its provinceCode is matched against the view model's province
 * list before requesting again. errorLiveData and the load-page retry callback switch between the
 * content and the no-network page.
 */
package com.telmeno.suichebao.ui.oilprice.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import com.telmeno.baselibrary.base.activity.BaseMvvmActivity
import com.telmeno.baselibrary.ext.onClick
import com.telmeno.baselibrary.network.NetworkStatus
import com.telmeno.baselibrary.network.NetworkUtils
import com.telmeno.suichebao.R
import com.telmeno.suichebao.databinding.ActivityTodayOilPriceBinding
import com.telmeno.suichebao.ext.LoadSirDelegate
import com.telmeno.suichebao.ext.loadSirDelegate
import com.telmeno.suichebao.model.oilprice.CitiesBean
import com.telmeno.suichebao.model.oilprice.TodayOilPriceBean
import com.telmeno.suichebao.ui.oilprice.viewmodel.TodayOilPriceViewModel

class TodayOilPriceActivity :
    BaseMvvmActivity<ActivityTodayOilPriceBinding, TodayOilPriceViewModel>() {

    companion object {//伴随对象
        /**
         * 跳转到今日油价页面
         *
         * @param context
         */
        fun toTodayOilPricePage(context: Context) {
            val intent = Intent(context, TodayOilPriceActivity::class.java)
            context.startActivity(intent)
        }
    }

    private val loadPage: LoadSirDelegate by loadSirDelegate()

    private val oilPriceValue by lazy {
        getString(R.string.oil_price_value)
    }

    /**
     * Registered as a field initializer because the activity result API requires registration
     * before the activity is started; only RESULT_OK with a CitiesBean under "result_intent"
     * triggers a new request.
     */
    private val selectCityActivityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            result.data?.let {
                // API 33 added the class-typed overload; older releases only have the generic
                // form.
                val citiesBean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelableExtra("result_intent", CitiesBean::class.java)
                } else {
                    it.getParcelableExtra<CitiesBean>("result_intent")
                }
                citiesBean?.let { data ->
                    requestData(data, isShowCity = false)
                    setCityData(data.name)
                }
            }
        }
    }

    /**
     * 请求数据
     * @param citiesBean CitiesBean?
     * @param isShowCity Boolean
     */
    private fun requestData(citiesBean: CitiesBean? = null, isShowCity: Boolean = true) {
        // Loading is dismissed either when the observer fires or when errorLiveData emits.
        showLoading()
        //通过省份的id找到对应省份的名称
        val provinceName = citiesBean?.let { bean ->
            mViewModel.provincesList.find { province ->
                province.code == bean.provinceCode
            }?.name
        } ?: ""
        // With no bean, an unloaded province list, or an unmatched provinceCode, the province name
        // falls back to "".
        val liveData = mViewModel.getTodayOilPrice(provinceName)
        // Every call observes a fresh LiveData tied to this activity's lifecycle.
        liveData.observe(this) { data: TodayOilPriceBean? ->
            loadPage.showSuccess()
            data?.let {
                if (isShowCity) {
                    setCityData(it.city)
                }
                mBinding.tvOilPrice92.text = it.p92 ?: ""
                mBinding.tvOilPrice95.text = it.p95 ?: ""
                mBinding.tvOilPrice98.text = it.p98 ?: ""
                mBinding.tvOilPrice0.text = it.p0 ?: ""
            } ?: setDefaultData()
            dismissLoading()
        }
    }

    private fun setCityData(city: String?) {
        mBinding.tvCity.text = city ?: ""
        // A null city is formatted as an empty argument, so the template still renders.
        mBinding.tvResultCity.text = oilPriceValue.format(city ?: "")
    }

    /**
     * 设置默认数据
     */
    private fun setDefaultData() {
        mBinding.tvCity.text = ""
        mBinding.tvResultCity.text =
            oilPriceValue.format("")
        mBinding.tvOilPrice92.text = "0.00"
        mBinding.tvOilPrice95.text = "0.00"
        mBinding.tvOilPrice98.text = "0.00"
        mBinding.tvOilPrice0.text = "0.00"
    }

    override fun initView(savedInstanceState: Bundle?) {
        //注册空页面
        loadPage.registerAttachLayout(mBinding.clContent) {
            if (NetworkUtils.getNetWorkState() == NetworkStatus.NO_NETWORK) {
                loadPage.showNoNetwork()
            } else {
                initData()
            }
        }
        // 获取省份数据
        mViewModel.getProvincesData()
    }

    override fun initData() {
        // 判断网络状态
        if (NetworkUtils.getNetWorkState() == NetworkStatus.NO_NETWORK) {
            // When offline, no request is made; zeroed defaults sit under the no-network page.
            setDefaultData()
            loadPage.showNoNetwork()
        } else {
            requestData()
        }
    }

    override fun initObservers() {
        mViewModel.errorLiveData.observe(this) {
            // A false flag only hides the loading indicator; true also shows the no-network page.
            if (it) {
                loadPage.showNoNetwork()
            }
            dismissLoading()
        }
    }

    override fun initClick() {
        mBinding.clCity.onClick {
            SelectCityActivity.toSelectCityPage(this, selectCityActivityResultLauncher)
        }
    }

}
