/*
 * Wraps a result as a Runnable so it can be posted and run later, passing the error code, detail
 * array and extra string unchanged to the owner's dispatchResult.
 */
package com.android.easy2pay;

final class CallbackTask implements Runnable
{	final ResponseHandler owner;
	private final String[] details;
	private final String resultExtra;
	private final String errorCode;
	
	CallbackTask(ResponseHandler responseHandler, String errorCode, String[] details, String resultExtra)
	{
		owner = responseHandler;// Constructor
		this.errorCode = errorCode;
		this.details = details;
		this.resultExtra = resultExtra;
	}
	
	@Override
	public final void run()
	{
		owner.dispatchResult(errorCode, details, resultExtra);
	}
}
