/*
 * Shows a toolbar screen with an up arrow that lists battery-saver guidance as expandable entries.
 * onCreate loads the entries through Utils.loadMobileSettings. For each entry it adds a heading
 * view and then its caption view, so each caption sits under the heading added just before it.
 */
package com.calvenex.android.ui.mobilesettings

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.calvenex.android.R
import com.calvenex.android.databinding.ActivityMobileSettingBinding
import com.calvenex.android.ui.faq.Utils

class MobileSettingActivity : AppCompatActivity() {
    lateinit var bindingMobileSetting : ActivityMobileSettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bindingMobileSetting = ActivityMobileSettingBinding.inflate(layoutInflater)
        setContentView(bindingMobileSetting.root)

        setSupportActionBar(bindingMobileSetting.include2.toolbar)
        bindingMobileSetting.include2.toolbar.setTitleTextAppearance(this@MobileSettingActivity, R.style.ExoBoldTextAppearance)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = getString(R.string.title_disable_battery_saver)

        // Every loaded entry needs a non-null heading and caption, since the !! below throw on
        // null.
        val model = Utils.loadMobileSettings(applicationContext)
        for (i in 0 until model.size) {
            bindingMobileSetting.expandableSettingsView.addView(MobileSettingHeadingView(this, model.get(i).heading!!))
            bindingMobileSetting.expandableSettingsView.addView(MobileSettingsInfoView(this, model.get(i).caption!!))
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation is routed through the dispatcher so any registered back callbacks run; the
        // super result is returned unchanged.
        onBackPressedDispatcher.onBackPressed()
        return super.onSupportNavigateUp()
    }
}
