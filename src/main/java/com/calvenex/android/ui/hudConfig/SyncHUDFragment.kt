/*
 * Shows a screen with two buttons, and each button opens SendPairingInfoActivity for one vehicle
 * registration number with a different mode flag. The number reaches the fragment only through the
 * arguments bundle that newInstance builds, and onCreate reads it back. The view binding is valid
 * only between onCreateView and onDestroyView.
 */
package com.calvenex.android.ui.hudConfig

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calvenex.android.data.repository.CalvenexRepository
import com.calvenex.android.databinding.FragmentSyncHudBinding
import com.calvenex.android.ui.BaseFragment
import javax.inject.Inject

class SyncHUDFragment : BaseFragment() {

    companion object {
        const val ARG_VEHICLE_REG_NO = "vehicle_reg_no"
        /**
         * Stores the registration number under ARG_VEHICLE_REG_NO in the arguments bundle, which
         * the framework keeps when it recreates the fragment.
         */
        fun newInstance(vehicleRegNo: String): SyncHUDFragment {
            val syncHUDFragment = SyncHUDFragment()
            val bundle = Bundle()
            bundle.putString(ARG_VEHICLE_REG_NO, vehicleRegNo)
            syncHUDFragment.arguments = bundle
            return syncHUDFragment
        }
    }

    /**
     * Holds a value only while the view exists. onDestroyView clears it so the fragment does not
     * keep the destroyed view hierarchy.
     */
    private var bindingSyncHUD: FragmentSyncHudBinding? = null

    @Inject
    lateinit var repository: CalvenexRepository

    private lateinit var vehicleRegNo: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentComponent.inject(this)
        // requireArguments throws if no bundle was set, so onCreate fails for any instance not
        // created through newInstance.
        vehicleRegNo = requireArguments().getString(ARG_VEHICLE_REG_NO).toString()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindingSyncHUD = FragmentSyncHudBinding.inflate(inflater, container, false)
        return bindingSyncHUD!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        bindingSyncHUD = null
    }

    override fun onDetach() {
        super.onDetach()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Last argument: 0 = full pairing, 1 = firmware update only
        bindingSyncHUD!!.syncHUD.sendPairingInformation.setOnClickListener {
            SendPairingInfoActivity.startActivity(requireActivity(), vehicleRegNo, 0)
        }
        bindingSyncHUD!!.syncHUD.buttonUpdateFirmware.setOnClickListener {
            SendPairingInfoActivity.startActivity(requireActivity(), vehicleRegNo, 1)
        }
    }
}
