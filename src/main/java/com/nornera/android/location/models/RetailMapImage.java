package com.nornera.android.location.models;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Picture;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.PictureDrawable;

import com.nornera.android.core.resources.ui.interfaces.MapDrawable;
import com.nornera.android.location.exception.MapInvalidImageException;
import com.nornera.android.location.private_.SvgElement;
import com.nornera.android.location.private_.SvgParseException;
import com.nornera.android.location.private_.SvgPathParser;
import com.nornera.android.location.private_.XmlElement;

import org.xmlpull.v1.XmlPullParserException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The SVG image of one retail map. Shapes (rect, polygon, polyline, path, circle, ellipse) are drawn
 * filled with their "fill" attribute (inherited from groups, black when unset, none skips them).
 * Element ids give their roles: ids starting with "store" are stores (Store.svg_id), "hall" is the
 * corridor shape and "floor" is the shape whose bounds are the floor (the whole canvas without it).
 */
public class RetailMapImage implements MapDrawable {

    private static final String HALL_ID = "hall";
    private static final String FLOOR_ID = "floor";
    private static final Pattern ANY_ID = Pattern.compile(".+");
    private static final Pattern NO_ID = Pattern.compile("");

    private final XmlElement root;
    private final SvgElement shapes;
    private final float width;
    private final float height;
    private final Map<String, XmlElement> elementsById = new HashMap<>();
    private final Map<XmlElement, Matrix> parentTransforms = new HashMap<>();
    private final Map<XmlElement, String> parentFills = new HashMap<>();
    private final List<XmlElement> storeElements = new ArrayList<>();
    private final RectF floorBounds;
    private PictureDrawable picture;

    public RetailMapImage(byte[] svg) throws MapInvalidImageException {
        this(new ByteArrayInputStream(svg));
    }

    public RetailMapImage(InputStream svg) throws MapInvalidImageException {
        try {
            root = XmlElement.parse(svg);
            shapes = SvgElement.parseElement(root);
            float[] viewBox = numbers(root.getAttributes().get("viewBox"));
            width = size(root.getAttributes().get("width"), viewBox.length == 4 ? viewBox[2] : 0);
            height = size(root.getAttributes().get("height"), viewBox.length == 4 ? viewBox[3] : 0);
            if (!"svg".equals(root.getTagName()) || width <= 0 || height <= 0) {
                throw new SvgParseException("an svg root with a size was expected");
            }
            index(root, new Matrix(), null);
        } catch (XmlPullParserException | IOException | RuntimeException e) {
            throw new MapInvalidImageException("Invalid map image: " + e.getMessage(), e);
        } finally {
            try {
                svg.close();
            } catch (IOException ignored) {
            }
        }
        XmlElement floor = elementsById.get(FLOOR_ID);
        floorBounds = new RectF(0, 0, width, height);
        Path floorPath = floor == null ? null : shapePath(floor);
        if (floorPath != null) {
            floorPath.transform(transformOf(floor, parentTransforms.get(floor)));
            floorPath.computeBounds(floorBounds, true);
        }
    }

    private void index(XmlElement element, Matrix parentTransform, String parentFill) {
        parentTransforms.put(element, parentTransform);
        parentFills.put(element, parentFill);
        if (element.getId() != null) {
            elementsById.put(element.getId(), element);
        }
        if (element.isStore()) {
            storeElements.add(element);
        }
        Matrix transform = transformOf(element, parentTransform);
        for (XmlElement child : element.getChildren()) {
            index(child, transform, fillOf(element, parentFill));
        }
    }

    public Iterable<XmlElement> getStoreElements() {
        return storeElements;
    }

    public XmlElement getHallElement() {
        return elementsById.get(HALL_ID);
    }

    /**
     * Draws the whole map again when asked to, or the first time.
     */
    public PictureDrawable renderPicture(boolean update) {
        if (picture == null || update) {
            picture = render(root);
        }
        return picture;
    }

    /**
     * Draws one element alone, in its place on the map; null for an unknown id.
     */
    public PictureDrawable renderElementPicture(String elementId) {
        XmlElement element = elementsById.get(elementId);
        return element == null ? null : render(element);
    }

    /**
     * The store under the point, else the deepest element with an id under it.
     */
    public XmlElement getElementAt(PointF point) {
        String id = getStoreIdAt(point);
        if (id == null) {
            id = shapes.findMatchingId(point, ANY_ID, NO_ID);
        }
        return id == null ? null : elementsById.get(id);
    }

