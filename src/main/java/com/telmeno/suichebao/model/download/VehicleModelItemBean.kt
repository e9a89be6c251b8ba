package com.telmeno.suichebao.model.download

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

//车辆更新车型页,车型选择item的Bean
@Parcelize
data class VehicleModelItemBean (
    val title : String,
    val content : String,
    val carModels : String,
    val tranNames : List<String>,
    val value : String,
): Parcelable, Serializable
