package com.nornera.android.location.private_;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads SVG path data ("d") into a Path and SVG transform lists into a Matrix.
 */
public final class SvgPathParser {

    private static final Pattern TRANSFORM = Pattern.compile("(\\w+)\\s*\\(([^)]*)\\)");

    private final String data;
    private int pos;

    private SvgPathParser(String data) {
        this.data = data;
    }

    /**
     * Supports every path command (M L H V C S Q T A Z, absolute and relative); arcs become cubic curves.
     */
    public static Path parse(String pathData) throws SvgParseException {
        if (pathData == null) {
            throw new SvgParseException("a path element should have a 'd' parameter");
        }
        Path path = new Path();
        new SvgPathParser(pathData).read(path);
        return path;
    }

    /**
     * Composes a transform list such as "translate(10 20) rotate(45)" from left to right.
     */
    public static Matrix parseTransform(String transform) throws SvgParseException {
        Matrix result = new Matrix();
        Matcher matcher = TRANSFORM.matcher(transform);
        while (matcher.find()) {
            String name = matcher.group(1);
            String args = matcher.group(2).trim();
            String[] parts = args.isEmpty() ? new String[0] : args.split("[\\s,]+");
            float[] a = new float[parts.length];
            for (int i = 0; i < parts.length; i++) {
                a[i] = Float.parseFloat(parts[i]);
            }
            Matrix step = new Matrix();
            if (name.equals("matrix") && a.length == 6) {
                step.setValues(new float[]{a[0], a[2], a[4], a[1], a[3], a[5], 0, 0, 1});
            } else if (name.equals("translate") && a.length >= 1) {
                step.setTranslate(a[0], a.length > 1 ? a[1] : 0);
            } else if (name.equals("scale") && a.length >= 1) {
                step.setScale(a[0], a.length > 1 ? a[1] : a[0]);
            } else if (name.equals("rotate") && a.length >= 1) {
                if (a.length > 2) {
                    step.setRotate(a[0], a[1], a[2]);
                } else {
                    step.setRotate(a[0]);
                }
            } else if (name.equals("skewX") && a.length == 1) {
                step.setSkew((float) Math.tan(Math.toRadians(a[0])), 0);
            } else if (name.equals("skewY") && a.length == 1) {
                step.setSkew(0, (float) Math.tan(Math.toRadians(a[0])));
            } else {
                throw new SvgParseException("invalid transform '" + matcher.group() + "'");
            }
            result.preConcat(step);
        }
        return result;
    }

    private void read(Path path) {
        char command = 0;
        char last = 0;
        float x = 0, y = 0, startX = 0, startY = 0, controlX = 0, controlY = 0;
        while (skipSeparators()) {
            char c = data.charAt(pos);
            if (Character.isLetter(c)) {
                command = c;
                pos++;
            } else if (command == 0) {
                throw new SvgParseException("path data should start with a command: " + data);
            }
            boolean relative = Character.isLowerCase(command);
            float ox = relative ? x : 0, oy = relative ? y : 0;
            char type = Character.toUpperCase(command);
            switch (type) {
                case 'M':
                    x = ox + number();
                    y = oy + number();
                    path.moveTo(x, y);
                    startX = x;
                    startY = y;
                    // further pairs after a moveto are linetos
                    command = relative ? 'l' : 'L';
                    break;
                case 'L':
                    x = ox + number();
                    y = oy + number();
                    path.lineTo(x, y);
                    break;
                case 'H':
                    x = ox + number();
                    path.lineTo(x, y);
                    break;
                case 'V':
                    y = oy + number();
                    path.lineTo(x, y);
                    break;
                case 'C':
                case 'S': {
                    float x1 = last == 'C' || last == 'S' ? 2 * x - controlX : x;
                    float y1 = last == 'C' || last == 'S' ? 2 * y - controlY : y;
                    if (type == 'C') {
                        x1 = ox + number();
                        y1 = oy + number();
                    }
                    controlX = ox + number();
                    controlY = oy + number();
                    x = ox + number();
                    y = oy + number();
                    path.cubicTo(x1, y1, controlX, controlY, x, y);
                    break;
                }
                case 'Q':
                case 'T':
                    if (type == 'Q') {
                        controlX = ox + number();
                        controlY = oy + number();
                    } else {
                        controlX = last == 'Q' || last == 'T' ? 2 * x - controlX : x;
                        controlY = last == 'Q' || last == 'T' ? 2 * y - controlY : y;
                    }
                    x = ox + number();
                    y = oy + number();
                    path.quadTo(controlX, controlY, x, y);
                    break;
                case 'A': {
                    float rx = number(), ry = number(), rotation = number();
                    boolean largeArc = flag(), sweep = flag();
                    float endX = ox + number(), endY = oy + number();
                    arcTo(path, x, y, rx, ry, rotation, largeArc, sweep, endX, endY);
                    x = endX;
                    y = endY;
                    break;
                }
                case 'Z':
                    path.close();
                    x = startX;
                    y = startY;
                    command = 0;
                    break;
                default:
                    throw new SvgParseException("unknown path command '" + command + "'");
            }
            last = type;
        }
    }

