package com.nornera.android.location.private_;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * A circle or ellipse of the SVG image, hit-tested exactly in its own coordinates.
 */
public class SvgEllipse extends SvgElement {

    private final float cx, cy, rx, ry;
    private final Matrix inverse = new Matrix();

    public SvgEllipse(XmlElement xmlElement, Matrix parentTransformationMatrix) throws SvgParseException {
        super(xmlElement);
        cx = number(xmlElement, "cx", "0");
        cy = number(xmlElement, "cy", "0");
        if (xmlElement.getTagName().equals("circle")) {
            rx = ry = number(xmlElement, "r", null);
        } else {
            rx = number(xmlElement, "rx", null);
            ry = number(xmlElement, "ry", null);
        }
        RectF bounds = new RectF(cx - rx, cy - ry, cx + rx, cy + ry);
        parentTransformationMatrix.mapRect(bounds);
        left = bounds.left;
        top = bounds.top;
        right = bounds.right;
        bottom = bounds.bottom;
        parentTransformationMatrix.invert(inverse);
    }

    private static float number(XmlElement element, String name, String fallback) {
        String value = element.getAttributes().get(name);
        if (value == null && fallback == null) {
            throw new SvgParseException("a " + element.getTagName() + " element should have a '" + name + "' parameter");
        }
        return Float.parseFloat(value == null ? fallback : value);
    }

    @Override
    public boolean containsPoint(PointF point) {
        if (!super.containsPoint(point) || rx <= 0 || ry <= 0) {
            return false;
        }
        PointF local = new PointF(point.x, point.y);
        transformPoint(local, inverse);
        float dx = (local.x - cx) / rx;
        float dy = (local.y - cy) / ry;
        return dx * dx + dy * dy <= 1;
    }
}
