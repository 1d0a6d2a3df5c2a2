/*
 * Shows the mobile settings screen as a list of expandable heading and caption pairs, under a
 * toolbar whose up arrow acts as back. The entries come from Utils.loadMobileSettings. Each entry
 * becomes a MobileSettingHeadingView parent followed by a MobileSettingsInfoView child.
 */
package com.selvivan.calvenex.ui.mobilesettings

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.selvivan.calvenex.R
import com.selvivan.calvenex.ui.faq.Utils
import com.mindorks.placeholderview.ExpandablePlaceHolderView

class MobileSettingActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mobile_setting)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        findViewById<Toolbar>(R.id.toolbar).setTitleTextAppearance(this, R.style.ExoBoldTextAppearance)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = getString(R.string.title_disable_battery_saver)

        // Each entry adds its heading before its caption, so every caption view lands right after
        // the heading it belongs to. A missing title or content throws here through the !!
        // operator.
        Utils.loadMobileSettings(applicationContext).forEach { data ->
            findViewById<ExpandablePlaceHolderView>(R.id.expandableSettingsView)
                ?.addView(MobileSettingHeadingView(this, data.heading!!))
            findViewById<ExpandablePlaceHolderView>(R.id.expandableSettingsView)
                ?.addView(MobileSettingsInfoView(this, data.caption!!))
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }
}
