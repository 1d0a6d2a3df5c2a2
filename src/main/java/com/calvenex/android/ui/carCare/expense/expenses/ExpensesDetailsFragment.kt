/*
 * Shows a vertical list of expenses for one vehicle and opens screens to add an expense or view
 * one. The vehicle's registration number is read from the host activity's intent in onCreate.
 * onActivityCreated injects the presenter, ties it to the lifecycle and this view, and wires the
 * add button and an empty list. onResume asks the presenter for the expenses, and the answer
 * arrives through showExpeseDetails. Tapping a row copies that expense's fields into intent extras
 * for ViewExpensesActivity.
 */
package com.calvenex.android.ui.carCare.expense.expenses

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvenex.android.R
import com.calvenex.android.data.database.model.ExpenseDetails
import com.calvenex.android.databinding.FragmentExpenseBinding
import com.calvenex.android.ui.BaseFragment
import com.calvenex.android.ui.carCare.expense.addexpenses.AddExpenseActivity
import com.calvenex.android.ui.carCare.expense.viewexpenses.ViewExpensesActivity
import javax.inject.Inject

class ExpensesDetailsFragment : BaseFragment(), ExpenseDetailsContract.View,
    View.OnClickListener, ExpenseDetailsAdapter.Listener {
    @Inject
    lateinit var presenter: ExpenseDetailsContract.Presenter

    var bindingAddExpenses: FragmentExpenseBinding? = null

    /**
     * An absent "vehicle_registration_no" extra becomes an empty string, so presenter queries get
     * "" rather than null.
     */
    private lateinit var vehicleRegNo: String
    var recyclerView: RecyclerView? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        bindingAddExpenses = FragmentExpenseBinding.inflate(inflater, container, false)
        return bindingAddExpenses!!.rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Must run before setupPresenter, because the lateinit presenter is unset until injection.
        fragmentComponent.inject(this)
        setupPresenter()
        bindingAddExpenses!!.fabAddExpense.setOnClickListener(this)
        recyclerView = view?.findViewById<RecyclerView>(R.id.recyclerView)
        val llm = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerView?.layoutManager = llm
        // An empty adapter lets the list lay out before the first result arrives.
        recyclerView?.adapter = ExpenseDetailsAdapter(listOf(), this@ExpensesDetailsFragment)
    }

    override fun onClick(v: View?) {
        if (v == bindingAddExpenses!!.fabAddExpense) {
            startActivity(Intent(context, AddExpenseActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before onResume, so the number is ready for the first presenter query.
        vehicleRegNo = requireActivity().intent.getStringExtra("vehicle_registration_no").orEmpty()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The views are gone after this point, and onCreateView builds a new binding when the view
        // is recreated.
        bindingAddExpenses = null
    }

    override fun onItemClick(expenseDetails: ExpenseDetails) {
        // Open the view expense screen with the selected expense's data
        val intent = Intent(context, ViewExpensesActivity::class.java).apply {
            putExtra("id", expenseDetails.id)
            putExtra("vehicleRegNo", expenseDetails.vehicleRegNo)
            putExtra("expenseDate", expenseDetails.expensesDate)
            // The odometer text is parsed with toLong, so the receiver gets a Long extra. Text
            // that is not a whole number, such as "12.5", throws NumberFormatException here.
            putExtra("odometerValue", expenseDetails.odometerValue.toLong())
            putExtra("expenseType", expenseDetails.expensesType)
            putExtra("amountValue", expenseDetails.amountValue)
            putExtra("expenseReason", expenseDetails.expensesReason)
            putExtra("expenseNote", expenseDetails.expensesNote)
        }
        startActivity(intent)

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the add or view screen reloads the list.
        presenter.getExpenseDetails(vehicleRegNo)
    }

    fun setupPresenter() {
        presenter.attachLifecycle(lifecycle)
        presenter.attachView(this)
    }

    override fun showError() {
        TODO("not implemented")
    }

    override fun showExpeseDetails(expenseDetails: List<ExpenseDetails>) {
        // Each result installs a new adapter instead of updating the old one. The fragment is
        // passed as the listener so that onItemClick receives row taps.
        recyclerView?.adapter = ExpenseDetailsAdapter(expenseDetails, this@ExpensesDetailsFragment)
    }
}
