/*
 * Integer codes, 1 to 21 and all distinct, naming the menu kinds that
 * SpecialCarMenuIconManager.getMenuIcon switches on to pick an icon table.
 */
package com.telmeno.suichebao.common.specialcar

object SpecialCarMenuType {

    const val ROOT_MENU = 1

    const val SYSTEM_SELECTION = 2

    const val BASIC_FUNCTION_MENU = 3

    const val SPECIAL_FUNCTION_MENU = 4

    const val SYSTEM_CATEGORY_MENU = 5

    const val  NORMAL_MENU = 6

    const val COMMON_SYSTEM = 7

    const val VEHICLE_DIAGNOSTIC_MAIN_MENU = 8

    const val VEHICLE_SERIES = 9

    const val CHASSIS = 10
    const val VEHICLE_INSPECTION_MENU = 11

    const val DATA_FLOW_SYSTEM_MENU = 12

    const val DIAGNOSTIC_HEAD_SELECTION = 13

    const val MARKET_REGION = 14

    const val FUEL_TYPE = 15

    /**
     * ENGINE_MODEL, MODEL_YEAR and TRANSMISSION_TYPE have no branch in getMenuIcon, so they always
     * get a null icon.
     */
    const val ENGINE_MODEL = 16

    const val MODEL_YEAR = 17

    const val BRAND = 18

    const val COUNTRY = 19

    const val STEERING_WHEEL_POSITION = 20

    const val TRANSMISSION_TYPE = 21
}
