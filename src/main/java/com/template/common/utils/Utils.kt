/*
 * Keeps boolean flags in a private preferences file named app, with missing keys read as false,
 * and passes a context to Zendesk setup.
 */
package com.template.common.utils

import android.content.Context
import zendesk.core.Zendesk

object SPUtils {

    private fun prefs(context: Context) = context.getSharedPreferences("app", Context.MODE_PRIVATE)

    fun getBoolean(context: Context, key: String) = prefs(context).getBoolean(key, false)

    fun put(context: Context, key: String, value: Boolean) = prefs(context).edit().putBoolean(key, value).apply()
}

object ZendeskUtils {

    fun init(context: Context) = Zendesk.init(context)
}
