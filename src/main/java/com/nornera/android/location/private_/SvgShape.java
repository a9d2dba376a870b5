/*
 * Turns one SVG element (a rect, polygon or path) into a list of points in the parent's coordinate
 * space and answers whether a point lies inside that outline. The constructor picks a parser by
 * tag name, maps every point through the parent matrix, then computes the bounding box. Polygons
 * and plain rects keep their corners, while paths and rounded rects are sampled along their
 * length. containsPoint first asks SvgElement for its own check, then runs an even-odd crossing
 * test over the points taken in order as a closed polygon.
 */
package com.nornera.android.location.private_;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class SvgShape extends SvgElement {

    private List<PointF> points = new ArrayList<>();

    public SvgShape(XmlElement xmlElement, Matrix parentTransformationMatrix) throws SvgParseException {
        super(xmlElement);

        // Any other tag leaves points empty, and containsPoint then always returns false because
        // no edge is ever counted.
        if (xmlElement.getTagName().equals("rect")) {
            parseRect(xmlElement);

        } else if (xmlElement.getTagName().equals("polygon")) {
            parsePolygon(xmlElement);

        } else if (xmlElement.getTagName().equals("path")){
            parsePathData(xmlElement);
        }

        // Transforming before computeBounds keeps the bounds in the same space as the points that
        // containsPoint tests.
        for (PointF point : points) {
            transformPoint(point, parentTransformationMatrix);
        }

        computeBounds(xmlElement);
    }

    private void computeBounds(XmlElement element) {
        // Starting from the opposite extremes lets the first point set all four edges; with no
        // points they stay inverted, top greater than bottom.
        top = Float.MAX_VALUE;
        left = Float.MAX_VALUE;
        bottom = -Float.MAX_VALUE;
        right = -Float.MAX_VALUE;
        for(PointF point : points) {
            left = Math.min(point.x, left);
            top = Math.min(point.y, top);
            right = Math.max(point.x, right);
            bottom = Math.max(point.y, bottom);
        }
    }

    private void parsePathData(XmlElement element) {
        points = samplePath(SvgPathParser.parse(element.getAttributes().get("d")));
    }

    private void parsePolygon(XmlElement element) throws SvgParseException {

        // Commas and spaces both separate tokens, so "0,0 10,0" and "0 0 10 0" give the same two
        // points.
        StringTokenizer tokenizer = new StringTokenizer(element.getAttributes().get("points"), ", ", false);
        while(tokenizer.hasMoreTokens()) {
            String x = tokenizer.nextToken();
            if(!tokenizer.hasMoreTokens()) {
                throw new SvgParseException("a polygon should have an even number of coordinates");
            }
            String y = tokenizer.nextToken();
            points.add(new PointF(Float.parseFloat(x), Float.parseFloat(y)));
        }

    }

    /*
    A typical rect looks like this:
        <rect x="177.9" y="139.3" transform="matrix(0.7071 -0.7071 0.7071 0.7071 -46.0613 165.1424)" width="115" height="115"/>
     */
    private void parseRect(XmlElement element) throws SvgParseException {
        validateRect(element);

        float x = Float.parseFloat(element.getAttributes().get("x"));
        float y = Float.parseFloat(element.getAttributes().get("y"));
        float width = Float.parseFloat(element.getAttributes().get("width"));
        float height = Float.parseFloat(element.getAttributes().get("height"));

        // Without radii the rect becomes its four corners in order top-left, top-right,
        // bottom-right, bottom-left; x=0, y=0, width=10, height=10 gives (0,0), (10,0), (10,10),
        // (0,10).
        if (element.getAttributes().get("rx") == null
                && element.getAttributes().get("ry") == null) {

            PointF p1 = new PointF(x, y);
            PointF p2 = new PointF(x + width, y);
            PointF p3 = new PointF(x + width, y + height);
            PointF p4 = new PointF(x, y + height);

            points.add(p1);
            points.add(p2);
            points.add(p3);
            points.add(p4);

        } else {
            float rx;
            // A missing radius takes the value of the other one.
            if (element.getAttributes().get("rx") == null) {
                rx = Float.parseFloat(element.getAttributes().get("ry"));
            } else {
                rx = Float.parseFloat(element.getAttributes().get("rx"));
            }

            float ry;
            if (element.getAttributes().get("ry") == null) {
                ry = Float.parseFloat(element.getAttributes().get("rx"));
            } else {
                ry = Float.parseFloat(element.getAttributes().get("ry"));
            }

            StringBuilder pathDataBuilder = new StringBuilder("");
            // The outline starts at rx past the left edge on the top side, goes around the rect,
            // and replaces each corner with an arc of radii rx and ry. With x=0, y=0, width=10,
            // height=10 and rx=2, the straight parts run (2,0)-(8,0), (10,2)-(10,8), (8,10)-(2,10)
            // and (0,8)-(0,2).
            pathDataBuilder.append("M ").append(x + rx + " ").append(y + " ") //p1
                    .append("L ").append(x + width - rx + " ").append(y + " ") //p2
                    .append("A ").append(rx + " ").append(ry + " ").append("0 0 1")
                    .append(x + width + " ").append(y + ry + " ") //p3
                    .append("L ").append(x + width + " ").append(y + height - ry + " ") //p4
                    .append("A ").append(rx + " ").append(ry + " ").append("0 0 1")
                    .append(width + x - rx + " ").append(y + height + " ") //p5
                    .append("L ").append(x + rx + " ").append(y + height + " ") //p6
                    .append("A ").append(rx + " ").append(ry + " ").append("0 0 1")
                    .append(x + " ").append(height + y - ry + " ") //p7
                    .append("L ").append(x + " ").append(y + ry + " ") //p8
                    .append("A ").append(rx + " ").append(ry + " ").append("0 0 1")
                    .append(rx + x + " ").append(y + " "); //p1
            points = samplePath(SvgPathParser.parse(pathDataBuilder.toString()));
        }
    }

    private void validateRect(XmlElement element) {
        if (element.getAttributes().get("x") == null) {
            throw new SvgParseException("a rect element should have a 'x' parameter");
        } else if (element.getAttributes().get("y") == null) {
            throw new SvgParseException("a rect element should have a 'y' parameter");
        } else if (element.getAttributes().get("width") == null) {
            throw new SvgParseException("a rect element should have a 'width' parameter");
        } else if (element.getAttributes().get("height") == null) {
            throw new SvgParseException("a rect element should have a 'height' parameter");
        }
    }

    private List<PointF> samplePath(Path path) {
        List<PointF> points = new ArrayList<>();

        // With forceClosed false, PathMeasure measures each contour as drawn, without an added
        // segment back to its start.
        PathMeasure pm = new PathMeasure(path, false);

        //coordinates will be here
        float[] aCoordinates = {0f, 0f};
        do {
            // Gives about 301 samples per contour; a zero-length contour yields no points.
            float step = pm.getLength() / 300f;
            if(step > 0) {
                // Float accumulation may skip a contour's endpoint; contours are joined in order and
                // the last is closed back to the first through the j index.
                for (float distance = 0; distance <= pm.getLength(); distance += step) {
                    pm.getPosTan(distance, aCoordinates, null);
                    points.add(new PointF(aCoordinates[0], aCoordinates[1]));
                }
            }
        } while (pm.nextContour());
        return points;
    }

    @Override
    public boolean containsPoint(PointF point) {
        boolean result = false;
        if(super.containsPoint(point))
        {
            // j starts at the last point, so the first edge tested is the one closing the polygon
            // back to the first point.
            int j =points.size() - 1;
            int crossings = 0;
            for (int i = 0; i < points.size(); i++)
            {
                // A point lying on an edge counts as inside and returns at once, before the
                // crossing count can decide either way.
                if(isOnSegment(points.get(j), points.get(i), point))
                {
                    return true;
                }
                // An edge counts only when one end has a greater y than the point and the other an
                // equal or smaller y, so a vertex at exactly that height is counted once. Both
                // branches orient the edge from its lower-y end to its higher-y end, so the same
                // sign test applies.
                if (points.get(i).y > point.y && points.get(j).y <= point.y)
                {
                    // A negative cross product counts the edge as crossed on one side of the
                    // point. For the square (0,0), (10,0), (10,10), (0,10) and the point (5,5),
                    // the left edge gives -50 and is counted, the right edge gives +50 and is not,
                    // and one crossing makes the point inside.
                    if(cross(subtract(points.get(i), points.get(j)), subtract(point, points.get(j)))  < 0)
                    {
                        crossings ++;
                    }
                }else if (points.get(j).y > point.y && points.get(i).y <= point.y)
                {
                    if(cross(subtract(points.get(j), points.get(i)), subtract(point, points.get(i)))  < 0)
                    {
                        crossings ++;
                    }
                }
                j = i;
            }
            result = crossings % 2 != 0;
        }
        return result;
    }

    private boolean isOnSegment(PointF P1, PointF P2, PointF P)
    {
        // A cross product within 1e-8 of zero means P is collinear with the segment; the box check
        // then keeps only points between the two ends.
        if (Math.abs(cross(subtract(P, P1), subtract(P2, P1))) < 0.00000001)
        {
            if ((P.x >= Math.min(P1.x, P2.x)) &&
                    (P.x <= Math.max(P1.x, P2.x)) &&
                    (P.y >= Math.min(P1.y, P2.y)) &&
                    (P.y <= Math.max(P1.y, P2.y)))
            {
                return true;
            }
        }

        return false;
    }

    private PointF subtract(PointF P1, PointF P2)
    {
        return new PointF(P1.x - P2.x, P1.y - P2.y);
    }

    private double cross(PointF P1, PointF P2)
    {
        // Widening to double first makes each product of two float coordinates exact.
        return (double)P1.x * (double)P2.y - (double)P1.y * (double)P2.x;
    }

}
