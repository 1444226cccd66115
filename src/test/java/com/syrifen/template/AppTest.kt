/*
 * Drives the app under Robolectric from its launcher intent. StartApp starts each activity that
 * gets launched, lets the main looper settle, prints the visible texts, saves a PNG of the screen
 * and taps views by id name in between. Intents without a component are kept in outside. AppTest
 * uses this to check consent, agreement pages, config routing against a MockWebServer, the home
 * list, detail screens and SkipRequest routing.
 */
package com.syrifen.template

import android.app.Activity
import android.content.Intent
import android.graphics.*
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.*
import android.widget.TextView
import com.syrifen.template.adapter.AnliAdapter
import com.syrifen.template.ui.home.MainActivity
import com.template.common.utils.SPUtils
import com.template.user.activity.*
import com.template.user.utils.SPKeys
import kotlinx.android.synthetic.main.activity_splash.*
import kotlinx.android.synthetic.main.activity_web.*
import kotlinx.android.synthetic.main.fragment_home.*
import kotlinx.android.synthetic.main.item_anli.*
import okhttp3.mockwebserver.*
import org.junit.Assert.*
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.*
import java.io.File
import java.lang.reflect.Proxy
import java.time.Duration

/** The start: shows each screen from the launcher on, tapping the ids in -Dtap=id,id in turn. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    private val app = RuntimeEnvironment.getApplication()
    val outside = mutableListOf<Intent>()

    @Test
    fun start() {
        // An unset or empty tap property means no taps, and blank entries are dropped.
        run(*System.getProperty("tap", "").split(",").filter { it.isNotBlank() }.toTypedArray())
    }

    fun run(vararg taps: String) = follow(app.packageManager.getLaunchIntentForPackage(app.packageName), *taps)

    fun follow(first: Intent?, vararg taps: String): List<Activity> {
        val screens = mutableListOf<Activity>()
        val todo = taps.toMutableList()
        var intent = first
        // Each round starts the pending activity, records an intent for another app, or, with
        // nothing pending, taps the next id on the latest screen. The loop ends when both intents
        // and taps run out.
        while (intent != null || todo.isNotEmpty()) {
            val name = intent?.component?.className
            if (name != null) {
                val type = Class.forName(name) as Class<Activity>
                screens += show(Robolectric.buildActivity(type, intent).setup().get(), screens.size + 1)
            } else if (intent != null) {
                println("Outside the app: ${intent.action} ${intent.data}")
                outside += intent
            } else {
                println("Tap ${todo[0]}")
                screens.last().findViewById<View>(app.resources.getIdentifier(todo.removeAt(0), "id", app.packageName))
                    .performClick()
                settle()
            }
            // nextStartedActivity also removes the intent from the queue, so each start is
            // followed only once.
            intent = shadowOf(app).nextStartedActivity
        }
        println("Open at the end: ${screens.last().javaClass.name}, finishing: ${screens.last().isFinishing}")
        return screens
    }

    /**
     * Each of up to 50 rounds advances the main looper clock by 100 ms and sleeps 30 ms, which
     * gives other threads up to 1.5 s. A queued activity start ends the wait early.
     */
    fun settle() = repeat(50) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (shadowOf(app).peekNextStartedActivity() != null) return
        Thread.sleep(30)
    }

    private fun show(activity: Activity, n: Int): Activity {
        settle()
        println("== Screen $n: ${activity.javaClass.name} ${activity.intent.extras ?: ""}")
        val root = activity.window.decorView
        printTexts(root)
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screen-$n.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return activity
    }

    private fun printTexts(view: View) {
        if (view is TextView && view.getGlobalVisibleRect(Rect()) && view.text.isNotEmpty()) println("   ${view.text}")
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}

@RunWith(RobolectricTestRunner::class)
class AppTest {
    private val app = RuntimeEnvironment.getApplication()
    private val start = StartApp()

    init {
        System.setProperty("api.host", "http://127.0.0.1:1")
    }

    private fun next() = start.follow(shadowOf(app).nextStartedActivity)[0]

    /**
     * Stores privacy as accepted before starting, so the run should pass the consent step.
     */
    private fun agreed(vararg taps: String) = SPUtils.put(app, SPKeys.getPrivacyKey(app), true).run { start.run(*taps).last() }

    private fun detailOf(view: View) = view.performClick().run { next().tvTitle.text.toString() }

    @Test
    fun privacyConsent() {
        // With nothing stored, the first screen is the consent screen: cancel must finish it,
        // agree must reach MainActivity, and a later start must hide the panel.
        assertTrue(start.run("btnCancel")[0].isFinishing)
        assertTrue(start.run("btnAgreed").last() is MainActivity)
        assertEquals(View.GONE, start.run()[0].clPrivacy.visibility)
    }

