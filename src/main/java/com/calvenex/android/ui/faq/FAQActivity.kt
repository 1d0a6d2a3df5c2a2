/*
 * Shows the FAQ screen: it sets a toolbar with an up arrow and a title, then fills an expandable
 * list with a heading row and an answer row for each entry from Utils.loadFAQs.
 */
package com.calvenex.android.ui.faq

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.calvenex.android.R
import com.calvenex.android.databinding.ActivityFaqBinding

class FAQActivity : AppCompatActivity() {

    private lateinit var bindingFAQ: ActivityFaqBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bindingFAQ = ActivityFaqBinding.inflate(layoutInflater)
        setContentView(bindingFAQ.root)

        setSupportActionBar(bindingFAQ.include2.toolbar)
        bindingFAQ.include2.toolbar.setTitleTextAppearance(
            this,
            R.style.ExoBoldTextAppearance
        )
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = getString(R.string.label_faq)

        // Each answer view is added right after its heading so the list groups it under that
        // heading; a null heading or caption throws here.
        for (data in Utils.loadFAQs(applicationContext)) {
            bindingFAQ.expandableView.addView(FAQHeadingView(this, data.heading!!))
            bindingFAQ.expandableView.addView(FAQInfoView(this, data.caption!!))
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return super.onSupportNavigateUp()
    }

}
