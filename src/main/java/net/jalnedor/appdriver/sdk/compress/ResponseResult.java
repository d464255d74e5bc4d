/*
 * Outcomes a request's response handling can report.
 */
package net.jalnedor.appdriver.sdk.compress;

public enum ResponseResult {
    Success, Failure, Retry, Redirect, Canceled
}
