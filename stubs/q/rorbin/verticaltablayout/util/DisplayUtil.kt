// Stand-in for DisplayUtil of the VerticalTabLayout library, which no registry serves.
package q.rorbin.verticaltablayout.util

import android.content.Context

object DisplayUtil {

    fun dp2px(context: Context, dp: Float) = Math.round(dp * context.resources.displayMetrics.density)
}
