package com.telmeno.suichebao.ext

/**
 * @className SortType
 * @packageName com.telmeno.suichebao.ext
 */
enum class SortType {
    //中文
    CHINESE,
    //英文
    ENGLISH
}
