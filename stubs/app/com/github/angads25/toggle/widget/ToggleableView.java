/*
 * STAND-IN for the on/off view base type of the com.github.angads25:toggle library (not served
 * by the registries here). Our own minimal code: it keeps the on/off state and the listener;
 * LabeledSwitch draws it and flips it on a tap.
 */
package com.github.angads25.toggle.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.angads25.toggle.interfaces.OnToggledListener;

/** A view with an on/off state. It starts ON. */
public abstract class ToggleableView extends View {

    private boolean on = true;
    private OnToggledListener onToggledListener;

    public ToggleableView(Context context) {
        super(context);
    }

    public ToggleableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToggleableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isOn() {
        return on;
    }

    /** Sets the state without calling the listener (only a flip by the user calls it). */
    public void setOn(boolean on) {
        if (this.on != on) {
            this.on = on;
            onStateChanged();
        }
    }

    public void setOnToggledListener(OnToggledListener onToggledListener) {
        this.onToggledListener = onToggledListener;
    }

    /** Flips the state and tells the listener, as a tap does. */
    public void toggle() {
        on = !on;
        onStateChanged();
        if (onToggledListener != null) {
            onToggledListener.onSwitched(this, on);
        }
    }

    /** Hook for subclasses to redraw after the state changes. */
    protected void onStateChanged() {
        invalidate();
    }
}
