/*
 * Empty BaseRequest subclass; TransactionAdapter calls its inherited static sendPathRequest.
 */
package com.ixnevan.us.transaction;

import com.ixnevan.net.request.BaseRequest;

public final class TransactionRequest extends BaseRequest {
}
