/*
 * Reads a named asset file as a JSON array of Anli with Gson and returns it as a list. Each call
 * opens and parses the file again.
 */
package com.template.common.manager

import android.content.Context
import com.google.gson.Gson
import com.template.common.data.Anli

object JsonDataManager {

    fun getAnli(context: Context) = read(context, "anli.json")

    fun getQc(context: Context) = read(context, "qc.json")

    fun getZhiShi(context: Context) = read(context, "zhishi.json")

    private fun read(context: Context, asset: String) =
        context.assets.open(asset).reader().use { Gson().fromJson(it, Array<Anli>::class.java).toList() }
}
