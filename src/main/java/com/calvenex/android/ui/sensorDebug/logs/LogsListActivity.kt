/*
 * Shows the log list screen: a toolbar with an up arrow, and a tabbed pager that holds a single
 * LogsListFragment page. onCreate inflates the binding and sets it as the content view before the
 * toolbar and pager are used. It then calls checkSettingsEnabled, and calls it again once the
 * location permission result comes back granted. A denied or empty result goes to
 * onRuntimePermissionDenied instead. The pager adapter keeps pages and titles in two lists that
 * share the same index.
 */
package com.calvenex.android.ui.sensorDebug.logs

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.calvenex.android.R
import com.calvenex.android.databinding.ActivityLogsListBinding
import com.calvenex.android.ui.BaseActivity
import com.calvenex.debug.sensorDebug.logs.LogsListFragment

class LogsListActivity : BaseActivity() {

    private lateinit var bindingLogs: ActivityLogsListBinding

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        bindingLogs = ActivityLogsListBinding.inflate(layoutInflater)
        setContentView(bindingLogs.root)

        setSupportActionBar(bindingLogs.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(R.string.activity_logs)

        // Only one page is added, so the tab strip shows a single "Calvenex Logs" tab.
        val adapter = ViewPagerAdapter(supportFragmentManager)
        adapter.addFragment(LogsListFragment.newInstance(1), "Calvenex Logs")
        bindingLogs.viewPager.adapter = adapter
        bindingLogs.viewPager.adapter = adapter

        // The tabs take their labels from the adapter's getPageTitle, so this comes after the
        // adapter is set.
        bindingLogs.tabs.setupWithViewPager(bindingLogs.viewPager)

        checkSettingsEnabled()
    }

    /**
     * The up arrow is handled as a back press, so it leaves the screen the same way the system
     * back action does.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return super.onSupportNavigateUp()
    }

    override fun getCoordinatorLayout(): ViewGroup = bindingLogs.mainContent

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String?>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == LOCATION_RUNTIME_PERMISSION_REQUEST) {
            // Android gives an empty result array when the request is interrupted, so emptiness
            // counts as a denial. Only the first result is checked.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                checkSettingsEnabled()
            } else {
                onRuntimePermissionDenied(LOCATION_RUNTIME_PERMISSION_REQUEST)
            }
        }
    }

    override fun onBluetoothEnabled() {

    }


    /**
     * Page i is mFragmentList[i] and its tab title is mFragmentTitleList[i].
     */
    inner class ViewPagerAdapter(manager: FragmentManager) : FragmentPagerAdapter(
        manager,
        BEHAVIOR_SET_USER_VISIBLE_HINT
    ) {
        private val mFragmentList = ArrayList<Fragment>()
        private val mFragmentTitleList = ArrayList<String>()

        override fun getItem(position: Int): Fragment {
            return mFragmentList[position]
        }

        override fun getCount(): Int {
            return mFragmentList.size
        }

        /**
         * Both lists grow together so their indexes stay matched. Nothing tells the pager about
         * the change, so pages added after the adapter is attached are not announced to it.
         */
        fun addFragment(fragment: Fragment, title: String) {
            mFragmentList.add(fragment)
            mFragmentTitleList.add(title)
        }

        override fun getPageTitle(position: Int): CharSequence {
            return mFragmentTitleList[position]
        }
    }

}
