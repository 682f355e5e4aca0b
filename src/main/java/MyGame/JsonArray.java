/*
 * Parses a bracketed, comma-separated value list from a tokenizer into a Vector and offers indexed
 * reads. The parsing constructor loops reading a value and then a separator until it meets ']'.
 */
package MyGame;

import java.util.Vector;

public final class JsonArray {
	private Vector items;

	public JsonArray() {
	    this.items = new Vector();
	}

	public JsonArray(final JsonTokenizer x) throws JsonException {
	    this();
	    if (x.nextClean() != '[') {
	        throw x.syntaxError("A JSONArray text must start with '['");
	    }
	    if (x.nextClean() != ']') {
	        x.back();
	        while (true) {
	            // A comma where a value belongs marks an empty slot, stored as null; pushing the
	            // comma back lets the switch below consume it as the separator.
	            if (x.nextClean() == ',') {
	                x.back();
	                this.items.addElement(null);
	            } else {
	                x.back();
	                this.items.addElement(x.nextValue());
	            }
	            switch (x.nextClean()) {
	                case ',':
	                case ';':
	                    // A ',' or ';' followed by ']' ends the list, so [1,2,] holds two items.
	                    if (x.nextClean() == ']') {
	                        return;
	                    }
	                    x.back();
	                    continue;
	                case ']':
	                    return;
	                default: {
	                    throw x.syntaxError("Expected a ',' or ']'");
	                }
	            }
	        }
	    }
	}

	public final Object getItem(final int index) throws JsonException {
	    final JsonArray jsonArray = this;
	    Object item = null;
	    if (index >= 0) {
	        final JsonArray jsonArray2 = this;
	        if (index < jsonArray.items.size()) {
	            item = jsonArray2.items.elementAt(index);
	        }
	    }
	    final Object o = item;
	    // Null here means either an out-of-range index or a stored empty slot, and both throw.
	    if (item == null) {
	        throw new JsonException(new StringBuffer().append("JSONArray[").append(index).
	                append("] not found.").toString());
	    }
	    return o;
	}

	public final int size() {
	    return this.items.size();
	}
}