    @Test
    fun agreementLinks() {
        val content = start.run()[0].tvPrivacyContent
        val text = content.text as Spanned
        for ((label, page) in mapOf("用户协议" to "user_agreement.html", "隐私政策" to "privacy.html")) {
            // Both labels are four characters long, so this range spans the label. Its first
            // clickable span must open the matching asset page.
            text.getSpans(text.indexOf(label), text.indexOf(label) + 4, ClickableSpan::class.java)[0].onClick(content)
            assertEquals("file:///android_asset/$page", shadowOf(next().webView).lastLoadedUrl)
            assertTrue(app.assets.open(page).reader().readText().contains("<p>"))
        }
    }

    @Test
    fun greeting() = assertEquals("欢迎使用模板", start.run()[0].tvSlogan.text.toString())

    @Test
    fun configRoutesAndLandingPageLink() {
        val server = MockWebServer()
        // The responses are served in request order: agreed() reads the first, which routes to
        // H5Activity2, and the later run reads the second, which asks for an update.
        listOf("""{"isWap":1,"webType":0,"wapUrl":"file:///w","sUrl":"s"}""", """{"isUpdate":1,"updateUrl":"market://u"}""")
            .forEach { server.enqueue(MockResponse().setBody(it)) }
        System.setProperty("api.host", server.url("/").toString())
        val web = (agreed() as H5Activity2).webView
        val client = shadowOf(web).webViewClient
        assertEquals("file:///w", shadowOf(web).lastLoadedUrl)
        assertFalse(client.shouldOverrideUrlLoading(web, "x"))
        assertTrue(client.shouldOverrideUrlLoading(web, "s/next"))
        assertEquals("s/next", shadowOf(app).nextStartedActivity.dataString)
        // The update must keep the screen open and leave its market link as the only outside
        // intent.
        assertFalse(start.run()[0].isFinishing)
        assertEquals("market://u", start.outside.single().dataString)
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    fun homePage() {
        val home = agreed()
        val list = home.mRecyclerView
        // Under xxhdpi the density is 3, so 36 px is 12 dp. The first item starts 36 px in, and
        // the next starts 36 px after it.
        assertEquals(listOf(36, 36), listOf(list.getChildAt(0).left, list.getChildAt(1).left - list.getChildAt(0).right))
        (list.adapter as AnliAdapter).updateData(listOf())
        // The list is emptied first, so a final count of four can only come from the refresh,
        // which must still be running while the AssetManager lock is held.
        synchronized(home.assets) {
            home.mRefreshLayout.autoRefresh()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
            assertTrue(home.mRefreshLayout.isRefreshing)
        }
        start.settle()
        assertFalse(home.mRefreshLayout.isRefreshing)
        assertEquals(4, list.adapter!!.itemCount)
    }

    @Test
    fun caseDetail() {
        val home = agreed()
        assertEquals("案例二", detailOf(home.mRecyclerView.getChildAt(1)))
        assertEquals("案例三", detailOf(home.ivBanner))
    }

    /**
     * Each category id opens a list whose second row must lead to the expected detail title.
     */
    @Test
    fun categories() = mapOf("cl1" to "案例二", "cl2" to "QC二", "cl3" to "知识二").forEach { (entry, title) ->
        assertEquals(title, detailOf(agreed(entry).mRecyclerView.getChildAt(1)))
    }

    @Test
    fun skipRequestRoutes() {
        val routes = mutableListOf<String>()
        // A dynamic proxy records each SkipCallback call as its method name without the first six
        // characters, followed by its arguments, joined with spaces.
        val callback = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SkipCallback::class.java)) { _, method, args ->
            routes.add((listOf(method.name.drop(6)) + args.orEmpty()).joinToString(" "))
        } as SkipCallback
        // The last three payloads, an empty object, unparsable text and webType 0 without sUrl,
        // must each route to MainActivity.
        listOf("""{"isWap":1,"webType":1,"wapUrl":"w"}""", """{"isWap":1,"wapUrl":"w","sUrl":"s"}""",
            """{"isUpdate":1,"updateUrl":"u"}""", "{}", "bad", """{"isWap":1,"webType":0,"wapUrl":"w"}""")
            .forEach { SkipRequest.init(it, callback) }
        assertEquals(listOf("Browser w", "WebView w s", "ForceUpdateActivity u") + List(3) { "MainActivity" }, routes)
    }
}
