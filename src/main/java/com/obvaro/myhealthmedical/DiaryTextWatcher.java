/*
 * Enables the diary's save button once the text of a field it watches has changed, unless the
 * activity is loading a day; the two earlier callbacks do nothing at all.
 */
package com.obvaro.myhealthmedical;

import android.text.Editable;
import android.text.TextWatcher;

class DiaryTextWatcher implements TextWatcher {
    final DiaryMainActivity activity;

    DiaryTextWatcher(DiaryMainActivity aActivity){
        activity = aActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after){

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count){

    }

    @Override
    public void afterTextChanged(Editable s){
        // What loadDay sets is not an edit of the user's.
        if (!activity.loading) activity.saveButton.setEnabled(true);
    }
}
