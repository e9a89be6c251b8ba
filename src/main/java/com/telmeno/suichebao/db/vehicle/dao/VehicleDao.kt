/*
 * Room DAO for VehicleL records, built on the generic BaseDao with the name vehicle_db.
 */
package com.telmeno.suichebao.db.vehicle.dao

import androidx.room.Dao

import com.telmeno.baselibrary.storage.db.dao.BaseDao
import com.telmeno.suichebao.db.vehicle.entity.VehicleL

@Dao
abstract class VehicleDao : BaseDao<VehicleL>("vehicle_db")
