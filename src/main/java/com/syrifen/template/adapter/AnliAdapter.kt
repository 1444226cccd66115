/*
 * Shows Anli items in a list by filling each row's title text and image from its item, while the
 * base adapter handles inflating, binding and taps.
 */
package com.syrifen.template.adapter

import android.content.Context
import android.view.View
import com.syrifen.template.R
import com.template.common.adapter.BaseRecyclerAdapter
import com.template.common.data.Anli
import com.template.common.utils.image.GlideImageLoader
import kotlinx.android.synthetic.main.item_anli.view.*

class AnliAdapter(context: Context) : BaseRecyclerAdapter<Anli>(context) {

    override fun getLayoutId() = R.layout.item_anli

    // DetailActivity also calls this on its window's root view.
    override fun bind(view: View, item: Anli) {
        view.tvTitle.text = item.title
        GlideImageLoader.create(view.ivImage).loadImageNoPlaceholder(item.image)
    }
}
