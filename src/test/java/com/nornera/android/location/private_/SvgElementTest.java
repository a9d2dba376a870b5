package com.nornera.android.location.private_;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.PointF;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

// paths are sampled with PathMeasure, which needs the real graphics
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class SvgElementTest {

    private static final String SVG = "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"400\" height=\"300\">"
            + "<rect id=\"floor\" x=\"0\" y=\"0\" width=\"400\" height=\"300\"/>"
            + "<g transform=\"translate(50 0)\"><rect id=\"store_turned\" x=\"0\" y=\"0\" width=\"100\" height=\"20\" transform=\"rotate(90)\"/></g>"
            + "<polygon id=\"store_triangle\" points=\"200,0 300,0 200,100\"/>"
            + "<rect id=\"store_round\" x=\"100\" y=\"150\" width=\"60\" height=\"40\" rx=\"10\"/>"
            + "<path id=\"store_dome\" d=\"M 200 250 A 50 50 0 0 1 300 250 Z\"/>"
            + "<ellipse id=\"store_oval\" cx=\"0\" cy=\"0\" rx=\"40\" ry=\"10\" transform=\"translate(350 200) rotate(90)\"/>"
            + "</svg>";

    private static String storeAt(float x, float y) throws Exception {
        XmlElement root = XmlElement.parse(new ByteArrayInputStream(SVG.getBytes(StandardCharsets.UTF_8)));
        return SvgElement.parseElement(root).findMatchingId(new PointF(x, y), XmlElement.STORE_ID, Pattern.compile("floor"));
    }

    @Test
    public void shapesAreHitInTheirTransformedOutline() throws Exception {
        // rect turned by its own transform inside a translated group
        assertEquals("store_turned", storeAt(40, 80));
        assertNull(storeAt(80, 10));
        // polygon: inside its box but outside the triangle
        assertEquals("store_triangle", storeAt(210, 10));
        assertNull(storeAt(290, 90));
        // rounded rect: the cut corner is outside
        assertEquals("store_round", storeAt(130, 170));
        assertNull(storeAt(101, 151));
        // arc path: the half disc above its chord
        assertEquals("store_dome", storeAt(250, 220));
        assertNull(storeAt(250, 280));
        assertNull(storeAt(205, 205));
        // ellipse turned upright
        assertEquals("store_oval", storeAt(350, 235));
        assertNull(storeAt(385, 200));
    }

    @Test
    public void everySubpathOfAPathIsHit() throws Exception {
        String svg = "<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"400\" height=\"300\">"
                + "<path id=\"store_pair\" d=\"M 20 20 h 40 v 40 h -40 z M 120 20 h 40 v 40 h -40 z\"/>"
                + "</svg>";
        SvgElement parsed = SvgElement.parseElement(XmlElement.parse(new ByteArrayInputStream(svg.getBytes(StandardCharsets.UTF_8))));
        assertEquals("store_pair", parsed.findMatchingId(new PointF(40, 40), XmlElement.STORE_ID, Pattern.compile("floor")));
        assertEquals("store_pair", parsed.findMatchingId(new PointF(140, 40), XmlElement.STORE_ID, Pattern.compile("floor")));
        assertNull(parsed.findMatchingId(new PointF(90, 40), XmlElement.STORE_ID, Pattern.compile("floor")));
    }
}
