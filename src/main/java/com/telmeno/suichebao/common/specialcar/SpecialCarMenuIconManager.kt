/*
 * Turns a menu-type code plus a per-menu function id into an Android drawable or mipmap resource
 * id for the special-car menus. getMenuIcon chooses a lookup by the SpecialCarMenuType code, then
 * a private helper maps the function id to a resource; a few types return one fixed icon and
 * ignore the id. Nothing is stored, so calls need no order and the result depends only on the two
 * arguments. A null result means "no icon" and callers must handle it, because many types and ids
 * fall outside the tables.
 */
package com.telmeno.suichebao.common.specialcar

import com.telmeno.suichebao.R

object SpecialCarMenuIconManager {

    /**
     * Both arguments are nullable. A null or unmatched menuType reaches the else branch and yields
     * null. A null functionId is passed on to the helper and hits that helper's else branch. That
     * is null in most tables, but the market-region table returns its "other" icon and vehicle
     * series returns its single icon. Example: getMenuIcon(7, 21) takes the COMMON_SYSTEM branch
     * and returns ic_commonsystem_0x00000015.
     */
    fun getMenuIcon(menuType: Int?, functionId: Int?): Int? {
        return when(menuType) {
            SpecialCarMenuType.ROOT_MENU -> getRootMenuIcon(functionId)
            SpecialCarMenuType.SPECIAL_FUNCTION_MENU -> getSpecialFunctionIcon(functionId)
            SpecialCarMenuType.SYSTEM_CATEGORY_MENU -> getAllSystemIcon(functionId)
            SpecialCarMenuType.BASIC_FUNCTION_MENU -> getBasicFunctionIcon(functionId)
            SpecialCarMenuType.COMMON_SYSTEM -> getCommonSystemIcon(functionId)
            SpecialCarMenuType.VEHICLE_SERIES -> getVehicleSeriesIcon(functionId)
            SpecialCarMenuType.MARKET_REGION -> getMarketRegionIcon(functionId)
            SpecialCarMenuType.FUEL_TYPE -> getFuelTypeIcon(functionId)
            SpecialCarMenuType.VEHICLE_DIAGNOSTIC_MAIN_MENU -> getDiagnosticMainMenuIcon(functionId)
            // CHASSIS, BRAND and COUNTRY return a fixed icon whatever functionId is. CHASSIS
            // shares the drawable that SYSTEM_CATEGORY_MENU gives to id 2.
            SpecialCarMenuType.CHASSIS -> R.drawable.ic_special_all_system_2
            SpecialCarMenuType.BRAND -> R.drawable.ic_special_brand_default
            SpecialCarMenuType.COUNTRY -> R.drawable.ic_special_country_default
            SpecialCarMenuType.STEERING_WHEEL_POSITION -> getSteeringPositionIcon(functionId)
            // Codes with no branch here get null: SYSTEM_SELECTION, NORMAL_MENU,
            // VEHICLE_INSPECTION_MENU, DATA_FLOW_SYSTEM_MENU, ENGINE_MODEL, MODEL_YEAR and
            // TRANSMISSION_TYPE.
            SpecialCarMenuType.DIAGNOSTIC_HEAD_SELECTION -> getDiagnosticHeadIcon(functionId)
            else -> null
        }
    }

    /**
     * The drawable suffix equals the id. Ids 1, 2, 4–10 and 14–18 have icons, while 3, 11–13 and
     * every other value give null.
     */
    private fun getRootMenuIcon(functionId: Int?): Int? {
        return when(functionId) {
            1 -> R.drawable.ic_special_menu_root_1
            2 -> R.drawable.ic_special_menu_root_2
            4 -> R.drawable.ic_special_menu_root_4
            5 -> R.drawable.ic_special_menu_root_5
            6 -> R.drawable.ic_special_menu_root_6
            7 -> R.drawable.ic_special_menu_root_7
            8 -> R.drawable.ic_special_menu_root_8
            9 -> R.drawable.ic_special_menu_root_9
            10 -> R.drawable.ic_special_menu_root_10
            14 -> R.drawable.ic_special_menu_root_14
            15 -> R.drawable.ic_special_menu_root_15
            16 -> R.drawable.ic_special_menu_root_16
            17 -> R.drawable.ic_special_menu_root_17
            18 -> R.drawable.ic_special_menu_root_18
            else -> null
        }
    }

