// Stand-in for androidx.viewbinding:viewbinding (ViewBinding), which Maven Central does not serve.
package androidx.viewbinding;

import android.view.View;

/** A generated binding: holds the views of one layout and hands out its root view. */
public interface ViewBinding {
    View getRoot();
}
