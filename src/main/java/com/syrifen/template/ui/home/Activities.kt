/*
 * Defines the app's screens: a host activity that adds the home fragment, three list screens that
 * differ only in which JSON asset they read, and a detail screen. A list screen reads its items
 * off the main thread through load and gives them to an AnliAdapter on the main thread. Tapping a
 * row sends the tapped Anli to DetailActivity as a serializable intent extra. The detail screen
 * reads that extra back and binds it into the same row layout, then shows its text.
 */
package com.syrifen.template.ui.home

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syrifen.template.R
import com.syrifen.template.adapter.AnliAdapter
import com.template.common.adapter.BaseRecyclerAdapter
import com.template.common.base.BaseActivity
import com.template.common.data.Anli
import com.template.common.ext.load
import com.template.common.ext.then
import com.template.common.manager.JsonDataManager
import com.template.user.utils.ARouterUtil
import kotlinx.android.synthetic.main.activity_list.*
import kotlinx.android.synthetic.main.item_anli.*

class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipping this when state is restored keeps a recreated activity from placing a second
        // HomeFragment over the one the fragment manager restores.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, HomeFragment()).commit()
        }
    }
}

class SpacesItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    /**
     * Each item gets space pixels above it and to its right, and none on the left or below.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) =
        outRect.set(0, space, space, 0)
}

abstract class ListActivity(private val source: (Context) -> List<Anli>) : BaseActivity() {
    private val adapter by lazy { AnliAdapter(this) }

    override fun getLayoutId() = R.layout.activity_list

    override fun initView() {
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = adapter
        adapter.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) = ARouterUtil.toDetailActivity(adapter.datas[position])
        })
    }

    override fun initData() {
        // source runs on the IO dispatcher, and the adapter update runs on the main thread.
        load { source(this) }.then { adapter.updateData(it) }
    }
}

class AnliActivity : ListActivity(JsonDataManager::getAnli)

class QcActivity : ListActivity(JsonDataManager::getQc)

class ZhiShiActivity : ListActivity(JsonDataManager::getZhiShi)

class DetailActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.item_anli

    override fun initView() {}

    override fun initData() {
        val item = intent.getSerializableExtra("item") as Anli
        AnliAdapter(this).bind(window.decorView, item)
        tvText.text = item.text
        tvText.visibility = View.VISIBLE
    }
}
