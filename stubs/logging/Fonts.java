// Stand-in for the font loader's typeface callback.
package logging;

import android.graphics.Typeface;

public final class Fonts {
    public interface TypefaceConsumer {
        void accept(Typeface typeface);
    }
}
