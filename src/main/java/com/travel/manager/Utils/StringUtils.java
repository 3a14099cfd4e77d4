/*
 * Turns the HTML entity escapes in server text back into plain characters.
 */
package com.travel.manager.Utils;

public class StringUtils {

    /**
     * 还原服务器转义过的文本（&lt; &gt; &quot; &#39; &amp;），null 为 ""
     */
    public static String reserve(String text) {
        if (text == null) {
            return "";
        }
        // &amp; is replaced last, so "&amp;lt;" ends as "&lt;" and not "<".
        return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&#39;", "'").replace("&amp;", "&");
    }
}
