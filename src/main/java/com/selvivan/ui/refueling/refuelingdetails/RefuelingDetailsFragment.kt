/*
 * Hosts the refuel list for one vehicle. onCreate reads the registration number from the
 * activity's intent. onActivityCreated injects and attaches the presenter and gives the
 * RecyclerView an empty adapter. onResume asks the presenter for the list, which arrives through
 * showRefuelingDetais as a new adapter. The add button opens AddRefuelActivity, and tapping a row
 * opens ViewRefuelingActivity for that entry's id.
 */
package com.selvivan.ui.refueling.refuelingdetails

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.selvivan.data.database.model.RefuelDetails
import com.selvivan.calvenex.R
import com.selvivan.calvenex.ui.BaseFragment
import com.selvivan.calvenex.ui.carCare.refueling.addrefuel.AddRefuelActivity
import com.selvivan.calvenex.ui.carCare.refueling.viewrefueling.ViewRefuelingActivity

import javax.inject.Inject

class RefuelingDetailsFragment : BaseFragment(), View.OnClickListener,
    RefuelingDetailsContract.View, RefuelingDetailsAdapter.Listener {

    @Inject
    lateinit var presenter : RefuelingDetailsContract.Presenter
    var recyclerView: RecyclerView? = null
    lateinit var vehicleRegistrationNo: String
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Injection must come before setupPresenter, since reading the lateinit presenter earlier
        // throws.
        fragmentComponent.inject(this)
        setupPresenter()
        view!!.findViewById<FloatingActionButton>(R.id.fabAddRefuel).setOnClickListener(this)
        recyclerView = view?.findViewById(com.calvenex.android.R.id.recyclerView)
        recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        // An empty adapter lets the list lay out before any data arrives.
        recyclerView?.adapter = RefuelingDetailsAdapter(emptyList()
            ,this)

    }
    override fun onClick(p0: View?) {
        when (p0) {

            // Matches by identity against the button looked up again from the fragment's view, so
            // only that button opens the add screen.
            view!!.findViewById<FloatingActionButton>(R.id.fabAddRefuel) -> {
                startActivity(Intent(context, AddRefuelActivity::class.java))
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty string rather than leaving the lateinit field unset.
        vehicleRegistrationNo = requireActivity().intent.getStringExtra("vehicle_registration_no") ?: ""


    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(com.calvenex.android.R.layout.fragment_refuel, container, false)
    }

    override fun onItemClick(refuelDetails: RefuelDetails) {
        val intent = Intent(context, ViewRefuelingActivity::class.java)
        intent.putExtra("id", refuelDetails.id)
        // The no-animation flag and overridePendingTransition(0, 0) together suppress the opening
        // transition.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        startActivity(intent)
        activity!!.overridePendingTransition(0,0)
    }
    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the add or view screens requests the list again.
        presenter.getRefuelingDetails(vehicleRegistrationNo)
    }
    fun setupPresenter(){
        presenter.attachLifecycle(lifecycle)
        presenter.attachView(this)
    }

    override fun showError() {
        TODO("not implemented")
    }

    override fun showRefuelingDetais(refulingDetails: List<RefuelDetails>) {
        // A new adapter replaces the old one rather than updating its list.
        recyclerView?.adapter = RefuelingDetailsAdapter(refulingDetails ,this)
    }
}
