/*
 * Kinds of challenge an item can be; UNREGISTER catches unknown server codes.
 */
package com.ixnevan.ui;

public enum ChallengeType {
    FACEBOOK_AUTHENTICATION,
    FACEBOOK_INVITE,
    DAILY_CHALLENGE,
    SMS_CHALLENGE,
    SMS_CHALLENGE_2,
    FACEBOOK_SHARE,
    INSTALL_APPS,
    UNREGISTER
}
