/*
 * Hosts the service-list screen for one vehicle. It reads the registration number from the host
 * activity's intent, wires up the injected presenter, the list and the add button once the
 * activity exists, and asks the presenter for that vehicle's records each time it resumes. Records
 * arrive through showServices as a fresh adapter. Tapping a row opens a detail screen with the
 * record's fields as extras, and the floating button opens the add screen.
 */
package com.selvivan.ui.services.servicesdetails

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.selvivan.data.database.model.ServicesDetails
import com.selvivan.calvenex.R
import com.selvivan.calvenex.ui.BaseFragment
import com.selvivan.ui.services.addservices.AddServicesActivity
import com.selvivan.ui.services.viewservices.ViewServicesActivity

import javax.inject.Inject

class ServicesDetailsFragment : BaseFragment(), ServicesDetailsContract.View, View.OnClickListener,ServicesDetailsAdapter.Listener{

    @Inject
    lateinit var presenter: ServicesDetailsContract.Presenter
    private var recyclerView: RecyclerView? = null
    /**
     * Set in onCreate, which runs before onResume reads it.
     */
    private lateinit var vehicleRegNo: String

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Injection must come before setupPresenter, because the lateinit presenter throws if it
        // is read before it is assigned.
        fragmentComponent.inject(this)
        setupPresenter()

        // The view exists here because onCreateView has already run, and requireView would throw
        // otherwise.
        requireView().findViewById<FloatingActionButton>(R.id.fab_servicing).also {
            it.setOnClickListener(this)
        }
        recyclerView = view?.findViewById(com.calvenex.android.R.id.recyclerView)
        recyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Starts with an empty list so the RecyclerView has an adapter before any records arrive.
        recyclerView?.adapter = ServicesDetailsAdapter(emptyList(),this)
    }

    override fun onClick(view: View?) {
        // Compares against the button found again by id, so only clicks from that button open the
        // add screen.
        if(view == requireView().findViewById<FloatingActionButton>(R.id.fab_servicing)){
            val intent = Intent(context, AddServicesActivity::class.java)
            startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the extra is missing, getStringExtra returns null and toString turns it into the text
        // "null", which is then used as the registration number.
        vehicleRegNo = requireActivity().intent.getStringExtra("vehicle_registration_no").toString()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(com.calvenex.android.R.layout.fragment_services, container, false)
    }

    override fun onItemClick(servicesDetails: ServicesDetails) {
        // Each field goes in under its own key, so the receiving activity must read exactly these
        // key names.
        Intent(context,ViewServicesActivity::class.java).apply {
            putExtra("id",servicesDetails.id)
            putExtra("vehicleRegNo",servicesDetails.vehicleRegNo)
            putExtra("serviceDate",servicesDetails.serviceDate)
            putExtra("odometerValue",servicesDetails.odometerValue)
            putExtra("serviceType",servicesDetails.serviceType)
            putExtra("amountValue",servicesDetails.amountValue)
            putExtra("serviceNote",servicesDetails.serviceNote)
            startActivity(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume lets records added on the add screen appear when the user
        // comes back here.
        presenter.getServicesDetails(vehicleRegNo)
    }

    fun setupPresenter() {
        presenter.attachLifecycle(lifecycle)
        presenter.attachView(this)
    }

    override fun showError() {
        TODO("not implemented")
    }

    override fun showServices(servicesDetails: List<ServicesDetails>) {
        // Replaces the whole adapter instead of changing the old one's list, so no change
        // notification is needed.
        recyclerView?.adapter = ServicesDetailsAdapter(servicesDetails,this)

    }
}
