package unnamed;

import android.util.SparseArray;

/**
 * A trie over int keys. Children are kept in a SparseArray, so unused keys take no space.
 */
public final class SparseTrieNode {
    public final SparseArray children;
    public androidx.emoji2.text.TypefaceEmojiRasterizer value;
    public SparseTrieNode(int keyRange) { children = new SparseArray(keyRange); }

    /**
     * Walks keys keyIndex through keyEnd inclusive, one level per key. For example, 0 to 2 touches
     * three levels and stores the value at the third, replacing any earlier one there.
     */
    public final void insertRange(androidx.emoji2.text.TypefaceEmojiRasterizer value, int keyIndex, int keyEnd) {
        int key = value.getCodepointAt(keyIndex);
        SparseArray childNodes = children;
        SparseTrieNode child = (SparseTrieNode) childNodes.get(key);
        if(child == null) {
            /// add new child node to cover key...
            child = new SparseTrieNode(1);
            childNodes.put(value.getCodepointAt(keyIndex), child);
        }
        /// go deeper to next level in trie...
        if(keyEnd > keyIndex) {
            child.insertRange(value, keyIndex + 1, keyEnd);
        } else {
            /// if we reached the maximum depth, assign value or replace existing...
            child.value = value;
        }
    }
}
