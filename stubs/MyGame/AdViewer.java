// Stand-in for the ad service's full-screen viewer (the vserv SDK's AdViewer). No ad is
// served here: it hands control straight back to the MIDlet, as the SDK does after an ad.
package MyGame;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public final class AdViewer {

   public AdViewer(final MIDlet midlet, final Hashtable params) {
      final String showAt = (String) params.get("showAt");

      if ("start".equals(showAt)) {
         ((GameLifecycle) midlet).constructorMainApp();

         ((GameLifecycle) midlet).startMainApp();
      } else if ("mid".equals(showAt)) {
         ((GameLifecycle) midlet).resumeMainApp();
      } else if ("end".equals(showAt)) {
         midlet.notifyDestroyed();
      }
   }
}
