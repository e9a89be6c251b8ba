/*
 * Joins the text of every element with the given name, in document order, with commas; two
 * matching elements holding 1 and 2 give 1,2, and no match gives an empty string.
 */
package app.util;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public abstract class XmlTextExtractor {
    public static String readXmlTagValues(String tag, InputStream stream) {
        String result = "";
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();

            parser.setInput(stream, "UTF-8");
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String name = parser.getName();
                if (eventType == XmlPullParser.START_TAG && tag.equals(name)) {
                    // nextText leaves the parser on the end tag, so the next() below moves past
                    // it. An element with child elements makes nextText throw, and then the text
                    // gathered so far is returned, still ending in a comma.
                    result += parser.nextText() + ",";
                }
                eventType = parser.next();
            }
            if (!result.equals("")) {
                result = result.substring(0, result.length() - 1);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
        return result;
    }
}
