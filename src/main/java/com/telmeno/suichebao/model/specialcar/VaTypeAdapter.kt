/*
 * Reads the "VA" values of a special-car item: a JSON array of values or a single value, each
 * number, boolean or string kept as its text; null stays null. Writes them back as an array.
 */
package com.telmeno.suichebao.model.specialcar

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class VaTypeAdapter : TypeAdapter<List<String>>() {

    override fun write(out: JsonWriter, value: List<String>?) {
        if (value == null) {
            out.nullValue()
            return
        }
        out.beginArray()
        value.forEach { out.value(it) }
        out.endArray()
    }

    override fun read(reader: JsonReader): List<String>? = when (reader.peek()) {
        JsonToken.NULL -> reader.nextNull().let { null }
        JsonToken.BEGIN_ARRAY -> {
            val list = mutableListOf<String>()
            reader.beginArray()
            while (reader.hasNext()) list.add(readValue(reader))
            reader.endArray()
            list
        }
        else -> listOf(readValue(reader))
    }

    private fun readValue(reader: JsonReader): String = when (reader.peek()) {
        JsonToken.BOOLEAN -> reader.nextBoolean().toString()
        JsonToken.NULL -> reader.nextNull().let { "" }
        else -> reader.nextString()
    }
}
