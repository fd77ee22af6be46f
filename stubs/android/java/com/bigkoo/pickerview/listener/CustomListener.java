// Replacement for Android-PickerView 4.x's CustomListener, written from the app's callers.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Receives the view inflated from the layout given to setLayoutRes, to wire its own controls. */
public interface CustomListener {
    void customLayout(View v);
}
