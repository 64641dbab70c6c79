// Stand-in for MPAndroidChart 3.0 (com.github.mikephil.charting): only the members this app calls.
package com.github.mikephil.charting.components;

/** One item per data set (form in the set's colour, then its label), drawn in a row under the chart. */
public class Legend {
    public enum LegendForm { LINE }

    public enum LegendVerticalAlignment { BOTTOM }

    public enum LegendHorizontalAlignment { CENTER }

    public enum LegendOrientation { HORIZONTAL }

    /** A square is drawn unless the form is LINE. */
    public LegendForm form;
    public LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;
    public LegendHorizontalAlignment horizontalAlignment;
    public LegendOrientation orientation = LegendOrientation.HORIZONTAL;
    public float textSize = 10f, maxSizePercent = 0.95f, formLineWidth = 3f, formSize = 8f;
    public boolean drawInside;

    public void setForm(LegendForm form) {
        this.form = form;
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    public void setMaxSizePercent(float percent) {
        maxSizePercent = percent;
    }

    public void setFormLineWidth(float width) {
        formLineWidth = width;
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
        verticalAlignment = alignment;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
        horizontalAlignment = alignment;
    }

    public void setOrientation(LegendOrientation orientation) {
        this.orientation = orientation;
    }

    public void setDrawInside(boolean inside) {
        drawInside = inside;
    }
}
