/*
 * Serializes one non-null object as a UTF-8 JSON HTTP body, written through a generator from the
 * given factory. When a wrapper key is set, the object is nested as the only field of an outer
 * JSON object, so data {"a":1} with key "body" is sent as {"body":{"a":1}}.
 */
package app.json;

import com.google.api.client.util.Preconditions;

import com.google.api.client.http.AbstractHttpContent;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.JsonGenerator;

import java.io.IOException;
import java.io.OutputStream;

public class JsonHttpContent extends AbstractHttpContent {

    private final JsonFactory jsonFactory;

    private final Object data;

    private String wrapperKey;

    public JsonHttpContent(JsonFactory jsonFactory, Object data) {
        super("application/json; charset=UTF-8");
        this.jsonFactory = Preconditions.checkNotNull(jsonFactory);
        this.data = Preconditions.checkNotNull(data);
    }

    /**
     * Returns this so the call can be chained; passing null clears the key, and the data is then
     * written unwrapped.
     */
    public JsonHttpContent setWrapperKey(String wrapperKey) {
        this.wrapperKey = wrapperKey;
        return this;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        JsonGenerator generator = this.jsonFactory.createJsonGenerator(out, getCharset());
        if (this.wrapperKey != null) {
            generator.writeStartObject();
            generator.writeFieldName(this.wrapperKey);
        }
        generator.serialize(this.data);
        if (this.wrapperKey != null) {
            generator.writeEndObject();
        }
        // Pushes buffered generator output into the stream before returning; the stream itself is
        // left open.
        generator.flush();
    }
}
