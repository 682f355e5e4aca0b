// Stand-in for the ad service's banner loader (the vserv SDK's loader). No ad is served
// here: a load becomes ready at once and clears the banner, so the bundled ads.png shows.
package MyGame;

public final class AdLoader {
   public boolean ready;

   private AdListener listener;

   private String type = "none";

   private Object content;

   public AdLoader(final AdListener listener) {
      this.listener = listener;
   }

   public final void load() {
      ready = true;

      listener.clearAd();
   }

   public final void refresh() {
      load();
   }

   public final String getType() {
      return type;
   }

   public final Object getContent() {
      return content;
   }
}
