package app.objectheader;

import android.content.Context;
import android.view.View;

/**
 * The KPI status view that an ObjectHeader may be handed; the header takes none and only removes
 * the one it holds.
 */
public class KpiStatusView extends View {

    public KpiStatusView(Context context) {
        super(context);
    }
}
