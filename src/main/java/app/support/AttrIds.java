/*
 * Gathers the ids of five custom attributes in one array: three font paths and two text stroke
 * settings.
 */
package app.support;

import com.galrifen.dogbreed.R;

public abstract class AttrIds {
    public static final int[] ids = {
        R.attr.fontPathBold,
        R.attr.fontPathItalic,
        R.attr.fontPathRegular,
        R.attr.textStrokeColor,
        R.attr.textStrokeWidth
        };
}
