package com.selvato.android.calcandconverter.calculators;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.selvato.android.calcandconverter.util.Utils;

import java.text.DecimalFormatSymbols;

/**
 * Adds grouping separators to the number in a field as it is typed ("1234567" becomes
 * "1,234,567"). Text that is no number, or that formatting would change beyond its separators
 * (such as "1.0" while a decimal is typed), is left as typed.
 */
public class NumberTextWatcher implements TextWatcher {

    private final EditText editText;
    private boolean isFormatting;

    public NumberTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (isFormatting) {
            return;
        }
        String typed = s.toString();
        String separator = String.valueOf(DecimalFormatSymbols.getInstance(Utils.locale).getGroupingSeparator());
        try {
            String formatted = Utils.formatString(typed);
            if (!formatted.equals(typed) && formatted.replace(separator, "").equals(typed.replace(separator, ""))) {
                isFormatting = true;
                editText.setText(formatted);
                editText.setSelection(formatted.length());
                isFormatting = false;
            }
        } catch (NumberFormatException e) {
            // not a number yet: left as typed
        }
    }
}
