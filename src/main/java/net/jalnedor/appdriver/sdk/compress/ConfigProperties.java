/*
 * Looks up string properties by key in the resource bundle net.jalnedor.appdriver.sdk.appdriver
 * and logs an error when a lookup returns null.
 */
package net.jalnedor.appdriver.sdk.compress;

import android.util.Log;

import java.util.ResourceBundle;

public final class ConfigProperties {

   private ResourceBundle bundle = null;


   public ConfigProperties() {
      this.bundle = ResourceBundle.getBundle("net.jalnedor.appdriver.sdk.appdriver");
   }

   public final String getProperty(String key) {
      String value = this.bundle.getString(key);
      if(value == null) {
         Log.e("appdriver-log", "not find property:" + key);
      }

      return value;
   }
}
