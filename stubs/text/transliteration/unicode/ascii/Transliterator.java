// Stand-in for the Unicode-to-ASCII Transliterator library; hands on to junidecode.
package text.transliteration.unicode.ascii;

import net.gcardone.junidecode.Junidecode;

public class Transliterator {
    public static String transliterate(String text) {
        return Junidecode.unidecode(text);
    }
}
