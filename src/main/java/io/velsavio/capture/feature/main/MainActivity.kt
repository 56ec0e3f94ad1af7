package io.velsavio.capture.feature.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.annotation.StringRes
import android.support.design.widget.AppBarLayout
import android.support.design.widget.BottomNavigationView
import android.support.v4.app.Fragment
import android.support.v7.widget.Toolbar
import com.velsavio.yogcapture.R
import io.velsavio.capture.feature.base.FeatureActivity
import io.velsavio.capture.feature.camera.capture.CameraCaptureActivity
import io.velsavio.capture.feature.main.feed.FeedFragment
import io.velsavio.capture.feature.main.inbox.InboxFragment
import io.velsavio.capture.feature.main.project.UserProjectListJoinProjectFragment
import io.velsavio.capture.feature.main.upload.UserUploadFragment
import io.velsavio.capture.feature.quickshot.QuickShotActivity
import io.velsavio.capture.feature.setting.SettingActivity

/**
 * Hosts the four tabs (feed, inbox, projects, uploads) under one toolbar, with a bottom
 * navigation to switch between them, and quick shot and settings entries in the toolbar menu.
 */
class MainActivity : FeatureActivity<MainPresenter>(), MainView {

    private lateinit var appBar: AppBarLayout
    private lateinit var toolbar: Toolbar
    private lateinit var navigation: BottomNavigationView

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        appBar = findViewById(R.id.velsavio_main_appbar)!!
        toolbar = findViewById(R.id.velsavio_main_toolbar)!!
        navigation = findViewById(R.id.velsavio_main_navigation)!!

        toolbar.inflateMenu(R.menu.main)
        toolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.velsavio_action_settings) {
                SettingActivity.start(this)
                true
            } else if (item.itemId == R.id.velsavio_action_quick_shot) {
                startActivityForResult(Intent(this, QuickShotActivity::class.java), QUICK_SHOT_REQUEST)
                true
            } else {
                false
            }
        }

        navigation.setOnNavigationItemSelectedListener { item ->
            showTab(item.itemId)
            true
        }

        if (savedInstanceState == null) {
            navigation.selectedItemId = tabFor(intent.getSerializableExtra(EXTRA_SCREEN) as MainScreen?)
        } else {
            // The fragment manager brings the shown tab back by itself; only the app bar, which
            // belongs to this activity, is set up for it again.
            val current = supportFragmentManager.findFragmentById(R.id.velsavio_main_content)
            if (current is ToolbarFragment) {
                setupAppBar(current)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The picked shot opens the camera; a cancelled pick opens nothing.
        if (requestCode == QUICK_SHOT_REQUEST && resultCode == Activity.RESULT_OK && data != null) {
            CameraCaptureActivity.start(this, data.getStringExtra("io.velsavio.extra.shot_item_id"),
                    data.getIntExtra("io.velsavio.extra.shot_item_position", 0))
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        // Only an intent that names a screen switches the tab; a plain restart (e.g. back from
        // authentication) keeps the tab the user was on.
        val screen = intent.getSerializableExtra(EXTRA_SCREEN) as MainScreen?
        if (screen != null) {
            navigation.selectedItemId = tabFor(screen)
        }
    }

    private fun tabFor(screen: MainScreen?): Int = when (screen) {
        MainScreen.CLIPS -> R.id.velsavio_main_tab_uploads
        MainScreen.INBOX -> R.id.velsavio_main_tab_inbox
        else -> R.id.velsavio_main_tab_projects
    }

    private fun showTab(itemId: Int) {
        val fragment: Fragment = when (itemId) {
            R.id.velsavio_main_tab_feed -> FeedFragment()
            R.id.velsavio_main_tab_inbox -> InboxFragment()
            R.id.velsavio_main_tab_uploads -> UserUploadFragment()
            else -> UserProjectListJoinProjectFragment()
        }
        // The app bar is set up before the fragment is added, so a tab that puts its own views
        // into it (the feed's project filter) has them before its presenter starts.
        setupAppBar(fragment as ToolbarFragment)
        supportFragmentManager.beginTransaction()
                .replace(R.id.velsavio_main_content, fragment)
                .commit()
    }

    private fun setupAppBar(fragment: ToolbarFragment) {
        // Views an earlier tab added below the toolbar go away with that tab.
        if (appBar.childCount > 1) {
            appBar.removeViews(1, appBar.childCount - 1)
        }
        toolbar.setTitle(fragment.getTitleRes())

        val params = toolbar.layoutParams as AppBarLayout.LayoutParams
        params.scrollFlags = if (fragment.shouldScroll(appBar)) {
            AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
        } else {
            0
        }
        toolbar.layoutParams = params
        appBar.setExpanded(true, false)
    }

    /**
     * A tab shown by MainActivity. Its title goes into the toolbar; shouldScroll may add the tab's
     * own views to the app bar and tells whether the toolbar scrolls away with the tab's content.
     */
    interface ToolbarFragment {
        @StringRes
        fun getTitleRes(): Int

        fun shouldScroll(appBarLayout: AppBarLayout): Boolean
    }

    companion object {
        private const val EXTRA_SCREEN = "io.velsavio.extra.mainScreen"
        private const val QUICK_SHOT_REQUEST = 1020

        fun newIntent(context: Context, screen: MainScreen): Intent {
            return Intent(context, MainActivity::class.java).putExtra(EXTRA_SCREEN, screen)
        }

        /**
         * Goes back to the main screen: screens opened above a running MainActivity are closed
         * and it shows the dashboard again.
         */
        fun start(context: Context) {
            context.startActivity(newIntent(context, MainScreen.DASHBOARD).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        }
    }
}
