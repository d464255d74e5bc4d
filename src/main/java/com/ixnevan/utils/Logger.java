/*
 * Debug logging to logcat and to a timestamped text file, voicelog.txt, at the external storage
 * root, plus helpers that format intents, exceptions and heap figures as text. logHeap writes to
 * logcat without checking any switch. The other logging methods require AppConfig.debugMode
 * together with logEnabled for logcat or fileLogEnabled for the file. logCommon and logTagged both
 * route through logError, while logDebug only reaches logcat.
 */
package com.ixnevan.utils;

import android.content.Intent;
import android.os.Bundle;
import android.os.Debug;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class Logger {
	/**
	 * Both switches are public and mutable; clearing one stops only its own output.
	 */
	public static boolean logEnabled = true;
	public static boolean fileLogEnabled = true;
	
	/**
	 * Builds a multi-line text of the intent's data, categories and extras without logging it.
	 * Each category and each extras key is cast to String, and null data is left out.
	 */
	public static String dumpIntent(Intent i){
		StringBuilder bundle = new StringBuilder();
		bundle.append("================================================").append(System.getProperty("line.separator"));
		bundle.append("INTENT:").append(System.getProperty("line.separator"));
		
		bundle.append("Categories:").append(System.getProperty("line.separator"));
		bundle.append("Data:");
		if(i.getData() != null){
			bundle.append("Data:" + i.getData());
			bundle.append(System.getProperty("line.separator"));
		}
		if(i.getCategories() != null){
			Object[] cates = i.getCategories().toArray();
			for(int j = 0; j < cates.length; j++){
				bundle.append((String) cates[j]).append(System.getProperty("line.separator"));
			}
		}
		else{
			bundle.append("no cates").append(System.getProperty("line.separator"));
		}
		
		bundle.append(System.getProperty("line.separator"));
		bundle.append("Extras:").append(System.getProperty("line.separator"));
		Bundle b = i.getExtras();
		if(b != null){
			Object[] keys = b.keySet().toArray();
			for(int j = 0; j < keys.length; j++){
				bundle.append(keys[j]).append(":").append(b.get((String) keys[j])).append(System.getProperty("line.separator"));
			}
		}
		else{
			bundle.append("no extras").append(System.getProperty("line.separator"));
		}
		return bundle.toString();
	}
	
	/**
	 * Returns an empty string for null; otherwise the message and full printed stack trace, framed
	 * by star lines.
	 */
	public static String stackTraceToString(Exception e){
		if(e == null){
			return "";
		}
		else{
			String lineSeperator = System.getProperty("line.separator");
			String strResult = "************************" + lineSeperator;
			strResult += e.getMessage();
			strResult += System.getProperty("line.separator");
			StringWriter errors = new StringWriter();
			PrintWriter pw = new PrintWriter(errors);
			e.printStackTrace(pw);
			strResult += errors.toString();
			strResult += System.getProperty("line.separator");
			strResult += "************************";
			return strResult;
		}
	}
	
	/**
	 * Deletes the same file logError appends to, under the same switches.
	 */
	public static void clearLogFile(){
		// erase the log file
		if(AppConfig.debugMode && fileLogEnabled){
			File logFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "voicelog.txt");
			if(logFile.exists()){
				logFile.delete();
			}
		}
	}

	public static void logCommon(String message){
		logError("COMMON", message, null);
	}

	public static void logHeap(String tag, Class<?> clazz) {
	    if(tag == null) tag = "HEAPLOG:";
	    // Sizes become megabytes by dividing by 1048576, which is 1024 times 1024.
	    Double allocated = new Double(Debug.getNativeHeapAllocatedSize()) / (new Double((1048576)));
	    Double available = new Double(Debug.getNativeHeapSize()) / 1048576.0;
	    Double free = new Double(Debug.getNativeHeapFreeSize()) / 1048576.0;
	    DecimalFormat df = new DecimalFormat();
	    df.setMaximumFractionDigits(2);
	    df.setMinimumFractionDigits(2);

	    Log.e(tag, "");
	    Log.e(tag, "");
	    Log.e(tag, "");
	    Log.e(tag, "debug. =================================");
	    Log.e(tag, "debug.heap native: allocated " + df.format(allocated) + "MB of " + df.format(available) + "MB (" + df.format(free) + "MB free) in [" + clazz.getName().replaceAll("com.myTAG.android.", "") + "]");
	    // These Runtime figures are divided as longs before boxing, so they print as whole
	    // megabytes; for example, 3.9 MB prints as 3.00.
	    Log.e(tag, "debug.memory: allocated: " + df.format(new Double(Runtime.getRuntime().totalMemory()/1048576)) + "MB of " + df.format(new Double(Runtime.getRuntime().maxMemory()/1048576)) + "MB (" + df.format(new Double(Runtime.getRuntime().freeMemory()/1048576)) +"MB free)");
	    Log.e(tag, "");
	    Log.e(tag, "");
	    Log.e(tag, "");

	    // Runs after the figures are logged, so the printed numbers are from before the collection
	    // request.
	    System.gc();
	    System.gc();
	}

	
	
	public static void logTagged(String tag, String message){
		logError(tag, message, null);
	}
	public static void logError(String tag, String message, Exception e){
		// Replacing null first means both outputs get the literal text null.
		if(message == null) message = "null";
		if(AppConfig.debugMode && logEnabled){
			StringBuilder stringBuilder = new StringBuilder();
			stringBuilder.append(message).append("\n").append(stackTraceToString(e));
			Log.e(tag, stringBuilder.toString());
		}

		if(AppConfig.debugMode && fileLogEnabled){
			// The file is opened in append mode on each call and closed at the end, so entries
			// build up until clearLogFile removes it.
			File logFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "voicelog.txt");
			FileWriter fileWriter;
			try {
				if(!logFile.exists()){
					logFile.createNewFile();
				}
				fileWriter = new FileWriter(logFile, true);
				fileWriter.append(System.getProperty("line.separator"));
				fileWriter.append(System.getProperty("line.separator"));
				Date date = new Date();
				// Each entry is two blank lines, a starred header with a minute-resolution
				// timestamp, a TAG line, the message and, when e is given, its stack trace.
				SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm");
				StringBuilder header = new StringBuilder("**************** ");
				header.append(formatter.format(date));
				header.append(" *******************");
				fileWriter.append(header.toString());
				fileWriter.append(System.getProperty("line.separator"));
				fileWriter.append("TAG:" + tag);
				fileWriter.append(System.getProperty("line.separator"));
				fileWriter.append(message);
				fileWriter.append(System.getProperty("line.separator"));
				if(e != null){
					StringWriter errors = new StringWriter();
					PrintWriter pw = new PrintWriter(errors);
					e.printStackTrace(pw);
					fileWriter.append(errors.toString());
				}
				fileWriter.flush();
				fileWriter.close();
			} catch (IOException e1) {
				// A write failure is reported to logcat only and never reaches the caller.
				Log.e(tag, "Error@logToSdcard:" + e1.getMessage());
			}
		}
	}
	/**
	 * Logs at debug level and never writes the file.
	 */
	public static void logDebug(String tag, String message){
		if(AppConfig.debugMode && logEnabled){
			Log.d(tag, message);
		}
	}
}
