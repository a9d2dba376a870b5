package com.nordenor.android.sdk.install.config;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads the install settings shipped with the SDK (install_config.xml beside this class):
 * {@code <settings><setting name="key">value</setting>...</settings>}.
 */
class XmlConfigLoader {

    private static final String FILE_NAME = "install_config.xml";

    Map<String, String> load() throws IOException, XmlPullParserException {
        InputStream in = XmlConfigLoader.class.getResourceAsStream(FILE_NAME);
        if (in == null) {
            throw new IOException(FILE_NAME + " not found");
        }
        try {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(in, "UTF-8");
            Map<String, String> settings = new HashMap<>();
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "setting".equals(parser.getName())) {
                    String name = parser.getAttributeValue(null, "name");
                    settings.put(name, parser.nextText());
                }
            }
            return settings;
        } finally {
            in.close();
        }
    }
}
