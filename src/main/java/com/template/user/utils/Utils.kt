/*
 * Holds route helpers: a privacy preference key per package, a fixed local privacy page, and
 * starts for the main and detail screens.
 */
package com.template.user.utils

import android.content.Context
import android.content.Intent
import com.syrifen.template.ui.home.DetailActivity
import com.syrifen.template.ui.home.MainActivity
import com.template.common.data.Anli

object SPKeys {
    fun getPrivacyKey(context: Context) = "privacy_" + context.packageName
}

object PrivacyUtils {
    fun getUrl(context: Context) = "file:///android_asset/privacy.html"
}

object ARouterUtil {
    /**
     * App.onCreate sets this, and any route called before then throws.
     */
    lateinit var context: Context

    fun toMainActivity() = start(Intent(context, MainActivity::class.java))

    fun toDetailActivity(item: Anli) = start(Intent(context, DetailActivity::class.java).putExtra("item", item))

    /**
     * NEW_TASK is required because the stored context is the application, not an activity.
     */
    private fun start(intent: Intent) = context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
