/*
 * Opens the url extra in a WebView. H5Activity2 sets its client in initView, which runs before
 * initData loads the page, and that client sends links starting with the sUrl extra to other apps.
 */
package com.template.user.activity

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import com.template.common.base.BaseActivity
import com.template.user.R
import kotlinx.android.synthetic.main.activity_web.*

open class WebActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_web

    override fun initView() {}

    override fun initData() = webView.loadUrl(intent.getStringExtra("url")!!)
}

class H5Activity2 : WebActivity() {

    override fun initView() {
        val sUrl = intent.getStringExtra("sUrl")
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Returning false lets the WebView load the link itself. With sUrl s, the link
                // s/next leaves as ACTION_VIEW while x stays inside.
                if (sUrl.isNullOrEmpty() || !url.startsWith(sUrl)) return false
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                return true
            }
        }
    }
}
