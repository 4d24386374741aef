/*
 * STAND-IN for the on/off view type of the com.github.angads25:toggle library (not served by the
 * registries here). Our own minimal code: it keeps the on/off state, which starts ON, and the
 * listener that each flip calls.
 */
package com.github.angads25.toggle.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.angads25.toggle.interfaces.OnToggledListener;

public abstract class ToggleableView extends View {

    private boolean on = true;
    private OnToggledListener onToggledListener;

    public ToggleableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isOn() {
        return on;
    }

    public void setOnToggledListener(OnToggledListener onToggledListener) {
        this.onToggledListener = onToggledListener;
    }

    /** Flips the state, redraws and tells the listener. */
    protected void toggle() {
        on = !on;
        invalidate();
        if (onToggledListener != null) {
            onToggledListener.onSwitched(this, on);
        }
    }
}
