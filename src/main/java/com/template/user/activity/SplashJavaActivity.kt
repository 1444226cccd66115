/*
 * Decides where the app goes at launch. If the privacy flag stored under SPKeys.getPrivacyKey is
 * set, it moves straight to loading the config. If not, it shows a privacy panel: cancel closes
 * the activity, and agree stores the flag and then continues. The config from RetrofitManager goes
 * through SkipRequest.init, whose callback chooses the main screen, an in-app web page, the
 * external browser or a force-update link. The main-screen and web-page paths wait 1500 ms and
 * then finish the splash.
 */
package com.template.user.activity

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import com.jingewenku.abrahamcaijin.commonutil.AppApplicationMgr
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.template.common.base.BaseActivity
import com.template.common.net.RetrofitManager
import com.template.common.utils.SPUtils
import com.template.common.utils.ZendeskUtils
import com.template.user.R
import com.template.user.utils.ARouterUtil
import com.template.user.utils.PrivacyUtils
import com.template.user.utils.SPKeys

class SplashJavaActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_splash

    override fun initView() {
        // The flag is written as true only by the agree button. Because of the early return, the
        // privacy panel is never set up on later launches.
        if (SPUtils.getBoolean(this, SPKeys.getPrivacyKey(this))) {
            checkPermissions()
            return
        }
        findViewById<ConstraintLayout>(R.id.clPrivacy).visibility = View.VISIBLE

        // Cancel does not store the flag, so the panel appears again on the next launch.
        findViewById<QMUIRoundButton>(R.id.btnCancel).setOnClickListener { finish() }
        findViewById<QMUIRoundButton>(R.id.btnAgreed).setOnClickListener {
            SPUtils.put(this, SPKeys.getPrivacyKey(this), true)
            checkPermissions()
        }

        val color = ContextCompat.getColor(this, R.color.theme)
        val builder = SpannableStringBuilder()
        builder.append("使用此应用过程中需要使用网络权限、拍照、访问相册等相应权限，我们会严格保密你的个人信息并不会向第三方共享你的信息。要了解协议和隐私的更多内容，请阅读")
            .append("用户协议")
        builder.append("和").append("隐私政策")
        // This first link opens a bundled asset page in WebActivity under the "url" extra.
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@SplashJavaActivity, WebActivity::class.java)
                intent.putExtra("url", "file:///android_asset/user_agreement.html")
                startActivity(intent)
            }

            // Setting the underline and theme color here replaces the default link styling of
            // ClickableSpan.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = true
                ds.color = color
            }

        }, 74, 78, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The second link takes its page address from PrivacyUtils.getUrl.
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(this@SplashJavaActivity, WebActivity::class.java)
                intent.putExtra("url", PrivacyUtils.getUrl(this@SplashJavaActivity))
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = true
                ds.color = color
            }

        }, 79, 83, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // These ranges are fixed, end-exclusive indices into the built text, each covering four
        // characters, such as 74 to 78. Any change to the appended strings shifts what they cover.
        builder.setSpan(ForegroundColorSpan(color), 74, 78, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(ForegroundColorSpan(color), 79, 83, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Without LinkMovementMethod, the ClickableSpan links would not receive taps.
        findViewById<TextView>(R.id.tvPrivacyContent).movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.tvPrivacyContent).text = builder
    }

    override fun initData() {
        findViewById<TextView>(R.id.tvSlogan).text = "欢迎使用${AppApplicationMgr.getAppName(this)}"
    }

    /**
     * Both entry routes call this: the stored-flag path and the agree button.
     */
    private fun checkPermissions() {
        ZendeskUtils.init(this)
        loadAppConfig()
    }

    /**
     * 加载应用配置信息
     */
    private fun loadAppConfig() {
        RetrofitManager.loadAppConfig {
            // A null config skips SkipRequest and goes to the main screen after the usual delay.
            if (it == null) {
                intentToMainActivity()
                return@loadAppConfig
            }
            // The config object is turned back into JSON because SkipRequest.init takes a string.
            parseAppConfig(Gson().toJson(it))
        }
    }

    /**
     * 解析应用配置信息
     */
    private fun parseAppConfig(response: String) {
        SkipRequest.init(
            response,
            object : SkipCallback {
                override fun onSkipMainActivity() {
                    intentToMainActivity()
                }

                override fun onSkipWebView(url: String, sUrl: String) {
                    // Posting on the logo view runs the launch 1500 ms later on the UI thread,
                    // passing both url and sUrl as extras.
                    findViewById<ImageView>(R.id.ivLogo).postDelayed({
                        val intent = Intent(this@SplashJavaActivity, H5Activity2::class.java)
                        intent.putExtra("url", url)
                        intent.putExtra("sUrl", sUrl)
                        startActivity(intent)
                        finish()
                    }, 1500)
                }

                // Like the force-update path, this one leaves the splash activity open.
                override fun onSkipBrowser(url: String) {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    intent.data = Uri.parse(url)
                    startActivity(intent)
                }

                // Any error reported by SkipRequest falls back to the main screen.
                override fun onError(e: Exception) {
                    intentToMainActivity()
                }

                override fun onSkipForceUpdateActivity(url: String) {
                    // The update link is handed to whichever app handles ACTION_VIEW.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }

            }
        )
    }


    /**
     * 跳转到主界面
     */
    @Suppress("UsePropertyAccessSyntax")
    internal fun intentToMainActivity() {
        // After the 1500 ms delay, finish takes the splash off the back stack, so pressing back
        // from the main screen does not return here.
        findViewById<ImageView>(R.id.ivLogo).postDelayed({
            ARouterUtil.toMainActivity()
            finish()
        }, 1500)
    }

    private val PERMISSIONS = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA
    )

    /**
     * 未赋予的权限
     */
    private val unGrantedPermissions = ArrayList<String>()
}
