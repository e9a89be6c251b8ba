/*
 * Shows the fueling records of the currently selected vehicle as a list under a header naming that
 * car. The vehicle comes from a shared global view model: each time its LiveData emits, the
 * activity asks its own view model for that vehicle's records and renders what fuelingRecordList
 * delivers through setData. Picking another car goes through SelectCarActivity, and the returned
 * vehicle is written back into the global view model, which triggers the same path. postVehicle is
 * called in initData and again in onRestart, so the list is reloaded whenever the activity returns
 * after being stopped.
 */
package com.telmeno.suichebao.ui.fuel.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmeno.baselibrary.base.activity.BaseMvvmActivity
import com.telmeno.baselibrary.ext.dpToPx
import com.telmeno.baselibrary.ext.divider
import com.telmeno.baselibrary.ext.gone
import com.telmeno.baselibrary.ext.onClick
import com.telmeno.baselibrary.ext.visible
import com.telmeno.suichebao.R
import com.telmeno.suichebao.databinding.ActivityFuelDiaryBinding
import com.telmeno.suichebao.db.fueling.entity.FuelingRecord
import com.telmeno.suichebao.db.vehicle.entity.VehicleL
import com.telmeno.suichebao.ui.fuel.adapter.FuelDiaryItemAdapter
import com.telmeno.suichebao.ui.fuel.enums.OneForTheBooksEnum
import com.telmeno.suichebao.ui.fuel.viewmodel.FuelConsumptionAnalysisViewModel
import com.telmeno.suichebao.ui.fuel.viewmodel.GlobalFuelConsumptionViewModel
import com.telmeno.suichebao.ui.mycar.activity.SelectCarActivity
import com.chad.library.adapter4.util.addOnDebouncedChildClick

/**
 *  油量日记
 */
class FuelDiaryActivity : BaseMvvmActivity<ActivityFuelDiaryBinding, FuelConsumptionAnalysisViewModel>() {

    companion object {
        fun toFuelDiaryPage(context: Context) {
            context.startActivity(Intent(context, FuelDiaryActivity::class.java))
        }
    }

    private val fuelDiaryItemAdapter by lazy {
        FuelDiaryItemAdapter()
    }

    private val globalViewModel by lazy {
        GlobalFuelConsumptionViewModel.getGlobalFuelConsumptionViewModel()
    }

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the activity reaches STARTED; registering later inside a click handler would throw.
     */
    private val selectCarActivityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == RESULT_OK) {
            val data: Intent? = it.data

            if (data != null) {
                // Prefer the selected car, fall back to a newly added one
                val parcelableExtra: VehicleL? = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // API 33 and above use the typed overload; older versions fall back to the
                    // deprecated untyped call.
                    data.getParcelableExtra("result_intent", VehicleL::class.java)
                } else {
                    data.getParcelableExtra("result_intent")
                }) ?: if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    data.getParcelableExtra("add_car_param_intent", VehicleL::class.java)
                } else {
                    data.getParcelableExtra("add_car_param_intent") }

                // If neither extra is present, null is passed to setVehicle.
                globalViewModel.setVehicle(parcelableExtra)
                globalViewModel.postVehicle()
            }
        }
    }

    override fun initClick() {

        mBinding.headerCar.llCarName.onClick {
            val intent = Intent().apply {
                setClass(this@FuelDiaryActivity, SelectCarActivity::class.java)
                putExtra("select_car_disabled_back", true)
            }

            selectCarActivityResultLauncher.launch(intent)
        }

        mBinding.titleBar.setRightTextClick {
            NewEditOneForTheBooksActivity.toNewEditOneForTheBooksPage(
                this, OneForTheBooksEnum.NEW_ONE_FOR_THE_BOOKS_ENUM)
        }

        // The item at the clicked position is passed along in edit mode, so the editor receives
        // the record that belongs to that row.
        fuelDiaryItemAdapter.addOnDebouncedChildClick(R.id.iv_edit_today_oil_price) { adapter, _, position ->
            NewEditOneForTheBooksActivity.toNewEditOneForTheBooksPage(this,
                OneForTheBooksEnum.EDIT_ONE_FOR_THE_BOOKS_ENUM, adapter.getItem(position) as FuelingRecord?)
        }
    }

    override fun initData() {
        globalViewModel.postVehicle()
    }

    override fun initObservers() {
        globalViewModel.vehicleBeanLiveData.observe(this) {vehicle->
            if (vehicle != null) {
                // Without a name, the label is brand, year, displacement and engine capacity
                // joined with no separators.
                val vehicleName = if (vehicle.name.isNullOrEmpty()) {
                    vehicle.brand + vehicle.year + vehicle.displacement + vehicle.engineCapacity
                } else {
                    vehicle.name
                }

                // If the resulting label is still empty, the header is hidden instead of showing a
                // blank name.
                if (vehicleName.isNullOrEmpty()) {
                    mBinding.headerCar.container.gone()
                } else {
                    mBinding.headerCar.container.visible()
                    mBinding.headerCar.tvCarName.text = vehicleName
                }

                // The records load asynchronously and arrive through the fuelingRecordList
                // observer below.
                mViewModel.getVehicleIdList(vehicle.id)
            } else {
                // With no vehicle, the empty state is shown directly and the adapter is not
                // updated, so any earlier items stay submitted but hidden.
                mBinding.headerCar.container.gone()
                mBinding.llNoRefuelingRecords.visible()
                mBinding.recyclerView.gone()
            }
        }

        mViewModel.fuelingRecordList.observe(this) {
            // The !! throws if the LiveData ever emits null.
            setData(it!!)
        }
    }

    private fun setData(listData: List<FuelingRecord>) {
        // The hint is shown for 0, 1 or 2 records and hidden from 3 upward.
        if (listData.size <= 2) {
            mBinding.tvFuelConsumptionRecordHint.visible()
        } else {
            mBinding.tvFuelConsumptionRecordHint.gone()
        }

        if (listData.isEmpty()) {
            mBinding.llNoRefuelingRecords.visible()
            mBinding.recyclerView.gone()
        } else {
            mBinding.llNoRefuelingRecords.gone()
            mBinding.recyclerView.visible()
        }

        // Always submitted, even when the list is empty, so rows from a previously shown vehicle
        // are cleared.
        fuelDiaryItemAdapter.submitList(listData)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@FuelDiaryActivity)
            // 16 dp is converted to pixels for the current screen density before it is used as the
            // divider size.
            divider(getColor(R.color.cmBgPrimary), dpToPx(this@FuelDiaryActivity, 16), true)
            adapter = fuelDiaryItemAdapter
        }
    }

    override fun onRestart() {
        super.onRestart()
        globalViewModel.postVehicle()
    }
}
