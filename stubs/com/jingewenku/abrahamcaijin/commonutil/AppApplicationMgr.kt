// Stand-in for AppApplicationMgr of the commonutil library, which no registry serves.
package com.jingewenku.abrahamcaijin.commonutil

import android.content.Context

object AppApplicationMgr {

    fun getAppName(context: Context) = context.applicationInfo.loadLabel(context.packageManager).toString()
}
