/*
 * Checked exception that carries only a message string.
 */
package MyGame;

public final class JsonException extends Exception
{
    public JsonException(final String s) {
        super(s);
    }
}
