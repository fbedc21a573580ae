/*
 * Inserts received clipboard or drag content into the target TextView's editable text. Content
 * with source 2 is returned unchanged for other handling; otherwise each clip item is coerced to
 * text, the first replacing the current selection and each later one added after a newline at the
 * cursor. Returning null marks all of the content as consumed.
 */
package app.textreceive;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnReceiveContentListener;

public final class ClipboardContentReceiver implements OnReceiveContentListener {
    @Override // androidx.core.view.OnReceiveContentListener
    public final ContentInfoCompat onReceiveContent(View view, ContentInfoCompat content) {
        if (Log.isLoggable("ReceiveContent", 3)) {
            Log.d("ReceiveContent", "onReceive: " + content);
        }

        if (content.getSource() == 2)
            return content;

        ContentInfoCompat info = content;

        ClipData clip = info.getClip();

        int flags;
        flags = info.getFlags();

        TextView textView = (TextView) view;

        Editable editable = (Editable) textView.getText();

        Context context = textView.getContext();

        boolean didFirst = false;
        for (int i = 0; i < clip.getItemCount(); i++) {
            CharSequence itemText;
            // Flag bit 1 asks for plain text: styled text is used by default, and with the bit set
            // a Spanned result is flattened to a String.
            if ((flags & 1) == 0) {
                itemText = clip.getItemAt(i).coerceToStyledText(context);
            } else {
                itemText = clip.getItemAt(i).coerceToText(context);
                if (itemText instanceof Spanned) {
                    itemText = itemText.toString();
                }
            }
            // Items that coerce to null are skipped; the next non-null item may still become the
            // first insertion.
            if (itemText == null) continue;

            if (!didFirst) {
                int selStart = Selection.getSelectionStart(editable);
                int selEnd = Selection.getSelectionEnd(editable);
                // Example: selection start 7, end 3 gives st 3 and en 7; a missing selection (-1)
                // clamps to 0, so text goes to the start.
                int st = Math.max(0, Math.min(selStart, selEnd));
                int en = Math.max(0, Math.max(selStart, selEnd));
                // Putting the cursor at en first means that after the replace it sits after the
                // inserted text, where later items are appended.
                Selection.setSelection(editable, en);
                editable.replace(st, en, itemText);
                didFirst = true;
            } else {
                editable.insert(Selection.getSelectionEnd(editable), "\n");
                editable.insert(Selection.getSelectionEnd(editable), itemText);
            }
        }
        return null;
    }
}
