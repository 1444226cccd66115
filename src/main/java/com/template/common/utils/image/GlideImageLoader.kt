/*
 * Loads an image URL into one ImageView with Glide, showing no placeholder while it loads.
 */
package com.template.common.utils.image

import android.widget.ImageView
import com.bumptech.glide.Glide

class GlideImageLoader(private val view: ImageView) {

    fun loadImageNoPlaceholder(url: String) = Glide.with(view).load(url).into(view)

    companion object {
        fun create(view: ImageView) = GlideImageLoader(view)
    }
}
