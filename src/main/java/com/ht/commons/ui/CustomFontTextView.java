/*
 * Text view that picks its font from XML-given asset paths according to its text style, and can
 * draw an outline behind its text. The constructor reads stroke width, stroke color and regular,
 * bold and italic font paths, then applies the font through the overridden setTypeface. When the
 * stroke width is positive, onDraw paints the outline with a stroke paint copied from the view's
 * own paint and then lets the normal fill draw on top. A second TextView, strokeView, mirrors this
 * view's text, layout params, bounds and measurement.
 */
package com.ht.commons.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.support.AppLog;

import app.support.AttrIds;

public class CustomFontTextView extends AppCompatTextView {

    /**
     * Read once from android:textStyle in the constructor; setTypeface picks the font file from
     * this value, not from its own style argument.
     */
    public final int styleType;
    public TextPaint strokePaint;
    public float strokeWidth = 0.0f;
    public int strokeColor = Color.BLACK;
    public TextView strokeView = null;
    public Typeface typeface;
    public String regularFontPath;
    public String boldFontPath;
    public String italicFontPath;

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        strokeView = new TextView(context, attrs);
        // Style
        if (attrs != null) {
            // Indices follow AttrIds.ids: 0 bold path, 1 italic path, 2 regular path, 3 stroke
            // color, 4 stroke width.
            TypedArray attributes = context.obtainStyledAttributes(attrs, AttrIds.ids);
            // A zero width, the default, turns outline handling off in onDraw and onMeasure.
            strokeWidth = attributes.getDimension(4, 0.0f);
            strokeColor = attributes.getColor(3, Color.BLACK);
            regularFontPath = attributes.getString(2);
            boldFontPath = attributes.getString(0);
            italicFontPath = attributes.getString(1);
            attributes.recycle();
        }

        styleType = attrs != null
                ? attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "textStyle",
                Typeface.NORMAL)
                : Typeface.NORMAL;

        // Starts from the typeface the base view already has, so that typeface is kept when no
        // font path matches the style.
        typeface = this.getTypeface();
        setTypeface(typeface, styleType);

        final Paint strokePaint = strokeView.getPaint();
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokeView.setTextColor(strokeColor);
        strokeView.setGravity(CustomFontTextView.this.getGravity());
        strokeView.setText(CustomFontTextView.this.getText());
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        // Draw Stroke
        if (strokeWidth > 0.0f) {
            // Created on the first outlined draw and reused; every property is copied again on
            // each draw so later size, font or alpha changes on this view are followed.
            if (strokePaint == null) {
                strokePaint = new TextPaint();
            }
            final Paint originPaint = getPaint();
            strokePaint.setTextSize(originPaint.getTextSize());
            strokePaint.setTypeface(originPaint.getTypeface());
            strokePaint.setTextAlign(originPaint.getTextAlign());
            strokePaint.setFlags(originPaint.getFlags());
            strokePaint.setAlpha(originPaint.getAlpha());
            // Stroke style traces the glyph edges; the fill drawn afterwards by super.onDraw
            // covers the inner half of the stroke, leaving the outer half as the outline.
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setColor(strokeColor);
            strokePaint.setStrokeWidth(strokeWidth);

            final String text = getText().toString();
            AppLog.error("paint.getTextAlign() " + getGravity() + " " + (getGravity() & Gravity.CENTER_HORIZONTAL)
                    + " " + (getGravity() & Gravity.RIGHT));
            // Content width inside the horizontal padding; the x positions below are placed within
            // it.
            final int width = getWidth() - getPaddingLeft() - getPaddingRight();
            final int startX = getPaddingLeft();
            // LEFT is two bits, so this matches LEFT and START gravity but not CENTER_HORIZONTAL
            // or RIGHT, which share only one bit with it.
            if ((getGravity() & Gravity.LEFT) == Gravity.LEFT) {
                AppLog.error("paint.getTextAlign left");
                canvas.drawText(text, startX,
                        getBaseline(), strokePaint);
            }
            else if ((getGravity() & Gravity.RIGHT) == Gravity.RIGHT) {
                AppLog.error("paint.getTextAlign right");
                // Right edge minus measured text width; e.g. left padding 10, content width 200
                // and text 80 wide give x = 10 + 200 - 80 = 130.
                canvas.drawText(text, startX + width
                                        - strokePaint.measureText(text),
                        getBaseline(), strokePaint);

            } else {
                AppLog.error("paint.getTextAlign center " + text);
                // With the same numbers, x = 10 + (200 - 80) / 2 = 70; any gravity matching
                // neither LEFT nor RIGHT lands here.
                canvas.drawText(text, startX
                                        + ((width - strokePaint.measureText(text)) / 2),
                        getBaseline(), strokePaint);
            }

        }
        // Drawn last so the filled text sits over the outline.
        super.onDraw(canvas);
    }

    @Override
    public void setLayoutParams (final ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        strokeView.setLayoutParams(params);
    }

    @Override
    public final void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Keeps the mirror view at the same bounds as this one.
        strokeView.layout(left, top, right, bottom);
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (strokeWidth > 0.0f) {
            final TextView textView = strokeView;
            final CharSequence strokeText = textView.getText();
            // Only when the mirror's text differs does it copy the text, reapply the font to both
            // views and request a redraw.
            if (strokeText == null || !strokeText.equals(getText())) {
                textView.setText(getText());
                textView.setTypeface(typeface, styleType);
                setTypeface(typeface, styleType);
                postInvalidate();
            }
            // Measured with the same specs as this view, after its text has been synced.
            textView.measure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public final void setTypeface(final Typeface tf, final int style) {
        final Typeface tmpTypeface;
        // For example, a bold view with a bold path loads that asset, while a bold view without
        // one keeps the current typeface field.
        if (styleType == Typeface.BOLD) {
            if (boldFontPath != null) {
                tmpTypeface = Typeface.createFromAsset(getContext().getAssets(), boldFontPath);
            } else {
                tmpTypeface = null;
            }
        } else if (styleType == Typeface.ITALIC) {
            if (italicFontPath != null) {
                tmpTypeface = Typeface.createFromAsset(getContext().getAssets(), italicFontPath);
            } else {
                tmpTypeface = null;
            }
        } else {
            if (regularFontPath != null) {
                tmpTypeface = Typeface.createFromAsset(getContext().getAssets(), regularFontPath);
            } else {
                tmpTypeface = null;
            }

        }
        // When the style has no path, the earlier typeface field is kept; the style argument is
        // still passed on to the superclass.
        if(tmpTypeface != null) {
            typeface = tmpTypeface;
        }

        super.setTypeface(typeface, style);
    }
}
