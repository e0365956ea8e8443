/*
 * Hosts three screens, Player, NewsFragment and ContactsFragment, in one container and switches
 * between them from a bottom navigation bar. Each fragment is added once and then only hidden or
 * shown, so it keeps its state while another is on screen. active names the visible one: a switch
 * hides active, shows the choice and then updates active, so the field must stay in step with the
 * transactions. onCreate also locks portrait mode and colors the bar's items.
 */
package br.com.veldanex.mundotv.Controller.NavigationBar

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.support.design.widget.BottomNavigationView
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem

import br.com.veldanex.mundotv.Controller.Configuration.Configuration
import br.com.veldanex.mundotv.Controller.Contacts.ContactsFragment
import br.com.veldanex.mundotv.Controller.News.NewsFragment
import br.com.veldanex.mundotv.Controller.Player.Player
import br.com.veldanex.mundotv.R

class MainActivity : AppCompatActivity() {

    /**
     * These are var so onCreate can put in the instances the FragmentManager restored after
     * recreation.
     */
    private var player: Fragment = Player()
    private var news: Fragment = NewsFragment()
    private var contacts: Fragment = ContactsFragment()
    private val fm: FragmentManager = supportFragmentManager
    var active: Fragment = player

    /**
     * Returning true marks the tapped item as selected. Any other id returns false and leaves the
     * fragments as they were.
     */
    private val mOnNavigationItemSelectedListener = object : BottomNavigationView.OnNavigationItemSelectedListener {
        override fun onNavigationItemSelected(item: MenuItem): Boolean {
            when (item.itemId) {
                R.id.player -> {
                    fm.beginTransaction().hide(active).show(player).commit()
                    active = player
                    return true
                }
                R.id.news -> {
                    fm.beginTransaction().hide(active).show(news).commit()
                    active = news
                    return true
                }
                R.id.contacts -> {
                    fm.beginTransaction().hide(active).show(contacts).commit()
                    active = contacts
                    return true
                }
            }
            return false
        }
    }

    private fun openFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.container, fragment)
        transaction.addToBackStack(null)
        transaction.commit()
    }

    @SuppressLint("Range")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        //Portrait mode
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // Initialize bottom navigation
        val navView: BottomNavigationView = findViewById(R.id.bottomNavigation)
        navView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener)

        // Player starts visible, and news and contacts are added hidden, so active matches what is
        // on screen. A recreated activity takes back its restored fragments by tag instead.
        if (savedInstanceState == null) {
            // The restore branch looks up these tags, so they must stay the same in both places.
            fm.beginTransaction().add(R.id.container, player, "1").commit()
            fm.beginTransaction().add(R.id.container, news, "2").hide(news).commit()
            fm.beginTransaction().add(R.id.container, contacts, "3").hide(contacts).commit()
        } else {
            player = fm.findFragmentByTag("1")!!
            news = fm.findFragmentByTag("2")!!
            contacts = fm.findFragmentByTag("3")!!
            // Throws NoSuchElementException if all three are hidden. Otherwise it takes the first
            // visible fragment as active.
            active = listOf(player, news, contacts).first { !it.isHidden }
        }

        //Set navigation bar colors
        val states = arrayOf(
            intArrayOf(-android.R.attr.state_selected),
            intArrayOf(android.R.attr.state_selected))


        // Colors pair with states by index. Unselected items turn light gray and selected ones
        // take primaryColor.
        val colors = intArrayOf(
            Color.LTGRAY,
            Color.parseColor(Configuration.primaryColor)

        )
        val itemColors = ColorStateList(states, colors)
        findViewById<BottomNavigationView>(R.id.bottomNavigation).itemTextColor = itemColors
        findViewById<BottomNavigationView>(R.id.bottomNavigation).itemIconTintList = itemColors


    }

    //Backpress
    override fun onBackPressed() {
        // Back closes the activity and ends the process instead of going back to an earlier tab.
        finish()
        System.exit(0)
    }

}
