package com.valbetro.common.util;

import org.apache.commons.lang3.StringUtils;

/**
 * URL helpers.
 */
public class HttpUtil {

    /**
     * Completes a typed address to a loadable URL: spaces are taken out and "http://" is put in
     * front when no scheme is given ("about:" pages stay as they are). Returns null for an empty
     * address.
     */
    public static String getCompleteUrl(String url) {
        if (StringUtils.isBlank(url))
            return null;

        String result = url.trim().replace(" ", "");
        if (result.contains("://") || result.startsWith("about:"))
            return result;

        return "http://" + result;
    }
}
