// Stand-in for androidx.viewbinding's ViewBinding (the library is not served here): the one
// method every generated binding gives, the top view of its layout.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
  View getRoot();
}
