/*
 * My cars: lists the stored vehicles with the current one marked. A row opens the vehicle in
 * LookCarActivity (view, edit, delete); its mark makes that vehicle current and returns it to the
 * caller under "result_intent"; "add car" opens AddCarActivity. The list reloads on every resume.
 */
package com.telmeno.suichebao.ui.mycar.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmeno.baselibrary.base.activity.BaseMvvmActivity
import com.telmeno.baselibrary.ext.onClick
import com.telmeno.baselibrary.framework.adapter.BaseBindViewHolder
import com.telmeno.baselibrary.framework.adapter.BaseRecyclerViewAdapter
import com.telmeno.suichebao.common.vehicle.VehicleManager
import com.telmeno.suichebao.databinding.ActivityMyCarBinding
import com.telmeno.suichebao.databinding.ItemMyCarBinding
import com.telmeno.suichebao.db.vehicle.entity.VehicleL
import com.telmeno.suichebao.ui.mycar.viewmodel.SelectCarViewModel

/**
 * The stored vehicles come from SelectCarViewModel's vehicleListBeanLiveData, which onResume
 * refreshes on every return. Each row's mark reads VehicleManager's current vehicle id at bind
 * time, so the marks reflect whichever vehicle is current at that moment. Tapping a mark goes
 * through selectVehicle, which changes the current vehicle and finishes with that vehicle as the
 * result.
 */
class MyCarActivity : BaseMvvmActivity<ActivityMyCarBinding, SelectCarViewModel>() {
    /**
     * Built eagerly; as an inner class it can call selectVehicle on this activity.
     */
    private val mAdapter = MyCarAdapter()

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.rvSelectCar.layoutManager = LinearLayoutManager(this)
        mBinding.rvSelectCar.adapter = mAdapter
    }

    override fun initClick() {
        mBinding.btnAddCar.onClick {
            // The type extra tells AddCarActivity to run its add-my-car flow.
            startActivity(Intent(this, AddCarActivity::class.java)
                .putExtra("add_car_type_intent", AddCarActivity.TYPE_ADD_MY_CAR))
        }
        // The id passed on is null if getItem gives no vehicle for that position.
        mAdapter.setOnItemClickListener { _, position ->
            LookCarActivity.toLookCarPage(this, mAdapter.getItem(position)?.id, fromType = LookCarActivity.TYPE_FROM_MY)
        }
    }

    /**
     * Loading happens in onResume instead, so nothing is needed here.
     */
    override fun initData() {}

    override fun initObservers() {
        mViewModel.vehicleListBeanLiveData.observe(this) { mAdapter.setData(it) }
    }

    override fun onResume() {
        super.onResume()
        // This covers the first display too, and shows vehicles added, edited or deleted on the
        // pages opened from here.
        mViewModel.getVehicleList()
    }

    private fun selectVehicle(vehicleL: VehicleL) {
        // The current vehicle is stored before the result is set, so the caller sees it as current
        // when the vehicle comes back.
        VehicleManager.setCurrentVehicleId(vehicleL.id)
        setResult(RESULT_OK, Intent().putExtra("result_intent", vehicleL))
        finish()
    }

    private inner class MyCarAdapter : BaseRecyclerViewAdapter<VehicleL, ItemMyCarBinding>() {
        override fun getViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
            ItemMyCarBinding.inflate(layoutInflater, parent, false)

        override fun onBindDefViewHolder(holder: BaseBindViewHolder<ItemMyCarBinding>, item: VehicleL?, position: Int) {
            // A null item leaves the row as it was last bound.
            item ?: return
            holder.binding.carName.text = item.name ?: ""
            holder.binding.vin.text = item.vin ?: ""
            // With current id 5, the row for vehicle 5 shows its mark at full opacity, and every
            // other row shows it at 0.3.
            holder.binding.selectIcon.alpha = if (item.id == VehicleManager.getCurrentVehicleId()) 1f else 0.3f
            // The listener is set again on every bind, so a recycled row selects the vehicle it
            // now shows.
            holder.binding.selectIcon.onClick { selectVehicle(item) }
        }
    }
}
