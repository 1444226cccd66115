// Stand-in for the Zendesk support SDK, which no registry serves.
package zendesk.core

import android.content.Context

object Zendesk {

    /**
     * Does nothing in this stub, unlike the Zendesk SDK, whose init sets the SDK up.
     */
    fun init(context: Context) {}
}
