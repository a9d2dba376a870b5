package com.nornera.android.location.private_;

import android.graphics.Matrix;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Represents an element in the SVG vector image.
 */
public class SvgElement {
    protected String id;
    protected float top;
    protected float left;
    protected float right;
    protected float bottom;
    protected List<SvgElement> children;

    public SvgElement(XmlElement pElement) {
        children = new ArrayList<>();
        id = pElement.getAttributes().get("id");
        top = 0;
        left = 0;
        // Right and bottom of -1 with left and top of 0 make an empty box, so a plain element
        // contains no point unless a subclass sets bounds.
        right = -1;
        bottom = -1;
    }

    public boolean containsPoint(PointF pPosition) {
        return (left <= pPosition.x &&
                right >= pPosition.x &&
                top <= pPosition.y &&
                bottom >= pPosition.y);
    }

    public static SvgElement parseElement(XmlElement pElement) throws SvgParseException {
        // Parsing starts from the identity matrix.
        return parseElementWithTransform(pElement, new Matrix());
    }

    public static SvgElement parseElementWithTransform(XmlElement pElement, Matrix pTransform) throws SvgParseException {
        // The parent transform is copied so that composing this element's own transform does not
        // change the caller's matrix.
        Matrix localTransform = new Matrix(pTransform);
        if (pElement.getAttributes().get("transform") != null)
            localTransform.preConcat(SvgPathParser.parseTransform(pElement.getAttributes().get("transform")));
        SvgElement result = new SvgElement(pElement);

        // Do a factory call as appropriate
        if (pElement.getTagName().equals("rect") || pElement.getTagName().equals("polygon") || pElement.getTagName().equals("path"))
            result = new SvgShape(pElement, localTransform);
        else if (pElement.getTagName().equals("circle") || pElement.getTagName().equals("ellipse"))
            result = new SvgEllipse(pElement, localTransform);

        // Parse all the children
        for (XmlElement child : pElement.getChildren()) {
            SvgElement svgChild = parseElementWithTransform(child, localTransform);
            result.children.add(svgChild);
        }

        return result;
    }

    /**
     * Returns null if no ID matches. Returns the first matching id after searching the children
     * in order, then self.
     *
     * @param pPosition     The reference point on the image.
     * @param includeRegEx  Regular expression that must be matched for a shape to be considered.
     * @param excludeRegEx  Regular expression that excludes matched shapes.
     * @return the first matching id, or null
     */
    public String findMatchingId(PointF pPosition, Pattern includeRegEx, Pattern excludeRegEx) {
        String result = null;

        // An excluded id prunes the whole subtree, children included, while a null id never
        // excludes.
        if (id == null || !excludeRegEx.matcher(id).matches()) {
            for (SvgElement element : children) {
                // Once one child matches, the later children are skipped, so the first match in
                // document order wins.
                result = result == null ? element.findMatchingId(pPosition, includeRegEx, excludeRegEx) : result;
            }

            // The element's own id is tried only when no descendant matched, so deeper elements
            // take precedence.
            if (result == null && id != null && includeRegEx.matcher(id).matches() && containsPoint(pPosition)) {
                result = id;
            }
        }
        return result;
    }

    public String toString() {
        return id + " (" + left + "," + top + ")-(" + right + "," + bottom + ")";
    }

    public void transformPoint(PointF point, Matrix transform) {
        float[] verts = new float[]{point.x, point.y};
        transform.mapPoints(verts);
        point.set(verts[0], verts[1]);
    }
}
