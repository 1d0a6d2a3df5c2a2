/*
 * Fragment listing the refuel entries for the vehicle named by the host activity's
 * "vehicle_registration_no" extra. onCreate reads that number and onCreateView inflates the
 * binding. onActivityCreated then injects the presenter, attaches the lifecycle and this view,
 * wires the add button and gives the list an empty adapter. Each onResume asks the presenter for
 * entries, which arrive through showRefuelingDetais. The add button opens AddRefuelActivity, and
 * tapping an entry opens ViewRefuelingActivity with that entry's id.
 */
package com.calvenex.android.ui.carCare.refueling.refuelingdetails

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calvenex.android.R
import com.calvenex.android.data.database.model.RefuelDetails
import com.calvenex.android.databinding.FragmentRefuelBinding
import com.calvenex.android.ui.BaseFragment
import com.calvenex.android.ui.carCare.refueling.addrefuel.AddRefuelActivity
import com.calvenex.android.ui.carCare.refueling.viewrefueling.ViewRefuelingActivity

import javax.inject.Inject

class RefuelingDetailsFragment : BaseFragment(), View.OnClickListener, RefuelingDetailsContract.View, RefuelingDetailsAdapter.Listener {

    @Inject
    lateinit var presenter: RefuelingDetailsContract.Presenter

    /**
     * Non-null only between onCreateView and onDestroyView, so each use goes through ?.
     */
    private var bindingRefuelDetail: FragmentRefuelBinding? = null

    private lateinit var vehicleRegistrationNo: String

    var recyclerView: RecyclerView? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Injection must come before setupPresenter, since presenter is lateinit and would throw
        // if read first.
        fragmentComponent.inject(this)
        setupPresenter()
        bindingRefuelDetail?.fabAddRefuel?.setOnClickListener(this)

        recyclerView = view?.findViewById(R.id.recyclerView) as RecyclerView?
        recyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Starts with no rows until the presenter supplies a list.
        recyclerView?.adapter = RefuelingDetailsAdapter(emptyList(), this)
    }

    override fun onClick(v: View?) {

        // Matches the clicked view against the add button by equality, so clicks from any other
        // view are ignored.
        when (v) {
            bindingRefuelDetail?.fabAddRefuel -> {
                startActivity(Intent(context, AddRefuelActivity::class.java))
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // orEmpty turns a missing extra into an empty string. It runs before onResume, the first
        // place this lateinit is read.
        vehicleRegistrationNo = requireActivity().intent.getStringExtra("vehicle_registration_no").orEmpty()

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        bindingRefuelDetail = FragmentRefuelBinding.inflate(inflater, container, false)
        return bindingRefuelDetail?.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        bindingRefuelDetail = null
    }

    override fun onItemClick(refuelDetails: RefuelDetails) {
        val intent = Intent(context, ViewRefuelingActivity::class.java)
        // The entry is passed under the key "id". FLAG_ACTIVITY_NO_ANIMATION and
        // overridePendingTransition(0,0) together suppress the transition animation.
        intent.putExtra("id", refuelDetails.id)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        startActivity(intent)
        requireActivity().overridePendingTransition(0,0)

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the list is requested again after returning from
        // AddRefuelActivity.
        presenter.getRefuelingDetails(vehicleRegistrationNo)

    }

    fun setupPresenter() {
        presenter.attachLifecycle(lifecycle)
        presenter.attachView(this)
    }


    override fun showError() {
        TODO("not implemented")
    }

    override fun showRefuelingDetais(refulingDetails: List<RefuelDetails>) {
        // Swaps in a fresh adapter for each delivered list instead of updating the existing one.
        recyclerView?.adapter = RefuelingDetailsAdapter(refulingDetails, this)
    }


}
