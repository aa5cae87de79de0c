/*
 * Measures, lays out and draws the app's custom views directly. The tests check the typeface and
 * stroke text of CustomFontTextView, the circle and border geometry of CircleImageView and
 * BorderView, and how AutoFitTextureView and ScaledTextureView size themselves. laidOut and spec
 * give each view exact sizes and return a canvas whose Robolectric shadow records the draw calls
 * the tests read back.
 */
package com.galrifen.dogbreed;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.*;
import android.view.*;
import com.ht.commons.ui.CustomFontTextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowCanvas;

@RunWith(AppTestRunner.class)
public class CustomViewsTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Exact specs and a layout at the origin make onDraw see the given width and height; the
     * canvas is backed by a bitmap of that size.
     */
    private static Canvas laidOut(View view, int width, int height) {
        view.measure(spec(width), spec(height));
        view.layout(0, 0, width, height);
        return new Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
    }

    private static int spec(int size) {
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
    }

    /**
     * Attributes give regular and bold font paths, a red stroke 4px wide and the chosen textStyle.
     */
    private CustomFontTextView fontView(String textStyle) {
        return new CustomFontTextView(app, Robolectric.buildAttributeSet().addAttribute(R.attr.fontPathRegular, "fonts/Bitter-Regular.ttf")
                .addAttribute(R.attr.fontPathBold, "fonts/Bitter-Bold.ttf").addAttribute(R.attr.textStrokeColor, "#ff0000")
                .addAttribute(R.attr.textStrokeWidth, "4px").addAttribute(android.R.attr.textStyle, textStyle).build(), 0);
    }

    @Test
    public void customFontTextView() {
        CustomFontTextView view = fontView("bold");
        assertEquals("fonts/Bitter-Bold.ttf", shadowOf(view.typeface).getFontDescription().getFamilyName());
        // bold|italic gets the regular font file; only plain bold picks the bold one.
        assertEquals("fonts/Bitter-Regular.ttf", shadowOf(fontView("bold|italic").typeface).getFontDescription().getFamilyName());
        view.setText("Hi");
        view.setGravity(Gravity.RIGHT);
        view.setPadding(10, 0, 10, 0);
        Canvas canvas = laidOut(view, 200, 50);
        view.onDraw(canvas);
        ShadowCanvas.TextHistoryEvent first = shadowOf(canvas).getDrawnTextEvent(0);
        // With right gravity in a 200-wide view and 10 px right padding, the text ends at 190, so
        // x is 190 minus the measured width of Hi; the first drawn text is the stroke pass.
        assertEquals(asList("Hi", Paint.Style.STROKE, Color.RED, 4f, 190 - view.strokePaint.measureText("Hi")),
                asList(first.text, first.paint.getStyle(), first.paint.getColor(), first.paint.getStrokeWidth(), first.x));
    }

    @Test
    public void circleAndBorder() {
        CircleImageView circle = new CircleImageView(app, null);
        Canvas canvas = laidOut(circle, 101, 201);
        circle.onDraw(canvas);
        ShadowCanvas.CirclePaintHistoryEvent ring = shadowOf(canvas).getDrawnCircle(0);
        // For 101x201 the center truncates to (50,100); radius 45 plus half of the 10 stroke
        // reaches 50, the half width.
        assertEquals(asList(50f, 100f, 45f, 10f), asList(ring.centerX, ring.centerY, ring.radius, ring.paint.getStrokeWidth()));
        BorderView border = new BorderView(app, null);
        laidOut(border, 100, 80);
        RectF[] drawn = {null};
        // The anonymous Canvas captures the rectangle given to drawRect; a 100x80 view yields an
        // inset of 12 on every side.
        border.onDraw(new Canvas() { public void drawRect(RectF rect, Paint paint) { drawn[0] = rect; } });
        assertEquals(new RectF(12, 12, 88, 68), drawn[0]);
    }

    @Test
    public void textureViews() {
        AutoFitTextureView fit = new AutoFitTextureView(app, null);
        // With no ratio set, the view keeps the exact width unchanged.
        fit.measure(spec(1080), spec(1920));
        assertEquals(1080, fit.getMeasuredWidth());
        fit.ratioWidth = 3;
        fit.ratioHeight = 4;
        fit.requestLayout();
        // With a 3:4 ratio the view grows to cover the spec rather than fit inside it. For
        // 1080x1920 the height stays 1920 and the width becomes 1920*3/4 = 1440; for 1080x1000 the
        // width stays 1080 and the height becomes 1080*4/3 = 1440.
        fit.measure(spec(1080), spec(1920));
        assertEquals(1440, fit.getMeasuredWidth());
        fit.measure(spec(1080), spec(1000));
        assertEquals(1440, fit.getMeasuredHeight());
        ScaledTextureView scaled = new ScaledTextureView(app, null, 0);
        // A width spec of 0 (UNSPECIFIED with size 0) gives width 0, while the exact height of 200
        // is kept.
        scaled.measure(0, spec(200));
        assertEquals(asList(0, 200), asList(scaled.getMeasuredWidth(), scaled.getMeasuredHeight()));
    }
}