    private boolean skipSeparators() {
        while (pos < data.length() && (Character.isWhitespace(data.charAt(pos)) || data.charAt(pos) == ',')) {
            pos++;
        }
        return pos < data.length();
    }

    private float number() {
        skipSeparators();
        int start = pos;
        if (pos < data.length() && (data.charAt(pos) == '-' || data.charAt(pos) == '+')) {
            pos++;
        }
        int digits = 0;
        boolean dot = false;
        while (pos < data.length() && (Character.isDigit(data.charAt(pos)) || (data.charAt(pos) == '.' && !dot))) {
            dot |= data.charAt(pos) == '.';
            digits += Character.isDigit(data.charAt(pos)) ? 1 : 0;
            pos++;
        }
        if (digits > 0 && pos < data.length() && (data.charAt(pos) == 'e' || data.charAt(pos) == 'E')) {
            pos++;
            if (pos < data.length() && (data.charAt(pos) == '-' || data.charAt(pos) == '+')) {
                pos++;
            }
            while (pos < data.length() && Character.isDigit(data.charAt(pos))) {
                pos++;
            }
        }
        if (digits == 0) {
            throw new SvgParseException("a number was expected at " + start + " in: " + data);
        }
        return Float.parseFloat(data.substring(start, pos));
    }

    /**
     * Arc flags are one character each, so "0 0 1105.0" reads as the flags 0, 1 and the number 105.0.
     */
    private boolean flag() {
        skipSeparators();
        if (pos >= data.length() || (data.charAt(pos) != '0' && data.charAt(pos) != '1')) {
            throw new SvgParseException("an arc flag was expected at " + pos + " in: " + data);
        }
        return data.charAt(pos++) == '1';
    }

    /**
     * The endpoint-to-centre conversion of the SVG specification, drawn as cubic curves of at
     * most a quarter turn each.
     */
    private static void arcTo(Path path, float x1, float y1, float rx, float ry, float rotation,
                              boolean largeArc, boolean sweep, float x2, float y2) {
        if (x1 == x2 && y1 == y2) {
            return;
        }
        if (rx == 0 || ry == 0) {
            path.lineTo(x2, y2);
            return;
        }
        double a = Math.abs(rx), b = Math.abs(ry);
        double phi = Math.toRadians(rotation), cos = Math.cos(phi), sin = Math.sin(phi);
        double dx = (x1 - x2) / 2.0, dy = (y1 - y2) / 2.0;
        double x1p = cos * dx + sin * dy, y1p = -sin * dx + cos * dy;
        double lambda = (x1p * x1p) / (a * a) + (y1p * y1p) / (b * b);
        if (lambda > 1) {
            a *= Math.sqrt(lambda);
            b *= Math.sqrt(lambda);
        }
        double num = a * a * b * b - a * a * y1p * y1p - b * b * x1p * x1p;
        double den = a * a * y1p * y1p + b * b * x1p * x1p;
        double coef = Math.sqrt(Math.max(0, num / den)) * (largeArc == sweep ? -1 : 1);
        double cxp = coef * a * y1p / b, cyp = -coef * b * x1p / a;
        double cx = cos * cxp - sin * cyp + (x1 + x2) / 2.0;
        double cy = sin * cxp + cos * cyp + (y1 + y2) / 2.0;
        double ux = (x1p - cxp) / a, uy = (y1p - cyp) / b;
        double vx = (-x1p - cxp) / a, vy = (-y1p - cyp) / b;
        double theta = Math.atan2(uy, ux);
        double delta = Math.atan2(ux * vy - uy * vx, ux * vx + uy * vy);
        if (!sweep && delta > 0) {
            delta -= 2 * Math.PI;
        } else if (sweep && delta < 0) {
            delta += 2 * Math.PI;
        }
        int segments = (int) Math.ceil(Math.abs(delta) / (Math.PI / 2) - 1e-9);
        double step = delta / segments;
        double t = 4.0 / 3.0 * Math.tan(step / 4);
        for (int i = 0; i < segments; i++) {
            double a1 = theta + i * step, a2 = a1 + step;
            double c1u = Math.cos(a1) - t * Math.sin(a1), c1v = Math.sin(a1) + t * Math.cos(a1);
            double c2u = Math.cos(a2) + t * Math.sin(a2), c2v = Math.sin(a2) - t * Math.cos(a2);
            float endX = i == segments - 1 ? x2 : (float) (cx + a * Math.cos(a2) * cos - b * Math.sin(a2) * sin);
            float endY = i == segments - 1 ? y2 : (float) (cy + a * Math.cos(a2) * sin + b * Math.sin(a2) * cos);
            path.cubicTo(
                    (float) (cx + a * c1u * cos - b * c1v * sin), (float) (cy + a * c1u * sin + b * c1v * cos),
                    (float) (cx + a * c2u * cos - b * c2v * sin), (float) (cy + a * c2u * sin + b * c2v * cos),
                    endX, endY);
        }
    }
}
