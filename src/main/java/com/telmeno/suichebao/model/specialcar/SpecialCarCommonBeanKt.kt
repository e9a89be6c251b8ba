/*
 * Standalone main that round-trips a sample SpecialCarCommonBean through a pretty-printing Gson.
 * It builds a menu with two items, serializes it to JSON, parses that JSON back and prints both
 * results.
 */
@file:JvmName("SpecialCarCommonBeanKt")

package com.telmeno.suichebao.model.specialcar

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * JvmName makes the compiled class holding this main SpecialCarCommonBeanKt, which a JVM launcher
 * must name to run it.
 */
fun main() {
    // 创建 Gson 实例（用于解析与序列化）
    val gson = GsonBuilder()
        .setPrettyPrinting()
        .create()

    // 构建测试对象
    val testBean = SpecialCarCommonBean(
        data = SpecialCarCommonBean.DataBean(
            ut = 1001,
            eoc = true,
            tt = "菜单选择",
            isList = listOf(
                SpecialCarCommonBean.DataBean.ISBean(
                    id = 1,
                    lb = "全车检测",
                    menuTypeId = 1,
                    menuFunId = 1
                ),
                SpecialCarCommonBean.DataBean.ISBean(
                    id = 2,
                    lb = "主要系统",
                    menuTypeId = 1,
                    menuFunId = 5
                )
            )
        )
    )

    // 序列化为 JSON 字符串
    val json = gson.toJson(testBean)
    println("序列化后的 JSON：")
    println(json)

    // 反序列化为对象
    val parsed = gson.fromJson(json, SpecialCarCommonBean::class.java)
    println("\n反序列化后的对象：")
    println(parsed)
}
