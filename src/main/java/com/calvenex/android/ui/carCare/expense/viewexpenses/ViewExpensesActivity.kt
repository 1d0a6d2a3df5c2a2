/*
 * Shows one expense record, loaded by the id passed in the launching intent's extras, and lets the
 * user edit or delete it. onCreate injects the presenter and attaches it to this view before
 * initlizeUI asks it for the record. The presenter answers through showExpenseInfo, which fills
 * the fields and keeps the serverID that edit and delete pass on later. A bus subscription reloads
 * the record on car-care history events. A confirmed delete publishes on that same subject and
 * then closes the screen.
 */
package com.calvenex.android.ui.carCare.expense.viewexpenses

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import com.calvenex.android.R
import com.calvenex.android.data.database.model.ExpenseDetails
import com.calvenex.android.databinding.ActivityViewExpensesBinding
import com.calvenex.android.eventbus.RxBus
import com.calvenex.android.ui.BaseActivity
import com.calvenex.android.ui.utility.DialogUtils
import com.calvenex.android.ui.utility.Utility
import javax.inject.Inject

class ViewExpensesActivity : BaseActivity(), ViewExpenseContract.View {

  lateinit var vehicleRegNo: String
  lateinit var bindingviewExpenses: ActivityViewExpensesBinding

  /**
   * Defaults to 0, which is also what getLong returns when the "id" extra is missing.
   */
  var id: Long = 0
  /**
   * Stays null until showExpenseInfo has run, so an edit or delete before the first load passes
   * null.
   */
  var serverID : String? = null
  var odometerValue : Long = 0

  @Inject
  lateinit var presenter: ViewExpenseContract.Presenter

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    bindingviewExpenses = ActivityViewExpensesBinding.inflate(layoutInflater)
    setContentView(bindingviewExpenses.rootView)
    // Must run before setupPresenter, because the lateinit presenter is only assigned here and
    // reading it earlier throws.
    activityComponent.inject(this)
    setSupportActionBar(bindingviewExpenses.include2.toolbar)
    bindingviewExpenses.include2.toolbar.setTitleTextAppearance(this,R.style.ExoBoldTextAppearance)
    supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    supportActionBar!!.setTitle(getString(R.string.label_expense_details))
    // Comes before initlizeUI so the view is already attached when getExpenseInfo is requested and
    // its result arrives.
    setupPresenter()
    initlizeUI()
    observeChanges()
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    val inflater = menuInflater
    inflater.inflate(R.menu.edit_delete_menu, menu)
    return true
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      android.R.id.home -> finish()
      R.id.action_edit -> {
        //goto edit Expense details
        callEditActivity()
      }
      R.id.action_delete -> {
        //goto delete expense details
        deleteDetails()
      }
    }

    return super.onOptionsItemSelected(item)
  }

  override fun onPause() {
    super.onPause()
    // Passing 0, 0 turns off the transition animation when the screen is paused.
    overridePendingTransition(0, 0)
  }

  fun initlizeUI() {
    // Without extras no load is requested and the fields keep their layout defaults.
    if (intent.extras != null) {
      id = intent.extras!!.getLong("id")
      // If the key is absent, getString returns null and toString turns it into the text "null".
      vehicleRegNo = intent.extras!!.getString("vehicleRegNo").toString()
      odometerValue = intent.extras!!.getLong("odometerValue")
      bindingviewExpenses.include3.textOdometer.text = "$odometerValue Kms"
      presenter.getExpenseInfo(id)
    }
  }

  fun observeChanges(){
    // reload the details whenever an expense change is published on the bus
    RxBus.subscribe(RxBus.SUBJECT_CAR_CARE_HISTORY_EVENTS,this,{presenter.getExpenseInfo(id)})
  }

  fun callEditActivity() {
    EditExpenseActivity.startActivity(this, vehicleRegNo, odometerValue, id,serverID)
  }

  @SuppressLint("SetTextI18n")
  override fun showExpenseInfo(expenseDetails: ArrayList<ExpenseDetails>) {
    // Only the first element is used, and an empty list leaves every field as it was.
    if (expenseDetails.size != 0) {
      serverID = expenseDetails[0].serverID
      bindingviewExpenses.include3.textExpenseType.text = expenseDetails[0].expensesType
      // Tries the date-time parser first and falls back to the date-only parser when that returns
      // null.
      val expenseDateFormatted = Utility.getParseDateHistoryFromDateTime(expenseDetails[0].expensesDate)
               ?: Utility.getParseDateHistory(expenseDetails[0].expensesDate)
      bindingviewExpenses.include3.textExpenseDate.text = expenseDateFormatted
      bindingviewExpenses.include3.textOdometer.text = "${expenseDetails[0].odometerValue} Kms"
      bindingviewExpenses.include3.textAmountValue.text = expenseDetails[0].amountValue
      // An empty note keeps whatever text the notes view already shows.
      if (expenseDetails[0].expensesNote.isNotEmpty()) {
        bindingviewExpenses.include3.textNotes.text = expenseDetails[0].expensesNote
      }

    }
  }

  /**
   * Deletion starts only on "yes", and "no" simply dismisses the dialog.
   */
  fun deleteDetails() {
    DialogUtils.showYesNoAlert(
      this,
      getString(R.string.label_delete),
      getString(R.string.msg_delete),
      object : DialogUtils.OnDialogYesNoActionListener {
        override fun onYesClick() {
          // Sends the serverID from the most recent load along with the local id.
          presenter.deleteExpenseDetails(id,serverID)
        }

        override fun onNoClick() {
        }
      })
  }

  override fun deleteExpenseSucess() {
    showSnack(getCoordinatorLayout(), getString(R.string.msg_deleted_sucessfully), 0)
    // Lets other subscribers reload their lists, and this screen's own subscription from
    // observeChanges also fires before finish.
    RxBus.publish(RxBus.SUBJECT_CAR_CARE_HISTORY_EVENTS, "DeleteExpense")
    overridePendingTransition(0, 0)
    finish()
  }

  override fun updateExpenseSucess() {
  }

  override fun onVehicleRegNoList(vehicles: List<String>) {
    TODO("not implemented")
  }


  /**
   * Uses the window's content view as the host for the snackbar.
   */
  override fun getCoordinatorLayout(): ViewGroup {
    return findViewById(android.R.id.content)
  }

  override fun onBluetoothEnabled() {
  }

  fun setupPresenter() {
    presenter.attachLifecycle(lifecycle)
    presenter.attachView(this)
  }
}
