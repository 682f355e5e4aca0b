/*
 * Callback contract: receive an ad loader's response, or clear the current ad.
 */
package MyGame;

public interface AdListener {

   void onAdResponse(final Object response);

   void clearAd();
}
