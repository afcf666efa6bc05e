/*
 * Holds the labels shown in the calculator lists and a static map from each label to the simple
 * class name of the activity that opens it. List screens index an array by the tapped position and
 * look the label up in the map to build the class to start.
 */
package com.selvato.android.calcandconverter.calculators;

import java.util.HashMap;

public class Constants {

    public static final String calculators[] = { "Compound Interest Calculator",
    	"EMI Calculator",
    	"Wage Calculator",
    	"Date Calculators",
    	"Numerals To Roman",
    	"Percentage Calculator",
        "Discount Calculator",
    	"Calculator",
        "Ad Free Version"
    };
    
    public static final String dateCalculators[] = { "Date Difference Calculator",
    	"Day Calculator" };
    
    
    /**
     * Keys must match the array labels character for character. Values are simple names; the date
     * list completes them with the application package and "calculators".
     */
    public static final HashMap<String, String> calcClasses = new 
			HashMap<String, String>();
    
    static
    {
    	calcClasses.put("Compound Interest Calculator", "CompoundInterestActivity");
    	calcClasses.put("EMI Calculator", "EMICalcActivity");
    	calcClasses.put("Wage Calculator", "WageCalcActivity");
    	calcClasses.put("Date Calculators", "DateCalculatorsActivity");
    	calcClasses.put("Numerals To Roman", "RomanNumeralsActivity");
    	calcClasses.put("Percentage Calculator", "PercentageCalcActivity");
        calcClasses.put("Discount Calculator", "DiscountCalcActivity");
    	calcClasses.put("Calculator", "CalcActivity");
    	
    	//Date Calculators
    	calcClasses.put("Date Difference Calculator", "DateDifferenceActivity");
    	calcClasses.put("Day Calculator", "DayCalculatorActivity");

    }

}
