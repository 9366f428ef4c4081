/*
 * Encodes one value for the current field through FieldEncoder and passes the inline flag along
 * with it. Booleans are written as the ints 1 or 0, and strings are written as strings. Both
 * methods check and set valueEncoded, and nothing in this class ever clears it.
 */
package unnamed;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;

// Accepts a single value only; a second one is rejected.
public final class ValueEncoderContext implements EncodingContext {

    /**
     * The caller sets field and inline before encoding, and both are passed to the encoder as they
     * are.
     */
    public FieldDescriptor field;
    public boolean valueEncoded;
    public boolean inline;
    public final FieldEncoder encoder;

    public ValueEncoderContext(FieldEncoder encoder) {
        this.valueEncoded = false;
        this.inline = false;
        this.encoder = encoder;
    }

    @Override
    public EncodingContext encodeBoolean(boolean value) throws IOException {
        if(valueEncoded) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        }
        // The flag is set before the write, so even a write that throws blocks any later value.
        this.valueEncoded = true;
        this.encoder.writeInt(this.field, value ? 1 : 0, this.inline);
        return this;
    }

    @Override
    public EncodingContext encodeString(String value) throws IOException {
        if(valueEncoded) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        } else {
            this.valueEncoded = true;
            FieldEncoder encoder = this.encoder;
            FieldDescriptor field = this.field;
            encoder.writeString(field, value, this.inline);
            return this;
        }
    }
}
