/*
 * Builds an ad request URL from device system properties, screen size and a caller-supplied
 * parameter table, and stores it in the static adUrl field, with the trimmed appId in appId, for
 * other classes to read. All the work happens in the constructor, which appends each optional
 * query parameter only when its source value is present; paint draws nothing. Each construction
 * overwrites these static fields.
 */
package MyGame;

import java.util.Hashtable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public final class AdCanvas extends Canvas {
   private Hashtable params;

   private int screenWidth;

   private int screenHeight;

   public static String appId = "";

   public static String adUrl = "";

   public static MIDlet midlet;

   public AdCanvas(final MIDlet midlet, final Hashtable params) {
      this.params = new Hashtable();

      // Assigns the static field, so the MIDlet of the most recently constructed instance is the
      // one every reader sees.
      this.midlet = midlet;

      this.params = params;

      final AdCanvas adViewer = this;

      // Canvas size is read once at construction and sent as the sw and sh query values.
      screenWidth = adViewer.getWidth();

      screenHeight = adViewer.getHeight();

      // create user agent string for device with system properties
      final String profiles = System.getProperty("microedition.profiles");

      final String configuration = System.getProperty("microedition.configuration");

      final String platform = System.getProperty("microedition.platform");

      // The agent string takes the form platform Profile/profiles Configuration/configuration;
      // after urlEncode a value such as MIDP-2.0 becomes MIDP%2D2.0.
      String uaString = "";

      // create user agent string for the device
      uaString += platform + " Profile/" + profiles
               + " Configuration/" + configuration;

      // create adurl string
      adUrl = "http://a.vserv.mobi/delivery/adapi.php?ua=" + urlEncode(uaString) + 
        "&sw="+this.screenWidth+"&sh="+this.screenHeight + 
        "&a=1&app=1" + "&vr=" + urlEncode("0.1.2");

      // append appId
      if (adViewer.params.containsKey("appId")) {
         // The same trimmed value is sent as zoneid and kept in the static appId.
         adUrl += "&zoneid="
                  + urlEncode(adViewer.params.get("appId")
                           .toString().trim());
         adViewer.appId = adViewer.params.get("appId")
                  .toString().trim();
      }

      // append categoryId
      if (adViewer.params.containsKey("categoryId")) {
         adUrl += "&zc="
                  + urlEncode(adViewer.params.get("categoryId")
                           .toString().trim());
      } 
      
            
      if (System.getProperty("microedition.locale") != null) {
         adUrl += "&lc="
                  + urlEncode(System.getProperty("microedition.locale"));
      }

      // vs3 is 1 when the encodings list mentions video/3gpp, 0 otherwise, and is left out
      // entirely when the property is absent.
      if (System.getProperty("video.encodings") != null) {
         if (System.getProperty("video.encodings").indexOf("video/3gpp") != -1) {
            adUrl += "&vs3=1";
         } else {
            adUrl += "&vs3=0";
         }
      }

      // A vservParam application property replaces any caller-supplied entry, and this writes into
      // the caller's own table, since params holds that reference.
      if (midlet.getAppProperty("vservParam") != null) {
          adViewer.params.put("vservParam", midlet.getAppProperty("vservParam").toString().trim());
      }

      // append vservParam
      if (adViewer.params.containsKey("vservParam")) {
         // urlEncode leaves = and & untouched, so a value like k=v lands in the query as its own
         // key-value pair.
         adUrl += "&"
                  + urlEncode(adViewer.params.get("vservParam").toString()
                           .trim());
      }

      if (adViewer.params.containsKey("vservJarParam")) {
         adUrl += "&"
                  + urlEncode(adViewer.params.get("vservJarParam").toString()
                           .trim());
      }

      // append midlet name
      if (midlet.getAppProperty("MIDlet-Name") != null) {
         adUrl += "&mn="
                  + urlEncode(midlet.getAppProperty("MIDlet-Name"));
      }

      if (System.getProperty("wireless.messaging.sms.smsc") != null) {
         adUrl += "&smsc="
                  + urlEncode(System
                           .getProperty("wireless.messaging.sms.smsc"));
      }
      
      

   }

   public final void paint(final Graphics g) {


   }

   /**
    * Escapes only space, slash, hyphen, colon and angle brackets, copying every other character
    * unchanged, so a b/c becomes a%20b%2Fc; null input yields null.
    */
   private static String urlEncode(String s) {

      if (s == null)
         return null;

      StringBuffer sbuf = new StringBuffer();

      for (int i = 0; i < s.length(); i++) {

         char c = s.charAt(i);

         switch (c) {

            case ' ':

               sbuf.append("%20");

               break;

            case '/':

               sbuf.append("%2F");

               break;

            case '-':

               sbuf.append("%2D");

               break;

            case ':':

               sbuf.append("%3A");

               break;

            case '<':

               sbuf.append("%3C");

               break;

            case '>':

               sbuf.append("%3E");

               break;

            default:

               sbuf.append(c);
         }
      }

      return sbuf.toString();

   }

}
