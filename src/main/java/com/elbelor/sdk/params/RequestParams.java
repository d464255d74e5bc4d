/*
 * Base for request parameters that turn themselves into a key-value map, optionally with user
 * info.
 */
package com.elbelor.sdk.params;

import com.elbelor.sdk.UserInfo;

import java.util.HashMap;

public abstract class RequestParams {

    int attempts = 0;
    
    public abstract HashMap<String, Object> buildParams(UserInfo userInfo);
    
}
