/*
 * Stores the application in ARouterUtil, whose lateinit context every route needs.
 */
package com.syrifen.template

import android.app.Application
import com.template.user.utils.ARouterUtil

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        ARouterUtil.context = this
    }
}
