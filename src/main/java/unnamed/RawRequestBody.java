/*
 * Request body with two kinds that differ only in how the media type is found: kind 0 parses it
 * from a String, and other kinds hold a ContentMediaType directly. Both kinds return the length
 * and source as given.
 */
package unnamed;

import java.util.regex.Pattern;

public final class RawRequestBody extends HttpBody {
   public final int kind;
   public final Object content;
   public final long length;
   public final BodySource source;

   public RawRequestBody(Object content, long length, BodySource source, int kind) {
      super();
      this.kind = kind;
      this.content = content;
      this.length = length;
      this.source = source;
   }

   @Override
   public final long contentLength() {
      switch (this.kind) {
      case 0:
         return this.length;
      default:
         return this.length;
      }
   }

   @Override
   public final ContentMediaType contentType() {
      int kind = this.kind;
      Object content = this.content;
      switch (kind) {
      case 0: {
         String text = (String) content;
         ContentMediaType mediaType = null;
         // A null or unparsable string gives a null media type; the parse exception is swallowed.
         if (text != null) {
            Pattern pattern = ContentMediaType.PATTERN;
            try {
               mediaType = MediaTypeParser.parse(text);
            } catch (IllegalArgumentException e) {
            }
         }
         return mediaType;
      }
      default:
         return (ContentMediaType) content;
      }
   }

   @Override
   public final BodySource source() {
      int kind = this.kind;
      BodySource source = this.source;
      switch (kind) {
      case 0:
         // Kind 0 expects the source to be a BufferedBodySource; the cast fails otherwise.
         return (BufferedBodySource) source;
      default:
         return source;
      }
   }
}
