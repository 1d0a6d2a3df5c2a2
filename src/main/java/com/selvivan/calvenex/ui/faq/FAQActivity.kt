/*
 * Shows the FAQ screen as an expandable list. It sets up the toolbar with an up arrow and a title,
 * then loads the FAQ entries and adds, for each entry, a heading view followed by an info view
 * that holds its caption.
 */
package com.selvivan.calvenex.ui.faq

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.selvivan.calvenex.R
import com.mindorks.placeholderview.ExpandablePlaceHolderView

class FAQActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_faq)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        findViewById<Toolbar>(R.id.toolbar).setTitleTextAppearance(this@FAQActivity, R.style.ExoBoldTextAppearance)

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = getString(R.string.label_faq)

        val dataList = Utils.loadFAQs(applicationContext)
        for (faqData in dataList) {
            // Each info view is added right after its heading so the pair stays together in list
            // order; a null heading or caption throws here.
            findViewById<ExpandablePlaceHolderView>(R.id.expandableView)
                .addView(FAQHeadingView(this, faqData.heading!!))
            findViewById<ExpandablePlaceHolderView>(R.id.expandableView)
                .addView(FAQInfoView(this, faqData.caption!!))
        }
    }

    /**
     * Sends the toolbar's up arrow through the same handling as the back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }
}
