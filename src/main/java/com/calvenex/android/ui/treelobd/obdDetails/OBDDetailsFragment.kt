/*
 * Shows the latest OBD reading for one vehicle as text fields (engine load, throttle, fuel,
 * coolant) and two gauges (speed, RPM). onCreate injects the repository and reads the OBD id and
 * registration that newInstance put in the arguments. onViewCreated labels the gauges, starts a
 * background handler thread and, if online, calls getOBDData. That fetch runs on the io scheduler
 * and hands results to diplayOBDDetails, or errors to handleobdDetailsError, on the main thread.
 * Every binding access depends on the binding existing, which holds only from onCreateView until
 * onDestroyView.
 */
package com.calvenex.android.ui.treelobd.obdDetails

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.calvenex.android.data.repository.CalvenexRepository
import com.calvenex.android.data.repository.remote.model.ObdDataDetails
import com.calvenex.android.databinding.FragmentObdDetailsNewViewBinding
import com.calvenex.android.exception.NoNetworkException
import com.calvenex.android.ui.BaseFragment
import com.calvenex.android.ui.utility.Utility

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import timber.log.Timber

class OBDDetailsFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so each `!!` below only holds while the
     * view exists.
     */
    private var bindingOBDData: FragmentObdDetailsNewViewBinding? = null
    companion object {
        const val ARG_VEHICLE_REG_NO = "vehicle_reg_no"
        const val ARG_VEHICLE_OBD_ID = "vehicle_obd_id"
        /**
         * onCreate reads both values back under these same keys, so the fragment must be built
         * this way or given an equivalent bundle.
         */
        fun newInstance(vehicleRegNo: String, vehicleOBDId: String): OBDDetailsFragment {
            val fragment = OBDDetailsFragment()
            val args = Bundle()
            args.putString(ARG_VEHICLE_REG_NO, vehicleRegNo)
            args.putString(ARG_VEHICLE_OBD_ID, vehicleOBDId)
            fragment.arguments = args
            return fragment
        }

    }

    @Inject
    lateinit var repository: CalvenexRepository

    var vehicleObdId: String? = null
    var vehicleRegNo: String? = null

    /**
     * Started in onViewCreated and quit in onDestroyView; a Java thread cannot be started twice,
     * so on a later onViewCreated the start call throws and the catch there absorbs it.
     */
    var thread = HandlerThread("GaugeDemoThread")
    /**
     * Begins on the main looper so onDestroyView can clear its queue even if the background thread
     * never started.
     */
    var handler = Handler(Looper.getMainLooper())

    @SuppressLint("SetTextI18n")
    fun diplayOBDDetails(obdData: List<ObdDataDetails>) {
        // Only the first record is shown; an empty list leaves the views unchanged, with "Updated
        // on" still hidden.
        if(obdData.isNotEmpty()){
            bindingOBDData!!.textViewUpdatedOn.visibility = View.VISIBLE
            bindingOBDData!!.textViewUpdatedOn.text = "Updated on : ${Utility.convertUTCtoLocal(obdData[0].deviceDateTime!!)}"
            // An empty string shows a placeholder, e.g. "" gives "- %" while "42" gives "42 %";
            // the next three fields follow the same pattern with their own units.
            if (obdData[0].obdEngineLoad != "") {
                bindingOBDData!!.textViewEngineLoad.text =  "${obdData[0].obdEngineLoad} %"
            } else {
                bindingOBDData!!.textViewEngineLoad.text =  "- %"
            }
            if (obdData[0].obdThrottlePosition != "") {
                bindingOBDData!!.textViewThrotlePosition.text =  "${obdData[0].obdThrottlePosition!!} %"
            } else {
                bindingOBDData!!.textViewThrotlePosition.text =  "- %"
            }
            if (obdData[0].obdFuelTankLevel != "") {
                bindingOBDData!!.textViewFuelLevel.text = "${obdData[0].obdFuelTankLevel!!} L"
            } else {
                bindingOBDData!!.textViewFuelLevel.text = "- L"
            }
            if (obdData[0].obdEngineCoolTemp != "") {
                bindingOBDData!!.textViewCoolTemp.text =  "${obdData[0].obdEngineCoolTemp!!} °C"
            } else {
                bindingOBDData!!.textViewCoolTemp.text =  "- °C"
            }
            // Gauges move only for non-empty values, parsed with toFloat ("62.5" gives 62.5f);
            // text that is not a number throws NumberFormatException.
            if (obdData[0].obdVehicleSpeed != "") {
                bindingOBDData!!.gauge1.moveToValue(obdData[0].obdVehicleSpeed!!.toFloat())
            }
            if (obdData[0].obdEngineRPM != "") {
                bindingOBDData!!.gauge4.moveToValue(obdData[0].obdEngineRPM!!.toFloat())
            }
        }

    }

    fun getOBDData() {
        // vehicleObdId comes from the arguments read in onCreate and must be non-null here.
        val disposable = repository.getObdDetails(vehicleObdId!!, "OBD")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    if (response.success == true) {
                        // Only a response with success exactly true and non-null data reaches the
                        // screen; anything else is dropped without a message.
                        response.data?.let {
                            diplayOBDDetails(it)
                        }
                    }
                },
                { error ->
                    handleobdDetailsError(error)
                }
            )
        // Kept in disposeBag alongside the fragment's other subscriptions.
        disposeBag.add(disposable)
    }
    fun handleobdDetailsError(throwable: Throwable) {
        // A NoNetworkException shows the same error as the offline check in onViewCreated; any
        // other error is only logged.
        if (throwable is NoNetworkException) {
            showNoConnectivityError()
        } else {
            Timber.e(throwable)
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        bindingOBDData = FragmentObdDetailsNewViewBinding.inflate(inflater, container, false)
        return bindingOBDData!!.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindingOBDData!!.gauge1.setUpperText("Km/h")
        bindingOBDData!!.gauge4.setUpperText("x1000/min")
        try {
            thread.start()
            handler = Handler(thread.looper)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

        // Stays hidden until diplayOBDDetails receives a non-empty list.
        bindingOBDData!!.textViewUpdatedOn.visibility = View.GONE

        // Checking first avoids issuing a request when offline.
        if (isNetworkAvailable()) {
            getOBDData()
        } else {
            showNoConnectivityError()
        }

    }


    override fun onDestroyView() {
        super.onDestroyView()
        handler.removeCallbacksAndMessages(null)
        thread.quit()
        // Clears the interrupt flag of the calling thread, not of the handler thread.
        Thread.interrupted()
        bindingOBDData = null
    }

    // Detach and re-attach the fragment so its layout is rebuilt for the new orientation
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Both orientations run the same rebuild; any other orientation value leaves the fragment
        // as it is.
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                try {
                    val ft = requireActivity().supportFragmentManager.beginTransaction()
                    if (Build.VERSION.SDK_INT >= 26) {
                        ft.setReorderingAllowed(false)
                    }
                    // Detaching and reattaching the same instance destroys and recreates its view,
                    // so onDestroyView, onCreateView and onViewCreated run again and the data is
                    // fetched again.
                    ft.detach(this).attach(this).commit()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            Configuration.ORIENTATION_PORTRAIT -> {
                try {
                    val ft = requireActivity().supportFragmentManager.beginTransaction()
                    if (Build.VERSION.SDK_INT >= 26) {
                        ft.setReorderingAllowed(false)
                    }
                    ft.detach(this).attach(this).commit()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentComponent.inject(this)
        // Read here, before any view exists, so getOBDData can use the id once the view is
        // created.
        vehicleObdId = requireArguments().getString(ARG_VEHICLE_OBD_ID)
        vehicleRegNo = requireArguments().getString(ARG_VEHICLE_REG_NO)
    }
}
