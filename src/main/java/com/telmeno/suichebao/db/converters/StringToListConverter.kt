/*
 * Stores a string list in Room as one comma-joined string and splits it back, with null mapping to
 * null in both directions.
 */
package com.telmeno.suichebao.db.converters

import androidx.room.TypeConverter

class StringToListConverter {

    @TypeConverter
    fun convertToDatabaseValue(entityProperty: List<String>?): String? {
        return entityProperty?.joinToString(separator = ",")
    }


    @TypeConverter
    fun convertToEntityProperty(str: String?): MutableList<String>? {
        if (str != null) {

            // Example: [a, b] is stored as "a,b" and read back as [a, b], so items must not
            // contain commas. An empty list is stored as "" and read back as an empty list.
            val list: List<String> = if (str.isEmpty()) emptyList() else str.split(",")
            return list.toMutableList()
        }
        return null
    }
}
