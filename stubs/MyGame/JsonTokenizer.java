// Stand-in for the JSON tokenizer that the ad SDK's JsonArray reads its text with.
package MyGame;

public final class JsonTokenizer {
   private String text;

   private int index;

   public JsonTokenizer(final String text) {
      this.text = text;
   }

   public final void back() {
      index--;
   }

   public final char next() {
      final char c = index < text.length() ? text.charAt(index) : 0;
      index++;
      return c;
   }

   public final char nextClean() {
      char c = next();
      while (c != 0 && c <= ' ') {
         c = next();
      }
      return c;
   }

   // a quoted string, an array, or a bare literal (a number, true, false or other text)
   public final Object nextValue() throws JsonException {
      char c = nextClean();
      final StringBuffer value = new StringBuffer();
      if (c == '"' || c == '\'') {
         for (char d = next(); d != c; d = next()) {
            if (d == 0) {
               throw syntaxError("Unterminated string");
            }
            if (d == '\\') {
               d = next();
               final int escape = "btnfr".indexOf(d);
               if (escape >= 0) {
                  d = "\b\t\n\f\r".charAt(escape);
               } else if (d == 'u') {
                  try {
                     d = (char) Integer.parseInt(text.substring(index, index + 4), 16);
                  } catch (final RuntimeException notFourHexDigits) {
                     throw syntaxError("Illegal escape");
                  }
                  index += 4;
               }
            }
            value.append(d);
         }
         return value.toString();
      }
      if (c == '[') {
         back();
         return new JsonArray(this);
      }
      while (c >= ' ' && ",:]}/\\\"[{;=#".indexOf(c) < 0) {
         value.append(c);
         c = next();
      }
      back();
      final String literal = value.toString().trim();
      if (literal.length() == 0) {
         throw syntaxError("Missing value");
      }
      if (literal.equals("true") || literal.equals("false")) {
         return Boolean.valueOf(literal.equals("true"));
      }
      try {
         return literal.indexOf('.') < 0 && literal.toLowerCase().indexOf('e') < 0
               ? (Object) Long.valueOf(literal) : Double.valueOf(literal);
      } catch (final NumberFormatException notANumber) {
         return literal;
      }
   }

   public final JsonException syntaxError(final String message) {
      return new JsonException(message + " at character " + index);
   }
}
