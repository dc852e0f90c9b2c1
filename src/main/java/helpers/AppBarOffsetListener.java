package helpers;

import android.graphics.Color;

import com.google.android.gms.internal.mlkit_vision_document_scanner.ScreenQueries;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Tints a toolbar inside a collapsing toolbar layout with the elevated surface colour once the app
 * bar is fully collapsed, and clears the tint while it is expanded.
 */
public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final MaterialToolbar toolbar;

    public AppBarOffsetListener(MaterialToolbar toolbar) {
        this.toolbar = toolbar;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        boolean collapsed = appBarLayout.getTotalScrollRange() + verticalOffset == 0;
        toolbar.setBackgroundColor(collapsed
                ? ScreenQueries.elevatedSurfaceColor(toolbar.getContext(), appBarLayout.getElevation())
                : Color.TRANSPARENT);
    }
}
