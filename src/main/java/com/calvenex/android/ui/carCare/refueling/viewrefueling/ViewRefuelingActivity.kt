/*
 * Shows a single refuel record and lets the user edit or delete it. onCreate inflates the layout
 * and injects the presenter, then reads the record id, registration number and odometer from the
 * launching intent and asks the presenter to load the record. The presenter calls back
 * showRefuelingSucess to fill the detail card and remember the row's serverID. That serverID feeds
 * the edit screen and the confirmed delete. After a delete, deleteRerfuelingSucess publishes on
 * RxBus and closes the screen. An RxBus subscription reloads the record whenever a car-care
 * history event arrives.
 */
package com.calvenex.android.ui.carCare.refueling.viewrefueling

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import com.calvenex.android.R
import com.calvenex.android.data.database.model.RefuelDetails
import com.calvenex.android.databinding.ActivityViewExpensesBinding
import com.calvenex.android.eventbus.RxBus
import com.calvenex.android.ui.BaseActivity
import com.calvenex.android.ui.utility.DialogUtils
import com.calvenex.android.ui.utility.Utility
import javax.inject.Inject

class ViewRefuelingActivity : BaseActivity(), ViewRefuelingContract.View {
    private var id: Long = 0
    private var odometerValue: Long = 0
    private lateinit var vehicleRegNo: String
    @Inject
    lateinit var presenter: ViewRefuelingContract.Presenter
    private lateinit var bindingViewExepense: ActivityViewExpensesBinding
    private var serverID: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindingViewExepense = ActivityViewExpensesBinding.inflate(layoutInflater)
        setContentView(bindingViewExepense.root)
        // Injection must come before initializeUI, which calls the lateinit presenter; reversing
        // them throws UninitializedPropertyAccessException.
        activityComponent.inject(this)
        setSupportActionBar(bindingViewExepense.include2.toolbar)
        bindingViewExepense.include2!!.toolbar!!.setTitleTextAppearance(
            this,
            R.style.ExoBoldTextAppearance
        )
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = getString(R.string.label_refueling_details)
        initializeUI()
        setupPresenter()
        observeChanges()
    }

    private fun initializeUI() {
        val bundle = intent.extras
        // Without extras nothing is loaded, id stays 0 and vehicleRegNo stays uninitialised.
        if (bundle != null) {
            id = bundle.getLong("id")
            // The string template turns a missing "vehicleRegNo" extra into the literal text
            // "null" instead of a null reference.
            vehicleRegNo = "${bundle.getString("vehicleRegNo")}"
            odometerValue = bundle.getLong("odometerValue")
            // The intent value is shown at once, for example 12000 becomes "12000 Kms", and is
            // replaced by the stored value once the load returns.
            bindingViewExepense.include3!!.textOdometer!!.text = "$odometerValue Kms"
            presenter.getRefuelingInfo(id)
        }
    }

    // Reload the details whenever a refuel event (type 4) is published
    private fun observeChanges() {
        // The callback ignores the payload, so any event on this subject triggers a reload,
        // including the "DeleteRefuel" event this screen publishes itself.
        RxBus.subscribe(RxBus.SUBJECT_CAR_CARE_HISTORY_EVENTS, this) {
            presenter.getRefuelingInfo(id)
        }
    }

    private fun setupPresenter() {
        // Attaching the lifecycle lets the presenter's ON_DESTROY handler clear its subscriptions
        // and drop its view reference.
        presenter.attachLifecycle(lifecycle)
        presenter.attachView(this)
    }

    override fun getCoordinatorLayout(): ViewGroup = findViewById(android.R.id.content)

    override fun onBluetoothEnabled() {
        TODO("not implemented")
    }

    override fun onVehicleRegNoList(vehicles: List<String>) {
        TODO("not implemented")
    }

    override fun showRefuelingSucess(refuelDetails: List<RefuelDetails>) {
        // Only the first row is used; an empty list leaves every field as it was, so the odometer
        // text from the intent stays.
        if (refuelDetails.isNotEmpty()) {
            // Kept for the edit and delete actions; it stays null until a non-empty load arrives.
            serverID = refuelDetails[0].serverID
            bindingViewExepense.include3!!.textExpenseType!!.text = refuelDetails[0].refuelType
            bindingViewExepense.include3!!.textAmountValue!!.text = refuelDetails[0].amountValue
            bindingViewExepense.include3!!.textOdometer!!.text =
                refuelDetails[0].odometerValue + " Kms"
            // The date-time format is tried first, and the date-only parser is used only when that
            // returns null.
            var dateStr: String? =
                Utility.getParseDateHistoryFromDateTime(refuelDetails[0].refuelDate)
            if (dateStr == null)
                dateStr = Utility.getParseDateHistory(refuelDetails[0].refuelDate)
            bindingViewExepense.include3!!.textExpenseDate!!.text = dateStr
            // An empty note leaves whatever text the notes view already holds.
            if (refuelDetails[0].refuelNote.isNotEmpty()) {
                bindingViewExepense.include3!!.textNotes!!.text = refuelDetails[0].refuelNote
            }
        }
    }

    override fun deleteRerfuelingSucess() {
        showSnack(
            getCoordinatorLayout(),
            getString(R.string.msg_deleted_sucessfully),
            0,
        )
        // Publishing before finish lets other subscribers on the history subject refresh their
        // data.
        RxBus.publish(RxBus.SUBJECT_CAR_CARE_HISTORY_EVENTS, "DeleteRefuel")
        finish()
    }

    override fun updateRerfuelingSucess() {

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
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
                finish() // close this activity and return to the previous one (if there is any)
            }
        }
        // Items handled above still fall through to the superclass result.
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Passing 0 for both animations turns off the transition when this activity pauses.
        overridePendingTransition(0, 0)
    }

    private fun callEditActivity() {
        EditRefuelingActivity.startActivity(this, vehicleRegNo, odometerValue, id, serverID)
    }

    private fun deleteDetails() {
        DialogUtils.showYesNoAlert(this,
            getString(R.string.label_delete),
            getString(R.string.msg_delete),
            object : DialogUtils.OnDialogYesNoActionListener {
                override fun onYesClick() {
                    // Deletion runs only on a yes answer; a no answer closes the dialog without
                    // further action.
                    presenter.deleteRefuelingDetails(id, serverID)
                }

                override fun onNoClick() {
                }
            })
    }
}