    /**
     * Covers the continuous range 0x01–0x33 (1 to 51), and each resource name spells the id as
     * eight hex digits. So 0, 52 or a negative id returns null.
     */
    private fun getSpecialFunctionIcon(functionId: Int?): Int? {
        return when(functionId) {
            0x00000001 -> R.drawable.ic_special_func_0x00000001
            0x00000002 -> R.drawable.ic_special_func_0x00000002
            0x00000003 -> R.drawable.ic_special_func_0x00000003
            0x00000004 -> R.drawable.ic_special_func_0x00000004
            0x00000005 -> R.drawable.ic_special_func_0x00000005
            0x00000006 -> R.drawable.ic_special_func_0x00000006
            0x00000007 -> R.drawable.ic_special_func_0x00000007
            0x00000008 -> R.drawable.ic_special_func_0x00000008
            0x00000009 -> R.drawable.ic_special_func_0x00000009
            0x0000000a -> R.drawable.ic_special_func_0x0000000a
            0x0000000b -> R.drawable.ic_special_func_0x0000000b
            0x0000000c -> R.drawable.ic_special_func_0x0000000c
            0x0000000d -> R.drawable.ic_special_func_0x0000000d
            0x0000000e -> R.drawable.ic_special_func_0x0000000e
            0x0000000f -> R.drawable.ic_special_func_0x0000000f
            0x00000010 -> R.drawable.ic_special_func_0x00000010
            0x00000011 -> R.drawable.ic_special_func_0x00000011
            0x00000012 -> R.drawable.ic_special_func_0x00000012
            0x00000013 -> R.drawable.ic_special_func_0x00000013
            0x00000014 -> R.drawable.ic_special_func_0x00000014
            0x00000015 -> R.drawable.ic_special_func_0x00000015
            0x00000016 -> R.drawable.ic_special_func_0x00000016
            0x00000017 -> R.drawable.ic_special_func_0x00000017
            0x00000018 -> R.drawable.ic_special_func_0x00000018
            0x00000019 -> R.drawable.ic_special_func_0x00000019
            0x0000001a -> R.drawable.ic_special_func_0x0000001a
            0x0000001b -> R.drawable.ic_special_func_0x0000001b
            0x0000001c -> R.drawable.ic_special_func_0x0000001c
            0x0000001d -> R.drawable.ic_special_func_0x0000001d
            0x0000001e -> R.drawable.ic_special_func_0x0000001e
            0x0000001f -> R.drawable.ic_special_func_0x0000001f
            0x00000020 -> R.drawable.ic_special_func_0x00000020
            0x00000021 -> R.drawable.ic_special_func_0x00000021
            0x00000022 -> R.drawable.ic_special_func_0x00000022
            0x00000023 -> R.drawable.ic_special_func_0x00000023
            0x00000024 -> R.drawable.ic_special_func_0x00000024
            0x00000025 -> R.drawable.ic_special_func_0x00000025
            0x00000026 -> R.drawable.ic_special_func_0x00000026
            0x00000027 -> R.drawable.ic_special_func_0x00000027
            0x00000028 -> R.drawable.ic_special_func_0x00000028
            0x00000029 -> R.drawable.ic_special_func_0x00000029
            0x0000002a -> R.drawable.ic_special_func_0x0000002a
            0x0000002b -> R.drawable.ic_special_func_0x0000002b
            0x0000002c -> R.drawable.ic_special_func_0x0000002c
            0x0000002d -> R.drawable.ic_special_func_0x0000002d
            0x0000002e -> R.drawable.ic_special_func_0x0000002e
            0x0000002f -> R.drawable.ic_special_func_0x0000002f
            0x00000030 -> R.drawable.ic_special_func_0x00000030
            0x00000031 -> R.drawable.ic_special_func_0x00000031
            0x00000032 -> R.drawable.ic_special_func_0x00000032
            0x00000033 -> R.drawable.ic_special_func_0x00000033
            else -> null
        }
    }

    /**
     * Only ids 1 to 4 map to an icon; anything else gives null.
     */
    private fun getAllSystemIcon(functionId: Int?): Int? {
        return when(functionId) {
            1 -> R.drawable.ic_special_all_system_1
            2 -> R.drawable.ic_special_all_system_2
            3 -> R.drawable.ic_special_all_system_3
            4 -> R.drawable.ic_special_all_system_4
            else -> null
        }
    }

    /**
     * Only ids 1 to 8 map to an icon; anything else gives null.
     */
    private fun getBasicFunctionIcon(functionId: Int?): Int? {
        return when(functionId) {
            1 -> R.drawable.ic_basic_func_1
            2 -> R.drawable.ic_basic_func_2
            3 -> R.drawable.ic_basic_func_3
            4 -> R.drawable.ic_basic_func_4
            5 -> R.drawable.ic_basic_func_5
            6 -> R.drawable.ic_basic_func_6
            7 -> R.drawable.ic_basic_func_7
            8 -> R.drawable.ic_basic_func_8
            else -> null
        }
    }

