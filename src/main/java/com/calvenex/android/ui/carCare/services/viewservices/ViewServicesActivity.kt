/*
 * Shows one stored service record whose local id arrives in the launching intent, with edit and
 * delete actions in the toolbar menu. onCreate injects the presenter, attaches this view to it,
 * reads the extras and asks the presenter for the record. The presenter answers through
 * showServicesInfo, which fills the included detail layout. Deletion goes through a yes/no dialog,
 * the presenter's delete call and then deleteServiceSuccess, which broadcasts on the car-care
 * history subject and closes the screen, while any event on that subject makes the screen reload
 * the record by id.
 */
package com.calvenex.android.ui.carCare.services.viewservices

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.calvenex.android.R
import com.calvenex.android.data.database.model.ServicesDetails
import com.calvenex.android.databinding.ActivityViewExpensesBinding
import com.calvenex.android.eventbus.RxBus
import com.calvenex.android.ui.BaseActivity
import com.calvenex.android.ui.utility.DialogUtils
import com.calvenex.android.ui.utility.Utility
import javax.inject.Inject

class ViewServicesActivity : BaseActivity(), ViewServicesContract.View {
    @Inject
    lateinit var presenter: ViewServicesContract.Presenter

    /**
     * Local record id from the "id" extra; it stays 0 when the intent carries no extras, and it is
     * reused for reload, edit and delete.
     */
    var id: Long = 0
    var odometerValue: Long = 0
    lateinit var vehicleRegNo: String
    /**
     * Server-side id copied from the first loaded record; it is null until showServicesInfo has
     * run, and it is passed as-is to delete and edit.
     */
    var serverID: String? = null

    lateinit var bindingViewServices: ActivityViewExpensesBinding

    override fun onBluetoothEnabled() {
        TODO("not implemented")
    }

    override fun onVehicleRegNoList(vehicles: MutableList<String>) {
        TODO("not implemented")
    }

    override fun getCoordinatorLayout(): ViewGroup {
        return findViewById<View>(android.R.id.content) as ViewGroup
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindingViewServices = ActivityViewExpensesBinding.inflate(layoutInflater)
        setContentView(bindingViewServices.rootView)
        // Injection must happen before setupPresenter, since presenter is a lateinit field that is
        // filled here.
        activityComponent.inject(this)

        setSupportActionBar(bindingViewServices.include2.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = getString(R.string.label_servicing)

        // The presenter is attached first because initlizeUI already asks it for data.
        setupPresenter()
        initlizeUI()
        observeChanges()
    }

    fun initlizeUI() {
        val extras = intent.extras
        if (extras != null) {
            id = extras.getLong("id")
            // Joining with an empty string turns a missing extra into the text "null" instead of a
            // null value.
            vehicleRegNo = "" + extras.getString("vehicleRegNo")
            odometerValue = extras.getLong("odometerValue")

            // Provisional odometer text from the extra, for example 1200 gives "1200 Kms";
            // showServicesInfo replaces it with the stored value in km once the record loads.
            bindingViewServices.include3.textOdometer.text = "" + odometerValue + " Kms"
            presenter.getServicesInfo(id)
        }
    }

    fun setupPresenter() {
        presenter.attachView(this)
        presenter.attachLifecycle(lifecycle)
    }

    override fun updateServicesSuccess() {

    }

    override fun showServicesInfo(servicesDetails: java.util.ArrayList<ServicesDetails>) {
        // An empty result leaves every field as it was set before, and only the first record of a
        // longer list is shown.
        if (servicesDetails.size != 0) {
            serverID = servicesDetails[0].serverID
            bindingViewServices.include3.textExpenseDate.text =
                Utility.getParseDate(servicesDetails[0].serviceDate)
            bindingViewServices.include3.textExpenseType.text =
                servicesDetails[0].serviceType
            bindingViewServices.include3.textAmountValue.text =
                "Rs. " +
                        servicesDetails[0].amountValue
            bindingViewServices.include3.textOdometer.text =  servicesDetails[0].odometerValue + " km"

            // An empty stored note leaves the notes text unchanged.
            if (servicesDetails[0].serviceNote.length != 0) {
                bindingViewServices.include3.textNotes.text = servicesDetails[0].serviceNote
            }
        }
    }

    override fun onPause() {
        super.onPause()
        overridePendingTransition(0, 0)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.edit_delete_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_edit -> {
                callEditActivity()
            }

            R.id.action_delete -> {
                deleteDetails()
            }

            android.R.id.home -> {
                finish()
            }
        }

        // Edit, delete and home are handled above and are still passed on to the base
        // implementation.
        return super.onOptionsItemSelected(item)
    }

    fun deleteDetails() {
        val title = getString(R.string.label_delete)
        val message = getString(R.string.msg_delete)
        DialogUtils.showYesNoAlert(
            this, title, message,
            object : DialogUtils.OnDialogYesNoActionListener {
                override fun onYesClick() {
                    // OK button pressed
                    presenter.deleteServicesDetails(id, serverID)
                }

                override fun onNoClick() {
                    // Cancel button pressed - do nothing
                }
            })
    }

    override fun deleteServiceSuccess() {
        showSnack(
            findViewById<View>(android.R.id.content) as ViewGroup,
            getString(R.string.msg_deleted_sucessfully),
            0
        )

        // observeChanges subscribes this screen to the same subject, so other listeners on the
        // history subject get the chance to refresh.
        RxBus.publish(RxBus.SUBJECT_CAR_CARE_HISTORY_EVENTS, "DeleteService")
        overridePendingTransition(0, 0);
        finish()
    }

    fun callEditActivity() {
        EditServicesActivity.startActivity(
            this, vehicleRegNo,
            odometerValue, id, serverID
        )
    }

    fun observeChanges() {
        // Subscribes with this activity as the owner. The event payload is ignored, and the record
        // is fetched again with the current id.
        RxBus.subscribe(
            RxBus.SUBJECT_CAR_CARE_HISTORY_EVENTS,
            this
        ) { o -> presenter.getServicesInfo(id) }
    }
}
