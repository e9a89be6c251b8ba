/*
 * Shows the user's vehicles as a selectable list and returns the chosen one to the caller as an
 * activity result. initView reads the intent extras and attaches the list. initData and onResume
 * request vehicles from the view model, and the observer in initObservers fills the adapter. Row
 * clicks record the selection. Both the confirm button and a vehicle returned by AddCarActivity go
 * through resultActivity, which sets the result and finishes the screen.
 */
package com.telmeno.suichebao.ui.mycar.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmeno.baselibrary.base.activity.BaseMvvmActivity
import com.telmeno.baselibrary.ext.onClick
import com.telmeno.baselibrary.ext.string
import com.telmeno.suichebao.R
import com.telmeno.suichebao.common.vehicle.VehicleManager
import com.telmeno.suichebao.databinding.ActivitySelectCarBinding
import com.telmeno.suichebao.db.vehicle.entity.VehicleL
import com.telmeno.suichebao.ext.LoadPageState
import com.telmeno.suichebao.ext.LoadSirDelegate
import com.telmeno.suichebao.ext.loadSirDelegate
import com.telmeno.suichebao.model.SelectItemBean
import com.telmeno.suichebao.ui.adapter.SelectCarAdapter
import com.telmeno.suichebao.ui.mycar.viewmodel.SelectCarViewModel
import com.jeremyliao.liveeventbus.LiveEventBus

class SelectCarActivity : BaseMvvmActivity<ActivitySelectCarBinding, SelectCarViewModel>() {
    private val mSelectCarAdapter: SelectCarAdapter by lazy { SelectCarAdapter() }
    private val mVehiclesData: MutableList<SelectItemBean<VehicleL>> by lazy { arrayListOf() }
    /**
     * Shows the loading state first; the list arrives later through vehicleListBeanLiveData in
     * initObservers.
     */
    private fun getVehicleList() {
        loadPage.showLoading()
        mViewModel.getVehicleList()
    }

    /**
     * Attached to the RecyclerView in initRecycleView, so the loading, empty and success states
     * cover the list.
     */
    private val loadPage: LoadSirDelegate by loadSirDelegate()

    /**
     * Comes from the "select_car_disabled_back" extra, default true; when false, the title-bar
     * back icon is hidden and onBackPressed only shows a toast.
     */
    private var isShowBack = true
    /**
     * Forwarded to AddCarActivity, and checked by resultActivity to decide whether the home bus
     * event is posted.
     */
    private var mFromType: String? = ""
    private var mVin: String? = null

    private fun initRecycleView() {
        mBinding.rvSelectCar.apply {
            loadPage.registerAttachLayout(this)
            layoutManager = LinearLayoutManager(context)
            adapter = mSelectCarAdapter
        }
    }

    /**
     * Set by row clicks and cleared when the list is rebuilt, so confirm shows a toast until the
     * user taps a row.
     */
    private var mSelectVehicleVehicleL: VehicleL? = null
    private fun resultActivity(vehicleL: VehicleL) {
        // Only these two origin values also change the current vehicle id and notify listeners;
        // any other value just returns the result.
        if (mFromType == "from_type_battery" || mFromType == "from_type_connect_car") {
            val map: HashMap<String, Any?> = hashMapOf()
            map["add_car_param_intent"] = vehicleL
            map["ADD_CAR_FROM_TYPE_INTENT"] = mFromType
            VehicleManager.setCurrentVehicleId(vehicleL.id)
            // Delivered 500 ms later, so listeners receive the map after this activity has
            // finished.
            LiveEventBus.get<Any>("NOTIFY_HOME_SELECT_VEHICLE_BUS")
                .postDelay(map, 500L)
        }
        // The result is set before finish so that the caller receives the vehicle with RESULT_OK
        // under "result_intent".
        Intent().apply {
            putExtra("result_intent", vehicleL)
            setResult(RESULT_OK, this)
        }
        finish()
    }

    private fun toAddCarPage() {
        Intent(this, AddCarActivity::class.java).apply {
            putExtra("add_car_type_intent", "type_add")
            putExtra("ADD_CAR_FROM_TYPE_INTENT", mFromType)
            putExtra("vin_intent", mVin)
            addCarActivityResultLauncher.launch(this)
        }
    }

    /**
     * Registered as a property initializer, so the launcher exists before the activity starts, as
     * the Activity Result API requires.
     */
    private val addCarActivityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // A vehicle returned under "add_car_param_intent" is sent straight back as the
                // choice, without the confirm button.
                result.data?.let { data ->
                    val addVehicleLResult = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // Android 13 及以上版本
                        data.getParcelableExtra("add_car_param_intent", VehicleL::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        data.getParcelableExtra<VehicleL>("add_car_param_intent")
                    }
                    addVehicleLResult?.let { resultActivity(it) }
                }
            }
        }

    override fun initClick() {
        mBinding.btnConfirm.onClick {
            if (mSelectVehicleVehicleL == null) {
                showToast(R.string.show_select_car)
            } else {
                resultActivity(mSelectVehicleVehicleL!!)
            }
        }
        mSelectCarAdapter.setOnItemClickListener { view, position ->
            val item = mSelectCarAdapter.getItem(position)
            // The highlight moves even when getItem returns null; the selected vehicle is kept
            // only for a non-null item.
            mSelectCarAdapter.setSelect(position)
            if (item != null) {
                mSelectVehicleVehicleL = item.data
            }
        }
        mBinding.titleBar.setRightIvIconClick {
            toAddCarPage()
        }
    }

    override fun initData() {
        getVehicleList()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initObservers() {
        mViewModel.vehicleListBeanLiveData.observe(this) {
            // A null list skips this check and goes to the else branch, so the page shows success
            // with an empty adapter.
            if (it?.isEmpty() == true) {
                //没有车辆信息
                loadPage.setState(LoadPageState.Empty)
            } else {
                loadPage.setState(LoadPageState.Success)
                // The list is cleared before refilling because every reload would otherwise add
                // duplicate rows.
                mVehiclesData.clear()
                mSelectVehicleVehicleL = null
                // Every row is rebuilt unselected, with an empty label when the name is null.
                it?.map { vehicle ->
                    mVehiclesData.add(SelectItemBean(vehicle.name ?: "", isSelect = false, data = vehicle))
                }
                mSelectCarAdapter.setData(mVehiclesData)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        isShowBack = intent.getBooleanExtra("select_car_disabled_back", true)
        mVin = intent.getStringExtra("vin_intent")
        mFromType = intent.getStringExtra("ADD_CAR_FROM_TYPE_INTENT")
        mBinding.titleBar.setLeftVisible(isShowBack)
        initRecycleView()
    }

    override fun onBackPressed() {
        if (isShowBack) {
            super.onBackPressed()
        } else {
            showToast(string(R.string.show_select_car))
        }
    }

    /**
     * 重新加载车辆列表
     */
    override fun onResume() {
        super.onResume()
        // Reloads whenever the screen comes back to the foreground, for example after
        // AddCarActivity closes without a result.
        getVehicleList()
    }
}
