/*
 * Screen that lists user guide entries as expandable sections. After the toolbar is set up,
 * onCreate walks Utils.userGuideList and adds each entry's heading view and then its info view to
 * expandablePlaceHolder, which groups them into a section. The companion's startActivity opens a
 * guide's video link outside this app, and the info views call it when tapped.
 */
package com.selvivan.calvenex.ui.userguide

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.selvivan.calvenex.R
import com.selvivan.calvenex.ui.faq.Utils
import kotlinx.android.synthetic.main.activity_user_guide.*

class UserGuideActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_guide)

        setSupportActionBar(toolbar)
        toolbar.setTitleTextAppearance(this, R.style.ExoBoldTextAppearance)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = getString(R.string.label_user_guide)

        for (guide in Utils.userGuideList(applicationContext)) {
            // The heading must be added before its info view, because the expandable placeholder
            // treats the views that follow a @Parent view as that parent's children. guide.title!!
            // throws if an entry has no title.
            expandablePlaceHolder?.addView(UserGuideHeadingView(this, guide.title!!))
            expandablePlaceHolder?.addView(UserGuideInfoView(this, guide))
        }

    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    companion object{
        fun startActivity(context: Context, video_url : String){
            // Prefer the YouTube app, fall back to any viewer for the URL
            try {
                val appIntent = Intent(Intent.ACTION_VIEW)
                appIntent.setPackage("com.google.android.youtube")
                appIntent.data = Uri.parse(video_url)
                context.startActivity(appIntent)

            } catch (ex: ActivityNotFoundException) {
                val webIntent = Intent(Intent.ACTION_VIEW)
                webIntent.data = Uri.parse(video_url)
                context.startActivity(webIntent)
            }
        }
    }
}
