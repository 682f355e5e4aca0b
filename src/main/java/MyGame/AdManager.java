/*
 * Drives the banner ad cycle: the constructor builds the request URL through AdCanvas, starts an
 * AdLoader that reports back via onAdResponse, and, when no image is cached yet, schedules a
 * RefreshTask every 100 ms that periodically calls reload. The loaded image lives in the static
 * adImage, shared by all instances, and clearAd empties it.
 */
package MyGame;

import java.util.Hashtable;
import java.util.Timer;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public final class AdManager implements AdListener {
   private Timer refreshTimer;

   private MIDlet midlet;

   private AdLoader adLoader;

   private String appId = "";

   public static Image adImage;

   public AdManager(final MIDlet midlet, final String appId) {
      this.midlet = midlet;

      this.appId = appId;

      final Hashtable params = new Hashtable();

      params.put("appId", appId);

      // Constructed only for its effect on the static URL fields of AdCanvas.
      new AdCanvas(midlet, params);

      adLoader = new AdLoader(this);

      adLoader.load();

      final AdManager adManager = this;

      if (adImage == null) {
         adManager.refreshTimer = new Timer();

         adManager.refreshTimer.schedule(new RefreshTask(adManager), 100, 100);
      }
   }

   public final void onAdResponse(final Object arg) {
      if (((AdLoader) arg).getType().equals("image")) {
         adImage = (Image) ((AdLoader) arg).getContent();
      } else if (((AdLoader) arg).getType().equals("text")) {
         ((AdLoader) arg).getContent();
      }
   }

   public final void clearAd() {
      adImage = null;
   }

   public final void reload() {
      adLoader = new AdLoader(this);

      adLoader.load();
   }

   public final void refreshIfReady() {
      if (adLoader.ready) {
         adLoader.refresh();
      }
   }

}
