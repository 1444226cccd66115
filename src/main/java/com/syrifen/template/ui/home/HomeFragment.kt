/*
 * Shows a two-column grid of items and a banner image, and sends taps on either to a detail screen
 * through ARouterUtil, using the matching entry from the adapter's data. initView sets up the
 * grid, its spacing and the click handlers. loadData passes the JsonDataManager.getAnli call to
 * load, and its then block replaces the adapter data and ends the pull-to-refresh. setListener
 * reruns loadData on refresh and opens one activity for each of the cl1, cl2 and cl3 views. Both
 * tap handlers read adapter.datas, so they only find items after loadData has filled the adapter.
 */
package com.syrifen.template.ui.home

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.syrifen.template.R
import com.syrifen.template.adapter.AnliAdapter
import com.template.common.adapter.BaseRecyclerAdapter
import com.template.common.base.BaseFragment
import com.template.common.ext.load
import com.template.common.ext.then
import com.template.common.manager.JsonDataManager
import com.template.common.utils.image.GlideImageLoader
import com.template.user.utils.ARouterUtil
import kotlinx.android.synthetic.main.fragment_home.*
import q.rorbin.verticaltablayout.util.DisplayUtil

class HomeFragment : BaseFragment() {
    /**
     * The adapter is lazy, so it is built on first use inside initView, when the fragment is
     * attached and requireContext does not throw.
     */
    private val adapter by lazy { AnliAdapter(requireContext()) }

    override fun getLayoutId() = R.layout.fragment_home

    override fun initView(view: View) {

        mRecyclerView.layoutManager = GridLayoutManager(requireContext(), 2)
        mRecyclerView.adapter = adapter
        // 12dp is turned into pixels, so the spacing scales with screen density.
        val space = DisplayUtil.dp2px(requireContext(), 12f)
        mRecyclerView.addItemDecoration(SpacesItemDecoration(space))
        // Only the left edge gets padding, and it uses the same pixel value that is passed to the
        // item decoration.
        mRecyclerView.setPadding(space, 0, 0, 0)

        adapter.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // The position from the adapter picks the item at the same index of adapter.datas.
                ARouterUtil.toDetailActivity(adapter.datas.get(position))
            }
        })
        GlideImageLoader.create(ivBanner)
            .loadImageNoPlaceholder("https://img.alicdn.com/bao/uploaded/i4/2659739949/O1CN01euMMLM2NMhHg0s2eK_!!0-item_pic.jpg")
        ivBanner.setOnClickListener {
            ARouterUtil.toDetailActivity(adapter.datas.get(2))
        }
    }

    override fun loadData() {
        super.loadData()
        load { JsonDataManager.getAnli(requireContext()) }.then {
            adapter.updateData(it)
            // The safe call skips finishing when the refresh view is null; on the first load it
            // ends a refresh that never started.
            mRefreshLayout?.finishRefresh()
        }
    }

    override fun setListener() {
        mRefreshLayout.setOnRefreshListener {
            loadData()
        }
        cl3.setOnClickListener {
            startActivity(
                Intent(
                    requireContext(),
                    ZhiShiActivity::class.java
                )
            )
        }
        cl1.setOnClickListener {
            startActivity(
                Intent(
                    requireContext(),
                    AnliActivity::class.java
                )
            )
        }
        cl2.setOnClickListener {
            startActivity(
                Intent(
                    requireContext(),
                    QcActivity::class.java
                )
            )
        }
    }
}
