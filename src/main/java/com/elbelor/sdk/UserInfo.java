/*
 * One shared, mutable map for the whole process. Callers change its entries directly, and HashMap
 * is not synchronized.
 */
package com.elbelor.sdk;

import java.util.HashMap;

/**
 * User properties sent with every event, each under a userInfo_ prefix.
 */
public final class UserInfo extends HashMap<String, String> {

    private static final long serialVersionUID = 1L;

    private static final UserInfo current = new UserInfo();

    public static UserInfo getCurrent() {
        return current;
    }
}
