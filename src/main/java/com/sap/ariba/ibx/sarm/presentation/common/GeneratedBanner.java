/*
 * A Banner view that also serves as a Hilt component holder, handing out its view component
 * through generatedComponent. The injected flag starts false and is never set in this class.
 */
package com.sap.ariba.ibx.sarm.presentation.common;

import android.content.Context;
import android.util.AttributeSet;

import com.sap.cloud.mobile.fiori.banner.Banner;

public final class GeneratedBanner extends Banner implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  public dagger.hilt.android.internal.managers.ViewComponentManager componentManager;

  public boolean injected;

  public GeneratedBanner(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public final Object generatedComponent() {
    // Component manager is created lazily on first access
    if (componentManager == null) {
      // This is built on the first call and reused after that, so every later call asks the same
      // manager for the component.
      componentManager = new dagger.hilt.android.internal.managers.ViewComponentManager(this, false);
    }
    return componentManager.generatedComponent();
  }
}
