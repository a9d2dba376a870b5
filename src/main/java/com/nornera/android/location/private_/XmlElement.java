package com.nornera.android.location.private_;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * One element of an XML document (an SVG map image): its tag, attributes and children.
 */
public class XmlElement {

    /**
     * Store shapes are the elements whose id starts with "store" (for example "store_12"); Store.svg_id
     * names them.
     */
    public static final Pattern STORE_ID = Pattern.compile("store.+");

    private final String tagName;
    private final Map<String, String> attributes = new HashMap<>();
    private final List<XmlElement> children = new ArrayList<>();

    public XmlElement(String tagName) {
        this.tagName = tagName;
    }

    /**
     * Reads a whole document and returns its root element.
     */
    public static XmlElement parse(InputStream input) throws XmlPullParserException, IOException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(input, null);
        Deque<XmlElement> open = new ArrayDeque<>();
        XmlElement root = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                XmlElement element = new XmlElement(parser.getName());
                for (int i = 0; i < parser.getAttributeCount(); i++) {
                    element.attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                }
                if (open.isEmpty()) {
                    root = element;
                } else {
                    open.peek().children.add(element);
                }
                open.push(element);
            } else if (event == XmlPullParser.END_TAG) {
                open.pop();
            }
        }
        if (root == null) {
            throw new XmlPullParserException("no root element");
        }
        return root;
    }

    public String getTagName() {
        return tagName;
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public List<XmlElement> getChildren() {
        return children;
    }

    public String getId() {
        return attributes.get("id");
    }

    public boolean isStore() {
        return getId() != null && STORE_ID.matcher(getId()).matches();
    }

    public void putAttribute(String name, String value) {
        attributes.put(name, value);
    }
}
