/*
 * Static helpers that build strings by concatenation or by appending to a StringBuilder the caller
 * passes in. The appending helpers change the builder they are given and return its whole
 * contents, so any text already in it is included.
 */
package text.util;

import androidx.recyclerview.widget.RecyclerView;

import b.i.a.d;

import org.xmlpull.v1.XmlPullParser;

/**
 * Small string utilities.
 */
public class StringHelper {

    public static String appendViewInfo(RecyclerView rv, StringBuilder sb) {
        sb.append(rv);
        return sb.toString();
    }

    public static String concatWithDescriptor(String head, d d, String tail) {
        return head + d + tail;
    }

    public static String concat(String base, String suffix) {
        return base  + suffix;
    }

    public static String appendPositionDescription(XmlPullParser xpp, StringBuilder sb, String tail) {
        sb.append(xpp.getPositionDescription());
        sb.append(tail);
        return sb.toString();
    }

    /**
     * Returns a new builder seeded with the initial text, ready for chained append calls such as
     * the file browser's log messages.
     */
    public static StringBuilder newBuilder(String initial) {
        return new StringBuilder().append(initial);
    }
}
