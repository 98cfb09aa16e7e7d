// Replacement for appcompat's SearchView (not served to this project): hands on to the platform's
// android.widget.SearchView, whose OnQueryTextListener it inherits.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class SearchView extends android.widget.SearchView {

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
