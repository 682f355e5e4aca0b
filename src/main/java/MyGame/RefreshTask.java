/*
 * Counts timer ticks and calls AdManager.reload once every 120 ticks, which at the 100 ms period
 * AdManager schedules is about every 12 seconds.
 */
package MyGame;

import java.util.TimerTask;

public final class RefreshTask extends TimerTask {
   private int ticks = 0;

   private int intervalTicks;

   private AdManager adManager;

   RefreshTask(final AdManager adManager) {
      this.adManager = adManager;

      this.intervalTicks = 120;
   }

   public final void run() {
      ticks++;

      if (ticks >= intervalTicks) {
         ticks = 0;

         adManager.reload();
      }
   }

}
