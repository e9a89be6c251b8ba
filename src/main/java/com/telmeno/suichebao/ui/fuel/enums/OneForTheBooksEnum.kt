/*
 * Two modes that tell editing an existing entry apart from creating one.
 */
package com.telmeno.suichebao.ui.fuel.enums

enum class OneForTheBooksEnum {
    EDIT_ONE_FOR_THE_BOOKS_ENUM,//编辑旧数据
    NEW_ONE_FOR_THE_BOOKS_ENUM,//创建
}
