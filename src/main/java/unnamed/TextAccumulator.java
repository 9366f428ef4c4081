package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

public final class TextAccumulator extends LineBlockParser {
   public final int mode;
   public final DocumentNode holder;
   public final Serializable buffer;

   public TextAccumulator(int level, String text) {
      super();
      this.mode = 0;
      this.holder = new HeadingNode();
      ((HeadingNode) this.holder).level = level;
      this.buffer = text;
   }

   public TextAccumulator() {
      super();
      this.mode = 1;
      this.holder = new CodeBlockNode();
      this.buffer = new ArrayList<>();
   }

   @Override
   public final ContinueResult tryRead(ParseState state) {
      int mode = this.mode;
      ContinueResult result = null;
      switch (mode) {
      case 0:
         break;
      default:
         if (state.indent >= 4) {
            int column = state.column + 4;
            result = new ContinueResult(-1, column, false);
            break;
         }
         if (state.blank) {
            result = ContinueResult.at(state.nextNonSpaceIndex);
         }
         break;
      }
      return result;
   }

   @Override
   public void write(InlineProcessor processor) {
      switch (this.mode) {
      case 0:
         processor.process((String) this.buffer, (HeadingNode) this.holder);
         return;
      default:
         return;
      }
   }

   @Override
   public void finish() {
      switch (this.mode) {
      case 1: {
         ArrayList lines = (ArrayList) this.buffer;
         // Skip trailing lines that contain only whitespace.
         int last = lines.size() - 1;
         int first;
         while (true) {
            first = 0;
            if (last < 0) {
               break;
            }
            CharSequence line = (CharSequence) lines.get(last);
            int length = line.length();
            int position = 0;
            scan:
            while (true) {
               if (position >= length) {
                  position = -1;
                  break;
               }
               char ch = line.charAt(position);
               if (ch != ' ') {
                  switch (ch) {
                  case '\t':
                  case '\n':
                  case '\u000b':
                  case '\f':
                  case '\r':
                     break;
                  default:
                     break scan;
                  }
               }
               position++;
            }
            if (position != -1) {
               break;
            }
            last--;
         }
         StringBuilder builder = new StringBuilder();
         for (; first < last + 1; first++) {
            builder.append((CharSequence) lines.get(first));
            builder.append('\n');
         }
         ((CodeBlockNode) this.holder).text = builder.toString();
         return;
      }
      default:
         return;
      }
   }

   @Override
   public void append(CharSequence line) {
      switch (this.mode) {
      case 1:
         ((ArrayList) this.buffer).add(line);
         return;
      default:
         return;
      }
   }

   @Override
   public final DocumentNode getNode() {
      int mode = this.mode;
      DocumentNode holder = this.holder;
      switch (mode) {
      case 0:
         return (HeadingNode) holder;
      default:
         return (CodeBlockNode) holder;
      }
   }
}
