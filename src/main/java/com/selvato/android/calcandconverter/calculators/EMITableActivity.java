/*
 * Builds a loan repayment schedule from the amount, tenure and rate strings sent by the launching
 * intent, one row per month with the interest, principal and remaining balance. The rows are maps
 * keyed by column name and are shown in the ListView through RowsAdapter.
 */
package com.selvato.android.calcandconverter.calculators;

import android.os.Bundle;
import android.widget.ListView;

import com.selvato.android.calcandconverter.BaseActivity;
import com.selvato.android.calcandconverter.R;
import com.selvato.android.calcandconverter.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class EMITableActivity extends BaseActivity{
    /**
     * Null until the first loop pass computes the installment, so it is worked out once and reused
     * for every month.
     */
    private Double emi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emi_table);
        setupToolbar();
        setToolbarHomeNavigation(true);
        this.populateData();
    }

    private void populateData() {

        String loanAmt = getIntent().getStringExtra("Loan Amount");
        String tenure = getIntent().getStringExtra("Loan Tenture");
        String interestRate = getIntent().getStringExtra("Interest Rate");

        double loanAmtCal = Utils.convertStringToDouble(loanAmt);
        double loanAmtHolder = loanAmtCal;
        if(tenure == null || "".equals(tenure))
            tenure = "0";
        // Tenure must be a plain integer string for Integer.valueOf. The same value, parsed as a
        // double, feeds the installment formula.
        int tenureCal  = Integer.valueOf(tenure);
        double tenureHolder = Utils.convertStringToDouble(tenure);
        double interestRateCal = Utils.convertStringToDouble(interestRate);

        ArrayList<Map<String, String>> outputList = new ArrayList<>();
        // A tenure of 0 produces no rows and an empty list.
        for (int i = 1; i <= tenureCal; i++) {
            Map<String, String> dataHolder = new HashMap<>();
            double emiInterest = (interestRateCal/12)/100;
            if(emi == null){
                emi = emiInterest == 0 ? loanAmtHolder / tenureHolder : loanAmtHolder * emiInterest * (Math.pow(1 + emiInterest, tenureHolder) / (Math.pow(1 + emiInterest, tenureHolder) - 1));
            }
            // Each month's interest is charged on the balance still owed. For 100000 at 12% over
            // 12 months: month 1 interest is 1000, principal is 8884.88 - 1000 = 7884.88, and the
            // balance is 92115.12.
            double interest_i = loanAmtCal * emiInterest;
            double principal_i = emi - interest_i;
            double outstandingAmt_i = loanAmtCal - principal_i;
            loanAmtCal = outstandingAmt_i;

            dataHolder.put("months", String.valueOf(i));
            dataHolder.put("interest", Utils.toCurrency(interest_i));
            dataHolder.put("principal", Utils.toCurrency(principal_i));
            dataHolder.put("balance", Utils.toCurrency(outstandingAmt_i));
            outputList.add(dataHolder);
        }

        // Each row in the list stores months, interest, principal, balance
        String[] fields = new String[]{"months", "interest", "principal", "balance"};

        // Ids of views in emi_interest_row
        int[] views = new int[]{R.id.emi_row_text1, R.id.emi_row_text2, R.id.emi_row_text3, R.id.emi_row_text4};

        // Instantiating an adapter to store each items
        RowsAdapter adapter = new RowsAdapter(this, outputList, R.layout.emi_interest_row, fields, views);

        ListView listView = (ListView) findViewById(R.id.emi_listview);
        listView.setAdapter(adapter);

    }
}
