// Stand-in for the JSON tokenizer that the ad SDK's JsonArray reads its text with.
package MyGame;

public final class JsonTokenizer {
   private String text;

   private int index;

   public JsonTokenizer(final String text) {
      this.text = text;
   }

   public final char next() {
      if (index < text.length()) {
         return text.charAt(index++);
      }
      return 0;
   }

   public final char nextClean() {
      char c = next();
      while (c != 0 && c <= ' ') {
         c = next();
      }
      return c;
   }

   public final JsonException syntaxError(final String message) {
      return new JsonException(message + " at character " + index);
   }
}
