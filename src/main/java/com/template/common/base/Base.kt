/*
 * Fixes the setup order for screens. An activity sets its layout and then calls initView and
 * initData, all in onCreate. A fragment inflates its layout and, once the view exists, runs
 * initView, loadData and setListener in that order.
 */
package com.template.common.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

abstract class BaseActivity : AppCompatActivity() {

    abstract fun getLayoutId(): Int
    abstract fun initView()
    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        initView()
        initData()
    }
}

abstract class BaseFragment : Fragment() {

    abstract fun getLayoutId(): Int
    abstract fun initView(view: View)
    open fun loadData() {}
    open fun setListener() {}

    /**
     * attachToRoot is false because the fragment manager adds the view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView(view)
        loadData()
        setListener()
    }
}
