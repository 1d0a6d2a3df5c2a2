/*
 * Shows the service history of one vehicle and opens the add and view screens. onCreate reads the
 * registration number from the hosting activity's intent, and onCreateView inflates the binding.
 * onActivityCreated injects the presenter, attaches it to the lifecycle and the view, wires the
 * add button and sets up the list with an empty adapter. Every onResume asks the presenter for
 * that vehicle's records, and showServices answers by installing a new adapter. A row tap passes
 * that record's fields as extras to ViewServicesActivity.
 */
package com.calvenex.android.ui.carCare.services.servicesdetails

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calvenex.android.R
import com.calvenex.android.data.database.model.ServicesDetails
import com.calvenex.android.databinding.FragmentServicesBinding
import com.calvenex.android.ui.BaseFragment
import com.calvenex.android.ui.carCare.services.addservices.AddServicesActivity
import com.calvenex.android.ui.carCare.services.viewservices.ViewServicesActivity

import javax.inject.Inject

class ServicesDetailsFragment : BaseFragment(), ServicesDetailsContract.View,
    View.OnClickListener, ServicesDetailsAdapter.Listener {

    private var bindingServices : FragmentServicesBinding? = null
    private var recyclerView: RecyclerView? = null

    @Inject
    lateinit var presenter: ServicesDetailsContract.Presenter

    private lateinit var vehicleRegNo: String

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Injection has to come before setupPresenter. The lateinit presenter throws
        // UninitializedPropertyAccessException if it is read before it is assigned.
        fragmentComponent.inject(this)
        setupPresenter()

        // The binding is non-null here because onCreateView has already run and onDestroyView has
        // not.
        bindingServices!!.fabServicing.setOnClickListener(this)

        // view is the binding root that onCreateView returned, so the lookup searches the inflated
        // layout.
        recyclerView = view?.findViewById(R.id.recyclerView)
        recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView?.adapter = ServicesDetailsAdapter(listOf(), this)
    }

    fun setupPresenter() {
        presenter.attachLifecycle(lifecycle)
        presenter.attachView(this)
    }

    override fun onClick(v: View?) {
        if(v == bindingServices!!.fabServicing) {
            startActivity(Intent(context, AddServicesActivity::class.java))
        }
    }

    override fun showError() {
        TODO("not implemented")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the extra is missing, calling toString on the null value gives the text "null", so
        // vehicleRegNo is always initialised before onResume reads it.
        vehicleRegNo = requireActivity().intent.getStringExtra("vehicle_registration_no").toString()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        bindingServices = FragmentServicesBinding.inflate(inflater, container, false)
        return bindingServices!!.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the fragment from holding the destroyed view hierarchy. Any
        // later bindingServices!! access before the next onCreateView would throw.
        bindingServices = null
    }

    override fun showServices(servicesDetails: List<ServicesDetails>) {
        recyclerView?.adapter = ServicesDetailsAdapter(servicesDetails, this)
    }

    override fun onItemClick(servicesDetails: ServicesDetails) {
        val intent = Intent(context, ViewServicesActivity::class.java)
        intent.putExtra("id", servicesDetails.id)
        intent.putExtra("vehicleRegNo", servicesDetails.vehicleRegNo)
        intent.putExtra("serviceDate", servicesDetails.serviceDate)
        // odometerValue must be integer text: "12500" becomes 12500L, while text such as "12,500"
        // throws NumberFormatException.
        intent.putExtra("odometerValue", servicesDetails.odometerValue.toLong())
        intent.putExtra("serviceType", servicesDetails.serviceType)
        intent.putExtra("amountValue", servicesDetails.amountValue)
        intent.putExtra("serviceNote", servicesDetails.serviceNote)
        startActivity(intent)
    }

    /**
     * Loading in onResume reloads the list every time the fragment comes back into view, for
     * example after returning from AddServicesActivity.
     */
    override fun onResume() {
        super.onResume()
        presenter.getServicesDetails(vehicleRegNo)
    }
}
