/*
 * Translates brand codes into the brand codes used by the library files, and reads the current
 * vehicle's brand code.
 */
package com.telmeno.suichebao.common.vehicle

object MakeToClibrary {
    /**
     * 根据品牌代码转换为库文件里的品牌代码
     */
    private fun getMakeClibrary(oldMaker: Int): Int {
        // Several source codes collapse to one library code, so the mapping cannot be reversed;
        // e.g. 5, 69 and 71 all give 10, and an unlisted code such as 1 gives 0.
        return when (oldMaker) {
            5, 69, 71 -> 10
            6, 42, 62 -> 9
            10, 57 -> 24
            11, 63 -> 26
            13 -> 30
            14 -> 18
            20 -> 2
            22 -> 8
            28, 48, 65 -> 1
            36, 70 -> 4
            37, 59 -> 3
            38 -> 15
            40 -> 12
            46 -> 5
            47, 79 -> 6
            49 -> 13
            58 -> 7
            61 -> 20
            67 -> 16
            72 -> 37
            73 -> 34
            74 -> 40
            75 -> 41
            76 -> 35
            77 -> 36
            78 -> 38
            80 -> 29
            81 -> 31
            82 -> 32
            83 -> 33
            85 -> 39
            53 -> 19
            43 -> 28
            56 -> 27
            86 -> 23
            50, 54, 55, 66, 68, 87 -> 11
            17, 52, 60 -> 14 //更新品牌
            18, 33 -> 22
            21, 25 -> 25
            19, 84 -> 21
            23, 27 -> 17
            else -> 0
        }
    }

    /**
     * 获取当前车辆的品牌代码
     */
    fun getCurrentMakerToClibrary(): Int {
        // Returns 0 when no current vehicle is set, it has no makeInt or its code has no library code.
        return getMakeClibrary(VehicleManager.currentVehicle?.makeInt ?: 0)
    }

}
