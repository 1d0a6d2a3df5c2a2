/*
 * Shows a screen whose two rows each open an in-app web page titled from a string resource.
 * onCreate inflates and sets the layout, injects dependencies, sets up the toolbar with an up
 * arrow and makes the activity the click listener for both rows; onClick picks the page by which
 * row was tapped.
 */
package com.calvenex.android.ui.settings

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.calvenex.android.R
import com.calvenex.android.databinding.ActivityTermsAndPoliciesBinding
import com.calvenex.android.ui.BaseActivity
import com.calvenex.android.ui.userguide.WebViewActivity

class TermsAndPoliciesActivity : BaseActivity(), View.OnClickListener {

    @JvmField
    var bindingTermsAndPolicy: ActivityTermsAndPoliciesBinding? = null

    override fun getCoordinatorLayout(): ViewGroup {
        return findViewById(android.R.id.content)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindingTermsAndPolicy = ActivityTermsAndPoliciesBinding.inflate(layoutInflater)
        setContentView(bindingTermsAndPolicy!!.root)
        this.activityComponent.inject(this)
        setSupportActionBar(bindingTermsAndPolicy?.include2?.toolbar)
        bindingTermsAndPolicy?.include2?.toolbar?.setTitleTextAppearance(this, R.style.ExoBoldTextAppearance)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        bindingTermsAndPolicy?.include3?.layoutPrivacyPolicy?.setOnClickListener(this)
        bindingTermsAndPolicy?.include3?.layoutTermsAndConditions?.setOnClickListener(this)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation goes through the back dispatcher, so it acts like pressing back.
        onBackPressedDispatcher.onBackPressed()
        return super.onSupportNavigateUp()
    }

    /**
     * Left empty: Bluetooth turning on needs no action on this screen.
     */
    override fun onBluetoothEnabled() {

    }

    override fun onClick(v: View?) {
        // Both rows share this listener, so the tapped view is matched against each row; any other
        // view, or a null binding, starts nothing.
        if (v == bindingTermsAndPolicy?.include3?.layoutPrivacyPolicy) {
            WebViewActivity.startActivity(this, "https://b2c.app-vendor.example/privacy-policy.html",
                    getString(R.string.label_privacy_policy))
        } else if (v == bindingTermsAndPolicy?.include3?.layoutTermsAndConditions) {
            WebViewActivity.startActivity(this, "https://b2c.app-vendor.example/terms.html",
                    getString(R.string.label_terms_conditions))
        }
    }
}
