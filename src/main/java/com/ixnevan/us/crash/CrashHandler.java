/*
 * Uncaught-exception handler that logs the full stack trace, starts LoadingActivity and then ends
 * the process. The trace is printed into a StringWriter so it can be logged as one string.
 */
package com.ixnevan.us.crash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ixnevan.ui.LoadingActivity;
import com.ixnevan.utils.Logger;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
	private final Context context;
	
	private Class<? extends Activity> activityClass = null;
	
	public CrashHandler(Context context, Class<? extends Activity> clazz) {
		super();
		this.context = context;
		activityClass = clazz;
	}

	@Override
	public final void uncaughtException(Thread t, Throwable e) {
		final Writer result = new StringWriter();
		final PrintWriter printWriter = new PrintWriter(result);
		e.printStackTrace(printWriter);
		Logger
				.logTagged("ExceptionHandler", "handler exception: " + result.toString());

		// Restart from the loading screen, then end this process
		Intent intent = new Intent(this.context, LoadingActivity.class);
		// CLEAR_TOP removes activities above an existing LoadingActivity in the task.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// The start request has to be sent before killProcess, because nothing after the kill is
		// guaranteed to run.
		this.context.startActivity(intent);
		android.os.Process.killProcess(android.os.Process.myPid());
		// Reached only if killProcess has not already ended the process.
		System.exit(0);
	}

}