    public String getStoreIdAt(PointF point) {
        return shapes.findMatchingId(point, XmlElement.STORE_ID, NO_ID);
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float getFloorWidth() {
        return floorBounds.width();
    }

    public float getFloorHeight() {
        return floorBounds.height();
    }

    public float getFloorX() {
        return floorBounds.left;
    }

    public float getFloorY() {
        return floorBounds.top;
    }

    private PictureDrawable render(XmlElement element) {
        Picture result = new Picture();
        Canvas canvas = result.beginRecording((int) width, (int) height);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        draw(canvas, paint, element, parentTransforms.get(element), parentFills.get(element));
        result.endRecording();
        return new PictureDrawable(result);
    }

    private void draw(Canvas canvas, Paint paint, XmlElement element, Matrix parentTransform, String parentFill) {
        Matrix transform = transformOf(element, parentTransform);
        String fill = fillOf(element, parentFill);
        Path path = shapePath(element);
        if (path != null && !"none".equals(fill)) {
            path.transform(transform);
            paint.setColor(color(fill));
            canvas.drawPath(path, paint);
        }
        for (XmlElement child : element.getChildren()) {
            draw(canvas, paint, child, transform, fill);
        }
    }

    private static Matrix transformOf(XmlElement element, Matrix parentTransform) {
        Matrix transform = new Matrix(parentTransform);
        String own = element.getAttributes().get("transform");
        if (own != null) {
            transform.preConcat(SvgPathParser.parseTransform(own));
        }
        return transform;
    }

    private static String fillOf(XmlElement element, String parentFill) {
        String own = element.getAttributes().get("fill");
        return own != null ? own : parentFill;
    }

    private static int color(String fill) {
        if (fill == null) {
            return Color.BLACK;
        }
        if (fill.length() == 4 && fill.charAt(0) == '#') {
            fill = "#" + fill.charAt(1) + fill.charAt(1) + fill.charAt(2) + fill.charAt(2) + fill.charAt(3) + fill.charAt(3);
        }
        try {
            return Color.parseColor(fill);
        } catch (IllegalArgumentException e) {
            return Color.BLACK;
        }
    }

    /**
     * The outline of a shape element in its own coordinates, or null for other elements.
     */
    private static Path shapePath(XmlElement element) {
        Map<String, String> a = element.getAttributes();
        Path path = new Path();
        switch (element.getTagName()) {
            case "rect": {
                float x = size(a.get("x"), 0), y = size(a.get("y"), 0);
                RectF rect = new RectF(x, y, x + size(a.get("width"), 0), y + size(a.get("height"), 0));
                float rx = size(a.get("rx"), size(a.get("ry"), 0)), ry = size(a.get("ry"), rx);
                path.addRoundRect(rect, rx, ry, Path.Direction.CW);
                return path;
            }
            case "polygon":
            case "polyline": {
                float[] points = numbers(a.get("points"));
                for (int i = 0; i + 1 < points.length; i += 2) {
                    if (i == 0) {
                        path.moveTo(points[i], points[i + 1]);
                    } else {
                        path.lineTo(points[i], points[i + 1]);
                    }
                }
                path.close();
                return path;
            }
            case "path":
                return SvgPathParser.parse(a.get("d"));
            case "circle":
            case "ellipse": {
                float cx = size(a.get("cx"), 0), cy = size(a.get("cy"), 0);
                float rx = size(a.get("r"), size(a.get("rx"), 0)), ry = size(a.get("r"), size(a.get("ry"), 0));
                path.addOval(new RectF(cx - rx, cy - ry, cx + rx, cy + ry), Path.Direction.CW);
                return path;
            }
            default:
                return null;
        }
    }

    /**
     * A length such as "300" or "300px"; percentages and missing values give the fallback.
     */
    private static float size(String value, float fallback) {
        if (value == null || value.trim().endsWith("%")) {
            return fallback;
        }
        return Float.parseFloat(value.trim().replaceAll("[a-z]+$", ""));
    }

    private static float[] numbers(String list) {
        if (list == null || list.trim().isEmpty()) {
            return new float[0];
        }
        String[] parts = list.trim().split("[\\s,]+");
        float[] result = new float[parts.length];
        for (int i = 0; i < parts.length; i++) {
            result[i] = Float.parseFloat(parts[i]);
        }
        return result;
    }
}
