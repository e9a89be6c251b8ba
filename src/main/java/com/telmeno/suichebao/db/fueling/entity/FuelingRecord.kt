/*
 * Room entity, also Parcelable, for one fueling of a vehicle kept in fueling_record_db: the
 * vehicle id (devicesId), time, odometer mileage, fuel label, price per litre, discount and its
 * type (1 off the total, 2 off each litre), amount paid, whether the tank was filled up, and the
 * litres and consumption worked out from them.
 */
package com.telmeno.suichebao.db.fueling.entity

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
@Entity(tableName = "fueling_record_db")
data class FuelingRecord(
    @PrimaryKey(autoGenerate = true) val id: Long = 0L,
    var devicesId: Long,
    @ColumnInfo(defaultValue = "") var fuelingTime: String? = "",
    var mileage: Long,
    var roz: String?,
    var oilPrice: Double?,
    var discountAmount: Double?,
    var discountType: Int,
    var amountPaid: Double?,
    var isWhetherFillUp: Boolean,
    var oilConsumption: Double? = null,
    var fuelAmount: Double? = null,
    @ColumnInfo(defaultValue = "") var creationTime: String? = "",
    @ColumnInfo(defaultValue = "") var updateTime: String? = "",
) : Parcelable {

    /**
     * Fuel cost per kilometre of the segment this record belongs to; worked out on screen, not
     * stored.
     */
    @Ignore
    @IgnoredOnParcel
    var fuelCostKM: Double? = null

    /**
     * Sets fuelAmount to the litres bought: with a discount off the total the paid amount plus the
     * discount buys at the full price; with a discount per litre the paid amount buys at the
     * reduced price. Without a usable price or amount the litres stay unknown (null).
     */
    fun calculateFuelAmount(): FuelingRecord {
        val price = oilPrice
        val paid = amountPaid
        val discount = discountAmount ?: 0.0
        fuelAmount = if (price == null || paid == null) {
            null
        } else if (discountType == 2) {
            (price - discount).takeIf { it > 0.0 }?.let { paid / it }
        } else {
            price.takeIf { it > 0.0 }?.let { (paid + discount) / it }
        }
        return this
    }
}
