package privacynotice;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * The views of the privacy notice screen, as the activity binds them: a is the activity, b the
 * icon, c the title, d the description and e the accept button.
 */
public class PrivacyNoticeView {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;

    /** Shows the default icon, title and description of a permission type. */
    public void k0(int icon, int title, int description) {
        AppCompatImageView iconView = (AppCompatImageView) b;
        iconView.setImageResource(icon);
        iconView.setTag(Integer.valueOf(icon));
        ((AppCompatTextView) c).setText(title);
        ((AppCompatTextView) d).setText(description);
    }
}
