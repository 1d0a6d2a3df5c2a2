/*
 * A base fragment that, on creation, sets up a config-persist delegate with the host activity and
 * derives a fragment-scoped injection component from the delegate's component. On destruction it
 * tears the delegate down, clears Rx subscriptions, unregisters from RxBus and dismisses any
 * tap-target prompt. The other helpers send messages to the host's snackbar or a toast, check
 * connectivity, set the toolbar title and read night mode. The snackbar and title helpers cast the
 * activity to HomeScreenActivity, so the fragment must be hosted there.
 */
package com.calvenex.android.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.calvenex.android.R
import com.calvenex.android.data.preferences.AppPreferences
import com.calvenex.android.eventbus.RxBus
import com.calvenex.android.extensions.isConnected
import com.calvenex.android.injection.FragmentComponent
import com.calvenex.android.injection.module.FragmentModule
import com.calvenex.android.ui.customviews.TapTargetPromptHelper
import com.calvenex.android.ui.homeScreen.HomeScreenActivity
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import android.net.ConnectivityManager

/**
 * Base fragment class to be used for all fragments. Implements lifecycle handling for custom components & injects fragment component to all screens
 */
open class BaseFragment: Fragment() {

    lateinit var fragmentComponent: FragmentComponent

    val configPersistDelegate = ConfigPersistantDelegate()

    @Inject
    lateinit var appPreferences: AppPreferences

    /**
     * onDestroy clears this bag rather than disposing it, so the same bag can still accept new
     * subscriptions afterwards.
     */
    var disposeBag: CompositeDisposable = CompositeDisposable()

    @Inject
    lateinit var tapTargetPromptHelper: TapTargetPromptHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        // The fragment must be attached, because a null activity throws here. The delegate is set
        // up before its component is used.
        configPersistDelegate.onCreate(requireActivity(), savedInstanceState)
        // The component is built before super.onCreate, so it already exists for anything that
        // super.onCreate triggers.
        fragmentComponent = configPersistDelegate.component.plus(FragmentModule(this))
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        configPersistDelegate.onDestroy()

        disposeBag.clear()

        RxBus.unregister(this) //Important to clean up Rx Bus subscriptions

        // If injection never ran, reading the lateinit helper throws; the catch swallows that and
        // any dismissal error, so teardown still finishes.
        try {
            tapTargetPromptHelper.tapTargetDismiss()
        }catch (e : Exception){

        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        configPersistDelegate.onSaveInstanceState(outState)
    }

    /**
     * A detached fragment or any other host activity type makes this cast throw.
     */
    fun showSnackBarMsg(string: String?) {
        (activity as HomeScreenActivity).showErrorMsg(string)
    }

    fun showError(message: String) {
        showSnackBarMsg(message)
    }

    fun showToastLong(message: String?) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
    }

    fun showNoConnectivityError() {
        showSnackBarMsg(getString(R.string.no_connectivity))
    }

    fun isNetworkAvailable(): Boolean {

        // Any failure, including requireActivity on a detached fragment, is reported as no
        // network.
        return try {
            val connectivityManager = requireActivity().applicationContext.getSystemService("connectivity") as ConnectivityManager
            isConnected(connectivityManager)

        } catch (e: Exception) {
            false
        }
    }

    /**
     * Finds the toolbar title view on the host activity by id, so the host must be a
     * HomeScreenActivity whose layout contains that view.
     */
    fun setTitle(title: String, isClickable: Boolean? = null, listener: View.OnClickListener? = null) {
         (activity as HomeScreenActivity).findViewById<TextView>(R.id.toolbarTitle).text = title
    }

    fun isNightMode(): Boolean {
       // uiMode packs several fields into one value, and the mask keeps only the night bits, so
       // night-yes combined with any UI type still equals UI_MODE_NIGHT_YES.
       return (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }
}