    /**
     * Keys are written in decimal, but each resource name carries the same value in eight-digit
     * hex: 140 gives 0x0000008c and 33048 gives 0x00008118. Since every key is a distinct
     * constant, the out-of-order branches do not change the result. A new id needs its hex form
     * for the resource name.
     */
    private fun getCommonSystemIcon(functionId: Int?): Int? {
        return when(functionId) {
            1 -> R.drawable.ic_commonsystem_0x00000001
            2 -> R.drawable.ic_commonsystem_0x00000002
            3 -> R.drawable.ic_commonsystem_0x00000003
            8 -> R.drawable.ic_commonsystem_0x00000008
            9 -> R.drawable.ic_commonsystem_0x00000009
            21 -> R.drawable.ic_commonsystem_0x00000015
            22 -> R.drawable.ic_commonsystem_0x00000016
            23 -> R.drawable.ic_commonsystem_0x00000017
            24 -> R.drawable.ic_commonsystem_0x00000018
            25 -> R.drawable.ic_commonsystem_0x00000019
            37 -> R.drawable.ic_commonsystem_0x00000025
            53 -> R.drawable.ic_commonsystem_0x00000035
            69 -> R.drawable.ic_commonsystem_0x00000045
            70 -> R.drawable.ic_commonsystem_0x00000046
            97 -> R.drawable.ic_commonsystem_0x00000061
            140 -> R.drawable.ic_commonsystem_0x0000008c
            33048 -> R.drawable.ic_commonsystem_0x00008118
            4 -> R.drawable.ic_commonsystem_0x00000004
            5 -> R.drawable.ic_commonsystem_0x00000005
            6 -> R.drawable.ic_commonsystem_0x00000006
            7 -> R.drawable.ic_commonsystem_0x00000007
            10 -> R.drawable.ic_commonsystem_0x0000000a
            11 -> R.drawable.ic_commonsystem_0x0000000b
            12 -> R.drawable.ic_commonsystem_0x0000000c
            13 -> R.drawable.ic_commonsystem_0x0000000d
            14 -> R.drawable.ic_commonsystem_0x0000000e
            15 -> R.drawable.ic_commonsystem_0x0000000f
            else -> null
        }
    }

    /**
     * Returns the same non-null icon for every input; functionId is not read.
     */
    private fun getVehicleSeriesIcon(functionId: Int?): Int {
        return R.drawable.ic_car_series
    }

    /**
     * Never returns null, unlike the other tables. Id 7 and every unlisted or null id give
     * ic_market_region_other. These icons come from mipmap rather than drawable resources.
     */
    private fun getMarketRegionIcon(functionId: Int?): Int? {
        return when(functionId) {
            1 -> R.mipmap.ic_market_region_1
            2 -> R.mipmap.ic_market_region_2
            3 -> R.mipmap.ic_market_region_3
            4 -> R.mipmap.ic_market_region_4
            5 -> R.mipmap.ic_market_region_5
            6 -> R.mipmap.ic_market_region_6
            7 -> R.mipmap.ic_market_region_other
            8 -> R.mipmap.ic_market_region_8
            9 -> R.mipmap.ic_market_region_9
            10 -> R.mipmap.ic_market_region_10
            11 -> R.mipmap.ic_market_region_11
            12 -> R.mipmap.ic_market_region_12
            else -> R.mipmap.ic_market_region_other
        }
    }

    /**
     * Ids 1 to 6 map to an icon; any other value gives null.
     */
    private fun getFuelTypeIcon(functionId: Int?): Int? {
        return when(functionId) {
            1 -> R.drawable.ic_fuel_type_1
            2 -> R.drawable.ic_fuel_type_2
            3 -> R.drawable.ic_fuel_type_3
            4 -> R.drawable.ic_fuel_type_4
            5 -> R.drawable.ic_fuel_type_5
            6 -> R.drawable.ic_fuel_type_6
            else -> null
        }
    }

    /**
     * Reuses the root-menu drawables under different ids: 1 and 2 match ROOT_MENU, but 3 gives
     * root_6 and 4 gives root_14. The same id can therefore show a different icon than under
     * ROOT_MENU, where 3 has none and 4 gives root_4.
     */
    private fun getDiagnosticMainMenuIcon(steeringId: Int?): Int? {
        return when (steeringId) {
            1 -> R.drawable.ic_special_menu_root_1
            2 -> R.drawable.ic_special_menu_root_2
            3 -> R.drawable.ic_special_menu_root_6
            4 -> R.drawable.ic_special_menu_root_14
            else -> null
        }
    }

    /**
     * Only ids 1 and 2 have icons; any other value gives null.
     */
    private fun getSteeringPositionIcon(steeringId: Int?): Int? {
        return when (steeringId) {
            1 -> R.drawable.ic_steering_wheel_position_1
            2 -> R.drawable.ic_steering_wheel_position_2
            else -> null
        }
    }

    /**
     * Ids 1 to 3 map to an icon; others give null.
     */
    private fun getDiagnosticHeadIcon(functionId: Int?): Int? {
        return when (functionId) {
            1 -> R.drawable.ic_diagnostic_head_1
            2 -> R.drawable.ic_diagnostic_head_2
            3 -> R.drawable.ic_diagnostic_head_3
            else -> null
        }
    }

}
