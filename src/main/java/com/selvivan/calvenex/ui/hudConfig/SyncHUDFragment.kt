/*
 * Shows the HUD sync screen for one vehicle, with two buttons that each open
 * SendPairingInfoActivity. The registration number reaches the fragment only through its arguments
 * bundle, so instances must be built with newInstance. onCreate reads the number back before any
 * click can use it.
 */
package com.selvivan.calvenex.ui.hudConfig

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatButton

import com.selvivan.calvenex.R
import com.selvivan.calvenex.data.repository.CalvenexRepository
import com.selvivan.calvenex.ui.BaseFragment

import javax.inject.Inject

class SyncHUDFragment : BaseFragment() {

    companion object {
        private const val ARG_VEHICLE_REG_NO = "vehicle_reg_no"
        /**
         * Stores the registration number under ARG_VEHICLE_REG_NO, the same key that onCreate
         * reads.
         */
        fun newInstance(vehicleRegNo: String): SyncHUDFragment {
            val fragment = SyncHUDFragment()
            val bundle = Bundle()
            bundle.putString(ARG_VEHICLE_REG_NO, vehicleRegNo)
            fragment.arguments = bundle
            return fragment
        }
    }

    @Inject
    lateinit var repository: CalvenexRepository

    private lateinit var vehicleRegNo: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before anything touches the lateinit repository.
        getFragmentComponent().inject(this)
        // If the argument is absent, calling toString on the null value gives the text "null"
        // instead of throwing an error.
        vehicleRegNo = requireArguments().getString(ARG_VEHICLE_REG_NO).toString()
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_sync_hud, container, false)
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both buttons start the same activity for the same vehicle. They differ only in the third
        // argument, 0 here and 1 for the firmware button.
        requireView().findViewById<AppCompatButton>(R.id.sendPairingInformation).setOnClickListener {
            SendPairingInfoActivity.startActivity(
                requireActivity(),
                vehicleRegNo,
                0
            )
        }
        requireView().findViewById<AppCompatButton>(R.id.buttonUpdateFirmware).setOnClickListener {
            SendPairingInfoActivity.startActivity(
                requireActivity(),
                vehicleRegNo,
                1
            )
        }
    }
}
