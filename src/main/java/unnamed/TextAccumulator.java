package unnamed;

import org.commonmark.node.Block;
import org.commonmark.node.Heading;
import org.commonmark.node.IndentedCodeBlock;
import org.commonmark.parser.InlineParser;
import org.commonmark.parser.block.AbstractBlockParser;
import org.commonmark.parser.block.BlockContinue;
import org.commonmark.parser.block.ParserState;

import java.io.Serializable;
import java.util.ArrayList;

public final class TextAccumulator extends AbstractBlockParser {
   public final int mode;
   public final Block holder;
   public final Serializable buffer;

   public TextAccumulator(int level, String text) {
      super();
      this.mode = 0;
      this.holder = new Heading();
      ((Heading) this.holder).setLevel(level);
      this.buffer = text;
   }

   public TextAccumulator() {
      super();
      this.mode = 1;
      this.holder = new IndentedCodeBlock();
      this.buffer = new ArrayList<>();
   }

   @Override
   public final BlockContinue tryContinue(ParserState state) {
      int mode = this.mode;
      BlockContinue result = null;
      switch (mode) {
      case 0:
         break;
      default:
         if (state.getIndent() >= 4) {
            int column = state.getColumn() + 4;
            result = BlockContinue.atColumn(column);
            break;
         }
         if (state.isBlank()) {
            result = BlockContinue.atIndex(state.getNextNonSpaceIndex());
         }
         break;
      }
      return result;
   }

   @Override
   public void parseInlines(InlineParser processor) {
      switch (this.mode) {
      case 0:
         processor.parse((String) this.buffer, (Heading) this.holder);
         return;
      default:
         return;
      }
   }

   @Override
   public void closeBlock() {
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
         ((IndentedCodeBlock) this.holder).setLiteral(builder.toString());
         return;
      }
      default:
         return;
      }
   }

   @Override
   public void addLine(CharSequence line) {
      switch (this.mode) {
      case 1:
         ((ArrayList) this.buffer).add(line);
         return;
      default:
         return;
      }
   }

   @Override
   public final Block getBlock() {
      int mode = this.mode;
      Block holder = this.holder;
      switch (mode) {
      case 0:
         return (Heading) holder;
      default:
         return (IndentedCodeBlock) holder;
      }
   }
}
