/*
 * STAND-IN for com.github.angads25.toggle.widget.LabeledSwitch of the com.github.angads25:toggle
 * library (not served by the registries here). Our own minimal code, written from the caller:
 * InventoryDetailActivity's qtySwitch uses isOn() and setOnToggledListener(...). It is a plain
 * View usable in a layout: a tap flips it, and it draws a filled rounded rectangle, green with
 * "+" when ON (the entered quantity is added) and red with "−" when OFF (it is subtracted).
 */
package com.github.angads25.toggle.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class LabeledSwitch extends ToggleableView {

    private static final int COLOR_ON = Color.rgb(0x43, 0xA0, 0x47);
    private static final int COLOR_OFF = Color.rgb(0xE5, 0x39, 0x35);
    private static final String LABEL_ON = "+";
    private static final String LABEL_OFF = "\u2212";

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public LabeledSwitch(Context context) {
        super(context);
        init();
    }

    public LabeledSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LabeledSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setClickable(true);
        setFocusable(true);
        fillPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setFakeBoldText(true);
        updateDescription();
    }

    /** The text drawn for the current state: "+" when ON, "−" when OFF. */
    public String getLabel() {
        return isOn() ? LABEL_ON : LABEL_OFF;
    }

    @Override
    protected void onStateChanged() {
        updateDescription();
        super.onStateChanged();
    }

    private void updateDescription() {
        setContentDescription(isOn() ? "Sumar" : "Restar");
    }

    @Override
    public boolean performClick() {
        super.performClick();
        toggle();
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                return true;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                if (event.getX() >= 0 && event.getX() <= getWidth()
                        && event.getY() >= 0 && event.getY() <= getHeight()) {
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = resolveSize((int) (64 * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) (32 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        bounds.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom());
        float radius = bounds.height() / 2f;
        fillPaint.setColor(isOn() ? COLOR_ON : COLOR_OFF);
        if (!isEnabled()) {
            fillPaint.setAlpha(0x80);
        }
        canvas.drawRoundRect(bounds, radius, radius, fillPaint);
        textPaint.setTextSize(bounds.height() * 0.7f);
        float baseline = bounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(getLabel(), bounds.centerX(), baseline, textPaint);
    }
}
