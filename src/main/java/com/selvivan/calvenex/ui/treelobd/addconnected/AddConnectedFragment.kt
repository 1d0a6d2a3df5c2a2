/*
 * Shows the screen for attaching an OBD device to one vehicle, identified by the registration
 * number passed as its only argument. The add action opens the QR scanning activity for that
 * number, and the buy action asks the hosting HomeScreenActivity to open a web page. After the
 * listeners are set, the vehicle is looked up in the repository. When its shareStatus is 2, an
 * overlay is shown, the add listener is removed and the add label is greyed.
 */
package com.selvivan.calvenex.ui.treelobd.addconnected

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.selvivan.calvenex.R
import com.selvivan.calvenex.data.repository.CalvenexRepository
import com.selvivan.calvenex.ui.BaseFragment
import com.selvivan.calvenex.ui.homeScreen.HomeScreenActivity
import com.selvivan.calvenex.ui.qrScan.QRCodeScanActivity

import javax.inject.Inject

class AddConnectedFragment : BaseFragment() {

    interface OnAddButtonClickListener {

    }

    private lateinit var vehicleRegNo: String

    @Inject
    lateinit var repository: CalvenexRepository

    var listener: OnAddButtonClickListener? = null


    companion object {
        const val ARG_VEHICLE_REG_NO = "vehicle_reg_no"

        fun newInstance(
            vehicleRegNo: String
        ): AddConnectedFragment {
            return AddConnectedFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_VEHICLE_REG_NO, vehicleRegNo)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        getFragmentComponent().inject(this)

        requireArguments().let {
            // getString returns null when the key is absent, and toString then yields the text
            // "null" instead of throwing, so vehicleRegNo is always initialised.
            vehicleRegNo = it.getString(ARG_VEHICLE_REG_NO).toString()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.layout_add_connected, container, false)
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onResume() {
        super.onResume()
        // The preference is read with false as its default, so a missing key counts as not yet
        // shown.
        if (!appPreferences.getPreferences("prefs_key_help_19", false)) {
            showHelpIfNotShown()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        requireView().findViewById<View>(R.id.actionAddConnected).setOnClickListener {
            val activity = requireActivity()
            QRCodeScanActivity.startActivityForAddOBD(activity, vehicleRegNo)
        }
        requireView().findViewById<View>(R.id.actionBuyConnected).setOnClickListener {
            (activity as HomeScreenActivity).openWebPage()
        }

        // The lookup comes after the click listeners are attached so that the block below can
        // remove the add listener again; a null vehicle leaves both actions active.
        val vehicle = repository.getVehicle(vehicleRegNo)

        if (vehicle != null && vehicle.shareStatus == 2) {
            requireView().findViewById<View>(R.id.actionAddConnectedOverlay).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.actionAddConnected).setOnClickListener(null)
            requireView().findViewById<TextView>(R.id.textViewAddConnected).setTextColor(ContextCompat.getColor(requireActivity(),R.color.grey))
        }
    }

    private fun showHelpIfNotShown() {
    }
}
