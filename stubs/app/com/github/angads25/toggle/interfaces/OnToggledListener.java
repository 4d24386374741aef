/*
 * STAND-IN for the listener of the com.github.angads25:toggle library (not served by the
 * registries here). Our own minimal code, written from the one caller:
 * InventoryDetailActivity does qtySwitch.setOnToggledListener((toggleableView, isOn) -> ...).
 */
package com.github.angads25.toggle.interfaces;

import com.github.angads25.toggle.widget.ToggleableView;

/** Called each time a {@link ToggleableView} is flipped. */
public interface OnToggledListener {
    void onSwitched(ToggleableView toggleableView, boolean isOn);
}
