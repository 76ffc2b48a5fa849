// Stand-in for the data binding library's TextViewBindingAdapter: its TextView text adapter.
package androidx.databinding.adapters;

import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {

    /** Sets the text only when it differs, so an unchanged text keeps its selection. */
    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        // Null over empty still sets, unlike the real adapter.
        if (text instanceof Spanned ? !text.equals(old) : !TextUtils.equals(text, old)) {
            view.setText(text);
        }
    }
}
