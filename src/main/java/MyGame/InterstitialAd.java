/*
 * Requests full-screen ads at three placements by filling a parameter table with the zone id,
 * placement name, viewMandatory false and a proceedTime, then handing it to AdViewer. Construction
 * triggers the start placement; showAtMiddle and showAtEnd request the other two, the middle one
 * with proceedTime 15 instead of 30. showScreen switches the MIDlet's display to a given screen.
 */
package MyGame;

import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public final class InterstitialAd {

   private MIDlet midlet;

   private String zoneId;

   public InterstitialAd(final MIDlet midlet, final String zoneId) {
      this.midlet = midlet;

      this.zoneId = zoneId;

      final Hashtable params = new Hashtable();

      params.put("zoneId", this.zoneId);

      params.put("showAt", "start");

      params.put("viewMandatory", "false");

      params.put("proceedTime", "30");

      new AdViewer(midlet, params);

   }

   public final void showScreen(final Displayable displayable) {
      Display.getDisplay(midlet).setCurrent(displayable);
   }

   public final void showAtMiddle() {
      final Hashtable params = new Hashtable();

      params.put("zoneId", zoneId);

      params.put("showAt", "mid");

      params.put("viewMandatory", "false");

      params.put("proceedTime", "15");

      new AdViewer(midlet, params);
   }

   public final void showAtEnd() {
      final Hashtable params = new Hashtable();

      params.put("zoneId", zoneId);

      params.put("showAt", "end");

      params.put("viewMandatory", "false");

      params.put("proceedTime", "30");

      new AdViewer(midlet, params);
   }
}
