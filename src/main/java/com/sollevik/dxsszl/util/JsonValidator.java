package com.sollevik.dxsszl.util;

import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.StringReader;

/**
 * Tells whether a server's answer is well-formed JSON before it is parsed; an HTML error page or
 * a cut body is not.
 */
public class JsonValidator {
    private static final TypeAdapter<JsonElement> ELEMENT = GsonUtil.gson.getAdapter(JsonElement.class);

    public boolean validate(String s) {
        if (s == null) {
            return false;
        }
        try {
            JsonReader reader = new JsonReader(new StringReader(s));
            // Strict mode rejects lenient forms such as unquoted names or single-quoted strings.
            reader.setLenient(false);
            ELEMENT.read(reader);
            // Only the end of input may follow the first value; anything else, e.g. the second
            // value in "{} {}", gives false.
            return reader.peek() == JsonToken.END_DOCUMENT;
        } catch (Exception e) {
            return false;
        }
    }
}
