/*
 * Shows the latest OBD reading for one vehicle, whose OBD id and registration number are read from
 * the arguments in onCreate. onViewCreated labels two gauges, starts a background HandlerThread,
 * and then either fetches details from the repository or shows the offline error. The fetch runs
 * on the io scheduler and is delivered on the main thread, and its subscription is added to
 * getDisposeBag(). On success, the first list element fills four text fields and moves the speed
 * and RPM gauges. Failures go to handleobdDetailsError. A switch to landscape or portrait detaches
 * and reattaches the fragment, which rebuilds the view and fetches again.
 */
package com.selvivan.calvenex.ui.treelobd.obdDetails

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
import android.widget.TextView

import com.selvivan.calvenex.R
import com.selvivan.calvenex.data.repository.CalvenexRepository
import com.selvivan.calvenex.data.repository.remote.model.ObdDataDetails
import com.selvivan.calvenex.exception.NoNetworkException
import com.selvivan.calvenex.ui.BaseFragment
import com.selvivan.calvenex.ui.treelobd.gauge.Gauge
import com.selvivan.calvenex.ui.treelobd.gauge.SpeedGuage
import com.selvivan.calvenex.ui.utility.Utility

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import timber.log.Timber

class OBDDetailsFragment : BaseFragment() {
    companion object {
        const val ARG_VEHICLE_REG_NO = "vehicle_reg_no"
        const val ARG_VEHICLE_OBD_ID = "vehicle_obd_id"


        /**
         * Puts both ids into the arguments bundle, which onCreate reads back. getOBDData asserts
         * that the OBD id is non-null, so creating the fragment without this factory makes that
         * fetch throw.
         */
        fun newInstance(
            vehicleRegNo: String,
            vehicleOBDId:String
        ): OBDDetailsFragment {
            val fragment =
                OBDDetailsFragment()
            val args = Bundle()
            args.putString(
                ARG_VEHICLE_REG_NO,
                vehicleRegNo
            )
            args.putString(
                ARG_VEHICLE_OBD_ID,
                vehicleOBDId
            )
            fragment.arguments = args
            return fragment
        }
    }

    @Inject
    lateinit var repository: CalvenexRepository

    private var vehicleObdId: String? = null
    private var vehicleRegNo: String? = null


    /**
     * Started and given a handler in onViewCreated, and quit in onDestroyView.
     */
    var thread = HandlerThread("GaugeDemoThread")
    /**
     * Starts on the main looper and is replaced by a handler on the thread's looper once the
     * thread has started.
     */
    var handler = Handler(Looper.getMainLooper())
    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(
            R.layout.fragment_obd_details_new_view,
            null
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        handler.removeCallbacksAndMessages(null)
        thread.quit()
        Thread.interrupted()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )

        requireView().findViewById<SpeedGuage>(R.id.gauge1)
            .setUpperText("Km/h")
        requireView().findViewById<Gauge>(R.id.gauge4)
            .setUpperText("x1000/min")

        // A Thread can be started only once, and a second start throws; this catch prints that
        // error and leaves handler unchanged.
        try {
            thread.start()
            handler = Handler(thread.looper)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Stays hidden until diplayOBDDetails receives a non-empty list.
        requireView().findViewById<TextView>(R.id.textViewUpdatedOn).visibility = View.GONE
        if (isNetworkAvailable()) {
            getOBDData()
        } else {
            showNoConnectivityError()

        }

    }

    @SuppressLint("SetTextI18n")
    fun diplayOBDDetails(obdData: List<ObdDataDetails>) {
        // Only element 0 is read. An empty list leaves every field and gauge as it was and keeps
        // the timestamp hidden.
        if (obdData.isNotEmpty()) {
            requireView().findViewById<TextView>(R.id.textViewUpdatedOn).visibility = View.VISIBLE
            // deviceDateTime is asserted non-null and passed through Utility.convertUTCtoLocal
            // before it is shown.
            requireView().findViewById<TextView>(R.id.textViewUpdatedOn).text = "Updated on : ${Utility.convertUTCtoLocal(
                obdData[0].deviceDateTime!!)}"

