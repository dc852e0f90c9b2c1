package app.onboarding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

/**
 * Groups the toolbar and fragment container under one ConstraintLayout; getRoot returns that root,
 * not the container.
 */
public final class FragmentHostBinding implements binding.LayoutBinding {
  public final ConstraintLayout rootView;

  public final FragmentContainerView fragmentContainer;

  public final Toolbar toolbar;

  public FragmentHostBinding(ConstraintLayout rootView, FragmentContainerView fragmentContainer,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.toolbar = toolbar;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
