// Replacement for Android-PickerView 4.x's OnOptionsSelectListener, written from the app's callers.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Called on confirm (or returnData) with the index chosen on each of the three wheels. */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
