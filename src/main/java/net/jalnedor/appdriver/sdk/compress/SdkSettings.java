/*
 * Builds a single lazily created settings object from values saved in PrefsStore (SITE_ID,
 * SITE_KEY, MODE, ENV), checks them, and writes them back. The device and app detail getters work
 * out their value once and cache it, reading the Context through a weak reference. getInstance
 * calls several of them right away so their values are cached while the Context is still
 * reachable. If a check fails, the instance is cleared and an ApiException is thrown, so the next
 * call tries again.
 */
package net.jalnedor.appdriver.sdk.compress;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.UUID;

public final class SdkSettings {

   private static SdkSettings instance = null;
   private final WeakReference contextRef;
   private int siteId = 0;
   private String siteKey = null;
   private String schemeBase = null;
   private int status = 0;
   private String uuid = null;
   private int mode = -1;
   private String extraInfo = null;
   private int env = 0;
   private Boolean enabled = Boolean.valueOf(true);
   private String networkOperator = null;
   private String appVersion = null;
   private String rooted = null;
   private String simOperator = null;
   private String appId = null;


   private SdkSettings(Context context) {
      this.contextRef = new WeakReference(context);
   }

   /**
    * Rules: the site id must be greater than 0, the site key must be non-empty, and the mode must
    * be between 0 and 3. ENV is not checked. With nothing stored, MODE defaults to -1, so
    * "unsupport mode-1" is logged. Every failure is rethrown as one generic ApiException.
    */
   public static SdkSettings getInstance(Context context) throws ApiException {
      if(instance == null) {
         PrefsStore tempPrefs = new PrefsStore(context);
         int siteId = tempPrefs.getInt("SITE_ID", 0);
         String siteKey = tempPrefs.getString("SITE_KEY");
         int mode = tempPrefs.getInt("MODE", -1);
         int env = tempPrefs.getInt("ENV", 0);

         try {
            AppUtils.touch();
            // The instance is assigned before the checks run, which is why the catch block resets
            // it to null.
            instance = new SdkSettings(context);
            PrefsStore prefs = new PrefsStore(context);
            if(siteId > 0) {
               instance.siteId = siteId;
               prefs.putInt("SITE_ID", siteId);
            } else {
               throw new ApiException("siteId must be an int value larger than 0 ");
            }

            if(siteKey != null && !siteKey.equals("")) {
               instance.siteKey = siteKey;
               prefs.putString("SITE_KEY", siteKey);
            } else {
               throw new ApiException("siteKey can not be set to null");
            }

            instance.mode = mode;
            if(mode <= 3 && mode >= 0) {
               prefs.putInt("MODE", mode);
            } else {
               throw new ApiException("unsupport mode" + mode);
            }

            instance.env = env;
            prefs.putInt("ENV", env);
            // These are called now so their results are cached while the Context is still alive.
            instance.getAppVersion();
            instance.getNetworkOperator();
            instance.isRooted();
            instance.getSimOperator();
         } catch (ApiException e) {
            Log.e("appdriver-log", e.getMessage());
            instance = null;
            throw new ApiException("system setting have not been initialized, must be setup first.");
         }
      }

      return instance;
   }

   public final int getSiteId() {
      return this.siteId;
   }

   public final String getSiteKey() {
      return this.siteKey;
   }

   public final int getMode() {
      return this.mode;
   }

   /**
    * "phone" is Context.TELEPHONY_SERVICE. While the Context is gone the value stays null and is
    * tried again on the next call.
    */
   public final String getNetworkOperator() {
      if(this.networkOperator == null) {
         Context context = (Context)this.contextRef.get();
         if(context != null) {
            TelephonyManager tm = (TelephonyManager)context.getSystemService("phone");
            this.networkOperator = tm.getNetworkOperatorName();
         }
      }

      return this.networkOperator;
   }

   /**
    * Starts from "not defined" and caches it, so a failed lookup is not retried. Flag 128 is
    * PackageManager.GET_META_DATA. A versionName of "1.2" with versionCode 5 gives "1.2-5". A
    * failure can log the warning twice, once in the catch block and once in the finally block.
    */
   public final String getAppVersion() {
      if(this.appVersion == null) {
         this.appVersion = "not defined";
         Context context = (Context)this.contextRef.get();
         if(context != null) {
            try {
               PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 128);
               if(packageInfo.versionName != null) {
                  this.appVersion = (new StringBuilder(packageInfo.versionName)).append("-").append(packageInfo.versionCode).toString();
               }
            } catch (PackageManager.NameNotFoundException e) {
               Log.w("appdriver-log", "failed to get the application version in AndroidManifest.xml", e);
            } finally {
               if("not defined".equals(this.appVersion)) {
                  Log.w("appdriver-log", "failed to get the application version in AndroidManifest.xml");
               }

            }
         } else if("not defined".equals(this.appVersion)) {
            Log.w("appdriver-log", "failed to get the application version in AndroidManifest.xml");
         }
      }

      return this.appVersion;
   }

   /**
    * An empty string counts as missing. A newly generated random UUID is saved under "UUID", so
    * later calls and later instances read back the same value for as long as the preferences
    * survive.
    */
   public final String getUuid() {
      if(this.uuid == null || this.uuid.equals("")) {
         PrefsStore prefs = new PrefsStore((Context)this.contextRef.get());
         this.uuid = prefs.getString("UUID");
         if(this.uuid == null || this.uuid.equals("")) {
            this.uuid = UUID.randomUUID().toString();
            prefs.putString("UUID", this.uuid);
         }
      }

      return this.uuid;
   }

   public final String getSchemeBase() {
      if(this.schemeBase == null) {
         Context context = (Context)this.contextRef.get();
         if(context != null) {
            try {
               ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128);
               Bundle metaData = appInfo.metaData;
               String scheme = null;
               String host = null;
               if(metaData != null) {
                  scheme = metaData.getString("net.jalnedor.appdriver.scheme");
                  host = metaData.getString("net.jalnedor.appdriver.host");
               }

               if(scheme != null) {
                  if(host == null) {
                     host = "undefined";
                  }

                  this.schemeBase = (new StringBuilder(scheme)).append("://").append(host).append("/").toString();
               } else {
                  Log.w("appdriver-log", "meta-data scheme/host is not found.");
               }
            } catch (PackageManager.NameNotFoundException e) {
               Log.w("appdriver-log", "get appliation info failed when tring to get meta-data scheme/host.", e);
            }
         }
      }

      return this.schemeBase;
   }

   public final int getStatus() {
      return this.status;
   }

   /**
    * Returns "1" when /system/bin/su exists and "0" otherwise, checked once and then cached.
    */
   public final String isRooted() {
      if(this.rooted == null) {
         this.rooted = "0";
         File suBinary = new File("/system/bin/su");
         if(suBinary.exists()) {
            this.rooted = "1";
         }
      }

      return this.rooted;
   }

   public final String getSimOperator() {
      if(this.simOperator == null) {
         Context context = (Context)this.contextRef.get();
         if(context != null) {
            TelephonyManager telMgr = (TelephonyManager)context.getSystemService("phone");
            this.simOperator = telMgr.getSimOperatorName();
         }
      }

      return this.simOperator;
   }

   public final String getExtraInfo() {
      return this.extraInfo;
   }

   /**
    * Only an env value of 1 means sandbox; any other stored value does not.
    */
   public final boolean isSandbox() {
      return this.env == 1;
   }

   public final String getAppId() {
      return this.appId;
   }
}
