// Stand-in for the unavailable China Merchants Bank keyboard SDK (cmb.pb.util): there is no bank
// keyboard, so it handles no URL and the WebView's own handling runs.
package cmb.pb.util;

import android.app.Activity;
import android.webkit.WebView;

public class CMBKeyboardFunc {

    public CMBKeyboardFunc(Activity activity) {
    }

    public boolean HandleUrlCall(WebView view, String url) {
        return false;
    }
}
