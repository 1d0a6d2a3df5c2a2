/*
 * Shows one expense whose id, registration number and odometer arrive as intent extras, and lets
 * the user edit or delete it from the options menu. onCreate injects the presenter, attaches it,
 * reads the extras and requests the record. showExpenseInfo then fills the text views and records
 * serverID, which delete and edit pass on later. An RxBus subscription on key 4 reloads the record
 * whenever something is published there. A successful delete publishes on that same key before
 * finishing.
 */
package com.selvivan.ui.expense.viewexpenses

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup

import com.selvivan.data.database.model.ExpenseDetails
import com.selvivan.calvenex.eventbus.RxBus
import com.selvivan.calvenex.ui.BaseActivity
import com.selvivan.calvenex.ui.carCare.expense.viewexpenses.EditExpenseActivity
import com.selvivan.calvenex.ui.utility.DialogUtils
import com.selvivan.calvenex.ui.utility.Utility
import com.calvenex.android.R

import kotlinx.android.synthetic.main.activity_view_expenses.*

import javax.inject.Inject

class ViewExpensesActivity : BaseActivity(), ViewExpenseContract.View {
    @Inject
    lateinit var presenter: ViewExpenseContract.Presenter
    /**
     * Record id from the extras. It stays 0 when the activity starts without extras.
     */
    var id: Long = 0
    /**
     * Null until showExpenseInfo sets it from the loaded row, so a delete or edit before the load
     * finishes passes null.
     */
    var serverID: String? = null
    lateinit var vehicleRegNo: String
     var odometerValue: Long = 0
    public override fun onBluetoothEnabled() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_expenses)
        // Injection must come before setupPresenter and initlizeUI, because both use the lateinit
        // presenter.
        activityComponent.inject(this)
        setSupportActionBar(toolbar)
        toolbar.setTitleTextAppearance(this, R.style.ExoBoldTextAppearance)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setTitle(getString(R.string.label_expense_details))
        // The view is attached before initlizeUI requests data, so the loaded result has a view to
        // reach.
        setupPresenter()
        initlizeUI()
        observeChanges()
    }

    fun initlizeUI() {
        val extras = intent.extras
        if (extras != null) {
            id = extras.getLong("id")
            // toString turns a missing extra into the text "null" instead of leaving the lateinit
            // field unset.
            vehicleRegNo = extras.getString("vehicleRegNo").toString()
            odometerValue = extras.getLong("odometerValue")
            // Shows the odometer from the extras at once. showExpenseInfo later overwrites it with
            // the stored value.
            textOdometer.text = "$odometerValue Kms"
            presenter.getExpenseInfo(id)

        }
    }

    fun observeChanges(){
        RxBus.subscribe(
            4,
            this
        ) {
            // The event payload is ignored, so any publication on this key reloads the record with
            // the current id.
            presenter.getExpenseInfo(id)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.edit_delete_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            R.id.action_delete -> deleteDetails()
            R.id.action_edit -> callEditActivity()
        }
        // The result of super is returned, so each selection still gets the default handling after
        // the local action.
        return super.onOptionsItemSelected(item)
    }

    fun deleteDetails() {
        DialogUtils.showYesNoAlert(
            this,
            getString(R.string.label_delete), getString(R.string.msg_delete),
            object : DialogUtils.OnDialogYesNoActionListener {
                override fun onYesClick() {
                    presenter.deleteExpenseDetails(id,serverID)
                 }

                override fun onNoClick() {
                }
            }
        )
    }

    override fun deleteExpenseSucess() {
        val view = findViewById<ViewGroup>(android.R.id.content)
        showSnack(view, getString(R.string.msg_deleted_sucessfully))
        // Tells other subscribers on key 4 that this record was removed before the screen closes.
        RxBus.publish(4, "DeleteExpense")
        // Zero resources turn off the enter and exit animations for the closing transition.
        overridePendingTransition(0,0)
        finish()
    }

    override fun updateExpenseSucess() {
    }

    fun callEditActivity(){
        EditExpenseActivity.startActivity(this, vehicleRegNo,odometerValue,id, serverID)
    }

    override fun getCoordinatorLayout(): ViewGroup {
        return findViewById(android.R.id.content)
    }

    override fun onPause() {
        super.onPause()
        overridePendingTransition(0,0)
    }

    @SuppressLint("SetTextI18n")
    override fun showExpenseInfo(expenseDetails:ArrayList<ExpenseDetails>){
        // An empty result leaves every field as it was.
        if(expenseDetails.size !=0){
            serverID = expenseDetails[0].serverID
            textExpenseType.text = expenseDetails[0].expensesType
            // Tries the date-time parser first and falls back to the date-only parser when that
            // returns null.
            textExpenseDate.text = Utility.getParseDateHistoryFromDateTime(expenseDetails[0].expensesDate) ?: Utility.getParseDateHistory(expenseDetails[0].expensesDate)
            textOdometer.text = expenseDetails[0].odometerValue +" Kms"
            textAmountValue.text = expenseDetails[0].amountValue
            // Notes are replaced only when non-empty, so an empty note keeps whatever the view
            // already shows.
            if (expenseDetails[0].expensesNote.length !=0){
                textNotes.text = expenseDetails[0].expensesNote
            }
         }

    }

    override fun onVehicleRegNoList(vehicles: List<String>) {
        TODO("not implemented")
    }

    fun setupPresenter() {
        // Lifecycle attachment lets the presenter's ON_DESTROY handler run when this activity is
        // destroyed.
        presenter.attachLifecycle(lifecycle)
        presenter.attachView(this)
    }
}
