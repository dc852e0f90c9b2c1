package click;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.parcel.ConsentPageItem;

/**
 * Click listener shared by several views; kind selects what the click does and what the target is.
 * Kind 3: the consent screen's top space, whose click is taken so it reaches no view below. Kind 4:
 * a consent page's "learn more" label, which opens the page's URL in a browser.
 */
public final class SimpleClickListener implements View.OnClickListener {
    private final int kind;
    private final Object target;

    public SimpleClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 4:
                ConsentPageItem page = (ConsentPageItem) target;
                view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(page.learnMoreUrl)));
                return;
            default:
                return;
        }
    }
}
