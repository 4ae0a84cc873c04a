package com.pelmevex.app135356.util;

import java.util.HashMap;
import java.util.Map;

/**
 * The extra query parameters that column requests carry besides their own.
 */
public class ApiParamUtil {

    public static final ApiParamUtil INSTANCE = new ApiParamUtil();

    private final Map<String, Object> params = new HashMap<>();

    /**
     * A copy of the extra parameters, for one request.
     */
    public Map<String, Object> getParams() {
        return new HashMap<>(params);
    }

    public Map<String, Object> getParam() {
        return getParams();
    }
}