            // An empty reading shows a dash with the unit. For example, "42" becomes "42 %" and ""
            // becomes "- %". The next three fields follow the same pattern with their own units.
            if (!obdData.get(0).obdEngineLoad.equals(""))
            requireView().findViewById<TextView>(R.id.textViewEngineLoad).text =
                obdData.get(0).obdEngineLoad + " %"
            else
                requireView().findViewById<TextView>(R.id.textViewEngineLoad).text =
                   "- %"

            if (!obdData.get(0).obdThrottlePosition.equals(""))
            requireView().findViewById<TextView>(R.id.textViewThrotlePosition).text =
                obdData.get(0).obdThrottlePosition!! + " %"
            else
                requireView().findViewById<TextView>(R.id.textViewThrotlePosition).text =
                    "- %"

            if (!obdData.get(0).obdFuelTankLevel.equals(""))
            requireView().findViewById<TextView>(R.id.textViewFuelLevel).text =
                obdData.get(0).obdFuelTankLevel!! + " L"
            else
                requireView().findViewById<TextView>(R.id.textViewFuelLevel).text =
                    "- L"

            if (!obdData.get(0).obdEngineCoolTemp.equals(""))
            requireView().findViewById<TextView>(R.id.textViewCoolTemp).text =
                obdData.get(0).obdEngineCoolTemp!! + " \u00b0C"
            else
                requireView().findViewById<TextView>(R.id.textViewCoolTemp).text =
                    "- \u00b0C"


            // The speed string is parsed as a float, so a non-numeric value throws
            // NumberFormatException. An empty value skips the call and leaves the gauge where it
            // was.
            if (!obdData.get(0).obdVehicleSpeed.equals(""))
                requireView().findViewById<SpeedGuage>(R.id.gauge1).moveToValue(obdData.get(0).obdVehicleSpeed!!.toFloat())



            if (!obdData.get(0).obdEngineRPM.equals(""))
                requireView().findViewById<Gauge>(R.id.gauge4).moveToValue(obdData.get(0).obdEngineRPM!!.toFloat())
        }

    }

    fun getOBDData() {

        // Whether this is disposed with the fragment depends on getDisposeBag in BaseFragment.
        getDisposeBag().add(
            repository.getObdDetails(
                vehicleObdId!!, "OBD"
            )
                .subscribeOn(
                    Schedulers.io()
                )
                .observeOn(
                    AndroidSchedulers.mainThread()
                )
                .subscribe(
                    { response ->
                        if (response.success == true) {
                            // Only a success flag that is exactly true is shown; false or null is
                            // ignored without any error UI. Null data is ignored in the same way.
                            response.data?.let {
                                diplayOBDDetails(it)
                            }

                        }
                    },
                    { throwable ->
                        handleobdDetailsError(
                            throwable
                        )
                    }
                )
        )
    }

    fun handleobdDetailsError(throwable: Throwable) {
        // This gives a network failure during the fetch the same error as being offline when the
        // view is created. Any other error is only logged.
        if (throwable is NoNetworkException) {
            showNoConnectivityError()
        } else {
            Timber.e(
                throwable
            )
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Detaching and reattaching destroys and recreates the view, so onDestroyView,
        // onCreateView and onViewCreated run again, and with them the fetch.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE || newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            try {

                val fragTransaction = requireFragmentManager().beginTransaction()
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Keeps the detach and attach executing as two separate steps in order, so
                    // they are not merged away.
                    fragTransaction.setReorderingAllowed(false) // if you're on Oreo
                }
                fragTransaction.detach(this).attach(this).commit()


            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen here, before onViewCreated calls getOBDData, because the
        // repository is lateinit and would throw if read first.
        getFragmentComponent().inject(this)

            vehicleObdId = requireArguments().getString(ARG_VEHICLE_OBD_ID)
            vehicleRegNo = requireArguments().getString(ARG_VEHICLE_REG_NO)


    }

}
