/*
 * Robolectric tests that launch the app as the launcher would and drive MainActivity through its
 * bottom bar. They check which tagged screen is visible, the label colors, the stream, sharing,
 * the news site and what contact taps open. The private helpers hold the shared steps: launch
 * builds the activity, select switches tabs and flushes the main looper, and visible reports the
 * shown tags. Started intents are read from the Robolectric shadow's queue.
 */
package br.com.veldanex.mundotv

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.support.design.widget.BottomNavigationView
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import android.widget.VideoView
import java.security.Permission
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

import br.com.veldanex.mundotv.Adapter.ContactsAdapter
import br.com.veldanex.mundotv.Aplication.CustomAplication
import br.com.veldanex.mundotv.Controller.Configuration.Configuration
import br.com.veldanex.mundotv.Controller.NavigationBar.MainActivity
import br.com.veldanex.mundotv.Controller.Player.Player
import br.com.veldanex.mundotv.Model.Contact

@RunWith(RobolectricTestRunner::class)
class AppTest {

    /** Starts the manifest's launcher activity, as the launcher does. */
    private fun launch(): ActivityController<Activity> {
        // Fails unless the manifest names CustomAplication as the application class.
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is CustomAplication)
        // The launcher intent comes from the manifest, so the test follows whatever activity it
        // declares rather than naming MainActivity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(launch.component!!.className) as Class<Activity>
        // setup() runs create, start and resume and makes the activity visible, so the fragments
        // are in place on return.
        return Robolectric.buildActivity(type, launch).setup()
    }

    private fun start() = launch().get() as MainActivity

    private fun MainActivity.select(item: Int) {
        findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = item
        // Idling the main looper runs the pending fragment transaction, so the checks that follow
        // see the switched screen.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The tags of the visible screens: 1 player, 2 news, 3 contacts. */
    private fun MainActivity.visible() =
        listOf("1", "2", "3").filter { supportFragmentManager.findFragmentByTag(it)!!.isVisible }

    /**
     * Finds the bottom bar label by its text and returns its current color; the first match is
     * taken.
     */
    private fun MainActivity.labelColor(title: Int): Int {
        val found = ArrayList<View>()
        findViewById<View>(R.id.bottomNavigation).findViewsWithText(found, getString(title), View.FIND_VIEWS_WITH_TEXT)
        return (found[0] as TextView).currentTextColor
    }

    /**
     * Uses the decoded scheme-specific part, so a target like "Rua A" matches with its space
     * rather than an encoded %20.
     */
    private fun Intent.target() = data!!.scheme + ":" + data!!.schemeSpecificPart

    @Test fun startShowsPlayerWithSelectedItemInPrimaryColor() {
        val activity = start()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("1") is Player)
        assertEquals(listOf("1"), activity.visible())
        // The selected item takes the configured primary color while unselected ones show light
        // gray.
        assertEquals(Color.parseColor(Configuration.primaryColor), activity.labelColor(R.string.player))
        assertEquals(Color.LTGRAY, activity.labelColor(R.string.news))
    }

    @Test fun bottomBarShowsOneScreenAtATime() {
        val controller = launch()
        val activity = controller.get() as MainActivity
        // Ending on the player checks that switching back also hides the other two screens.
        for ((item, tag) in listOf(R.id.news to "2", R.id.contacts to "3", R.id.player to "1")) {
            activity.select(item)
            assertEquals(listOf(tag), activity.visible())
        }
        // Recreated with saved state, it keeps its three screens and goes on switching them
        activity.select(R.id.news)
        // recreate() saves and restores state; a count of three means the restored screens were
        // reused rather than added again, and news stays shown.
        val again = controller.recreate().get() as MainActivity
        assertEquals(3, again.supportFragmentManager.fragments.size)
        assertEquals(listOf("2"), again.visible())
        again.select(R.id.contacts)
        assertEquals(listOf("3"), again.visible())
    }

    @Test fun backFinishesAndExits() {
        val activity = start()
        // Turns System.exit into a SecurityException carrying the status, while every other
        // permission check passes.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) = throw SecurityException("exit $status")
        })
        try {
            activity.onBackPressed()
            fail("no exit")
        } catch (e: SecurityException) {
            assertEquals("exit 0", e.message)
        } finally {
            // Cleared in finally so later tests run without the exit trap.
            System.setSecurityManager(null)
        }
        // Finishing was requested before exit was called.
        assertTrue(activity.isFinishing)
    }

    @Test fun playerPlaysStream() {
        val video = start().findViewById<VideoView>(R.id.videoView)
        assertEquals(Configuration.urlStream, shadowOf(video).videoURIString)
        assertTrue(video.isPlaying)
    }

    @Test fun shareSendsShareText() {
        val activity = start()
        activity.findViewById<View>(R.id.share).performClick()
        // nextStartedActivity takes the next intent from the shadow's queue, so each read sees a
        // newly started one.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("text/plain", sent.type)
        assertEquals(Configuration.shareText, sent.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test fun newsShowsSite() {
        val activity = start()
        activity.select(R.id.news)
        assertEquals(listOf("2"), activity.visible())
        assertEquals(Configuration.site, shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    private fun contactsGrid(activity: MainActivity): RecyclerView {
        activity.select(R.id.contacts)
        return activity.findViewById(R.id.recyclerView)
    }

    @Test fun contactsListsNonEmptyValuesThreeToARow() {
        val grid = contactsGrid(start())
        val cells = (0 until grid.childCount).map { grid.getChildAt(it) as TextView }
        assertEquals(listOf("Instagram", "Facebook", "Whatsapp", "YouTube"), cells.map { it.text.toString() })
        assertEquals(3, (grid.layoutManager as GridLayoutManager).spanCount)
        // With four cells and a span of three, cells 0 to 2 share the first row and cell 3 wraps
        // to a second.
        assertEquals(cells[0].top, cells[2].top)
        assertTrue(cells[3].top > cells[0].top)
    }

    @Test fun tapOpensContactByLabel() {
        val activity = start()
        val grid = contactsGrid(activity)
        // The order follows the labels above; WhatsApp opens through the send API with the
        // configured number appended.
        val expected = listOf(Configuration.instagram, Configuration.facebook,
            "https://api.whatsapp.com/send?phone=" + Configuration.whatsapp, Configuration.youtube)
        for (i in expected.indices) {
            // Each click's intent is read before the next click.
            grid.getChildAt(i).performClick()
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals(expected[i], intent.target())
        }
        // Labels whose values the given Configuration leaves empty
        val adapter = grid.adapter as ContactsAdapter
        for ((contact, action, target) in listOf(
            Triple(Contact("E-mail", "a@b.example"), Intent.ACTION_SENDTO, "mailto:a@b.example"),
            Triple(Contact("Telefone", "5511"), Intent.ACTION_VIEW, "tel:5511"),
            Triple(Contact("Endereço", "Rua A"), Intent.ACTION_VIEW, "https://www.google.com/maps/search/Rua A"))) {
            // Invoking the adapter's callback directly covers contacts the grid does not show.
            adapter.mOnclick!!(contact)
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(action, intent.action)
            assertEquals(target, intent.target())
        }
    }
}
