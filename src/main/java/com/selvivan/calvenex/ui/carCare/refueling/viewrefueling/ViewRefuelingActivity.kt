/*
 * Shows one stored refuel record read-only and lets the user edit or delete it. onCreate reads the
 * record id, vehicle registration and odometer from the launching intent and asks the presenter
 * for the record. The presenter answers through showRefuelingSucess, which fills the views and
 * caches serverID. The edit and delete menu actions pass that cached serverID along with the local
 * id, so they carry null until the first load has returned. Bus event 4 triggers a reload, and a
 * successful delete publishes event 4 and closes the screen.
 */
package com.selvivan.calvenex.ui.carCare.refueling.viewrefueling

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.selvivan.data.database.model.RefuelDetails
import com.selvivan.calvenex.R
import com.selvivan.calvenex.eventbus.RxBus
import com.selvivan.calvenex.ui.BaseActivity
import com.selvivan.calvenex.ui.utility.DialogUtils
import com.selvivan.calvenex.ui.utility.Utility
import com.selvivan.ui.refueling.viewrefueling.ViewRefuelingContract
import javax.inject.Inject

class ViewRefuelingActivity : BaseActivity(), ViewRefuelingContract.View {

    @Inject
    lateinit var presenter: ViewRefuelingContract.Presenter
    /**
     * Local database id of the refuel record, read from the intent extra "id"; it stays 0 when the
     * activity is started without extras.
     */
    var id: Long = 0
    var odometerValue: Long = 0
    lateinit var vehicleRegNo: String

    /**
     * Remote id copied from the loaded record; it is null until showRefuelingSucess runs with a
     * non-empty list.
     */
    var serverID: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_expenses)
        activityComponent.inject(this)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        findViewById<Toolbar>(R.id.toolbar).setTitleTextAppearance(this, R.style.ExoBoldTextAppearance)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = getString(R.string.label_refueling_details)
        initializeUI()
        setupPresenter()
        observeChanges();

    }

    fun observeChanges() {
        // Reload the refuel details whenever refuel event 4 is published on the bus
        RxBus.subscribe(
            4,
            this
        ) { consumer: Any? ->
            presenter.getRefuelingInfo(id)
        }
    }


    /**
     * The odometer extra is shown straight away, so the field is filled before the presenter
     * answers; showRefuelingSucess later overwrites it with the stored value. With no extras,
     * nothing is loaded and id stays 0.
     */
    fun initializeUI() {
        if (intent.extras != null) {
            id = intent.extras!!.getLong("id")
            vehicleRegNo = intent.extras!!.getString("vehicleRegNo").toString()
            odometerValue = intent.extras!!.getLong("odometerValue")
            findViewById<TextView>(R.id.textOdometer).text = odometerValue.toString() + " Kms"
            presenter.getRefuelingInfo(id)
        }
    }

    fun setupPresenter() {
        presenter.attachLifecycle(lifecycle)
        presenter.attachView(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.edit_delete_menu, menu)
        return true
    }

    /**
     * Whichever branch runs, the item is still passed to the superclass, so the result is always
     * what the base implementation returns.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
            R.id.action_edit -> {
                callEditActivity()
            }
            R.id.action_delete -> {
                deleteDetails()
            }
            else -> {;
            }
        }
        return super.onOptionsItemSelected(item)
    }

    fun callEditActivity() {
        EditRefuelingActivity.startActivity(this, vehicleRegNo, odometerValue, id, serverID)
    }

    /**
     * The presenter is asked to delete only after the user confirms with Yes; No closes the dialog
     * with no other effect.
     */
    fun deleteDetails() {

        DialogUtils.showYesNoAlert(
            this, getString(R.string.label_delete), getString(R.string.msg_delete),
            object : DialogUtils.OnDialogYesNoActionListener {
                override fun onYesClick() {
                    presenter.deleteRefuelingDetails(id, serverID)
                }

                override fun onNoClick() {
                }
            })

    }
    override fun onVehicleRegNoList(vehicles: List<String>) {
        TODO("not implemented")
    }

    /**
     * Only the first record is used, and an empty list leaves every view as it was. The date is
     * first parsed as a date-time; when that returns null, it is parsed again with the plain-date
     * parser. Notes are written only when non-empty, so the layout's own text stays otherwise.
     */
    override fun showRefuelingSucess(refuelDetails: List<RefuelDetails>) {
        if (refuelDetails.isNotEmpty()) {
            serverID = refuelDetails[0].serverID
            findViewById<TextView>(R.id.textExpenseType).text = refuelDetails[0].refuelType
            findViewById<TextView>(R.id.textAmountValue).text = refuelDetails[0].amountValue
            findViewById<TextView>(R.id.textOdometer).text = refuelDetails[0].odometerValue.toString() + " Kms"
            val parsedDate = Utility.getParseDateHistoryFromDateTime(refuelDetails[0].refuelDate)
            findViewById<TextView>(R.id.textExpenseDate).text =
                parsedDate ?: Utility.getParseDateHistory(refuelDetails[0].refuelDate)
            if (refuelDetails[0].refuelNote.isNotEmpty()) findViewById<TextView>(R.id.textNotes).text =
                refuelDetails[0].refuelNote
        }
    }

    override fun updateRerfuelingSucess() {
    }

    /**
     * Publishes event 4 so that subscribers can refresh, then closes this screen.
     */
    override fun deleteRerfuelingSucess() {
        showSnack(
            findViewById<View>(android.R.id.content) as ViewGroup,
            getString(R.string.msg_deleted_sucessfully),
            0
        )
        RxBus.publish(4, "DeleteRefuel")
        finish()
    }

    override fun getCoordinatorLayout(): ViewGroup {
        return findViewById<View>(android.R.id.content) as ViewGroup
    }

    /**
     * Passing 0 for both animations turns off the transition when this activity is paused.
     */
    override fun onPause() {
        super.onPause()
        overridePendingTransition(0, 0)
    }

    override fun onBluetoothEnabled() {
        TODO("not implemented")
    }
}
