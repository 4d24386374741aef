/*
 * STAND-IN for com.github.angads25.toggle.widget.LabeledSwitch of the com.github.angads25:toggle
 * library (not served by the registries here). Our own minimal code, written from the caller
 * (InventoryDetailActivity's qtySwitch: isOn(), setOnToggledListener(...)): a plain View usable
 * in a layout that a tap flips, drawn green with "+" when ON (the entered quantity is added) and
 * red with "−" when OFF (it is subtracted).
 */
package com.github.angads25.toggle.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

public class LabeledSwitch extends ToggleableView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LabeledSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public boolean performClick() {
        super.performClick();
        toggle();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        paint.setColor(isOn() ? Color.rgb(0x43, 0xA0, 0x47) : Color.rgb(0xE5, 0x39, 0x35));
        canvas.drawRoundRect(0, 0, getWidth(), h, h / 2, h / 2, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(h * 0.7f);
        canvas.drawText(isOn() ? "+" : "\u2212", getWidth() / 2f, h * 0.75f, paint);
    }
}
