package cn.alrovan.easypay.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a name field to letters (Chinese characters among them) and the middle dot "·" of
 * transcribed names: anything else typed or pasted is taken out again.
 */
public class NameTextWatcher implements TextWatcher {
    final EditText editText;

    public NameTextWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Takes out one character that does not belong; the change calls this again for the next.
     */
    @Override
    public void afterTextChanged(Editable s) {
        // This scans from the end and deletes once per call. delete() fires this method again for
        // the shortened text, so pasting "A1B2" removes '2' and then '1' in nested calls.
        for (int i = s.length() - 1; i >= 0; i--) {
            char c = s.charAt(i);
            // Digits, spaces and '.' go. Among punctuation, only '·' is kept.
            if (!Character.isLetter(c) && c != '·') {
                s.delete(i, i + 1);
                return;
            }
        }
    }
}
