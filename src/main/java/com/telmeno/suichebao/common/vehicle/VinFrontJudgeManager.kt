/*
 * Loads two vehicle asset text files, joins them by vehicle ID, and returns every vehicle that
 * shares a link ID with the requested model names. parseVehicleData regex-scans one file into
 * vehicle entries, parseVehicleDetailData reads the other line by line into detail records, and
 * getRealVehicleData attaches each detail to its vehicle. getVehiclesByModelNames is the only
 * public entry point, and it rereads both files on every call because nothing is cached. A parse
 * failure is logged and never thrown: the first parser then returns an empty list, while the
 * second returns the records it read before the failure.
 */
package com.telmeno.suichebao.common.vehicle

import android.content.Context
import com.telmeno.baselibrary.ext.toJson
import com.telmeno.baselibrary.helper.MyAppHelper
import com.telmeno.suichebao.ext.readAssetFileTextAsync
import com.telmeno.suichebao.model.vehicle.VehicleVinBean
import com.telmeno.suichebao.model.vehicle.VehicleVinDetailBean
import app.util.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.BufferedReader
import java.io.InputStreamReader
import kotlin.io.use

object VinFrontJudgeManager {



    private suspend fun getRealVehicleData(context: Context): List<VehicleVinBean> {
        val vehicleList = parseVehicleData(context)
        val detailList = parseVehicleDetailData(context)

        // associateBy keeps the last detail when two share a vehID, and a vehicle with no matching
        // detail gets null.
        val detailMap = detailList.associateBy { it.vehID }

        vehicleList.forEach { vehicle ->
            vehicle.detail = detailMap[vehicle.vehID]
        }

        return vehicleList
    }

    private suspend fun parseVehicleData(context: Context): List<VehicleVinBean> {
        var list = emptyList<VehicleVinBean>()
        try {
            // Fields must appear in exactly this order, with uppercase hex IDs; entries that
            // deviate are skipped silently.
            val entryPattern = Regex("""DD<ID=(0x[0-9A-F]+)>,DB<VehID=(0x[0-9A-F]+)>,DB<LinkID=(0x[0-9A-F]+)>,DD<TextID=(0x[0-9A-F]+)>,DS<Area=([^>]+)>,DS<VehName=([^>]+)>""")

            val content = context.readAssetFileTextAsync("VehicleList.txt")

            list = entryPattern.findAll(content).map { match ->
                val (id, vehId, linkID, textID, area, vehName) = match.destructured

                VehicleVinBean(
                    id = id,
                    vehID = Integer.decode(vehId),
                    linkID = linkID,
                    textID = textID,
                    area = area,
                    vehName = vehName
                )
            }.toList()

            Logger.debug("初始化专车VIN码====>${list.toJson()}")

        } catch (e: Exception) {
            e.printStackTrace()
            Logger.debug("初始化专车VIN码失败")
            Logger.error(e)
        }
        return list
    }

    private suspend fun parseVehicleDetailData(context: Context): List<VehicleVinDetailBean> {
        val list = mutableListOf<VehicleVinDetailBean>()

        try {
            context.assets.open("VehicleList2.txt").use { inputStream ->
                withContext(Dispatchers.IO) {
                    BufferedReader(InputStreamReader(inputStream)).use { reader ->
                        reader.lineSequence().forEach { line ->
                            val parts = line.split("    ").filter { it.isNotEmpty() }

                            // Shorter lines are skipped. A malformed first column makes
                            // Integer.decode throw, which ends the whole read with the records
                            // parsed so far.
                            if (parts.size >= 4) {

                                val vehId = parts[0]
                                val startChest = parts[1]
                                val inCar = parts[2]
                                val logistics = parts.subList(3, parts.size).joinToString(" ")

                                list.add(
                                    VehicleVinDetailBean(
                                        vehID = Integer.decode(vehId),
                                        startChest = startChest.trim(),
                                        inCar = inCar.trim(),
                                        logistics = logistics.trim()
                                    )
                                )
                            }
                        }
                    }

                    Logger.debug("初始化专车VIN码2====>${list.toJson()}")

                }
            }

        } catch (ex: Exception) {
            Logger.debug("初始化专车VIN2码失败")
            Logger.error(ex)
        }

        return list
    }

    suspend fun getVehiclesByModelNames(modelNames: List<String>): List<VehicleVinBean> {
        val allVehicles = getRealVehicleData(MyAppHelper.application)
        Logger.debug("解析车型Vin最终数据${allVehicles.toJson()}")

        // Names are matched case-insensitively and only their link IDs are collected. The filter
        // below then also returns vehicles of other names that share those link IDs. An empty
        // modelNames yields an empty result.
        val matchedLinkIds = allVehicles.filter { vehicle ->
            modelNames.any { name ->
                name.equals(vehicle.vehName, ignoreCase = true)
            }
        }.map { it.linkID }.toSet()

        return allVehicles.filter { vehicle ->
            vehicle.linkID in matchedLinkIds
        }
    }

}
