/*
 * Builds the user-guide screen as expandable sections. For each entry from Utils.userGuideList, it
 * appends a heading view and then an info view to one placeholder, so sections follow list order.
 * The companion startActivity opens a video address. It tries the YouTube app first and falls back
 * to any app that can view the address. The toolbar's up arrow goes back through the back
 * dispatcher.
 */
package com.calvenex.android.ui.userguide

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.calvenex.android.R
import com.calvenex.android.databinding.ActivityUserGuideBinding
import com.calvenex.android.ui.faq.Utils

class UserGuideActivity : AppCompatActivity() {
    lateinit var bindingUserGuide: ActivityUserGuideBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindingUserGuide = ActivityUserGuideBinding.inflate(layoutInflater)
        setContentView(bindingUserGuide.root)
        // The included toolbar becomes the action bar, so supportActionBar is set for the two !!
        // calls below.
        setSupportActionBar(bindingUserGuide.include2.toolbar)
        bindingUserGuide.include2.toolbar.setTitleTextAppearance(this, R.style.ExoBoldTextAppearance)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = getString(R.string.label_user_guide)
        // Each heading is added just before its info view so the info row sits under its own
        // heading; a null title throws here.
        for (data in Utils.userGuideList(applicationContext)) {
            bindingUserGuide.include3.expandablePlaceHolder.addView(
                UserGuideHeadingView(
                    this@UserGuideActivity,
                    data.title!!
                )
            )
            bindingUserGuide.include3.expandablePlaceHolder.addView(
                UserGuideInfoView(
                    this@UserGuideActivity,
                    data
                )
            )
        }

    }

    companion object {
        fun startActivity(context: Context, video_url: String) {
            try {
                val watchUserGuide = Intent(Intent.ACTION_VIEW)
                // Tying the intent to the YouTube package makes startActivity throw
                // ActivityNotFoundException when that app is absent, and the catch uses this as
                // its fallback.
                watchUserGuide.setPackage("com.google.android.youtube")
                watchUserGuide.data =
                    Uri.parse(video_url)
                context.startActivity(watchUserGuide)
            } catch (ex: ActivityNotFoundException) {
                /* No app has intent to handle it, Open through a web browser */
                val watchUserGuide =
                    Intent(Intent.ACTION_VIEW)
                // With no package set, the system picks any app that can view the address; if none
                // can, this call throws to the caller.
                watchUserGuide.data =
                    Uri.parse(video_url)
                context.startActivity(watchUserGuide)
            }
        }
    }

    /**
     * The back handling finishes this screen when no callback intercepts it.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return super.onSupportNavigateUp()
    }
}
