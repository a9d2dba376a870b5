package com.nornera.android.ads.private_;

import android.support.annotation.NonNull;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HtmlUtils
{

    /**
     * Matches a script tag whose src is exactly mraid.js in matching quotes, with an empty body
     * and any trailing newlines.
     */
    private static final String mraidScriptPattern = "<script\\s+[^>]*\\bsrc\\s*=\\s*([\"\'])" + Pattern.quote("mraid.js") + "\\1"
            + "[^>]*>\\s*</script>\\n*";

    /**
     * Same shape as the MRAID pattern, for resourcesValidator.js.
     */
    private static final String resourcesValidatorScriptPattern = "<script\\s+[^>]*\\bsrc\\s*=\\s*([\"\'])" + Pattern.quote
            ("resourcesValidator.js") + "\\1"
            + "[^>]*>\\s*</script>\\n*";

    /**
     * Utility pattern to check and match a HTML tag
     */
    private static final String HTML_TAG_PATTERN = "<html[^>]*>";

    /**
     * Helper method to check if an html tag is present in the given string
     *
     * @param content the content that will be tested for the presence of a html tag
     * @return true if the content has a HTML tag
     */
    public static boolean isHtmlDocument(@NonNull String content)
    {
        Pattern pattern = Pattern.compile(HTML_TAG_PATTERN, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(content);
        return matcher.find();
    }

    public static boolean hasMraidScript(String content)
    {
        if (content == null)
        {
            return false;
        }
        Pattern pattern = Pattern.compile(mraidScriptPattern, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(content);
        return matcher.find();
    }

    public static boolean hasResourcesValidatorScript(String content)
    {
        if (content == null)
        {
            return false;
        }
        Pattern pattern = Pattern.compile(resourcesValidatorScriptPattern, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(content);
        return matcher.find();
    }

    /**
     * Utility method to wrap the current document string
     * into a html document to give consistency.
     *
     * @return a valid html document string based on the current contents. If the
     * contents are already a valid html file, returns the same content
     */
    public static String wrapInHtmlDocument(@NonNull String content)
    {
        String wrapped = content;

        // Content that already has an html tag is returned unchanged, even without head or
        // viewport meta.
        if (!isHtmlDocument(content))
        {
            StringBuilder sb = new StringBuilder();
            sb.append("<!DOCTYPE html>");
            // Transparent, zero-margin, no-overflow styling lets the ad fill its container without
            // scrollbars or borders.
            sb.append("<html style=\"background-color:transparent;margin:0;padding:0;border:0;overflow:hidden;\">");
            sb.append("<head>");
            sb.append("<meta name=\"viewport\" content=\"width=device-width,height=device-height,");
            sb.append("user-scalable=no,initial-scale=1\">");
            sb.append("</head>");
            sb.append("<body frameborder=\"0\" marginheight=\"0\" marginwidth=\"0\" scrolling=\"no\" style=\"");
            sb.append("background-color:transparent;margin:0;padding:0;border:0;overflow:hidden;\">");
            sb.append(content);
            sb.append("</body></html>");
            wrapped = sb.toString();
        }

        return wrapped;
    }

}
